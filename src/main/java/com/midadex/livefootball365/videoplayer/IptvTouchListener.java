/*
 * On any touch over the IPTV activity's video, reveals the play button and links view if loading
 * is done and the controls are hidden. It then posts HideTouchControlsRunnable to hide them after
 * 3000 ms.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class IptvTouchListener implements View.OnTouchListener {
    final IPTVVideoPlayerActivity activity;

    IptvTouchListener(IPTVVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (activity.progressBar.getVisibility() == View.GONE && activity.playButton.getVisibility() == View.GONE) {
            activity.playButton.setVisibility(View.VISIBLE);
            activity.linksView.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new HideTouchControlsRunnable(this), 3000);
        }
        // Returning true consumes the touch, including touches that change nothing.
        return true;
    }
}
