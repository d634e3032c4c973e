package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Delayed task that hides the play button, holding the fragment directly rather than a listener.
 */
final class HideErrorViewRunnable implements Runnable {
    final BdixVideoFragment activity;

    HideErrorViewRunnable(BdixVideoFragment ac) {
        activity = ac;
    }

    @Override
    public void run() {
        activity.playButton.setVisibility(View.GONE);
    }
}
