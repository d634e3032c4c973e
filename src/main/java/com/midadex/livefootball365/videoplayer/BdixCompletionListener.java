/*
 * When a Bdix stream completes, plays the same url again through playUrl, shows the spinner and
 * hides the error view.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class BdixCompletionListener implements MediaPlayer.OnCompletionListener {
   final BdixVideoPlayerActivity activity;

   BdixCompletionListener(BdixVideoPlayerActivity a) {
      this.activity = a;
   }

   public final void onCompletion(MediaPlayer player) {
      this.activity.playUrl(this.activity.url);
      this.activity.progressBar.setVisibility(View.VISIBLE);
      this.activity.errorView.setVisibility(View.GONE);
   }
}
