/*
 * Shows a centered popup that lists Bluetooth devices in a RecyclerView, with BleAdapter holding
 * the items and handling item clicks. The constructor builds an inner PopupWindow, seeds the
 * adapter with the given list and passes the caller's InfoCallBack to the adapter as its click
 * callback. Later refreshes go through setDataList or updateItem. Show, dismiss and isShowing act
 * on the inner window, and the close icon dismisses it only when the adapter's status flag allows.
 */
package com.mc.tas.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.mc.tas.base.R;
import com.mc.tas.base.adapter.BleAdapter;
import com.mc.tas.base.bean.BleDevice;
import com.mc.tas.base.databinding.PopwindowBleListBinding;
import com.mc.tas.base.listener.InfoCallBack;

import java.util.ArrayList;

public class PopWindowBleList extends PopupWindow {
    public String TAG = "PopupSetting";
    Context mContext;
    public PopupWindow popupWindow;
    PopwindowBleListBinding binding;
    BleAdapter adapter;
    InfoCallBack infoCallback;
    ArrayList<BleDevice> dataList = new ArrayList<>();

    int needHeight = 0;
    int maxHeight = 0;
    public PopWindowBleList(
            Context context,
            ArrayList<BleDevice> dataList,
            PopupWindow.OnDismissListener listener,
            InfoCallBack infoCallback){
        mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popwindow_ble_list,null,false);
        this.dataList = dataList;
        this.popupWindow = new PopupWindow(binding.getRoot());
        int width = (int)(ScreenUtils.getScreenWidth() * 0.9);
        // maxHeight is 45% of the screen height, for example 1053 pixels on a 2340-pixel-tall
        // screen.
        maxHeight = (int)(ScreenUtils.getScreenHeight() * 0.45);

        this.popupWindow.setWidth(width);
        // With wrap-content height the popup grows and shrinks with the number of listed devices.
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setOnDismissListener(listener);
        adapter = new BleAdapter(mContext);
        binding.rvBleList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvBleList.setAdapter(adapter);
        this.infoCallback = infoCallback;
        // The constructor seeds the adapter through setList, while later refreshes use setData in
        // setDataList.
        adapter.setList(dataList);

        onClickListener();
    }

    public void setDataList(ArrayList<BleDevice> dataList){
        if (adapter != null) {
            adapter.setData(dataList);
        }
    }

    private void onClickListener(){
        binding.imgClose.setOnClickListener(v->{
            // When getStatusFlag() returns false, the close tap is ignored and the popup stays
            // open.
            if(adapter.getStatusFlag()){
                popupWindow.dismiss();
            }
        });

        // Item clicks reach the caller's InfoCallBack through the adapter, not through this class.
        adapter.setOnClickCallback(infoCallback);
    }

    public void updateItem(){
        adapter.updateItem();
    }

    /**
     * 显示弹窗PopWindow
     */
    @Override
    public void showAsDropDown(View v){
        // Despite the method name, this centers the popup in the window that contains v instead of
        // placing it below v.
        popupWindow.showAtLocation(v, Gravity.CENTER,0,0);
    }

    /**
     * 隐藏弹窗
     */
    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public boolean isShowing(){
        if (popupWindow != null){
            return popupWindow.isShowing();
        }
        return false;
    }

    private void setRecyclerMaxHeigh(RecyclerView view,int maxHeigh){
    }

}
