/*
 * Click handler that finishes the LiveMatchesWeb activity it was built with, closing that screen.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class LiveMatchesWebCloseListener implements View.OnClickListener {
    final LiveMatchesWeb liveMatchesWeb;

    LiveMatchesWebCloseListener(LiveMatchesWeb liveMatchesWeb) {
        this.liveMatchesWeb = liveMatchesWeb;
    }

    @Override
    public final void onClick(View view) {
        liveMatchesWeb.finish();
    }
}
