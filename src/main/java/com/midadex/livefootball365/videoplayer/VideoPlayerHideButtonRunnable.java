/*
 * Hides WebTvVideoFragment's play button; pausePlayback posts it three seconds after showing the
 * button.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class VideoPlayerHideButtonRunnable implements Runnable {
	final WebTvVideoFragment owner;

	VideoPlayerHideButtonRunnable(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final void run() {
		owner.playButton.setVisibility(View.GONE);
	}
}
