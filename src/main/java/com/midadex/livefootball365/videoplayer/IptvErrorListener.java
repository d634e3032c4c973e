/*
 * Handles playback errors for IPTVVideoPlayerActivity by moving on to the next URL in
 * activity.urls. It stops doing so once the user has picked a link (started is true) or the
 * current URL is the last one. It then shows the error image, hides the spinner, links and play
 * button, and passes the failed URL and the intent's menu title to OfflineChannelManager.refresh.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;

import java.util.HashMap;

final class IptvErrorListener implements MediaPlayer.OnErrorListener {
    final IPTVVideoPlayerActivity activity;

    IptvErrorListener(IPTVVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Example: with three URLs and currentUrl at index 1, 1 < 2, so index 2 is tried. An error
        // on index 2 goes to the else branch.
        if (activity.urls.indexOf(activity.currentUrl) < activity.urls.size() - 1 && !activity.started) {

            String tmpUrl = (String) activity.urls.get(activity.urls.indexOf(activity.currentUrl) + 1);
            activity.playUrl(tmpUrl);
        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
            activity.linksView.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.GONE);
            activity.playButton.setImageResource(R.drawable.play_icon_2);

            HashMap<String, String> newChannelInfo = new HashMap<>();
            String offlineChannelMenuTitle = activity.getIntent().getStringExtra(AppConstants.menuTitleKey);
            newChannelInfo.put(AppConstants.streamLinkKey, activity.currentUrl);
            newChannelInfo.put(AppConstants.menuTitleKey, offlineChannelMenuTitle);
            new OfflineChannelManager(activity, newChannelInfo).refresh();
        }
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
