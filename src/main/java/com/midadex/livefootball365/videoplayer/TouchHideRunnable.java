/*
 * Hides OFriendVideoFragment's play button when run; it reaches the fragment through the touch
 * listener that posted it.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class TouchHideRunnable implements Runnable {
	final OFriendFragmentTouchListener touchListener;

	TouchHideRunnable(OFriendFragmentTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		this.touchListener.fragment.playButton.setVisibility(View.GONE);
	}
}
