package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Hides the play button of the activity held by the given touch listener.
 */
final class AdvP3GTouchHideRunnable implements Runnable {

	final AdvP3GTouchListener activity;

	AdvP3GTouchHideRunnable(AdvP3GTouchListener activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.activity.playButton.setVisibility(View.GONE);
	}
}
