/*
 * Counts down 30 seconds. When it finishes, it reloads the held activity's scores, but only while
 * isActive is true, and shows the small progress view if the dialog is not up. It never restarts
 * itself; the response and error listeners, onResume and the refresh and search clicks restart it.
 */
package com.midadex.livefootball365.scores;

import android.os.CountDownTimer;
import android.view.View;

final class RefreshTimer extends CountDownTimer {
    private final LiveEspnFootballScore activity;

    RefreshTimer(LiveEspnFootballScore activity) {
        super(30000, 15000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // triggers on each interval seconds
    }

    @Override
    public void onFinish() {
        // triggers on completion
        if (activity.isActive) {
            if (!activity.progressDialog.isShowing()) {
                activity.progressView.setVisibility(View.VISIBLE);
            }
            activity.loadScores();
        }
    }
}
