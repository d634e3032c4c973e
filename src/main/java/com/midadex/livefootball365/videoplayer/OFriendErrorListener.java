/*
 * Reacts to VideoView errors in OFriendVideoPlayerActivity by starting OFriendUrlFetchTask again.
 * Once retries run out, it switches the views to the error state and reports the channel to
 * OfflineChannelManager.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

final class OFriendErrorListener implements MediaPlayer.OnErrorListener {

	final OFriendVideoPlayerActivity activity;

	OFriendErrorListener(OFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refetches the URL while retryCount is under 10. After that, shows the error image and
	 * reports urlTemplate and the menu title.
	 */
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
		// The count is not raised here; OFriendUrlFetchTask adds one to retryCount when its
		// background work starts, so errors keep refetching until ten fetches have begun.
		if (this.activity.retryCount < 10) {
			new OFriendUrlFetchTask(this.activity).execute(new String[0]);
		} else {
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.errorImage.setVisibility(View.VISIBLE);
			this.activity.playButton.setVisibility(View.GONE);
			// The icon is reset to play while the button is hidden, so it shows play if the button
			// is made visible again.
			this.activity.playButton.setImageResource(R.drawable.play_icon_2);
			HashMap channelInfo = new HashMap();
			// The menu title comes from the launching intent and is null if that extra is absent.
			String str = this.activity.getIntent().getStringExtra(AppConstants.menuTitleKey);
			channelInfo.put(AppConstants.streamLinkKey, this.activity.urlTemplate);
			channelInfo.put(AppConstants.menuTitleKey, str);
			new OfflineChannelManager(this.activity, channelInfo).refresh();
		}
		// Returning true marks the error as handled, so the completion listener is not called for
		// it.
		return true;
	}
}
