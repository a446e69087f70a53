/*
 * Identifies device types from serial numbers and converts hex text to characters. parserPN works
 * on a string serial. getDeviceModel works on raw serial bytes: it searches them for known header
 * byte patterns using indexOfArrInArr, the general byte-pattern search in this class.
 * convertHexToASC stands alone.
 */
package com.mc.tas.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.ir.inf.enums.DeviceModel;
import com.ir.inf.enums.DeviceSerial;
import com.mc.tas.base.R;

public class Util {

    /**
     * 获得PN
     */
    public static String parserPN(String sn) {
        // A null or empty serial gives "[UN_KNOWN]". Four or more characters return the first
        // four, for example "P2AB123" gives "P2AB". Only shorter serials fall through to the
        // leading-letter check, which picks a localized resource string; any other serial gives
        // "[-]".
        if (TextUtils.isEmpty(sn)) return "[UN_KNOWN]";
        if (sn.length() >= 4) {
            return sn.substring(0, 4);
        } else if (sn.toLowerCase().startsWith("s")) {
            return StringUtils.getString(R.string.s_serial);
        } else if (sn.toLowerCase().startsWith("p")) {
            return StringUtils.getString(R.string.p_serial);
        } else if (sn.toLowerCase().startsWith("m")) {
            return StringUtils.getString(R.string.m_serial);
        }
        return "[-]";
    }

    /**
     * 获得设备类型
     */
    public static DeviceModel getDeviceModel(byte[] serialNo) {
        // Headers are tested in the order P, M, S, C, each anywhere from index 0. The first one
        // found decides the model, so a serial holding two headers maps to the one tested earlier.
        DeviceModel deviceModel = DeviceModel.UN_KNOWN;
        if (indexOfArrInArr(serialNo, DeviceSerial.P_HEADER_START, 0) != -1) {
            deviceModel = DeviceModel.Pxx;
        } else if (indexOfArrInArr(serialNo, DeviceSerial.M_HEADER_START, 0) != -1) {
            deviceModel = DeviceModel.Mxx;
        } else if (indexOfArrInArr(serialNo, DeviceSerial.S_HEADER_START, 0) != -1) {
            deviceModel = DeviceModel.Sxx;
        } else if (indexOfArrInArr(serialNo, DeviceSerial.C_HEADER_START, 0) != -1) {
            deviceModel = DeviceModel.Cxx;
        }
        return deviceModel;
    }

    /**
     * 查找byte数组在byte大数组里的问题
     *
     * @param srcArr     大数组
     * @param combineArr 小数组
     * @return 起始位置下标
     */
    public static int indexOfArrInArr(byte[] srcArr, byte[] combineArr, int startPosition) {
        boolean found = false;
        // The first and last pattern bytes are compared before anything else, as a cheap filter
        // for each candidate start.
        int secondSearch = combineArr.length - 1;
        // The upper bound keeps i plus the pattern length inside srcArr; a pattern longer than the
        // source gives -1 without comparing anything.
        for (int i = startPosition; i <= srcArr.length - combineArr.length; i++) {
            if (combineArr[0] == srcArr[i] && combineArr[secondSearch] == srcArr[i + secondSearch]) {
                int successCount = 0;
                successCount++;
                // Patterns of 12 or more bytes also check the second and second-to-last bytes
                // early, leaving successCount at 2 so the loop below compares only the middle.
                if (secondSearch > 10) {
                    if (combineArr[successCount] != srcArr[i + successCount] || combineArr[secondSearch - successCount] != srcArr[(i + secondSearch) - successCount]) {
                        continue;
                    }
                    successCount++;
                }
                int m = successCount;
                while (true) {
                    // The loop stops successCount bytes short of the end because those tail bytes
                    // already matched. For a 4-byte pattern with successCount 1, indexes 1 and 2
                    // are compared here, and index 3 was the last-byte check.
                    if (m >= combineArr.length - successCount) {
                        found = true;
                        break;
                    } else if (combineArr[m] == srcArr[i + m]) {
                        m++;
                    } else {
                        found = false;
                        break;
                    }
                }
                if (found) return i;
            }
        }
        return -1;
    }

    /**
     * 将十六进制转换为ASCII
     */
    public static String convertHexToASC(String hex) {
        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();
        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length() - 1; i += 2) {
            //grab the hex in pairs
            String sourceHex = hex.substring(i, i + 2);
            //convert hex to decimal
            int code = Integer.parseInt(sourceHex, 16);
            //convert the decimal to character
            sb.append((char) code);
            temp.append(code);
        }
        return sb.toString();
    }
}
