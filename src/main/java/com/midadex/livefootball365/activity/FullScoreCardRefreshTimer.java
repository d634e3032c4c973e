/*
 * Countdown that reloads the scorecard web view's current URL 30 seconds after it starts, but only
 * while the activity's isActive flag is set. Its 15-second ticks do nothing.
 */
package com.midadex.livefootball365.activity;

import android.os.CountDownTimer;

final class FullScoreCardRefreshTimer extends CountDownTimer {
    final FullScoreCardActivity activity;

    FullScoreCardRefreshTimer(FullScoreCardActivity fullScoreCardActivity) {
        super(30000, 15000);
        this.activity = fullScoreCardActivity;
    }

    public final void onFinish() {
        String url = this.activity.webView.getUrl();
        if (this.activity.isActive) {
            this.activity.webView.loadUrl(url);
        }
    }

    public final void onTick(long j) {
    }
}
