/*
 * Hides the fragment's play button, reached through the click listener that posted this runnable.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class PlayClickHideRunnable implements Runnable {
	final FragmentPlayClickListener owner;

	PlayClickHideRunnable(FragmentPlayClickListener f) {
		this.owner = f;
	}

	@Override
	public final void run() {
		owner.owner.playButton
				.setVisibility(View.GONE);
	}
}
