/*
 * Hides the fragment's play button; BdixFragmentTouchListener posts it to run 3 s after a touch
 * shows the button.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class BdixFragmentTouchHideRunnable implements Runnable {
   final BdixFragmentTouchListener touchListener;

   BdixFragmentTouchHideRunnable(BdixFragmentTouchListener listener) {
      this.touchListener = listener;
   }

   public final void run() {
      this.touchListener.fragment.playButton.setVisibility(View.GONE);
   }
}
