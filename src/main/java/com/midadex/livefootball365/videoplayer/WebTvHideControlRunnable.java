/*
 * Hides the activity's play button through the touch listener that posted it.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class WebTvHideControlRunnable implements Runnable {
	final WebTvTouchListener owner;

	WebTvHideControlRunnable(WebTvTouchListener m) {
		this.owner = m;
	}

	@Override
	public final void run() {
		owner.owner.playButton.setVisibility(View.GONE);
	}
}
