/*
 * A video player view built on JzvdStd that uses its own layout and plays a URL through the
 * JZMediaIjk engine. Glide loads a poster bitmap from that same URL. When the base player would
 * show its Wi-Fi prompt, this view instead shows its retry layout with a network message and
 * releases all videos.
 */
package com.mc.tas.base.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.ir.JZMediaIjk;
import com.mc.tas.base.R;

public class VideoView extends JzvdStd {
    Context mContext;
    TextView retryText;

    public VideoView(Context context) {
        super(context);

    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.mContext = context;
        // R.layout.video_view must contain retry_text, otherwise retryText is null and
        // changeUiToError throws.
        retryText = findViewById(R.id.retry_text);
        // 设置是否保存播放进度
        SAVE_PROGRESS = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_view;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
        setupVideo(url, "");
    }

    private void setupVideo(String url, String title) {
        setVideoImageDisplayType(0);
        // Screen mode 0 with an empty title, and IJK chosen as the media engine.
        setUp(url, title, 0, JZMediaIjk.class);
        // Glide is given the video URL itself, so the poster is whatever bitmap Glide can decode
        // from that source.
        Glide.with(getContext()).asBitmap().load(url).into(posterImageView);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Clears the base player's progress-bar touch flag each time playback enters the playing
        // state.
        mTouchingProgressBar = false;

    }

    @Override
    public void showWifiDialog() {
        Log.d("JZVD", "showWifiDialog: ");
        ErrorStatus(mContext.getString(R.string.pls_check_the_network_connection));
    }

    private void ErrorStatus(String msg) {
        changeUiToError(msg);
        Log.d("JZVD", "changeErrorStatus: ");
        // The error UI is set first, and only then is the floating screen cleared and every player
        // released.
        clearFloatScreen();
        releaseAllVideos();
    }

    public void changeUiToError(String msg) {
        // Context.getColor(int) needs API 23 or higher.
        mRetryLayout.setBackgroundColor(mContext.getColor(R.color.black));
        mRetryLayout.setVisibility(VISIBLE);
        retryText.setText(msg);
        mRetryBtn.setText(mContext.getString(R.string.refresh));
    }
}
