package com.midadex.livefootball365.scores;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midadex.livefootball365.util.DialogUtils;

/**
 * A failed request only dismisses the dialog here. The progress view and refreshTimer are left as
 * they are.
 */
final class ScoresErrorListener implements Response.ErrorListener {
    private final LiveEspnFootballScore activity;

    ScoresErrorListener(LiveEspnFootballScore activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // dismiss progress dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(activity.progressDialog);
        }

    }
}
