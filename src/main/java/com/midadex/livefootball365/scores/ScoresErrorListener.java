package com.midadex.livefootball365.scores;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midadex.livefootball365.util.DialogUtils;

/**
 * A failed request dismisses the dialog and hides the progress view, and restarts refreshTimer so
 * the next automatic reload still comes.
 */
final class ScoresErrorListener implements Response.ErrorListener {
    private final LiveEspnFootballScore activity;

    ScoresErrorListener(LiveEspnFootballScore activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressView.setVisibility(View.GONE);
        activity.refreshTimer.cancel();
        activity.refreshTimer.start();

        // dismiss progress dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(activity.progressDialog);
        }

    }
}
