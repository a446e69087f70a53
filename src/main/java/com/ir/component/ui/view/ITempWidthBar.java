/*
 * Draws a vertical range bar with two draggable handles and reports the selected range as
 * fractions (0 to 1) of the bar height. The constructor reads sizes and icons from XML attributes,
 * then init fills in defaults, scales both icons to one size and sets up the paints. On each draw,
 * the segment between the handles gets a gradient from the provider's palette, and the parts
 * outside it get that palette's end colours. Labels from the provider are drawn beside the
 * handles. Touches either drag a handle or jump the nearest one to the touch point. computeRatio
 * keeps the handle pixel positions and minRatio/maxRatio in step.
 */
package com.ir.component.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ir.component.ui.R;

/**
 * 温度范围区间选择工具view
 */
public class ITempWidthBar extends View {

    /**
     * Queried on every draw for labels and palette. It is told 1 on the first drag after a reset
     * and 0 on reset.
     */
    public interface DataProvider {

        /**
         * 控制条状态改变回调，重置时additional=0，手势位移时additional=1.
         */
        void onStateChange(int additional);

        /**
         * 区间滑动条距离最顶端百分比
         */
        String[] getSlideText(float fromRatio,float toRatio);

        /**
         * Read on every draw. Values 1 to 9 pick fixed palettes, and any other value falls to the
         * default palette.
         */
        int getColorIndex();
    }

    /**
     * barWidth is the stroke width in px and barHeight the bar length in px. barStart and barEnd
     * are the top and bottom y of the bar. barX is the bar's centre x, recomputed each draw from
     * the view width. textWidth is the room reserved for labels when measuring.
     */
    private int barWidth=0, barHeight=0 , barStart=0, barEnd=0, barX=0,textWidth = 120;

    /**
     * Fixed pixel padding around the bar; paddingTop also becomes barStart.
     */
    private final int paddingLeft=50,paddingRight = 50,paddingTop=50,paddingBottom=50;

    /**
     * minRatio belongs to the upper handle and maxRatio to the lower one, each measured as a
     * fraction of barHeight from the top; 0 and 1 mean the full range is selected.
     */
    private float minRatio=0,maxRatio = 1;

    /**
     * linePaint draws both the gradient and the solid segments, so its shader has to be cleared
     * between them.
     */
    private Paint linePaint, bitmapPaint,textPaint;

    /**
     * Six gradient stops filled by initColorArray. Stop 0 also paints the part above the upper
     * handle and stop 5 the part below the lower handle.
     */
    private final int[] colors = new int[6];

    /**
     * bitmapHigh is drawn at the upper handle (slideLowY) and bitmapLow at the lower handle
     * (slideBigY).
     */
    private Bitmap bitmapLow, bitmapHigh;

    /**
     * slideLowY and slideBigY are the handle y positions in px, with slideLowY above.
     * bitmapWidth/bitmapHeight hold the icon size after scaling. An imgWidth/imgHeight of 0 keeps
     * the icon's own size.
     */
    private int slideLowY, slideBigY, bitmapHeight, bitmapWidth,imgWidth,imgHeight;

    /**
     * Extra padding added on each side of the icon when computing its layout and touch size.
     */
    private int imgPaddingWidth,imgPaddingHeight;

    /**
     * Marks which handle a drag belongs to; set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean  isSlide1Moving, isSlide2Moving;

    private DataProvider provider;

    public ITempWidthBar(Context context) {
        this(context, null);
    }

    public ITempWidthBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITempWidthBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getIndexCount only covers attributes that are actually set. An unset bar size therefore
        // keeps its zero value here, and init supplies the default.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ITempWidthBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ITempWidthBar_barHeight) {
                barHeight = (int) a.getDimension(attr, ConvertUtils.dp2px(200));

            } else if (attr == R.styleable.ITempWidthBar_barWidth) {
                barWidth = (int) a.getDimension(attr, ConvertUtils.dp2px(15));

            } else if (attr == R.styleable.ITempWidthBar_imageLow) {
                bitmapLow = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));

            } else if (attr == R.styleable.ITempWidthBar_imageHigh) {
                bitmapHigh = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));

            } else if (attr == R.styleable.ITempWidthBar_imageHeight) {
                // When imageWidth or imageHeight is unset, init keeps the low icon's own size for
                // that dimension.
                imgHeight = (int) a.getDimension(attr, ConvertUtils.dp2px(20));

            } else if (attr == R.styleable.ITempWidthBar_imageWidth) {
                imgWidth = (int) a.getDimension(attr, ConvertUtils.dp2px(20));

            }else if (attr == R.styleable.ITempWidthBar_imagePaddingWidth) {
                imgPaddingWidth = (int) a.getDimension(attr, 0f);

            }else if (attr == R.styleable.ITempWidthBar_imagePaddingHeight) {
                imgPaddingHeight = (int) a.getDimension(attr, 0f);
            }
        }
        a.recycle();

        // init has to run after the attribute loop because it reads barWidth, barHeight, the icons
        // and imgWidth/imgHeight.
        init();
    }

    /**
     * 设置区间值，用于恢复控制条位置
     */
    public void setRatio(float fromRatio,float toRatio){
        // Only the outer bounds are checked, so callers must pass fromRatio <= toRatio.
        // Out-of-range input is silently ignored, and the provider is not notified. Example:
        // (0.25, 0.75) with barHeight 400 gives handles at y 150 and 350.
        if (fromRatio>=0&&toRatio<=1){
            this.minRatio = fromRatio;
            this.maxRatio = toRatio;
            computeSlideY();
            postInvalidate();
        }
    }

