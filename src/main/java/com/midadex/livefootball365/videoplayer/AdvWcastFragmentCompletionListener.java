package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

/**
 * When the stream ends, replays currentUrl and shows the spinner until it is prepared again.
 */
final class AdvWcastFragmentCompletionListener implements MediaPlayer.OnCompletionListener {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentCompletionListener(AdvWcastVideoFragment f) {
      this.fragment = f;
   }

   public final void onCompletion(MediaPlayer player) {
      this.fragment.playVideo(this.fragment.currentUrl);
      this.fragment.progressBar.setVisibility(View.VISIBLE);
      this.fragment.errorImage.setVisibility(View.GONE);
   }
}
