/*
 * Once the stream is prepared, this clears the error image, starts the activity's VideoView and
 * hides the progress bar, so the spinner stays up until playback begins.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class OFriendPreparedListener implements MediaPlayer.OnPreparedListener {

	final OFriendVideoPlayerActivity activity;

	OFriendPreparedListener(OFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.activity.errorImage.setVisibility(View.GONE);
		this.activity.videoView.start();
		this.activity.progressBar.setVisibility(View.GONE);
	}
}
