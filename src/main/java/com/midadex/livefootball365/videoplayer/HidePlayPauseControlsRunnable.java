package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Delayed task that hides both the play button and the link list after the user resumes.
 */
final class HidePlayPauseControlsRunnable implements Runnable {
    final IptvPlayPauseListener activity;

    HidePlayPauseControlsRunnable(IptvPlayPauseListener iptvPlayPauseListener) {
        activity = iptvPlayPauseListener;
    }

    @Override
    public void run() {
        activity.activity.playButton.setVisibility(View.GONE);
        activity.activity.linksView.setVisibility(View.GONE);
    }
}
