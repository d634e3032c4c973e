/*
 * Records in the activity's preferences that the message dialog was acknowledged, by setting
 * "message_sld" to true.
 */
package com.midadex.livefootball365.notifications;

import android.content.DialogInterface;

final class  MarkSeenDialogListener implements DialogInterface.OnClickListener {
	
	final MessageHistoryActivity activity;

	MarkSeenDialogListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id) {
        // apply() saves the change in the background, so a read right after still sees the new
        // value in memory.
        activity.preferences.edit().putBoolean("message_sld", true).apply();
    }
}
