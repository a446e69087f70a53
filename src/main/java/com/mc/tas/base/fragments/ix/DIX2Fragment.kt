/*
 * Shows a device's live RTSP stream with a drawing overlay and the controls that act on it:
 * measurement areas, saved area templates, image mode, palette, fuse offset, picture-in-picture,
 * photo and recording. onCreateView binds the layout and calls onInit, which reads the Device,
 * starts playback, points Host and DeviceParams at the device and registers a fixed set of
 * IXBaseVM subclasses with IXBaseVM.onInit. Later code gets those view models back with
 * IXBaseVM.getVM by class, and the lifecycle callbacks forward onResume, onStop and onDestroy to
 * IXBaseVM. ClickProxy receives the layout's clicks and tracks which top menu icon and which
 * sliding panels are open.
 */
package com.mc.tas.base.fragments.ix

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.JZMediaIjk
import com.ir.drawlib.IShape
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.figure.IRect
import com.ir.drawlib.interfaces.impl.FigureListener
import com.ir.inf.enums.PreviewMode
import com.ir.networklib.EasyWifi
import com.ir.networklib.enums.NetType
import com.ir.sdk.util.IUtils
import com.mc.tas.base.R
import com.mc.tas.base.activity.DIXSettingActivity
import com.mc.tas.base.activity.FileActivity
import com.mc.tas.base.activity.HomeActivity
import com.mc.tas.base.adapter.RoiTemplateListAdapter
import com.mc.tas.base.bean.Device
import com.mc.tas.base.databinding.FragmentDeviceIxBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.RenameDialog
import com.mc.tas.base.dialog.RoiTemplateMenuPop
import com.mc.tas.base.fragments.BaseFragment
import com.mc.tas.base.net.base.Host
import com.mc.tas.base.provider.DeviceParams
import com.mc.tas.base.utils.ROITemplateUtils
import com.mc.tas.base.utils.ResponseUtil
import com.mc.tas.base.utils.log.L
import com.mc.tas.base.video.JZBaseVideoView
import com.mc.tas.base.vm.ix.AlarmVM
import com.mc.tas.base.vm.ix.CapsVM
import com.mc.tas.base.vm.ix.FrameVM
import com.mc.tas.base.vm.ix.FuseVM
import com.mc.tas.base.vm.ix.IXBaseVM
import com.mc.tas.base.vm.ix.ImageModeVM
import com.mc.tas.base.vm.ix.PIPVM
import com.mc.tas.base.vm.ix.PaletteVM
import com.mc.tas.base.vm.ix.PhotoVM
import com.mc.tas.base.vm.ix.ProtectVM
import com.mc.tas.base.vm.ix.RecordVM
import com.mc.tas.base.vm.ix.RoiVM
import com.mc.tas.base.vm.ix.RotateVM
import com.mc.tas.base.vm.ix.ShutterVM
import com.mc.tas.base.vm.ix.TempParamsVM
import com.mc.tas.base.vm.ix.TimeVM

/**
 * IX2
 */
class DIX2Fragment : BaseFragment() {

    /**
     * Set in onCreateView and read through safe calls or !! everywhere else, including from
     * ClickProxy and the drawing listener.
     */
    private var binding: FragmentDeviceIxBinding? = null
    private var videoView: JZBaseVideoView? = null
    private var device: Device? = null

    /**
     * Built in onInit; templateROI shows it as a drop-down and its dismiss listener clears the
     * template icon's selection.
     */
    var pop: RoiTemplateMenuPop? = null

    /**
     * Filled once by initViewModel and handed to IXBaseVM.onInit; the getVM lookups in this class
     * find their view models only after that call.
     */
    private val vmList: ArrayList<IXBaseVM> = ArrayList()

    /**
     * Bound to the layout as binding.data; updateRV sets emptyData to true when the device has no
     * saved templates.
     */
    private val uiEvent = UIEvent()

    inner class UIEvent {
        val emptyData = ObservableField<Boolean>(false)
    }

    private val adapter = RoiTemplateListAdapter()