    /**
     * 重置控制条位置
     */
    public void reset(){
        this.minRatio = 0;
        this.maxRatio = 1;
        computeSlideY();
        postInvalidate();
        // Clearing bAction lets the next drag report onStateChange(1) again.
        bAction = false;
        if (provider != null){
            provider.onStateChange(0);
        }
    }

    public void setOnRangeListener(DataProvider onRangeListener) {
        this.provider = onRangeListener;
    }

    private void init() {
        if (barWidth == 0) {
            barWidth = SizeUtils.dp2px(15);
        }
        if (barHeight == 0) {
            barHeight = SizeUtils.dp2px(200);
        }

        // The bar runs from paddingTop to paddingTop + barHeight; for example, barHeight 400 gives
        // y 50 to 450.
        barStart = paddingTop;
        barEnd = barStart + barHeight;
        minRatio = 0;
        maxRatio = 1;
        computeSlideY();

        // Without an icon attribute, both handles fall back to the same drawable.
        if (bitmapLow==null){
            bitmapLow = BitmapFactory.decodeResource(getResources(), R.drawable.bg_corners_ffffff_12);
        }
        if (bitmapHigh==null){
            bitmapHigh = BitmapFactory.decodeResource(getResources(), R.drawable.bg_corners_ffffff_12);
        }

        // Unscaled size, used as the denominator of the scale factors.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();

        // Example: a 40x40 icon with imgWidth 20 and no imgHeight gives scale factors 0.5 and 1.
        int bitmapScaleWidth = imgWidth > 0 ? imgWidth : bitmapWidth;
        int bitmapScaleHeight = imgHeight > 0 ? imgHeight : bitmapHeight;
        float scaleWidth = ((float) bitmapScaleWidth) / bitmapWidth;
        float scaleHeight = ((float) bitmapScaleHeight) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth,bitmapHeight, matrix, true);
        Matrix matrixHigh = new Matrix();
        // The high icon is scaled by its own dimensions so it ends up the same size as the low
        // icon.
        matrixHigh.postScale(((float) bitmapScaleWidth) / bitmapHigh.getWidth(),
                ((float) bitmapScaleHeight) / bitmapHigh.getHeight());
        bitmapHigh = Bitmap.createBitmap(bitmapHigh, 0, 0, bitmapHigh.getWidth(), bitmapHigh.getHeight(), matrixHigh
                , true);

        // From here on the scaled size drives drawing offsets, hit tests and the minimum gap
        // between handles.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(barWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint = new Paint();

