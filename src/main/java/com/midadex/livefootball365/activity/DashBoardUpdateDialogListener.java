package com.midadex.livefootball365.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DashBoardUpdateDialogListener implements DialogInterface.OnClickListener {
    final DashBoardActivity dashBoardActivity;

    DashBoardUpdateDialogListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    /**
     * Opens this app's store page, built from the running package name as the drawer's rate item
     * does.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String url = "https://play.google.com/store/apps/details?id=" + dashBoardActivity.getPackageName();
        dashBoardActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
