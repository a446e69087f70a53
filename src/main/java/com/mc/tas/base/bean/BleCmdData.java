package com.mc.tas.base.bean;

import java.nio.charset.StandardCharsets;

/**
 * What a device says about itself in its BLE advertisement.
 * <p>
 * The advertisement (scan record) is a run of AD structures, each
 * {@code [len:1][type:1][data:len-1]}; a len of 0 ends the run. Only the manufacturer specific
 * structure (type 0xFF) is read. Its data is laid out as:
 * <pre>
 * offset size  content
 *  0     2     company identifier, little-endian (not checked)
 *  2     2     magic 'I' 'R' (0x49 0x52): marks one of our devices
 *  4     1     model code, unsigned (0 = none, 1 = IX2, 2 = TR) -> content_model "", "1", "2"
 *  5     1     battery percent 0..100                            -> content_Power "85"
 *  6     1     n = length of the type name
 *  7     n     type name, ASCII, e.g. "IX2"                      -> content_Type
 *  7+n   rest  serial number, ASCII, trailing NULs dropped       -> content_SN
 * </pre>
 * When n is 0 the type name is taken from the Complete (0x09) or Shortened (0x08) Local Name
 * structure, if the advertisement has one. The device access point is then named
 * {@code <type>_<sn>}.
 * <p>
 * Example: {@code 02 01 06 | 11 FF 34 12 49 52 01 55 03 49 58 32 41 42 43 31 32 33} is ours,
 * model "1", power "85", type "IX2", SN "ABC123".
 */
public class BleCmdData {

    public static final int AD_TYPE_SHORT_NAME = 0x08;
    public static final int AD_TYPE_COMPLETE_NAME = 0x09;
    public static final int AD_TYPE_MANUFACTURER = 0xFF;
    private static final byte MAGIC_0 = 'I';
    private static final byte MAGIC_1 = 'R';
    /** company id (2) + magic (2) + model (1) + power (1) + name length (1) */
    private static final int HEADER_LENGTH = 7;

    private boolean ours;
    private String content_Type = "";
    private String content_SN = "";
    private String content_Power = "";
    private String content_model = "";

    /**
     * Parses a scan record given as hex text (either case, no separators). Input that is null,
     * odd-length or not hex gives an object that is not ours.
     */
    public static BleCmdData build(String hexScanRecord) {
        BleCmdData data = new BleCmdData();
        byte[] record = hexToBytes(hexScanRecord);
        if (record == null) return data;

        byte[] manufacturer = null;
        String localName = null;
        int i = 0;
        while (i < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + 1 + len > record.length) break;
            int type = record[i + 1] & 0xFF;
            int start = i + 2;
            int dataLen = len - 1;
            if (type == AD_TYPE_MANUFACTURER && manufacturer == null) {
                manufacturer = new byte[dataLen];
                System.arraycopy(record, start, manufacturer, 0, dataLen);
            } else if (type == AD_TYPE_COMPLETE_NAME
                    || (type == AD_TYPE_SHORT_NAME && localName == null)) {
                localName = ascii(record, start, dataLen);
            }
            i += 1 + len;
        }
        if (manufacturer == null || manufacturer.length < HEADER_LENGTH) return data;
        if (manufacturer[2] != MAGIC_0 || manufacturer[3] != MAGIC_1) return data;
        int nameLen = manufacturer[6] & 0xFF;
        if (HEADER_LENGTH + nameLen > manufacturer.length) return data;

        int model = manufacturer[4] & 0xFF;
        data.content_model = model == 0 ? "" : String.valueOf(model);
        data.content_Power = String.valueOf(Math.min(manufacturer[5] & 0xFF, 100));
        if (nameLen > 0) {
            data.content_Type = ascii(manufacturer, HEADER_LENGTH, nameLen);
        } else if (localName != null) {
            data.content_Type = localName;
        }
        data.content_SN = ascii(manufacturer, HEADER_LENGTH + nameLen,
                manufacturer.length - HEADER_LENGTH - nameLen);
        data.ours = true;
        return data;
    }

    /** True when the advertisement carries our manufacturer data (see the class comment). */
    public boolean isOurs() {
        return ours;
    }

    public String getContent_Type() {
        return content_Type;
    }

    public String getContent_SN() {
        return content_SN;
    }

    public String getContent_Power() {
        return content_Power;
    }

    public String getContent_model() {
        return content_model;
    }

    private static String ascii(byte[] src, int from, int len) {
        int end = from + len;
        while (end > from && src[end - 1] == 0) end--;
        return new String(src, from, end - from, StandardCharsets.US_ASCII).trim();
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) return null;
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    @Override
    public String toString() {
        return "BleCmdData{ours=" + ours + ", type='" + content_Type + "', sn='" + content_SN
                + "', power='" + content_Power + "', model='" + content_model + "'}";
    }
}
