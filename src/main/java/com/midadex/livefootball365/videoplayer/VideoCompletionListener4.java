package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;

final class VideoCompletionListener4 implements MediaPlayer.OnCompletionListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;

	VideoCompletionListener4(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		videoPlayerActivity.playUrl(videoPlayerActivity.url);
		videoPlayerActivity.progressBar.setVisibility(0);
		videoPlayerActivity.errorView.setVisibility(8);
	}
}
