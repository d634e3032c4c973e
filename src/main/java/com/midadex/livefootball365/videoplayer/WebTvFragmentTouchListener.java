/*
 * Shows the fragment's play button on a touch, only when loading has finished and the button is
 * hidden. It hides the button again three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class WebTvFragmentTouchListener implements View.OnTouchListener {
	final WebTvVideoFragment owner;

	WebTvFragmentTouchListener(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (owner.progressBar.getVisibility() == View.GONE
				&& owner.playButton.getVisibility() == View.GONE) {
			owner.playButton.setVisibility(View.VISIBLE);
			Handler h = new Handler();
			h.postDelayed(new VideoPlayerHideControlRunnable(this), 3000);
		}
		// Returning true consumes every touch, so the VideoView does not get it.
		return true;
	}
}
