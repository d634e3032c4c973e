/*
 * Hides the Bdix activity's play button; BdixClickListener posts it to run 3 s after a play click.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class BdixClickHideRunnable implements Runnable {
   final BdixClickListener clickListener;

   BdixClickHideRunnable(BdixClickListener listener) {
      this.clickListener = listener;
   }

   public final void run() {
      this.clickListener.activity.playButton.setVisibility(View.GONE);
   }
}
