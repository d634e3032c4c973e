/*
 * When a stream ends, replays the same URL on IPTVVideoPlayerActivity through playUrl. It shows
 * the progress bar and hides the error image until the prepared listener starts playback.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class IptvCompletionListener implements MediaPlayer.OnCompletionListener {
    final IPTVVideoPlayerActivity activity;

    IptvCompletionListener(IPTVVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playUrl(activity.currentUrl);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.errorImage.setVisibility(View.GONE);
    }
}
