/*
 * Hides the fragment's play button when run; it reaches AdvVideoPlayerFragment through the touch
 * listener that posted it.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class AdvTouchHideRunnable implements Runnable {
	final AdvTouchListener touchListener;

	AdvTouchHideRunnable(AdvTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		this.touchListener.fragment.playButton.setVisibility(View.GONE);
	}
}
