/*
 * Dialog button handler whose click does nothing; it keeps a reference to the dashboard activity
 * but never uses it.
 */
package com.midadex.livefootball365.activity;

import android.content.DialogInterface;

final class DashBoardNoOpDialogListener implements DialogInterface.OnClickListener {
    final DashBoardActivity dashBoardActivity;

    DashBoardNoOpDialogListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
