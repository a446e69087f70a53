/*
 * Loads a dc/ir file pair, or a lone IR file, into the bitmaps, data info, header and raw IR bytes
 * that the getters return. load(File[]) picks a path from DCFile.load's result. With 0, the new dc
 * layout gives the header and raw data, and the ir file gives the image and data info. With -1,
 * both files are re-read with the old-format loaders, and the ir file supplies the header and raw
 * data. Fields from an earlier load stay until a later load overwrites them.
 */
package com.ir.inf.load;

import android.graphics.Bitmap;

import com.ir.inf.core.IIRData;
import com.ir.inf.core.IIRHeader;
import com.ir.inf.util.InfUtil;

import java.io.File;

/**
 * Inf数据读取
 */
public class InfFile implements IInfFile {
    private Bitmap lightBitmap;
    private Bitmap irBitmap;
    private IIRData irData;
    private IIRHeader iRHeader;
    private byte[] irBytes;

    @Override
    public Bitmap getLightBitmap() {
        return lightBitmap;
    }

    @Override
    public Bitmap getIrBitmap() {
        return irBitmap;
    }

    @Override
    public IIRData getIRData() {
        return irData;
    }

    @Override
    public IIRHeader getHeader() {
        return iRHeader;
    }

    @Override
    public byte[] getIrByte() {
        return irBytes;
    }

    @Override
    public boolean load(File[] files) {
        // files[0] is read as the dc file and files[1] as the ir file, only after
        // InfUtil.checkInfFileSimple passes.
        boolean checkInfFileSimple = InfUtil.checkInfFileSimple(files);
        //数据检查通过
        if (checkInfFileSimple) {
            DCFile dcFile = new DCFile();
            int dcLoadResult = dcFile.load(files[0]);
            if (dcLoadResult == 0) {
                //新结构dc文件
                IRFile irFile = new IRFile();
                irFile.load(files[1]);
                lightBitmap = dcFile.getLightBitmap();
                irBitmap = irFile.getBitmap();
                irData = irFile.getIRData();
                iRHeader = dcFile.getHeader();
                irBytes = dcFile.getIrByte();
            } else if (dcLoadResult == -1) {
                //旧版本
                OldDCFile dcLoadFile = new OldDCFile();
                dcLoadFile.load(files[0]);
                OldIRFile irLoadFile = new OldIRFile();
                irLoadFile.load(files[1]);
                lightBitmap = dcLoadFile.getLightBitmap();
                irBitmap = irLoadFile.getBitmap();
                irData = irLoadFile.getIRData();
                iRHeader = irLoadFile.getHeader();
                irBytes = irLoadFile.getIrByte();
            } else if (dcLoadResult == -2) {
                //失败
                return false;
            }
        }
        // When the check fails, false is returned and no field is touched.
        return checkInfFileSimple;
    }

    @Override
    public boolean loadSimpleIRFile(File file) {
        if (file == null || !file.exists())
            return false;
        OldIRFile irLoadFile = new OldIRFile();
        // Only 0 and -1 count as success; -2 returns false.
        int irLoadResult = irLoadFile.load(file);
        if (irLoadResult == 0) {
            //成功
            irBitmap = irLoadFile.getBitmap();
            irData = irLoadFile.getIRData();
            iRHeader = irLoadFile.getHeader();
            irBytes = irLoadFile.getIrByte();
            return true;
        } else if (irLoadResult == -1) {
            //无文件头，由温度数据生成ir图像数据
            irBitmap = irLoadFile.getBitmap();
            irData = irLoadFile.getIRData();
            iRHeader = irLoadFile.getHeader();
            // Without a header there are no raw bytes, so they are made from the temperature data
            // with InfUtil.tempsToY; when data info is null, irBytes keeps its earlier value.
            if (irData != null)
                irBytes =
                        InfUtil.tempsToY(irData.getWidth(), irData.getHeight(),
                                irData.getTemp());
            return true;
        }
        return false;
    }
}
