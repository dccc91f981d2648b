/*
 * Builds a centered dialog with a transparent background and title, message, confirm and cancel
 * text views. It is sized to 70% of the screen width, and touches outside it do not close it. The
 * constructor sets the content view and looks up the views at once, so every setter works right
 * after construction and before show. Cancel dismisses by default unless a listener is passed in
 * or set later. Confirm has no listener until one is set.
 */
package com.ralrora.certification.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrora.certification.R;

/**
 * 自定义dialog
 */

public class CustomDialog extends Dialog {

    /**
     * Kept as an Activity because the constructor needs its WindowManager and setMessageText(int)
     * resolves strings through it.
     */
    private Activity context;
    private TextView titleTxt;// 标题
    private TextView messageTxt;// 消息内容
    private TextView confirmTxt;// 确定按钮
    private TextView cancelTxt;// 取消按钮
    /**
     * Null makes the cancel view fall back to plain dismissal; only initViews reads it.
     */
    private View.OnClickListener cancelListener;

    public CustomDialog(Activity context) {
        this(context,null);
    }

    public CustomDialog(Activity context, View.OnClickListener cancelListener) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.cancelListener = cancelListener;
        // The content view must be set before initViews, because findViewById searches it.
        setContentView(R.layout.view_dialog_custom);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT)); // 透明背景
        setCanceledOnTouchOutside(false);
        WindowManager wm = context.getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        // Example: a display 1080 pixels wide gives (int)(1080 * 0.7) = 756 pixels; the height
        // keeps whatever value the window already had.
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        getWindow().setAttributes(p); // 设置生效
        initViews();
    }

    private void initViews() {
        titleTxt = findViewById(R.id.dialog_title);

        messageTxt = findViewById(R.id.dialog_message);

        confirmTxt = findViewById(R.id.dialog_confirm);

        cancelTxt = findViewById(R.id.dialog_cancel);
        // A listener given to the constructor replaces the default dismissal, so cancel closes the
        // dialog only if that listener calls dismiss.
        if(cancelListener == null){
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            cancelTxt.setOnClickListener(cancelListener);
        }
    }

    /**
     * 设置确认键监听事件
     */
    public void setOnConfirmClickListeners(View.OnClickListener mListener) {
        confirmTxt.setOnClickListener(mListener);
    }

    /**
     * 设置取消键监听事件
     */
    public void setOnCancelClickListener(View.OnClickListener mListener) {
        // Replaces whatever listener initViews installed, including the default dismissal.
        cancelTxt.setOnClickListener(mListener);
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        // Either title overload also makes the title view visible, whatever visibility it had
        // before.
        titleTxt.setText(title);
        titleTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     */

    public void setTitleText(Spanned title) {
        titleTxt.setText(title);
        titleTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 设置提示内容
     */
    public void setMessageText(String message) {
        messageTxt.setText(message);
    }

    /**
     * 设置提示内容
     */
    public void setMessageText(int resId) {
        // resId must name a string resource; it is resolved through the Activity, which throws if
        // no such resource exists.
        messageTxt.setText(this.context.getString(resId));
    }

    /**
     * 设置提示内容
     */
    public void setMessageText(Spanned message) {
        messageTxt.setText(message);
    }

    /**
     * 设置确认文字
     */
    public void setConfirmTxet(String confirm) {
        this.confirmTxt.setText(confirm);
    }

    /**
     * 设置取消文字
     */
    public void setCancelTxet(String cancel) {
        this.cancelTxt.setText(cancel);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
