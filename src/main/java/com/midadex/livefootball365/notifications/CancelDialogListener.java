/*
 * Handles the "no" button of the clear-all confirmation dialog. It does nothing, so the dialog
 * just closes and the stored messages stay.
 */
package com.midadex.livefootball365.notifications;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final MessageHistoryActivity activity;

	CancelDialogListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
