/*
 * Posted by VideoPlayerPlayPauseListener 3000 ms after playback resumes. It reaches the
 * IptvVideoFragment through that listener and sets its play button and links list to GONE.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideVideoPlayPauseRunnable implements Runnable {
    final VideoPlayerPlayPauseListener listener;

    HideVideoPlayPauseRunnable(VideoPlayerPlayPauseListener videoPlayerPlayPauseListener) {
        listener = videoPlayerPlayPauseListener;
    }

    @Override
    public void run() {
        listener.fragment.playButton.setVisibility(View.GONE);
        listener.fragment.linksRecycler.setVisibility(View.GONE);
    }
}
