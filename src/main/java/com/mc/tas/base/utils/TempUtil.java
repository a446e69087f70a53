/*
 * Converts temperatures between Kelvin, Celsius and Fahrenheit through ConvertUtils, then rounds
 * or formats the results. temp and tempStr take Kelvin input, and tempToK converts back to Kelvin.
 * Rounding formats with Locale.CHINA, which writes a dot decimal separator that Float.parseFloat
 * can read back.
 */
package com.mc.tas.base.utils;

import com.ir.inf.ConvertUtils;
import com.ir.inf.enums.TempUnit;

import java.util.Locale;

/*
温度单位转换与格式化
 */
public class TempUtil {

    /**
     * The value is first rounded to two decimals by temp, then printed with one, followed by the
     * unit suffix; e.g. a converted 36.987 becomes 36.99 and is shown as "37.0°C".
     */
    public static String tempStr(float temp, TempUnit tempUnit) {
        float temp2 = temp(temp, tempUnit);

        String format = "%.1f";
        String str = String.format(Locale.CHINA, format, temp2);
        str = str + tempUnit(tempUnit);
        return str;
    }

    /**
     * Input is Kelvin; for TempUnit.K or any other unit, the value is only rounded to two
     * decimals.
     */
    public static float temp(float temp, TempUnit tempUnit) {
        if (tempUnit == TempUnit.F) {
            temp = ConvertUtils.convertByTempUnit(temp, TempUnit.K, TempUnit.F);
        } else if (tempUnit == TempUnit.C) {
            temp = ConvertUtils.convertByTempUnit(temp, TempUnit.K, TempUnit.C);
        }
        temp = format2(temp);
        return temp;
    }

    /**
     * Any unit other than F and K, null included, gives "°C".
     */
    public static String tempUnit(TempUnit tempUnit) {
        if (tempUnit == TempUnit.F) {
            return "°F";
        } else if (tempUnit == TempUnit.K) {
            return "K";
        } else {
            return "°C";
        }
    }

    /**
     * Rounds to one decimal, unlike temp, which keeps two; Kelvin input is only rounded.
     */
    public static float tempToK(float temp, TempUnit tempUnit) {
        if (tempUnit == TempUnit.F) {
            temp = ConvertUtils.convertByTempUnit(temp, TempUnit.F, TempUnit.K);
        } else if (tempUnit == TempUnit.C) {
            temp = ConvertUtils.convertByTempUnit(temp, TempUnit.C, TempUnit.K);
        }
        temp = format(temp);
        return temp;
    }

    public static float C2F(float temp) {
        return ConvertUtils.convertByTempUnit(temp, TempUnit.C, TempUnit.F);
    }

    public static float C2K(float temp) {
        return ConvertUtils.convertByTempUnit(temp, TempUnit.C, TempUnit.K);
    }

    public static float K2C(float temp) {
        return ConvertUtils.convertByTempUnit(temp, TempUnit.K, TempUnit.C);
    }

    public static float K2F(float temp) {
        return ConvertUtils.convertByTempUnit(temp, TempUnit.K, TempUnit.F);
    }

    public static float F2C(float temp) {
        return ConvertUtils.convertByTempUnit(temp, TempUnit.F, TempUnit.C);
    }

    /**
     * The round trip through text rounds to one decimal, e.g. 12.345 becomes 12.3; format2 does
     * the same with two decimals.
     */
    public static float format(float temp) {
        String format = "%.1f";
        String text = String.format(Locale.CHINA, format, temp);
        return Float.parseFloat(text);
    }

    public static float format2(float temp) {
        String format = "%.2f";
        String text = String.format(Locale.CHINA, format, temp);
        return Float.parseFloat(text);
    }
}
