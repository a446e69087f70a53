/*
 * Keeps the point, line and rectangle regions of interest drawn over the video view in step with a
 * device that holds a fixed set of slots for each shape type. The three lists mirror those slots:
 * a slot is in use when its enable flag is true, adding a shape claims a disabled slot, deleting
 * one clears the flag, and each change is sent by posting the whole list of that type, then undone
 * locally if the device refuses it. The draw view reports selections and asks limitCount before
 * new shapes are drawn; the handleRoi methods, delSelROI and clearROI change slots, and rePaintROI
 * redraws the view from the enabled slots using the factors computed in initScale. Templates are
 * saved locally together with a photo taken from the device, and applying one replaces all three
 * lists and sends them in the order point, line, rectangle.
 */
package com.mc.tas.base.vm.ix

import android.annotation.SuppressLint
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import cn.hutool.core.collection.CollectionUtil
import cn.hutool.core.util.StrUtil
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.drawlib.IShape
import com.ir.drawlib.bean.InfoData
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.interfaces.DrawDataProvider
import com.ir.drawlib.interfaces.IProvider
import com.ir.inf.enums.PreviewMode
import com.mc.tas.base.R
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.DRoi
import com.mc.tas.base.net.bean.PhotoNet
import com.mc.tas.base.net.bean.RoiLineNet
import com.mc.tas.base.net.bean.RoiPointNet
import com.mc.tas.base.net.bean.RoiRectNet
import com.mc.tas.base.net.bean.RoiTemplate
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.FileUtils
import com.mc.tas.base.utils.ROITemplateUtils
import com.mc.tas.base.utils.RoiTempUtils
import com.mc.tas.base.view.LoadingIcon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class RoiVM : IXBaseVM() {

    /**
     * Holds the photo response from the last takePhoto call; it is overwritten on every template
     * save, whether or not that request returned code 200.
     */
    var data: PhotoNet? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Point slot records loaded from the device or from a template; getPoint fills it with the
     * first three entries returned, and afterwards slots change through their enable flag,
     * geometry and timestamp or by re-sorting, not by removal.
     */
    private var pointList = mutableListOf<RoiPointNet>(); //所有点设置记录
    /**
     * Line slots, kept under the same rules as pointList.
     */
    private var lineList = mutableListOf<RoiLineNet>(); //所有线设置记录
    /**
     * Rectangle slots, kept under the same rules as pointList.
     */
    private var rectList = mutableListOf<RoiRectNet>(); //所有矩形设置记录


    override fun onCreate() {
        getBinding()?.drawView?.setTranslucent()
        // The draw layer started here is stopped in onDestroy, and the provider is set before
        // initScale schedules the first load from the device.
        getBinding()?.drawView?.startDrawLayer()
        getBinding()?.drawView?.setDataProvider(drawDataProvider)
        initScale()
        // Nothing is selected yet, so the delete button starts in stateNone while the clear button
        // is usable.
        getBinding()?.ivDelRoi?.stateNone()
        getBinding()?.ivClearRoi?.stateNormal()
    }

    override fun onCapsReceive() {
        super.onCapsReceive()
        LogUtils.i("cap?.TemplateCount===>",cap?.templateCount)
        // The template button is enabled only when the device reports a template count above zero
        // and Constants.supportROITemplateCount also allows templates; otherwise its state is left
        // unchanged.
        cap?.templateCount?.let {
            if (cap?.templateCount!! > 0 && Constants.supportROITemplateCount > 0) {
                getBinding()?.ivRoiTemplate?.stateNormal()
            }
        }
    }

    /**
     * Factors between view pixels and device coordinates; they stay 1 until initScale's delayed
     * block runs, and every convert call in this class reads them.
     */
    private var scale: Float = 1f
    private var scaleW: Float = 1f
    private var scaleH: Float = 1f

    /**
     * Waits 100 ms on the main thread so the video view has a measured size before the factors are
     * derived from it.
     */
    fun initScale() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Example: a view width of 1020 gives scale = 255 / 1020 = 0.25; scaleW and scaleH
            // divide Constants.BORDER_NEW by the width and the height in the same way. Without a
            // binding the fallbacks make each factor 1.
            scale = 255f / (getBinding()?.jzVideo?.width ?: 255)
            scaleW = Constants.BORDER_NEW / (getBinding()?.jzVideo?.width ?: Constants.BORDER_NEW.toInt())
            scaleH = Constants.BORDER_NEW / (getBinding()?.jzVideo?.height ?: Constants.BORDER_NEW.toInt())
            getBinding()?.drawView?.initSize(
                getBinding()?.jzVideo?.width!!, getBinding()?.jzVideo?.height!!
            )
            // Device shapes are loaded only after the factors and draw size are set, so the first
            // redraw already uses the real scale.
            reloadROIFromDevice()
        }, 100)
    }

    /**
     * 限制可绘制的图形数量，并根据选中图形更新删除按钮状态
     */
    private val drawDataProvider: DrawDataProvider = object : DrawDataProvider {
        override fun getPoint(points: Array<PointF>, strings: Array<String>) {
        }


        override fun getInfoData(data: InfoData, figure: IAbsFigure?) {
            if (figure != null) {
                data.points = null
            }
        }

        // The delete button is enabled only for a selected figure whose id is not "9999", the id
        // marked as an auxiliary point; figures created by the handleRoi methods carry a type
        // letter followed by the slot ID.
        override fun onSelectShape(figure: IAbsFigure?) {
            if (figure == null) {
                getBinding()?.ivDelRoi?.stateNone()
            } else {
                if (figure.config.id == "9999") {   //辅助点类型
                    getBinding()?.ivDelRoi?.stateNone()
                } else {
                    getBinding()?.ivDelRoi?.stateNormal()
                }
            }
        }

        override fun onResetSelectShape() {
        }

        // Returns whether another shape of the current draw type may be added. With maxROICount at
        // -1 every shape is allowed, because the handleRoi methods then reuse the oldest slot
        // instead of refusing. Otherwise points and lines are refused once shapeCount exceeds 2,
        // rectangles once it exceeds 3 in PIP mode or 2 in other modes; for example, shapeCount 3
        // while drawing a rectangle passes in PIP mode and is refused elsewhere.
        override fun limitCount(shapeCount: Int): Boolean {
            //配置无任何限制，支持点线面功能正常使用
            val maxROICount = Constants.maxROICount
            if (maxROICount == -1) return true
            when (getBinding()?.drawView?.mSelectShape) {
                IShape.Point -> {
                    if (shapeCount > 2) {
                        ToastUtils.showShort(getString(R.string.spot_number_reach_limit))
                        return false
                    }
                    return true
                }

                IShape.Line -> {
                    if (shapeCount > 2) {
                        ToastUtils.showShort(getString(R.string.line_number_reach_limit))
                        return false
                    }
                    return true
                }

                IShape.Rect -> {
                    // The image mode view model must already exist when a rectangle is being
                    // drawn.
                    val vm = getVM(ImageModeVM::class.java)!!
                    if (shapeCount > if (vm.currentMode == PreviewMode.PIP) 3 else 2) {
                        ToastUtils.showShort(getString(R.string.region_number_reach_limit))
                        return false
                    }
                    return true
                }

                else -> {
                    return true
                }
            }
        }
    }

    /**
     * 删除选中图形逻辑
     * <p>点线面都支持 </p>
     */
    fun delSelROI() {
        if (getBinding()?.drawView?.selFigure == null) {
            return
        }
        val selFigure1 = getBinding()?.drawView?.selFigure!!
        // Figure ids are one type letter followed by the slot ID, as set in the handleRoi methods;
        // an id shorter than two characters cannot hold both and is ignored.
        if (!StrUtil.isNotEmpty(selFigure1.config.id) || selFigure1.config.id.length < 2) {
            return
        }
        // For "L2" the substring is "2", so region 2 is the ID of the line slot to disable.
        val region = Integer.parseInt(
            selFigure1.config.id.substring(1)
        )
        // The shape type picks the list, and the delete button is passed as the progress view, so
        // the result toasts use the delete wording.
        when (selFigure1.shape()) {
            IShape.Point -> delPoint(getBinding()?.ivDelRoi!!, region)
            IShape.Line -> delLine(getBinding()?.ivDelRoi!!, region)
            IShape.Rect -> delRect(getBinding()?.ivDelRoi!!, region)
            else -> {}
        }
    }

    /**
     * Counts enabled slots across all three lists, which is the number of shapes set on the device
     * as far as the local lists record.
     */
    fun countROI(): Int {
        var count = 0
        pointList.forEach {
            if (it.enable) {
                count++
            }
        }
        lineList.forEach {
            if (it.enable) {
                count++
            }
        }
        rectList.forEach {
            if (it.enable) {
                count++
            }
        }
        return count
    }

    /**
     * 保存模板到本地
     */
    fun saveROIToTemplate(pn: String) {
        //判断数量是否超出最大限值
        if (ROITemplateUtils.count(pn) >= cap?.templateCount!!
            || ROITemplateUtils.count(pn) >= Constants.supportROITemplateCount
        ) {
            // The save is refused once the templates already stored for pn reach either the
            // device's template count or Constants.supportROITemplateCount, whichever is lower.
            ToastUtils.showShort(R.string.the_number_of_templates_has_reached_the_limit_please_delete_firs)
            return
        }
        // The map step runs on the IO thread: it decodes the Base64 photo data into files and
        // yields the file used as the template thumbnail, or null when the code is not 200, both
        // images are missing, or decoding or writing throws, since that exception is swallowed.
        api(
            Api.takePhoto()
                .map {
                    data = it.Data
                    var file: File? = null
                    try {
                        if (it.Code == 200) {
                            // With both images present both are written and the infrared file
                            // becomes the thumbnail; with only one present it is written to a
                            // single image file.
                            if (data?.DCFile != null && data?.IRFile != null) {
                                val dcFile = FileUtils.createImgDCFile()
                                FileIOUtils.writeFileFromBytesByChannel(
                                    dcFile, Base64.decode(data?.DCFile, Base64.DEFAULT), false
                                )
                                val irFile = FileUtils.createImgIRFile()
                                FileIOUtils.writeFileFromBytesByChannel(
                                    irFile, Base64.decode(data?.IRFile, Base64.DEFAULT), false
                                )
                                file = irFile
                            } else if (data?.DCFile == null && data?.IRFile != null) {
                                val imgFile = FileUtils.createImgFile()
                                FileIOUtils.writeFileFromBytesByChannel(
                                    imgFile, Base64.decode(data?.IRFile, Base64.DEFAULT), false
                                )
                                file = imgFile
                            } else if (data?.DCFile != null && data?.IRFile == null) {
                                val imgFile = FileUtils.createImgFile()
                                FileIOUtils.writeFileFromBytesByChannel(
                                    imgFile, Base64.decode(data?.DCFile, Base64.DEFAULT), false
                                )
                                file = imgFile
                            }
                        }
                    } catch (e: Exception) {
                    }
                    file
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a file that exists on disk counts as success; a null from the map step
                    // shows the same failure toast as a request error.
                    if (it != null && it.exists()) {
                        val shortcutPath = it.absolutePath
                        saveSucceed(pn, shortcutPath)
                        ToastUtils.showShort(getString(R.string.save_success))
                    } else {
                        ToastUtils.showShort(getString(R.string.save_failed))
                    }
                }, {
                    ToastUtils.showShort(getString(R.string.save_failed))
                })
        )
    }

    /**
     * Animates a 70 by 70 thumbnail of the saved image toward the centre of the template button,
     * found from its on-screen position; the Y target is shifted down by a further 200 pixels.
     */
    private fun showShortcutAni(shortcutPath: String) {
        getBinding()?.shortcutAniV!!.setTransDuration(1000)
        getBinding()?.shortcutAniV!!.setDuration(1000)
        getBinding()?.shortcutAniV!!.runFromFile(shortcutPath, 70, 70, true)
        getBinding()?.shortcutAniV!!.visibility = View.VISIBLE
        val outLocation = IntArray(2)
        getBinding()?.ivRoiTemplate?.getLocationOnScreen(outLocation)
        val endX = outLocation[0] + getBinding()?.ivRoiTemplate!!.width / 2
        val endY = outLocation[1] + getBinding()?.ivRoiTemplate!!.height / 2 + 200
        getBinding()?.shortcutAniV!!.setDestPostion(endX, endY)
    }

    /**
     * Stores the template under pn with the current time in milliseconds, a name formatted from
     * the same moment down to the second, the thumbnail path, and the three slot lists as they
     * stand.
     */
    private fun saveSucceed(pn: String, shortcutPath: String) {
        showShortcutAni(shortcutPath)
        ROITemplateUtils.save(
            pn,
            System.currentTimeMillis(),
            SimpleDateFormat("yyyyMMddHHmmss").format(Date()),
            shortcutPath,
            pointList,
            lineList,
            rectList
        )
    }

    /**
     * 下发roi模板
     */
    @SuppressLint("CheckResult")
    fun applyROITemplate(roiTemplate: RoiTemplate) {
        // The local lists are replaced by the template's lists before any request is sent. If
        // any request fails, the lists and drawing are reloaded from the device.
        pointList = roiTemplate.pointList as MutableList<RoiPointNet>
        lineList = roiTemplate.lineList as MutableList<RoiLineNet>
        rectList = roiTemplate.rectList as MutableList<RoiRectNet>
        // Each later list is sent only after the previous request returns code 200, so a failure
        // at the point step never sends lines or rectangles.
        api(Api.setRoiPoint(pointList)
            .subscribe({
                if (it.Code == 200) {
                    api(Api.setRoiLine(lineList)
                        .subscribe({
                            if (it.Code == 200) {
                                api(Api.setRoiRect(rectList)
                                    .subscribe({
                                        if (it.Code == 200) {
                                            // On full success the view is redrawn from the
                                            // template's lists, which are now the local ones.
                                            rePaintROI()
                                            ToastUtils.showShort(R.string.setting_success)
                                        } else {
                                            reloadROIFromDevice()
                                            ToastUtils.showShort(R.string.setting_failed)
                                        }
                                    }, {
                                        reloadROIFromDevice()
                                        ToastUtils.showShort(R.string.setting_failed)
                                    })
                                )

                            } else {
                                reloadROIFromDevice()
                                ToastUtils.showShort(R.string.setting_failed)
                            }
                        }, {
                            reloadROIFromDevice()
                            ToastUtils.showShort(R.string.setting_failed)
                        })
                    )
                } else {
                    reloadROIFromDevice()
                    ToastUtils.showShort(R.string.setting_failed)
                }
            }, {
                reloadROIFromDevice()
                ToastUtils.showShort(R.string.setting_failed)
            })
        )

    }

    /**
     * Clearing is a chain: all points are disabled and sent, only on success are all lines
     * cleared, then all rectangles, and the last step redraws the view. A failure at any step
     * reloads all three lists from the device, so steps that already succeeded stay cleared.
     */
    fun clearROI() {
        delPoint(getBinding()?.ivClearRoi!!, -1)
    }

    private fun getPoint() {
        this.loadingState(true)
        api(
            Api.getRoiPoint()
                .subscribe({
                    if (it.Code == 200) {
                        // The list is replaced only when the device returns at least three
                        // entries, keeping the first three; with fewer entries or a code other
                        // than 200 the list and drawing stay as they were. getLine and getRect
                        // apply the same rule.
                        if (it.Data != null && (it.Data as List<*>).size >= 3) {
                            pointList.clear()
                            (it.Data as List<*>).take(3).forEach { item ->
                                pointList.add(item as RoiPointNet)
                            }
                            rePaintROI()
                        }
                    }
                    this.loadingState(false)
                }, { error ->
                    error.printStackTrace()
                    this.loadingState(false)
                })
        )
    }

    private fun getLine() {
        this.loadingState(true)
        api(
            Api.getRoiLine()
                .subscribe({
                    if (it.Code == 200) {
                        if (it.Data != null && (it.Data as List<*>).size >= 3) {
                            lineList.clear()
                            (it.Data as List<*>).take(3).forEach { item ->
                                lineList.add(
                                    item as RoiLineNet
                                )
                            }
                            rePaintROI()
                        }
                    }
                    this.loadingState(false)
                }, { error ->
                    this.loadingState(false)
                    error.printStackTrace()
                })
        )
    }

    private fun getRect() {
        this.loadingState(true)
        api(
            Api.getRoiRect()
                .subscribe({
                    if (it.Code == 200) {
                        if (it.Data != null && (it.Data as List<*>).size >= 3) {
                            rectList.clear()
                            (it.Data as List<*>).take(3).forEach { item ->
                                rectList.add(
                                    item as RoiRectNet
                                )
                            }
                            rePaintROI()
                        }
                    }
                    this.loadingState(false)
                }, { error ->
                    this.loadingState(false)
                    error.printStackTrace()
                })
        )
    }

    private fun reloadROIFromDevice() {
        // The three requests are not chained, so the lists may update in any order, and each
        // successful load redraws all three types through rePaintROI.
        getPoint()
        getLine()
        getRect()
    }

    private fun rePaintROI() {
        // Clearing first removes figures of slots that are now disabled; only enabled slots are
        // drawn, each converted from device coordinates with the current scale factors.
        getBinding()!!.drawView.clear()

        val pointListEnable = ArrayList<RoiPointNet>()
        pointList.forEach {
            if (it.enable) {
                pointListEnable.add(it)
            }
        }
        if (CollectionUtil.isNotEmpty(pointListEnable)) {
            getBinding()!!.drawView.setRoiInfo(pointListEnable) { net: RoiPointNet, provider: IProvider ->
                RoiTempUtils.convert(net, provider, scale, scaleW, scaleH)
            }
        }

        val lineListEnable = ArrayList<RoiLineNet>()
        lineList.forEach {
            if (it.enable) {
                lineListEnable.add(it)
            }
        }
        if (CollectionUtil.isNotEmpty(lineListEnable)) {
            getBinding()!!.drawView.setRoiInfo(lineListEnable) { net: RoiLineNet, provider: IProvider ->
                RoiTempUtils.convert(net, provider, scale, scaleW, scaleH)
            }
        }

        val rectListEnable = ArrayList<RoiRectNet>()
        rectList.forEach {
            if (it.enable) {
                rectListEnable.add(it)
            }
        }
        if (CollectionUtil.isNotEmpty(rectListEnable)) {
            getBinding()!!.drawView.setRoiInfo(rectListEnable) { net: RoiRectNet, provider: IProvider ->
                RoiTempUtils.convert(net, provider, scale, scaleW, scaleH)
            }
        }
        // After a redraw nothing is selected, so the delete button returns to stateNone and the
        // clear button to stateNormal.
        getBinding()?.ivClearRoi?.stateNormal()
        getBinding()?.ivDelRoi?.stateNone()
        // The image mode view model must exist here; its current mode is applied again after every
        // redraw.
        val imageModeVM = getVM(ImageModeVM::class.java)!!
        imageModeVM.afterSetMode(imageModeVM.currentMode)
    }

    @SuppressLint("CheckResult")
    private fun putPoint(progress: View?, point: RoiPointNet?, roiOpt: Int) {
        loadingState(progress, 0)
        // This logs every entry of pointList.
        Log.d(
            "TAG8888888",
            "putPoint: ${pointList.joinToString("  ") { p -> "${p.point?.x},${p.point?.y}${p.enable}${p.timeStamp}" }}"
        )
        // Sorting by ID sends the list in slot order, since handleRoiPointNet may have re-sorted
        // it by timestamp to find the oldest slot; lists of zero or one entry are sent unsorted.
        pointList.takeIf {
            it.size > 1
        }?.sortBy {
            it.ID
        }
        // roiOpt 0 marks an add, where the point was just enabled, and 1 a delete, where it was
        // disabled; on failure errorResetPoint uses it to flip the flag back.
        api(Api.setRoiPoint(pointList)
            .subscribe({
                if (it.Code != 200) {
                    errorResetPoint(point, roiOpt)
                    loadingState(progress, 2)
                    toastState(progress, false)
                } else {
                    // A null point is the clear chain, which moves on to the lines only after the
                    // device accepted the cleared points.
                    if (point == null) {
                        //清空逻辑
                        delLine(getBinding()?.ivClearRoi!!, -1)
                    } else {
                        // A deleted point leaves the drawing only after the device confirms, by
                        // removing the currently selected figure.
                        if (roiOpt == 1 && !point.enable) {
                            getBinding()?.drawView?.deleteSelected()
                        }
                        loadingState(progress, 1)
                        toastState(progress, true)
                    }
                }
            }, {
                errorResetPoint(point, roiOpt)
                toastState(progress, false)
                loadingState(progress, 2)
            })
        )
    }

    /**
     * Undoes the local change after a failed request: a failed add (0) is disabled again and a
     * failed delete (1) enabled again. A failed clear has no single point to undo, so every list
     * is reloaded from the device. A point left disabled, which means a failed add, has its figure
     * removed by its "P" id.
     */
    private fun errorResetPoint(point: RoiPointNet?, type: Int) {
        when (type) {
            0 -> {
                point?.enable = false
            }

            1 -> {
                point?.enable = true
            }
            else -> {}
        }
        if (point == null) {
            reloadROIFromDevice()
        }
        if (point != null && !point.enable) {
            getBinding()?.drawView?.delete("P${point.ID}")
        }
    }


    @SuppressLint("CheckResult")
    private fun putLine(progress: View?, line: RoiLineNet?, roiOpt: Int) {
        loadingState(progress, 0)
        lineList.takeIf {
            it.size > 1
        }?.sortBy {
            it.ID
        }
        api(Api.setRoiLine(lineList)
            .subscribe({
                if (it.Code != 200) {
                    errorResetLine(line, roiOpt)
                    toastState(progress, false)
                    loadingState(progress, 2)
                } else {
                    // Same flow as putPoint for line slots; in the clear chain, accepted lines
                    // lead on to clearing the rectangles.
                    if (line == null) {
                        delRect(getBinding()?.ivClearRoi!!, -1)
                    } else {
                        if (roiOpt == 1 && !line.enable) {
                            getBinding()?.drawView?.deleteSelected()
                        }
                        loadingState(progress, 1)
                        toastState(progress, true)
                    }
                }
            }, {
                errorResetLine(line, roiOpt)
                toastState(progress, false)
                loadingState(progress, 2)
                it.printStackTrace()
            })
        )
    }

    /**
     * Mirrors errorResetPoint for lines, removing the figure of a failed add by its "L" id.
     */
    private fun errorResetLine(line: RoiLineNet?, roiOpt: Int) {
        when (roiOpt) {
            0 -> {
                line?.enable = false
            }
            1 -> {
                line?.enable = true
            }
        }
        if (line == null) {
            reloadROIFromDevice()
        }
        if (line != null && !line.enable) {
            getBinding()?.drawView?.delete("L${line.ID}")
        }
    }

    @SuppressLint("CheckResult")
    private fun putRect(progress: View?, rect: RoiRectNet?, roiOpt: Int) {
        loadingState(progress, 0)
        rectList.takeIf {
            it.size > 1
        }?.sortBy {
            it.ID
        }
        api(Api.setRoiRect(rectList)
            .subscribe({
                if (it.Code == 200) {
                    // A null rectangle is the last step of the clear chain: the success toast is
                    // shown and the view is redrawn, which also resets the clear button to
                    // stateNormal.
                    if (rect == null) {
                        toastState(progress, true)
                        rePaintROI()
                    } else {
                        if (roiOpt == 1 && !rect.enable) {
                            getBinding()?.drawView?.deleteSelected()
                        }
                        loadingState(progress, 1)
                        toastState(progress, true)
                    }
                } else {
                    errorResetRect(rect, roiOpt)
                    toastState(progress, false)
                    loadingState(progress, 2)
                }
            }, {
                errorResetRect(rect, roiOpt)
                toastState(progress, false)
                loadingState(progress, 2)
                it.printStackTrace()
            })
        )
    }

    /**
     * Mirrors errorResetPoint for rectangles, removing the figure of a failed add by its "R" id.
     */
    private fun errorResetRect(rect: RoiRectNet?, roiOpt: Int) {
        when (roiOpt) {
            0 -> {
                rect?.enable = false
            }

            1 -> {
                rect?.enable = true
            }
        }
        if (rect == null) {
            reloadROIFromDevice()
        }
        if (rect != null && !rect.enable) {
            getBinding()?.drawView?.delete(
                "R" + rect.ID
            )
        }
    }

    private fun delPoint(progress: LoadingIcon, region: Int) {
        // Region -1 disables every point and sends them as the first clear step; any other value
        // is a slot ID.
        if (region != -1) {
            // A region larger than the list size is ignored, so an id such as "9999" reaching here
            // as 999 does nothing; otherwise a slot with that ID must exist, since the lookup is
            // forced non-null.
            if (region > pointList.size) {
                return
            }
            val point = pointList.firstOrNull {
                it.ID == region
            }!!
            if (point.enable) {
                point.enable = false
            }
            // The point is sent as a delete (roiOpt 1) even if it was already disabled.
            putPoint(progress, point, 1)
        } else {
            pointList.forEach {
                it.enable = false
            }
            putPoint(progress, null, 1)
        }
    }


    /**
     * Same rules as delPoint for line slots; the clear form is reached from putPoint's success.
     */
    private fun delLine(progress: LoadingIcon, region: Int) {
        if (region != -1) {
            if (region > lineList.size) {
                return
            }
            val line = lineList.firstOrNull {
                it.ID == region
            }!!
            if (line.enable) {
                line.enable = false
            }
            putLine(progress, line, 1)
        } else {
            lineList.forEach {
                it.enable = false
            }
            putLine(progress, null, 1)
        }
    }

    /**
     * Same rules as delPoint for rectangle slots; the clear form is the last link of the clear
     * chain.
     */
    private fun delRect(progress: LoadingIcon, region: Int) {
        if (region != -1) {
            if (region > rectList.size) {
                return
            }
            val rect = rectList.firstOrNull {
                it.ID == region
            }!!
            if (rect.enable) {
                rect.enable = false
            }
            putRect(progress, rect, 1)
        } else {
            rectList.forEach {
                it.enable = false
            }
            putRect(progress, null, 1)
        }
    }

    /**
     * Claims the first disabled point slot for a newly drawn figure, stores its position in device
     * coordinates with a timestamp in seconds, then sends the list as an add.
     */
    fun handleRoiPointNet(figure: IAbsFigure) {
        val idlePoint = pointList.firstOrNull {
            !it.enable
        }
        if (idlePoint != null) {
            idlePoint.enable = true
            idlePoint.point = DRoi.Point()
            // When the conversion yields no point, each missing coordinate is stored as 0.
            val point = RoiPointNet.convert(figure, scale, scaleW, scaleH)
            idlePoint.point?.x = point?.point?.x ?: 0
            idlePoint.point?.y = point?.point?.y ?: 0
            idlePoint.timeStamp = System.currentTimeMillis() / 1000
            // The "P" plus slot ID tag is what delSelROI parses and errorResetPoint deletes by;
            // the figure is also marked as not movable or changeable.
            figure.config.id = "P${idlePoint.ID}"
            figure.config.canMove = false
            figure.config.canChange = false
            putPoint(getBinding()?.progress, idlePoint, 0)
        } else {
            // With every slot in use and no limit (-1), the slot with the oldest timestamp is
            // overwritten: sorting puts it at index 0, so timestamps 30, 10 and 20 pick the slot
            // stamped 10. putPoint sorts by ID again before sending, and rePaintROI drops the
            // figure that slot held before.
            if (Constants.maxROICount == -1) {
                pointList.takeIf {
                    it.size > 1
                }?.sortBy {
                    it.timeStamp
                }
                val point = pointList[0]
                point.enable = true
                point.point = DRoi.Point()
                val netData = RoiPointNet.convert(figure, scale, scaleW, scaleH)
                point.point?.x = netData?.point?.x ?: 0
                point.point?.y = netData?.point?.y ?: 0
                figure.config.id = "P${point.ID}"
                figure.config.canMove = false
                figure.config.canChange = false
                point.timeStamp = System.currentTimeMillis() / 1000
                putPoint(getBinding()?.progress, point, 0)
                rePaintROI()
            } else {
                ToastUtils.showShort(getString(R.string.spot_number_reach_limit))
            }
        }
    }

    /**
     * Same slot rules as handleRoiPointNet, storing the two end points of the line.
     */
    fun handleRoiLineNet(figure: IAbsFigure) {
        val idleLine = lineList.firstOrNull {
            !it.enable
        }
        if (idleLine != null) {
            idleLine.enable = true
            idleLine.line = RoiLineNet.convert(figure, scale, scaleW, scaleH)?.line
            idleLine.timeStamp = System.currentTimeMillis() / 1000
            figure.config.id = "L${idleLine.ID}"
            figure.config.canMove = false
            figure.config.canChange = false
            putLine(getBinding()?.progress, idleLine, 0)
        } else {
            if (Constants.maxROICount == -1) {
                lineList.takeIf {
                    it.size > 1
                }?.sortBy {
                    it.timeStamp
                }
                val line = lineList[0]
                line.enable = true
                // On the oldest-slot path the end points are copied into a new Line, and the
                // conversion result must not be null.
                line.line = DRoi.Line()
                val netLine = RoiLineNet.convert(figure, scale, scaleW, scaleH)?.line
                line.line?.point0 = netLine?.point0!!
                line.line?.point1 = netLine!!.point1
                figure.config.id = "L${line.ID}"
                figure.config.canMove = false
                figure.config.canChange = false
                line.timeStamp = System.currentTimeMillis() / 1000
                putLine(getBinding()?.progress, line, 0)
                rePaintROI()
            } else {
                ToastUtils.showShort(getString(R.string.line_number_reach_limit))
            }
        }
    }

    /**
     * Same slot rules as handleRoiPointNet, storing the four corners of the rectangle; the
     * oldest-slot path copies each corner into a new Rect and needs a non-null conversion.
     */
    fun handleRoiRectNet(figure: IAbsFigure) {
        val idleRect = rectList.firstOrNull {
            !it.enable
        }
        if (idleRect != null) {
            idleRect.enable = true
            idleRect.rectangle = RoiRectNet.convert(figure, scale, scaleW, scaleH)?.rectangle
            idleRect.timeStamp = System.currentTimeMillis() / 1000
            figure.config.id = "R${idleRect.ID}"
            figure.config.canMove = false
            figure.config.canChange = false
            putRect(getBinding()?.progress, idleRect, 0)
        } else {
            if (Constants.maxROICount == -1) {
                rectList.takeIf {
                    it.size > 1
                }?.sortBy {
                    it.timeStamp
                }
                val rect = rectList[0]
                rect.enable = true
                rect.rectangle = DRoi.Rect()
                val netRect = RoiRectNet.convert(figure, scale, scaleW, scaleH)?.rectangle
                rect.rectangle?.point0 = netRect?.point0!!
                rect.rectangle?.point1 = netRect!!.point1
                rect.rectangle?.point2 = netRect!!.point2
                rect.rectangle?.point3 = netRect!!.point3
                figure.config.id = "R${rect.ID}"
                figure.config.canMove = false
                figure.config.canChange = false
                rect.timeStamp = System.currentTimeMillis() / 1000
                putRect(getBinding()?.progress, rect, 0)
                rePaintROI()
            } else {
                ToastUtils.showShort(getString(R.string.region_number_reach_limit))
            }
        }
    }

    /**
     * @param roiOpt 0-加载中，1-成功，2-失败
     */
    @SuppressLint("CheckResult")
    fun loadingState(progress: View?, roiOpt: Int) {
        // A LoadingIcon shows the result itself: loading sets stateLoading, success stateNone and
        // failure stateNormal. Any other view is shown while loading and hidden after either
        // result, and a null view is ignored.
        when (progress) {
            is LoadingIcon -> {
                when (roiOpt) {
                    0 -> {
                        progress.stateLoading()
                    }
                    1 -> {
                        progress.stateNone()
                    }
                    2 -> {
                        progress.stateNormal()
                    }
                }
            }
            else -> {
                when (roiOpt) {
                    0 -> {
                        progress?.visibility = View.VISIBLE
                    }
                    1, 2 -> {
                        progress?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Views that are LoadingIcons, such as the delete and clear buttons passed by delPoint,
     * delLine and delRect, get the delete wording; any other view, null included, gets the add
     * wording.
     */
    private fun toastState(progress: View?, valid: Boolean) {
        when (progress) {
            is LoadingIcon -> {
                if (valid) {
                    ToastUtils.showShort(getString(R.string.del_success))
                } else {
                    ToastUtils.showShort(getString(R.string.del_failed))
                }
            }
            else -> {
                if (valid) {
                    ToastUtils.showShort(getString(R.string.add_successful))
                } else {
                    ToastUtils.showShort(getString(R.string.add_failed))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the draw layer started in onCreate.
        getBinding()?.drawView?.stopDrawLayer()
    }

}
