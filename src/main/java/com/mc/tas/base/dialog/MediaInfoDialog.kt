/*
 * Shows a popup of one media file's details: name, device, creation and modification times,
 * resolution and size, plus frame rate and duration for .mp4 files. createDialog inflates the
 * data-binding layout, builds the dialog and narrows it to the screen width minus 40dp. initData
 * then fills the bound views from the MediaItemData and from the file on disk. It must come after
 * createDialog, because until then binding is null and every write is skipped. initView does
 * nothing here.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import cn.hutool.core.io.FileUtil
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R
import com.mc.tas.base.bean.MediaItemData
import com.mc.tas.base.databinding.DialogMediaInfoBinding
import com.mc.tas.base.utils.INFFileUtils
import com.mc.tas.base.utils.MediaStoreUtil
import java.io.File
import java.util.Date

/**
 * A null activity throws NullPointerException at construction because of the non-null assertion.
 */
class MediaInfoDialog(private val mActivity: Activity?) : AbsBaseDialog(mActivity!!) {

    private var binding: DialogMediaInfoBinding? = null

    override fun createDialog(mContext: Activity) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_media_info,
            null,
            false
        )
        mDialog = BaseDialog.Builder(mContext, R.style.AppDialog)
            .setContentView(binding?.root!!)
            .isFullWidth(false)
            .isFullHeight(false)
            .canceledOnTouchOutside(true)
            .type(0)
            .build()
        //设置宽度
        val lp: WindowManager.LayoutParams? = mDialog?.window?.attributes
        if (lp != null) {
            // For example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960px.
            lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
            mDialog?.window?.attributes = lp
        }
    }

    fun initData(info: MediaItemData) {
        val file = File(info.path)
        binding?.tv1?.text = mActivity?.getString(R.string.file_name) + " : "
        binding?.tv2?.text = mActivity?.getString(R.string.device_name) + " : "
        binding?.tv3?.text = mActivity?.getString(R.string.create_time) + " : "
        binding?.tv4?.text = mActivity?.getString(R.string.modify_time) + " : "
        binding?.tv5?.text = mActivity?.getString(R.string.resolution) + " : "
        binding?.tv6?.text = mActivity?.getString(R.string.file_size) + " : "
        binding?.tv14?.text = mActivity?.getString(R.string.fps) + " : "
        binding?.tv15?.text = mActivity?.getString(R.string.duration) + " : "
        binding?.fileName?.text = file.name
        val guowangFormat = INFFileUtils.isGUOWANGFormat(file.name)
        val irgFormat = INFFileUtils.isIRGFormat(file.name)
        // IRG-format names that are not a single GW/IRG file are shown with ".jpg" changed to
        // ".irg", so "a.jpg" displays as "a.irg". replace swaps every ".jpg" in the name.
        if (!INFFileUtils.isGWorIRGSingleFile(info.path) && irgFormat) {
            val name = file.name
            binding?.fileName?.text = name.replace(".jpg", ".irg")
        }
        binding?.createTime?.text = info.time
        // File.lastModified returns 0 for a missing file, so such a file shows the epoch date.
        binding?.updateTime?.text = TimeUtils.date2String(Date(file.lastModified()))
        // Bytes are scaled to a fitting unit with zero decimal places.
        binding?.fileSize?.text = ConvertUtils.byte2FitMemorySize(FileUtil.size(file), 0)
        // For example, width 640 and height 512 read "640 * 512".
        binding?.size?.text = info.width.toString() + " * " + info.height

        //显示设备
        var type = "----"
        // The placeholder is written before the try block, so a failure while reading the file
        // data still leaves "----" on screen.
        binding?.deviceName?.text = type
        try {
            // The device is looked up only for items whose type is 0 and whose name is in GUOWANG
            // or IRG format. Other items keep "----", as does an empty type string in the file
            // data.
            if (info.type != null && info.type == 0) {
                if (guowangFormat || irgFormat) {
                    // A null result throws here, is caught below, and leaves the placeholder in
                    // place.
                    val gWorIrgFileData = INFFileUtils.getGWorIrgFileData(info.path)!!
                    if (!TextUtils.isEmpty(gWorIrgFileData.type)) {
                        type = gWorIrgFileData.type
                    }
                }
                binding?.deviceName?.text = type
            }
        } catch (e: java.lang.Exception) {
            Log.d("TAG", "initData: ")
        }

        //显示视频参数
        val videoName = file.name.endsWith(".mp4", true)
        // The extension check ignores case. Videos show the frame-rate and duration rows and hide
        // the device row; every other file does the reverse.
        if (videoName) {
            binding?.lyDevicename?.visibility = View.GONE
            binding?.lyFramerate?.visibility = View.VISIBLE
            binding?.lyDuration?.visibility = View.VISIBLE

            // The duration is shown as a span in HH:mm:ss, independent of the device time zone;
            // hours are not wrapped at 24.
            binding?.duration?.text = MediaStoreUtil.changeDurationToHHmmss(info.duration)
            // The dt value is shown as the frame rate with an " fps" suffix.
            binding?.framerate?.text = info.dt.toString() + " fps"
        } else {
            binding?.lyDevicename?.visibility = View.VISIBLE
            binding?.lyFramerate?.visibility = View.GONE
            binding?.lyDuration?.visibility = View.GONE
        }

    }

    override fun initView() {

    }
}
