package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;

/**
 * Starts playback once the source is ready. 8 = GONE hides the error image and the spinner.
 */
final class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
   final VideoPlayerFragment2 fragment;

   VideoPreparedListener2(VideoPlayerFragment2 fragment) {
      this.fragment = fragment;
   }

   public final void onPrepared(MediaPlayer player) {
      this.fragment.errorImage.setVisibility(8);
      this.fragment.videoView.start();
      this.fragment.progressBar.setVisibility(8);
   }
}
