package com.ralrora.certification.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralrora.certification.api.ApiService;
import com.ralrora.certification.api.AuthPassRequest;

public class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected ApiService apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        apiService = AuthPassRequest.getInstance(ApiService.BASE_URL);
    }

    /**
     * The title goes through the activity: one set on the toolbar itself is overwritten once the
     * toolbar is the action bar.
     */
    protected void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        setTitle(title);
    }

    protected void Log(String msg) {
        android.util.Log.i(getClass().getSimpleName(), msg);
    }
}
