package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the source is ready. GONE hides the error view and the spinner.
 */
final class AdvP3GPreparedListener implements MediaPlayer.OnPreparedListener {
    final AdvP3GVideoPlayerActivity activity;

    AdvP3GPreparedListener(AdvP3GVideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.videoView.start();
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
