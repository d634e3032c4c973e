/*
 * Click handler that finishes the settings activity it was built with, closing that screen.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class SettingsCloseListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsCloseListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        settingsActivity.finish();
    }
}
