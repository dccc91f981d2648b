/*
 * Screen that only passes creation on to its base activity: it sets no layout and binds no views.
 */
package com.ralrora.certification.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralrora.certification.base.BaseActivity;

public class FaqActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