    /**
     * The click proxy is attached before onInit because initParams calls
     * binding.click.updateStepUI and the adapter observers call back through binding.click.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        L.d("DIX2Fragment: page onCreate")
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_device_ix, container, false)
        binding?.click = ClickProxy()

        onInit()
        binding?.data = uiEvent

        HomeActivity.isFromRTSPBack = true

        return binding?.root
    }

    /**
     * The arguments must hold a Device under "device"; the cast to a non-null Device throws
     * otherwise. initParams runs before initViewModel, so the stream, Host.BaseUrl and
     * DeviceParams.device are already set when the view models are registered.
     */
    private fun onInit() {
        device = (arguments?.getSerializable("device")) as Device
        initParams()
        initViewModel()

        binding?.recycleView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recycleView?.adapter = adapter

        // Choosing a template closes the template panel and hands that template to
        // RoiVM.applyROITemplate.
        adapter.onItemClickListener.observe(this) {
            binding?.click?.hideSelTemplate()
            IXBaseVM.getVM(RoiVM::class.java)!!.applyROITemplate(it)
        }
        // Deletion happens only after the user confirms, and updateRV then reloads the list from
        // ROITemplateUtils.
        adapter.onDelClickListener.observe(this) {
            val roiTemplate = it!!
            ConfirmDialog(activity).show(
                getString(R.string.confirm_to_del) + "?"
            ) {
                ROITemplateUtils.del(roiTemplate)
                binding?.click?.updateRV()
                ToastUtils.showShort(R.string.del_success)
            }
        }
        // The dialog's message object, as a string, becomes the new file name, which is stored
        // before the list is reloaded.
        adapter.onRenameClickListener.observe(this) {
            val roiTemplate = it!!
            RenameDialog(requireActivity(), roiTemplate.fileName) { msg ->
                roiTemplate.fileName = msg.obj.toString()
                ROITemplateUtils.update(roiTemplate)
                binding?.click?.updateRV()
                ToastUtils.showShort(R.string.setting_success)
                return@RenameDialog true
            }.show()
        }

        // The first callback opens the template picker. The second saves the current areas as a
        // template for the device's pn, which must be non-null, or shows a toast when RoiVM counts
        // zero areas.
        pop = RoiTemplateMenuPop(requireActivity(), {
            binding?.click?.showSelTemplate()
        }, {
            if (IXBaseVM.getVM(RoiVM::class.java)?.countROI() == 0) {
                ToastUtils.showShort(
                    getString(R.string.not_yet_added_temp_measurement_area)
                )
            } else {
                IXBaseVM.getVM(RoiVM::class.java)?.saveROIToTemplate(
                    device?.pn!!
                )
            }
        })
        pop!!.setOnDismissListener {
            binding?.ivRoiTemplate?.isSelected = false
        }
    }

    /**
     * Each view model is created anew here. The list, this fragment and the binding go to
     * IXBaseVM.onInit together.
     */
    private fun initViewModel() {
        vmList.add(CapsVM())
        vmList.add(FrameVM())
        vmList.add(ImageModeVM())
        vmList.add(PaletteVM())
        vmList.add(ShutterVM())
        vmList.add(TempParamsVM())
        vmList.add(FuseVM())
        vmList.add(PhotoVM())
        vmList.add(RecordVM())
        vmList.add(RoiVM())
        vmList.add(TimeVM())
        vmList.add(AlarmVM())
        vmList.add(PIPVM())
        vmList.add(RotateVM())
        vmList.add(ProtectVM())

        IXBaseVM.onInit(this, vmList, binding)
    }

