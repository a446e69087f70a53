/*
 * Declares a file-private Animation.AnimationListener whose start, end and repeat callbacks do
 * nothing.
 */
package com.mc.tas.base.vm.ix

import android.view.animation.Animation

private class RotateViewAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
