/*
 * Click handler that calls reloadPage on the LiveMatchesWeb activity it was built with; all reload
 * logic lives in that activity.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class LiveMatchesWebReloadListener implements View.OnClickListener {
    final LiveMatchesWeb liveMatchesWeb;

    LiveMatchesWebReloadListener(LiveMatchesWeb liveMatchesWeb) {
        this.liveMatchesWeb = liveMatchesWeb;
    }

    @Override
    public final void onClick(View view) {
        liveMatchesWeb.reloadPage();
    }
}