    /**
     * The local device shadows the field only for reading. The JZMediaIjk options are static and
     * are set before setUp and startVideo so that this stream is opened with them.
     */
    private fun initParams() {
        val device = this.device

        L.d("DIX2Fragment: start rtsp: " + device?.rtsp_url)

        videoView = binding?.jzVideo
        JZMediaIjk.opts_timeout = 6000
        JZMediaIjk.opts_analyze_duration = 6000
        JZMediaIjk.opts_rtsp_transport = "tcp"
        //直接播放网络资源
        videoView!!.setUp(device?.rtsp_url, "IX2 RTSP stream", 0, JZMediaIjk::class.java)
        videoView!!.startVideo()

        // Host.BaseUrl is replaced only when the device gives a non-empty controlUrl; otherwise it
        // keeps whatever value it already had.
        if (!TextUtils.isEmpty(device?.params?.get("controlUrl"))) {
            Host.BaseUrl = device?.params?.get("controlUrl")
        }

        device?.let { d ->
            DeviceParams.device = d
            // The dot-separated parts are compared in order with 4.0.1, a missing part counting
            // as 0, so "3.9.9" shows the upgrade prompt. A version holding anything but
            // digits and dots makes parseInt throw.
            if (ResponseUtil.compareVersion(d.version, "4.0.1") < 0) {
                val dialog = ConfirmDialog(requireActivity())
                dialog.show(requireActivity().getString(
                            R.string.firmware_ver_is_low_pls_upgrade_to_the_latest_ver
                        ), requireActivity().getString(R.string.ok)) {
                    // Confirming the prompt opens IXSetDevInfoFragment in a container activity;
                    // the live page stays underneath.
                    startContainerActivity(
                        IXSetDevInfoFragment::class.java.canonicalName
                    )
                }
            }
        }


        binding?.title?.text = device?.name

        binding?.click?.updateStepUI()

        // Paints at index 0 become invisible. At index 2 lines are white and regions are filled
        // with Color.valueOf(0.3f, 0.3f, 0.3f, 0.5f), which toArgb rounds to 0x804D4D4D, a mid
        // grey at about half opacity.
        binding!!.drawView.styleProvider.getLinePaint(0).color =
            Color.TRANSPARENT
        binding!!.drawView.styleProvider.getLinePaint(2).color =
            Color.WHITE
        binding!!.drawView.styleProvider.getRegionPaint(0).color =
            Color.TRANSPARENT
        binding!!.drawView.styleProvider.getRegionPaint(2).color =
            Color.valueOf(0.3f, 0.3f, 0.3f, 0.5f).toArgb()
        // Move and change events read drawView.selFigure rather than the figure passed in, cast it
        // to IRect and forward it to PIPVM only when its config id is "9999". A newly created
        // point, line or rectangle goes to the matching RoiVM handler. Any other shape, and every
        // selection event, is only logged.
        binding!!.drawView.setListener(object : FigureListener() {
            override fun onMoveComplete(figure: IAbsFigure?) {
                Log.d("FigureListener", "图形移动：$figure")

                if (figure != null && figure.shape() == IShape.Rect) {
                    val selRect = binding!!.drawView.selFigure as IRect
                    if (selRect.config.id == "9999")
                        IXBaseVM.getVM(PIPVM::class.java)!!.updatedPIPFigure(selRect)
                }
            }

            override fun onChangeComplete(figure: IAbsFigure?) {
                Log.d("FigureListener", "图形改变：$figure")
                if (figure != null && figure.shape() == IShape.Rect) {
                    val selRect = binding!!.drawView.selFigure as IRect
                    if (selRect.config.id == "9999")
                        IXBaseVM.getVM(PIPVM::class.java)!!.updatedPIPFigure(selRect)
                }
            }

            override fun onCreate(figure: IAbsFigure?) {
                Log.d("FigureListener", "图形创建：$figure")
                when (figure?.shape()) {
                    IShape.Point -> IXBaseVM.getVM(RoiVM::class.java)!!.handleRoiPointNet(figure)
                    IShape.Line -> IXBaseVM.getVM(RoiVM::class.java)!!.handleRoiLineNet(figure)
                    IShape.Rect -> IXBaseVM.getVM(RoiVM::class.java)!!.handleRoiRectNet(figure)
                    else -> {}
                }
            }

            override fun onSelect(figure: IAbsFigure?, select: Boolean) {
                Log.d("FigureListener", "图形选中：$figure")
            }
        })
    }

    /**
     * IXBaseVM is resumed first. Because onKeyListener runs after it, the root view takes focus
     * again on every resume and keeps receiving the back key.
     */
    override fun onResume() {
        super.onResume()
        IXBaseVM.onResume()

        // The stream is restarted on every resume unless the player is playing.
        if (videoView!!.state != Jzvd.STATE_PLAYING) {
            videoView!!.startVideo()
        }

        onKeyListener()
    }

    /**
     * Runs on every start and sets the network type to WIFI through EasyWifi.
     */
    override fun onStart() {
        super.onStart()
        EasyWifi.getInstance().setNetworkType(NetType.WIFI)
    }

    override fun onStop() {
        super.onStop()
        IXBaseVM.onStop()

    }

    /**
     * Releases the view models, clears DeviceParams and releases every JZ player, in that order.
     */
    override fun onDestroy() {
        super.onDestroy()
        IXBaseVM.onDestroy()
        DeviceParams.destroy()
        JZBaseVideoView.releaseAllVideos()
    }

