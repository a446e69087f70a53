/*
 * Shows a centered agreement popup that loads an HTML page into a WebView and saves the user's
 * choice under the "agree" key in SPUtils. The constructor builds an inner PopupWindow from the
 * inflated layout, wires the two buttons, then loads the page. The overridden show, dismiss and
 * isShowing methods act on that inner window, not on this object. Either button writes its flag
 * and then dismisses, which runs the caller's dismiss listener.
 */
package com.mc.tas.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mc.tas.base.R;
import com.mc.tas.base.databinding.PopwindowAgreementBinding;
import com.mc.tas.base.listener.JavaScriptInterface;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.utils.html.MyLanguageUtil;

public class PopWindowAgreement extends PopupWindow {
    public String TAG = "PopWindowAgreement";
    Context mContext;
    public PopupWindow popupWindow;
    PopwindowAgreementBinding binding;
    public PopWindowAgreement(Context context, PopupWindow.OnDismissListener listener){
        mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popwindow_agreement,null,false);
        this.popupWindow = new PopupWindow(binding.getRoot());
        // The size is a fraction of the screen. On a 1080 by 2340 screen this gives 972 by 936
        // pixels.
        int width = (int)(ScreenUtils.getScreenWidth() * 0.9);
        int height = (int)(ScreenUtils.getScreenHeight() * 0.4);
        this.popupWindow.setWidth(width);
        this.popupWindow.setHeight(height);
        // The window is not focusable and outside touches do not close it, so it closes only
        // through the buttons or dismiss().
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setOnDismissListener(listener);

        onClickListener();

        WebView mWebView=binding.webviewHtml;
        //启用JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JavaScriptInterface(null), "JsInterface");
        String fileName = Constants.getIndexAgreement_e();
        int index =  MyLanguageUtil.Companion.getLanguageIndex();
        // Index 1 or 2 selects getIndexAgreement(). Any other value, such as 0, keeps the
        // getIndexAgreement_e() page.
        if (index == 1 || index == 2){
            fileName = Constants.getIndexAgreement();
        }
        mWebView.loadUrl(fileName);
    }

    private void onClickListener(){
        binding.btnNo.setOnClickListener(v->{
            // The flag is stored before dismiss, so the dismiss listener can already read the
            // choice.
            SPUtils.getInstance().put("agree", false);
            popupWindow.dismiss();
        });
        binding.btnYes.setOnClickListener(v->{
            SPUtils.getInstance().put("agree", true);
            popupWindow.dismiss();
        });
    }

    /**
     * 显示弹窗PopWindow
     */
    @Override
    public void showAsDropDown(View v){
        popupWindow.showAtLocation(v,Gravity.CENTER,0,0);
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

}
