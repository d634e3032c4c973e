/*
 * Once the URI set by playVideo is prepared, starts playback and hides both the error image and
 * the loading spinner.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class AdvP3GFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
	final AdvP3GVideoFragment owner;

	AdvP3GFragmentPreparedListener(AdvP3GVideoFragment f) {
		this.owner = f;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		owner.errorImage.setVisibility(View.GONE);
		owner.videoView.start();
		owner.progressBar.setVisibility(View.GONE);
	}
}
