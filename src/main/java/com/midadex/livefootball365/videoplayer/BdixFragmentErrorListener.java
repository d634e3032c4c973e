/*
 * Handles MediaPlayer errors for BdixVideoFragment. While retryCount is below 10 it starts a new
 * VideoUrlFetchTask. Otherwise it shows the error image, hides the spinner and play button, and
 * reports to OfflineChannelManager.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class BdixFragmentErrorListener implements MediaPlayer.OnErrorListener {
   final BdixVideoFragment fragment;

   BdixFragmentErrorListener(BdixVideoFragment fragment) {
      this.fragment = fragment;
   }

   public final boolean onError(MediaPlayer player, int what, int extra) {
      Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
      // This listener does not increment retryCount itself.
      if(this.fragment.retryCount < 10) {
         (new VideoUrlFetchTask(this.fragment)).execute(new String[0]);
      } else {
         this.fragment.progressBar.setVisibility(View.GONE);
         this.fragment.errorImage.setVisibility(View.VISIBLE);
         this.fragment.playButton.setVisibility(View.GONE);
         this.fragment.playButton.setImageResource(R.drawable.play_icon_2);
         HashMap map = new HashMap();
         String menuTitle = this.fragment.getArguments().getString(AppConstants.menuTitleKey);
         // Reports urlTemplate from the fragment, not a resolved stream URL.
         String link = this.fragment.urlTemplate;
         map.put(AppConstants.streamLinkKey, link);
         map.put(AppConstants.menuTitleKey, menuTitle);
         (new OfflineChannelManager(this.fragment.getContext(), map)).refresh();
      }

      // Returning true marks the error as handled, so the completion listener is not called as
      // well.
      return true;
   }
}
