/*
 * Switch handler for the news notification topic. It saves the checked state in the settings
 * preferences and then subscribes to or unsubscribes from the same-named messaging topic.
 */
package com.midadex.livefootball365.activity;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;

final class SettingsTopicNewsListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    SettingsTopicNewsListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The saved value lets the settings screen show the switch state later.
        settingsActivity.prefs.edit().putBoolean("notif_topic_news", isChecked).apply();
        if (isChecked) {
            FirebaseMessaging.getInstance().subscribeToTopic("notif_topic_news");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("notif_topic_news");
        }
    }
}
