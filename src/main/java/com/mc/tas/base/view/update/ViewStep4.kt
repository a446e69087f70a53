/*
 * Shows the last update step, which restyles its card and, on start(), tells the user the device
 * is about to restart. start() paints the complete look and, when a fragment was supplied through
 * initData, opens a HintDialog whose callback posts an EventEntity named "finish" on the RxBus.
 */
package com.mc.tas.base.view.update

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.databinding.ViewStep4Binding
import com.mc.tas.base.dialog.HintDialog
import com.mc.tas.base.enums.StepState
import com.mc.tas.base.fragments.ix.IXUpdateFragment
import com.mc.tas.base.net.bean.DeviceInfoNet

class ViewStep4 : FrameLayout {
    private var parentFragment: IXUpdateFragment? = null
    private var binding: ViewStep4Binding? = null

    private var devInfo: DeviceInfoNet? = null
    private var state: StepState? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_step_4,
            this, true
        )

    }

    fun initData(parent: IXUpdateFragment?, devInfo: DeviceInfoNet?) {
        this.parentFragment = parent
        this.devInfo = devInfo
    }

    fun start() {
        stateComplete()

        // Skipped when no fragment was given or onDestroy already cleared it, since the dialog
        // needs the fragment's activity.
        parentFragment?.let {
            HintDialog(it.requireActivity()).show(
                parentFragment?.getString(R.string.the_device_will_restart_shortly_pls_reconnect_to_the_device_late),
                parentFragment?.getString(R.string.ok)
            ) {
                RxBus.getDefault().post(EventEntity("finish", ""))
            }
        }
    }

    fun state(state: StepState) {
        this.state = state
        // Only Waiting and Complete change the look; Ongoing and Error leave the previous styling
        // as it was.
        if (state == StepState.Waiting) {
            stateWaiting()
        } else if (state == StepState.Complete) {
            stateComplete()
        }
    }

    private fun stateComplete() {
        val binding = binding ?: return

        binding.clBg.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)

        binding.tvTitle.setTextColor(Color.parseColor("#e7e7e7"))
    }

    private fun stateWaiting() {
        val binding = binding ?: return

        binding.clBg.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)

        binding.tvTitle.setTextColor(Color.parseColor("#a0a0a0"))
    }

    fun onDestroy() {
        // With the fragment cleared, a later start() still restyles the card but opens no dialog.
        parentFragment = null
    }
}
