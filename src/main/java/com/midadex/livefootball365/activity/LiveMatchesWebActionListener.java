/*
 * Holds the activity it was built with because shareScreenshot is static and needs the instance
 * passed in on each click.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

/**
 * Click handler that passes the click on to LiveMatchesWeb.shareScreenshot.
 */
final class LiveMatchesWebActionListener implements View.OnClickListener {
    final LiveMatchesWeb liveMatchesWeb;

    LiveMatchesWebActionListener(LiveMatchesWeb liveMatchesWeb) {
        this.liveMatchesWeb = liveMatchesWeb;
    }

    @Override
    public final void onClick(View view) {
        LiveMatchesWeb.shareScreenshot(liveMatchesWeb);
    }
}
