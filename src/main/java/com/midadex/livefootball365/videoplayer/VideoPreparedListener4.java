package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener4 implements MediaPlayer.OnPreparedListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;
	
	VideoPreparedListener4(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		videoPlayerActivity.errorView.setVisibility(View.GONE);
		videoPlayerActivity.videoView.start();
		videoPlayerActivity.progressBar.setVisibility(View.GONE);
	}
}
