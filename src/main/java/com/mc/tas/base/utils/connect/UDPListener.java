package com.mc.tas.base.utils.connect;

/**
 * onReceive and onError are called on the search thread, onStop on the main thread.
 */
public interface UDPListener {
    /**
     * 搜索到wifi 设备
     *
     * @param responseMessage 响应信息
     */
    void onReceive(String responseMessage);

    void onError(String s);

    void onStop();

}
