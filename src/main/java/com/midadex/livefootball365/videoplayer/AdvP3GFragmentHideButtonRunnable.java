/*
 * Hides the fragment's play button; the touch listener and pauseVideo post it 3 s after showing
 * that button.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class AdvP3GFragmentHideButtonRunnable implements Runnable {
	final AdvP3GVideoFragment owner;

	AdvP3GFragmentHideButtonRunnable(AdvP3GVideoFragment f) {
		this.owner = f;
	}

	@Override
	public final void run() {
		owner.playButton.setVisibility(View.GONE);
	}
}
