/*
 * Touching the video shows the play button, but only while both it and the progress bar are gone,
 * and schedules it to hide three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
	final P3GVideoPlayerActivity activity;

	ActivityTouchListener(P3GVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (this.activity.progressBar.getVisibility() == View.GONE
				&& this.activity.playButton.getVisibility() == View.GONE) {
			this.activity.playButton.setVisibility(View.VISIBLE);
			Handler h = new Handler();
			h.postDelayed(new ActivityTouchHideRunnable(this), 3000);
		}
		// Returning true consumes every touch, whether or not the button was shown.
		return true;
	}
}
