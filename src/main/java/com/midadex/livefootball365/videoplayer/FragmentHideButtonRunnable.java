package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Hides the given fragment's play button when run, typically after a delay.
 */
final class FragmentHideButtonRunnable implements Runnable {
	final AdvVideoPlayerFragment lF;

	FragmentHideButtonRunnable(AdvVideoPlayerFragment f) {
		this.lF = f;
	}

	@Override
	public final void run() {
		this.lF.playButton.setVisibility(View.GONE);
	}
}
