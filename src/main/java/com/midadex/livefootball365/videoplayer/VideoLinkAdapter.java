/*
 * RecyclerView adapter listing IptvVideoFragment's stream URLs as rows labeled "Link 1", "Link 2"
 * and so on; a tap goes through VideoLinkClickListener to switch streams. links is the list object
 * the fragment passed in, so the row count follows its urlList. The row at fragment.currentIndex
 * is selected, and IptvVideoFragment.playUrl calls notifyDataSetChanged, so the highlight moves
 * with each new stream.
 */
package com.midadex.livefootball365.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midadex.livefootball365.R;

import java.util.ArrayList;

public final class VideoLinkAdapter extends RecyclerView.Adapter {
    ArrayList links;
    final IptvVideoFragment fragment;

    public VideoLinkAdapter(IptvVideoFragment videoPlayerFragment, ArrayList urlList) {
        fragment = videoPlayerFragment;
        links = urlList;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.additional_link_list_items, viewGroup, false);
        return new VideoLinkViewHolder(this, root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoLinkViewHolder videoLinkViewHolder = (VideoLinkViewHolder) holder;
        // Labels are 1-based: position 0 shows "Link 1".
        videoLinkViewHolder.linkText.setText("Link " + (position + 1));
        videoLinkViewHolder.linkText.setOnClickListener(new VideoLinkClickListener(this, position));

        videoLinkViewHolder.linkText.setSelected(fragment.currentIndex == position);
    }
}
