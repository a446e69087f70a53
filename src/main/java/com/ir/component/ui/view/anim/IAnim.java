package com.ir.component.ui.view.anim;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 控件的动画
 *
 */
public class IAnim
{
	/**
	 * 给控件赋值 实现动画效果（原理：先取固定值然后逐渐变大，例如从20到40）
	 * 
	 * @param urlInto 需要实现动画效果的View
	 * @param property 对控件的类型设置
	 * @param value 要显示的值
	 */
	public static void viewAnim(View urlInto, String property, int... value)
	{
		// The property is animated on a ViewWrapper, not on the view. With a single value,
		// ObjectAnimator starts from the property's current value. The duration is fixed at 300 ms
		// and the animation starts at once.
		ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(urlInto), property, value);
		animator.setDuration(300);
		animator.start();
	}

	/**
	 * 旋转角度
	 * 
	 * @param view 要操作的View
	 * @param duration 旋转的时间
	 * @param startDelay 动画的开始时间
	 * @param values 旋转的角度
	 */
	public static ObjectAnimator rotation(View view, long duration, long startDelay, float... values)
	{
		// Returned without starting; the caller must call start().
		ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", values);
		rotationAnim.setDuration(duration);
		rotationAnim.setStartDelay(startDelay);
		// The identity curve gives linear timing, replacing the animator's default
		// accelerate-decelerate.
		rotationAnim.setInterpolator(new TimeInterpolator()
		{
			@Override
			public float getInterpolation(float input)
			{
				return input;
			}
		});
		return rotationAnim;
	}

	/**
	 * 设置控件的透明度的变化
	 * 
	 * @param view 需要操作的view
	 * @param min 透明度最小值
	 * @param max 透明度的最大值
	 * @param duration 动画执行的时间
	 * @param startDelay 动画的开始时间
	 */
	public static ObjectAnimator alpha(View view, float min, float max, long duration, long startDelay)
	{
		// Runs from min to max; passing min greater than max runs it in reverse.
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[] {min, max});
		alphaAnim.setInterpolator(new LinearInterpolator());
		alphaAnim.setDuration(duration);
		alphaAnim.setStartDelay(startDelay);
		return alphaAnim;
	}
	
	
	/**
	 * 设置控件的纵坐标的变化
	 * 
	 * @param view 需要操作的view
	 * @param min 高度最小值
	 * @param max 高度的最大值
	 * @param duration 动画执行的时间
	 * @param startDelay 动画的开始时间
	 */
	public static ObjectAnimator translationY(View view, float min, float max, long duration, long startDelay)
	{
		ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", new float[] {min, max});
		translationYAnim.setInterpolator(new LinearInterpolator());
		translationYAnim.setDuration(duration);
		translationYAnim.setStartDelay(startDelay);
		return translationYAnim;
	}
	
	
	/**
	 * 设置控件的横坐标的变化
	 * 
	 * @param view 需要操作的view
	 * @param min 宽度最小值
	 * @param max 宽度最大值
	 * @param duration 动画执行的时间
	 * @param startDelay 动画的开始时间
	 */
	public static ObjectAnimator translationX(View view, float min, float max, long duration, long startDelay)
	{
		ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(view, "translationX", new float[] {min, max});
		translationXAnim.setInterpolator(new LinearInterpolator());
		translationXAnim.setDuration(duration);
		translationXAnim.setStartDelay(startDelay);
		return translationXAnim;
	}

	/**
	 * prop names a float View property such as "scaleX" or "scaleY"; it uses the same min-to-max
	 * rule as the other methods.
	 */
	public static ObjectAnimator scale(View view, String prop, float min, float max, long duration, long startDelay)
	{
		ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, prop, new float[] {min, max});
		scaleAnim.setInterpolator(new LinearInterpolator());
		scaleAnim.setDuration(duration);
		scaleAnim.setStartDelay(startDelay);

		return scaleAnim;
	}
}
