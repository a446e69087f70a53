/*
 * Lists temperature units with a numeric code, labels and the symbol shown to users in flag.
 * getEnum maps a code back to its unit.
 */
package com.ir.inf.enums;

public enum TempUnit {
    C(0, "C", "摄氏度", "℃"),
    K(1, "K", "开尔文", "K"),
    F(2, "F", "华氏度", "F"),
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
     * A setter changes the shared constant for every user, including what getEnum matches.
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

    TempUnit(int code, String msg, String msgZh, String flag) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
        this.flag = flag;
    }

    /**
     * Codes 0, 1 and 2 give C, K and F, and -1 gives UN_KNOWN. Any other code, such as 3, returns
     * null.
     */
    public static TempUnit getEnum(int code) {
        for (TempUnit rc : TempUnit.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }

}
