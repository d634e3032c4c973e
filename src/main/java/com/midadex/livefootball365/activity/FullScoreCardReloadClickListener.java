/*
 * Click handler that reloads the web view's current URL straight away and cancels the pending
 * auto-refresh countdown, which onPageFinished restarts once the page finishes loading.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class FullScoreCardReloadClickListener implements View.OnClickListener {
    final FullScoreCardActivity activity;

    FullScoreCardReloadClickListener(FullScoreCardActivity fullScoreCardActivity) {
        this.activity = fullScoreCardActivity;
    }

    public final void onClick(View view) {
        String url = this.activity.webView.getUrl();
        this.activity.webView.loadUrl(url);
        this.activity.reloadTimer.cancel();
    }
}
