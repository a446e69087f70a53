/*
 * Holds one thermal capture in memory (header settings, per-pixel temperatures, raw infrared
 * bytes, visible and infrared bitmaps, and description and location metadata) and moves it between
 * files and memory. Each of the three static loaders parses with a reader object, copies header
 * values first and then lets the IR data block overwrite the fields both provide, attaches
 * bitmaps, hands the result to descInfo through syncDescInfo(0), and passes it to
 * LoadCompleteHandle before returning it. The save methods check the file names, run
 * syncDescInfo(1) so descInfo reflects the current fields, and write through InfFileSaveImp with a
 * supplier that returns this instance. clone builds a detached copy.
 */
package com.ir.inf;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.ir.inf.bean.DescInfo;
import com.ir.inf.load.IInfFile;
import com.ir.inf.load.IRGFile;
import com.ir.inf.load.InfFile;
import com.ir.inf.load.LoadCompleteHandle;
import com.ir.inf.save.IInfFileSave;
import com.ir.inf.save.InfFileSaveImp;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Serializable, but the two bitmaps are transient, so Java serialization skips them and they are
 * null in a deserialized instance until set again.
 */
public class InfData implements Serializable {
    public byte[] headerEndTag;
    /**
     * Every loader fills this and irData from the same getIrByte() source; whether they share one
     * array depends on what that getter returns.
     */
    public byte[] originalIrData;
    public byte[] irData;
    public float[] temp;
    /**
     * Left null by loadSimpleIRFile, and by the other loaders when their reader has no visible
     * image.
     */
    public transient Bitmap lightBitmap;
    public transient Bitmap irBitmap;
    public int width;
    public int height;
    public int lightWidth;
    public int lightHeight;
    public int altitude;
    /**
     * The defaults here and below stay in place when a loader finds no header and no IR data
     * block, for example on an IRG file without a header.
     */
    public float emissity = 1.0f;
    public float atmTemp = 25.0f;
    public float atmPrem = 1.0f;
    public float humidity = 1.0f;
    public float distance = 4.0f;
    public float reflectTemp = 25.0f;
    public byte tempUnit = 0;
    public byte tempRange = 0;
    public byte paletteIndex;
    public byte viewMode = 0;
    public int K0 = 0;
    public int B0 = 10000;
    public int K1 = 0;
    public int B1 = 0;
    public byte isPointTempON;
    public float tempWidthParamHigh;
    public float tempWidthParamLow;
    /**
     * clone assigns this array by reference, so a copy and its source share one fileVersion array.
     */
    public byte[] fileVersion = new byte[] {0x1, 0x0};

    public byte irUnitSize = 0x1;
    public byte tempUnitSize = 0x1;

    public String sn;
    public DescInfo descInfo;
    public String time;
    public double latitude;
    public double longitude;

    public byte len;
    public String productor = "";
    public String type = "";

    /**
     * Private, so instances come only from create, clone or the static loaders.
     */
    private InfData() {

    }

    public static InfData create() {
        return new InfData();
    }

