/*
 * Rotates a fixed set of on-screen controls to follow orientation events from RotationListener,
 * and rotates the central video layout too, but only while the rotation lock is off. onResume
 * starts the listener after a short delay and onStop disables it. Each event goes through
 * rotateUI, which maps the old and new orientation codes to degrees and animates every listed
 * view, then calls rotatePalette and rotateVideoView. UI and video orientation are tracked
 * separately, so the video can lag behind while locked and catch up when switchRotateLock unlocks
 * it. isRotating blocks new events for ANI_TIME ms while an animation runs.
 */
package com.mc.tas.base.vm.ix

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.ir.component.ui.view.anim.IAnim
import com.mc.tas.base.R
import com.mc.tas.base.fragments.ix.DIX2Fragment
import com.mc.tas.base.listener.ICallListener
import com.mc.tas.base.listener.RotationListener

class RotateVM : IXBaseVM() {
    companion object {
        /**
         * How long isRotating stays true after a rotation starts; it matches the 200 ms duration
         * that rotateView passes to IAnim.rotation.
         */
        const val ANI_TIME:Long = 200
    }

    /**
     * Created by initScreenRotationListener, then disabled and cleared in onStop, so a new one is
     * built on each resume.
     */
    private var rotationListener: RotationListener? = null
    /**
     * Start and end angles of the latest rotateUI, read later by rotatePalette and
     * switchRotateLock; they keep their old values when a code is none of UP, LEFT_UP or RIGHT_UP.
     */
    private var fromDegree = 0F
    private var toDegree = 0F
    /**
     * Set at the start of rotateUI and cleared ANI_TIME ms later; events that arrive meanwhile are
     * dropped, not queued.
     */
    private var isRotating = false
    /**
     * Starts locked, so by default only the controls turn and the video layout stays put.
     */
    private var isRotateLock = true
    // orientation codes reported by RotationListener: 4 = 0°, 2 = -90°, 6 = 90°
    private var nowOrientation: Int = RotationListener.UP
    /**
     * Orientation of the video layout, changed only in rotateVideoView while unlocked, so it can
     * differ from nowOrientation while locked.
     */
    private var nowVideoOrientation: Int = RotationListener.UP
    /**
     * Main-thread handler shared by the delayed listener start and the lock icon hide timer, so
     * either can be cancelled with removeCallbacks.
     */
    private var handler = Handler(Looper.getMainLooper())


    override fun onCreate() {
        // Shows the icon that matches the initial locked state.
        reInitLockIcon()
    }

    override fun onResume() {
        super.onResume()

        // Removing first keeps repeated resumes from queueing more than one start; the listener is
        // created 100 ms later.
        handler.removeCallbacks(initListenerRunner)
        handler.postDelayed(initListenerRunner, 100)
    }

    private val initListenerRunner: Runnable = Runnable {
        initScreenRotationListener()
    }

    /**
     * Builds a new list on each call. Two of the views live in the DIX2Fragment popup, so the
     * fragment must be a DIX2Fragment with pop set, or the cast or the !! throws.
     */
    private fun rotateViewList(): ArrayList<View> {
        var list = arrayListOf<View>()
        list.add(binding!!.roiPoint)
        list.add(binding!!.roiLine)
        list.add(binding!!.roiRect)
        list.add(binding!!.ivClearRoi)
        list.add(binding!!.ivRoiTemplate)
        list.add((fragment as DIX2Fragment).pop!!.binding.ivSave)
        list.add((fragment as DIX2Fragment).pop!!.binding.ivSel)
        list.add(binding!!.menu1)
        list.add(binding!!.menu2)
        list.add(binding!!.menu3)
        list.add(binding!!.menu4)
        list.add(binding!!.menu5)
        list.add(binding!!.ivSetting)
        list.add(binding!!.ivFuseCtrl)
        list.add(binding!!.tvRatio)
        list.add(binding!!.ivPicture)
        list.add(binding!!.ivAction)
        list.add(binding!!.ivActionPic)
        list.add(binding!!.tempDotAvg)
        list.add(binding!!.tempDotMax)
        list.add(binding!!.tempDotMin)
        list.add(binding!!.tempSameLine)
        list.add(binding!!.ivTemperatureParameter)
        list.add(binding!!.ivTemperatureUnit)
        list.add(binding!!.ivDistanceUnit)
        list.add(binding!!.picModeIr)
        list.add(binding!!.picModeLight)
        list.add(binding!!.picModePip)
        list.add(binding!!.picModeFuse)
        list.add(binding!!.picModeImax)

        return list
    }

    private fun initScreenRotationListener() {

        // The listener takes its context from layoutCenter. NONE events are ignored, and any other
        // value is cast to an Int orientation code.
        rotationListener = RotationListener(
            binding?.layoutCenter?.context,
            object : ICallListener {
                override fun call(data: Any?) {
                    if (data == RotationListener.NONE) return
                    if (!isRotating) {
                        rotateUI(data as Int)
                    }

                }

            })
        rotationListener!!.enable()
    }

