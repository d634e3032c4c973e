package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Hides the play button and link list once the delay posted by the touch listener runs out.
 */
final class HideTouchControlsRunnable implements Runnable {
    final IptvTouchListener activity;

    HideTouchControlsRunnable(IptvTouchListener iptvTouchListener) {
        activity = iptvTouchListener;
    }

    @Override
    public void run() {
        activity.activity.playButton.setVisibility(View.GONE);
        activity.activity.linksView.setVisibility(View.GONE);
    }
}
