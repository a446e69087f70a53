/*
 * Shows the third update step as a card that polls the device's upgrade status and restyles itself
 * from each reply. start() clears the stop flag, paints the ongoing look and launches a background
 * thread that calls upgradeStatus() every second. Each response becomes a hint, a progress bar, an
 * error look or completion, and completion hands off to the host fragment's step 4. The volatile
 * upgradeEnd flag is shared by the poll loop, both callbacks, the reply button and onDestroy;
 * setting it ends polling and makes late responses be ignored. initData must supply a non-null
 * fragment before start().
 */
package com.mc.tas.base.view.update

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ViewStep3Binding
import com.mc.tas.base.enums.StepState
import com.mc.tas.base.fragments.ix.IXUpdateFragment
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.BaseResponse
import com.mc.tas.base.net.bean.DeviceInfoNet
import com.mc.tas.base.net.bean.UpgradeStatusNet
import com.mc.tas.base.vm.ix.SettingVM

class ViewStep3 : FrameLayout {
    private var parentFragment: IXUpdateFragment? = null
    private var binding: ViewStep3Binding? = null

    private var devInfo: DeviceInfoNet? = null
    private var state: StepState? = null

    /**
     * Written by a terminal status, the reply button and onDestroy, and read from the poll thread
     * and callbacks, hence volatile.
     */
    @Volatile
    private var upgradeEnd = false

