/*
 * Writes camera images into an existing file as a JPEG, and can add binary infrared data after the
 * image so that one file holds both. saveDCFile appends a header built by IRHeader and then the
 * raw IR bytes. saveIRFile appends the serialised IRData record, with its offset set to the JPEG
 * length. saveJPGFile writes the JPEG alone. Each method returns false instead of throwing when
 * the provider is null (or the bitmap, for saveJPGFile), when the file does not already exist, or
 * when an IOException occurs.
 */
package com.ir.inf.save;

import android.graphics.Bitmap;

import com.ir.inf.core.IIRData;
import com.ir.inf.core.IRData;
import com.ir.inf.core.IRHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InfFileSaveImp implements IInfFileSave {
    @Override
    public boolean saveDCFile(File file, Bitmap rgbBitmap, InfDataProvider provider) {
        if (provider == null) {
            return false;
        }
        // The file is never created here, so callers must create it first or nothing is written.
        if (!file.exists()) {
            return false;
        }
        InfDataHeaderSave infHeader = IRHeader.build();
        FileOutputStream fos = null;
        try {
            // Opening without append truncates any earlier content, so the JPEG always starts at
            // byte 0.
            fos = new FileOutputStream(file, false);
            rgbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Closing here pushes every compressed byte to the file before it is reopened.
            fos.close();
            // Reopen in append mode to place the header and raw IR data after the JPEG
            fos = new FileOutputStream(file, true);
            // getInfData is called once for the header and again for the raw bytes, so both should
            // describe the same frame.
            fos.write(infHeader.save(provider.getInfData()));
            fos.write(provider.getInfData().originalIrData);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // If reopening failed, fos still refers to the first stream, which is already closed,
            // and closing it again does nothing.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public boolean saveIRFile(File file, Bitmap yuvBitmap, InfDataProvider provider) {
        if (provider == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        IIRData irData = IRData.build(provider.getInfData());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, false);
            yuvBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // IR data starts right after the JPEG bytes
            irData.setIRDataOffset((int) file.length());
            fos = new FileOutputStream(file, true);
            fos.write(irData.toSource());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public boolean saveJPGFile(File file, Bitmap rgbBitmap) {
        if (rgbBitmap == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, false);
            rgbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
