/*
 * Switch handler for the highlights notification topic. It stores the new checked state in the
 * settings preferences, then subscribes to or leaves the messaging topic that has the same name.
 */
package com.midadex.livefootball365.activity;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;

final class SettingsTopicHighlightsListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    SettingsTopicHighlightsListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // apply writes the preference asynchronously; the topic request follows without waiting
        // for that write.
        settingsActivity.prefs.edit().putBoolean("notif_topic_highlights", isChecked).apply();
        if (isChecked) {
            FirebaseMessaging.getInstance().subscribeToTopic("notif_topic_highlights");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("notif_topic_highlights");
        }
    }
}
