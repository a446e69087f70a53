/*
 * Configures an Android Dialog once from a Builder: content, cancel flags, window size, gravity
 * and animation are applied in the private constructor, and build is the only way to create one.
 * show and dismiss are overridden to act only when the showing state calls for it, and dismiss
 * swallows exceptions.
 */
package com.ir.component.ui.dialog.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

class BaseDialog private constructor(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    private constructor(builder: Builder) : this(builder.mContext, builder.themeResId) {
        // A View given to the builder takes precedence over layoutResId.
        if (builder.contentView != null) {
            setContentView(builder.contentView!!)
        } else {
            setContentView(builder.layoutResId)
        }
        setCancelable(builder.cancelable)
        // On Android's Dialog, setCanceledOnTouchOutside(true) also turns cancelable on, so
        // canceledOnTouchOutside true overrides cancelable false.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        val layoutParams = this.window?.attributes
        if (layoutParams != null) {
            // Without the full-width or full-height flags, the theme's window size is kept.
            if (builder.isFullWidth) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (builder.isFullHeight) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // A type outside the five constants leaves the gravity as the window already had it.
            when (builder.type) {
                TYPE_CENTER -> layoutParams.gravity = Gravity.CENTER
                TYPE_BOTTOM -> layoutParams.gravity = Gravity.BOTTOM
                TYPE_TOP -> layoutParams.gravity = Gravity.TOP
                TYPE_RIGHT -> layoutParams.gravity = Gravity.RIGHT
                TYPE_LEFT -> layoutParams.gravity = Gravity.LEFT
            }

            // Writing the attributes back is what makes the window pick up the edited size and
            // gravity.
            window?.attributes = layoutParams
        }
        // Zero means no animation was chosen, so the theme's window animation stays.
        if (builder.windowAnimations != 0) {
            this.window?.setWindowAnimations(builder.windowAnimations)
        }
    }

    override fun show() {
        if (!isShowing) {
            super.show()
        }
    }

    override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * The defaults leave size and animation to the theme, center the dialog and allow cancelling;
     * every setter returns the builder for chaining.
     */
    class Builder constructor(val mContext: Context, val themeResId: Int) {
        var layoutResId = 0
        var contentView: View? = null
            private set
        var isFullWidth = false
        var cancelable = true
        var canceledOnTouchOutside = true
        var isFullHeight = false
        var type = TYPE_CENTER
        var windowAnimations = 0


        fun setContentView(layoutResId: Int): Builder {
            this.layoutResId = layoutResId
            return this
        }

        fun setContentView(contentView: View): Builder {
            this.contentView = contentView
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun isFullWidth(isFullWidth: Boolean): Builder {
            this.isFullWidth = isFullWidth
            return this
        }

        fun isFullHeight(isFullHeight: Boolean): Builder {
            this.isFullHeight = isFullHeight
            return this
        }

        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        fun windowAnimations(windowAnimations: Int): Builder {
            this.windowAnimations = windowAnimations
            return this
        }


        fun build(): BaseDialog {
            return BaseDialog(this)
        }
    }



    /**
     * Values accepted by Builder.type, mapped to window gravity in the constructor.
     */
    companion object {
        const val TYPE_CENTER = 0
        const val TYPE_BOTTOM = 1
        const val TYPE_TOP = 2
        const val TYPE_RIGHT = 3
        const val TYPE_LEFT = 4
    }
}
