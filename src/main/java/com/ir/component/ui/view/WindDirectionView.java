/*
 * A compass-style view draws a background bitmap scaled into a square centered on the view, then
 * draws an arrow bitmap rotated about that center. Each down, move or up touch turns the arrow
 * toward the touch point: onTouchEvent stores the point, computeArg turns it into degrees
 * clockwise from straight up, reports them to the optional DataProvider and rebuilds the shared
 * matrix, then postInvalidate makes onDraw paint with it. onMeasure calls initSize, which derives
 * the radius, center, background rect and the same matrix from the current angle. init must load
 * the arrow bitmap before measuring, since its width places the arrow.
 */
package com.ir.component.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ir.component.ui.R;

public class WindDirectionView extends View
{
	//最小的长宽
	private final int minSize = 400;
	private Bitmap bitmapBg;
	private Bitmap bitmapArr;
	private Rect bgRect; // 背景的尺寸
	private Matrix matrix;
	private int arrWidth; // 箭头图片的宽度
	private int radius = 0; // 圆的半径
	private int centerX = 0, centerY = 0; // 中心点的位置
	private Paint linePaint; // 画线的paint
	private Paint textPaint;// 画字的paint
	private Paint bitmapPaint;
	private int eventX, eventY; // 触摸事件的x和y坐标
	/**
	 * Degrees clockwise from up, in [0, 360); starts at 0, so the arrow points up until the first
	 * touch.
	 */
	private double angle; // 箭头和正北方的位置
	private DataProvider provider; // 数据提供者.获取角度

	public void setDataProvider(DataProvider provider)
	{
		this.provider = provider;
	}

	public WindDirectionView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		bgRect = new Rect();
		matrix = new Matrix();
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ITempWidthBar, defStyleAttr, 0);
		a.getIndexCount();
		a.recycle();
		init();
	}

	public WindDirectionView(Context context)
	{
		this(context, null);
	}

	public WindDirectionView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returns true for every event so the view keeps getting the move and up events that
		// follow a down; actions other than down, move and up change nothing.
		super.onTouchEvent(event);
		float eventx = event.getX();
		float eventy = event.getY();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			eventX = (int) eventx;
			eventY = (int) eventy;
			computeArg(); // 计算角度
			postInvalidate();
			break;
		}
		return true;
	}

	/**
	 * 初始化数据
	 */
	private void init()
	{
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.GREEN);
		linePaint.setStrokeWidth(3);
		bitmapPaint = new Paint();
		textPaint = new Paint();
		textPaint.setTextSize(48);
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(3);
		textPaint.setShadowLayer(2, 0, 0, Color.parseColor("#80000000"));
		textPaint.setColor(Color.GREEN);
		bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_wind);
		bitmapArr = BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_wind);
		arrWidth = bitmapArr.getWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 处理wrap_content的问题
		int measureWidth = getMyMeasureWidth(widthMeasureSpec);
		int measureHeight = getMyMeasureHeight(heightMeasureSpec);
		initSize(measureWidth, measureHeight); // 初始化相关的数据
		setMeasuredDimension(measureWidth, measureHeight);
	}

	/**
	 * 获取view最终的高度
	 */
	private int getMyMeasureHeight(int heightMeasureSpec)
	{
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int size = MeasureSpec.getSize(heightMeasureSpec);
		int height = minSize + getPaddingTop() + getPaddingBottom();
		// Only an exact size from the parent is used, and even then never below 400 plus padding;
		// wrap_content and unspecified sizes give exactly 400 plus padding.
		if (mode == MeasureSpec.EXACTLY)
		{
			height = Math.max(size, height);
		}
		return height;
	}

	/**
	 * 获取view最终的宽度
	 */
	private int getMyMeasureWidth(int widthMeasureSpec)
	{
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		int width = minSize + getPaddingLeft() + getPaddingRight();
		if (mode == MeasureSpec.EXACTLY)
		{
			width = Math.max(size, width);
		}
		return width;
	}

	/**
	 * 初始化相关的数据
	 */
	private void initSize(int width, int height)
	{
		// 上下左右的padding的情况下的最小的一个长度
		int min = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
		// The radius is half the smaller padded side, but the circle is centered on the whole
		// view, not on the padded area; with 400x400 and no padding, radius is 200 and the center
		// is (200, 200).
		radius = min / 2;
		centerX = width / 2;
		centerY = height / 2;
		bgRect.top = centerY - radius;
		bgRect.left = centerX - radius;
		bgRect.right = centerX + radius;
		bgRect.bottom = centerY + radius;
		// 初始化矩阵
		matrix.reset();
		// Centers the arrow horizontally on centerX and puts its top 90 px below the circle's top,
		// then rotates about the center; in the 400x400 case the arrow's top sits at y = 90.
		matrix.setTranslate(centerX - arrWidth / 2.0f, centerY - radius + 90);
		matrix.postRotate((float) angle, centerX, centerY);
	}

	/**
	 * 计算触摸点的位置的角度 atan2(y,x)函数，其中x表示一个点的横坐标，y表示一个点的纵坐标，那么返回值arg就是原点到这个点的
	 * 矢量的角度，我们可以用这个函数的计算出任何二维坐标系上某一点的旋转角度的。 需要注意的是 Math中 触屏的x y坐标和天文坐标系的正负对应关系
	 * +x对应东+y对应南-x对应西-y对应北，在进行atan2函数前对y坐标进行取反后，就变对应好了 即正x方向为东，负y方向为北，与我们
	 * 的风向标一致
	 * 
	 */
	private void computeArg()
	{
		// 需要将触摸点的坐标向经过移动,移动到坐标系中心
		int offsetX = eventX - centerX; // 相当于x
		int offsetY = eventY - centerY; // 相当于y
		// Passing (x, -y) measures the angle clockwise from up: touch 50 px right of center gives
		// atan2(50, 0) = π/2 (90°), 50 px below gives atan2(0, -50) = π (180°).
		double arg = Math.atan2(offsetX, -offsetY);
		// Points left of center give negative angles; adding 2π keeps the range [0, 2π), so 50 px
		// left becomes -π/2 + 2π = 270°.
		if (arg < 0)
		{
			arg += 2 * Math.PI;
		}
		angle = Math.toDegrees(arg);
		if (provider != null)
		{
			provider.onAngle(angle);
		}
		// Must build the same transform as initSize, or the arrow would jump between a touch and
		// the next measure.
		matrix.reset();
		matrix.setTranslate(centerX - arrWidth / 2.0f, centerY - radius + 90);
		matrix.postRotate((float) angle, centerX, centerY);
		Log.d("WindDirectionView", "arg: " + arg + " arg p: " + Math.toDegrees(arg));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// A null source rect scales the whole background bitmap into bgRect; the arrow is drawn
		// through the matrix, so it needs a prior measure or touch.
		canvas.drawBitmap(bitmapBg, null, bgRect, bitmapPaint);
		canvas.drawBitmap(bitmapArr, matrix, bitmapPaint);
	}

	/**
	 * 角度变化监听接口,获取角度信息
	 */
	public interface DataProvider
	{
		/**
		 * Called on each handled touch with the new angle in degrees, before the redraw.
		 */
		public void onAngle(double angle);
	}

}
