package com.midadex.livefootball365.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DashBoardRateDialogListener implements DialogInterface.OnClickListener {
    final DashBoardActivity dashBoardActivity;

    DashBoardRateDialogListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    /**
     * Opens this app's store page to rate it, then ends the screen as the prompt's other buttons
     * do.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String url = "https://play.google.com/store/apps/details?id=" + dashBoardActivity.getPackageName();
        dashBoardActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dashBoardActivity.finish();
    }
}
