/*
 * Delayed task that the fragment's touch listener and pauseVideo both post 3 s after showing the
 * play button, to hide it again.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * When run, hides the fragment's play button.
 */
final class AdvWcastFragmentHideButtonRunnable implements Runnable {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentHideButtonRunnable(AdvWcastVideoFragment f) {
      this.fragment = f;
   }

   public final void run() {
      this.fragment.playButton.setVisibility(View.GONE);
   }
}
