/*
 * Hides the activity's play button when run; it reaches the activity through the touch listener
 * that posted it.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class ActivityTouchHideRunnable implements Runnable {
	final ActivityTouchListener listener;

	ActivityTouchHideRunnable(ActivityTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.playButton.setVisibility(View.GONE);
	}
}
