/*
 * Toggles the activity's playback on a play-button click. A playing video is paused and started is
 * set true; otherwise activity.url is replayed, started is set false and the button is hidden
 * after 3 s. The icon is set to the action the next click performs.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class AdvWcastClickListener implements View.OnClickListener {
    final AdvWcastVideoPlayerActivity activity;

    AdvWcastClickListener(AdvWcastVideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.videoView.isPlaying()) {
            this.activity.playButton.setImageResource(R.drawable.play_icon_2);
            this.activity.started = true;
            AdvWcastVideoPlayerActivity.pauseVideo(this.activity);
        } else {
            this.activity.playButton.setImageResource(R.drawable.pause_icon_2);
            this.activity.started = false;
            this.activity.playUrl(this.activity.url);
            new Handler().postDelayed(new AdvWcastHideButtonRunnable(this.activity), 3000L);
        }
    }
}
