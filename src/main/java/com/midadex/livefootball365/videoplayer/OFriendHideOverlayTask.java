/*
 * Runnable that hides the OFriendVideoPlayerActivity play button when it runs; it is meant to be
 * posted with a delay.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class OFriendHideOverlayTask implements Runnable {

	final OFriendVideoPlayerActivity activity;

	OFriendHideOverlayTask(OFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.playButton.setVisibility(View.GONE);
	}
}
