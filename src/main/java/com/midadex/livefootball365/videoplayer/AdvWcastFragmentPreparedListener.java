package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the source is ready. GONE hides the error view and the spinner.
 */
final class AdvWcastFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentPreparedListener(AdvWcastVideoFragment f) {
      this.fragment = f;
   }

   public final void onPrepared(MediaPlayer player) {
      this.fragment.errorImage.setVisibility(View.GONE);
      this.fragment.videoView.start();
      this.fragment.progressBar.setVisibility(View.GONE);
   }
}
