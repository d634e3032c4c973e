package com.midadex.livefootball365.notifications;

import io.github.ponnamkarthik.richlinkpreview.k;

/**
 * Keeps a reference to the row it was created for and declares no members of its own.
 */
final class RichLinkCallback implements k {
	
	final RichNotificationViewHolder holder;

	RichLinkCallback(RichNotificationViewHolder holder) {
		this.holder = holder;
	}
}
