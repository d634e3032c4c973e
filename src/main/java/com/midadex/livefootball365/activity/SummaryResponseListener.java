/*
 * Handles a successful Volley response for the live summary. It parses and shows the JSON only
 * while the activity is alive, then restarts the 15-second refresh timer and dismisses the loading
 * dialog.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

import com.android.volley.Response;
import com.midadex.livefootball365.util.DialogUtils;
import org.json.JSONObject;

final class SummaryResponseListener implements Response.Listener {

    final LiveMatchSummaryActivity activity;

    SummaryResponseListener(LiveMatchSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {

        JSONObject jsonObject = (JSONObject) object;


        // A null body skips parsing but still restarts the timer below, so polling continues.
        if(activity.alive && jsonObject!=null) {

            LiveMatchSummaryActivity.parseScores(activity, jsonObject);
            LiveMatchSummaryActivity.showScores(activity);

            activity.progressImage.setVisibility(View.GONE);

        }

        activity.refreshTimer.cancel();
        activity.refreshTimer.start();

        if (activity.progressDialog!=null && activity.progressDialog.isShowing())DialogUtils.dismissDialog(activity.progressDialog);

    }
}
