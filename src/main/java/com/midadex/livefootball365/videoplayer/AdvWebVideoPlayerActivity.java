/*
 * Plays a stream by loading a web page. The stream link is split on ";" and only the first entry
 * is used: its size placeholders are filled, and it is loaded into an AdvancedWebView with request
 * headers parsed from the header extra. A ProgressDialog shown in onCreate is dismissed when the
 * page finishes, when it errors, or when it raises any JavaScript dialog. On a page error, the URL
 * and menu title go to OfflineChannelManager.refresh and the web view is hidden.
 */
package com.midadex.livefootball365.videoplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.util.DialogUtils;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays a stream by loading its page in an AdvancedWebView rather than a VideoView. As its
 * Listener, it receives the onPageFinished and onPageError callbacks.
 */
public class AdvWebVideoPlayerActivity extends AppCompatActivity implements AdvancedWebView.Listener {
    ProgressDialog loadingDialog;
    private AdvancedWebView webView;
    /**
     * Raw list of the ";"-separated entries of the stream link. Only index 0 is read.
     */
    private ArrayList urlList;
    private String currentUrl = "";
    private ImageView errorView;
    private BannerAdManager bannerAds;


    private int playerHeight, playerWidth;


    private static int pixelsToDp(int pixels, Context context) {
        return (int) ((pixels) / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Answers every alert, confirm and prompt with cancel and returns true, so the WebView shows
     * no dialog and the page gets a cancelled result. Each one also dismisses the loading dialog.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(final WebView view, final String url, final String message,
                                 final JsResult result) {
            result.cancel();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(final WebView view, final String url, final String message,
                                   final JsResult result) {
            result.cancel();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return true;
        }

        @Override
        public boolean onJsPrompt(final WebView view, final String url, final String message,
                                  final String defaultValue, final JsPromptResult result) {
            result.cancel();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return true;
        }
    };

    @Override
    public final void onPageFinished(String url) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPageError(int errorCode, String description, String failingUrl) {
        // Reports the URL actually loaded, with its placeholders already filled, together with the
        // menu title from the Intent.
        HashMap<String, String> failedChannel = new HashMap<>();
        String titleInput = getIntent().getStringExtra(AppConstants.menuTitleKey);
        failedChannel.put(AppConstants.streamLinkKey, currentUrl);
        failedChannel.put(AppConstants.menuTitleKey, titleInput);
        OfflineChannelManager offlineChannelManager = new OfflineChannelManager(this,
                failedChannel);
        offlineChannelManager.refresh();
        // Only the web view is hidden here. errorView is not shown on this path.
        webView.setVisibility(View.INVISIBLE);
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_using_new_web_view);
        Intent intent = getIntent();
        String streamLink = intent.getStringExtra(AppConstants.streamLinkKey);
        String streamHttpHeader = intent.getStringExtra(AppConstants.httpHeaderKey);
        urlList = new ArrayList();
        // For example, "a;b" yields ["a", "b"]. An empty link yields [""], so get(0) below always
        // has an element.
        for (String s : streamLink.split(";")) {
            urlList.add(s);
        }
        currentUrl = (String) urlList.get(0);
        webView = findViewById(R.id.webView);
        webView.setListener(this, this);
        errorView = findViewById(R.id.errorMessage);
        // Shown before loadUrl so that it covers the whole load. It stays cancelable, so the user
        // can dismiss it before any callback fires.
        loadingDialog = new ProgressDialog(AdvWebVideoPlayerActivity.this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // Mixed content lets a secure page load plain-HTTP resources. setCookiesEnabled is static
        // and applies to every AdvancedWebView.
        webView.setMixedContentAllowed(true);
        AdvancedWebView.setCookiesEnabled(true);
        webView.setWebChromeClient(chromeClient);

        // For example, "Referer;x!Accept;y" gives the headers (Referer, x) and (Accept, y).
        String[] httpHeaders = streamHttpHeader.split(AppConstants.itemSeparator);
        for (String item : httpHeaders) {
            String[] headerValues = item.split(AppConstants.listSeparator);
            String key = "";
            String value = "";
            // The first part is the name. Every later part overwrites value, so "A;b;c" adds A
            // with value "c", and an entry with no ";" adds its name with an empty value.
            for (int i = 0; i < headerValues.length; i++) {
                if (i == 0) {
                    key = headerValues[i];
                } else {
                    value = headerValues[i];
                }
            }
            webView.addHttpHeader(key, value);
        }
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAds = new BannerAdManager(this, bannerAdContainer);
        bannerAds.load();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        playerHeight = pixelsToDp(displayMetrics.heightPixels, this) - 30;
        playerWidth = pixelsToDp(displayMetrics.widthPixels, this);
        currentUrl = currentUrl.replace(AppConstants.widthPlaceholder, String.valueOf(playerWidth));
        currentUrl = currentUrl.replace(AppConstants.heightPlaceholder, String.valueOf(playerHeight));
        // If loadUrl throws, the web view is hidden and the error image shown instead.
        try {
            webView.loadUrl(currentUrl);
        } catch (Exception e) {
            webView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        bannerAds.pause();
    }
}
