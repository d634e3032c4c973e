/*
 * When playback finishes, the activity plays its current URL again, shows the progress bar and
 * hides the error image, so a finished stream restarts without any user action.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class ActivityCompletionListener implements MediaPlayer.OnCompletionListener
{
	final P3GVideoPlayerActivity activity;

	ActivityCompletionListener(P3GVideoPlayerActivity videoPlayerActivity)
	{
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onCompletion(final MediaPlayer mp)
	{
		activity.playUrl(activity.currentUrl);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.errorImage.setVisibility(View.GONE);
	}
}
