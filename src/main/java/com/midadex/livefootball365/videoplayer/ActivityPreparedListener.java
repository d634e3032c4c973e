/*
 * Once the media is prepared, this hides the error image, starts the activity's VideoView and
 * hides the progress bar, which ends the loading state.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class ActivityPreparedListener implements
		MediaPlayer.OnPreparedListener {
	final P3GVideoPlayerActivity activity;

	ActivityPreparedListener(P3GVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		this.activity.errorImage.setVisibility(View.GONE);
		this.activity.videoView.start();
		this.activity.progressBar.setVisibility(View.GONE);
	}
}
