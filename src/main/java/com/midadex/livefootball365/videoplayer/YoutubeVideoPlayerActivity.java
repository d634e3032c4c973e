package com.midadex.livefootball365.videoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

/**
 * Full-screen YouTube player: the video id in the intent's stream link is loaded as a YouTube
 * embed page in a WebView, with a banner ad below.
 */
public class YoutubeVideoPlayerActivity extends AppCompatActivity {
    private WebView webView;
    private BannerAdManager bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_video_player_layout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAds = new BannerAdManager(this, bannerAdContainer);
        bannerAds.load();
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(AppConstants.streamLinkKey));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
        bannerAds.pause();
    }
}
