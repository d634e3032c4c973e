/*
 * When playback finishes, the fragment's videoUrl is passed to playVideo again and the progress
 * bar is shown while the error image is hidden, so the stream restarts.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class OFriendFragmentCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final OFriendVideoFragment fragment;

	OFriendFragmentCompletionListener(
			OFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		fragment.playVideo(fragment.videoUrl);
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.errorImage.setVisibility(View.GONE);
	}
}
