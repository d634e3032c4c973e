/*
 * Handles clicks on the date label: each click creates a new DatePickerFragment and shows it
 * through the activity's support fragment manager under the tag "datePicker".
 */
package com.midadex.livefootball365.scores;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class OpenDatePickerClickListener implements View.OnClickListener {
    private final LiveEspnFootballScore activity;

    OpenDatePickerClickListener(LiveEspnFootballScore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(activity.getSupportFragmentManager(), "datePicker");
    }
}
