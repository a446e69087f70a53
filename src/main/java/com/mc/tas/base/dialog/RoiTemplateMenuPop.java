/*
 * Small anchored menu popup with two icons, select and save, each forwarding to a click listener
 * passed in by the caller. The inner PopupWindow is created once in the constructor, so
 * setOnDismissListener and the show and hide methods all work on that single instance.
 */
package com.mc.tas.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.mc.tas.base.R;
import com.mc.tas.base.databinding.PopRoiTemplateBinding;

public class RoiTemplateMenuPop {
    private PopupWindow popupWindow;
    public final PopRoiTemplateBinding binding;
    private final View.OnClickListener clickSel;
    private final View.OnClickListener clickSave;


    public RoiTemplateMenuPop(Context context,View.OnClickListener clickSel, View.OnClickListener clickSave){
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_roi_template,null,false);
        this.clickSel = clickSel;
        this.clickSave = clickSave;
        initPop();
    }

    private void initPop(){
        this.popupWindow = new PopupWindow(binding.getRoot());

        // Fixed size of 88 by 44 dp, converted to pixels for the device density.
        this.popupWindow.setWidth(SizeUtils.dp2px(88));
        this.popupWindow.setHeight(SizeUtils.dp2px(44));
        popupWindow.setFocusable(false);
        // Touches outside the popup dismiss it without calling either listener.
        popupWindow.setOutsideTouchable(true);

        binding.ivSel.setOnClickListener(v->{
            // The popup is dismissed first, so it is already closed when the caller's listener
            // runs.
            dismiss();
            clickSel.onClick(v);
        });

        binding.ivSave.setOnClickListener(v->{
            dismiss();
            clickSave.onClick(v);
        });
    }

    /**
     * 显示弹窗PopWindow
     */
    public void showAsDropDown(View v){
        // Gravity aligns the popup with the anchor v, using zero offsets.
        popupWindow.showAsDropDown(v,0,0, Gravity.CENTER);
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
        this.popupWindow.setOnDismissListener(listener);
    }
}
