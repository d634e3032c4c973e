/*
 * On a touch, shows the fragment's play button only if both it and the spinner are GONE, then
 * hides it again after 3 s.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class BdixFragmentTouchListener implements View.OnTouchListener {
   final BdixVideoFragment fragment;

   BdixFragmentTouchListener(BdixVideoFragment fragment) {
      this.fragment = fragment;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      if(this.fragment.progressBar.getVisibility() == View.GONE && this.fragment.playButton.getVisibility() == View.GONE) {
         this.fragment.playButton.setVisibility(View.VISIBLE);
         (new Handler()).postDelayed(new BdixFragmentTouchHideRunnable(this), 3000L);
      }

      // Returning true consumes the touch, so the VideoView does no further handling of it.
      return true;
   }
}
