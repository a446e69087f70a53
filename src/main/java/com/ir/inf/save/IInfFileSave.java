/*
 * Declares the three ways a captured frame can be saved: as an IR file, a DC file or a plain JPEG.
 */
package com.ir.inf.save;

import android.graphics.Bitmap;

import java.io.File;

public interface IInfFileSave {

    boolean saveIRFile(File file, Bitmap rgbBitmap, InfDataProvider infData);

    boolean saveDCFile(File file, Bitmap yuvBitmap, InfDataProvider infData);

    boolean saveJPGFile(File file, Bitmap rgbBitmap);
}
