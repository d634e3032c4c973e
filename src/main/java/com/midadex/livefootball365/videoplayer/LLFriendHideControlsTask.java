/*
 * Runnable posted by LLFriendTouchListener that hides the activity's play button three seconds
 * after a tap revealed it.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class LLFriendHideControlsTask implements Runnable {

	final LLFriendTouchListener touchListener;

	LLFriendHideControlsTask(LLFriendTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public final void run() {
		this.touchListener.activity.playButton.setVisibility(View.GONE);
	}
}
