/*
 * Lists device models. Each has a numeric code, a short series label, a Chinese label and the
 * DeviceSerial it belongs to, and getEnum maps a code back to its constant. Every model code is
 * its series code plus one, such as Axx 101 for A 100 and G1xx 151 for G1 150, except UN_KNOWN,
 * where both codes are 0.
 */
package com.ir.inf.enums;

public enum DeviceModel {
    Axx(101, "A", "A系列", DeviceSerial.A),
    C1xx(201, "C", "C系列", DeviceSerial.C1),
    Cxx(301, "C", "C系列", DeviceSerial.C),
    Mxx(401, "M", "M系列", DeviceSerial.M),
    Pxx(501, "P", "P系列", DeviceSerial.P),
    PXxx(601, "PX", "PX系列", DeviceSerial.PX),
    Txx(701, "T", "T系列", DeviceSerial.T),
    Sxx(801, "S", "S系列", DeviceSerial.S),
    Gxx(901, "G", "G系列", DeviceSerial.G),
    G1xx(151, "G", "G系列", DeviceSerial.G1),
    G2xx(251, "G", "G系列", DeviceSerial.G2),
    IXxx(351, "IX", "IX系列", DeviceSerial.IX),
    P2xx(451, "P", "P系列", DeviceSerial.P2),
    P3xx(551, "P", "P系列", DeviceSerial.P3),
    UN_KNOWN(0, "-", "未知类型", DeviceSerial.UN_KNOWN),

    ;

    private int code;
    private String msg;
    private String msgZh;
    private DeviceSerial deviceSerial;

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so a setter here changes the value for every
     * user and for later getEnum lookups.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgZh() {
        return msgZh;
    }

    public void setMsgZh(String msgZh) {
        this.msgZh = msgZh;
    }

    public DeviceSerial getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(DeviceSerial deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    DeviceModel(int code, String msg, String msgZh, DeviceSerial deviceSerial) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
        this.deviceSerial = deviceSerial;
    }

    /**
     * The search matches on code only, because labels repeat (Cxx and C1xx both use "C"). A code
     * with no match, such as 5, returns null, not UN_KNOWN.
     */
    public static DeviceModel getEnum(int code) {
        for (DeviceModel rc : DeviceModel.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }

}
