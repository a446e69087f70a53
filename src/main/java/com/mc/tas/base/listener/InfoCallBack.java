package com.mc.tas.base.listener;

/**
 * Row events from the device and file lists. The object is the row's item; list adapters pass
 * null to checkCallBack when a click is refused because another action is still running.
 */
public interface InfoCallBack {
    void clickCallBack(Object info);

    void checkCallBack(Object info, boolean isChecked);

    void longClickCallBack();
}
