/*
 * Collects a Wi-Fi password for the network named by the title and keeps confirm enabled only
 * while the field holds at least 8 characters. On confirm it hands the trimmed password, the SSID,
 * the scan entry's MAC, the encryption type and the share checkbox state to an
 * OnGetPassWordListener. Views are bound in onCreate, which Dialog runs on the first show, so
 * setters that touch views need the dialog to have been shown once.
 */
package com.ralrora.certification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrora.certification.R;
import com.ralrora.certification.entity.ScanEntity;
import com.ralrora.certification.interfaces.OnGetPassWordListener;
import com.ralrora.certification.utils.WifiUtils;

/**
 * description：输入密码弹窗
 */
public class PassWordDialog extends Dialog {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_message)
    EditText dialogMessage;
    @BindView(R.id.dialog_share)
    CheckBox dialogShare;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    private Context context;
    private String ssid;
    private ScanEntity scanEntity;
    private WifiUtils.EncryptionType type;
    private OnGetPassWordListener onGetPassWordListener;

    public PassWordDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_passsword_dialog_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        dialogMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed text: 7 characters keep confirm disabled and 8 enable it. A
                // value such as one space plus 7 letters passes this check yet reaches the
                // listener as 7 characters after trim.
                if (s.length() < 8) {
                    dialogConfirm.setEnabled(false);
                } else {
                    dialogConfirm.setEnabled(true);
                }

            }
        });
    }

    public void setTitleText(String title) {
        // The raw title doubles as the SSID passed to the listener; only the displayed text gets
        // the fixed prefix.
        ssid = title;
        dialogTitle.setText("连接  " + title);
    }

    public void setScanEntity(ScanEntity scanEntity) {
        this.scanEntity = scanEntity;
    }

    public void setEncryptionType(WifiUtils.EncryptionType type) {
        this.type = type;
    }

    public void showDialog() {
        // Null before the first show, because binding happens in onCreate. After that, clearing
        // the field fires the watcher, which disables confirm until 8 characters are typed again.
        if (dialogMessage != null) {
            dialogMessage.setText("");
        }
        show();
    }

    public void setOnGetPassWordListener(OnGetPassWordListener onGetPassWordListener) {
        this.onGetPassWordListener = onGetPassWordListener;
    }

    @OnClick({R.id.dialog_confirm, R.id.dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                if (onGetPassWordListener != null) {
                    String passWord = dialogMessage.getText().toString().trim();
                    // The password is also stored on the scan entry before the callback, so the
                    // entry holds it by the time the listener runs.
                    scanEntity.setPassWord(passWord);
                    onGetPassWordListener.getPassWord(ssid, passWord, scanEntity.getMac(), type, dialogShare.isChecked());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }
}
