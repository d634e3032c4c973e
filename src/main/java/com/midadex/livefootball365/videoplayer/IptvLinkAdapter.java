/*
 * RecyclerView adapter for the IPTV activity's alternative stream links. It shows one row per URL,
 * and tapping a row goes through IptvLinkClickListener to switch streams. The row whose position
 * equals activity.currentIndex is marked selected, so the highlight moves only when rows are
 * rebound after that index changes.
 */
package com.midadex.livefootball365.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midadex.livefootball365.R;

import java.util.ArrayList;

public final class IptvLinkAdapter extends RecyclerView.Adapter {
    final IPTVVideoPlayerActivity activity;
    ArrayList links;

    public IptvLinkAdapter(IPTVVideoPlayerActivity ac, ArrayList urlList) {
        activity = ac;
        links = urlList;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.additional_link_list_items, viewGroup, false);

        return new IptvLinkViewHolder(this, root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IptvLinkViewHolder iptvLinkViewHolder = (IptvLinkViewHolder) holder;
        // Labels are 1-based: position 0 shows "Link 1", position 2 shows "Link 3".
        iptvLinkViewHolder.linkText.setText("Link " + (position + 1));
        iptvLinkViewHolder.linkText.setOnClickListener(new IptvLinkClickListener(this, position));

        iptvLinkViewHolder.linkText.setSelected(activity.currentIndex == position);
    }
}
