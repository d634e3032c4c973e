package com.midadex.livefootball365.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midadex.livefootball365.util.DialogUtils;

/**
 * On a failed request the dialog is dismissed and the progress image hidden, and the refresh timer
 * restarts so polling continues.
 */
final class SummaryErrorListener implements Response.ErrorListener {

    final LiveMatchSummaryActivity activity;

    SummaryErrorListener(LiveMatchSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        activity.progressImage.setVisibility(View.GONE);
        activity.refreshTimer.cancel();
        activity.refreshTimer.start();
        if (activity.progressDialog!=null && activity.progressDialog.isShowing())DialogUtils.dismissDialog(activity.progressDialog);
    }
}
