/*
 * Posted with a delay to hide the fragment's play button, so a shown control disappears again.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class FragmentHideButtonRunnable implements Runnable {
	final AdvVideoPlayerFragment fragment;

	FragmentHideButtonRunnable(AdvVideoPlayerFragment f) {
		this.fragment = f;
	}

	@Override
	public final void run() {
		this.fragment.playButton.setVisibility(View.GONE);
	}
}
