/*
 * Turns a view's touches into a drag and pinch transform held in mSuppMatrix. Every touch event
 * goes to a CustomGestureDetector, which calls back the inner OnGestureListener; its drag and
 * scale handlers apply range checks and then update the matrix. The class never applies the matrix
 * to the view itself: callers read it through getMatrix or the OnMatrixChangedListener. Bounds
 * checks map mPrentRect through the matrix, so onSizeChange has to run before gestures for them to
 * mean anything.
 */
package com.ir.component.ui.view.camear;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ir.component.ui.view.photoview.OnMatrixChangedListener;

public class ViewScaleDragAttach implements View.OnTouchListener
{
	private static final float DEFAULT_MAX_SCALE = 3.0f;
	private static final float DEFAULT_MIN_SCALE = 1.0f;
	private float mMinScale = DEFAULT_MIN_SCALE;
	private float mMaxScale = DEFAULT_MAX_SCALE;
	/**
	 * In pixels; used only when dragging outside is allowed, limiting how far an edge may move in
	 * from the parent's matching edge.
	 */
	private int mMaxTransX = 200;// 水平方向最大偏移
	private int mMaxTransY = 200;// 垂直方向最大偏移
	private final Matrix mSuppMatrix = new Matrix();
	private final RectF mDisplayRect = new RectF();
	private final RectF mPrentRect = new RectF();// 父视图的矩阵
	private final float[] mMatrixValues = new float[9];
	private boolean mScaleEnabled = true;// 是否允许缩放
	private boolean mDragEnabled = true;// 是否允许拖动
	private boolean mCanDragToOutside = true;// 是否允许拖动到视图外
	private CustomGestureDetector mScaleDragDetector;
	private OnMatrixChangedListener mMatrixChangeListener;

	public ViewScaleDragAttach(View view)
	{
		// Replaces any touch listener the view already had.
		view.setOnTouchListener(this);
		init(view);
	}

	private void init(View view)
	{
		mScaleDragDetector = new CustomGestureDetector(view.getContext(), onGestureListener);
	}

	/**
	 * 是否允许缩放
	 * 
	 * @param enble
	 */
	public void setScaleEnabled(boolean enble)
	{
		this.mScaleEnabled = enble;
	}

	/**
	 * 是否允许拖动
	 * 
	 * @param enable
	 */
	public void setDragEnabled(boolean enable)
	{
		this.mDragEnabled = enable;
	}

	/**
	 * 是否允许拖动到父View之外
	 * 
	 * @param dragToOutside
	 */
	public void setCanDragToOutside(boolean dragToOutside)
	{
		mCanDragToOutside = dragToOutside;
	}

	/**
	 * 设置缩放范围
	 * 
	 * @param minScale
	 * @param maxScale
	 */
	public void setScaleRange(float minScale, float maxScale)
	{
		// An invalid range is ignored and the previous one kept; for example (2, 1) leaves the
		// range at its old values.
		if (minScale <= 0 || maxScale <= 0 || minScale > maxScale)
		{
			return;
		}
		mMinScale = minScale;
		mMaxScale = maxScale;
	}

	/**
	 * 设置水平，竖直方向最大偏移
	 * 
	 * @param mMaxTransX
	 * @param mMaxTransY
	 */
	public void setTranslateRange(int mMaxTransX, int mMaxTransY)
	{
		this.mMaxTransX = mMaxTransX;
		this.mMaxTransY = mMaxTransY;
	}

	/**
	 * These setters change the matrix with no range check and do not notify the listener.
	 */
	public void postScale(float sx, float sy)
	{
		mSuppMatrix.postScale(sx, sy);
	}

	public void postTranslate(float dx, float dy)
	{
		mSuppMatrix.postTranslate(dx, dy);
	}

	public void resetMatrix()
	{
		mSuppMatrix.reset();
	}

	public void setMatrix(Matrix matrix)
	{
		if (matrix == null)
		{
			return;
		}
		mSuppMatrix.reset();
		mSuppMatrix.set(matrix);
	}

	/**
	 * Returns the live matrix, not a copy, so changes made by the caller carry into later
	 * gestures.
	 */
	public Matrix getMatrix()
	{
		return mSuppMatrix;
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener matrixChangeListener)
	{
		this.mMatrixChangeListener = matrixChangeListener;
	}

	// 此方法必须调用否则超出范围的判定会出错
	public void onSizeChange(int w, int h)
	{
		mPrentRect.left = 0;
		mPrentRect.top = 0;
		mPrentRect.right = w;
		mPrentRect.bottom = h;
	}

	public RectF getPrentRect()
	{
		return mPrentRect;
	}

