/*
 * Handles playback errors from AdvP3GVideoFragment's VideoView. Each retry runs through
 * AdvP3GFragmentVideoUrlTask, and that task raises retryCount itself. The 10-attempt cap therefore
 * counts stream lookups, not errors.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class AdvP3GFragmentErrorListener implements MediaPlayer.OnErrorListener {
	final AdvP3GVideoFragment owner;

	AdvP3GFragmentErrorListener(AdvP3GVideoFragment f) {
		this.owner = f;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
		// Refetches until retryCount reaches 10. After that the channel is shown as offline and
		// reported with its title argument and streamLink.
		if (owner.retryCount < 10) {
			new AdvP3GFragmentVideoUrlTask(owner).execute();
		} else {
			owner.progressBar.setVisibility(View.GONE);
			owner.errorImage.setVisibility(View.VISIBLE);
			owner.playButton.setVisibility(View.GONE);
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			// The stream link in this map already has its width and height placeholders replaced,
			// since onCreateView did that. The menu title is read from the fragment's arguments.
			HashMap<String, String> offlineChannel = new HashMap<String, String>();
			offlineChannel.put(AppConstants.streamLinkKey, owner.streamLink);
			offlineChannel.put(AppConstants.menuTitleKey, owner.getArguments().getString(AppConstants.menuTitleKey));
			new OfflineChannelManager(owner.getContext(), offlineChannel).refresh();
		}
		// Returning true tells MediaPlayer the error was handled. This keeps the completion
		// listener from also replaying the URL on top of the retry.
		return true;
	}
}
