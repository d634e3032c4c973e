package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the play button for 3 s when loading is finished and the button is hidden. Every touch is
 * consumed.
 */
final class AdvWcastFragmentTouchListener implements View.OnTouchListener {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentTouchListener(AdvWcastVideoFragment f) {
      this.fragment = f;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      if (this.fragment.progressBar.getVisibility() == View.GONE && this.fragment.playButton.getVisibility() == View.GONE) {
         this.fragment.playButton.setVisibility(View.VISIBLE);
         (new Handler()).postDelayed(new AdvWcastFragmentHideButtonRunnable(this.fragment), 3000L);
      }

      return true;
   }
}
