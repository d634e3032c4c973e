/*
 * Shows the activity's play button when the video is tapped and schedules LLFriendHideControlsTask
 * to hide it after three seconds.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class LLFriendTouchListener implements View.OnTouchListener {

	final LLFriendVideoPlayerActivity activity;

	LLFriendTouchListener(LLFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// This only acts once loading is done and the button is hidden, so repeated taps don't
		// stack hide tasks.
		if (this.activity.progressBar.getVisibility() == View.GONE
				&& this.activity.playButton.getVisibility() == View.GONE) {
			this.activity.playButton.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new LLFriendHideControlsTask(this),
					3000L);
		}
		// Returning true consumes every touch on the video view.
		return true;
	}
}
