/*
 * When the stream ends, this replays the activity's currentUrl through playUrl, shows the progress
 * bar again and hides the error image.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class OFriendCompletionListener implements MediaPlayer.OnCompletionListener {

	final OFriendVideoPlayerActivity activity;

	OFriendCompletionListener(OFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		this.activity.playUrl(this.activity.currentUrl);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.errorImage.setVisibility(View.GONE);
	}
}
