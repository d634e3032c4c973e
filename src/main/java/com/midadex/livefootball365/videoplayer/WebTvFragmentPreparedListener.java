/*
 * Starts WebTvVideoFragment playback once the stream is prepared, hiding the error image and the
 * spinner that the completion listener shows.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class WebTvFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
	final WebTvVideoFragment owner;

	WebTvFragmentPreparedListener(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		owner.errorImage.setVisibility(View.GONE);
		owner.videoView.start();
		owner.progressBar.setVisibility(View.GONE);
	}
}
