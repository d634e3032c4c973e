/*
 * Handles playback errors for LLFriendVideoPlayerActivity by running LLFriendUrlFetchTask again to
 * fetch a stream URL while retryCount is below 10. After that it shows the error image, hides the
 * spinner and play button, and passes urlTemplate with the intent's menu title to
 * OfflineChannelManager.refresh.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;

import java.util.HashMap;

final class LLFriendErrorListener implements MediaPlayer.OnErrorListener {
    final LLFriendVideoPlayerActivity activity;

    LLFriendErrorListener(LLFriendVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
        // Example: at retryCount 9 another fetch starts; at 10 the error branch runs. This
        // listener only reads the count and does not change it.
        if (activity.retryCount < 10)
            new LLFriendUrlFetchTask(activity).execute(new String[0]);
        else {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.GONE);
            activity.playButton.setImageResource(R.drawable.play_icon_2);

            HashMap<String, String> newChannelInfo = new HashMap<>();
            String offlineChannelMenuTitle = activity.getIntent().getStringExtra(AppConstants.menuTitleKey);
            newChannelInfo.put(AppConstants.streamLinkKey, activity.urlTemplate);
            newChannelInfo.put(AppConstants.menuTitleKey, offlineChannelMenuTitle);
            new OfflineChannelManager(activity, newChannelInfo).refresh();
        }
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        return true;
    }
}
