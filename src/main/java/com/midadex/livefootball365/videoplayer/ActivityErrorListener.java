/*
 * Handles media player errors for the activity. While fewer than ten fetch attempts have been
 * counted, it starts another ActivityUrlFetchTask. After that it switches the screen to the error
 * state and hands the stream template and menu title to OfflineChannelManager.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class ActivityErrorListener implements MediaPlayer.OnErrorListener {
	final P3GVideoPlayerActivity activity;

	ActivityErrorListener(P3GVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
		// ActivityUrlFetchTask increments retryCount at the start of each run, so once ten fetches
		// have run this falls through to the error state.
		if (activity.retryCount < 10) {
			new ActivityUrlFetchTask(activity).execute();
		} else {
			activity.progressBar.setVisibility(View.GONE);
			activity.errorImage.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.GONE);
			activity.playButton.setImageResource(R.drawable.play_icon_2);

			final HashMap<String, String> getEmailData = new HashMap<String, String>();
			final String menuTitle = activity.getIntent().getStringExtra(
					AppConstants.menuTitleKey);
			getEmailData.put(AppConstants.streamLinkKey, activity.urlTemplate);
			getEmailData.put(AppConstants.menuTitleKey, menuTitle);
			final OfflineChannelManager errorEmail = new OfflineChannelManager(
					activity, getEmailData);
			errorEmail.refresh();
		}
		// Returning true marks the error as handled, so VideoView does not also call the
		// completion listener.
		return true;
	}
}
