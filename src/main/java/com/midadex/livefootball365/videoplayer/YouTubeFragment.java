package com.midadex.livefootball365.videoplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

/**
 * Inline YouTube player: the video id in the streamLinkKey argument is loaded as a YouTube embed
 * page in a WebView.
 */
public final class YouTubeFragment extends Fragment {
    private WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.web_video_player_layout, container, false);
        webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getArguments().getString(AppConstants.streamLinkKey));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // webView is null until the view has been created.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
