/*
 * Handles a successful score request. When the activity is alive and the body is a non-null JSON
 * object, it parses and shows the scores and hides the progress view.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

import org.json.JSONObject;

import com.android.volley.Response;
import com.midadex.livefootball365.util.DialogUtils;

final class LiveScoreResponseListener implements Response.Listener {
    final LiveScoreActivity liveScoreActivity;

    LiveScoreResponseListener(LiveScoreActivity liveScoreActivity) {
        this.liveScoreActivity = liveScoreActivity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if (liveScoreActivity.isAlive && json != null) {
            liveScoreActivity.parseScores(json);
            liveScoreActivity.showScores();
            liveScoreActivity.progressView.setVisibility(View.GONE);
        }
        // The timer restarts on every response, including a skipped one, so the next reload comes
        // 15 s after this response.
        liveScoreActivity.refreshTimer.cancel();
        liveScoreActivity.refreshTimer.start();
        // The dialog is dismissed here whether or not the scores were applied.
        if (liveScoreActivity.progressDialog != null && liveScoreActivity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(liveScoreActivity.progressDialog);
        }
    }
}
