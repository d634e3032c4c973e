/*
 * Runnable posted by LLFriendFragmentTouchListener that hides the fragment's play button three
 * seconds after a tap revealed it.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class LLFriendFragmentTouchHideTask implements Runnable {

	final LLFriendFragmentTouchListener touchListener;

	LLFriendFragmentTouchHideTask(LLFriendFragmentTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public final void run() {
		this.touchListener.fragment.playButton.setVisibility(View.GONE);
	}
}
