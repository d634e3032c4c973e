/*
 * Handles JavaScript dialogs for AdvWebVideoPlayerFragment. Every alert, confirm and prompt is
 * cancelled and reported as handled, and the fragment's loadingDialog is dismissed through
 * DialogUtils whenever it is non-null. The client only reads loadingDialog and never replaces it.
 */
package com.midadex.livefootball365.videoplayer;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.midadex.livefootball365.util.DialogUtils;

class AdvWebVideoPlayerFragmentChromeClient extends WebChromeClient {
    final AdvWebVideoPlayerFragment fragment;

    AdvWebVideoPlayerFragmentChromeClient(AdvWebVideoPlayerFragment advWebVideoPlayerFragment) {
        super();
        fragment = advWebVideoPlayerFragment;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message,
                             final JsResult result) {
        // Cancelling tells the page the dialog was dismissed without confirmation. Returning true
        // below stops the WebView from showing its own dialog.
        result.cancel();
        if (fragment.loadingDialog != null) {
            DialogUtils.dismissDialog(fragment.loadingDialog);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message,
                               final JsResult result) {
        result.cancel();
        if (fragment.loadingDialog != null) {
            DialogUtils.dismissDialog(fragment.loadingDialog);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message,
                              final String defaultValue, final JsPromptResult result) {
        result.cancel();
        if (fragment.loadingDialog != null) {
            DialogUtils.dismissDialog(fragment.loadingDialog);
        }
        return true;
    }
}
