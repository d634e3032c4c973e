/*
 * Row holder for the series details list that finds its six text views once, when the row is
 * built; the adapter then sets their text and visibility on each bind.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class SeriesDetailsViewHolder extends RecyclerView.ViewHolder {
    TextView matchName;
    TextView venueName;
    TextView matchDate;
    TextView matchTime;
    TextView result;
    TextView description;
    final SeriesDetailsAdapter adapter;

    SeriesDetailsViewHolder(SeriesDetailsAdapter seriesDetailsAdapter, View view) {
        super(view);
        this.adapter = seriesDetailsAdapter;
        this.matchName = view.findViewById(R.id.matchName);
        // Looked up by the layout id venuName as spelled; the id must match the layout exactly, or
        // the field stays null.
        this.venueName = view.findViewById(R.id.venuName);
        this.matchDate = view.findViewById(R.id.matchDate);
        this.matchTime = view.findViewById(R.id.matchTime);
        this.result = view.findViewById(R.id.result);
        this.description = view.findViewById(R.id.description);
    }
}
