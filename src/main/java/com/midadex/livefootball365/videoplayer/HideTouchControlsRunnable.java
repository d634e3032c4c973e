/*
 * Posted by IptvTouchListener 3000 ms after a touch reveals the controls. It reads the activity
 * from that listener and hides the play button and links view again.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideTouchControlsRunnable implements Runnable {
    final IptvTouchListener touchListener;

    HideTouchControlsRunnable(IptvTouchListener iptvTouchListener) {
        touchListener = iptvTouchListener;
    }

    @Override
    public void run() {
        touchListener.activity.playButton.setVisibility(View.GONE);
        touchListener.activity.linksView.setVisibility(View.GONE);
    }
}
