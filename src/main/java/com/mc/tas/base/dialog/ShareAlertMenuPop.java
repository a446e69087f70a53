/*
 * Bottom-sheet style popup with two titled items and a cancel entry, each mapped to its own click
 * listener passed to the constructor. initPop builds the inner PopupWindow at full screen width
 * and a fixed height, sets both titles and wires the three entries. showAtLocation pins the popup
 * to the bottom of the anchor's window. Every entry dismisses the popup first and then calls its
 * own listener.
 */
package com.mc.tas.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.mc.tas.base.R;
import com.mc.tas.base.databinding.PopShareAlertBindingImpl;

public class ShareAlertMenuPop {
    private PopupWindow popupWindow;
    public final PopShareAlertBindingImpl binding;
    private final String titleItem1;
    private final View.OnClickListener clickItem1;
    private final String titleItem2;
    private final View.OnClickListener clickItem2;
    private final View.OnClickListener clickCancel;

    public ShareAlertMenuPop(Context context,
                             String titleItem1,
                             View.OnClickListener clickItem1,
                             String titleItem2,
                             View.OnClickListener clickItem2,
                             View.OnClickListener clickCancel){
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_share_alert,null,false);
        this.titleItem1 = titleItem1;
        this.clickItem1 = clickItem1;
        this.titleItem2 = titleItem2;
        this.clickItem2 = clickItem2;
        this.clickCancel = clickCancel;
        initPop();
    }

    private void initPop(){
        this.popupWindow = new PopupWindow(binding.getRoot());
        int width = ScreenUtils.getScreenWidth();
        // The height is a raw pixel count, not dp, so its physical size varies with screen
        // density.
        int height = 650;
        this.popupWindow.setWidth(width);
        this.popupWindow.setHeight(height);
        popupWindow.setFocusable(false);
        // An outside touch dismisses the popup without going through tvCancel, so clickCancel is
        // not called in that case.
        popupWindow.setOutsideTouchable(true);

        binding.tvItem1.setText(titleItem1);
        binding.tvItem1.setOnClickListener(v->{
            dismiss();
            clickItem1.onClick(v);
        });

        binding.tvItem2.setText(titleItem2);
        binding.tvItem2.setOnClickListener(v->{
            dismiss();
            clickItem2.onClick(v);
        });

        binding.tvCancel.setOnClickListener(v->{
            dismiss();
            clickCancel.onClick(v);
        });
    }

    /**
     * 显示弹窗PopWindow
     */
    public void showAtLocation(View v){
        // The popup sits at the bottom edge of the window that contains v, with x and y offsets of
        // 0.
        popupWindow.showAtLocation(v,Gravity.BOTTOM,0,0);
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing(){
        if (popupWindow != null){
            return popupWindow.isShowing();
        }
        return false;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        // This replaces any earlier dismiss listener set on the inner window.
        this.popupWindow.setOnDismissListener(listener);
    }
}