    /**
     * A second start() replaces this, so the older loop fails its identity check and exits instead
     * of polling in parallel.
     */
    @Volatile
    private var pollThread: Thread? = null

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
            R.layout.view_step_3,
            this, true
        )

        // The button shows only after a device-reported failure; raising the flag first keeps
        // in-flight responses from repainting this card after the flow returns to step 2.
        binding?.tvReply?.setOnClickListener {
            upgradeEnd = true
            parentFragment?.goStep2(null)
        }

    }

    fun initData(parent: IXUpdateFragment?, devInfo: DeviceInfoNet?) {
        this.parentFragment = parent
        this.devInfo = devInfo
    }

    fun start() {
        upgradeEnd = false
        stateOngoing()
        loopState()
    }

    // Polls the upgrade status once per second until the upgrade ends
    private fun loopState() {
        val thread = Thread {
            // The stop is checked only between iterations, so the thread can finish one more sleep
            // of up to a second after upgradeEnd is set.
            while (!upgradeEnd && pollThread === Thread.currentThread()) {
                upgradeStatus()

                Thread.sleep(1000)
            }
        }
        pollThread = thread
        thread.start()
    }

    private fun upgradeStatus() {
        // Throws if initData received no fragment.
        val fragment = parentFragment!!
        val upgradeStatusApi = Api.upgradeStatus()
            .subscribe({ response: BaseResponse<UpgradeStatusNet> ->
                if (upgradeEnd) return@subscribe

                // Repainted on every fresh response so an error look from an earlier failed poll
                // is cleared.
                stateOngoing()

                if (response.Code == 200 && response.Data != null) {
                    // Statuses 0 and 1 show text, 2 shows the percent, 3 is a device failure, 4 is
                    // success; any other value leaves just the ongoing look.
                    if (response.Data!!.status == 0) {
                        refreshTextHint(
                            parentFragment?.getString(R.string.upgrade_preparation) ?: ""
                        )
                    } else if (response.Data!!.status == 1) {
                        refreshTextHint(parentFragment?.getString(R.string.start_upgrade) ?: "")
                    } else if (response.Data!!.status == 2) {
                        refreshProgress(response.Data!!.percent)
                    } else if (response.Data!!.status == 3) {
                        upgradeEnd = true
                        stateError(true)
                    } else if (response.Data!!.status == 4) {
                        // Terminal success: stop polling, then let the fragment advance to step 4.
                        upgradeEnd = true
                        stateComplete()
                        parentFragment?.goStep4()
                    }
                } else {
                    // upgradeEnd stays false here, so polling retries next second; stateError's
                    // failure text is then replaced with the connection message.
                    stateError(false)
                    refreshTextHint(parentFragment?.getString(R.string.failed_to_retrieve_upgrade_status_pls_check_if_the_device_is_con) ?: "")
                }
            }, { throwable: Throwable ->
                if (upgradeEnd) return@subscribe
                throwable.printStackTrace()
                stateError(false)
                refreshTextHint(parentFragment?.getString(R.string.failed_to_retrieve_upgrade_status_pls_check_if_the_device_is_con) ?: "")
            })
        SettingVM.api(fragment, upgradeStatusApi)
    }

    /**
     * For percent 42 the bar is set to 42 and the label reads "42%", with the hint hidden.
     */
    private fun refreshProgress(progress: Int) {
        val binding = binding ?: return

        binding.tvHint.visibility = GONE

        binding.progress.visibility = VISIBLE
        binding.tvProgress.visibility = VISIBLE
        val tvProgress = "$progress%"
        binding.progress.progress = progress
        binding.tvProgress.text = tvProgress
    }

    private fun refreshTextHint(str: String) {
        val binding = binding ?: return

        binding.tvHint.visibility = VISIBLE
        binding.progress.visibility = GONE
        binding.tvProgress.visibility = GONE

        binding.tvHint.text = str
    }

    /**
     * Lets the host set the look directly; Error here always hides the reply button because
     * devError is false.
     */
    fun state(state: StepState) {
        this.state = state
        when (state) {
            StepState.Waiting -> stateWaiting()
            StepState.Ongoing -> stateOngoing()
            StepState.Error -> stateError(false)
            StepState.Complete -> stateComplete()
        }
    }

    private fun stateOngoing() {
        val binding = binding ?: return

        binding.clBg.setBackgroundResource(R.drawable.bg_corners_2b2b2b_8)

        binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))

        binding.tvReply.visibility = GONE
        binding.tvHint.visibility = GONE
        binding.progress.visibility = VISIBLE
        binding.tvProgress.visibility = VISIBLE

        parentFragment?.errorIcon(this, false)

    }

    /**
     * devError is true only for status 3, the one case that shows the reply button.
     */
    private fun stateError(devError: Boolean) {
        val binding = binding ?: return

        binding.clBg.setBackgroundResource(R.drawable.bg_corners_330307_8)

        binding.tvTitle.setTextColor(parentFragment!!.resources.getColor(R.color.main_color, null))
        binding.tvHint.setTextColor(Color.parseColor("#e7e7e7"))

        binding.tvReply.visibility = if(devError) VISIBLE else GONE
        binding.tvHint.visibility = VISIBLE
        binding.progress.visibility = GONE
        binding.tvProgress.visibility = GONE

        parentFragment?.errorIcon(this, true)
        binding.tvHint.text = parentFragment?.getString(R.string.upgrade_failed) ?: ""
    }

    private fun stateComplete() {
        val binding = binding ?: return

        binding.clBg.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)

        binding.tvTitle.setTextColor(Color.parseColor("#e7e7e7"))
        binding.tvHint.setTextColor(Color.parseColor("#a0a0a0"))

        binding.tvReply.visibility = GONE
        binding.tvHint.visibility = VISIBLE
        binding.progress.visibility = GONE
        binding.tvProgress.visibility = GONE

        binding.tvHint.text = parentFragment?.getString(R.string.upgrade_successful) ?: ""
    }

    private fun stateWaiting() {
        val binding = binding ?: return

        binding.clBg.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)

        binding.tvTitle.setTextColor(Color.parseColor("#a0a0a0"))

        binding.tvReply.visibility = GONE
        binding.tvHint.visibility = GONE
        binding.progress.visibility = GONE
        binding.tvProgress.visibility = GONE
    }

    /**
     * Ends the poll loop after its current sleep and makes responses still in flight be ignored.
     */
    fun onDestroy() {
        upgradeEnd = true
    }
}
