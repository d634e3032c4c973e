package com.midadex.livefootball365.notifications;

import io.github.ponnamkarthik.richlinkpreview.ViewListener;

/**
 * Keeps a reference to the row it was created for; the preview's outcome is ignored.
 */
final class RichLinkCallback implements ViewListener {
	
	final RichNotificationViewHolder holder;

	RichLinkCallback(RichNotificationViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(boolean status) {
	}

	@Override
	public void onError(Exception e) {
	}
}
