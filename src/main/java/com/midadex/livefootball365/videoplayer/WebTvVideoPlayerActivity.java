/*
 * Plays a stream whose address is fetched at run time through a WebTvStreamUrlTask. onCreate reads
 * a URL template and a source name from the intent, loads the banner, and attaches listener
 * objects built with this activity. It fills the template's width and height placeholders with the
 * screen size in dp, then starts the task. playUrl hands the URI to the VideoView, and if that
 * throws it starts another task while retryCount is below 10. extractStreamUrl is a static helper
 * that picks the first m3u8 address out of a block of text.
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
import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;
import com.midadex.livefootball365.util.AppConstants;

import java.util.List;

public class WebTvVideoPlayerActivity extends AppCompatActivity {
    /**
     * Built from the runtime class name when the instance is created.
     */
    private String logTag = "Jorin" + this.getClass().getSimpleName();
    ProgressBar progressBar;
    VideoView videoView;
    ImageView errorImage;
    ImageButton playButton;
    private BannerAdManager bannerAd;
    private MediaController mediaController;
    String currentUrl = "";
    boolean resumeAfterPause = false;
    /**
     * Taken from the httpHeaderKey extra; only stored in this class.
     */
    String sourceName = "";
    String urlTemplate = "";
    /**
     * playUrl starts another task only while this is below 10; this class never changes it.
     */
    int retryCount = 0;

    private static int pixelsToDp(int px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides px by densityDpi/160 and truncates. For example, 720 px at 320 dpi gives 720 / 2
        // = 360 dp.
        int dp = (int) (px / (metrics.densityDpi / 160f));
        return dp;
    }

    /**
     * Returns the first URL detected in the text (HTML markup: a quote ends a URL) that contains
     * "m3u8", with every single quote, comma and semicolon stripped. Returns an empty string if no detected URL matches. Example:
     * "'.../live.m3u8';" becomes ".../live.m3u8".
     */
    public static String extractStreamUrl(final String url) {
        String streamUrl = "";
        // HTML mode treats quote characters as URL boundaries, so an address inside src='...' is
        // detected without its surrounding markup.
        List<Url> urls = new UrlDetector(url, UrlDetectorOptions.HTML).detect();
        for (Url foundUrl : urls) {
            // contains is case-sensitive, so a URL containing only "M3U8" is skipped.
            if (foundUrl.getFullUrl().contains("m3u8")) {
                streamUrl = foundUrl.getFullUrl();
                // replaceAll takes a regex, but the quote, comma and semicolon have no special
                // meaning there and are removed literally.
                String finalFileUrl = streamUrl.replaceAll("'", "");
                finalFileUrl = finalFileUrl.replaceAll(",", "");
                finalFileUrl = finalFileUrl.replaceAll(";", "");
                streamUrl = finalFileUrl;
                // Stops at the first match, so a later m3u8 URL in the same text is ignored.
                break;
            }
        }
        return streamUrl;
    }

    // Pauses playback and brings the play button back into view.
    static void pauseVideo(WebTvVideoPlayerActivity activity) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setImageResource(R.drawable.play_icon_2);
            // Only when both the spinner and the button were hidden is the button shown and a hide
            // task posted for 3000 ms later.
            if (activity.progressBar.getVisibility() == View.GONE && activity.playButton.getVisibility() == View.GONE) {
                activity.playButton.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new WebTvHideButtonRunnable(activity), 3000L);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before super.onDestroy here. The banner pause that follows assumes
        // onCreate assigned bannerAd.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
        bannerAd.pause();
    }

    public final void playUrl(String url) {
        Log.v("Jorin", "Playing Video of URL: " + url);
        // Recorded before the try block, so it holds the attempted address even after a failure.
        this.currentUrl = url;
        try {
            if (!videoView.isPlaying()) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                Uri video = Uri.parse(url);
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(mediaController);
                // The URI is set with a hidden stock controller; start() is not called on this
                // path.
                videoView.setVideoURI(video);
            } else if (!videoView.isPlaying() && resumeAfterPause) {
                videoView.start();
            }
            // The pause icon appears before the stream is prepared.
            playButton.setImageResource(R.drawable.pause_icon_2);

            errorImage.setVisibility(View.GONE);

        } catch (Exception ex) {
            Log.e("Error", String.valueOf(ex.getMessage()));
            ex.printStackTrace();
            // Each failure starts one new asynchronous task, bounded by retryCount reaching 10
            // elsewhere.
            if (retryCount < 10) {
                WebTvStreamUrlTask task = new WebTvStreamUrlTask(this);
                task.execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_fragment_layout);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        errorImage = findViewById(R.id.errorMessage);

        progressBar = findViewById(R.id.progressBar);
        playButton = findViewById(R.id.play_button);
        Intent intent = getIntent();
        urlTemplate = intent.getStringExtra(AppConstants.streamLinkKey);
        sourceName = intent.getStringExtra(AppConstants.httpHeaderKey);

        LinearLayout adView = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, adView);
        bannerAd.load();
        videoView.setOnPreparedListener(new WebTvPreparedListener(this));
        videoView.setOnErrorListener(new WebTvErrorListener(this));
        videoView.setOnTouchListener(new WebTvTouchListener(this));
        videoView.setOnCompletionListener(new WebTvCompletionListener(this));
        playButton.setOnClickListener(new WebTvPlayClickListener(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 30 dp is taken off the height. For example, 1280 px at 320 dpi gives 640 - 30 = 610.
        heightDp = pixelsToDp(metrics.heightPixels, this) - 30;
        widthDp = pixelsToDp(metrics.widthPixels, this);
        // Every literal occurrence of each placeholder is replaced.
        urlTemplate = urlTemplate.replace(AppConstants.widthPlaceholder, String.valueOf(widthDp));
        urlTemplate = urlTemplate.replace(AppConstants.heightPlaceholder, String.valueOf(heightDp));

        // Started only after the template holds the screen sizes and the listeners are attached.
        WebTvStreamUrlTask task = new WebTvStreamUrlTask(this);
        task.execute();
    }

    /**
     * Both values are set once in onCreate.
     */
    private int heightDp;
    private int widthDp;

    @Override
    public void onPause() {
        // Only delegates; playback is not paused when the activity leaves the foreground.
        super.onPause();
    }
}
