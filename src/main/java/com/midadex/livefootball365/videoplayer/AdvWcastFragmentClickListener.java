package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

/**
 * Toggles playback: pauses if playing, otherwise reloads currentUrl and hides the button after
 * 3 s. The icon shows the action the next click performs.
 */
final class AdvWcastFragmentClickListener implements View.OnClickListener {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentClickListener(AdvWcastVideoFragment f) {
      this.fragment = f;
   }

   public final void onClick(View view) {
      if (this.fragment.videoView.isPlaying()) {
         this.fragment.playButton.setImageResource(R.drawable.play_icon_2);
         AdvWcastVideoFragment.pauseVideo(this.fragment);
      } else {
         this.fragment.playButton.setImageResource(R.drawable.pause_icon_2);
         this.fragment.playVideo(this.fragment.currentUrl);
         (new Handler()).postDelayed(new AdvWcastFragmentHideButtonRunnable(this.fragment), 3000L);
      }
   }
}
