/*
 * Shows the AdvP3GVideoPlayerActivity play button on a touch and schedules AdvP3GTouchHideRunnable
 * 3000 ms later. Every touch is consumed by returning true.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class AdvP3GTouchListener implements View.OnTouchListener {
    final AdvP3GVideoPlayerActivity activity;

    AdvP3GTouchListener(AdvP3GVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both views must be GONE, so touches while the button is already showing post no extra
        // hide callbacks.
        if (activity.progressBar.getVisibility() == View.GONE && activity.playButton.getVisibility() == View.GONE) {
            activity.playButton.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new AdvP3GTouchHideRunnable(this), 3000);
        }
        return true;
    }
}
