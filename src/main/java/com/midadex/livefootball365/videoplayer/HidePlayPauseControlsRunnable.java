/*
 * Posted by IptvPlayPauseListener 3000 ms after playback resumes. When run, it reaches the
 * activity through that listener and hides its play button and links view.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HidePlayPauseControlsRunnable implements Runnable {
    final IptvPlayPauseListener playPauseListener;

    HidePlayPauseControlsRunnable(IptvPlayPauseListener iptvPlayPauseListener) {
        playPauseListener = iptvPlayPauseListener;
    }

    @Override
    public void run() {
        playPauseListener.activity.playButton.setVisibility(View.GONE);
        playPauseListener.activity.linksView.setVisibility(View.GONE);
    }
}
