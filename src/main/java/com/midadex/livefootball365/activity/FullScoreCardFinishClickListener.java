/*
 * Click handler that closes the full scorecard screen by finishing its activity.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class FullScoreCardFinishClickListener implements View.OnClickListener {
    final FullScoreCardActivity activity;

    FullScoreCardFinishClickListener(FullScoreCardActivity fullScoreCardActivity) {
        this.activity = fullScoreCardActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
