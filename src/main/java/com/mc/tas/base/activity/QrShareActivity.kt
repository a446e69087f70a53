/*
 * Builds a fixed product download URL, draws it as a QR code with the app logo, shows it, and
 * saves the bitmap under the app's external files directory. The share button then shares that
 * saved image, so qrCodeUrl switches from the URL to the file path once setData runs. setURLData
 * also logs the results of two AES-CBC encryptions of a fixed string, and neither result is used
 * for the QR content.
 */
package com.mc.tas.base.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.sdk.util.QRCodeUtils
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivityQrShareBinding
import com.mc.tas.base.utils.AESCBCUtils
import com.mc.tas.base.utils.AesUtil
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.FileUtils
import com.mc.tas.base.utils.ShareUtil
import java.io.File
import java.nio.charset.StandardCharsets

class QrShareActivity : BaseActivity() {
    private var binding: ActivityQrShareBinding? = null
    var TAG = "QrShareActivity"
    /**
     * Holds the download URL until setData replaces it with the saved image path.
     */
    var qrCodeUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_share)
        setURLData()
        initView()
    }

    override fun initView() {
        super.initView()
        binding?.ivBack?.setOnClickListener { finish() }
        binding?.ivRight?.setOnClickListener {
            // Sharing requires a network connection; without one, only a toast is shown.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(resources.getString(R.string.pls_check_the_network_connection))
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                ShareUtil.shareSingleVideOrImageToTimeLine(this, qrCodeUrl)
            }
        }
    }

    fun setURLData() {
        qrCodeUrl =
            Constants.APP_UPGRADE_HOST + "/#/productload?productId=Im0QFpsT6rVrpX36zh1vh3BHAwT3V6WBasgMD6D%2FgQA%3D"
        Log.d(
            "TAG",
            "rr1=: " + AESCBCUtils.encrypt_AES(
                "<AES_KEY>",
                "1592031690597875713",
                "<AES_IV>"
            )
        )

        // Encrypts the same input through AesUtil and Base64-encodes the result only for the log
        // line.
        val key = "<AES_KEY>".toByteArray(StandardCharsets.UTF_8)
        val iv = "<AES_IV>".toByteArray(StandardCharsets.UTF_8)
        val src = "1592031690597875713".toByteArray(StandardCharsets.UTF_8)
        val tt = AesUtil.encodeByCBC(key, iv, src)
        Log.d(
            "TAG",
            "tt1=: " + Base64.encodeToString(tt, Base64.DEFAULT)
        )

        Log.d("TAG", "setURLData: $qrCodeUrl")
        setData(qrCodeUrl)
    }

    fun setData(codeStr: String?) {
        // A null or empty string leaves the image view blank and nothing is saved.
        if (TextUtils.isEmpty(codeStr)) return
        // A one-character string is also ignored.
        if (codeStr!!.length > 1) {
            val sizePicture = binding?.ivQrcode?.let { it.width - SizeUtils.dp2px(20f) }
            // The bitmap is always 280dp square with the logo drawn in, whatever the view's width.
            val bitmap = QRCodeUtils.createQRCode(
                codeStr, SizeUtils.dp2px(280f),
                SizeUtils.dp2px(280f), BitmapFactory.decodeResource(
                    resources, R.mipmap.ic_logo
                )
            )
            binding?.ivQrcode?.setImageBitmap(bitmap)
            // From here on qrCodeUrl holds the saved QR image path, which is what gets shared
            qrCodeUrl = PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.DIR_PATH) + File.separator + getString(R.string.app_name)
            FileUtils.saveFile(qrCodeUrl, bitmap)
        }
    }
}
