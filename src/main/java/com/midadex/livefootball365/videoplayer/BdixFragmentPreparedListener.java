package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the source is ready. GONE hides the error image and the spinner.
 */
final class BdixFragmentPreparedListener implements MediaPlayer.OnPreparedListener {
   final BdixVideoFragment fragment;

   BdixFragmentPreparedListener(BdixVideoFragment fragment) {
      this.fragment = fragment;
   }

   public final void onPrepared(MediaPlayer player) {
      this.fragment.errorImage.setVisibility(View.GONE);
      this.fragment.videoView.start();
      this.fragment.progressBar.setVisibility(View.GONE);
   }
}
