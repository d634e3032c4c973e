/*
 * A touch on the fragment's video reveals the play button and link list when nothing is loading
 * and the button is hidden. HideVideoControlsRunnable then hides them 3000 ms later, and every
 * touch is consumed by returning true.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class VideoPlayerTouchListener implements View.OnTouchListener {
    final IptvVideoFragment fragment;

    VideoPlayerTouchListener(IptvVideoFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.loadingProgress.getVisibility() == View.GONE && fragment.playButton.getVisibility() == View.GONE) {
            fragment.playButton.setVisibility(View.VISIBLE);
            fragment.linksRecycler.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new HideVideoControlsRunnable(this), 3000);
        }
        return true;
    }
}
