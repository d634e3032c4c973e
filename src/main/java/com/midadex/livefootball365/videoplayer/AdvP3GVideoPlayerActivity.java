/*
 * Plays a stream in a VideoView. onCreate reads the stream link and header extras, loads a banner
 * ad and wires the prepared, error, touch, completion and click listeners. It then fills the
 * link's size placeholders with the screen size in dp and starts FetchEmbedUrlTask. playUrl hands
 * a URI to the view, and if that throws it starts FetchStreamUrlTask while retryCount is below 10.
 * pauseVideo shows the play button and posts AdvP3GHideButtonRunnable for 3000 ms later.
 */
package com.midadex.livefootball365.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

public class AdvP3GVideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;
    ProgressBar progressBar;
    ImageButton playButton;
    private MediaController mediaController;
    String url = "";
    ImageView errorView;
    boolean started = false;
    String streamHttpHeader = "";
    String streamLink = "", fallbackUrl = "";
    private String logTag = "Player" + getClass().getSimpleName();
    int retryCount = 0;
    private BannerAdManager bannerAds;

    private int playerHeight, playerWidth;

    /**
     * Divides by densityDpi / 160, the pixels per dp. For example, 1080 px at 480 dpi gives 1080 /
     * 3.0 = 360, and the int cast drops any fraction.
     */
    private static int pixelsToDp(int pixels, Context context) {
        return (int) ((pixels) / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    // Pauses playback and shows the play button for a few seconds
    static void pauseVideo(AdvP3GVideoPlayerActivity activity) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setImageResource(R.drawable.play_icon_2);
            // The button is revealed, and the runnable posted, only when both the spinner and the
            // button are GONE. A pause while the button is already showing therefore posts nothing
            // more.
            if (activity.progressBar.getVisibility() == View.GONE
                    && activity.playButton.getVisibility() == View.GONE) {
                activity.playButton.setVisibility(View.VISIBLE);
                // new Handler() binds to the calling thread's Looper, so the runnable runs on that
                // thread.
                new Handler().postDelayed(new AdvP3GHideButtonRunnable(activity), 3000L);
            }
        }
    }

    /**
     * Stores urlInput in url. When the view is not playing, it builds a MediaController anchored
     * to the view, hides it, and passes the parsed URI to setVideoURI. Every call that does not
     * throw switches the button to the pause icon and hides the error image.
     */
    public final void playUrl(String urlInput) {
        Log.v("Player", "Playing Video of URL: " + urlInput);
        url = urlInput;
        try {
            if (!videoView.isPlaying()) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                Uri video = Uri.parse(urlInput);
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(video);

            } else if (!videoView.isPlaying() && started) {
                videoView.start();
            }
            playButton.setImageResource(R.drawable.pause_icon_2);
            errorView.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();
            // A failure restarts FetchStreamUrlTask only while retryCount is below 10. This method
            // compares the count but never changes it.
            if (retryCount < 10) {
                new FetchStreamUrlTask(this).execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_fragment_layout);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.errorMessage);
        playButton = findViewById(R.id.play_button);
        Intent intent = getIntent();
        // The caller must supply this extra, because streamLink is dereferenced by the replace
        // calls below.
        streamLink = intent.getStringExtra(AppConstants.streamLinkKey);
        streamHttpHeader = intent.getStringExtra(AppConstants.httpHeaderKey);
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAds = new BannerAdManager(this, bannerAdContainer);
        bannerAds.load();

        videoView.setOnPreparedListener(new AdvP3GPreparedListener(this));
        videoView.setOnErrorListener(new AdvP3GErrorListener(this));
        videoView.setOnTouchListener(new AdvP3GTouchListener(this));
        videoView.setOnCompletionListener(new AdvCompletionListener(this));
        playButton.setOnClickListener(new AdvP3GPlayClickListener(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height is the screen height in dp less 30, e.g. 1920 px at 480 dpi gives 640 - 30 = 610.
        // Width is the full width, 360 for a 1080 px screen.
        playerHeight = pixelsToDp(displayMetrics.heightPixels, this) - 30;
        playerWidth = pixelsToDp(displayMetrics.widthPixels, this);
        // Every "shw" becomes the width and every "swd" the height, so "?w=shw&h=swd" turns into
        // "?w=360&h=610".
        streamLink = streamLink.replace(AppConstants.widthPlaceholder, String.valueOf(playerWidth));
        streamLink = streamLink.replace(AppConstants.heightPlaceholder, String.valueOf(playerHeight));
        new FetchEmbedUrlTask(this).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        bannerAds.pause();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
