/*
 * Holds eight integer coefficients, a0 to d0 and a1 to d1, which JSON may supply under lowercase
 * or uppercase keys. They are returned either as raw floats or scaled by 1/10000, and copy()
 * duplicates all eight.
 */
package com.ir.inf.bean;

import com.google.gson.annotations.SerializedName;

public class DistanceParams {
    /**
     * a0 : 0
     * b0 : 0
     * c0 : 0
     * d0 : 0
     * a1 : 0
     * b1 : 0
     * c1 : 0
     * d1 : 0
     */
    @SerializedName(value = "a0",alternate = {"A0"})
    public int A0;
    @SerializedName(value = "b0",alternate = {"B0"})
    public int B0;
    @SerializedName(value = "c0",alternate = {"C0"})
    public int C0;
    @SerializedName(value = "d0",alternate = {"D0"})
    public int D0;
    @SerializedName(value = "a1",alternate = {"A1"})
    public int A1;
    @SerializedName(value = "b1",alternate = {"B1"})
    public int B1;
    @SerializedName(value = "c1",alternate = {"C1"})
    public int C1;
    @SerializedName(value = "d1",alternate = {"D1"})
    public int D1;

    /**
     * Returns the coefficients in a fixed order, a0, b0, c0, d0, a1, b1, c1, d1, with no scaling.
     */
    public float[] getDistancePram() {
        return new float[]{A0, B0, C0, D0, A1, B1, C1, D1};
    }

    /**
     * Uses the same order with each value divided by 10000, so a stored 12500 yields 1.25.
     */
    public float[] getDistancePramRel() {
        return new float[]{A0 / 10000.0f, B0 / 10000.0f, C0 / 10000.0f, D0 / 10000.0f, A1 / 10000.0f, B1 / 10000.0f, C1 / 10000.0f, D1 / 10000.0f};
    }

    public DistanceParams copy() {
        DistanceParams params = new DistanceParams();
        params.A0 = A0;
        params.B0 = B0;
        params.C0 = C0;
        params.D0 = D0;
        params.A1 = A1;
        params.B1 = B1;
        params.C1 = C1;
        params.D1 = D1;
        return params;
    }
}
