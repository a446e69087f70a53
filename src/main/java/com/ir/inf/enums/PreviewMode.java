/*
 * Lists preview modes with a code, an English label and a Chinese label. getEnum maps a code back
 * to its mode.
 */
package com.ir.inf.enums;

public enum PreviewMode {
    /**
     * Declaration order differs from code order. INF has code 0 and ordinal 0, but LIGHT has code
     * 4 and ordinal 1, and FUSE has code 1 and ordinal 2, so ordinal() cannot stand in for
     * getCode().
     */
    INF(0, "INF", "红外"),
    LIGHT(4, "LIGHT", "可见光"),
    FUSE(1, "FUSE", "融合"),
    PIP(2, "PIP", "画中画"),
    IMIX(3, "IMIX", "细节增强"),
    UN_KNOWN(-1, "UN_KNOWN", "未知"),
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

    PreviewMode(int code, String msg, String msgZh) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
    }

    /**
     * A code with no match, such as 5, returns null rather than UN_KNOWN.
     */
    public static PreviewMode getEnum(int code) {
        for (PreviewMode rc : PreviewMode.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }
}
