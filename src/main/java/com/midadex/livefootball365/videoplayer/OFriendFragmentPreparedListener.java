/*
 * Once the media is prepared, this hides the error image, starts the fragment's VideoView and
 * hides the progress bar, ending the loading state for OFriendVideoFragment.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class OFriendFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
	final OFriendVideoFragment fragment;

	OFriendFragmentPreparedListener(OFriendVideoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		fragment.errorImage.setVisibility(View.GONE);
		fragment.videoView.start();
		fragment.progressBar.setVisibility(View.GONE);
	}
}
