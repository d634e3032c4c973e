/*
 * Switches IptvVideoFragment to the tapped link unless that URL is already current. It stops
 * current playback so playUrl will load the new URI, sets fallbackDisabled so errors no longer
 * move to the next link, and shows the loading spinner.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class VideoLinkClickListener implements View.OnClickListener {
    final VideoLinkAdapter adapter;
    final int position;

    VideoLinkClickListener(VideoLinkAdapter videoLinkAdapter, int index) {
        adapter = videoLinkAdapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.fragment.currentUrl.equals(adapter.links.get(position))) {
            if (adapter.fragment.videoView.isPlaying())
                adapter.fragment.videoView.stopPlayback();

            String tmpUrl = (String) adapter.links.get(position);
            adapter.fragment.playUrl(tmpUrl);
            adapter.fragment.fallbackDisabled = true;
            adapter.fragment.loadingProgress.setVisibility(View.VISIBLE);
        }
    }
}
