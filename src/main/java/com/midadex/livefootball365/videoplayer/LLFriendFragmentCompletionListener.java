/*
 * When the stream ends, this calls playVideo with the fragment's stored URL. The view is no longer
 * playing, so that sets the URI again, and the progress bar shown here stays up until
 * LLFriendFragmentPreparedListener hides it.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class LLFriendFragmentCompletionListener implements MediaPlayer.OnCompletionListener {

	final LLFriendVideoFragment fragment;

	LLFriendFragmentCompletionListener(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		this.fragment.playVideo(this.fragment.videoUrl);
		this.fragment.progressBar.setVisibility(View.VISIBLE);
		this.fragment.errorImage.setVisibility(View.GONE);
	}
}
