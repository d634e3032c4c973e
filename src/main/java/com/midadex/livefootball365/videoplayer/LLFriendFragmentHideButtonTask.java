/*
 * Runnable posted by pauseVideo that hides the fragment's play button again once the delay has
 * passed.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class LLFriendFragmentHideButtonTask implements Runnable {

	final LLFriendVideoFragment fragment;

	LLFriendFragmentHideButtonTask(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.playButton.setVisibility(View.GONE);
	}
}
