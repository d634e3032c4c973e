/*
 * When the activity's stream ends, reloads the activity's url through playUrl. It then shows the
 * spinner and hides the error view until the source is prepared again.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class AdvWcastCompletionListener implements MediaPlayer.OnCompletionListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;

	AdvWcastCompletionListener(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		videoPlayerActivity.playUrl(videoPlayerActivity.url);
		videoPlayerActivity.progressBar.setVisibility(View.VISIBLE);
		videoPlayerActivity.errorView.setVisibility(View.GONE);
	}
}
