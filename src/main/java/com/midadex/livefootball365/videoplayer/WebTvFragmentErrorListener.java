/*
 * Handles MediaPlayer errors for WebTvVideoFragment by either starting another
 * VideoPlayerStreamUrlTask or putting the fragment into its offline state. The retry limit is read
 * from the fragment's fetchTryCount, which this listener compares but does not change.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class WebTvFragmentErrorListener implements MediaPlayer.OnErrorListener {
	final WebTvVideoFragment owner;

	WebTvFragmentErrorListener(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
		// Refetches until fetchTryCount reaches 10. After that the channel is shown as offline and
		// reported with its title argument and pageUrl.
		if (owner.fetchTryCount< 10) {
			new VideoPlayerStreamUrlTask(owner).execute();
		} else {
			owner.progressBar.setVisibility(View.GONE);
			owner.errorImage.setVisibility(View.VISIBLE);
			owner.playButton.setVisibility(View.GONE);
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			HashMap<String, String> offlineChannel = new HashMap<String, String>();
			// getArguments() must return the bundle the fragment was created with, and a missing
			// title puts null into the report map.
			Bundle arguments = owner.getArguments();
			String streamTitle = arguments
					.getString(AppConstants.menuTitleKey);
			String streamLink = owner.pageUrl;
			offlineChannel.put(AppConstants.streamLinkKey, streamLink);
			offlineChannel.put(AppConstants.menuTitleKey, streamTitle);
			OfflineChannelManager channelManager = new OfflineChannelManager(
					owner.getContext(), offlineChannel);
			channelManager.refresh();
		}
		// Returning true tells MediaPlayer the error is handled, so the completion listener does
		// not also run and reload the stream.
		return true;
	}
}
