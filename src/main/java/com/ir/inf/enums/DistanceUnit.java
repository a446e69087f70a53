/*
 * Lists distance units with a numeric code, English and Chinese labels and a display symbol in
 * flag. getEnum maps a code back to its unit, and UN_KNOWN has code -1.
 */
package com.ir.inf.enums;

public enum DistanceUnit {
    M(0, "M", "米", "m"),
    FT(1, "FT", "英尺", "ft"),
    UN_KNOWN(-1, "UN_KNOWN", "未知系列", ""),
    ;

    private int code;
    private String msg;
    private String msgZh;
    private String flag;

    public int getCode() {
        return code;
    }

    /**
     * Setters change the shared constant, and with it what getEnum matches.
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    DistanceUnit(int code, String msg, String msgZh, String flag) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
        this.flag = flag;
    }

    /**
     * Any code other than 0, 1 or -1 returns null: getEnum(2) gives null, while getEnum(-1) gives
     * UN_KNOWN.
     */
    public static DistanceUnit getEnum(int code) {
        for (DistanceUnit rc : DistanceUnit.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }

}
