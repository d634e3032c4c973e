package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;

/**
 * Starts playback once the source is ready. 8 = GONE hides the error view and the spinner.
 */
final class AdvWcastFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
   final VideoPlayerFragment fragment;

   AdvWcastFragmentPreparedListener(VideoPlayerFragment f) {
      this.fragment = f;
   }

   public final void onPrepared(MediaPlayer player) {
      this.fragment.errorImage.setVisibility(8);
      this.fragment.videoView.start();
      this.fragment.progressBar.setVisibility(8);
   }
}
