/*
 * Touching the fragment's video shows the play button only while it and the progress bar are both
 * gone, and schedules TouchHideRunnable to hide it three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class OFriendFragmentTouchListener implements View.OnTouchListener {
	final OFriendVideoFragment fragment;

	OFriendFragmentTouchListener(OFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (fragment.progressBar.getVisibility() == View.GONE
				&& fragment.playButton.getVisibility() == View.GONE) {
			fragment.playButton.setVisibility(View.VISIBLE);
			Handler h = new Handler();
			h.postDelayed(new TouchHideRunnable(this), 3000);
		}
		// Returning true consumes every touch on the VideoView.
		return true;
	}
}
