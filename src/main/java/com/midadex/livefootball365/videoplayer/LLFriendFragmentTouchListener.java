/*
 * Shows the fragment's play button when the video is tapped and schedules it to hide after three
 * seconds.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class LLFriendFragmentTouchListener implements View.OnTouchListener {

	final LLFriendVideoFragment fragment;

	LLFriendFragmentTouchListener(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// This only acts once loading is done and the button is hidden, so taps while loading or
		// while the button is showing queue no extra hide tasks.
		if (this.fragment.progressBar.getVisibility() == View.GONE && this.fragment.playButton.getVisibility() == View.GONE) {
			this.fragment.playButton.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new LLFriendFragmentTouchHideTask(this), 3000);
		}
		// Returning true consumes every touch on the video view.
		return true;
	}
}
