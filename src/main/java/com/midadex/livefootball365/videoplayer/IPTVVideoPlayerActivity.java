/*
 * Plays one stream chosen from several links that arrive in a single semicolon-separated intent
 * extra, and shows those links in a horizontal list the user can switch between. onCreate splits
 * the extra into urls, sets up the banner ad and the link adapter, and attaches listener objects
 * to the VideoView and the play button, each built with this activity. It then calls playUrl with
 * the first link. playUrl records which link is current so the adapter can redraw, hands the URI
 * to the VideoView, and hides the link list and the error image.
 */
package com.midadex.livefootball365.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;

public class IPTVVideoPlayerActivity extends AppCompatActivity {

    VideoView videoView;
    ProgressBar progressBar;
    ImageView errorImage;
    ImageButton playButton;
    RecyclerView linksView;
    private BannerAdManager bannerAd;
    private MediaController mediaController;
    /**
     * Raw list of link strings in the order they appear in the intent extra; the adapter receives
     * this same list.
     */
    ArrayList urls;
    private IptvLinkAdapter linksAdapter;
    /**
     * Index of currentUrl in urls. It comes from indexOf, so it is -1 when playUrl is given a
     * string that is not in the list.
     */
    int currentIndex;
    String currentUrl = "";
    boolean resumeAfterPause = false;
    boolean started = false;
    @Override
    public void onDestroy() {
        // The video is stopped before the banner is paused. bannerAd is only assigned in onCreate,
        // so this relies on onCreate having reached that point.
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        bannerAd.pause();
    }

    // Pauses playback and brings the play button and the links back into view.
    static void pauseVideo(IPTVVideoPlayerActivity activity) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setImageResource(R.drawable.play_icon_2);
            // The overlay is shown again only when both the spinner and the play button are
            // hidden. A pause during loading, or while the button is already visible, therefore
            // posts no extra 3000 ms hide task.
            if (activity.progressBar.getVisibility() == View.GONE && activity.playButton.getVisibility() == View.GONE) {
                activity.playButton.setVisibility(View.VISIBLE);
                activity.linksView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new HideIptvOverlayRunnable(activity), 3000L);
            }
        }
    }

    public final void playUrl(String url) {
        Log.v("Jorin", "Playing Video of URL: " + url);
        // indexOf compares with equals, so when the same link appears twice the first position is
        // used. The adapter is notified after the index changes so that the highlighted row
        // matches.
        this.currentIndex = urls.indexOf(url);
        this.linksAdapter.notifyDataSetChanged();
        currentUrl = url;
        try {
            // When nothing is playing, a new MediaController is created and the URI is set.
            // start() is not called on this path.
            if (!videoView.isPlaying()) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                Uri video = Uri.parse(url);
                // The stock controller stays hidden, so the play button and the link list act as
                // the on-screen controls.
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(video);
            } else if (!videoView.isPlaying() && resumeAfterPause) {
                videoView.start();
            }
            // The icon switches to pause as soon as the URI is set, before the stream is prepared.
            playButton.setImageResource(R.drawable.pause_icon_2);

            errorImage.setVisibility(View.GONE);
            linksView.setVisibility(View.GONE);
        } catch (Exception ex) {
            // Failures are only logged here and no retry is started, so the screen keeps whatever
            // state the views were in.
            Log.e("Error", String.valueOf(ex.getMessage()));
            ex.printStackTrace();
        }

    }

    @Override
    protected  void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_fragment_layout);
        urls = new ArrayList();
        playButton = findViewById(R.id.play_button) ;
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        linksView = findViewById(R.id.linksView);
        errorImage = findViewById(R.id.errorMessage);
        Intent intent = getIntent();
        String links = intent.getStringExtra(AppConstants.streamLinkKey);
        String[] linksArr = links.split(";");

        for (String link: linksArr) {
            urls.add(link);
        }
        currentUrl = (String) urls.get(0);
        LinearLayout adView = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, adView);
        bannerAd.load();
        linksAdapter = new IptvLinkAdapter(this, urls);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(IPTVVideoPlayerActivity.this, LinearLayoutManager.HORIZONTAL, false);
        linksView.setLayoutManager(horizontalLayoutManagaer);
        linksView.setAdapter(linksAdapter);
        videoView.setOnPreparedListener(new IptvPreparedListener(this));
        videoView.setOnErrorListener(new IptvErrorListener(this));
        videoView.setOnTouchListener(new IptvTouchListener(this));
        videoView.setOnCompletionListener(new IptvCompletionListener(this));
        playButton.setOnClickListener(new IptvPlayPauseListener(this));


        // Called last, after every listener is attached, so prepared and error callbacks for the
        // first link reach them.
        playUrl(currentUrl);
    }
}
