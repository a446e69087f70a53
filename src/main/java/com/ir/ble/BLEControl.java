/*
 * Holds one shared BLE scanner and one GATT handler: getInstance creates the instance on its first
 * call and returns that same instance afterwards. Callers reach scanning and connections through
 * the getters, and the setters can swap either part.
 */
package com.ir.ble;

public class BLEControl {
    BLEscan blEscan;
    BLEGatt bleGatt;

    /**
     * 初始化单例
     */
    private static BLEControl instance;
    public BLEControl(){
        blEscan = BLEscan.getInstance();
        bleGatt = new BLEGatt();
    }

    /**
     * 单例初始化
     */
    public static BLEControl getInstance(){
        if (instance == null) {
            instance = new BLEControl();
        }
        return instance;
    }


    public BLEscan getBlEscan() {
        return blEscan;
    }

    public void setBlEscan(BLEscan blEscan) {
        this.blEscan = blEscan;
    }

    public BLEGatt getBleGatt() {
        return bleGatt;
    }

    public void setBleGatt(BLEGatt bleGatt) {
        this.bleGatt = bleGatt;
    }
}
