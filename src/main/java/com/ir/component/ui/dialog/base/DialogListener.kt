/*
 * Declares a single-callback listener that receives one untyped, nullable value.
 */
package com.ir.component.ui.dialog.base

interface DialogListener {
    fun onCall(obj: Any?)
}
