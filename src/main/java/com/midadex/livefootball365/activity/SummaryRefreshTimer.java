package com.midadex.livefootball365.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * One-shot 15-second delay before the next summary load. The restart happens in
 * SummaryResponseListener and SummaryErrorListener.
 */
final class SummaryRefreshTimer extends CountDownTimer {

    final LiveMatchSummaryActivity activity;

    SummaryRefreshTimer(LiveMatchSummaryActivity activity) {
        super(15000, 15000);
        this.activity = activity;
    }

    public final void onFinish() {

        if(activity.alive) {

            // While the dialog is still up, the small progress image stays hidden to avoid two
            // indicators at once.
            if(!activity.progressDialog.isShowing())
                activity.progressImage.setVisibility(View.VISIBLE);

            activity.loadScores();

        }
    }

    public final void onTick(long j) {

    }
}
