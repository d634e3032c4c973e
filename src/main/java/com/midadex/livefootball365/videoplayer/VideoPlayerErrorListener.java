/*
 * Handles IptvVideoFragment playback errors. If the user has not picked a link and currentUrl is
 * not last in urlList, it plays the next URL. Otherwise it shows the error image, hides the
 * spinner, links and play button, and resets the icon to play. It also passes the failed URL and
 * the menu title from the fragment arguments to OfflineChannelManager.refresh.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;

import java.util.HashMap;

final class VideoPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final IptvVideoFragment fragment;

    VideoPlayerErrorListener(IptvVideoFragment f) {
        fragment = f;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Example: urlList [a, b, c] with currentUrl b gives 1 < 2, so c is tried; an error on c
        // reaches the else branch.
        if (fragment.urlList.indexOf(fragment.currentUrl) < fragment.urlList.size() - 1 && !fragment.fallbackDisabled) {

            String tmpUrl = (String) fragment.urlList.get(fragment.urlList.indexOf(fragment.currentUrl) + 1);
            fragment.playUrl(tmpUrl);
        } else {
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.errorImage.setVisibility(View.VISIBLE);
            fragment.linksRecycler.setVisibility(View.GONE);
            fragment.playButton.setVisibility(View.GONE);
            fragment.playButton.setImageResource(R.drawable.play_icon_2);

            HashMap<String, String> newChannelInfo = new HashMap<>();
            String offlineChannelMenuTitle = fragment.getArguments().getString(AppConstants.menuTitleKey);
            newChannelInfo.put(AppConstants.streamLinkKey, fragment.currentUrl);
            newChannelInfo.put(AppConstants.menuTitleKey, offlineChannelMenuTitle);
            new OfflineChannelManager(fragment.getContext(), newChannelInfo).refresh();
        }
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called as well.
        return true;
    }
}
