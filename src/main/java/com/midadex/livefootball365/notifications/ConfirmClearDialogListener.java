package com.midadex.livefootball365.notifications;

import android.content.DialogInterface;
import android.view.View;

import com.midadex.livefootball365.database.DatabaseManager;

final class ConfirmClearDialogListener implements DialogInterface.OnClickListener {
	
	final MessageHistoryActivity activity;

	ConfirmClearDialogListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id) {
        // Clears all stored messages, then shows the empty view. activity.messages is emptied by
        // the reload that clearMessages triggers.
        DatabaseManager.getInstance(activity).clearMessages();
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.listContainer.setVisibility(View.GONE);
    }
}