    private fun rotateUI(toOrientation: Int) {
        Log.i("DIX2Fragment===>", "nowOrientation=${nowOrientation}, toOrientation=${toOrientation}, nowVideoOrientation=${nowVideoOrientation}")

        // The same orientation leaves nothing to animate, so switchRotateLock's call with
        // nowOrientation also returns here.
        if (nowOrientation == toOrientation) return

        isRotating = true

        // UP maps to 0, LEFT_UP to -90 and RIGHT_UP to 90; for example, LEFT_UP to RIGHT_UP gives
        // -90 to 90, a half turn.
        when (nowOrientation) {
            RotationListener.UP -> {
                fromDegree = 0F
            }
            RotationListener.LEFT_UP -> {
                fromDegree = -90F
            }
            RotationListener.RIGHT_UP -> {
                fromDegree = 90F
            }
        }

        when (toOrientation) {
            RotationListener.UP -> {
                toDegree = 0F
            }
            RotationListener.LEFT_UP -> {
                toDegree = -90F
            }
            RotationListener.RIGHT_UP -> {
                toDegree = 90F
            }
        }

        // Updated before the animations start, so the next event is compared against the new
        // orientation.
        nowOrientation = toOrientation

        Log.i("DIX2Fragment===>", "fromDegree=${fromDegree}, toDegree=${toDegree}")

        for (view in rotateViewList()) {
            rotateView(view, fromDegree, toDegree)
        }


        // Runs only after fromDegree and toDegree are set, because rotatePalette reads those
        // fields.
        rotatePalette()
        // The video's start angle comes from nowVideoOrientation instead of fromDegree, because
        // while locked the video may still be at an older angle.
        var videoFromDegree = 0F
        when (nowVideoOrientation) {
            RotationListener.UP -> {
                videoFromDegree = 0F
            }
            RotationListener.LEFT_UP -> {
                videoFromDegree = -90F
            }
            RotationListener.RIGHT_UP -> {
                videoFromDegree = 90F
            }
        }

        rotateVideoView(videoFromDegree, this.toDegree, toOrientation)

        // Clears isRotating once the animation time has passed, which lets the next orientation
        // event through.
        Handler(Looper.getMainLooper()).postDelayed({
            isRotating = false
        }, ANI_TIME)

    }


    /**
     * Animates over 200 ms with no start delay, from the given start angle to the target angle.
     */
    private fun rotateView(view: View, fromDegree: Float, toDegree: Float) {
        IAnim.rotation(view,200,0,fromDegree,toDegree).start()
    }

    private fun rotateVideoView(fromDegree: Float, toDegree: Float, toOrientation: Int) {

        // The lock icon appears on every rotation, locked or not, and each call restarts its 5 s
        // hide timer.
        binding!!.layoutIvLock.visibility = View.VISIBLE
        handler.removeCallbacks(onDisMissLockIconRunner)
        handler.postDelayed(onDisMissLockIconRunner, 5000)

        if (isRotateLock) return
        if (nowVideoOrientation == toOrientation) return

        // Width and height are swapped only when turning to or from 0 degrees, so a 400 by 300
        // layout becomes 300 by 400; a turn from -90 to 90 keeps the size it already has.
        if (fromDegree == 0f || toDegree == 0f) {
            var layoutParams = binding?.layoutCenter!!.layoutParams

            var width = binding?.layoutCenter!!.width
            layoutParams.width = binding?.layoutCenter!!.height
            layoutParams.height = width

            binding?.layoutCenter!!.layoutParams = layoutParams
        }

        nowVideoOrientation = toOrientation
        // After the turn, the RoiVM and PIPVM scales are re-initialised; both view models must be
        // registered or the !! throws.
        rotateView(binding!!.layoutCenter, fromDegree, toDegree)

        (getVM(RoiVM::class.java)!!).initScale()
        (getVM(PIPVM::class.java)!!).initScale()
    }

    /**
     * Turns the palette items by the latest rotateUI angles, but only when the palette is visible
     * and a PaletteVM exists.
     */
    fun rotatePalette() {
        if (binding?.rvPalette!!.visibility == View.VISIBLE && getVM(
                PaletteVM::class.java
            ) != null
        ) {
            getVM(PaletteVM::class.java)!!.rotateItem(fromDegree, toDegree)
        }
    }

    /**
     * Toggles the lock and refreshes the icon. On unlocking, the video turns from its own angle to
     * toDegree; for example, with the video at UP and the screen at RIGHT_UP it turns from 0 to
     * 90.
     */
    fun switchRotateLock() {
        isRotateLock = !isRotateLock

        reInitLockIcon()
        rotateUI(nowOrientation)
        if (!isRotateLock) {
            val videoFromDegree = when (nowVideoOrientation) {
                RotationListener.LEFT_UP -> -90F
                RotationListener.RIGHT_UP -> 90F
                else -> 0F
            }
            rotateVideoView(videoFromDegree, toDegree, nowOrientation)
        }
    }

    /**
     * Shows the lock icon while locked and the unlock icon otherwise.
     */
    private fun reInitLockIcon() {
        binding!!.ivLock.setImageResource(if(isRotateLock) R.mipmap.ic_lock_rotate_dark else R.mipmap.ic_unlock_rotate_dark)
    }

    /**
     * INVISIBLE, unlike GONE, keeps the icon's space in the layout.
     */
    private val onDisMissLockIconRunner: Runnable = Runnable {

        binding!!.layoutIvLock.visibility = View.INVISIBLE

    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending listener start so it cannot run after stop, then disables and drops
        // the listener.
        handler.removeCallbacks(initListenerRunner)
        rotationListener?.disable()
        rotationListener = null
    }

    override fun onDestroy() {
        super.onDestroy()


    }


}
