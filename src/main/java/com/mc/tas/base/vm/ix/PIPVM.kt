/*
 * Keeps a picture-in-picture rectangle on the draw view in step with the position stored on the
 * device. After creation it measures the video view to get scale factors. When capabilities arrive
 * it fetches the saved position, which addPIPFigure converts and draws. A rectangle the user moves
 * is scaled back to device coordinates and sent, and any rejection redraws the last accepted
 * position.
 */
package com.mc.tas.base.vm.ix

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.ir.drawlib.figure.IRect
import com.mc.tas.base.R
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.PIPPositionNet
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.RoiTempUtils

class PIPVM : IXBaseVM() {
    companion object {
        /**
         * Figure id of the drawn PIP rectangle, used both to recognise it as the selection and to
         * delete it.
         */
        const val PIP_FIGURE_ID = "9999"
    }

    /**
     * Ratio of a 480-wide reference to the video view width, handed to the ROI converter; a
     * 960-wide view gives 0.5.
     */
    private var scale: Float? = 1f
    private var scaleW: Float? = 1f
    private var scaleH: Float? = 1f
    /**
     * Last position the device reported or accepted; while its startPoint is empty, addPIPFigure
     * draws nothing.
     */
    private var pipData = PIPPositionNet()

    override fun onCreate() {
        initScale()
    }

    fun initScale() {
        // Waits 100 ms on the main thread so the video view has been laid out and reports its real
        // width and height.
        Handler(Looper.getMainLooper()).postDelayed({
            val width: Int = if (binding?.jzVideo != null) binding!!.jzVideo.width else 480
            //画框的宽度比例尺，默认宽度480
            scale = 480f / width
            //转换坐标的宽度比例尺
            scaleW = Constants.BORDER_NEW / (if (binding?.jzVideo != null) binding!!.jzVideo.width else Constants.BORDER_NEW.toInt())
            //转换坐标的高度比例尺
            scaleH = Constants.BORDER_NEW / (if (binding?.jzVideo != null) binding!!.jzVideo.height else Constants.BORDER_NEW.toInt())

            // The draw view takes the video's size so that figures line up with the picture.
            var vW = binding?.jzVideo?.width!!
            var vH = binding?.jzVideo?.height!!
            //用视频控件的宽高初始化drawView
            binding?.drawView?.initSize(vW, vH)
        }, 100)
    }

    override fun onCapsReceive() {
        getPIP()
    }

    private fun getPIP() {
        loadingState(true)
        api(Api.getPIPPosition().subscribe({
            loadingState(false)
            if (it.Code == 200) {
                pipData = it.Data
            }
            // Runs after every reply that arrives, whatever its code, so the image mode is
            // reapplied; a failed request skips it.
            IXBaseVM.getVM(ImageModeVM::class.java)!!.afterSetMode(null)
        }, {
            loadingState(false)
        }))
    }

    fun addPIPFigure() {
        val figure = binding?.drawView?.selFigure
        // An already selected PIP figure is left in place rather than drawn a second time.
        if (figure != null && binding?.drawView!!.selFigure.config.id == PIP_FIGURE_ID) {
            return
        }
        if (pipData.startPoint.isNotEmpty()) {
            val pList = mutableListOf<PIPPositionNet>()
            pList.add(pipData)
            val drawView = binding?.drawView!!
            // A quarter of the draw view's width and height, passed to the converter along with
            // the three scales.
            val cx = drawView.width / 4
            val cy = drawView.height / 4
            drawView.setRoiInfo(pList) { roi, provider ->
                RoiTempUtils.convert(
                    roi,
                    provider,
                    PIP_FIGURE_ID,
                    scale!!,
                    scaleW!!,
                    scaleH!!,
                    cx,
                    cy
                )
            }
        }
    }

    fun removePIPFigure() {
        val drawView = binding?.drawView!!
        drawView.delete(PIP_FIGURE_ID)
    }

    fun closePIP(clear: Boolean) {
        removePIPFigure()
        // With clear false the figure is redrawn from pipData, which drops any move that was not
        // accepted.
        if (!clear) {
            addPIPFigure()
        }
    }

    fun updatedPIPFigure(rect: IRect) {
        // View coordinates become device coordinates: left 100 with scaleW 2 is sent as 200.
        // pipData keeps the last accepted place until the device takes the new one.
        val position = PIPPositionNet(HashMap(pipData.startPoint), HashMap(pipData.endPoint))
        position.startPoint["X"] = (rect.rectF.left * scaleW!!).toInt()
        position.startPoint["Y"] = (rect.rectF.top * scaleH!!).toInt()
        position.endPoint["X"] = (rect.rectF.right * scaleW!!).toInt()
        position.endPoint["Y"] = (rect.rectF.bottom * scaleH!!).toInt()
        loadingState(true)
        api(Api.setPIPPosition(position).subscribe({
            loadingState(false)
            // 400005 gets the out-of-range message; it and every other non-200 code redraw the
            // figure at pipData.
            if (it.Code == 400005) {
                ToastUtils.showShort(getString(R.string.data_out_of_range))
                errorReset()
            } else if (it.Code != 200) {
                ToastUtils.showShort(getString(R.string.setting_failed))
                errorReset()
            } else {
                pipData = position
                ToastUtils.showShort(getString(R.string.setting_success))
            }
        }, {
            loadingState(false)
            ToastUtils.showShort(getString(R.string.setting_failed))
            errorReset()
        }))
    }

    private fun errorReset() {
        closePIP(false)
    }

}
