/*
 * Hides OFriendVideoFragment's play button when run; it reaches the fragment through the click
 * listener that posted it three seconds after playback resumed.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class ClickHideRunnable implements Runnable {
	final PlayButtonClickListener clickListener;

	ClickHideRunnable(PlayButtonClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		this.clickListener.fragment.playButton.setVisibility(View.GONE);
	}
}
