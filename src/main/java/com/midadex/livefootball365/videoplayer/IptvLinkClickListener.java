/*
 * Switches IPTVVideoPlayerActivity to the tapped link unless that URL is already current. It stops
 * any playing video first, then sets started so IptvErrorListener no longer falls back to the next
 * link, and shows the spinner.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class IptvLinkClickListener implements View.OnClickListener {
    final IptvLinkAdapter adapter;
    final int position;

    IptvLinkClickListener(IptvLinkAdapter iptvLinkAdapter, int index) {
        adapter = iptvLinkAdapter;
        position = index;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.currentUrl.equals(adapter.links.get(position))) {
            if (adapter.activity.videoView.isPlaying())
                adapter.activity.videoView.stopPlayback();

            String tmpUrl = (String) adapter.links.get(position);
            adapter.activity.playUrl(tmpUrl);
            adapter.activity.started = true;
            adapter.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
