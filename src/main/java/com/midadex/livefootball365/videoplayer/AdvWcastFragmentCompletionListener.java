package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;

/**
 * When the stream ends, replays currentUrl and shows the spinner until it is prepared again.
 */
final class AdvWcastFragmentCompletionListener implements MediaPlayer.OnCompletionListener {
   final VideoPlayerFragment fragment;

   AdvWcastFragmentCompletionListener(VideoPlayerFragment f) {
      this.fragment = f;
   }

   public final void onCompletion(MediaPlayer player) {
      this.fragment.playVideo(this.fragment.currentUrl);
      this.fragment.progressBar.setVisibility(0);
      this.fragment.errorImage.setVisibility(8);
   }
}
