package com.midadex.livefootball365.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Dismisses a dialog only while the activity behind it is still alive.
 */
public final class DialogUtils {

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // Dialog.getContext() returns a theme wrapper. Its base context is the context the
            // dialog was created with.
            Context dialogContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (dialogContext instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so older versions check
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    Activity activity = (Activity) dialogContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                } else if (((Activity) dialogContext).isFinishing()) {
                    return;
                }
            }
            // Dismissing a dialog whose window is already detached can throw; any such failure is
            // dropped.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // dismiss failures are ignored
            }
        }
    }
}
