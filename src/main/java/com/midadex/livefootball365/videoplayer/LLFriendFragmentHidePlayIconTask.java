/*
 * Runnable posted by LLFriendFragmentPlayPauseListener that hides the fragment's play button three
 * seconds after a resume tap.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class LLFriendFragmentHidePlayIconTask implements Runnable {

	final LLFriendFragmentPlayPauseListener playListener;

	LLFriendFragmentHidePlayIconTask(LLFriendFragmentPlayPauseListener playListener) {
		this.playListener = playListener;
	}

	@Override
	public final void run() {
		this.playListener.fragment.playButton.setVisibility(View.GONE);
	}
}
