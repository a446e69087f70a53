/*
 * Shows a device's details and offers a firmware upgrade when either a verified local firmware
 * file or a server update is newer than the device. Loading runs as onCreateView → onInit → get; a
 * successful fetch goes to ui, which stores devInfo, then to checkLocalVersion. The "check
 * version" button runs ClickProxy.checkVersion → apiUpdateInfo, which can lead to showDialog.
 * devInfo and binding are shared by every step, and local firmware records are kept in SPUtils
 * under "FirmwareUpgradeInfo_" plus the product PN. Choosing "upgrade" in the dialog passes the
 * chosen data to IXUpdateFragment through ClickProxy.jump.
 */
package com.mc.tas.base.fragments.ix

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.hutool.core.comparator.VersionComparator
import cn.hutool.crypto.digest.DigestUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.ir.component.ui.dialog.base.DialogListener
import com.mc.tas.base.R
import com.mc.tas.base.activity.BaseActivity
import com.mc.tas.base.activity.ContainerActivity
import com.mc.tas.base.activity.DIXSettingActivity
import com.mc.tas.base.activity.OpenSourceActivity
import com.mc.tas.base.databinding.FragmentSetInfoBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.FirmwareUpgradeDialog
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.DeviceInfoNet
import com.mc.tas.base.net.bean.LocalFirmwareInfo
import com.mc.tas.base.net.bean.UpdateInfo
import com.mc.tas.base.provider.DeviceParams
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.html.MyLanguageUtil
import com.mc.tas.base.utils.log.L
import com.mc.tas.base.vm.ix.SettingVM
import java.io.File

