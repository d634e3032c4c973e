/*
 * Handles the go button: puts the current dateCode into the stored url template to make
 * requestUrl, then reloads the scores, restarts the refresh countdown and shows the progress
 * dialog.
 */
package com.midadex.livefootball365.scores;

import android.view.View;

final class SearchClickListener implements View.OnClickListener{
    private final LiveEspnFootballScore activity;
    private final String url;

    SearchClickListener(LiveEspnFootballScore activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // This starts from the template kept since onCreate, because requestUrl no longer holds
        // the customDate placeholder once a date has replaced it.
        LiveEspnFootballScore.requestUrl = url.replace("customDate", LiveEspnFootballScore.dateCode );
        activity.loadScores();
        activity.refreshTimer.cancel();
        activity.refreshTimer.start();
        activity.progressDialog.show();
    }
}
