/*
 * Hides the fragment's play button through the touch listener that posted it after a tap.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class VideoPlayerHideControlRunnable implements Runnable {
	final WebTvFragmentTouchListener owner;

	VideoPlayerHideControlRunnable(WebTvFragmentTouchListener m) {
		this.owner = m;
	}

	@Override
	public final void run() {
		owner.owner.playButton.setVisibility(View.GONE);
	}
}
