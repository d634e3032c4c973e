package com.midadex.livefootball365.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midadex.livefootball365.util.DialogUtils;

final class LiveScoreErrorListener implements Response.ErrorListener {
    final LiveScoreActivity liveScoreActivity;

    LiveScoreErrorListener(LiveScoreActivity liveScoreActivity) {
        this.liveScoreActivity = liveScoreActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // On failure the scores stay as they are; the progress view is hidden and the refresh
        // timer restarts, so the next automatic reload comes 15 s later.
        liveScoreActivity.progressView.setVisibility(View.GONE);
        liveScoreActivity.refreshTimer.cancel();
        liveScoreActivity.refreshTimer.start();
        if (liveScoreActivity.progressDialog != null && liveScoreActivity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(liveScoreActivity.progressDialog);
        }
    }
}
