/*
 * Holds an isotherm mode with high and low values; the annotations map them to the JSON keys
 * "H-value" and "L-value", which Java field names cannot spell.
 */
package com.ir.inf.bean;

import com.google.gson.annotations.SerializedName;

public class ISOTherm {

    public Integer mode;
    @SerializedName("H-value") public Integer HValue;
    @SerializedName("L-value") public Integer LValue;

    public ISOTherm copy() {
        ISOTherm therm = new ISOTherm();
        therm.mode = mode;
        therm.HValue = HValue;
        therm.LValue = LValue;
        return therm;
    }
}
