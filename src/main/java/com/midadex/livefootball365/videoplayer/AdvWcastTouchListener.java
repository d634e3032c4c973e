/*
 * Touch handler for the activity's video: after loading has finished, a tap shows the play button
 * for 3 s.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class AdvWcastTouchListener implements View.OnTouchListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;

	AdvWcastTouchListener(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Both must be GONE. A visible spinner means the video is still loading, and a visible
		// button already has a hide task queued.
		if ((videoPlayerActivity.progressBar.getVisibility() == View.GONE)
				&& (videoPlayerActivity.playButton.getVisibility() == View.GONE)) {
			videoPlayerActivity.playButton.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new AdvWcastTouchHideRunnable(this), 3000L);
		}

		// Every touch is consumed, whether or not the button was shown.
		return true;
	}
}
