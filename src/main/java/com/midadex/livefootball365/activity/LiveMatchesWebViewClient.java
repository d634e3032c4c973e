package com.midadex.livefootball365.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LiveMatchesWebViewClient extends WebViewClient {
    final LiveMatchesWeb liveMatchesWeb;

    LiveMatchesWebViewClient(LiveMatchesWeb liveMatchesWeb) {
        super();
        this.liveMatchesWeb = liveMatchesWeb;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (liveMatchesWeb.loadingDialog != null) {
            liveMatchesWeb.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // Any link leaving the listing page opens the native score screen for that match instead
        if (!url.equals(liveMatchesWeb.pageUrl) && !url.equals("file:///android_asset/for_error.html")) {
            // Stopping the load keeps the web view on the listing page while the score screen
            // opens.
            liveMatchesWeb.webView.stopLoading();
            url = LiveMatchesWeb.stripHtml(url);
            // Keeps only the digits after the last slash, e.g. ".../live/1234567.html" becomes
            // "/1234567.html", then "1234567".
            url = url.substring(url.lastIndexOf("/")).replaceAll("\\D", "");
            liveMatchesWeb.startActivity(new Intent(liveMatchesWeb, LiveScoreActivity.class).putExtra("match_id", url));
        }
        if (!liveMatchesWeb.loadingDialog.isShowing()) {
            liveMatchesWeb.loadingDialog.show();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only a failed main page shows the error page; failed subresources leave the page as it
        // is. The error page is exempt from the redirect in onPageStarted, so loading it here
        // does not open the score screen.
        if (webResourceRequest.isForMainFrame()) {
            liveMatchesWeb.webView.loadUrl("file:///android_asset/for_error.html");
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Every GIF requested by the page is served from the bundled logo asset
        if (url.contains(".gif")) {
            try {
                ContentResolver contentResolver = liveMatchesWeb.getContentResolver();
                return new WebResourceResponse(contentResolver.getType(Uri.parse(url)), "UTF-8",
                        liveMatchesWeb.getAssets().open("live_score_logo.gif"));
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null leaves the GIF request to the WebView's normal loading.
                return null;
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }
}
