/*
 * Runnable that hides the LLFriendVideoPlayerActivity play button when it runs; it is meant to be
 * posted with a delay.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class LLFriendHideOverlayTask implements Runnable {

	final LLFriendVideoPlayerActivity activity;

	LLFriendHideOverlayTask(LLFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.playButton.setVisibility(View.GONE);
	}
}
