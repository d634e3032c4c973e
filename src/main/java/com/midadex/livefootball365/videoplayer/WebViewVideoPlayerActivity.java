/*
 * Plays a channel by loading its stream link in a WebView with custom request headers. onCreate
 * reads the link and a packed header string from the intent, unpacks that string into a map,
 * starts the banner ad, then loads the page. onDestroy releases the WebView and pauses the ad
 * manager.
 */
package com.midadex.livefootball365.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

/**
 * Loads the intent's stream link in a WebView, sending the header pairs of the intent as request
 * headers, with a banner ad below.
 */
public class WebViewVideoPlayerActivity extends AppCompatActivity {
    private WebView webView;
    private BannerAdManager bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_video_player_layout);
        Intent intent = getIntent();
        String streamLink = intent.getStringExtra(AppConstants.streamLinkKey);
        String streamHttpHeader = intent.getStringExtra(AppConstants.httpHeaderKey);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        // Entries split on '!', name from value on ';', as in AdvWebVideoPlayerActivity:
        // "Referer;x!Origin;y" sends two headers. A channel without headers sends none.
        HashMap<String, String> headers = new HashMap<>();
        if (streamHttpHeader != null && streamHttpHeader.length() > 0) {
            for (String item : streamHttpHeader.split(AppConstants.itemSeparator)) {
                String[] headerValues = item.split(AppConstants.listSeparator);
                String key = "";
                String value = "";
                // The first part is the header name and the last part is its value, so "a;b;c"
                // gives a -> c, and "a" alone gives a with an empty value.
                for (int i = 0; i < headerValues.length; i++) {
                    if (i == 0) {
                        key = headerValues[i];
                    } else {
                        value = headerValues[i];
                    }
                }
                // A name repeated in a later entry overwrites the earlier value.
                headers.put(key, value);
            }
        }
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAds = new BannerAdManager(this, bannerAdContainer);
        bannerAds.load();
        // loadUrl sends the map entries as extra request headers, and an empty map adds none.
        webView.loadUrl(streamLink, headers);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
        bannerAds.pause();
    }
}
