/*
 * Shows the fragment's play button for 3 s on a touch, but only after loading has finished and
 * while the button is hidden.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class AdvP3GFragmentTouchListener implements View.OnTouchListener {
	final AdvP3GVideoFragment owner;

	AdvP3GFragmentTouchListener(AdvP3GVideoFragment f) {
		this.owner = f;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (owner.progressBar.getVisibility() == View.GONE
				&& owner.playButton.getVisibility() == View.GONE) {
			owner.playButton.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new AdvP3GFragmentHideButtonRunnable(owner), 3000);
		}
		// Returning true consumes every touch on the video view.
		return true;
	}
}
