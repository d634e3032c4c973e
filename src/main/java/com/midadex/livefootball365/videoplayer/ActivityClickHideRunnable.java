/*
 * Hides the activity's play button when run; it reaches the activity through the click listener
 * that posted it three seconds after playback resumed.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class ActivityClickHideRunnable implements Runnable
{
    final ActivityClickListener listener;

    ActivityClickHideRunnable(ActivityClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        this.listener.activity.playButton.setVisibility(View.GONE);
    }
}
