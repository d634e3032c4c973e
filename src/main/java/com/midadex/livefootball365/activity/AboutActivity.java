/*
 * Runs once in onCreate: inflates the about layout, finds the two text views, then fills them from
 * the package manager. The label comes from the application info, and the version name from this
 * app's own package entry.
 */
package com.midadex.livefootball365.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.midadex.livefootball365.R;

/**
 * Shows the app's name and installed version, both read from the package manager.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView appName = findViewById(R.id.appName);
        TextView appVersion = findViewById(R.id.appVersion);

        appName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If looking up the running package fails, the trace is printed and setText is skipped.
        // The version view then keeps whatever text the layout gave it.
        try {
            appVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
