/*
 * AdvWcastTouchListener posts this with a 3 s delay. It hides the activity's play button by
 * reaching it through the listener's videoPlayerActivity field.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class AdvWcastTouchHideRunnable implements Runnable {
    final AdvWcastTouchListener touchListener;

    AdvWcastTouchHideRunnable(AdvWcastTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public final void run() {
        this.touchListener.videoPlayerActivity.playButton.setVisibility(View.GONE);
    }
}
