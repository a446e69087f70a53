package com.mc.tas.base.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A device found by discovery and handed from screen to screen in the "device" extra.
 * <p>
 * UDP replies are Gson-parsed straight into this class, so the JSON keys are the field names
 * ({@code name, ip, sn, pn, model, power, version, rtsp_url, params}). Bluetooth finds are filled
 * from the advertisement ({@link BleCmdData}), and the HTTP probe fills only name and ip. Every
 * field may therefore be null. fromSource is set by the finder, never read from JSON.
 */
public class Device implements Serializable {

    public enum FromSourceType {
        BT, UDP
    }

    /** Shown name; for Bluetooth finds the advertised device type, e.g. "IX2". */
    public String name;
    /** Address: an IP for UDP/HTTP finds, the Bluetooth MAC for Bluetooth finds. */
    public String ip;
    public String sn;
    public String pn;
    /** "1" = IX2, "2" = TR. */
    public String model;
    /** Battery percent as text, e.g. "85". */
    public String power;
    /** Firmware version, dotted, e.g. "4.0.1". */
    public String version;
    public String rtsp_url;
    /** Extra values from the UDP reply; "controlUrl" is the REST base URL. */
    public Map<String, String> params;
    public FromSourceType fromSource;

    /**
     * IX series: model "1", or a type name starting with "IX" (any case). These join the device
     * access point and then ask it for its product info.
     */
    public boolean isIX() {
        return "1".equals(model) || startsWithIgnoreCase(name, "IX");
    }

    /**
     * TR series: model "2", or a type name starting with "TR" (any case). These join the device
     * access point and use Constants.CAMERA_HOST (default 192.168.40.1).
     */
    public boolean isTR() {
        return "2".equals(model) || startsWithIgnoreCase(name, "TR");
    }

    private static boolean startsWithIgnoreCase(String s, String prefix) {
        return s != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    @Override
    public String toString() {
        return "Device{" +
                "name='" + name + '\'' +
                ", ip='" + ip + '\'' +
                ", sn='" + sn + '\'' +
                ", pn='" + pn + '\'' +
                ", model='" + model + '\'' +
                ", power='" + power + '\'' +
                ", version='" + version + '\'' +
                ", rtsp_url='" + rtsp_url + '\'' +
                ", params=" + params +
                ", fromSource=" + fromSource +
                '}';
    }
}
