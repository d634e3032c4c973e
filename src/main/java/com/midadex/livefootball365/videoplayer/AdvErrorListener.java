/*
 * Handles media player errors for AdvVideoPlayerFragment. While the fragment's retryCount is below
 * 10, it starts another LoadbalancerUrlTask. Otherwise it shows the error image, hides the
 * progress bar and play button, resets the icon to play, and gives the page link and menu title to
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

final class AdvErrorListener implements MediaPlayer.OnErrorListener
{
    final AdvVideoPlayerFragment fragment;

    AdvErrorListener(AdvVideoPlayerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
        // This listener never changes retryCount itself; the branch taken depends only on the
        // fragment's current count.
        if (fragment.retryCount < 10)
        {
            new LoadbalancerUrlTask(fragment).execute();
        }
        else
        {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.errorImage.setVisibility(View.VISIBLE);
            fragment.playButton.setVisibility(View.GONE);
            fragment.playButton.setImageResource(R.drawable.play_icon_2);

            final HashMap<String, String> getEmailData = new HashMap<String, String>();
            // Read from the same argument bundle that onCreateView took pageUrl from.
            final String menuTitle = fragment.getArguments().getString(AppConstants.menuTitleKey);
            getEmailData.put(AppConstants.streamLinkKey, fragment.pageUrl);
            getEmailData.put(AppConstants.menuTitleKey, menuTitle);
            final OfflineChannelManager errorEmail = new OfflineChannelManager(fragment.getContext(), getEmailData);
            errorEmail.refresh();
        }
        // Returning true marks the error as handled, so VideoView does not go on to call the
        // completion listener.
        return true;
    }
}
