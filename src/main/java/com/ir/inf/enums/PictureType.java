/*
 * Lists picture formats by code, with UN_KNOWN at -1. getEnum maps a stored code back to its
 * constant by scanning values().
 */
package com.ir.inf.enums;

public enum PictureType {

    IRG(0, "IRG", "Acme自定义IRG格式", ""),
    GW(1, "GW", "国网格式", ""),
    NORMAL(3, "NORMAL", "普通可见光图片", ""),
    UN_KNOWN(-1, "UN_KNOWN", "未知系列", ""),
    ;

    private int code;
    private String msg;
    private String msgZh;
    private String flag;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    PictureType(int code, String msg, String msgZh, String flag) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
        this.flag = flag;
    }

    /**
     * The codes are 0, 1, 3 and -1 and skip 2, so getEnum(2) returns null, as does any other
     * unmatched code.
     */
    public static PictureType getEnum(int code) {
        for (PictureType rc : PictureType.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }

}
