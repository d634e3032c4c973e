/*
 * Posted by PlayPauseClickListener 3000 ms after playback resumes. It hides only the
 * BdixVideoFragment play button, which it reaches through the listener.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final PlayPauseClickListener clickListener;

    HideViewRunnable(PlayPauseClickListener playPauseClickListener) {
        clickListener = playPauseClickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.playButton.setVisibility(View.GONE);
    }
}
