/*
 * JzvdStd player view with capture controls: it plays a video source and takes photos or records
 * videos from it through JZIRMediaInterface, saving them in the app's external files directory.
 * onClick switches between photo and video mode and sends the middle button to takePhoto or
 * takeVideo. It does so only while connectFlag is true; onStatePlaying sets the flag and
 * ErrorStatus clears it. Both capture paths check 200 ms later whether the file exists, store its
 * path under the ImagePath preference and show it on the gallery button.
 */
package com.mc.tas.base.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ir.JZIRMediaInterface;
import com.ir.component.ui.view.IImageView;
import com.ir.component.ui.view.ShortcutAniView;
import com.mc.tas.base.R;
import com.mc.tas.base.activity.FileActivity;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义样式视频播放
 */
public class JZSelfDefineVideo extends JzvdStd {
    public String TAG = "JZSelfDefineVideo=====>";

    Context mContext;
    TextView retryText;
    //视频录制
    ShortcutAniView shortcut_ani_v;
    IImageView btn_gallery;
    ImageView btn_middle;
    Chronometer chronometer;
    TextView tv_photo, tv_video;
    String videoPath; //视频录制的保存路径
    /**
     * True between the start and stop branches of takeVideo; while true, the photo tab is ignored
     * and the gallery button is hidden.
     */
    public boolean videoRecording; //用来标志现在是否为录制

    /**
     * Compared with photoIcon; any other value makes the middle button record.
     */
    String curMode = "photo"; //当前是拍照模式
    String photoIcon="photo", videoIcon="video"; //这两个字符串用来标记拍照状态和录像状态

    /**
     * Gates the middle button: true from the first onStatePlaying until the next ErrorStatus.
     */
    boolean connectFlag = false; //用来标记是否已连接上

    public JZSelfDefineVideo(Context context) {
        super(context);
    }

