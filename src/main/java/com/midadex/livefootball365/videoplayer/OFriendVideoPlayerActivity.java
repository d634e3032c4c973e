/*
 * Fetches a stream address at run time and plays it. onCreate reads a URL template and a source
 * name from the intent, attaches listener objects built with this activity, and writes the
 * screen's dp width and height into the template's placeholders. It then loads the banner and
 * starts an OFriendUrlFetchTask. playUrl hands the URI to the VideoView. If setting it throws,
 * playUrl starts a new fetch task while retryCount is under 10. retryCount is not modified
 * anywhere in this class.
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

public class OFriendVideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;
    ProgressBar progressBar;
    ImageView errorImage;
    ImageButton playButton;
    private BannerAdManager bannerAd;
    private MediaController mediaController;
    String currentUrl = "";
    boolean resumeAfterPause = false;
    /**
     * Taken from the httpHeaderKey extra; it is private and only assigned here.
     */
    private String sourceName = "";
    /**
     * Starts as the intent's template and is rewritten in onCreate with the width and height in
     * dp.
     */
    String urlTemplate = "";
    /**
     * playUrl checks this against 10 before starting another fetch task.
     */
    int retryCount = 0;


    private static int pixelsToDp(int px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides by densityDpi/160 and truncates. For example, 1080 px at 420 dpi gives 1080 /
        // 2.625 = 411 dp.
        int dp = (int) (px / (metrics.densityDpi / 160f));
        return dp;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Assumes onCreate assigned bannerAd before the activity is destroyed.
        bannerAd.pause();
    }

    // Pauses playback and brings the play button back into view.
    static void pauseVideo(OFriendVideoPlayerActivity activity) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setImageResource(R.drawable.play_icon_2);
            // The button reappears, with a hide task 3000 ms later, only when both the spinner and
            // the button were hidden. Otherwise the pause changes the icon and nothing else.
            if (activity.progressBar.getVisibility() == View.GONE && activity.playButton.getVisibility() == View.GONE) {
                activity.playButton.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new OFriendHideOverlayTask(activity), 3000L);
            }
        }
    }

    public final void playUrl(String url) {
        Log.v("Jorin", "Playing Video of URL: " + url);
        // Recorded before loading, so it names the last attempted address even when loading fails.
        this.currentUrl = url;
        try {
            // The stock controller is created but kept hidden, and start() is not called on this
            // path.
            if (!videoView.isPlaying()) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                Uri video = Uri.parse(url);
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(video);
            } else if (!videoView.isPlaying() && resumeAfterPause) {
                videoView.start();
            }
            // The icon changes to pause as soon as the URI is set.
            playButton.setImageResource(R.drawable.pause_icon_2);

            errorImage.setVisibility(View.GONE);

        } catch (Exception ex) {
            Log.e("Error", String.valueOf(ex.getMessage()));
            ex.printStackTrace();

            // The retry is asynchronous: a new task is started and this call returns without
            // waiting for it.
            if (retryCount < 10) {
                OFriendUrlFetchTask oFriendUrlFetchTask = new OFriendUrlFetchTask(this);
                oFriendUrlFetchTask.execute();
            }

        }

    }

    @Override
    protected  void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_fragment_layout);
        progressBar = findViewById(R.id.progressBar);
        playButton = findViewById(R.id.play_button) ;
        videoView = findViewById(R.id.videoView);
        errorImage =findViewById(R.id.errorMessage);
        Intent intent = getIntent();
        urlTemplate = intent.getStringExtra(AppConstants.streamLinkKey);
        sourceName  = intent.getStringExtra(AppConstants.httpHeaderKey);

        videoView.setOnPreparedListener(new OFriendPreparedListener(this));
        videoView.setOnErrorListener(new OFriendErrorListener(this));
        videoView.setOnTouchListener(new OFriendTouchListener(this));
        videoView.setOnCompletionListener(new OFriendCompletionListener(this));
        playButton.setOnClickListener(new OFriendPlayPauseListener(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The height loses 30 dp. For example, 2340 px at 440 dpi gives 2340 / 2.75 = 850, then
        // 820.
        heightDp = pixelsToDp(metrics.heightPixels, this) - 30;
        widthDp = pixelsToDp(metrics.widthPixels ,this);
        // Replaces every literal occurrence of the placeholder, for width first and then for
        // height.
        urlTemplate = urlTemplate.replace(AppConstants.widthPlaceholder, String.valueOf(widthDp));
        urlTemplate = urlTemplate.replace(AppConstants.heightPlaceholder, String.valueOf(heightDp));

        LinearLayout adView = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, adView);
        bannerAd.load();
        // Runs only after the placeholders hold the screen sizes and the listeners are attached.
        OFriendUrlFetchTask ofriendUrlFetchTask = new OFriendUrlFetchTask(this);
        ofriendUrlFetchTask.execute();

    }
    /**
     * Both values are set once in onCreate from the default display.
     */
    private int heightDp;
    private int widthDp;
    @Override
    public void onPause() {
        // Only delegates; playback continues until onDestroy stops it.
        super.onPause();

    }
}
