/*
 * Replays the fragment's videoUrl when playback completes, showing the progress bar and hiding the
 * error image during the reload.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class WebTvFragmentCompletionListener implements MediaPlayer.OnCompletionListener {
	final WebTvVideoFragment owner;

	WebTvFragmentCompletionListener(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		owner.playVideo(owner.videoUrl);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.errorImage.setVisibility(View.GONE);
	}
}
