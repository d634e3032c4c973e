package com.midadex.livefootball365.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midadex.livefootball365.util.DialogUtils;

/**
 * On a failed request only the dialog is dismissed. The refresh timer is not restarted here.
 */
final class SummaryErrorListener implements Response.ErrorListener {

    final LiveMatchSummaryActivity activity;

    SummaryErrorListener(LiveMatchSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (activity.progressDialog!=null && activity.progressDialog.isShowing())DialogUtils.dismissDialog(activity.progressDialog);
    }
}
