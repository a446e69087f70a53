/*
 * Wraps an IRHeaderCore and turns its stored integers into real values: most are divided by 10000,
 * the temperature width limits by 10, and temperatures go from Kelvin to Celsius. build(byte[])
 * makes, parses and attaches a core. build() returns an empty instance for save. save does the
 * reverse scaling from InfData and returns the core's bytes. Getters need a core attached first,
 * through parser or save.
 */
package com.ir.inf.core;

import com.ir.inf.ConvertUtils;
import com.ir.inf.InfData;
import com.ir.inf.enums.TempUnit;
import com.ir.inf.save.InfDataHeaderSave;

public class IRHeader implements IIRHeader, InfDataHeaderSave {
    /**
     * Set by parser, and replaced by a new core on each save.
     */
    private IRHeaderCore headerCore;

    public static IIRHeader build(byte[] dataSource) {
        // The core is created from the bytes and then parsed from the same bytes before it is
        // attached.
        IRHeaderCore core = IRHeaderCoreImp.build(dataSource);
        core.parser(dataSource);
        IIRHeader header = new IRHeader();
        header.parser(core);
        return header;
    }

    public static InfDataHeaderSave build() {
        return new IRHeader();
    }

    private IRHeader() {
    }

    @Override
    public short getHeaderLength() {
        return headerCore.getHeaderLength();
    }

    @Override
    public byte[] getHeaderEndTag() {
        // Returns the core's start bytes; save sets start and end to the same headerEndTag.
        return headerCore.getStart();
    }

    @Override
    public int getIRSize() {
        // Worked out from width and height rather than read from the core's stored IR size.
        return getWidth() * getHeight();
    }

    @Override
    public short getWidth() {
        return headerCore.getWidth();
    }

    @Override
    public short getHeight() {
        return headerCore.getHeight();
    }

    @Override
    public byte getIRUnitSize() {
        return headerCore.getIRUnitSize();
    }

    @Override
    public byte getTempUnitSize() {
        return headerCore.getTempUnitSize();
    }

    @Override
    public int getLightSize() {
        return getLightWidth() * getLightHeight();
    }

    @Override
    public short getLightWidth() {
        return headerCore.getLightWidth();
    }

    @Override
    public short getLightHeight() {
        return headerCore.getLightHeight();
    }

    @Override
    public float getEmissity() {
        // Stored times 10000, e.g. 9500 gives 0.95.
        return headerCore.getEmissity() / 10000.0f;
    }

    @Override
    public float getReflectTemp() {
        // Stored as Kelvin times 10000, e.g. 2981500 gives 298.15 K, about 25 °C.
        return ConvertUtils.convertByTempUnit(headerCore.getReflectTemp() / 10000.0f, TempUnit.K, TempUnit.C);
    }

    @Override
    public float getAtmoTemp() {
        return ConvertUtils.convertByTempUnit(headerCore.getAtmoTemp() / 10000.0f, TempUnit.K, TempUnit.C);
    }

    @Override
    public float getDistance() {
        return headerCore.getDistance() / 10000.0f;
    }

    @Override
    public float getHumidity() {
        return headerCore.getHumidity() / 10000.0f;
    }

    @Override
    public float getAtmoPermeability() {
        return headerCore.getAtmoPermeability() / 10000.0f;
    }

    @Override
    public int getK0() {
        // Integer division drops any fraction, e.g. 15000 gives 1; save multiplies by 10000, so
        // only whole values survive a round trip.
        return headerCore.getK0() / 10000;
    }

    @Override
    public int getB0() {
        return headerCore.getB0() / 10000;
    }

    @Override
    public int getK1() {
        return headerCore.getK1() / 10000;
    }

    @Override
    public int getB1() {
        return headerCore.getB1() / 10000;
    }

    @Override
    public byte getPaletteIndex() {
        return headerCore.getPaletteIndex();
    }

    @Override
    public byte isPointTempON() {
        return headerCore.isPointTempON();
    }

    @Override
    public byte getViewMode() {
        return headerCore.getViewMode();
    }

    @Override
    public byte getTempUnit() {
        return headerCore.getTempUnit();
    }

    @Override
    public byte getTempRange() {
        return headerCore.getTempRange();
    }

    @Override
    public float getTempWidthParamHigh() {
        // Stored in tenths of a Kelvin, e.g. 3231 gives 323.1 K, about 50 °C.
        return ConvertUtils.convertByTempUnit(headerCore.getTempWidthParamHigh() / 10.0f, TempUnit.K, TempUnit.C);
    }

    @Override
    public float getTempWidthParamLow() {
        return ConvertUtils.convertByTempUnit(headerCore.getTempWidthParamLow() / 10.0f, TempUnit.K, TempUnit.C);
    }

    @Override
    public long getRoiAddress() {
        return headerCore.getRoiAddress();
    }

    @Override
    public boolean parser(IRHeaderCore core) {
        headerCore = core;
        return headerCore != null;
    }

    @Override
    public byte[] save(InfData data) {
        // Builds a fresh core each time, dropping any core attached earlier.
        headerCore = IRHeaderCoreImp.build();
        headerCore.setStart(data.headerEndTag);
        headerCore.setWidth((short) data.width);
        headerCore.setHeight((short) data.height);
        headerCore.setIRSize(data.width * data.height);
        headerCore.setIRUnitSize(data.irUnitSize);
        headerCore.setTempUnitSize(data.tempUnitSize);
        headerCore.setWidth((short) data.width);
        headerCore.setLightWidth((short) data.lightWidth);
        headerCore.setLightHeight((short) data.lightHeight);
        headerCore.setLightSize(data.lightWidth * data.lightHeight);
        // Scaled values are cut toward zero by the int cast.
        headerCore.setEmissity((int) (data.emissity * 10000.0f));
        headerCore.setReflectTemp((int) (ConvertUtils.convertByTempUnit(data.reflectTemp, TempUnit.C, TempUnit.K) * 10000.0f));
        headerCore.setAtmoTemp((int) (ConvertUtils.convertByTempUnit(data.atmTemp, TempUnit.C, TempUnit.K) * 10000.0f));
        headerCore.setDistance((int) (data.distance * 10000.0f));
        headerCore.setHumidity((int) (data.humidity * 10000.0f));
        headerCore.setAtmoPermeability((int) (data.atmPrem * 10000.0f));
        // Multiplying by 10000 overflows int once a value goes above 214748.
        headerCore.setK0(data.K0 * 10000);
        headerCore.setB0(data.B0 * 10000);
        headerCore.setK1(data.K1 * 10000);
        headerCore.setB1(data.B1 * 10000);
        headerCore.setPaletteIndex(data.paletteIndex);
        headerCore.setPointTempON(data.isPointTempON);
        headerCore.setViewMode(data.viewMode);
        headerCore.setTempUnit(data.tempUnit);
        headerCore.setTempRange(data.tempRange);
        // Celsius goes to Kelvin, then times 10 and narrowed to short, e.g. 50 °C becomes 323.15 K
        // and is stored as 3231.
        headerCore.setTempWidthParamHigh((short) (int) (ConvertUtils.convertByTempUnit(data.tempWidthParamHigh, TempUnit.C, TempUnit.K) * 10.0f));
        headerCore.setTempWidthParamLow((short) (int) (ConvertUtils.convertByTempUnit(data.tempWidthParamLow, TempUnit.C, TempUnit.K) * 10.0f));
        headerCore.setEnd(data.headerEndTag);
        // The core's serialized bytes are the header this call returns.
        return headerCore.toSource();
    }
}
