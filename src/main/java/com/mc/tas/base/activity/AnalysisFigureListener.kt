/*
 * Logs figure creation, moves, changes and selection, and makes each new figure movable but not
 * changeable.
 */
package com.mc.tas.base.activity

import android.util.Log
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.interfaces.impl.FigureListener

class AnalysisFigureListener : FigureListener() {
    override fun onCreate(figure: IAbsFigure?) {
        Log.d("FigureListener", "图形创建：$figure")
        // The !! throws if onCreate receives a null figure; the other callbacks accept null and
        // only log it.
        figure!!.config.canMove = true
        figure.config.canChange = false
    }

    override fun onMoveComplete(figure: IAbsFigure?) {
        Log.d("FigureListener", "图形移动：$figure")
    }

    override fun onChangeComplete(figure: IAbsFigure?) {
        Log.d("FigureListener", "图形改变：$figure")
    }

    override fun onSelect(figure: IAbsFigure?, select: Boolean) {
        Log.d("FigureListener", "图形选中：$figure")
    }

}
