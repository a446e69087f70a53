/*
 * Callbacks for adapter power-state changes and ACL link connect/disconnect events.
 */
package com.ir.ble.listener;

public interface OnBleStateListener {

    void onStateOn();

    void onStateOff();

    void onSateTurningOn();

    void onStateTurningOff();

    void onActionACLConnected();

    void onActionACLDisconnected();

}
