/*
 * Splash screen that waits briefly, then opens the main screen when an id is stored under
 * "user_id" and the login screen otherwise. It finishes itself either way, so back does not return
 * to it.
 */
package com.ralrora.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ralrora.certification.R;
import com.ralrora.certification.utils.ShareProUtil;

public class LoadingActivity extends AppCompatActivity {

    private ShareProUtil shareProUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        init();
    }

    private void init() {
        shareProUtil = ShareProUtil.getInstance(this);
        // The check runs 600 ms later on a handler for the creating thread, not at once, so the
        // loading layout is shown first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String id = shareProUtil.getStringValue("user_id");
                if (!TextUtils.isEmpty(id)) {
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                }
                finish();
            }
        }, 600);
    }
}
