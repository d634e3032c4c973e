/*
 * Closes the message history activity when the view it is attached to is clicked.
 */
package com.midadex.livefootball365.notifications;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
	
	final MessageHistoryActivity activity;

	CloseActivityClickListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
