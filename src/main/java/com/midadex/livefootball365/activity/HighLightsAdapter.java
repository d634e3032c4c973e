/*
 * RecyclerView adapter for the highlights list. Each bind sets the entry's title and date and
 * loads a thumbnail whose URL is built from the stream link. Holders are inflated from
 * highlights_list_items, and each bind installs a new click listener that carries the bound
 * position.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

final class HighLightsAdapter extends RecyclerView.Adapter {
    final HighLightsActivity activity;
    ArrayList items;

    public HighLightsAdapter(HighLightsActivity highLightsActivity, ArrayList arrayList) {
        this.activity = highLightsActivity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without attaching the view, which RecyclerView does itself.
        return new HighLightsViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.highlights_list_items, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HighLightsViewHolder holder = (HighLightsViewHolder) viewHolder;
        holder.titleView.setText((CharSequence) ((HashMap) this.items.get(position)).get(AppConstants.menuTitleKey));
        holder.dateView.setText((CharSequence) ((HashMap) this.items.get(position)).get("date"));
        Glide.with(this.activity).load("http://img.youtube.com/vi/" + ((String) ((HashMap) this.items.get(position)).get(AppConstants.streamLinkKey)) + "/0.jpg").into(holder.thumbView);
        // Every bind replaces the previous listener, so a recycled holder always carries the
        // position it was last bound to.
        holder.container.setOnClickListener(new HighLightsItemClickListener(this, position));
    }
}
