/*
 * Callbacks JZBaseVideoView sends after each state change, info event or retry.
 */
package com.mc.tas.base.video;

public interface JZUIStateListener {
    void onStatePreparing();
    void onStatePlaying();
    void onStatePause();
    void onStateError();
    void onInfo(int what, int extra);
    void onStateRetry();

}
