package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

/**
 * Pauses through pauseVideo when playing; otherwise replays currentUrl and hides the controls after
 * 3000 ms.
 */
final class IptvPlayPauseListener implements View.OnClickListener {
    final IPTVVideoPlayerActivity activity;

    IptvPlayPauseListener(IPTVVideoPlayerActivity ac) {
        activity = ac;
    }
    @Override
    public void onClick(View view) {
        if (activity.videoView.isPlaying()) {
            activity.playButton.setImageResource(R.drawable.play_icon_2);
            // Set before pauseVideo runs, so it can see the user asked for a pause.
            activity.resumeAfterPause = true;
            IPTVVideoPlayerActivity.pauseVideo(activity);
        } else {
            activity.playButton.setImageResource(R.drawable.pause_icon_2);
            activity.resumeAfterPause = false;
            activity.playUrl(activity.currentUrl);
            Handler handler=new Handler();
            handler.postDelayed(new HidePlayPauseControlsRunnable(this), 3000);
        }
    }
}
