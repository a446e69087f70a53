/*
 * Header values of an IR file as real-world numbers: sizes, measurement settings, calibration
 * factors and display options. IRHeader fills them from an IRHeaderCore handed to parser.
 */
package com.ir.inf.core;

public interface IIRHeader {

    byte[] getHeaderEndTag();

    short getHeaderLength();

    short getHeight();

    int getIRSize();

    short getWidth();

    byte getIRUnitSize();

    byte getTempUnitSize();

    int getLightSize();

    short getLightWidth();

    short getLightHeight();

    float getEmissity();

    float getReflectTemp();

    float getAtmoTemp();

    float getDistance();

    float getHumidity();

    float getAtmoPermeability();

    int getK0();

    int getB0();

    int getK1();

    int getB1();

    byte getPaletteIndex();

    /*
     *point image
     * */

    byte isPointTempON();

    /*
     *  ViewMode
     * */

    byte getViewMode();

    byte getTempUnit();

    byte getTempRange();

    float getTempWidthParamHigh();

    float getTempWidthParamLow();

    long getRoiAddress();

    /**
     * Attaches an already-parsed core; IRHeader returns false only when the core is null.
     */
    boolean parser(IRHeaderCore core);
}
