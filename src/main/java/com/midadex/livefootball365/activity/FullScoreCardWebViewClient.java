package com.midadex.livefootball365.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Gates page loads to two URL prefixes and drives the auto-refresh cycle.
 */
final class FullScoreCardWebViewClient extends WebViewClient {
    final FullScoreCardActivity activity;

    FullScoreCardWebViewClient(FullScoreCardActivity fullScoreCardActivity) {
        this.activity = fullScoreCardActivity;
    }

    public final void onPageFinished(WebView webView, String str) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // Cancel, then start, so each finished load restarts the 30 s countdown from zero.
        this.activity.reloadTimer.cancel();
        this.activity.reloadTimer.start();
    }

    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Only these prefixes show the progress dialog. Every other page start goes to
        // handleUnexpectedUrl.
        if (str.startsWith("http://cdn.espn.com/cricket/series/8074/game/") || str.startsWith("http://cdn.espn.com/cricket/series/8074/scorecard/")) {
            if (!this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.show();
            }
            return;
        }
        this.activity.handleUnexpectedUrl();
    }

    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // This overload exists from API 23 and also fires for failed subresources, so only a
        // failed main page shows the error page. The asset page matches neither prefix, so its
        // own load reaches handleUnexpectedUrl.
        if (webResourceRequest.isForMainFrame()) {
            this.activity.webView.loadUrl("file:///android_asset/for_error.html");
        }
    }
}
