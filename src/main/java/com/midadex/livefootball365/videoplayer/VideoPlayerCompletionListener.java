/*
 * When the fragment's stream reaches its end, reloads currentUrl through playUrl. It shows the
 * spinner and hides the error image until the prepared listener starts playback again.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final IptvVideoFragment fragment;

    VideoPlayerCompletionListener(IptvVideoFragment f) {
        fragment = f;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.playUrl(fragment.currentUrl);
        fragment.loadingProgress.setVisibility(View.VISIBLE);
        fragment.errorImage.setVisibility(View.GONE);
    }
}