class IXSetDevInfoFragment : Fragment() {
    private var binding: FragmentSetInfoBinding? = null
    private var connectivityManager:ConnectivityManager?=null
    /**
     * Stays null until ui runs after a successful fetch; checkVersion and checkLocalVersion both
     * stop early while it is null.
     */
    private var devInfo: DeviceInfoNet? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        L.d("IXDevInfoFragment page create")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_set_info,
            container,
            false
        )
        // The proxy is bound before onInit so layout clicks work at once; showDialog later reaches
        // jump through binding.click.
        binding?.click = ClickProxy();
        onInit()
        return binding?.root
    }

    private fun onInit() {
        // Kept so that ClickProxy.checkVersion can bind the process to the active network before
        // the update request.
        connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        get()
    }

    private fun get() {
        // The spinner is hidden in both the success and the error callback.
        pageLoading(true)
        SettingVM.api(
            this,
            Api.getDeviceInfo().subscribe(
                { response ->
                    pageLoading(false)
                    // Only Code 200 fills the fields, and no message is shown for other codes. ui
                    // must run before checkLocalVersion, because that method reads devInfo.
                    if (response.Code == 200) {
                        ui((response.Data as DeviceInfoNet))
                        checkLocalVersion()
                    }
                },
                { error -> pageLoading(false) }
            )
        )

    }

    private fun apiUpdateInfo(){
        // Without a guard value no request is sent; the button and spinner that checkVersion
        // changed are restored here.
        if(TextUtils.isEmpty(devInfo?.guard)){
            binding?.checkProgress?.visibility = View.GONE
            binding?.checkVersion?.isEnabled=true
            ToastUtils.showShort(getString(R.string.ver_check_failed))
            return
        }
        binding?.checkProgress?.visibility=View.VISIBLE
        binding?.checkVersion?.isEnabled=false
        SettingVM.api(
            this,
            Api.getUpdateInfo(
                devInfo?.productName,
                devInfo?.productPN,
                devInfo?.productSN,
                devInfo?.deviceVersion,
                devInfo?.guard
            ).subscribe(
                { info -> //获取更新信息 成功
                    binding?.checkProgress?.visibility = View.GONE
                    binding?.checkVersion?.isEnabled=true
                    // Code 0 with a non-empty list offers only the first entry, and code 0 with a
                    // null or empty list means the device is up to date. Code 1 means no update
                    // file was found, and any other code is treated as a failed check.
                    if(info.code == 0){
                        if((info.data?.size ?: 0) > 0){
                            showDialog(null, info.data?.get(0))
                        }
                        else{
                            ToastUtils.showShort(getString(R.string.already_latest_ver))
                        }
                    }
                    else if(info.code == 1){
                        ToastUtils.showShort(getString(R.string.update_file_not_detected))
                    }
                    else{
                        ToastUtils.showShort(getString(R.string.ver_check_failed))
                    }
                },
                { error ->
                    error.printStackTrace()
                    binding?.checkProgress?.visibility = View.GONE
                    binding?.checkVersion?.isEnabled=true
                    // Any request error is shown as "network unavailable". The confirm button
                    // opens the check-network page, and the other button does nothing.
                    ConfirmDialog(requireActivity()).show(
                        requireActivity().getString(R.string.the_current_network_is_not_available_pls_connect_to_the_internet),
                        "",
                        requireActivity().getString(R.string.close),
                        requireActivity().getString(R.string.check_network),
                        {
                            goToCheckNetwork()
                        },
                        {
                        }
                    )
                }
            )
        )
    }

    private fun goToCheckNetwork(){
        // Maps the app's chosen locale to the page's lang value. For example, a Locale tagged
        // "zh-TW" gives "zhHant", Japanese gives "jp", and an unlisted language such as "en"
        // passes through unchanged.
        val locale = Constants.languageList[MyLanguageUtil.getLanguageIndex()]
        var language = locale.language
        when (language) {
            "zh" -> {
                val locTag = locale.toLanguageTag()
                language = when {
                    locTag.contains("CN") -> "zhHans"
                    locTag.contains("TW") -> "zhHant"
                    else -> language
                }
            }
            "pt" -> {
                language = "pau"
            }
            "ja" -> {
                language = "jp"
            }
            "de" -> {
                language = "gr"
            }
            "pl" -> {
                language = "po"
            }
            "tr" -> {
                language = "tu"
            }
        }

        // For Japanese the URL ends in "?lang=jp".
        val jumpUrl = Constants.checkNetworkPage+"?lang=$language"
        val bundle = bundleOf(
            "title" to requireActivity().getString(R.string.check_network),
            "url" to jumpUrl,
            "color" to "white"
        )
        (activity as BaseActivity).startActivity(OpenSourceActivity::class.java,bundle)
    }

    private fun ui(data: DeviceInfoNet?) {
        devInfo = data
        binding?.devPn?.text = data?.productPN
        binding?.devSn?.text = data?.productSN
        binding?.devType?.text = data?.productName
        binding?.devVersion?.text = data?.deviceVersion
    }


    private fun checkLocalVersion(){
        // DeviceParams.ssid is only filled when it is empty, so an earlier value is kept.
        if(TextUtils.isEmpty(DeviceParams.ssid)){
            DeviceParams.ssid = NetworkUtils.getSSID()
        }
        Log.d("FirmwareUpgrade","检测本地版本")
        if(devInfo == null){
            Log.d("FirmwareUpgrade","设备信息为空. return")
            return
        }
        val spUtils = SPUtils.getInstance()
        // The key depends on the product PN; showDialog's cancel branch and getSameLocal use the
        // same key format.
        val json = spUtils.getString("FirmwareUpgradeInfo_${devInfo!!.productPN}")
        if(TextUtils.isEmpty(json)){
            Log.d("FirmwareUpgrade","本次存储信息为空. return")
            return
        }
        Log.d("FirmwareUpgrade","存储的版本信息：$json")
        // Stops silently if Gson gives null for the stored text.
        val localInfo = Gson().fromJson(json,LocalFirmwareInfo::class.java) ?: return
        if(localInfo.ignore){
            Log.d("FirmwareUpgrade","当前版本被忽略. return")
            return
        }
        if(localInfo.pn != devInfo?.productPN){
            Log.d("FirmwareUpgrade","pn 码不符合. return")
            return
        }
        // A positive result means the stored otaVersion is newer. For example, stored "1.2.0"
        // against device "1.1.9" goes on to the file checks, while an equal or older version only
        // logs.
        if(VersionComparator.INSTANCE.compare(localInfo.otaVersion,devInfo?.deviceVersion) > 0){
            val file = File(localInfo.localPath)
            if(!file.exists()){
                Log.d("FirmwareUpgrade","本地固件文件不存在. return")
                return
            }
            // The MD5 of the whole file must equal the stored hash; a mismatch ends the check with
            // no dialog.
            if(DigestUtil.md5Hex(file) != localInfo.md5){
                Log.d("FirmwareUpgrade","文件md5校验失败. return")
                return
            }
            showDialog(localInfo,null)
        }else{
            Log.d("FirmwareUpgrade","本地版本比当前设备版本小. return")
        }
    }

    /**
     * checkLocalVersion passes only data and apiUpdateInfo passes only info, so one argument is
     * null on each call.
     */
    private fun showDialog(data:LocalFirmwareInfo?,info: UpdateInfo.Info?) {
        L.d("IXDevInfoFragment upgrade dialog show")
        val dialog = FirmwareUpgradeDialog(requireActivity())
        dialog.show()
        dialog.setListener(object : DialogListener {
            override fun onCall(action: Any?) {
                if (action == "upgrade") {
                    L.event("IXDevInfoFragment upgrade btn click true")
                    val fragment = IXUpdateFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("devInfo", devInfo)
                    // For a server update, a verified local copy of the same version is sent as
                    // "localData" in preference to "netData", so only one of the two keys is set.
                    info?.let {
                        val localData = getSameLocal(info)
                        localData?.let {
                            bundle.putSerializable("localData", localData)
                        } ?: let{
                            bundle.putSerializable("netData", info)
                        }
                    }
                    data?.let {
                        bundle.putSerializable("localData", data)
                    }
                    fragment.arguments = bundle
                    binding?.click?.jump(fragment)
                } else if (action == "cancel") {
                    L.event("IXDevInfoFragment upgrade btn click false")
                    //忽略本次版本
                    data?.let {
                        data.ignore = true
                        SPUtils.getInstance().put("FirmwareUpgradeInfo_${devInfo?.productPN}",Gson().toJson(data))
                    }
                    ToastUtils.showShort(getString(R.string.you_can_upgrade_in_device_information_check_for_updates))
                }
            }
        })
    }

    /**
     * Returns the stored record only when its PN matches, its otaVersion equals the server's
     * exactly (string equality, not the ordered compare used in checkLocalVersion), the file
     * exists and the MD5 matches. In every other case, including a null argument, it returns null.
     */
    private fun getSameLocal(data:UpdateInfo.Info?):LocalFirmwareInfo?{
        data?.let {
            val json = SPUtils.getInstance().getString("FirmwareUpgradeInfo_${data.pn}")
            if(TextUtils.isEmpty(json)){
                return null
            }
            val localInfo = Gson().fromJson(json,LocalFirmwareInfo::class.java) ?: return null
            if(localInfo.pn != data.pn){
                return null
            }
            if(localInfo.otaVersion == data.otaVersion){
                val file = File(localInfo.localPath)
                if(!file.exists()){
                    return null
                }
                if (DigestUtil.md5Hex(file) != localInfo.md5){
                    return null
                }
                return localInfo
            }
        }
        return null
    }


    private fun pageLoading(show: Boolean) {
        binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the SettingVM.api calls that registered their subscriptions under this
        // fragment.
        SettingVM.onDestroy(this)
    }

    /**
     * Bound to the layout as its click variable. Its jump method is also used after the upgrade
     * dialog.
     */
    inner class ClickProxy {
        fun back() {
            activity?.onBackPressed()
        }

        fun checkVersion() {
            L.event("IXDevInfoFragment version check btn click")
            // A missing devInfo (fetch failed or still pending) is reported as already up to date
            // rather than as an error.
            if(devInfo == null){
                ToastUtils.showShort(getString(R.string.already_latest_ver))
                return
            }
            // The button and spinner set here are reset on every completion path of apiUpdateInfo,
            // including its early return.
            binding?.checkVersion?.isEnabled=false
            binding?.checkProgress?.visibility=View.VISIBLE
            // Binds the whole process to the current default network. If activeNetwork is null,
            // this clears any earlier binding instead.
            connectivityManager?.bindProcessToNetwork(connectivityManager?.activeNetwork)
            apiUpdateInfo()

        }

        fun jump(fragment: Fragment) {
            // DIXSettingActivity hosts get pushFragment. ContainerActivity hosts add the fragment
            // over R.id.content with a back-stack entry so Back removes it, and any other host
            // gets a failure toast.
            if (activity is DIXSettingActivity) {
                (activity as DIXSettingActivity).pushFragment(fragment)
            } else if (activity is ContainerActivity) {
                (activity as ContainerActivity).supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.anim_right_in,
                        R.anim.anim_left_out,
                        R.anim.anim_left_in,
                        R.anim.anim_right_out
                    )
                    .add(R.id.content, fragment)
                    .addToBackStack(null)
                    .commit()
            } else {
                ToastUtils.showShort(R.string.setting_failed)
            }
        }
    }

}
