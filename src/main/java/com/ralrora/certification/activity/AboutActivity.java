/*
 * Fills the about screen's version text from the package manager's record of this app.
 */
package com.ralrora.certification.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ralrora.certification.R;
import com.ralrora.certification.base.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            // Looks up this app's own package with flags 0, so only the basic package info is
            // read.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version text keeps its layout value and the message goes to the info
            // log.
            Log(e.getMessage());
        }
    }
}
