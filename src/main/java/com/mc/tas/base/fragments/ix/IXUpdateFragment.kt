/*
 * Runs a four-step firmware update screen and keeps the display on while it is shown. onInit reads
 * device info, local firmware info and online update info from the arguments and gives each step
 * view this fragment. It then picks where to begin: step 2 when only local data is present, step 1
 * when only online data is present, and an error layout otherwise. goStep1 to goStep4 each set the
 * whole row of step views, si1–si4 and ling1–ling3 at once, then start that step. currentStep,
 * written by these methods, decides whether the back action asks for confirmation first.
 */
package com.mc.tas.base.fragments.ix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.mc.tas.base.R
import com.mc.tas.base.databinding.FragmentFirmwareUpdateBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.enums.StepState
import com.mc.tas.base.net.bean.DeviceInfoNet
import com.mc.tas.base.net.bean.LocalFirmwareInfo
import com.mc.tas.base.net.bean.UpdateInfo
import com.mc.tas.base.utils.log.L
import com.mc.tas.base.view.update.ViewStep1
import com.mc.tas.base.view.update.ViewStep2
import com.mc.tas.base.view.update.ViewStep3
import com.mc.tas.base.view.update.ViewStep4
import com.mc.tas.base.vm.ix.SettingVM

class IXUpdateFragment : Fragment() {
    private var binding: FragmentFirmwareUpdateBinding? = null
    /**
     * Stays 0 until a step method or errorInit runs, then holds 1 to 4; back() treats 1, 2 and 3
     * as an update still in progress.
     */
    private var currentStep = 0 //当前进行到第几步
    private var devInfo: DeviceInfoNet? = null
    private var netInfo: UpdateInfo.Info? = null
    private var localFirmwareInfo: LocalFirmwareInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        L.d("IXUpdateFragment page create")
        // The matching clearFlags call is in onDestroy, so the flag lasts only as long as this
        // fragment.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_firmware_update,
            container,
            false
        )
        // Gives the layout the back handler through data binding.
        binding?.click = ClickProxy()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    private fun onInit() {
        //初始化步奏组件
        arguments?.let {
            devInfo = it.getSerializable("devInfo") as DeviceInfoNet//设备信息
            localFirmwareInfo = it.getSerializable("localData") as? LocalFirmwareInfo //本地版本信息
            netInfo = it.getSerializable("netData") as? UpdateInfo.Info //网络上版本信息
            // Each step view is handed this fragment, which gives it access to public methods here
            // such as goStep2 and errorIcon.
            binding?.step1?.initData(this, devInfo, netInfo)
            binding?.step2?.initData(this, devInfo)
            binding?.step3?.initData(this, devInfo)
            binding?.step4?.initData(this, devInfo)
        }
       // Exactly one source must be present. With local data and no online data, step 2 starts.
       // With online data and no local data, step 1 starts. If both are present or both are
       // missing, errorInit runs.
       if (localFirmwareInfo != null && netInfo == null) {//如果没有网络中的信息，就不用下载了，直接进入单片机升级
           goStep2(localFirmwareInfo!!)
       }else if (localFirmwareInfo == null && netInfo !=null){
           goStep1()//开始下载手机升级文件
       }else{
           errorInit()
       }
    }

    /**
     *任务错误，初始化页面
     */
    private fun errorInit(){
        // Marks step 1 as failed but sets si1 to Ongoing, and sets currentStep to 1 so back still
        // asks before leaving.
        binding?.step1?.state(StepState.Error)
        binding?.step2?.state(StepState.Waiting)
        binding?.step3?.state(StepState.Waiting)
        binding?.step4?.state(StepState.Waiting)
        binding?.si1?.state(StepState.Ongoing)
        binding?.si2?.state(StepState.Waiting)
        binding?.si3?.state(StepState.Waiting)
        binding?.si4?.state(StepState.Waiting)
        binding?.ling1?.isSelected = false
        binding?.ling2?.isSelected = false
        binding?.ling3?.isSelected = false
        currentStep = 1
    }


    private fun goStep1(){
        L.d("IXUpdateFragment step 1")
        binding?.step1?.state(StepState.Ongoing)
        binding?.step2?.state(StepState.Waiting)
        binding?.step3?.state(StepState.Waiting)
        binding?.step4?.state(StepState.Waiting)

        binding?.si1?.state(StepState.Ongoing)
        binding?.si2?.state(StepState.Waiting)
        binding?.si3?.state(StepState.Waiting)
        binding?.si4?.state(StepState.Waiting)

        binding?.ling1?.isSelected = false
        binding?.ling2?.isSelected = false
        binding?.ling3?.isSelected = false
        // As in the other step methods, start is called only after every state in the row has been
        // set.
        binding?.step1?.start()
        currentStep=1
    }

    fun goStep2(localFirmwareInfo : LocalFirmwareInfo?){
        L.d("IXUpdateFragment step 2")
        binding?.step1?.state(StepState.Complete)
        binding?.step2?.state(StepState.Ongoing)
        binding?.step3?.state(StepState.Waiting)
        binding?.step4?.state(StepState.Waiting)

        binding?.si1?.state(StepState.Complete)
        binding?.si2?.state(StepState.Ongoing)
        binding?.si3?.state(StepState.Waiting)
        binding?.si4?.state(StepState.Waiting)

        binding?.ling1?.isSelected = true
        binding?.ling2?.isSelected = false
        binding?.ling3?.isSelected = false
        // Step 2 needs the firmware info before start. When reached from onInit, this is the
        // localData argument.
        binding?.step2?.setLocalFirmwareInfo(localFirmwareInfo)
        binding?.step2?.start()
        currentStep=2
    }

    fun goStep3(){
        L.d("IXUpdateFragment step 3")
        binding?.step1?.state(StepState.Complete)
        binding?.step2?.state(StepState.Complete)
        binding?.step3?.state(StepState.Ongoing)
        binding?.step4?.state(StepState.Waiting)

        binding?.si1?.state(StepState.Complete)
        binding?.si2?.state(StepState.Complete)
        binding?.si3?.state(StepState.Ongoing)
        binding?.si4?.state(StepState.Waiting)

        binding?.ling1?.isSelected = true
        binding?.ling2?.isSelected = true
        binding?.ling3?.isSelected = false
        binding?.step3?.start()
        currentStep=3
    }

    fun goStep4(){
        L.d("IXUpdateFragment step 4")
        binding?.step1?.state(StepState.Complete)
        binding?.step2?.state(StepState.Complete)
        binding?.step3?.state(StepState.Complete)
        binding?.step4?.state(StepState.Ongoing)

        binding?.si1?.state(StepState.Complete)
        binding?.si2?.state(StepState.Complete)
        binding?.si3?.state(StepState.Complete)
        // Unlike goStep1 to goStep3, this sets the current indicator to Complete instead of
        // Ongoing, so all four si indicators read Complete during step 4.
        binding?.si4?.state(StepState.Complete)

        binding?.ling1?.isSelected = true
        binding?.ling2?.isSelected = true
        binding?.ling3?.isSelected = true
        // With currentStep at 4, back() leaves without showing the confirm dialog.
        binding?.step4?.start()
        currentStep=4

    }

    /**
     * 某一步任务错误，将步骤图图标变为错误，否则恢复为进行中
     */
    fun errorIcon(view : View , error : Boolean){
        // Picks the indicator by the caller's view type; a view of any other type changes nothing.
        // For example, a ViewStep3 with error false sets si3 back to Ongoing.
        if (view is ViewStep1) {
            binding?.si1?.state(if (error) StepState.Error else StepState.Ongoing)
        }else if (view is ViewStep2) {
            binding?.si2?.state(if (error) StepState.Error else StepState.Ongoing)
        }else if (view is ViewStep3) {
            binding?.si3?.state(if (error) StepState.Error else StepState.Ongoing)
        }else if (view is ViewStep4) {
            binding?.si4?.state(if (error) StepState.Error else StepState.Ongoing)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands this fragment to SettingVM before the keep-screen-on flag is cleared and each step
        // view's onDestroy is called.
        SettingVM.onDestroy(this)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding?.step1?.onDestroy()
        binding?.step2?.onDestroy()
        binding?.step3?.onDestroy()
        binding?.step4?.onDestroy()
    }

    inner class ClickProxy{
        fun back(){//升级未完成时，点击返回的话，提示用户是否退出
            // For example, at step 2 the dialog appears and leaving happens only after the user
            // confirms. At step 4 the fragment leaves at once.
            if (currentStep == 1 ||currentStep == 2 ||currentStep == 3){
                ConfirmDialog(requireActivity()).show(getString(R.string.the_device_is_upgrading_exiting_now_may_cause_the_upgrade_to_fai)) {
                    activity?.onBackPressed()
                }
            }else{
                activity?.onBackPressed()
            }
        }
    }
}
