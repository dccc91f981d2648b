/*
 * Two-step SMS login on one screen: the same edit field takes the phone number first and then the
 * captcha, and its hint tells which step is active. A valid phone starts the countdown and sends
 * the code request. When that request succeeds, the hint switches to the captcha prompt and the
 * next button to confirm. Verifying the captcha stores the returned id under "user_id", the key
 * LoadingActivity reads, and opens MainActivity. Each request passes MD5Util.encode of a URL built
 * from its parameter map. Each runs on a new thread, with results handled on the main thread.
 */
package com.ralrora.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.baselibrary.view.ToastView;
import com.ralrora.certification.R;
import com.ralrora.certification.base.BaseActivity;
import com.ralrora.certification.base.BaseT;
import com.ralrora.certification.entity.IdEntity;
import com.ralrora.certification.entity.TimeOutEntity;
import com.ralrora.certification.network.BaseSubscriber;
import com.ralrora.certification.utils.CountDown;
import com.ralrora.certification.utils.MD5Util;
import com.ralrora.certification.utils.RequestUtil;
import com.ralrora.certification.utils.ShareProUtil;
import com.ralrora.certification.utils.Utils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_et_phone)
    EditText loginPhoneEdit;
    @BindView(R.id.login_tv_sendCode)
    TextView loginSendCodeText;
    @BindView(R.id.login_tv_next)
    TextView loginNextText;

    /**
     * Phone number kept from the send step; verificationCaptcha pairs it with the captcha, since
     * by then the edit field holds the code.
     */
    private String phone;
    private CountDown countDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The countdown gets both buttons and the values 180000 and 1000. It is started in
        // sendCaptchaCheck, and its onFinish is called directly once the send request ends.
        countDown = new CountDown(context, loginSendCodeText, loginNextText, 180000, 1000);
        initToolbar(toolbar, context.getString(R.string.login));
        // With an id already stored, the server is asked about it; the answer is only shown in a
        // toast.
        if (!TextUtils.isEmpty(ShareProUtil.getInstance(context).getStringValue("user_id"))) {
            idIsTimeOut();
        }
    }

    @OnClick({R.id.login_tv_sendCode, R.id.login_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv_sendCode:
                sendCaptchaCheck(true);
                break;

            case R.id.login_tv_next:
                // The hint marks the step: while it is not the captcha prompt, next sends the SMS;
                // once getSms has set it, next verifies the typed code.
                boolean isSendSms = !loginPhoneEdit.getHint().equals(getString(R.string.input_code));
                sendCaptchaCheck(isSendSms);
                break;

            default:
                break;
        }
    }

    /**
     * Input is checked before any request: an empty field, or a phone that Utils.isCheckPhone
     * rejects, gives a toast and sends nothing.
     */
    private void sendCaptchaCheck(boolean isSendSms) {
        if (isSendSms) {
            phone = loginPhoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastView.shortShowToast(context, context.getString(R.string.hint_empty_phone));
            } else {
                boolean isSuccess = Utils.isCheckPhone(phone);
                if (!isSuccess) {
                    ToastView.shortShowToast(context, context.getString(R.string.hint_error_phone));
                } else {
                    // The send button is shown and the countdown started before the request, so
                    // neither waits on the network.
                    loginSendCodeText.setVisibility(View.VISIBLE);
                    countDown.start();
                    getSms(phone);
                }
            }
        } else {
            String captcha = loginPhoneEdit.getText().toString();
            if (TextUtils.isEmpty(captcha)) {
                ToastView.shortShowToast(context, context.getString(R.string.hint_empty_code));
            } else {
                verificationCaptcha(phone, captcha);
            }
        }
    }

    //发送sm
    private void getSms(String phone) {
        // The same map is used to build the signed URL and as the request parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobilephone", phone);
        String url = RequestUtil.getURLBuilder("http://auth.example/authapp/captcha/send.json", map);
        String sign = MD5Util.encode(url);
        apiService.sendSms(map, sign).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>(context) {
                    @Override
                    public void onSuccess(BaseT<ResponseBody> result) {
                        ToastView.showToast(context, result.getMsg());
                        // Setting the hint moves the screen to the captcha step; clearing the
                        // field keeps the phone from being taken as the code.
                        loginPhoneEdit.setHint(getString(R.string.input_code));
                        loginPhoneEdit.setText("");
                        loginNextText.setText(context.getString(R.string.determine));
                        countDown.onFinish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the hint is left unchanged, so the screen stays on the phone
                        // step.
                        countDown.onFinish();
                    }
                });
    }

    //验证验证码接口
    private void verificationCaptcha(String phone, String captcha) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobilephone", phone);
        map.put("captcha", captcha);
        String url = RequestUtil.getURLBuilder("http://auth.example/authapp/captcha/verify.json", map);
        String sign = MD5Util.encode(url);
        apiService.verificationCode(map, sign).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<IdEntity>(context) {
                    @Override
                    public void onSuccess(BaseT<IdEntity> result) {
                        // The id from the response is saved before MainActivity opens; finish then
                        // removes the login screen from the back stack.
                        Log("id == " + result.getData().getId());
                        ShareProUtil.getInstance(context).putValue("user_id", result.getData().getId());
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }

                    // A failed verification does nothing here beyond what BaseSubscriber may do,
                    // and the screen stays on the captcha step.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    //id 是否过期
    private void idIsTimeOut() {
        // The stored id is read again here, and the request sends it as its only parameter.
        String id = ShareProUtil.getInstance(context).getStringValue("user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        String url = RequestUtil.getURLBuilder("http://auth.example/authapp/auth/terminalinfo.json", map);
        String sign = MD5Util.encode(url);
        apiService.isTimeOut(map, sign).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TimeOutEntity>(context) {
                    @Override
                    public void onSuccess(BaseT<TimeOutEntity> result) {
                        Log(" 是否过期 == " + result.getData().isTimeOut());
                        // The flag is only displayed; the stored id is kept and the screen stays
                        // either way.
                        ToastView.showToast(context, "验证过期请重新登录 == " + result.getData().isTimeOut());
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
