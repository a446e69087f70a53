/*
 * Shows a screenshot, given as a file path or a Bitmap, inside this card and then hides it on a
 * timer. The private setPath lays the card out as a small thumbnail at the bottom-start corner or
 * full-size with an inset image, and loads the picture through Glide. In full-size mode it then
 * calls anim to shrink the card and slide it toward a corner spot or toward a point set by
 * setDestPostion. startTick schedules setVisibility(GONE) after scaleDuration + transDuration +
 * duration, and the GONE override calls resetView, which drops the image and the pending hide.
 * Detaching from the window cancels the animators and the pending hide.
 */
package com.ir.component.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ir.component.ui.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 截图动画View
 */
public class ShortcutAniView extends CardView {

    /**
     * Main-looper handler used only for the delayed hide, so removeCallbacksAndMessages(null)
     * clears exactly that.
     */
    private Handler             mHandler;
    /**
     * Thumbnail size in pixels, set by setPath and read by anim as the scale target.
     */
    private int                 mFinalW;
    private int                 mFinalH;
    /**
     * 动画相关
     */
    private ObjectAnimator mScaleXAnim = null;
    /**
     * Kept so anim(null, false) can cancel them; mScaleXAnim also carries the listener that
     * re-enables the view.
     */
    private ObjectAnimator mScaleYAnim = null;
    private ObjectAnimator mTranslationXAnim = null;
    private ObjectAnimator mTranslationYAnim = null;


    /**
     * Every constructor calls init, so the handler exists before any other method uses it.
     */
    public ShortcutAniView(Context context) {
        super(context);
        init(context);
    }

    public ShortcutAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortcutAniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Extra time the view stays shown after both animations; with the defaults the hide fires 500
     * + 1000 + 1000 = 2500 ms after loading starts.
     */
    private long duration = 1000L;
    private long scaleDuration = 500L;
    private long transDuration = 1000L;
    /**
     * Offset from the card's on-screen center to a target point, written by setDestPostion; a
     * destX of 0 selects the default corner in anim.
     */
    private int destX = 0;
    private int destY = 0;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding clears the image and the pending hide, so the next setPath starts from an empty
        // card.
        if (visibility == GONE) {
            resetView();
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setScaleDuration(long scaleDuration) {
        this.scaleDuration = scaleDuration;
    }

    public void setTransDuration(long transDuration) {
        this.transDuration = transDuration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animators and the pending hide so no callback touches a detached view.
        anim(null, false);
        startTick(false);
    }

    private void init(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        setCardElevation(0F);
    }

    public void setPath(String path, int width, int height, boolean isActionDown) {
        runFromFile(path, width, height, isActionDown);
    }

    /**
     * 文件模式
     */
    public void runFromFile(String path, int width, int height, boolean isActionDown) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        setPath(file, width, height, isActionDown);
    }

    /**
     * Bitmap模式
     */
    public void runFromBitmap(Bitmap bitmap, int width, int height, boolean isActionDown) {
        if (bitmap == null) {
            return;
        }
        setPath(bitmap, width, height, isActionDown);
    }

