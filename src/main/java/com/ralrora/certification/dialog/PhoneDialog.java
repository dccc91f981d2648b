/*
 * Asks for a phone number and validates it with Utils.isCheckPhone. On a valid number it stores
 * the number under the "phone" key in ShareProUtil, shows the send-code view and starts a
 * CountDown built around the send-code and confirm views. showDialog picks the confirm label and
 * the send-code visibility from the send-code view's current text.
 */
package com.ralrora.certification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.baselibrary.view.ToastView;
import com.ralrora.certification.R;
import com.ralrora.certification.utils.CountDown;
import com.ralrora.certification.utils.ShareProUtil;
import com.ralrora.certification.utils.Utils;

/**
 * 输入手机号弹窗
 */

public class PhoneDialog extends Dialog {
    @BindView(R.id.view_phone_sendCode)
    TextView sendCodeText;
    @BindView(R.id.view_phone_et_phone)
    EditText phoneEdit;
    @BindView(R.id.view_phone_tv_confirm)
    TextView confirmText;

    private Context context;

    private CountDown countDown;

    public PhoneDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_phone_layout);
        ButterKnife.bind(this);
        // Created in onCreate because sendCodeText and confirmText are bound only once
        // ButterKnife.bind above has run.
        countDown=new CountDown(context,sendCodeText,confirmText,180000,1000);
    }

    @OnClick({R.id.view_phone_sendCode, R.id.view_phone_tv_cancel, R.id.view_phone_tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_phone_tv_cancel:
                dismiss();
                break;
            case R.id.view_phone_tv_confirm:
                check();
                break;
        }
    }
    public void showDialog(){
        // show comes first so that, on the first call, onCreate has bound the views read below.
        show();
        // When the send-code view reads the resend_code string, it is hidden and confirm shows
        // next; any other text shows it with the determine label.
        if(sendCodeText.getText().equals(context.getString(R.string.resend_code))){
            sendCodeText.setVisibility(View.GONE);
            confirmText.setText(context.getString(R.string.next));
        }else{
            sendCodeText.setVisibility(View.VISIBLE);
            confirmText.setText(context.getString(R.string.determine));
        }
    }
    private void check() {
        String phone = phoneEdit.getText().toString();
        // Empty input and an invalid number each only show a toast and leave the dialog open; the
        // number is saved only after both checks pass.
        if (TextUtils.isEmpty(phone)) {
            ToastView.shortShowToast(context, context.getString(R.string.hint_empty_phone));
        } else {
            boolean isSuccess = Utils.isCheckPhone(phone);
            if (!isSuccess) {
                ToastView.shortShowToast(context, context.getString(R.string.hint_error_phone));
            } else {
                confirmText.setText(context.getString(R.string.determine));
                sendCodeText.setVisibility(View.VISIBLE);
                countDown.start();
                ShareProUtil.getInstance(context).putValue("phone", phone);
            }
        }
    }

    private void codeCheck() {

    }
}
