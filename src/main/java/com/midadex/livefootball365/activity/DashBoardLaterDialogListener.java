/*
 * Dialog button handler that adds one to the activity's in-memory open counter and finishes the
 * activity; unlike the exit handler, it writes nothing to preferences.
 */
package com.midadex.livefootball365.activity;

import android.content.DialogInterface;

final class DashBoardLaterDialogListener implements DialogInterface.OnClickListener {
    final DashBoardActivity dashBoardActivity;

    DashBoardLaterDialogListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dashBoardActivity.openCount++;
        dashBoardActivity.finish();
    }
}
