/*
 * Runnable that hides the activity's play button; it holds the activity directly instead of going
 * through a listener.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class ActivityHideRunnable implements Runnable
{
    final P3GVideoPlayerActivity activity;

    ActivityHideRunnable(P3GVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.playButton.setVisibility(View.GONE);
    }
}
