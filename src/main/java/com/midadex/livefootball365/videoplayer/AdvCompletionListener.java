/*
 * When playback finishes, the activity plays its stored url again, shows the progress bar and
 * hides errorView, so the stream restarts.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class AdvCompletionListener implements MediaPlayer.OnCompletionListener {
	final AdvP3GVideoPlayerActivity activity;

	AdvCompletionListener(AdvP3GVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		this.activity.playUrl(this.activity.url);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.errorView.setVisibility(View.GONE);
	}
}
