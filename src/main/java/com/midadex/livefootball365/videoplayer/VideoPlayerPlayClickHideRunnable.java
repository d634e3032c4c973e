/*
 * Hides WebTvVideoFragment's play button through the click listener that posted it once playback
 * restarted.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class VideoPlayerPlayClickHideRunnable implements Runnable {
	final VideoPlayerPlayClickListener owner;

	VideoPlayerPlayClickHideRunnable(VideoPlayerPlayClickListener m) {
		this.owner = m;
	}

	@Override
	public final void run() {
		owner.owner.playButton
				.setVisibility(View.GONE);
	}
}
