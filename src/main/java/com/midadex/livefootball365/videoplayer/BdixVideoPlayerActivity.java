/*
 * Plays a stream in a VideoView. onCreate reads the link and header extras, loads a banner, wires
 * the listeners, fills the size placeholders and starts BdixVideoUrlTask. playUrl restarts that
 * same task while retryCount is below 10 when setting the URI throws. extractM3u8Urls collects
 * m3u8 links from free text, and pauseVideo shows the play button and posts
 * BdixHideControlsRunnable.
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
import android.util.Patterns;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class BdixVideoPlayerActivity extends AppCompatActivity {

    VideoView videoView;
    ProgressBar progressBar;
    ImageButton playButton;
    private MediaController mediaController;
    String url = "";
    ImageView errorView;
    boolean started = false;
    String streamHttpHeader = "";
    String streamLink = "";
    private String logTag = "Player" + getClass().getSimpleName();
    int retryCount = 0;
    private BannerAdManager bannerAds;

    private int playerHeight, playerWidth;

    /**
     * For example, 1080 px at 480 dpi gives 1080 / 3.0 = 360, and the int cast drops any fraction.
     */
    private static int pixelsToDp(int pixels, Context context) {
        return (int) ((pixels) / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Returns every Patterns.WEB_URL match that contains "m3u8", in text order, or an empty array
     * when none matches.
     */
    public static String[] extractM3u8Urls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            String url = m.group();
            if (url.contains("m3u8")) {
                if (!url.contains("://")) {
                    url = "http://" + url;
                }
                if (!url.endsWith("=")) {
                    url = url + "=";
                }

                urls.add(url);
            }
        }
        return urls.toArray(new String[urls.size()]);
    }

    // Pauses playback and shows the play button for a few seconds
    static void pauseVideo(BdixVideoPlayerActivity activity) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setImageResource(R.drawable.play_icon_2);
            // The button is shown only when it and the spinner are both gone.
            // BdixHideControlsRunnable runs 3000 ms later.
            if (activity.progressBar.getVisibility() == View.GONE
                    && activity.playButton.getVisibility() == View.GONE) {
                activity.playButton.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new BdixHideControlsRunnable(activity), 3000L);
            }
        }
    }

    /**
     * Stores urlInput in url. When the view is not playing, it attaches a hidden MediaController
     * and sets the parsed URI. Every call that does not throw shows the pause icon and hides the
     * error image.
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
            // Retries only while retryCount is below 10. This method compares the count but does
            // not change it.
            if (retryCount < 10) {
                new BdixVideoUrlTask(this).execute();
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
        progressBar = findViewById(R.id.progressBar);
        playButton = findViewById(R.id.play_button);
        Intent intent = getIntent();
        // streamLink must be supplied, because the replace calls below dereference it.
        streamLink = intent.getStringExtra(AppConstants.streamLinkKey);
        streamHttpHeader = intent.getStringExtra(AppConstants.httpHeaderKey);
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAds = new BannerAdManager(this, bannerAdContainer);
        bannerAds.load();
        videoView.setOnPreparedListener(new BdixPreparedListener(this));
        videoView.setOnErrorListener(new BdixErrorListener(this));
        videoView.setOnTouchListener(new BdixTouchListener(this));
        videoView.setOnCompletionListener(new BdixCompletionListener(this));
        playButton.setOnClickListener(new BdixClickListener(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, 1920 x 1080 px at 480 dpi gives a height of 640 - 30 = 610 and a width of
        // 360.
        playerHeight = pixelsToDp(displayMetrics.heightPixels, this) - 30;
        playerWidth = pixelsToDp(displayMetrics.widthPixels, this);
        // Each "shw" becomes the width and each "swd" the height, so "?w=shw&h=swd" becomes
        // "?w=360&h=610".
        streamLink = streamLink.replace(AppConstants.widthPlaceholder, String.valueOf(playerWidth));
        streamLink = streamLink.replace(AppConstants.heightPlaceholder, String.valueOf(playerHeight));
        // The first start uses the same task that playUrl restarts on failure.
        new BdixVideoUrlTask(this).execute();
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
