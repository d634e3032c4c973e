/*
 * On a touch, shows the activity's play button only when both it and the spinner are GONE, then
 * hides it again after 3 s.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class BdixTouchListener implements View.OnTouchListener {
   final BdixVideoPlayerActivity activity;

   BdixTouchListener(BdixVideoPlayerActivity a) {
      this.activity = a;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      if(this.activity.progressBar.getVisibility() == View.GONE && this.activity.playButton.getVisibility() == View.GONE) {
         this.activity.playButton.setVisibility(View.VISIBLE);
         (new Handler()).postDelayed(new BdixTouchHideRunnable(this), 3000L);
      }

      // Returning true consumes the touch, so the VideoView does no further handling of it.
      return true;
   }
}
