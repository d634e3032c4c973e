/*
 * Runnable that hides both the play button and the links view of the IPTVVideoPlayerActivity it
 * was given.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideIptvOverlayRunnable implements Runnable {
    final IPTVVideoPlayerActivity activity;
    HideIptvOverlayRunnable(IPTVVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public void run() {
        activity.playButton.setVisibility(View.GONE);
        activity.linksView.setVisibility(View.GONE);
    }
}
