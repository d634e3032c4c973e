/*
 * When the LLFriend stream is prepared, hides the error image, starts the activity's VideoView and
 * hides the progress bar, so the spinner clears as playback begins.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class LLFriendPreparedListener implements MediaPlayer.OnPreparedListener {
    final LLFriendVideoPlayerActivity activity;

    LLFriendPreparedListener(LLFriendVideoPlayerActivity ac) {
        activity = ac;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.errorImage.setVisibility(View.GONE);
        activity.videoView.start();
        activity.progressBar.setVisibility(View.GONE);
    }
}
