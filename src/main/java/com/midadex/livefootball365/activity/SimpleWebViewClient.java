package com.midadex.livefootball365.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SimpleWebViewClient extends WebViewClient {
    final SimpleWebActivity simpleWebActivity;

    SimpleWebViewClient(SimpleWebActivity simpleWebActivity) {
        super();
        this.simpleWebActivity = simpleWebActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The null check lets a page finish before any dialog exists.
        if (simpleWebActivity.progressDialog != null) {
            simpleWebActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (!simpleWebActivity.progressDialog.isShowing()) {
            simpleWebActivity.progressDialog.show();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only a failed main page shows the error page; failed subresources leave the page as it
        // is. This client has no redirect rule, so the bundled error page loads like any other
        // page.
        if (webResourceRequest.isForMainFrame()) {
            simpleWebActivity.webView.loadUrl("file:///android_asset/for_error.html");
        }
    }
}
