/*
 * Hides OFriendVideoFragment's play button when run; pauseVideo posts it three seconds after
 * showing the button.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class PauseHideRunnable implements Runnable {
	final OFriendVideoFragment fragment;

	PauseHideRunnable(OFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.playButton.setVisibility(View.GONE);
	}
}
