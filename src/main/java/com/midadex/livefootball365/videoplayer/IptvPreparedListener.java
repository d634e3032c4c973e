/*
 * Once the stream is prepared, hides the error image, starts the activity's VideoView and hides
 * the progress bar, so the loading state ends as playback begins.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class IptvPreparedListener implements MediaPlayer.OnPreparedListener {
    final IPTVVideoPlayerActivity activity;

    IptvPreparedListener(IPTVVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.errorImage.setVisibility(View.GONE);
        activity.videoView.start();
        activity.progressBar.setVisibility(View.GONE);
    }
}
