/*
 * Sets the activity's playButton to GONE, holding the activity directly, whereas
 * AdvWcastTouchHideRunnable reaches the same button through the touch listener's
 * videoPlayerActivity field.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * When run, hides the activity's play button.
 */
final class AdvWcastHideButtonRunnable implements Runnable {
    final AdvWcastVideoPlayerActivity activity;

    AdvWcastHideButtonRunnable(AdvWcastVideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public final void run() {
        this.activity.playButton.setVisibility(View.GONE);
    }
}
