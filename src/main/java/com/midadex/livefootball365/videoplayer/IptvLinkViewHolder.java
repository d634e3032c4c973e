/*
 * Holds one row of the IPTV link list. linkText is the row's linkName TextView, which
 * IptvLinkAdapter labels, highlights and binds a click listener to.
 */
package com.midadex.livefootball365.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class IptvLinkViewHolder extends RecyclerView.ViewHolder {
    final IptvLinkAdapter adapter;
    TextView linkText;

    public IptvLinkViewHolder(IptvLinkAdapter iptvLinkAdapter, View root) {
        super(root);
        adapter = iptvLinkAdapter;

        linkText = root.findViewById(R.id.linkName);
    }
}
