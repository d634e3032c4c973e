package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPlayerCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final WebTvVideoFragment owner;

	VideoPlayerCompletionListener2(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// When the stream ends, reloads videoUrl and shows the spinner until it is prepared again.
		owner.playVideo(owner.videoUrl);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.errorImage.setVisibility(View.GONE);
	}
}
