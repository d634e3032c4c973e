/*
 * Restarts the fragment's current videoUrl when playback completes, so a finished stream reloads
 * instead of staying stopped, with the spinner shown and the error image hidden.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class FragmentCompletionListener implements MediaPlayer.OnCompletionListener {
	final AdvVideoPlayerFragment owner;

	FragmentCompletionListener(AdvVideoPlayerFragment f) {
		this.owner = f;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		this.owner.playVideo(owner.videoUrl);
		this.owner.progressBar.setVisibility(View.VISIBLE);
		this.owner.errorImage.setVisibility(View.GONE);
	}
}
