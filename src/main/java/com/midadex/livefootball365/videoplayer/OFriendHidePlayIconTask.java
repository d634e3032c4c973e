/*
 * Runnable posted by OFriendPlayPauseListener that hides the activity's play button three seconds
 * after a resume tap.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class OFriendHidePlayIconTask implements Runnable {

	final OFriendPlayPauseListener playListener;

	OFriendHidePlayIconTask(OFriendPlayPauseListener playListener) {
		this.playListener = playListener;
	}

	@Override
	public final void run() {
		this.playListener.activity.playButton.setVisibility(View.GONE);
	}
}