        textPaint = new Paint();
        textPaint.setTextSize(24);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(2);
        textPaint.setShadowLayer(2,0,0, Color.parseColor("#80000000"));
        textPaint.setColor(Color.WHITE);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY returns the larger of the spec and the content height, so the bar and padding always
     * fit. AT_MOST and UNSPECIFIED both return the content height, e.g. 400 + 50 + 50 = 500.
     */
    private int getMyMeasureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = barHeight+ paddingTop+paddingBottom;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = Math.max(specSize, contentHeight);
                break;
            default:
                result = contentHeight;
                break;
        }
        return result;
    }

    private int getMyMeasureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Room for labels, the icon plus its padding, and the bar, between the left and right
        // padding.
        int contentWidth = textWidth+paddingLeft+getSlideImgWidth()+barWidth+ paddingRight;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = Math.max(specSize, contentWidth);
                break;
            default:
                result = contentWidth;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is aligned right: its x sits paddingRight + barWidth in from the right edge.
        barX = getWidth()- paddingRight -barWidth;
        // Rebuilt on every draw because the handle positions and the palette index can change. The
        // call also refills colors for the solid segments below. With no provider it returns null,
        // and the middle segment uses linePaint's current solid colour.
        LinearGradient linearGradient = getLinearGradient();
        if (linearGradient != null) {
            linePaint.setShader(linearGradient);
        }

        /*绘制亮色区间*/
        canvas.drawLine(barX, slideLowY, barX, slideBigY, linePaint);

        // The shader must be removed, or the solid colours set next would be ignored.
        linePaint.setShader(null);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        /*绘制暗色区间*/
        linePaint.setColor(colors[0]);
        canvas.drawLine(barX, barStart, barX, slideLowY, linePaint);

        linePaint.setColor(colors[5]);
        canvas.drawLine(barX, slideBigY, barX, barEnd, linePaint);

        /*绘制控制条图标*/
        canvas.drawBitmap(bitmapHigh, barX-getSlideImgWidth(), slideLowY- bitmapHeight / 2f, bitmapPaint);
        canvas.drawBitmap(bitmapLow, barX-getSlideImgWidth(), slideBigY- bitmapHeight / 2f, bitmapPaint);

        if (provider!=null){
            String[] s = provider.getSlideText(minRatio, maxRatio);
            // Labels need exactly two strings. Each label is right-aligned against the icon and
            // drawn only when its handle has left its end, so the full range shows no text.
            if (s!=null&&s.length==2){
                if (minRatio>0){
                    canvas.drawText(s[0],barX-getSlideImgWidth()-textPaint.measureText(s[0]),slideLowY+10,textPaint);
                }
                if (maxRatio<1){
                    canvas.drawText(s[1],barX-getSlideImgWidth()-textPaint.measureText(s[1]),slideBigY+10,textPaint);
                }

            }
        }


    }

    /**
     * Set on the first drag move so onStateChange(1) fires once until reset clears it.
     */
    private boolean bAction;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps getting MOVE and UP events for the gesture.
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A handle is hit within a band around the bar's x and within the padded icon
                // width of the handle's y.
                boolean inBarX = Math.abs(x - barX) < getSlideImgHeight();
                boolean inLow = Math.abs(y - slideLowY) < getSlideImgWidth();
                boolean inBig = Math.abs(y-slideBigY)<getSlideImgWidth();
                // When the handles are close enough that both are hit, the nearer one is chosen.
                if (inBarX&&inLow&&inBig){
                    if (Math.abs(y-slideLowY)<Math.abs(y-slideBigY)){
                        isSlide1Moving = true;
                    }else{
                        //距离相等时移动下方的滑块
                        isSlide2Moving = true;
                    }
                }
                else if (inBarX&&inLow){
                    isSlide1Moving = true;
                }else if (inBarX&&inBig){
                    isSlide2Moving = true;
                }else if (y>=barStart&&y<= slideLowY&&inBarX){
                    //触碰低温控制面板来回移动
                    computeRatio((int) y, slideBigY);
                    postInvalidate();
                }else if (y<= barEnd&&y>= slideBigY&&inBarX){
                    //触碰高温控制面板来回移动
                    computeRatio( slideLowY,(int) y);
                    postInvalidate();
                }else if (y>slideLowY&&y< slideBigY&&inBarX){
                    //点按,看哪边近
                    if ((y-slideLowY)<(slideBigY-y)){
                        // Between the handles, the closer handle jumps; a tie moves the lower one.
                        computeRatio((int) y, slideBigY);
                    }else{
                        computeRatio(slideLowY,(int) y);
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSlide1Moving){
                    // A move is accepted only while it stays at least one icon width above the
                    // lower handle and no more than half an icon above the bar top. Otherwise the
                    // handle stays where it was last accepted. Example: barStart 50 and
                    // bitmapWidth 20 accept y from 40, and y 45 is clamped to 50.
                    if (y<= slideBigY-bitmapWidth&&y>=barStart-bitmapWidth/2f){
                        slideLowY = (int)y;
                        if (slideLowY<barStart){
                            slideLowY = barStart;
                        }
                        computeRatio(slideLowY, slideBigY);
                        postInvalidate();
                    }
                }else if (isSlide2Moving){
                    // Mirror of the upper handle: at least one icon width below slideLowY, clamped
                    // to barEnd.
                    if (y>=slideLowY+bitmapWidth&&y<=barEnd+bitmapWidth/2f){
                        slideBigY = (int)y;
                        if (slideBigY>barEnd){
                            slideBigY = barEnd;
                        }
                        computeRatio(slideLowY, slideBigY);
                        postInvalidate();
                    }
                }

                // Fires only while dragging a handle and only once between resets.
                if (provider!=null&&(isSlide1Moving||isSlide2Moving)&&!bAction){
                    bAction = true;
                    provider.onStateChange(1);
                }
               break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag; bAction is deliberately left set until reset.
                isSlide1Moving = false;
                isSlide2Moving = false;
                break;
        }
        return true;
    }

    /**
     * Icon width plus padding on both sides; used for measuring, icon and text placement, and the
     * vertical hit range.
     */
    private int getSlideImgWidth() {
        return bitmapWidth + imgPaddingWidth * 2;
    }

    private int getSlideImgHeight() {
        return bitmapHeight + imgPaddingHeight * 2;
    }

    /**
     * 初始计算控制条位置
     */
    private void computeSlideY() {
        // Ratio to pixel, truncated; e.g. 0.5 × 400 + 50 = 250.
        slideLowY = (int) (barHeight * minRatio + paddingTop);
        slideBigY = (int) (barHeight * maxRatio + paddingTop);
    }

    /**
     * 根据控制条位置计算区间值
     */
    private void computeRatio(int low, int big) {
        slideLowY = low;
        slideBigY = big;
        // Inverse of computeSlideY; e.g. y 250 with barStart 50 and barHeight 400 gives 0.5.
        minRatio = (slideLowY-barStart) /(float)barHeight;
        maxRatio = (slideBigY-barStart)/(float)barHeight;
    }

    private LinearGradient getLinearGradient() {
        LinearGradient linearGradient = null;
        if (provider != null) {
            int canvasTempType = provider.getColorIndex();
            initColorArray(canvasTempType);
            // The gradient spans exactly from the upper to the lower handle, so the stops stretch
            // with the selection.
            linearGradient = new LinearGradient(barX, slideLowY,barX, slideBigY, colors, null,
                    Shader.TileMode.MIRROR);
        }
        return linearGradient;
    }

    /**
     * Fills the six stops in place on every draw. Case 1 holds the default stops in reverse order.
     */
    private void initColorArray(int type) {
        Log.i(getClass().getSimpleName(),"setColors===>"+type);
        switch (type) {
            case 1:
                colors[5] = 0xFFFBFBFB;
                colors[4] = 0xFFC2C2C2;
                colors[3] = 0xFF878787;
                colors[2] = 0xFF353535;
                colors[1] = 0xFF292929;
                colors[0] = 0xFF040404;
                break;
            case 2:
                colors[0] = 0xFFF8E1D3;
                colors[1] = 0xFFF0334A;
                colors[2] = 0xFFDABF20;
                colors[3] = 0xFF4BAC47;
                colors[4] = 0xFF0561B5;
                colors[5] = 0xFF040744;
                break;
            case 3:
                colors[0] = 0xFFFCF7CD;
                colors[1] = 0xFFFCD846;
                colors[2] = 0xFFDA3327;
                colors[3] = 0xFF048C8A;
                colors[4] = 0xFF1C46A4;
                colors[5] = 0xFF070E20;
                break;
            case 4:
                colors[0] = 0xFFF5FFE6;
                colors[1] = 0xFFFED211;
                colors[2] = 0xFFFE7914;
                colors[3] = 0xFFB5198C;
                colors[4] = 0xFF35047B;
                colors[5] = 0xFF041420;
                break;
            case 5:
                colors[0] = 0xFFFAEAEA;
                colors[1] = 0xFF8E231E;
                colors[2] = 0xFFADB504;
                colors[3] = 0xFF1141B3;
                colors[4] = 0xFFAE04D0;
                colors[5] = 0xFF0B000B;
                break;
            case 6:
                colors[0] = 0xFF6F1E2B;
                colors[1] = 0xFFD6614F;
                colors[2] = 0xFFD4B4A5;
                colors[3] = 0xFFBFBFBF;
                colors[4] = 0xFF5E5E5E;
                colors[5] = 0xFF5F5F5F;
                break;
            case 7:
                colors[0] = 0xFF7F3B08;
                colors[1] = 0xFFCC6F0D;
                colors[2] = 0xFFFDDCAF;
                colors[3] = 0xFFF3F4F5;
                colors[4] = 0xFF644395;
                colors[5] = 0xFF407565;
                break;
            case 8:
                colors[0] = 0xFFFEFDFB;
                colors[1] = 0xFFF42901;
                colors[2] = 0xFF110FF8;
                colors[3] = 0xFF460809;
                colors[4] = 0xFFAD8F91;
                colors[5] = 0xFFFCFAFB;
                break;
            case 9:
                colors[0] = 0xFFFED2C9;
                colors[1] = 0xFFF9413F;
                colors[2] = 0xFFACC128;
                colors[3] = 0xFF0A7F90;
                colors[4] = 0xFF6C215C;
                colors[5] = 0xFFE6E6E6;
                break;
            default:
                colors[5] = 0xFF040404;
                colors[4] = 0xFF292929;
                colors[3] = 0xFF353535;
                colors[2] = 0xFF878787;
                colors[1] = 0xFFC2C2C2;
                colors[0] = 0xFFFBFBFB;
                break;
        }
    }
}
