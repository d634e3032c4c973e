package com.midadex.livefootball365.videoplayer;

import android.view.View;

/**
 * Hides the play button 3 s after a touch showed it.
 */
final class VideoTouchHideRunnable2 implements Runnable {
   final VideoTouchListener2 touchListener;

   VideoTouchHideRunnable2(VideoTouchListener2 listener) {
      this.touchListener = listener;
   }

   public final void run() {
      this.touchListener.fragment.playButton.setVisibility(View.GONE);
   }
}
