/*
 * Dialog button handler that resets the saved open counter to zero in the dashboard's preferences,
 * runs the activity's confirm callback, then finishes the activity, in that order.
 */
package com.midadex.livefootball365.activity;

import android.content.DialogInterface;

final class DashBoardExitDialogListener implements DialogInterface.OnClickListener {
    final DashBoardActivity dashBoardActivity;

    DashBoardExitDialogListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dashBoardActivity.prefs.edit().putInt("total_open_count", 0).apply();
        dashBoardActivity.onDialogConfirmed();
        dashBoardActivity.finish();
    }
}
