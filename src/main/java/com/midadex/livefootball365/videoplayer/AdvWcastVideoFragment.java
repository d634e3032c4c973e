/*
 * Plays a live stream in a VideoView inside a fragment. onCreateView reads the page template and
 * header string from the arguments, fills the size placeholders with the screen size in dp, wires
 * the player listeners and starts the two-task lookup. The tasks write pageUrl and currentUrl back
 * into these package-private fields and finish by calling playVideo. playVideo only sets a new
 * source when nothing is playing, and onDestroy stops playback.
 */
package com.midadex.livefootball365.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;


/**
 * Inline AdvWcast player. AdvWcastFragmentEmbedUrlTask finds the embed page, AdvWcastFragmentVideoUrlTask the stream in it; the
 * error listener and playVideo refetch the stream while fetchAttempts is below 10.
 */
public final class AdvWcastVideoFragment extends Fragment {
   VideoView videoView;
   ProgressBar progressBar;
   private int screenHeight;
   private int screenWidth;
   private MediaController mediaController;
   private View rootView;
   ImageButton playButton;
   ImageView errorImage;
   /**
    * Header string from the arguments; the embed task reads only its values, using them as the
    * referrer.
    */
   String sourceUrl = "";
   /**
    * Page URL with its width and height placeholders filled in onCreateView. The embed task
    * fetches it, and the video task sends it as the referrer.
    */
   String urlTemplate = "";
   /**
    * Embed page URL written by AdvWcastFragmentEmbedUrlTask and fetched by
    * AdvWcastFragmentVideoUrlTask.
    */
   String pageUrl = "";
   String currentUrl = "";
   /**
    * Incremented by every AdvWcastFragmentVideoUrlTask run and never reset in this class.
    */
   int fetchAttempts = 0;

   /**
    * Converts pixels to dp: densityDpi 480 turns 1920 px into 640.
    */
   private static int scaleToDensity(int pixels, Context context) {
      return (int) (pixels / (context.getResources().getDisplayMetrics().densityDpi / 160f));
   }

   /**
    * Acts only while playing. The button is shown for 3 s only if it and the spinner were both
    * hidden.
    */
   static void pauseVideo(AdvWcastVideoFragment fragment) {
      if (fragment.videoView.isPlaying()) {
         fragment.videoView.pause();
         fragment.playButton.setImageResource(R.drawable.play_icon_2);
         if (fragment.progressBar.getVisibility() == View.GONE && fragment.playButton.getVisibility() == View.GONE) {
            fragment.playButton.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new AdvWcastFragmentHideButtonRunnable(fragment), 3000L);
         }
      }
   }

   @Override
   public final void onDestroy() {
      // videoView is still null if onCreateView never ran.
      if (this.videoView != null) {
         this.videoView.stopPlayback();
      }

      super.onDestroy();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.video_player_fragment_layout, container, false);
      this.videoView = this.rootView.findViewById(R.id.videoView);
      this.progressBar = this.rootView.findViewById(R.id.progressBar);
      this.errorImage = this.rootView.findViewById(R.id.errorMessage);
      this.playButton = this.rootView.findViewById(R.id.play_button);
      Bundle arguments = this.getArguments();
      // urlTemplate comes from the stream link and sourceUrl from the HTTP header string; both
      // must be in the arguments before onCreateView.
      this.urlTemplate = arguments.getString(AppConstants.streamLinkKey);
      this.sourceUrl = arguments.getString(AppConstants.httpHeaderKey);
      this.videoView.setOnPreparedListener(new AdvWcastFragmentPreparedListener(this));
      this.videoView.setOnErrorListener(new AdvWcastFragmentErrorListener(this));
      this.videoView.setOnTouchListener(new AdvWcastFragmentTouchListener(this));
      this.videoView.setOnCompletionListener(new AdvWcastFragmentCompletionListener(this));
      this.playButton.setOnClickListener(new AdvWcastFragmentClickListener(this));
      DisplayMetrics metrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Height loses 30 dp. For example, 1920x1080 px at 480 dpi gives 640 - 30 = 610 for the
      // height and 1080 / 3 = 360 for the width.
      this.screenHeight = scaleToDensity(metrics.heightPixels, this.getContext()) - 30;
      this.screenWidth = scaleToDensity(metrics.widthPixels, this.getContext());
      // The placeholders must be replaced before the embed task runs, because that task fetches
      // urlTemplate as is.
      this.urlTemplate = this.urlTemplate.replace(AppConstants.widthPlaceholder, String.valueOf(this.screenWidth));
      this.urlTemplate = this.urlTemplate.replace(AppConstants.heightPlaceholder, String.valueOf(this.screenHeight));
      (new AdvWcastFragmentEmbedUrlTask(this)).execute(new String[0]);
      return this.rootView;
   }

   public final void playVideo(String url) {
      Log.v("Tarvel", "Playing Video of URL: " + url);
      this.currentUrl = url;

      try {
         // If something is already playing, the source is left alone and only the icon and error
         // image change; url is still recorded in currentUrl.
         if (!this.videoView.isPlaying()) {
            this.mediaController = new MediaController(this.getContext());
            this.mediaController.setAnchorView(this.videoView);
            Uri uri = Uri.parse(url);
            this.mediaController.setVisibility(View.GONE);
            this.videoView.setMediaController(this.mediaController);
            // setVideoURI only loads the source; this method never calls start() itself.
            this.videoView.setVideoURI(uri);
         }

         this.playButton.setImageResource(R.drawable.pause_icon_2);
         this.errorImage.setVisibility(View.GONE);
      } catch (Exception e) {
         Log.e("Error", String.valueOf(e.getMessage()));
         e.printStackTrace();
         // Load errors refetch the stream while fetchAttempts is below 10.
         if (this.fetchAttempts < 10) {
            (new AdvWcastFragmentVideoUrlTask(this)).execute(new String[0]);
         }
      }
   }
}
