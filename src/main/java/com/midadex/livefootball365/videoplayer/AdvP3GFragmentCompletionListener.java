package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class AdvP3GFragmentCompletionListener implements MediaPlayer.OnCompletionListener {
	final AdvP3GVideoFragment owner;

	AdvP3GFragmentCompletionListener(AdvP3GVideoFragment f) {
		this.owner = f;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// When the stream ends, replays currentUrl and shows the spinner until it is prepared again.
		owner.playVideo(owner.currentUrl);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.errorImage.setVisibility(View.GONE);
	}
}
