/*
 * Lists device series with a numeric code, a short label and a Chinese label, plus a two-byte
 * frame-start marker for every series except UN_KNOWN. Labels repeat across C and C1, G, G1 and
 * G2, and P, P2 and P3, so only the code tells these series apart when getEnum scans values().
 */
package com.ir.inf.enums;

public enum DeviceSerial {
    A(100, "A", "A系列"),
    C1(200, "C", "C系列"),
    C(300, "C", "C系列"),
    M(400, "M", "M系列"),
    P(500, "P", "P系列"),
    PX(600, "PX", "PX系列"),
    T(700, "T", "T系列"),
    S(800, "S", "S系列"),
    G(900, "G", "G系列"),
    G1(150, "G", "G系列"),
    G2(250, "G", "G系列"),
    IX(350, "IX", "IX系列"),
    P2(450, "P", "P系列"),
    P3(550, "P", "P系列"),
    UN_KNOWN(0, "UN_KNOWN", "未知系列"),
    /**
     * The markers below are final references to arrays whose bytes can still be changed by any
     * caller. Each marker is two bytes long, which is the length IRHeaderCoreImp.getStart requires
     * before it uses a stored start.
     */
    ;
    /**
     * {@link #A} 的帧头标识头
     */
    public static final byte[] A_HEADER_START = {(byte) 0xaa, (byte) 0xaa};
    /**
     * {@link #C1} 的帧头标识头
     */
    public static final byte[] C1_HEADER_START = {(byte) 0xba, (byte) 0xab};
    /**
     * {@link #C} 的帧头标识头
     */
    public static final byte[] C_HEADER_START = {(byte) 0xca, (byte) 0xac};
    /**
     * {@link #M} 的帧头标识头
     */
    public static final byte[] M_HEADER_START = {(byte) 0xad, (byte) 0xda};
    /**
     * {@link #P} 的帧头标识头
     */
    public static final byte[] P_HEADER_START = {(byte) 0xea, (byte) 0xae};
    /**
     * {@link #PX} 的帧头标识头
     */
    public static final byte[] PX_HEADER_START = {(byte) 0xfa, (byte) 0xaf};
    /**
     * {@link #T} 的帧头标识头
     */
    public static final byte[] T_HEADER_START = {(byte) 0x0a, (byte) 0xa0};
    /**
     * {@link #S} 的帧头标识头
     */
    public static final byte[] S_HEADER_START = {(byte) 0xa1, (byte) 0x1a};
    /**
     * {@link #G} 的帧头标识头
     */
    public static final byte[] G_HEADER_START = {(byte) 0x2a, (byte) 0xa2};
    /**
     * {@link #G1} 的帧头标识头
     */
    public static final byte[] G1_HEADER_START = {(byte) 0x3a, (byte) 0xa3};
    /**
     * {@link #G2} 的帧头标识头
     */
    public static final byte[] G2_HEADER_START = {(byte) 0x4a, (byte) 0xa4};
    /**
     * {@link #IX} 的帧头标识头
     */
    public static final byte[] IX_HEADER_START = {(byte) 0x5a, (byte) 0xa5};
    /**
     * {@link #P2} 的帧头标识头
     */
    public static final byte[] P2_HEADER_START = {(byte) 0x0b, (byte) 0xb0};
    /**
     * {@link #P3} 的帧头标识头
     */
    public static final byte[] P3_HEADER_START = {(byte) 0xeb, (byte) 0xbe};

    private int code;
    private String msg;
    private String msgZh;

    public int getCode() {
        return code;
    }

    /**
     * A setter changes the shared constant for the whole program, including the codes getEnum
     * matches.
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

    DeviceSerial(int code, String msg, String msgZh) {
        this.code = code;
        this.msg = msg;
        this.msgZh = msgZh;
    }

    /**
     * Returns null rather than UN_KNOWN for a code that belongs to no series. For example, 101 is
     * a DeviceModel code, not a series code, and returns null.
     */
    public static DeviceSerial getEnum(int code) {
        for (DeviceSerial rc : DeviceSerial.values()) {
            if (rc.getCode() == code) {
                return rc;
            }
        }
        return null;
    }

}
