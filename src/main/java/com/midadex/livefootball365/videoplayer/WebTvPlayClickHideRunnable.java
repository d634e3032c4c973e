/*
 * Hides the activity's play button through the click listener that posted it after playback
 * restarted.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class WebTvPlayClickHideRunnable implements Runnable {
	final WebTvPlayClickListener owner;

	WebTvPlayClickHideRunnable(WebTvPlayClickListener m) {
		this.owner = m;
	}

	@Override
	public final void run() {
		owner.owner.playButton
				.setVisibility(View.GONE);
	}
}
