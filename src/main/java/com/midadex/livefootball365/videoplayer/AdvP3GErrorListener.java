/*
 * Handles MediaPlayer errors for AdvP3GVideoPlayerActivity. While the activity's retryCount is
 * below 10 it starts a new FetchStreamUrlTask to resolve the stream again. Otherwise it hides the
 * spinner and play button, shows the error view, and passes the stream link and menu title to
 * OfflineChannelManager.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class AdvP3GErrorListener implements MediaPlayer.OnErrorListener {
   final AdvP3GVideoPlayerActivity activity;

   AdvP3GErrorListener(AdvP3GVideoPlayerActivity a) {
      this.activity = a;
   }

   public final boolean onError(MediaPlayer player, int what, int extra) {
      Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
      // This listener never increments retryCount itself, so the limit of 10 only takes effect
      // through other code that raises it.
      if(this.activity.retryCount < 10) {
         (new FetchStreamUrlTask(this.activity)).execute(new String[0]);
      } else {
         this.activity.progressBar.setVisibility(View.GONE);
         this.activity.errorView.setVisibility(View.VISIBLE);
         this.activity.playButton.setVisibility(View.GONE);
         this.activity.playButton.setImageResource(R.drawable.play_icon_2);
         HashMap map = new HashMap();
         String menuTitle = this.activity.getIntent().getStringExtra(AppConstants.menuTitleKey);
         String link = this.activity.streamLink;
         map.put(AppConstants.streamLinkKey, link);
         map.put(AppConstants.menuTitleKey, menuTitle);
         (new OfflineChannelManager(this.activity, map)).refresh();
      }

      // Returning true marks the error as handled, so MediaPlayer does not go on to call the
      // completion listener.
      return true;
   }
}
