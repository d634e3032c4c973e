/*
 * Subscribes the device to four Firebase Cloud Messaging topics on a background thread the first
 * time it runs. It then sets the ft_subs_highlights preference so that later runs return at once.
 */
package com.midadex.livefootball365.activity;

import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

final class DashBoardTopicTask extends AsyncTask {
    final DashBoardActivity activity;

    DashBoardTopicTask(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    protected final Object doInBackground(Object[] objArr) {
        // Topics are registered only once; the flag records that it was done.
        if (this.activity.prefs.getBoolean("ft_subs_highlights", false)) {
            return null;
        }
        FirebaseMessaging.getInstance().subscribeToTopic("notif_topic_highlights");
        FirebaseMessaging.getInstance().subscribeToTopic("notif_topic_channel");
        FirebaseMessaging.getInstance().subscribeToTopic("notif_topic_news");
        FirebaseMessaging.getInstance().subscribeToTopic("notif_topic_important");
        // The flag is set right after the subscribe calls are issued, without waiting for their
        // Tasks to finish, so a subscription that fails is not attempted again.
        this.activity.prefs.edit().putBoolean("ft_subs_highlights", true).apply();
        return null;
    }
}
