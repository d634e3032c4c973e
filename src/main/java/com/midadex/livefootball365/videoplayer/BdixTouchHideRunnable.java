/*
 * Hides the Bdix activity's play button; BdixTouchListener posts it to run 3 s after a touch shows
 * the button.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class BdixTouchHideRunnable implements Runnable {
   final BdixTouchListener touchListener;

   BdixTouchHideRunnable(BdixTouchListener listener) {
      this.touchListener = listener;
   }

   public final void run() {
      this.touchListener.activity.playButton.setVisibility(View.GONE);
   }
}
