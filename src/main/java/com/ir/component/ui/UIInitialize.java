package com.ir.component.ui;

import android.content.Context;

import com.ir.component.ui.view.SmartRefreshLayoutInit;

/**
 * UIInitialize用于初始化UI组件
 *
 * 主要用于进行 UI 相关组件的初始化，例如调用 SmartRefreshLayoutInit.init() 方法来初始化智能刷新布局等 UI 组件。
 */
public class UIInitialize {
    /**
     * Call before building views that rely on SmartRefreshLayoutInit, so its setup is already in
     * place.
     */
    public static void initialize(Context context) {
        SmartRefreshLayoutInit.init();
    }
}
