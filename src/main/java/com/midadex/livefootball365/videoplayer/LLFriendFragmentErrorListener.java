/*
 * Handles playback errors for LLFriendVideoFragment by refetching the stream URL a limited number
 * of times. After that it switches to the error state and reports the channel to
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

final class LLFriendFragmentErrorListener implements MediaPlayer.OnErrorListener {

	final LLFriendVideoFragment fragment;

	LLFriendFragmentErrorListener(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
		// The attempt is counted here because LLFriendFragmentUrlFetchTask does not count itself;
		// with no other increments, errors 1 to 10 refetch and the 11th reaches the else branch.
		if (this.fragment.retryCount < 10) {
			this.fragment.retryCount++;
			new LLFriendFragmentUrlFetchTask(this.fragment).execute(new String[0]);
		} else {
			this.fragment.progressBar.setVisibility(View.GONE);
			this.fragment.errorImage.setVisibility(View.VISIBLE);
			this.fragment.playButton.setVisibility(View.GONE);
			// The icon is reset to play while the button is hidden, so it shows play if the button
			// is made visible again.
			this.fragment.playButton.setImageResource(R.drawable.play_icon_2);
			HashMap channelInfo = new HashMap();
			String str = this.fragment.getArguments().getString(AppConstants.menuTitleKey);
			channelInfo.put(AppConstants.streamLinkKey, this.fragment.pageUrl);
			channelInfo.put(AppConstants.menuTitleKey, str);
			// Passes the stream page URL and the menu title from the fragment arguments to
			// OfflineChannelManager, which refresh then acts on.
			new OfflineChannelManager(this.fragment.getContext(), channelInfo).refresh();
		}
		// Returning true marks the error as handled, so the completion listener is not called for
		// it.
		return true;
	}
}
