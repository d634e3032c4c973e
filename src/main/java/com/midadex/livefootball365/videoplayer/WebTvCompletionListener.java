/*
 * Replays the activity's currentUrl when playback completes, showing the progress bar and hiding
 * the error image while it reloads.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class WebTvCompletionListener implements MediaPlayer.OnCompletionListener {
	final WebTvVideoPlayerActivity owner;

	WebTvCompletionListener(WebTvVideoPlayerActivity m) {
		this.owner = m;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		owner.playUrl(owner.currentUrl);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.errorImage.setVisibility(View.GONE);
	}
}
