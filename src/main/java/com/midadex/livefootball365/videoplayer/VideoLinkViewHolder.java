/*
 * Holds one row of the fragment's link list. linkText is the linkName TextView that
 * VideoLinkAdapter labels, marks as selected and binds a click listener to.
 */
package com.midadex.livefootball365.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class VideoLinkViewHolder extends RecyclerView.ViewHolder {
    final VideoLinkAdapter adapter;
    TextView linkText;

    public VideoLinkViewHolder(VideoLinkAdapter videoLinkAdapter, View root) {
        super(root);
        adapter = videoLinkAdapter;
        linkText = root.findViewById(R.id.linkName);
    }
}
