/*
 * Holds one AdvP3GVideoPlayerActivity. Running it touches that activity's view, so it has to run
 * on the UI thread.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * When run, hides the activity's play button.
 */
final class AdvP3GHideButtonRunnable implements Runnable {
    final AdvP3GVideoPlayerActivity activity;

    AdvP3GHideButtonRunnable(AdvP3GVideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public final void run() {
        this.activity.playButton.setVisibility(View.GONE);
    }
}
