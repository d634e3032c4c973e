/*
 * Once the activity's VideoView has prepared its source, this starts playback and hides the error
 * view and the spinner. A GONE spinner is what lets the touch listener show the play button.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class AdvWcastPreparedListener implements MediaPlayer.OnPreparedListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;
	
	AdvWcastPreparedListener(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		videoPlayerActivity.errorView.setVisibility(View.GONE);
		videoPlayerActivity.videoView.start();
		videoPlayerActivity.progressBar.setVisibility(View.GONE);
	}
}
