/*
 * Returns a list of strings for a given figure.
 */
package com.ir.drawlib.interfaces;

import com.ir.drawlib.figure.IAbsFigure;

import java.util.List;

public interface InfoProvider {

   List<String> getInfoList(IAbsFigure absFigure);
}