    /**
     * Only ACTION_DOWN of the back key is examined, so key-up events and other keys return false
     * and get the default handling. While RecordVM reports an active recording, the press is
     * consumed and a dialog opens. Confirming it calls doRecord and then finishes the activity;
     * otherwise back behaves as usual.
     */
    private fun onKeyListener() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (IXBaseVM.getVM(RecordVM::class.java)?.recordHelper?.isRecord == true) {
                    ConfirmDialog(requireActivity()).show(getString(R.string.stop_video_recording)+ "?", getString(R.string.stop),
                        {
                            IXBaseVM.getVM(RecordVM::class.java)?.doRecord()
                            requireActivity().finish()
                        })

                    true
                } else
                    false
            } else {
                false
            }
        }
    }

    /**
     * Bound to the layout as binding.click. selectMenu is the selected top menu icon, showMenuTwo
     * the second-level panel on screen and showMenuThree the third-level panel; each holds at most
     * one view.
     */
    inner class ClickProxy {
        /**
         * false means photo mode and true means video mode. changeRecordAction flips it and
         * doRecordAction reads it.
         */
        var recordAction: Boolean = false

        private var selectMenu: View? = null
        private var showMenuTwo: View? = null
        private var showMenuThree: View? = null

        fun back() {
            activity?.let { it -> it.finish() }
        }

        //删除ROI
        fun delROI() {
            IXBaseVM.getVM(RoiVM::class.java)?.delSelROI()
        }

        //设置
        fun setting() {
            startActivity(Intent(activity!!, DIXSettingActivity::class.java))
        }

        /**
         * 参数/调色板/图像模式/圆点 切换菜单
         */
        fun menuClick(menuIcon: View, menu: String) {
            when (menu) {
                "params" -> {
                    uiMenuHandle(menuIcon, binding?.llParams)
                    IXBaseVM.getVM(TempParamsVM::class.java)?.getEnvParams()
                }

                "palette" -> {
                    uiMenuHandle(menuIcon, binding?.rvPalette)

                    if (!menuIcon.isSelected) return

                    IXBaseVM.getVM(PaletteVM::class.java)?.getState()
                    IXBaseVM.getVM(RotateVM::class.java)?.rotatePalette()
                }

                "picMode" -> {
                    uiMenuHandle(menuIcon, binding?.llPicMode)

                    if (!menuIcon.isSelected) return

                    IXBaseVM.getVM(ImageModeVM::class.java)?.getState()
                }

                "dot" -> {
                    uiMenuHandle(menuIcon, binding?.llTempDot)

                    if (!menuIcon.isSelected) return

                    IXBaseVM.getVM(FrameVM::class.java)?.onMenuOpen()
                }

                "shutter" -> {
                    uiMenuClose()

                    IXBaseVM.getVM(ShutterVM::class.java)?.shutter()
                }
            }
        }

        /**
         * The menus close and the view's selection flips before FrameVM.setState is called.
         */
        fun setTempDot(view: View) {
            uiMenuClose()
            view.isSelected = !view.isSelected
            IXBaseVM.getVM(FrameVM::class.java)?.setState()
        }

        fun setTempSameLine(view: View) {
            uiMenuClose()
            view.isSelected = !view.isSelected
            IXBaseVM.getVM(FrameVM::class.java)?.setSameLineState()
        }

        /**
         * 滑动条/温度单位/距离单位
         */
        fun paramsClick(value: Int) {
            when (value) {
                0 -> {
                    uiMenuHandle(binding?.llParamsSeek)
                    IXBaseVM.getVM(TempParamsVM::class.java)?.getTempEnvParams()
                }

                1 -> {
                    uiMenuHandle(binding?.rgTempUnit)
                    IXBaseVM.getVM(TempParamsVM::class.java)?.getEnvParams()
                }

                2 -> {
                    uiMenuHandle(binding?.rgDisUnit)
                    IXBaseVM.getVM(TempParamsVM::class.java)?.getEnvParams()
                }
            }
        }

        /**
         * 设置图像模式
         */
        fun setPicMode(mode: Int) {
            uiMenuClose()
            uiRoiIconSelect(null)
            uiRoiFigureReset(PreviewMode.getEnum(mode))
            uiPIPReset(PreviewMode.getEnum(mode))
            IXBaseVM.getVM(ImageModeVM::class.java)?.setState(PreviewMode.getEnum(mode))
        }

        /**
         * 手动框选 区域/点/线
         */
        fun roi(view: View?, roi: String) {
            uiRoiIconSelect(view)
            when (view != null && !view.isSelected) {
                true -> binding?.drawView?.mSelectShape = null
                false -> {
                    when (roi) {
                        "point" -> binding?.drawView?.mSelectShape = IShape.Point
                        "rect" -> binding?.drawView?.mSelectShape = IShape.Rect
                        "line" -> binding?.drawView?.mSelectShape = IShape.Line
                    }
                }
            }
            binding?.ivDelRoi?.stateNone()
            closeFuse()
            closePIP()
        }

        /**
         * Acts only while the fuse icon is selected; it clears that icon and hides the fuse
         * controls through fuseUIChange.
         */
        private fun closeFuse() {
            if (binding?.ivFuseCtrl?.isSelected!!) {
                binding?.ivFuseCtrl?.isSelected = false
                fuseUIChange(false)
            }
        }

        /**
         * The flag passed to closePIP is true exactly when ImageModeVM's current mode is not PIP.
         */
        private fun closePIP() {
            IXBaseVM.getVM(PIPVM::class.java)
                ?.closePIP(IXBaseVM.getVM(ImageModeVM::class.java)?.currentMode != PreviewMode.PIP)
        }

        /**
         * With zero areas only a toast is shown. Otherwise RoiVM.clearROI runs only after the user
         * confirms.
         */
        fun clearROI() {
            if (IXBaseVM.getVM(RoiVM::class.java)?.countROI() == 0) {
                ToastUtils.showShort(
                    getString(R.string.not_yet_added_temp_measurement_area)
                )
                return
            }

            ConfirmDialog(requireActivity()).show(
                getString(
                    R.string.confirm_to_del_all_regions
                ) + "？",
                requireActivity().getString(R.string.ok)
            ) {
                IXBaseVM.getVM(RoiVM::class.java)?.clearROI()
            }
        }

        /**
         * 显示模板
         */
        fun templateROI(v: View) {
            v.isSelected = true
            pop?.let {
                it.showAsDropDown(binding?.popAnchor)
            }
        }

        /**
         * Both the list and the empty flag are read for the device's pn, and notifyDataSetChanged
         * redraws the whole list.
         */
        fun updateRV() {
            adapter.data = ROITemplateUtils.list(device?.pn!!)
            uiEvent.emptyData.set(ROITemplateUtils.count(device?.pn) == 0)

            adapter.notifyDataSetChanged()
        }

        fun showSelTemplate() {
            updateRV()
            binding?.clRoiTemplate!!.visibility = View.VISIBLE
        }

        fun hideSelTemplate() {
            binding?.clRoiTemplate!!.visibility = View.GONE
        }

        /**
         * 外场光学控制
         */
        fun ctrl(btn: Int) {
            when (btn >= -1) {
                true -> IXBaseVM.getVM(FuseVM::class.java)?.move(btn, if (isSmallStep) 1 else 2)
                false -> {
                    isSmallStep = !isSmallStep
                    updateStepUI()
                }
            }
        }

        /**
         * Starts false, so moves use step 2 until the user switches the step size.
         */
        private var isSmallStep: Boolean = false

        fun updateStepUI() {
            binding?.keyStep?.setImageResource(if (isSmallStep) R.drawable.ic_step_small else R.drawable.ic_step_big)
        }

        /**
         * 外场光学
         */
        fun fuseClicked(view: View) {
            view.isSelected = !view.isSelected
            binding?.roiPoint?.isSelected = false
            binding?.roiLine?.isSelected = false
            binding?.roiRect?.isSelected = false
            binding?.drawView?.mSelectShape = null
            fuseUIChange(view.isSelected)
        }

        /**
         * When selected, the fine-control panel replaces llFuseCtrl, the current offset is fetched
         * and PIP is closed. When not, the panel is hidden, ImageModeVM decides whether llFuseCtrl
         * is shown and the fuse state is fetched again.
         */
        private fun fuseUIChange(viewSelected: Boolean) {
            if (viewSelected) {
                binding?.clFuseCtrl?.visibility = View.VISIBLE
                binding?.llFuseCtrl?.visibility = View.GONE
                IXBaseVM.getVM(FuseVM::class.java)?.getFuseXY()
                closePIP()
            } else {
                binding?.clFuseCtrl?.visibility = View.GONE
                IXBaseVM.getVM(ImageModeVM::class.java)?.showLlFuseCtrl()
                IXBaseVM.getVM(FuseVM::class.java)?.getFuse()
            }
        }

        /**
         * 锁定旋转
         */
        fun lock() {
            IXBaseVM.getVM(RotateVM::class.java)?.switchRotateLock()
        }

        /**
         * 打开相册
         */
        fun openGallery() {
            val intent = Intent()
            intent.setClass(activity!!, FileActivity::class.java)
            startActivity(intent)
        }

        /**
         * 切换录像和拍照的模式
         */
        fun changeRecordAction() {
            when (recordAction) {
                true -> {
                    recordAction = false
                    binding!!.ivActionPic.setImageResource(R.mipmap.ic_mode_video)
                    binding!!.ivAction.setImageResource(R.drawable.ic_shot)
                }

                false -> {
                    recordAction = true
                    binding!!.ivActionPic.setImageResource(R.mipmap.ic_mode_picture)
                    binding!!.ivAction.setImageResource(R.drawable.ic_record)
                }
            }
        }

        /**
         * 进行录像和拍照
         */
        fun doRecordAction() {
            closePIP()
            uiMenuClose()
            IUtils.noQuickClick(binding!!.ivActionPic, 1000)
            if (recordAction) {
                IXBaseVM.getVM(RecordVM::class.java)?.doRecord()
            } else {
                IXBaseVM.getVM(PhotoVM::class.java)?.takePhoto(null)
            }
        }

        /**
         * 底部菜单
         */
        private fun animBottomIn(view: View?) {
            val anim = ObjectAnimator.ofFloat(
                view, "translationY", 0f,
                -(view?.height?.toFloat() ?: SizeUtils.dp2px(76f).toFloat())
            )
            anim.duration = 300
            anim.start()
        }

        private fun animBottomOut(view: View?) {
            val anim = ObjectAnimator.ofFloat(
                view, "translationY", -(view?.height?.toFloat() ?: SizeUtils.dp2px(76f).toFloat()),
                0f
            )
            anim.duration = 300
            anim.start()
        }


        /**
         * A tap on the selected icon closes everything and returns. A different icon closes all
         * menus, then becomes selected and remembered. The second-level panel changes only when it
         * differs from the one shown: the old one slides out and the new one slides in.
         */
        private fun uiMenuHandle(menu: View?, menuTwo: View?) {
            if (menu != null) {
                when (selectMenu == menu) {
                    true -> {
                        uiMenuClose()
                        return
                    }

                    false -> {
                        uiMenuClose()
                        menu.isSelected = true
                        selectMenu = menu
                    }
                }
            }

            if (menuTwo != null) {
                when (showMenuTwo == menuTwo) {
                    true -> return
                    false -> {
                        animBottomOut(showMenuTwo)
                        showMenuTwo = menuTwo
                        animBottomIn(showMenuTwo)
                    }
                }
            }
        }

        /**
         * Both open panels slide out before the given view becomes the third level, so at most one
         * panel stays on screen; selectMenu keeps its icon.
         */
        private fun uiMenuHandle(menuThree: View?) {
            if (showMenuTwo != null) {
                animBottomOut(showMenuTwo)
                showMenuTwo = null
            }

            if (showMenuThree != null) {
                animBottomOut(showMenuThree)
                showMenuThree = null
            }

            if (menuThree != null) {
                showMenuThree = menuThree
                animBottomIn(showMenuThree)
            }
        }

        /**
         * Each step acts only when its field is set, so calling it with nothing open changes
         * nothing.
         */
        fun uiMenuClose() {
            if (showMenuTwo != null) {
                animBottomOut(showMenuTwo)
                showMenuTwo = null
            }

            if (showMenuThree != null) {
                animBottomOut(showMenuThree)
                showMenuThree = null
            }

            if (selectMenu != null) {
                selectMenu?.isSelected = false
                selectMenu = null
            }
        }


        /**
         * 圈选区域布防ICON
         */
        private fun uiRoiIconSelect(view: View?) {
            val viewSelected = view != null && view.isSelected
            binding?.roiPoint?.isSelected = false
            binding?.roiLine?.isSelected = false
            binding?.roiRect?.isSelected = false
            view?.isSelected = !viewSelected
            binding?.drawView?.mSelectShape = null
        }

        /**
         * 圈选区域布防绘制
         */
        private fun uiRoiFigureReset(mode: PreviewMode) {
            if (mode == PreviewMode.LIGHT) {
                binding?.drawView?.visibility = View.INVISIBLE
                binding?.ivDelRoi?.stateNone()
            } else {
                binding?.drawView?.visibility = View.VISIBLE

                if ((binding?.drawView?.selFigure == null))
                    return

                if ((binding?.drawView?.selFigure!!.config.id == "9999"))
                    return
                binding?.ivDelRoi?.stateNormal()
            }
        }

        /**
         * 切组合的时候，清空画中画logo
         */
        private fun uiPIPReset(mode: PreviewMode) {
            if (mode != PreviewMode.PIP) {
                closePIP()
            }
        }
    }

}
