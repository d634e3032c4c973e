/*
 * Closes the forced-ad dialog when its OK button is tapped, but only while the dialog is showing
 * and its host activity is still alive.
 */
package com.midadex.livefootball365.channels;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final Dialog dialog;

    DialogDismissListener(ChannelAdapter channelAdapter, Dialog dialog) {
        this.adapter = channelAdapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog != null && this.dialog.isShowing()) {
            // Casts the dialog's context to ContextWrapper and checks its base context. When that
            // base is an activity that is finishing or destroyed, the dismiss is skipped.
            Context dialogContext = ((ContextWrapper) this.dialog.getContext()).getBaseContext();
            if (dialogContext instanceof Activity) {
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    Activity activity = (Activity) dialogContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                } else if (((Activity) dialogContext).isFinishing()) {
                    return;
                }
            }
            // Any exception from dismiss is swallowed so the tap cannot crash the app.
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
                // dismiss failures are ignored
            }
        }
    }
}