    public JZSelfDefineVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The capture views are looked up in jz_layout_selfvideo and their clicks are sent to
        // onClick. The last saved capture is then shown on the gallery button.
        super.init(context);
        mContext = context;
        chronometer = findViewById(R.id.chronometer);
        shortcut_ani_v = findViewById(R.id.shortcut_ani_v);
        btn_middle = findViewById(R.id.btn_middle);
        btn_gallery = findViewById(R.id.btn_gallery);
        tv_video = findViewById(R.id.tv_video);
        tv_photo = findViewById(R.id.tv_photo);
        retryText = findViewById(R.id.retry_text);
        if (loadingProgressBar == null){
            loadingProgressBar = new ProgressBar(context);
        }
        //事件点击
        btn_middle.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        //按钮样式
        btn_middle.setBackgroundResource(R.mipmap.ic_shot);
        SAVE_PROGRESS = false;
        //加载最后一张图片
        loadLastFile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_selfvideo;
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, so base controls keep working; the branches below handle
        // only the capture views.
        super.onClick(v);
        if (v.getId()==R.id.tv_photo){
            // Photo mode is refused while recording, so the middle button cannot take a photo
            // during a recording; switching to video is always allowed.
            if (videoRecording){
                return;
            }
            curMode=photoIcon;
            tv_photo.setTextColor(getResources().getColor(R.color.white));
            tv_video.setTextColor(getResources().getColor(R.color.text_gray));
            changeMiddleIcon(curMode);
        } else if(v.getId()==R.id.tv_video){
            curMode=videoIcon;
            tv_video.setTextColor(getResources().getColor(R.color.white));
            tv_photo.setTextColor(getResources().getColor(R.color.text_gray));
            changeMiddleIcon(curMode);
        } else if(v.getId()==R.id.btn_middle){
            if (!connectFlag){ //没有链接上不能点击
                return;
            }
            //拍照
            if (curMode.equals(photoIcon)) {
                takePhoto();
            } else { //录像
                takeVideo();
            }
        } else if(v.getId()==R.id.btn_gallery){
            ActivityUtils.startActivity(FileActivity.class);
        }
    }

    private void loadLastFile() {
        File file = FileUtils.getLastFile(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH()));
        if (file != null && file.exists()) {
            btn_gallery.setImageURL(file.getAbsolutePath());
        }
    }

    private void changeMiddleIcon(String curMode){
        if (curMode.equals(photoIcon)){
            btn_middle.setBackgroundResource(R.mipmap.ic_shot);
        } else {
            btn_middle.setBackgroundResource(R.mipmap.ic_record);
        }
    }

    private void takePhoto() {
        String savePath = PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH());
        long now = System.currentTimeMillis();
        // The suffix has second precision, so two photos taken in the same second get the same
        // path.
        String timeSuffix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
        //调用拍照函数
        String filename = "IMG_" + String.format(Constants.getFILE_SAVE_NAME_IMAGE(), timeSuffix);
        String filepath = savePath + File.separator + filename;
        // Without a media interface there is no frame to capture, so failure is reported at once.
        if (mediaInterface==null){
            ToastUtils.showShort(mContext.getString(R.string.save_failed));
            return;
        }
        ((JZIRMediaInterface)mediaInterface).shortcut(filepath);
        //提示已保存成功
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (com.blankj.utilcode.util.FileUtils.isFileExists(filepath)){
                ToastUtils.showShort(mContext.getString(R.string.save_success));
                showShortcutAni(filepath);
                //设置成功之后 把文件保存到变量
                SPUtils.getInstance().put("ImagePath",filepath);
                btn_gallery.setImageURL(filepath);
            } else {
                ToastUtils.showShort(mContext.getString(R.string.save_failed));
            }
        },200);

    }

    public void takeVideo() {
        // Toggles recording: the first call starts and the next call stops, with the UI updated in
        // each branch before the media call.
        if (!videoRecording){
            //开始计时，改变按钮
            try {
                btn_gallery.setVisibility(GONE);
                videoRecording=true;
                chronometer.setVisibility(VISIBLE);
                // The base is set to now so the display counts from zero.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                btn_middle.setBackgroundResource(R.mipmap.ic_stop);
                String savePath = PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH());
                long now = System.currentTimeMillis();
                String timeSuffix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
                //调用录像函数
                String filename = "VID_" + String.format(Constants.getFILE_SAVE_NAME_VIDEO(), timeSuffix);
                videoPath = new File(savePath, filename).getAbsolutePath(); //给成员变量设置新的文件名字
                // With no media interface only the UI enters recording mode; nothing is recorded.
                if (mediaInterface!=null){
                    ((JZIRMediaInterface)mediaInterface).startRecord(videoPath);
                }
            }catch (Exception e){
                Log.e(TAG, "startCapture:", e );
            }
        } else {
            btn_gallery.setVisibility(VISIBLE);
            videoRecording=false;
            btn_middle.setBackgroundResource(R.mipmap.ic_record);
            chronometer.stop();
            // Resetting the base leaves the hidden chronometer at zero for the next recording.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(GONE);
            try {
                if (mediaInterface!=null){
                    ((JZIRMediaInterface)mediaInterface).stopRecord();
                }
            } catch (Exception e){
                ToastUtils.showShort(e.toString());
            }
            //提示已保存成功
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // videoPath is read when this runs, 200 ms after stopping.
                if (com.blankj.utilcode.util.FileUtils.isFileExists(videoPath)){
                    //设置成功之后 把文件保存到变量
                    SPUtils.getInstance().put("ImagePath",videoPath);
                    //activity 已销毁时不加载图片
                    if (!findActivity(mContext).isDestroyed()){
                        Glide.with(mContext)
                                .load("file://"+videoPath).centerCrop()
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        btn_gallery.setBackgroundResource(R.mipmap.ic_album_empty);
                                        // Returning true keeps Glide from applying its own failure
                                        // handling to the target, leaving the empty-album
                                        // background set here.
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide put the loaded frame into
                                        // btn_gallery.
                                        return false;
                                    }
                                }).into(btn_gallery);
                    }
                    ToastUtils.showShort(mContext.getString(R.string.save_success));
                } else {
                    ToastUtils.showShort(mContext.getString(R.string.save_failed));
                }
            },200);
        }
    }

    @Override
    public void showWifiDialog() {
        Log.d(TAG, "showWifiDialog: ");
        String str = mContext.getString(R.string.pls_check_the_network_connection);
        ErrorStatus(str);
    }

    //显示错误界面
    public void changeUiToError(String retryTips){
        // Shows the retry layout over a black background with its message and button text.
        mRetryLayout.setBackgroundColor(mContext.getColor(R.color.black));
        mRetryLayout.setVisibility(View.VISIBLE);
        retryText.setText(retryTips);
        mRetryBtn.setText(mContext.getString(R.string.refresh));
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.d(TAG, "onStatePreparing: ");
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.d(TAG, "onStatePlaying: ");
        connectFlag = true;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.d(TAG, "onStatePause: ");
        // Replaces the state value set by the base pause handling.
        state=8;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Log.d(TAG, "onStateError:66666666 what=");
        String str = mContext.getString(R.string.play_failed);
        ErrorStatus(str);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Log.d(TAG, "onInfo what - " + what + " extra - " + extra);
        // For what 701 the video is started again.
        if (what == 701) {
            startVideo();
            Log.d(TAG, "onInfo:又出现了701");
        }
    }

    @Override
    public void onError(int what, int extra) {
        Log.d(TAG, "onError: what="+what+"   code=" + extra);
        // super.onError is not called; only these extra codes lead to the error state and retry
        // screen, and other codes are only logged. super.onStateError skips this class's
        // onStateError, which would call ErrorStatus a second time.
        if(extra==10086||extra==20086||extra==20087||extra==-2){
            super.onStateError();
            String str = mContext.getString(R.string.play_failed);
            ErrorStatus(str);
        }
    }

    /**
     * Shared error path: shows the retry screen, leaves floating mode and disables capture.
     */
    private void ErrorStatus(String retryTips){
        //修改错误的状态
        changeUiToError(retryTips);
        Log.d(TAG, "changeErrorStatus: ");
        clearFloatScreen();
        connectFlag = false;
        // A running recording is stopped through takeVideo before releaseAllVideos, so stopRecord
        // is sent first and the UI leaves recording mode.
        if (videoRecording){
            takeVideo(); //把视频录制关了
        }
        releaseAllVideos();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.d(TAG, "onStateAutoComplete: ");
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    //不改变开始按钮的大小
    @Override
    public void changeStartButtonSize(int size) {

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
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    //截图回放动画
    private void showShortcutAni(String shortcutPath) {
        // Plays the capture thumbnail animation for one second and aims it at the gallery button.
        shortcut_ani_v.setTransDuration(1000);
        shortcut_ani_v.setDuration(1000);
        shortcut_ani_v.runFromFile(shortcutPath, 100, 100, true);
        shortcut_ani_v.setVisibility(VISIBLE);
        //终点
        int[] location = new int[2];
        btn_gallery.getLocationOnScreen(location);
        // Centre of the gallery button on screen; a button at (40, 900) that is 80 by 80 gives
        // (80, 940).
        int x = location[0]+btn_gallery.getWidth()/2, y = location[1]+btn_gallery.getHeight()/2;
        shortcut_ani_v.setDestPostion(x , y );
    }

    private static Activity findActivity(Context context) {
        // Follows the ContextWrapper chain through base contexts until an Activity is found;
        // returns null when the chain ends without one.
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

}
