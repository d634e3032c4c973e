package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.view.View;

import com.midadex.livefootball365.videoplayer.YoutubeVideoPlayerActivity;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

/**
 * Starts the video player for one highlight.
 */
final class HighLightsItemClickListener implements View.OnClickListener {
    final HighLightsAdapter adapter;
    final int position;

    HighLightsItemClickListener(HighLightsAdapter highLightsAdapter, int position) {
        this.adapter = highLightsAdapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // The entry is looked up at click time by the position stored at bind. Its stream link is
        // sent under streamLinkKey.
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, YoutubeVideoPlayerActivity.class).putExtra(AppConstants.streamLinkKey, (String) ((HashMap) this.adapter.items.get(this.position)).get(AppConstants.streamLinkKey)));
    }
}
