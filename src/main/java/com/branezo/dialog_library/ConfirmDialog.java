/*
 * Shows a modal dialog whose ConfirmView animates a progressing state, then success or failure,
 * with a message beside it. The constructors only store the message and optional callback.
 * onCreate sets the layout, and init binds the views that every setFail and setSuccess call then
 * uses. When the ConfirmView calls finish, the dialog dismisses itself and runs the stored
 * MyCallBack, if any.
 */
package com.branezo.dialog_library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.branezo.dialog_library.view.ConfirmView;

public class ConfirmDialog extends Dialog {
    private Context context;
    private TextView msg_tv;
    /**
     * Message shown on creation; the constructors and setText replace it before the views exist.
     */
    private String defultMsg = "正在提交";
    int i = -1;
    private ConfirmView confirmView;
    private MyCallBack callBack;


    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public ConfirmDialog(Context context, String defultMsg) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.defultMsg = defultMsg;
    }

    public ConfirmDialog(Context context, String s, MyCallBack callback) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.defultMsg = s;
        this.callBack = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confrim_dialog_layout);
        init();
    }

    private void init() {
        // The attributes are edited and written back with setAttributes so the new alpha is
        // applied to the window.
        WindowManager.LayoutParams winlp = this.getWindow().getAttributes();
        winlp.alpha = 1f;
        this.getWindow().setAttributes(winlp);
        setCanceledOnTouchOutside(false);
        confirmView = findViewById(R.id.dialog_confirm);
        msg_tv = findViewById(R.id.dialog_msg);
        msg_tv.setText(defultMsg);
        confirmView.callBack = new ConfirmView.CallBack() {
            @Override
            public void finish() {
                // Dismissal comes first, then the callback held at that moment runs, so one set by
                // setFail or setSuccess after the animation started is the one called.
                ConfirmDialog.this.dismiss();
                if (callBack != null)
                    callBack.callBack();
            }
        };
    }

    public void setText(String s) {
        this.defultMsg = s;
        // Before onCreate the text is only stored, and init applies it later.
        if (msg_tv != null)
            msg_tv.setText(s);
    }

    public void showDialog() {
        // confirmView stays null until onCreate, which runs inside the first show(), so only an
        // already created dialog restarts the progressing animation here.
        if (confirmView != null) {
            confirmView.animatedWithState(ConfirmView.State.Progressing);
        }
        show();
    }

    public void setFail(String msg) {
        confirmView.animatedWithState(ConfirmView.State.Fail);
        msg_tv.setText(msg);
    }

    public void setFail(int msg) {
        confirmView.animatedWithState(ConfirmView.State.Fail);
        // The int overloads take a string resource id and resolve it through the stored context.
        msg_tv.setText(context.getString(msg));
    }

    public void setSuccess(String msg) {
        msg_tv.setText(msg);
        confirmView.animatedWithState(ConfirmView.State.Success);
    }

    public void setSuccess(int msg) {
        msg_tv.setText(context.getString(msg));
        confirmView.animatedWithState(ConfirmView.State.Success);
    }

    public void setFail(String msg, MyCallBack callback) {
        msg_tv.setText(msg);
        confirmView.animatedWithState(ConfirmView.State.Fail);
        this.callBack = callback;
    }

    public void setSuccess(String msg, MyCallBack callback) {
        msg_tv.setText(msg);
        confirmView.animatedWithState(ConfirmView.State.Success);
        this.callBack = callback;
    }


    private void close() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 300);
    }

    public interface MyCallBack {
        void callBack();
    }
}
