/*
 * Holds high and low temperatures as integers in tenths of a kelvin. It returns them as floats,
 * optionally converted to Celsius or Fahrenheit through ConvertUtils, and copy() duplicates both
 * values.
 */
package com.ir.inf.bean;

import com.ir.inf.ConvertUtils;
import com.ir.inf.enums.TempUnit;

import java.io.Serializable;

public class TempRange implements Serializable {
    public int highTemp;
    public int lowTemp;

    public float getHighTemp() {
        return getHighTemp(null);
    }

    public float getLowTemp() {
        return getLowTemp(null);
    }

    public float getHighTemp(TempUnit unit) {
        // A null unit returns the stored value divided by ten with no conversion, so 3031 gives
        // 303.1.
        if (unit == null) {
            return highTemp / 10.0f;
        } else {
            if (unit == TempUnit.C)
                return ConvertUtils.convertByTempUnit(highTemp / 10.0f, TempUnit.K, TempUnit.C);
            else if (unit == TempUnit.F)
                return ConvertUtils.convertByTempUnit(highTemp / 10.0f, TempUnit.K, TempUnit.F);
        }
        // Any unit other than C or F, including K, falls through to this unconverted value.
        return highTemp / 10.0f;
    }

    public float getLowTemp(TempUnit unit) {
        if (unit == null) {
            return lowTemp / 10.0f;
        } else {
            if (unit == TempUnit.C)
                return ConvertUtils.convertByTempUnit(lowTemp / 10.0f, TempUnit.K, TempUnit.C);
            else if (unit == TempUnit.F)
                return ConvertUtils.convertByTempUnit(lowTemp / 10.0f, TempUnit.K, TempUnit.F);
        }
        // Mirrors getHighTemp: a null unit, or any unit besides C and F, returns lowTemp divided
        // by ten.
        return lowTemp / 10.0f;
    }

    public TempRange copy() {
        TempRange range = new TempRange();
        range.highTemp = this.highTemp;
        range.lowTemp = this.lowTemp;
        return range;
    }
}