    private void setPath(Object any, int width, int height, boolean isActionDown) {
        // Only File and Bitmap pass; any other object is ignored.
        if (!check(any)) {
            return;
        }
        if (any instanceof File) {
            File file = (File) any;
            if (!file.exists()) {
                return;
            }
            int times = 0;
            while (!file.exists() && times < 3) {
                try {
                    TimeUnit.MILLISECONDS.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                times++;
            }
        }
        setClickable(false);
        // Cancels the previous animation, removes the previous image and restores scale and
        // translation, so repeated calls do not stack images.
        anim(null, false);
        ImageView iv = new ImageView(getContext());
        LayoutParams iv_lp = new LayoutParams(-1, -1);
        //截图层主布局
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        //截图四周外补
        int margin_3 = ConvertUtils.dp2px(8);
        // Thumbnail width is fixed at 90dp and the height keeps the source aspect ratio: at
        // density 3 mFinalW is 270, and a 1080x2400 source gives 270 * 2400 / 1080 = 600; width
        // must be non-zero because the division is on ints.
        mFinalW = ConvertUtils.dp2px(90);
        mFinalH = (int) ((float) mFinalW * height) / width;
        if (!isActionDown) {
            frameLayoutParams.setMargins(margin_3, margin_3, margin_3, margin_3);
            //截图大小
            int border = 2 * ConvertUtils.dp2px(2);
            frameLayoutParams.width = mFinalW + border;
            frameLayoutParams.height = mFinalH + border;
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            iv_lp.width = mFinalW;
            iv_lp.height = mFinalH;
            iv_lp.gravity = Gravity.CENTER;
        } else {
            // Full-size mode: the card fills the parent and the image sits 8dp inside it; anim
            // later shrinks the whole card.
            iv_lp.setMargins(margin_3, margin_3, margin_3, margin_3);
            frameLayoutParams.setMargins(0, 0, 0, 0);
            frameLayoutParams.width = -1;
            frameLayoutParams.height = -1;
        }
        setLayoutParams(frameLayoutParams);
        requestLayout();
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(iv_lp);
        addView(iv);
        // Deferred to the message queue, after the layout request above, before the image is
        // loaded and the hide timer starts.
        post(() -> {
            setRadius(ConvertUtils.dp2px(2));
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            // Caching is off in memory and on disk, so each call decodes the given source afresh;
            // override(100, 100) with CenterCrop yields a 100px square that FIT_XY then stretches
            // to the ImageView.
            Glide.with(getContext())
                    .load(any)
                    .transform(new CenterCrop(), new GranularRoundedCorners(2,2,2,2))
                    .transition(DrawableTransitionOptions.with(factory))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(100, 100)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load still runs the shrink animation in full-size mode, so
                            // the card moves and hides even without a picture.
                            if (isActionDown) {
                                anim(iv, true);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Sets the drawable only if the ImageView is empty; returning false
                            // also lets Glide deliver it to the target with the cross-fade.
                            if (iv.getDrawable() == null) {
                                iv.setImageDrawable(resource);
                            }
                            if (isActionDown) {
                                anim(iv, true);
                            }
                            return false;
                        }
                    }).into(iv);
            // The hide timer starts when loading begins, not when the image arrives.
            startTick(true);
        });
    }

    private boolean check(Object o) {
        if (!(o instanceof File || o instanceof Bitmap)) {
            return false;
        }
        return true;
    }

    /**
     * Reads measured size and screen location, so it needs a laid-out view; a card at (0,0)
     * measuring 1080x2400 with target (900, 2200) gives destX 360 and destY 1000.
     */
    public void setDestPostion(int x, int y) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int iv_centerX = location[0] + (getMeasuredWidth() / 2);
        int iv_centerY = location[1] + (getMeasuredHeight() / 2);
        destX = x - iv_centerX;
        destY = y - iv_centerY;
    }

    /**
     * iv is used only when isActionDown is true; false resets the view and the animators, true
     * schedules the shrink-and-move animation on the image's queue.
     */
    private void anim(ImageView iv, boolean isActionDown) {
        if (!isActionDown) {
            if (getChildCount() > 0) {
                resetView();
            }
            setScaleX(1f);
            setScaleY(1f);
            setTranslationX(0f);
            setTranslationY(0f);
            clearAnimation();
            if (mScaleXAnim != null) {
                mScaleXAnim.cancel();
                mScaleXAnim = null;
            }
            if (mScaleYAnim != null) {
                mScaleYAnim.cancel();
                mScaleYAnim = null;
            }
            if (mTranslationXAnim != null) {
                mTranslationXAnim.cancel();
                mTranslationXAnim = null;
            }
            if (mTranslationYAnim != null) {
                mTranslationYAnim.cancel();
                mTranslationYAnim = null;
            }
        } else {
            iv.post(new Runnable() {
                @Override
                public void run() {
                    // The image may have been removed by resetView, or the view detached, before
                    // this runs; then nothing animates.
                    if (!iv.isAttachedToWindow()) {
                        return;
                    }
                    setBackgroundResource(R.drawable.bg_corners_ffffff_20);
                    float margin_3 = ConvertUtils.dp2px(10);
                    // Scales the whole card from its measured size down to the thumbnail size,
                    // e.g. a width of 1080 to 270 gives 0.25.
                    float scaleX = (float) mFinalW / getMeasuredWidth();
                    float scaleY = (float) mFinalH / getMeasuredHeight();

                    float transX = 0;
                    float transY = 0;
                    // Only destX is tested, so a destination whose x offset is zero uses the
                    // default offsets.
                    if (destX != 0) {
                        transX = destX;
                        transY = destY;
                    } else {
                        // With the default center pivot this puts the scaled card's right and
                        // bottom edges 10dp inside the card's original right and bottom edges;
                        // with width 1080, mFinalW 270 and a 30px margin, 540 - (135 + 30) = 375.
                        transX = (getMeasuredWidth() / 2F) - ((mFinalW / 2F) + margin_3); //x方向偏移量
                        transY = (getMeasuredHeight() / 2F) - ((mFinalH / 2F) + margin_3); //y方向偏移量
                    }

                    mScaleXAnim = ObjectAnimator.ofFloat(ShortcutAniView.this, "scaleX", 1f, scaleX);
                    mScaleYAnim = ObjectAnimator.ofFloat(ShortcutAniView.this, "scaleY", 1f, scaleY);
                    mTranslationXAnim = ObjectAnimator.ofFloat(ShortcutAniView.this, "translationX", 0f, transX);
                    mTranslationYAnim = ObjectAnimator.ofFloat(ShortcutAniView.this, "translationY", 0f, transY);
                    // Scale and translation run in parallel with separate durations; by default
                    // the scale ends at 500 ms and the translation at 1000 ms.
                    mScaleXAnim.setDuration(scaleDuration);
                    mScaleYAnim.setDuration(scaleDuration);
                    mTranslationXAnim.setDuration(transDuration);
                    mTranslationYAnim.setDuration(transDuration);
                    mScaleXAnim.start();
                    mScaleYAnim.start();
                    mTranslationXAnim.start();
                    mTranslationYAnim.start();
                    // Disabled while shrinking; the listener re-enables the view on cancel or end,
                    // and on end also makes it clickable again after setPath turned that off.
                    setEnabled(false);
                    mScaleXAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            setEnabled(true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setEnabled(true);
                            setClickable(true);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                }
            });
        }
    }

    private void resetView() {
        // Makes the card background transparent, drops the image and cancels the pending hide;
        // scale and translation are reset separately in anim(null, false).
        setCardBackgroundColor(0);
        removeAllViews();
        startTick(false);
    }

    private void startTick(boolean isStart) {
        if (!isStart) {
            // Removes every pending message on this handler, which here is only the hide runnable.
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        // Each call posts one more hide; an earlier one is removed only when resetView or the
        // detach path runs.
        mHandler.postDelayed(() -> setVisibility(View.GONE), scaleDuration + transDuration + duration);
    }


}
