/*
 * A compound stepper that inflates view_amount into this LinearLayout and sizes its two buttons
 * and edit text from the AmountView styleable attributes. This class only builds, sizes and
 * exposes the views and stores a listener. It sets no click handlers and never calls mListener, so
 * stepping the amount is left to whoever uses the public fields.
 */
package com.mc.tas.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mc.tas.base.R;

public class BaseStepperView extends LinearLayout {
    public static final String TAG = "BaseStepperView";
    public EditText etAmount;
    public Button btnIncrease;
    public Button btnDecrease;
    public int EDIT_OK = 1111;


    public BaseStepperView(Context context) {
        // A null attribute set makes every styled attribute below fall back to its default.
        this(context, null);
    }

    public BaseStepperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);


        // 加载控件属性
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.AmountView);
        // The defaults are raw pixels, not dp. For example, at 3x density the 74 px button is
        // about 25 dp wide.
        int btnWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth, 74);
        int tvWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 120);
        int tvTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 14);
        // A default of 0 marks the size as unset, so the buttons keep the text size from the
        // layout.
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        // Recycled only after all four values are read, since the TypedArray must not be used
        // afterward.
        a.recycle();

        // 初始化button
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        // 初始化button text
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        // 初始化edittext
        LayoutParams etParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etParams);
        // 初始化edittext text
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    public OnAmountChangeListener mListener;

    /**
     * 设置监听器。在用户改变数量时被回调
     */
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * 设定数量改变时的回调接口。
     */
    public interface OnAmountChangeListener {
        /**
         * The amount is passed as a float, so it need not be a whole number.
         */
        void onAmountChange(View view, float amount);
    }

}
