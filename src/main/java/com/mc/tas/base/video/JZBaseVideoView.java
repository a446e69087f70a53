/*
 * Base JzvdStd player view with its own layout. It turns errors and the Wi-Fi prompt into a retry
 * screen with a message and forwards state changes to registered JZUIStateListener objects. Each
 * override runs the base handling first and notifies listeners afterwards. Error paths go through
 * ErrorStatus, which releases all videos and counts errors in a static counter shared by every
 * instance.
 */
package com.mc.tas.base.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.ir.JZMediaIjk;
import com.mc.tas.base.R;
import com.mc.tas.base.utils.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类的一些配置
 */
public class JZBaseVideoView extends JzvdStd {

    List<JZUIStateListener> stateListeners = new ArrayList<>();

    Context mContext;
    TextView retryText;
    /**
     * Static, so all views share it; each constructed view resets it to 0 and each ErrorStatus
     * call adds one.
     */
    public static Integer error_counter = 0;
    /** Set in onInit; the served cn.jzvd base has no such field. */
    int doubleTime;
    public JZBaseVideoView(Context context) {
        super(context);
        onInit(context);
    }

    public JZBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(context);
    }

    /**
     * The JZMediaIjk options are static, so the 6000 timeout and udp transport set here apply to
     * every JZMediaIjk user, not just this view.
     */
    private void onInit(Context context){
        mContext = context;
        retryText = findViewById(R.id.retry_text);
        // Creates a bar when the layout gives none, so the field is not null later.
        if (loadingProgressBar == null){
            loadingProgressBar = new ProgressBar(context);
        }
        SAVE_PROGRESS = false;
        doubleTime = 10;
        WIFI_TIP_DIALOG_SHOWED = true;
        JZMediaIjk.opts_timeout = 6000;
        JZMediaIjk.opts_rtsp_transport = "udp";
        error_counter = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_base;
    }

    @Override
    public void showWifiDialog() {
        Log.d("JZVD", "showWifiDialog: ");
        String str = mContext.getString(R.string.pls_check_the_network_connection);
        ErrorStatus(str);
    }


    public void setStateListener(JZUIStateListener stateListener){
        // Null and already registered listeners are ignored, so each listener is notified once per
        // event.
        if (stateListener != null)
            if (!stateListeners.contains(stateListener))
                stateListeners.add(stateListener);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        L.d("JZBaseVideoView: onStatePreparing");
        Log.d("JZVD", "onStatePreparing: ");
        for (JZUIStateListener stateListener: stateListeners){
            stateListener.onStatePreparing();
        }
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();

    }

    @Override
    public void onStatePlaying() {
        // Clears the pending seek position before the base playing handling runs.
        seekToInAdvance = 0;
        super.onStatePlaying();
        L.d("JZBaseVideoView: onStatePlaying");
        Log.d("JZVD", "onStatePlaying: ");
        for (JZUIStateListener stateListener: stateListeners){
            stateListener.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        L.d("JZBaseVideoView: onStatePause");
        Log.d("JZVD", "onStatePause: ");
        for (JZUIStateListener stateListener: stateListeners){
            stateListener.onStatePause();
        }

    }

    @Override
    public void onStateError() {
        super.onStateError();
        Log.d("JZVD", "onStateError: ");
        String str = mContext.getString(R.string.network_exception_pls_check_the_network_settings);
        ErrorStatus(str);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        L.d("JZBaseVideoView: onInfo: what=" + what + " extra=" + extra);
        Log.d("JZVD", "onInfo what - " + what + " extra - " + extra);
        for (JZUIStateListener stateListener: stateListeners){
            stateListener.onInfo(what,extra);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        L.d("JZBaseVideoView: onError: what=" + what + "   code=" + extra);
        Log.d("JZVD", "onError: what="+what+"   code=" + extra);
        // Only these extra codes show the play-failed retry screen; listeners get onStateError for
        // every error, whatever the code.
        if(extra==10086||extra==20086||extra==20087||extra==-2){
            String str = mContext.getString(R.string.play_failed);
            ErrorStatus(str);
        }
        for (JZUIStateListener stateListener: stateListeners){
            stateListener.onStateError();
        }
    }

    /**
     * Shared error path for the Wi-Fi prompt, onStateError and the listed onError codes: fills the
     * retry text and button label, leaves floating mode, releases all videos and counts the error.
     */
    private void ErrorStatus(String retryTips){
        //修改错误的状态
        retryText.setText(retryTips);
        mRetryBtn.setText(mContext.getString(R.string.refresh));
        Log.d("JZVD", "changeErrorStatus: ");
        clearFloatScreen();
        releaseAllVideos();
        error_counter++;
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Hidden after the base layout update, so the start button stays invisible while playing.
        startButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        L.d("JZBaseVideoView: onStateAutoComplete");
        Log.d("JZVD", "onStateAutoComplete: ");
    }

    @Override
    public void startVideo() {
        super.startVideo();
        L.d("JZBaseVideoView: startVideo");
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
    }

    @Override
    protected void clickRetryBtn() {
        super.clickRetryBtn();
        for (JZUIStateListener stateListener: stateListeners){
            stateListener.onStateRetry();
        }
    }
}
