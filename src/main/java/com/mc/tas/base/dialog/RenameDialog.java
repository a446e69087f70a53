/*
 * Rename dialog built on AbsBaseDialog. createDialog inflates the layout, binds a ClickProxy for
 * the close and submit actions, and builds a transparent BaseDialog that closes on back press or
 * an outside touch. On submit the text length is checked, then the text goes to the caller's
 * Handler.Callback inside a Message.
 */
package com.mc.tas.base.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.hutool.core.util.StrUtil;

import com.ir.component.ui.dialog.base.AbsBaseDialog;
import com.ir.component.ui.dialog.base.BaseDialog;
import com.ir.sdk.util.ToastUtils;
import com.mc.tas.base.R;
import com.mc.tas.base.databinding.DialogRenameBinding;

public class RenameDialog extends AbsBaseDialog {

    private DialogRenameBinding binding;
    private Activity mContext;

    Handler.Callback callback;
    public RenameDialog(Activity context, String currentName, Handler.Callback handlerCallback) {
        super(context);
        // binding is assigned only in createDialog, so createDialog must have run before this
        // line.
        binding.etName.setText(currentName);
        this.callback = handlerCallback;
    }

    @Override
    protected void createDialog(Activity context) {
        mContext = context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_rename,null,false);
        binding.setClick(new ClickProxy());
        mDialog = new BaseDialog.Builder(context, com.ir.component.ui.R.style.DialogTransparent)
                .setContentView(binding.getRoot())
                .isFullWidth(false)
                .isFullHeight(false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .type(0)
                .build();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDismissCallBack() {

    }
    public class ClickProxy {
        public void onClose(){
            RenameDialog.this.disMiss();
        }

        public void onSubmit(){
            String etxt = binding.etName.getText().toString();
            // StrUtil.length counts characters. 20 characters pass, while 21 show a toast and
            // leave the dialog open.
            int length = StrUtil.length(etxt);
            if(length > 20){
                ToastUtils.toastShort(R.string.allow_input_of_0_20_characters);
                return;
            }

            Message msg = new Message();
            msg.obj = etxt;
            // The callback runs directly on the calling thread, not through a Handler queue, and
            // receives the new name as msg.obj, a String. The dialog closes only after the
            // callback returns.
            callback.handleMessage(msg);
            RenameDialog.this.disMiss();
        }

    }
}
