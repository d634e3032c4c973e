/*
 * When the fragment's stream completes, plays videoUrl again through playVideo, shows the spinner
 * and hides the error image.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.view.View;

final class BdixFragmentCompletionListener implements MediaPlayer.OnCompletionListener {
   final BdixVideoFragment fragment;

   BdixFragmentCompletionListener(BdixVideoFragment fragment) {
      this.fragment = fragment;
   }

   public final void onCompletion(MediaPlayer player) {
      this.fragment.playVideo(this.fragment.videoUrl);
      this.fragment.progressBar.setVisibility(View.VISIBLE);
      this.fragment.errorImage.setVisibility(View.GONE);
   }
}
