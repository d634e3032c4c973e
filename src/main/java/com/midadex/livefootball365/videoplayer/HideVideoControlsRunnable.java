/*
 * Posted by VideoPlayerTouchListener 3000 ms after a touch shows the controls. It reaches the
 * IptvVideoFragment through the listener and hides the play button and links list.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideVideoControlsRunnable implements Runnable {
    final VideoPlayerTouchListener listener;

    HideVideoControlsRunnable(VideoPlayerTouchListener videoPlayerTouchListener) {
        listener = videoPlayerTouchListener;
    }

    @Override
    public void run() {
        listener.fragment.playButton.setVisibility(View.GONE);
        listener.fragment.linksRecycler.setVisibility(View.GONE);
    }
}
