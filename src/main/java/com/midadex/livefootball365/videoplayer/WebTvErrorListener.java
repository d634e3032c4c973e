/*
 * Handles VideoView playback errors for WebTvVideoPlayerActivity. While retryCount is below 10, it
 * starts a fresh WebTvStreamUrlTask to re-resolve and replay the stream. After that, it shows the
 * error image, hides the spinner and play button, and passes the channel's urlTemplate and menu
 * title to OfflineChannelManager.
 */
package com.midadex.livefootball365.videoplayer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class WebTvErrorListener implements MediaPlayer.OnErrorListener {
	final WebTvVideoPlayerActivity owner;

	WebTvErrorListener(WebTvVideoPlayerActivity m) {
		this.owner = m;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
		// WebTvStreamUrlTask increments retryCount on each run, so retries end once ten runs have
		// been counted.
		if (owner.retryCount < 10) {
			new WebTvStreamUrlTask(owner).execute();
		} else {
			owner.progressBar.setVisibility(View.GONE);
			owner.errorImage.setVisibility(View.VISIBLE);
			owner.playButton.setVisibility(View.GONE);
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			HashMap<String, String> offlineChannel = new HashMap<String, String>();
			Intent intent = owner.getIntent();
			String streamTitle = intent.getStringExtra(AppConstants.menuTitleKey);
			String streamLink = owner.urlTemplate;
			offlineChannel.put(AppConstants.streamLinkKey, streamLink);
			offlineChannel.put(AppConstants.menuTitleKey, streamTitle);
			OfflineChannelManager channelManager = new OfflineChannelManager(
					owner, offlineChannel);
			channelManager.refresh();
		}
		// Returning true marks the error handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
}
