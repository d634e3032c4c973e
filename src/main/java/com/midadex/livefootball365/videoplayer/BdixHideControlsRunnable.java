/*
 * Sets the Bdix activity's play button to GONE when run.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class BdixHideControlsRunnable implements Runnable {
   final BdixVideoPlayerActivity activity;

   BdixHideControlsRunnable(BdixVideoPlayerActivity a) {
      this.activity = a;
   }

   public final void run() {
      this.activity.playButton.setVisibility(View.GONE);
   }
}
