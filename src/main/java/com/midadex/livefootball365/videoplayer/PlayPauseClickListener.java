package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

/**
 * Toggles BdixVideoFragment playback from the play button. The icon shows the action the next
 * tap will take.
 */
final class PlayPauseClickListener implements View.OnClickListener {
    /**
     * Pausing goes through the static BdixVideoFragment.pauseVideo with shouldResume set to true.
     * Resuming clears shouldResume, reloads videoUrl through playVideo and posts HideViewRunnable.
     */
    final BdixVideoFragment fragment;

    PlayPauseClickListener(BdixVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.videoView.isPlaying()) {
            fragment.playButton.setImageResource(R.drawable.play_icon_2);
            fragment.shouldResume = true;
            BdixVideoFragment.pauseVideo(fragment);
        } else {
            fragment.playButton.setImageResource(R.drawable.pause_icon_2);
            fragment.shouldResume = false;
            fragment.playVideo(fragment.videoUrl);
            Handler handler = new Handler();
            // The hide is scheduled only on resume, so after a pause the button stays visible for
            // the next tap.
            handler.postDelayed(new HideViewRunnable(this), 3000);
        }
    }
}
