/*
 * Holds one region's environment values as doubles: distance, emissivity, relative humidity,
 * envTemp and refTemp, for example distance 2 and emissivity 1.00. copy() returns a separate
 * object with the same five values.
 */
package com.ir.inf.bean;

import java.io.Serializable;

  public class RoiParams implements Serializable {
    /**
     * distance : 2
     * emissivity : 1.00
     * relativeHumidity : 0.75
     * envTemp : 36.2
     * refTemp : 20
     */

    public double distance;
    public double emissivity;
    public double relativeHumidity;
    public double envTemp;
    public double refTemp;

    public RoiParams copy() {
        RoiParams params = new RoiParams();
        params.distance = this.distance;
        params.emissivity = this.emissivity;
        params.relativeHumidity = this.relativeHumidity;
        params.envTemp = this.envTemp;
        params.refTemp = this.refTemp;
        return params;
    }
}
