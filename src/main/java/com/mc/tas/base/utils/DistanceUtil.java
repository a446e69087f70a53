package com.mc.tas.base.utils;

import com.ir.inf.ConvertUtils;
import com.ir.inf.enums.DistanceUnit;

import java.util.Locale;

/*
距离单位转换与格式化
 */
public class DistanceUtil {

    /**
     * Input is in metres. It is converted to the unit and printed with 1 decimal and the unit
     * flag. For example, 2 m in FT gives "6.6ft"; a null or unknown unit stays in metres.
     */
    public static String distanceStr(float distance, DistanceUnit distanceUnit) {
        DistanceUnit unit = distanceUnit == DistanceUnit.FT ? DistanceUnit.FT : DistanceUnit.M;
        float value = ConvertUtils.convertByDistanceUnit(distance, unit);
        return String.format(Locale.CHINA, "%.1f", value) + unit.getFlag();
    }
}
