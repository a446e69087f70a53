/*
 * Package-private contract for the raw header fields as stored: scaled integers, Kelvin
 * temperatures, sizes and flags. Each field has a getter and setter so IRHeader can read a parsed
 * core or fill a new one in save. parser fills the fields from bytes, and toSource writes them
 * out. IRHeaderCoreImp supplies the instances.
 */
package com.ir.inf.core;

interface IRHeaderCore {
    /**
     * The default start and end markers are the same two-byte pair.
     */
    byte[] defaultHeaderStart = {-86, -86};
    byte[] defaultHeaderEnd = {-86, -86};

    /**
     * IRHeader.build calls this right after IRHeaderCoreImp.build, on the same bytes.
     */
    void parser(byte[] dataSource);

    //2 Byte
    short getHeaderLength();

    byte[] getStart();

    void setStart(byte[] start);

    int getIRSize();

    void setIRSize(int IRSize);

    short getWidth();

    void setWidth(short width);

    short getHeight();

    void setHeight(short height);

    byte getIRUnitSize();

    void setIRUnitSize(byte IRUnitSize);

    byte getTempUnitSize();

    void setTempUnitSize(byte tempUnitSize);

    int getLightSize();

    void setLightSize(int lightSize);

    short getLightWidth();

    void setLightWidth(short lightWidth);

    short getLightHeight();

    void setLightHeight(short lightHeight);

    /**
     * Stored times 10000; IRHeader divides on read and multiplies on save.
     */
    int getEmissity();

    void setEmissity(int emissity);

    /**
     * Kelvin times 10000; IRHeader converts to Celsius on read.
     */
    int getReflectTemp();

    void setReflectTemp(int reflectTemp);

    int getAtmoTemp();

    void setAtmoTemp(int atmoTemp);

    int getDistance();

    void setDistance(int distance);

    int getHumidity();

    void setHumidity(int humidity);

    int getAtmoPermeability();

    void setAtmoPermeability(int atmoPermeability);

    int getK0();

    void setK0(int k0);

    int getB0();

    void setB0(int b0);

    int getK1();

    void setK1(int k1);

    int getB1();

    void setB1(int b1);

    byte getPaletteIndex();

    void setPaletteIndex(byte paletteIndex);

    /*
     *point image
     * */

    byte isPointTempON();

    void setPointTempON(byte pointTempON);

    /*
     *  ViewMode
     * */

    byte getViewMode();

    void setViewMode(byte viewMode);

    byte getTempUnit();

    void setTempUnit(byte tempUnit);

    byte getTempRange();

    void setTempRange(byte tempRange);

    /**
     * Tenths of a Kelvin in a short; IRHeader divides by 10 and converts to Celsius.
     */
    short getTempWidthParamHigh();

    void setTempWidthParamHigh(short tempWidthParamHigh);

    short getTempWidthParamLow();

    void setTempWidthParamLow(short tempWidthParamLow);

    long getRoiAddress();

    void setRoiAddress(long roiAddress);

    byte[] getEnd();

    void setEnd(byte[] end);

    /**
     * Returned by IRHeader.save as the written header.
     */
    byte[] toSource();
}