	/**
	 * Writes into the reused mDisplayRect, so the returned object is overwritten by the next call
	 * or drag.
	 */
	public RectF getDisplayRect()
	{
		mSuppMatrix.mapRect(mDisplayRect, mPrentRect);
		return mDisplayRect;
	}

	private float getScale()
	{
		// Length of the transformed x axis, sqrt(MSCALE_X² + MSKEW_Y²), which stays right under
		// rotation; a plain 2x scale gives sqrt(4 + 0) = 2.
		float Xscale = (float) Math.pow(getValue(mSuppMatrix, Matrix.MSCALE_X), 2);
		float Yscale = (float) Math.pow(getValue(mSuppMatrix, Matrix.MSKEW_Y), 2);
		return (float) Math.sqrt(Xscale + Yscale);
	}

	private float getValue(Matrix matrix, int whichValue)
	{
		matrix.getValues(mMatrixValues);
		return mMatrixValues[whichValue];
	}

	private final OnGestureListener onGestureListener = new OnGestureListener()
	{
		@Override
		public void onDrag(float dx, float dy)
		{
			if (!mDragEnabled)
			{
				return;
			}
			if (mScaleDragDetector.isScaling())
			{
				return;
			}
			Log.d("ViewScaleDragAttach", "onDrag: dx:"+dx+" dy:"+dy);
			// Any step over 90 px on either axis is dropped whole, not clamped.
			if (Math.abs(dx) > 90 || Math.abs(dy) > 90)
	        {
	            return;
	        }
			mSuppMatrix.mapRect(mDisplayRect, mPrentRect);
			if (mCanDragToOutside)
			{
				// With mMaxTransY 200, a top edge 250 px below the parent's top blocks further
				// downward moves but allows upward ones; the tests use the rect from before this
				// step, so one step can overshoot the limit by up to 90 px.
				if ((mDisplayRect.top - mPrentRect.top < mMaxTransY || dy < 0) && (mPrentRect.bottom - mDisplayRect.bottom < mMaxTransY || dy > 0))
				{
					mSuppMatrix.postTranslate(0, dy);
				}
				if ((mDisplayRect.left - mPrentRect.left < mMaxTransX || dx < 0) && (mPrentRect.right - mDisplayRect.right < mMaxTransX || dx > 0))
				{
					mSuppMatrix.postTranslate(dx, 0);
				}
			} else
			{
				// While the content is inside the parent both tests pass and any dy moves it; once
				// its bottom passes the parent's bottom, only dy < 0 still moves it.
				if ((mDisplayRect.top >= mPrentRect.top || dy > 0) && (mDisplayRect.bottom <= mPrentRect.bottom || dy < 0))
				{
					mSuppMatrix.postTranslate(0, dy);
				}
				if ((mDisplayRect.left >= mPrentRect.left || dx > 0) && (mDisplayRect.right <= mPrentRect.right || dx < 0))
				{
					mSuppMatrix.postTranslate(dx, 0);
				}
			}
			if (mMatrixChangeListener != null)
			{
				// The rect passed is the one mapped before this step's translation.
				mMatrixChangeListener.onMatrixChanged(mSuppMatrix, mDisplayRect);
			}
		}

		@Override
		public void onFling(float startX, float startY, float velocityX, float velocityY)
		{
		}

		@Override
		public void onScale(float scaleFactor, float focusX, float focusY)
		{
			// dx and dy only reach the log line; the two forms scale the same way.
			onScale(scaleFactor, focusX, focusY, 0, 0);
		}

		@Override
		public void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy)
		{
			if (!mScaleEnabled)
			{
				return;
			}
			Log.d("ViewScaleDragAttach", "onScale: getScale():"+getScale()+" scaleFactor:"+scaleFactor+" dx:"+dx+" dy:"+dy);
			// The check uses the scale before this step, so one step may pass the limit: with max
			// 3, scale 2.9 and factor 1.2 the result is 3.48, after which only shrinking is
			// allowed.
			if ((getScale() < mMinScale && scaleFactor <= 1) || (getScale() > mMaxScale && scaleFactor >= 1))
			{
			} else
			{
				mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			}
			if (mMatrixChangeListener != null)
			{
				// onScale does not refresh mDisplayRect, so this passes the rect left by the last
				// drag or getDisplayRect call.
				mMatrixChangeListener.onMatrixChanged(mSuppMatrix, mDisplayRect);
			}
		}
	};

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// init always creates the detector, so in practice its return value decides whether the
		// event is consumed.
		boolean handled = mDragEnabled || mScaleEnabled;
		if (mScaleDragDetector != null)
		{
			handled = mScaleDragDetector.onTouchEvent(event);
		}
		return handled;
	}
}
