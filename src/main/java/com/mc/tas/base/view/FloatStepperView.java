/*
 * A numeric stepper that holds a float amount, moves it in steps of 0.01 and caps it at
 * goods_storage. The minus and plus buttons change amount and rewrite the text field. Every text
 * change, typed or set in code, passes through afterTextChanged, which parses the field back into
 * amount. Listeners get onAmountChange at once on each click and valid edit, and again through
 * mHandler after edits pause for four seconds.
 */
package com.mc.tas.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.mc.tas.base.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FloatStepperView extends BaseStepperView implements View.OnClickListener , TextWatcher {
    /**
     * Current value. afterTextChanged overwrites it from the field's text, so it ends up rounded
     * to what the field shows.
     */
    private float amount = 0.01F;
    private float goods_storage = 1;

    /*=============================
      构造器
    ==============================*/
    public FloatStepperView(Context context) {
        this(context, null);
    }


    public FloatStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // 初始化输入框
        etAmount.addTextChangedListener(this);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.setCursorVisible(false);
        etAmount.setText(amount+" ");
    }


    /*=============================
      setter&getter
    ==============================*/
    public void setGoods_storage(float goods_storage) {
        this.goods_storage = goods_storage;
    }
    public void setAmount(float amount) {
        this.amount = amount;

        // Locale.US keeps '.' as the separator so Float.parseFloat in afterTextChanged can read
        // the text back; e.g. 1.234 becomes "1.23" and amount becomes 1.23.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        etAmount.setText(decimalFormat.format(this.amount));
    }
    public float getAmount() {
        // Returns the field, which afterTextChanged keeps in step with the last valid text.
        return amount;
    }

    /** 编辑结束后, 通知监听器数量变化 */
    void amountChange(){
        if (mListener != null) {
            mListener.onAmountChange(this,amount);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        if (id == R.id.btnDecrease) {
            // Decrease stops once amount is at or below 0.01. The setText then triggers
            // afterTextChanged, which reads the rounded text back into amount and removes float
            // drift such as 0.03000001.
            if (amount > 0.01F) {
                amount-=0.01F;
                etAmount.setText(decimalFormat.format(amount));
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount+=0.01F;
                etAmount.setText(decimalFormat.format(amount));
            }
        }
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this,amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            return;
        }
        float value;
        try {
            // amount is set before the bound check. On overflow, the setText below re-enters this
            // method and replaces amount with goods_storage.
            value = amount = Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (value>goods_storage) {
            etAmount.setText(goods_storage+"");
            return;
        }
        // Each valid edit restarts the four-second wait, so amountChange fires once after typing
        // pauses.
        mHandler.removeCallbacks(mRunnable);
        // 延期发送更新数据的消息
        mHandler.postDelayed(mRunnable, 4*1000);
        if (mListener != null) {
            mListener.onAmountChange(FloatStepperView.this,amount);
        }
    }
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    /**
     * Created along with the view, so its messages are handled on the thread that built the view.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (EDIT_OK==msg.what) {
                amountChange();
            }
        }
    };

}
