package com.ralrora.certification.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralrora.certification.R;

/**
 * While it runs, the send-code view shows the seconds left and cannot be tapped; when it
 * finishes, or onFinish() ends it early, the view reads resend_code and can be tapped again.
 */
public class CountDown extends CountDownTimer {
    private Context context;
    private TextView sendCodeView;

    public CountDown(Context context, TextView sendCodeView, TextView nextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.sendCodeView = sendCodeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendCodeView.setEnabled(false);
        sendCodeView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        cancel();
        sendCodeView.setEnabled(true);
        sendCodeView.setText(context.getString(R.string.resend_code));
    }
}
