/*
 * Click handler that closes the message details screen by finishing the activity it was given.
 */
package com.midadex.livefootball365.notifications;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final MessageDetailsActivity activity;

    FinishClickListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
