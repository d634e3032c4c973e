/*
 * Dialog button handler that stores "message_sldd" as true so MessageDetailsActivity stops showing
 * its swipe tip.
 */
package com.midadex.livefootball365.notifications;

import android.content.DialogInterface;

final class TipDismissListener implements DialogInterface.OnClickListener {

    final MessageDetailsActivity activity;

    TipDismissListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // apply saves asynchronously, while the in-memory value updates at once.
        activity.preferences.edit().putBoolean("message_sldd", true).apply();
    }
}
