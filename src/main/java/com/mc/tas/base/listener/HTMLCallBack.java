package com.mc.tas.base.listener;

/**
 * Results of the remote (HTML listing) file manager.
 * <ul>
 * <li>download: state is "success", "failed" or anything else for cancelled; data is the list of
 * local paths written.</li>
 * <li>refreshData / changeDir: a listing finished loading.</li>
 * <li>onError: the listing could not be read.</li>
 * <li>onConnect: the text "true" when the device answered.</li>
 * </ul>
 */
public interface HTMLCallBack {
    void download(Object state, Object data);

    void delete(Object data);

    void upload();

    void refreshData();

    void changeDir();

    void onError(Object state);

    void onConnect(Object data);
}
