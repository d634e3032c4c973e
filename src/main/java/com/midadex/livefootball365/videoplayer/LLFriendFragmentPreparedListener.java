/*
 * Once the stream is prepared, this clears the error image, starts the VideoView and hides the
 * progress bar; playback set up by playVideo begins here.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class LLFriendFragmentPreparedListener implements MediaPlayer.OnPreparedListener {

	final LLFriendVideoFragment fragment;

	LLFriendFragmentPreparedListener(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.fragment.errorImage.setVisibility(View.GONE);
		this.fragment.videoView.start();
		this.fragment.progressBar.setVisibility(View.GONE);
	}
}
