/*
 * Sets up process-wide SDKs once, before any activity starts: Realtime Database disk persistence,
 * the legacy Firebase client's context, messaging auto-init, and Crashlytics through Fabric in
 * debuggable mode.
 */
package com.midadex.livefootball365.util;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.firebase.client.Firebase;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Persistence must be enabled before any other use of the database instance, which is why
        // this call comes first.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

        // Android context must be set here
        Firebase.setAndroidContext(this);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        Fabric.with(new Fabric.Builder(this).kits(new Crashlytics()).debuggable(true).build());

    }
}
