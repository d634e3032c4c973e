/*
 * Plays one channel in a fragment with a VideoView. onCreateView wires the prepared, error, touch,
 * completion and play-button listeners, fits urlTemplate to the screen and starts
 * VideoUrlFetchTask. playVideo then loads a resolved stream URL. The views and URL fields are
 * package-private because those listener and task classes read and change them directly.
 * extractM3u8Url is a static helper that pulls the first m3u8 link out of a block of text.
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
import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;
import com.midadex.livefootball365.util.AppConstants;

import java.util.List;

public final class BdixVideoFragment extends Fragment {
   VideoView videoView;
   ProgressBar progressBar;
   private int screenHeight;
   private int screenWidth;
   private MediaController mediaController;
   private View rootView;
   ImageButton playButton;
   ImageView errorImage;
   String videoUrl;
   boolean shouldResume;
   String sourceUrl;
   String urlTemplate;
   private String logTag;
   int retryCount;

   /**
    * Every string field starts as "" so it isn't null before onCreateView runs; retryCount starts
    * at 0.
    */
   public BdixVideoFragment() {
      this.videoUrl = "";
      this.shouldResume = false;
      this.sourceUrl = "";
      this.urlTemplate = "";
      this.logTag = "Tarvel" + this.getClass().getSimpleName();
      this.retryCount = 0;
   }

   /**
    * Divides by densityDpi/160 and truncates. densityDpi 480 turns 1920 px into 640, and
    * densityDpi 240 turns it into 1280.
    */
   private static int scaleToDensity(int pixels, Context context) {
      return (int) (pixels / (context.getResources().getDisplayMetrics().densityDpi / 160f));
   }

   public static String extractM3u8Url(String text) {
      String result = "";
      List urls = (new UrlDetector(text, UrlDetectorOptions.Default)).detect();

      for(int i = 0; i < urls.size(); ++i) {
         Url detected;
         if((detected = (Url)urls.get(i)).getFullUrl().contains("m3u8")) {
            String found = detected.getFullUrl();
            result = found.replaceAll("'", "").replaceAll(",", "").replaceAll(";", "");
            break;
         }
      }

      return result;
   }

   /**
    * Does nothing when not playing; the button is shown, and hidden 3 s later, only if the spinner
    * and the button are both hidden.
    */
   static void pauseVideo(BdixVideoFragment fragment) {
      if(fragment.videoView.isPlaying()) {
         fragment.videoView.pause();
         fragment.playButton.setImageResource(R.drawable.play_icon_2);
         if(fragment.progressBar.getVisibility() == View.GONE && fragment.playButton.getVisibility() == View.GONE) {
            fragment.playButton.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new BdixFragmentHideButtonRunnable(fragment), 3000L);
         }
      }
   }

   public final void onPause() {
      super.onPause();
   }

   /**
    * videoView is null when the view was never created; playback is stopped before the fragment's
    * own teardown.
    */
   public final void onDestroy() {
      if(this.videoView != null) {
         this.videoView.stopPlayback();
      }

      super.onDestroy();
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.video_player_fragment_layout, container, false);
      this.videoView = this.rootView.findViewById(R.id.videoView);
      this.progressBar = this.rootView.findViewById(R.id.progressBar);
      this.errorImage = this.rootView.findViewById(R.id.errorMessage);
      this.progressBar = this.rootView.findViewById(R.id.progressBar);
      this.playButton = this.rootView.findViewById(R.id.play_button);
      // The arguments must hold streamLinkKey and httpHeaderKey; a null template would fail at the
      // replace below.
      Bundle arguments = this.getArguments();
      this.urlTemplate = arguments.getString(AppConstants.streamLinkKey);
      this.sourceUrl = arguments.getString(AppConstants.httpHeaderKey);
      this.videoView.setOnPreparedListener(new BdixFragmentPreparedListener(this));
      this.videoView.setOnErrorListener(new BdixFragmentErrorListener(this));
      this.videoView.setOnTouchListener(new BdixFragmentTouchListener(this));
      this.videoView.setOnCompletionListener(new BdixFragmentCompletionListener(this));
      this.playButton.setOnClickListener(new PlayPauseClickListener(this));
      DisplayMetrics metrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // With 1920 x 1080 px at densityDpi 480, height is 640 - 30 = 610 and width is 360.
      this.screenHeight = scaleToDensity(metrics.heightPixels, this.getContext()) - 30;
      this.screenWidth = scaleToDensity(metrics.widthPixels, this.getContext());
      // Filled here, before the fetch task starts, so any read of urlTemplate after this point
      // sees the sized link.
      this.urlTemplate = this.urlTemplate.replace(AppConstants.widthPlaceholder, String.valueOf(this.screenWidth));
      this.urlTemplate = this.urlTemplate.replace(AppConstants.heightPlaceholder, String.valueOf(this.screenHeight));
      (new VideoUrlFetchTask(this)).execute(new String[0]);
      return this.rootView;
   }

   public final void playVideo(String url) {
      Log.v("Tarvel", "Playing Video of URL: " + url);
      this.videoUrl = url;

      try {
         // A new hidden controller and the URI are set only when nothing is playing; a playing
         // video keeps its source and only the icons change below.
         if(!this.videoView.isPlaying()) {
            this.mediaController = new MediaController(this.getContext());
            this.mediaController.setAnchorView(this.videoView);
            Uri uri = Uri.parse(url);
            this.mediaController.setVisibility(View.GONE);
            this.videoView.setMediaController(this.mediaController);
            this.videoView.setVideoURI(uri);
         } else if(!this.videoView.isPlaying() && this.shouldResume) {
            this.videoView.start();
         }

         // The pause icon shows the action the next tap performs.
         this.playButton.setImageResource(R.drawable.pause_icon_2);
         this.errorImage.setVisibility(View.GONE);
      } catch (Exception e) {
         Log.e("Error", String.valueOf(e.getMessage()));
         e.printStackTrace();
         // A failed setup starts another fetch instead of showing the error; at 10 or more the
         // exception is only logged.
         if(this.retryCount < 10) {
            (new VideoUrlFetchTask(this)).execute(new String[0]);
            return;
         }

      }

   }
}
