package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the source is ready. GONE hides the error view and the spinner.
 */
final class BdixPreparedListener implements MediaPlayer.OnPreparedListener {
   final BdixVideoPlayerActivity activity;

   BdixPreparedListener(BdixVideoPlayerActivity a) {
      this.activity = a;
   }

   public final void onPrepared(MediaPlayer player) {
      this.activity.errorView.setVisibility(View.GONE);
      this.activity.videoView.start();
      this.activity.progressBar.setVisibility(View.GONE);
   }
}
