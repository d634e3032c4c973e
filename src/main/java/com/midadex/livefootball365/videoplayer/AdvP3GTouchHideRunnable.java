/*
 * Runnable that hides the play button of the activity reached through its AdvP3GTouchListener; it
 * is meant to be posted with a delay.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class AdvP3GTouchHideRunnable implements Runnable {

	final AdvP3GTouchListener touchListener;

	AdvP3GTouchHideRunnable(AdvP3GTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public final void run() {
		this.touchListener.activity.playButton.setVisibility(View.GONE);
	}
}
