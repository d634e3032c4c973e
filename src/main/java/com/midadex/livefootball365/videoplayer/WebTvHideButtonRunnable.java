/*
 * Hides the activity's play button when run after a delay.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class WebTvHideButtonRunnable implements Runnable {
	final WebTvVideoPlayerActivity owner;

	WebTvHideButtonRunnable(WebTvVideoPlayerActivity m) {
		this.owner = m;
	}

	@Override
	public final void run() {
		owner.playButton.setVisibility(View.GONE);
	}
}
