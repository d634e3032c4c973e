/*
 * One-shot 15 second timer that reloads the live scores when it runs out, but only while the
 * activity is still alive.
 */
package com.midadex.livefootball365.activity;

import android.os.CountDownTimer;
import android.view.View;

final class LiveScoreRefreshTimer extends CountDownTimer {
    final LiveScoreActivity liveScoreActivity;

    LiveScoreRefreshTimer(LiveScoreActivity liveScoreActivity) {
        // The response and error listeners cancel and restart this timer after each load, which
        // spaces reloads 15 s apart.
        super(15000, 15000);
        this.liveScoreActivity = liveScoreActivity;
    }

    @Override
    public final void onFinish() {
        if (liveScoreActivity.isAlive) {
            // The small progress view appears only when the full progress dialog is not already
            // up, so only one indicator shows.
            if (!liveScoreActivity.progressDialog.isShowing()) {
                liveScoreActivity.progressView.setVisibility(View.VISIBLE);
            }
            liveScoreActivity.loadScores();
        }
    }

    @Override
    public final void onTick(long l) {
    }
}
