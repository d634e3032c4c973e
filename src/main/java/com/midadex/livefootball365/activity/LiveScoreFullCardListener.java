/*
 * Click handler that opens the full scorecard screen for the activity's current match, passing it
 * a web address built from a fixed template.
 */
package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.view.View;

import com.midadex.livefootball365.util.AppConstants;

final class LiveScoreFullCardListener implements View.OnClickListener {
    final LiveScoreActivity liveScoreActivity;

    LiveScoreFullCardListener(LiveScoreActivity liveScoreActivity) {
        this.liveScoreActivity = liveScoreActivity;
    }

    @Override
    public final void onClick(View view) {
        // matchId is read at click time, so the link follows the activity's current match; the
        // address is passed under the stream link key.
        liveScoreActivity.startActivity(new Intent(liveScoreActivity, FullScoreCardActivity.class).putExtra(AppConstants.streamLinkKey, "http://cdn.espn.com/cricket/series/8074/scorecard/" + liveScoreActivity.matchId + "/abc/android/webview?appName=cricinfo&appsrc=ec&device=handset&edition-host=espncricinfo.com&lang=en&platform=android&region=ww"));
    }
}
