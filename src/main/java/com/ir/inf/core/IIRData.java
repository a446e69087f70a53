/*
 * Read-only view of one stored IR record: image size, one float temperature per pixel, measurement
 * settings, device text, location and description. It also has an offset that can be set, and
 * toSource turns the record back into bytes.
 */
package com.ir.inf.core;

import com.ir.inf.bean.DescInfo;

public interface IIRData {
    /**
     * Sixteen-byte end marker. IRData.parser finds its last match and reads the record's start
     * offset from the four bytes just before it; toSource writes it last.
     */
    public static byte[] IRDataEndBytes = new byte[]{0x37, 0x66, 0x7, 0x1a, 0x12, 0x3a, 0x4c, (byte) 0x9f, (byte) 0xa9, 0x5d, 0x21, (byte) 0xd2, (byte) 0xda, 0x7d, 0x26, (byte) 0xbc};

    byte[] getFileVersion();

    short getWidth();

    short getHeight();

    String getTime();

    float[] getTemp();

    float getEmiss();

    float getAtmoTemp();

    byte getLen();

    int getDistance();

    float getHumidity();

    float getReflectTemp();

    String getProductor();

    String getType();

    String getSN();

    double getLongitude();

    double getLatitude();

    int getAltitude();

    int getDesLength();

    DescInfo getDescription();

    int getIRDataOffset();

    void setIRDataOffset(int iRDataOffset);

    byte[] getEnd();

    byte[] toSource();
}
