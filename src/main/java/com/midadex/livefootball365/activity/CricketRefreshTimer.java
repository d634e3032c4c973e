/*
 * Waits 15 seconds, then starts a new match load if the activity is alive; that load restarts this
 * timer when done, forming the polling loop.
 */
package com.midadex.livefootball365.activity;

import android.os.CountDownTimer;

final class CricketRefreshTimer extends CountDownTimer {

    final LiveCricketMatchActivity activity;

    CricketRefreshTimer(LiveCricketMatchActivity activity) {
        super(15000, 15000);
        this.activity = activity;
    }

    public final void onFinish() {

        if(activity.alive) {
            CricketMatchLoadTask loadTask = new CricketMatchLoadTask(activity);
            loadTask.execute();

        }
    }

    public final void onTick(long j) {

    }

}