    /**
     * Returns null for a null source. Primitives and strings are assigned directly, descInfo goes
     * through its own copy(), and the arrays and bitmaps are duplicated, so editing the copy's
     * pixels or temperatures leaves the source untouched.
     */
    public static InfData clone(InfData source) {
        if (source == null) {
            return null;
        }
        InfData target = new InfData();
        target.width = source.width;
        target.height = source.height;
        target.lightWidth = source.lightWidth;
        target.lightHeight = source.lightHeight;
        target.emissity = source.emissity;
        target.atmTemp = source.atmTemp;
        target.atmPrem = source.atmPrem;
        target.humidity = source.humidity;
        target.reflectTemp = source.reflectTemp;
        target.distance = source.distance;
        target.tempUnit = source.tempUnit;
        target.tempRange = source.tempRange;
        target.paletteIndex = source.paletteIndex;
        target.sn = source.sn;
        target.descInfo = source.descInfo != null ? source.descInfo.copy() : null;
        target.time = source.time;
        target.latitude = source.latitude;
        target.longitude = source.longitude;
        target.altitude = source.altitude;
        target.fileVersion = source.fileVersion;
        target.productor = source.productor;
        target.len = source.len;
        target.type = source.type;

        target.viewMode = source.viewMode;
        target.K0 = source.K0;
        target.K1 = source.K1;
        target.B0 = source.B0;
        target.B1 = source.B1;
        target.irUnitSize = source.irUnitSize;
        target.tempUnitSize = source.tempUnitSize;
        target.isPointTempON = source.isPointTempON;
        target.tempWidthParamHigh = source.tempWidthParamHigh;
        target.tempWidthParamLow = source.tempWidthParamLow;

        if (source.headerEndTag != null) {
            target.headerEndTag = Arrays.copyOf(source.headerEndTag, source.headerEndTag.length);
        }
        if (source.temp != null) {
            target.temp = Arrays.copyOf(source.temp, source.temp.length);
        }
        if (source.irData != null) {
            target.irData = Arrays.copyOf(source.irData, source.irData.length);

            target.originalIrData = Arrays.copyOf(source.irData, source.irData.length);
        }
        if (source.lightBitmap != null) {
            // copy(..., true) asks for a mutable ARGB_8888 bitmap, so the copy can be drawn on
            // even if the source bitmap was immutable.
            target.lightBitmap = source.lightBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (source.irBitmap != null) {
            target.irBitmap = source.irBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return target;
    }

    /**
     * Returns null when InfFile.load reports failure. Header values are read first and the IR data
     * block then overwrites width, height, emissity, atmTemp, humidity, reflectTemp and distance.
     * For example, header width 256 and IR data width 160 yield 160. atmPrem, the palette and the
     * calibration values come only from the header.
     */
    public static InfData load(File[] file) {
        IInfFile iInfFile = new InfFile();
        if (iInfFile.load(file)) {
            InfData data = new InfData();

            if (iInfFile.getHeader() != null) {
                data.headerEndTag = iInfFile.getHeader().getHeaderEndTag();
                data.width = iInfFile.getHeader().getWidth();
                data.height = iInfFile.getHeader().getHeight();
                data.lightWidth = iInfFile.getHeader().getLightWidth();
                data.lightHeight = iInfFile.getHeader().getLightHeight();
                data.emissity = iInfFile.getHeader().getEmissity();
                data.atmTemp = iInfFile.getHeader().getAtmoTemp();
                data.atmPrem = iInfFile.getHeader().getAtmoPermeability();
                data.humidity = iInfFile.getHeader().getHumidity();
                data.reflectTemp = iInfFile.getHeader().getReflectTemp();
                data.distance = iInfFile.getHeader().getDistance();
                data.tempUnit = iInfFile.getHeader().getTempUnit();
                data.tempRange = iInfFile.getHeader().getTempRange();
                data.paletteIndex = iInfFile.getHeader().getPaletteIndex();

                data.viewMode = iInfFile.getHeader().getViewMode();
                data.K0 = iInfFile.getHeader().getK0();
                data.K1 = iInfFile.getHeader().getK1();
                data.B0 = iInfFile.getHeader().getB0();
                data.B1 = iInfFile.getHeader().getB1();
                data.irUnitSize = iInfFile.getHeader().getIRUnitSize();
                data.tempUnitSize = iInfFile.getHeader().getTempUnitSize();
                data.isPointTempON = iInfFile.getHeader().isPointTempON();
                data.tempWidthParamHigh = iInfFile.getHeader().getTempWidthParamHigh();
                data.tempWidthParamLow = iInfFile.getHeader().getTempWidthParamLow();
            }

            // The IR data block wins over the header for the fields both supply, because it is
            // applied second.
            if (iInfFile.getIRData() != null) {
                data.width = iInfFile.getIRData().getWidth();
                data.height = iInfFile.getIRData().getHeight();
                data.emissity = iInfFile.getIRData().getEmiss();
                data.atmTemp = iInfFile.getIRData().getAtmoTemp();
                data.humidity = iInfFile.getIRData().getHumidity();
                data.reflectTemp = iInfFile.getIRData().getReflectTemp();
                data.distance = iInfFile.getIRData().getDistance();
                data.sn = iInfFile.getIRData().getSN();
                data.descInfo = iInfFile.getIRData().getDescription();
                data.time = iInfFile.getIRData().getTime();
                data.temp = iInfFile.getIRData().getTemp();
                data.latitude = iInfFile.getIRData().getLatitude();
                data.longitude = iInfFile.getIRData().getLongitude();
                data.altitude = iInfFile.getIRData().getAltitude();

                data.fileVersion = iInfFile.getIRData().getFileVersion();
                data.productor = iInfFile.getIRData().getProductor();
                data.len = iInfFile.getIRData().getLen();
                data.type = iInfFile.getIRData().getType();
            }

            // Both fields are set from separate getIrByte() calls; if the block is absent, both
            // keep null.
            if (iInfFile.getIrByte() != null) {
                data.originalIrData = iInfFile.getIrByte();
                data.irData = iInfFile.getIrByte();
            }
            // Assigned without null checks, so a missing image leaves the field null rather than
            // failing the load.
            data.lightBitmap = iInfFile.getLightBitmap();
            data.irBitmap = iInfFile.getIrBitmap();

            // Has an effect only when the IR data block supplied a description; otherwise descInfo
            // is null and the call returns at once.
            data.syncDescInfo(0);

            // The handler runs before the instance is returned, so the caller receives data after
            // any changes the handler makes.
            onLoadComplete(data);
            return data;
        }
        return null;
    }

    /**
     * Single hook shared by all three loaders, so post-load handling lives in one place.
     */
    private static void onLoadComplete(InfData data) {

        LoadCompleteHandle.handle(data);
    }

    /**
     * Same copy order as load but for one file; only the IR bitmap is taken, so lightBitmap stays
     * null.
     */
    public static InfData loadSimpleIRFile(File file) {
        IInfFile iInfFile = new InfFile();
        if (iInfFile.loadSimpleIRFile(file)) {
            InfData data = new InfData();

            if (iInfFile.getHeader() != null) {
                data.headerEndTag = iInfFile.getHeader().getHeaderEndTag();
                data.width = iInfFile.getHeader().getWidth();
                data.height = iInfFile.getHeader().getHeight();
                data.lightWidth = iInfFile.getHeader().getLightWidth();
                data.lightHeight = iInfFile.getHeader().getLightHeight();
                data.emissity = iInfFile.getHeader().getEmissity();
                data.atmTemp = iInfFile.getHeader().getAtmoTemp();
                data.atmPrem = iInfFile.getHeader().getAtmoPermeability();
                data.humidity = iInfFile.getHeader().getHumidity();
                data.reflectTemp = iInfFile.getHeader().getReflectTemp();
                data.distance = iInfFile.getHeader().getDistance();
                data.tempUnit = iInfFile.getHeader().getTempUnit();
                data.tempRange = iInfFile.getHeader().getTempRange();
                data.paletteIndex = iInfFile.getHeader().getPaletteIndex();
                data.viewMode = iInfFile.getHeader().getViewMode();
                data.K0 = iInfFile.getHeader().getK0();
                data.K1 = iInfFile.getHeader().getK1();
                data.B0 = iInfFile.getHeader().getB0();
                data.B1 = iInfFile.getHeader().getB1();
                data.irUnitSize = iInfFile.getHeader().getIRUnitSize();
                data.tempUnitSize = iInfFile.getHeader().getTempUnitSize();
                data.isPointTempON = iInfFile.getHeader().isPointTempON();
                data.tempWidthParamHigh = iInfFile.getHeader().getTempWidthParamHigh();
                data.tempWidthParamLow = iInfFile.getHeader().getTempWidthParamLow();
            }

            if (iInfFile.getIRData() != null) {
                data.width = iInfFile.getIRData().getWidth();
                data.height = iInfFile.getIRData().getHeight();
                data.emissity = iInfFile.getIRData().getEmiss();
                data.atmTemp = iInfFile.getIRData().getAtmoTemp();
                data.humidity = iInfFile.getIRData().getHumidity();
                data.reflectTemp = iInfFile.getIRData().getReflectTemp();
                data.distance = iInfFile.getIRData().getDistance();
                data.sn = iInfFile.getIRData().getSN();
                data.descInfo = iInfFile.getIRData().getDescription();
                data.time = iInfFile.getIRData().getTime();
                data.temp = iInfFile.getIRData().getTemp();
                data.latitude = iInfFile.getIRData().getLatitude();
                data.longitude = iInfFile.getIRData().getLongitude();
                data.altitude = iInfFile.getIRData().getAltitude();

                data.fileVersion = iInfFile.getIRData().getFileVersion();
                data.productor = iInfFile.getIRData().getProductor();
                data.len = iInfFile.getIRData().getLen();
                data.type = iInfFile.getIRData().getType();
            }
            if (iInfFile.getIrByte() != null) {
                data.originalIrData = iInfFile.getIrByte();
                data.irData = iInfFile.getIrByte();
            }
            data.irBitmap = iInfFile.getIrBitmap();
            // Same post-load path as load: descInfo sync first, then the completion handler.
            data.syncDescInfo(0);
            onLoadComplete(data);
            return data;
        }

        return null;
    }


    /**
     * Returns null if either file is null or missing, before any parsing. IRGFile.load signals
     * success with 0, unlike InfFile's boolean. No IR data block is read here, so sn, time,
     * location, productor and fileVersion keep their defaults.
     */
    public static InfData loadIRGFile(File irgFile, File jpgFile) {
        if (irgFile == null || !irgFile.exists() || jpgFile == null || !jpgFile.exists()) {
            return null;
        }
        IRGFile irgFile1 = new IRGFile();
        if (irgFile1.load(irgFile) == 0) {
            InfData data = new InfData();

            if (irgFile1.getHeader() != null) {
                data.headerEndTag = irgFile1.getHeader().getHeaderEndTag();
                data.width = irgFile1.getHeader().getWidth();
                data.height = irgFile1.getHeader().getHeight();
                data.lightWidth = irgFile1.getHeader().getLightWidth();
                data.lightHeight = irgFile1.getHeader().getLightHeight();
                data.emissity = irgFile1.getHeader().getEmissity();
                data.atmTemp = irgFile1.getHeader().getAtmoTemp();
                data.atmPrem = irgFile1.getHeader().getAtmoPermeability();
                data.humidity = irgFile1.getHeader().getHumidity();
                data.reflectTemp = irgFile1.getHeader().getReflectTemp();
                data.distance = irgFile1.getHeader().getDistance();
                data.tempUnit = irgFile1.getHeader().getTempUnit();
                data.tempRange = irgFile1.getHeader().getTempRange();
                data.paletteIndex = irgFile1.getHeader().getPaletteIndex();

                data.viewMode = irgFile1.getHeader().getViewMode();
                data.K0 = irgFile1.getHeader().getK0();
                data.K1 = irgFile1.getHeader().getK1();
                data.B0 = irgFile1.getHeader().getB0();
                data.B1 = irgFile1.getHeader().getB1();
                data.irUnitSize = irgFile1.getHeader().getIRUnitSize();
                data.tempUnitSize = irgFile1.getHeader().getTempUnitSize();
                data.isPointTempON = irgFile1.getHeader().isPointTempON();
                data.tempWidthParamHigh = irgFile1.getHeader().getTempWidthParamHigh();
                data.tempWidthParamLow = irgFile1.getHeader().getTempWidthParamLow();
            }

            // Temperatures come from geTemp() only when non-null; otherwise temp stays null.
            if (irgFile1.geTemp() != null) {
                data.temp = irgFile1.geTemp();
            }
            // descInfo is created only for a non-empty ROI list, so with no ROIs the later
            // syncDescInfo(0) does nothing and descInfo stays null.
            if (irgFile1.getROI() != null && irgFile1.getROI().size() > 0) {
                data.descInfo = new DescInfo();
                data.descInfo.roi = irgFile1.getROI();
            }
            if (irgFile1.getIrByte() != null) {
                data.originalIrData = irgFile1.getIrByte();
                data.irData = irgFile1.getIrByte();
            }
            data.lightBitmap = irgFile1.getLightBitmap();
            // The infrared bitmap is decoded from the separate JPEG file, not from the IRG file.
            data.irBitmap = ImageUtils.getBitmap(jpgFile);

            data.syncDescInfo(0);

            onLoadComplete(data);
            return data;
        }

        return null;

    }

    /**
     * Writes nothing and returns false unless both files already exist and their paths end exactly
     * in "-DC.jpg" and "-IR.jpg"; the check is case-sensitive, so "photo-ir.jpg" is rejected. Both
     * writes are attempted even if the first fails, and the result is their AND: DC true and IR
     * false give false.
     */
    public boolean save(File lightFile, File irFile) {
        if (lightFile.exists() && lightFile.getAbsolutePath().endsWith("-DC.jpg")) {
            if (irFile.exists() && irFile.getAbsolutePath().endsWith("-IR.jpg")) {
                // Must run before either write so descInfo holds the current field values when the
                // saver reads this instance.
                syncDescInfo(1);
                boolean success = true;
                IInfFileSave iInfFileSave = new InfFileSaveImp();
                // The supplier returns this live instance, so the saver sees the field values at
                // the moment it calls get().
                boolean dcSave = iInfFileSave.saveDCFile(lightFile, lightBitmap, () -> this);
                success &= dcSave;
                boolean irSave = iInfFileSave.saveIRFile(irFile, irBitmap, () -> this);
                success &= irSave;

                return success;
            }
        }
        return false;
    }

    /**
     * IR-only counterpart of save with the same existence and "-IR.jpg" suffix rule; the visible
     * image is not written.
     */
    public boolean saveSimpleIR(File irFile) {
        if (irFile.exists() && irFile.getAbsolutePath().endsWith("-IR.jpg")) {
            syncDescInfo(1);
            IInfFileSave iInfFileSave = new InfFileSaveImp();
            return iInfFileSave.saveIRFile(irFile, irBitmap, () -> this);
        }
        return false;
    }

    // type 0: after loading, 1: before saving
    private void syncDescInfo(int type) {
        // Any type other than 0 or 1 does nothing.
        if (type == 0) {
            if (descInfo == null) {
                return;
            }

            // This instance is passed in so descInfo can read from or update the loaded fields; a
            // null descInfo is skipped above, so loading never creates one.
            descInfo.loadSyncInfData(this);
        } else if (type == 1) {
            if (descInfo == null) {
                // Before saving, descInfo is created when absent, so after this branch it is never
                // null and stays attached to the instance.
                descInfo = new DescInfo();
            }
            descInfo.saveSyncInfData(this);
        }
    }

}
