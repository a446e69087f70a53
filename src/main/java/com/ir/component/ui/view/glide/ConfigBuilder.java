/*
 * Mutable public option holder for image loading (circle, blur, real size, rounded corners,
 * placeholder, cache skip), with no behavior of its own.
 */
package com.ir.component.ui.view.glide;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ConfigBuilder {
    public boolean isCircle;
    public boolean isBlur;
    public boolean isRealSize;

    public RoundedCornersTransformation.CornerType cornerType;
    public int roundedCornerRadius;
    public int placeholderResId;

    //cache
    public boolean skipCache;
}
