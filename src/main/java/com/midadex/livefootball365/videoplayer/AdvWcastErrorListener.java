/*
 * Handles playback errors for AdvWcastVideoPlayerActivity. While retryCount is below 10, it starts
 * a VideoUrlTask to fetch the stream again. From 10 on, it shows the error view, hides the play
 * button and reports the channel to OfflineChannelManager. Both branches return true, so
 * MediaPlayer treats every error as handled.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class AdvWcastErrorListener implements MediaPlayer.OnErrorListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;
	
	AdvWcastErrorListener(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
        boolean bool = true;
		// Nothing in this listener raises retryCount, so the 10-attempt cap holds only if the
		// lookup path counts up.
		if (videoPlayerActivity.retryCount < 10) {
            new VideoUrlTask(videoPlayerActivity).execute(new String[0]);
            return bool;
        }
        else {
            videoPlayerActivity.progressBar.setVisibility(View.GONE);
            videoPlayerActivity.errorView.setVisibility(View.VISIBLE);
            videoPlayerActivity.playButton.setVisibility(View.GONE);
            videoPlayerActivity.playButton.setImageResource(R.drawable.play_icon_2);
            HashMap params = new HashMap<>();
            // The title comes from the launching intent's extras. getStringExtra returns null when
            // that extra is absent, so the map may carry a null title.
            String title = this.videoPlayerActivity.getIntent().getStringExtra(AppConstants.menuTitleKey);
            params.put(AppConstants.streamLinkKey, videoPlayerActivity.streamLink);
            params.put(AppConstants.menuTitleKey, title);
            OfflineChannelManager offlineChannelManager = new OfflineChannelManager(this.videoPlayerActivity, params);
            offlineChannelManager.refresh();
            return bool;
        }
	}
}
