/*
 * Handles playback errors of the fragment's VideoView; it reads fetchAttempts without changing it.
 */
package com.midadex.livefootball365.videoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

/**
 * Refetches the stream through AdvWcastFragmentVideoUrlTask while fetchAttempts is below 10. After that it shows
 * the error view and reports urlTemplate with the menu title to OfflineChannelManager.
 */
final class AdvWcastFragmentErrorListener implements MediaPlayer.OnErrorListener {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentErrorListener(AdvWcastVideoFragment f) {
      this.fragment = f;
   }

   public final boolean onError(MediaPlayer player, int what, int extra) {
      Log.v("videoUrlFetchTryCount", "videoView.setOnErrorListener");
      if (this.fragment.fetchAttempts < 10) {
         (new AdvWcastFragmentVideoUrlTask(this.fragment)).execute(new String[0]);
      } else {
         // On giving up, the spinner and button are hidden and the icon is reset to play, leaving
         // only the error image on screen.
         this.fragment.progressBar.setVisibility(View.GONE);
         this.fragment.errorImage.setVisibility(View.VISIBLE);
         this.fragment.playButton.setVisibility(View.GONE);
         this.fragment.playButton.setImageResource(R.drawable.play_icon_2);
         HashMap map = new HashMap();
         map.put(AppConstants.streamLinkKey, this.fragment.urlTemplate);
         // The menu title comes from the fragment's arguments, so they must still be present when
         // the error arrives.
         map.put(AppConstants.menuTitleKey, this.fragment.getArguments().getString(AppConstants.menuTitleKey));
         (new OfflineChannelManager(this.fragment.getContext(), map)).refresh();
      }

      // Returning true marks the error handled, so VideoView shows no error dialog and does not
      // call the completion listener, which would replay the URL.
      return true;
   }
}
