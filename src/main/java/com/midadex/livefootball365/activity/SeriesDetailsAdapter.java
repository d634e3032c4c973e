/*
 * Binds a list of match maps to rows of the series details list. Each row is inflated from the
 * series details item layout into a SeriesDetailsViewHolder. onBindViewHolder copies the map's
 * name, venue, date and time strings into that row. The result and description views are shown
 * only when their key has a value.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midadex.livefootball365.R;

import java.util.ArrayList;
import java.util.HashMap;

final class SeriesDetailsAdapter extends RecyclerView.Adapter {
    final SeriesDetailsActivity seriesDetailsActivity;
    /**
     * Held by reference, not copied, so the caller's later changes show once the adapter is
     * notified; each element is a HashMap keyed by field name.
     */
    ArrayList items;

    public SeriesDetailsAdapter(SeriesDetailsActivity seriesDetailsActivity, ArrayList arrayList) {
        this.seriesDetailsActivity = seriesDetailsActivity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new SeriesDetailsViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.series_details_list_items, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesDetailsViewHolder viewHolder = (SeriesDetailsViewHolder) holder;
        viewHolder.matchName.setText((CharSequence) ((HashMap) this.items.get(position)).get("name"));
        viewHolder.venueName.setText((CharSequence) ((HashMap) this.items.get(position)).get("venueName"));
        viewHolder.matchDate.setText((CharSequence) ((HashMap) this.items.get(position)).get("date"));
        viewHolder.matchTime.setText((CharSequence) ((HashMap) this.items.get(position)).get("time"));
        // Rows are reused, so a missing result must set the view back to GONE; otherwise a result
        // bound earlier to the same row would stay visible.
        if (((HashMap) this.items.get(position)).get("result") != null) {
            viewHolder.result.setVisibility(View.VISIBLE);
            viewHolder.result.setText((CharSequence) ((HashMap) this.items.get(position)).get("result"));
        } else {
            viewHolder.result.setVisibility(View.GONE);
        }
        // Same reuse rule for the description; the early return skips the hide step below.
        if (((HashMap) this.items.get(position)).get("description") != null) {
            viewHolder.description.setVisibility(View.VISIBLE);
            viewHolder.description.setText((CharSequence) ((HashMap) this.items.get(position)).get("description"));
            return;
        }
        viewHolder.description.setVisibility(View.GONE);
    }
}
