/*
 * Once the fragment's stream is prepared, hides the error image, starts the VideoView and hides
 * the loading spinner shown while the stream loaded.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final IptvVideoFragment fragment;

    VideoPlayerPreparedListener(IptvVideoFragment f) {
        fragment = f;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        fragment.errorImage.setVisibility(View.GONE);
        fragment.videoView.start();
        fragment.loadingProgress.setVisibility(View.GONE);
    }
}
