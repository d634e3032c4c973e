package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Delayed task that hides the play button, holding the fragment directly rather than a listener.
 */
final class HideErrorViewRunnable implements Runnable {
    final VideoPlayerFragment2 activity;

    HideErrorViewRunnable(VideoPlayerFragment2 ac) {
        activity = ac;
    }

    @Override
    public void run() {
        activity.playButton.setVisibility(View.GONE);
    }
}
