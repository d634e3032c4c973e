package com.midadex.livefootball365.activity;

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
        // On failure only the blocking dialog is dismissed. Scores and the refresh timer are not
        // touched here.
        if (liveScoreActivity.progressDialog != null && liveScoreActivity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(liveScoreActivity.progressDialog);
        }
    }
}
