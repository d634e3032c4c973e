/*
 * Click handler that asks the full scorecard activity to reload its page through reloadPage.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class FullScoreCardRefreshClickListener implements View.OnClickListener {
    final FullScoreCardActivity activity;

    FullScoreCardRefreshClickListener(FullScoreCardActivity fullScoreCardActivity) {
        this.activity = fullScoreCardActivity;
    }

    public final void onClick(View view) {
        this.activity.reloadPage();
    }
}
