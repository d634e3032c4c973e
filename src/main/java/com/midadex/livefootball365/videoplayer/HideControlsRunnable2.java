package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideControlsRunnable2 implements Runnable {
    final VideoTouchListener5 touchListener;

    HideControlsRunnable2(VideoTouchListener5 listener) {
        this.touchListener = listener;
    }

    @Override
    public final void run() {
        this.touchListener.videoPlayerActivity.playButton.setVisibility(View.GONE);
    }
}
