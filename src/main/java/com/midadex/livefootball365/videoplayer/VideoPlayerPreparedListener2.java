package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPlayerPreparedListener2 implements MediaPlayer.OnPreparedListener {
	final VideoPlayerFragment5 owner;

	VideoPlayerPreparedListener2(VideoPlayerFragment5 m) {
		this.owner = m;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		owner.errorImage.setVisibility(View.GONE);
		owner.videoView.start();
		owner.progressBar.setVisibility(View.GONE);
	}
}
