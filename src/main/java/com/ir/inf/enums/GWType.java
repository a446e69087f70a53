/*
 * Two variants with codes 0 and 1 and Chinese labels, resolved from a code by getEnum. There is no
 * unknown constant.
 */
package com.ir.inf.enums;

public enum GWType {

    NEW(0, "NEW", "新国网"),
    OLD(1, "OLD", "旧国网"),
    ;

    private int code;
    private String msg;
    private String msgZh;

    public int getCode() {
        return code;
    }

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

    GWType(int code, String msg, String msgZh) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
    }

    /**
     * Any code other than 0 or 1 returns null, so callers must handle null because there is no
     * fallback constant.
     */
    public static GWType getEnum(int code) {
        for (GWType rc : GWType.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }

}
