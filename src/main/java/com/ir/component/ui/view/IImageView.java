/*
 * Loads URIs, URLs and resource ids into an AppCompatImageView through Glide, shaping them with
 * options held in a ConfigBuilder. Those options come from XML attributes read in init or from the
 * setters, and take effect only at the next load, because every setImage method rebuilds the
 * RequestOptions through initOptions before starting its request. Transformations stack in a fixed
 * order: centre crop when the scale type asks for it, circle, rounded corners, then blur, with the
 * real-size and cache-skipping flags applied after. URI and URL loads also attach a load listener
 * and the configured placeholder.
 */
package com.ir.component.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ir.component.ui.R;
import com.ir.component.ui.view.glide.ConfigBuilder;
import com.ir.component.ui.view.glide.IImageLoadListener;
import com.ir.component.ui.view.glide.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class IImageView extends AppCompatImageView {

    /**
     * Reused across loads; initOptions refills it each time and its order is the order Glide
     * applies the transformations.
     */
    private final List<Transformation> transformations = new ArrayList<>();
    /**
     * Replaced on each load by initOptions, so a request only sees the settings current when it
     * started.
     */
    private RequestOptions options;
    /**
     * Mutable settings written by init and the setters and read only when initOptions builds a
     * request.
     */
    private final ConfigBuilder builder = new ConfigBuilder();

    public IImageView(Context context) {
        super(context);
    }

    public IImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Uses the shared static ImageLoadListener.mListener, while setImageURL creates a new
        // listener per call carrying the caller's callback.
        initOptions();
        Glide.with(getContext()).asBitmap().load(uri).listener(ImageLoadListener.mListener).apply(options).placeholder(getPlaceholderResId()).into(this);
    }

    public void setImageURL(String url) {
        // Loads with no caller callback; the per-call listener then holds null.
        setImageURL(url, null);
    }

    public void setImageURL(String url, IImageLoadListener mIListener) {
        initOptions();
        ImageLoadListener imageLoadListener = new ImageLoadListener();
        imageLoadListener.mIListener = mIListener;
        Glide.with(getContext()).asBitmap().load(url).listener(imageLoadListener).apply(options).placeholder(getPlaceholderResId()).into(this);
    }

    @Override
    public void setImageResource(int resId) {
        initOptions();
        // Resource loads attach no listener and no placeholder, unlike URI and URL loads.
        Glide.with(getContext()).asBitmap().load(resId).apply(options).into(this);
    }

    private void initOptions() {
        options = new RequestOptions();
        // rebuild the transformations for each load so they don't pile up
        transformations.clear();
        // The scale type is read at load time, and CenterCrop goes first so later shaping works on
        // the cropped bitmap.
        if (getScaleType() == ScaleType.CENTER_CROP) {
            transformations.add(new CenterCrop());
        }
        if (builder.isCircle) {
            transformations.add(new CircleCrop());
        }

        if (builder.roundedCornerRadius > 0) {
            // With no corner type set, the constructor without one is used; the margin is 0 in
            // both branches.
            if (builder.cornerType == null) {
                transformations.add(new RoundedCornersTransformation(builder.roundedCornerRadius, 0));
            } else {
                transformations.add(new RoundedCornersTransformation(builder.roundedCornerRadius, 0, builder.cornerType));
            }
        }
        if (builder.isBlur) {
            // Added last, so the blur acts on the bitmap after cropping, circling and rounding.
            transformations.add(new BlurTransformation(25, 10));
        }
        if (transformations.size() > 0) {
            // Glide applies these transformations one after another in list order; toArray
            // allocates a larger array itself when the list holds more than one.
            options = options.transform(transformations.toArray(new Transformation[1]));
        }
        if (builder.isRealSize) {
            // SIZE_ORIGINAL loads at the image's own pixel size instead of fitting the view.
            options = options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        if (builder.skipCache) {
            // Bypasses both the memory and disk caches, so every load fetches the source again.
            options = options.skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
        }
    }

    /**
     * The setters only change builder fields; call a setImage method afterwards for them to show.
     */
    public void setIsCircle(boolean isCircle) {
        builder.isCircle = isCircle;
    }

    public void setIsRealSize(boolean isRealSize) {
        builder.isRealSize = isRealSize;
    }

    public void setSkipCache(boolean skipCache) {
        builder.skipCache = skipCache;
    }

    public void setRoundCorner(int roundedCornerRadius) {
        setRoundCorner(roundedCornerRadius, null);
    }

    public void setRoundCorner(int roundedCornerRadius, RoundedCornersTransformation.CornerType cornerType) {
        // A radius of 0 or less disables rounding regardless of the corner type.
        builder.roundedCornerRadius = roundedCornerRadius;
        builder.cornerType = cornerType;
    }

    public void setIsBlur(boolean isBlur) {
        builder.isBlur = isBlur;
    }

    public void setPlaceholderResId(int placeholderResId) {
        builder.placeholderResId = placeholderResId;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only attributes present in XML are visited via getIndexCount, so unset ones keep the
            // builder's defaults.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IImageView);
            try {
                int N = ta.getIndexCount();
                for (int j = 0; j < N; j ++) {
                    int attr = ta.getIndex(j);
                    if (attr == R.styleable.IImageView_isCircle) {
                        builder.isCircle = ta.getBoolean(attr, false);
                    } else if (attr == R.styleable.IImageView_isRealSize) {
                        builder.isRealSize = ta.getBoolean(attr, false);
                    } else if(attr == R.styleable.IImageView_roundedCornerRadius) {
                        // getDimension returns pixels, truncated here, e.g. 8dp at density 2 gives
                        // 16.
                        builder.roundedCornerRadius = (int) ta.getDimension(attr, 0);
                    } else if(attr == R.styleable.IImageView_placeholder) {
                        builder.placeholderResId = ta.getResourceId(attr, 0);
                    } else if(attr == R.styleable.IImageView_cornerType) {
                        // Values 0 to 14 map to corner types in order; any other value leaves
                        // cornerType as it was. A corner type has no effect unless the radius is
                        // above 0.
                        int type = ta.getInteger(attr, 0);
                        switch (type) {
                            case 0:
                                builder.cornerType = RoundedCornersTransformation.CornerType.ALL;
                                break;
                            case 1:
                                builder.cornerType = RoundedCornersTransformation.CornerType.TOP_LEFT;
                                break;
                            case 2:
                                builder.cornerType = RoundedCornersTransformation.CornerType.TOP_RIGHT;
                                break;
                            case 3:
                                builder.cornerType = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
                                break;
                            case 4:
                                builder.cornerType = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
                                break;
                            case 5:
                                builder.cornerType = RoundedCornersTransformation.CornerType.TOP;
                                break;
                            case 6:
                                builder.cornerType = RoundedCornersTransformation.CornerType.BOTTOM;
                                break;
                            case 7:
                                builder.cornerType = RoundedCornersTransformation.CornerType.LEFT;
                                break;
                            case 8:
                                builder.cornerType = RoundedCornersTransformation.CornerType.RIGHT;
                                break;
                            case 9:
                                builder.cornerType = RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
                                break;
                            case 10:
                                builder.cornerType = RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
                                break;
                            case 11:
                                builder.cornerType = RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT;
                                break;
                            case 12:
                                builder.cornerType = RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT;
                                break;
                            case 13:
                                builder.cornerType = RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT;
                                break;
                            case 14:
                                builder.cornerType = RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                ta.recycle();
            }
        }
    }
    private int getPlaceholderResId() {
        // Yields 0 when no placeholder was set, and the stored id otherwise.
        return builder.placeholderResId == 0 ? 0 : builder.placeholderResId;
    }
}
