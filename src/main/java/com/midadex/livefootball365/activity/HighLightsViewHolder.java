/*
 * Holds the four views of one highlights row, looked up once when the holder is created so that
 * binding only sets their contents.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class HighLightsViewHolder extends RecyclerView.ViewHolder {
    final HighLightsAdapter adapter;
    TextView titleView;
    TextView dateView;
    ImageView thumbView;
    LinearLayout container;

    HighLightsViewHolder(HighLightsAdapter highLightsAdapter, View view) {
        super(view);
        this.adapter = highLightsAdapter;
        // These ids must exist in highlights_list_items, or findViewById returns null and binding
        // fails.
        this.titleView = view.findViewById(R.id.title);
        this.dateView = view.findViewById(R.id.date);
        this.thumbView = view.findViewById(R.id.thumbIcon);
        // The layout's matchListParentView must be a LinearLayout for this field.
        this.container = view.findViewById(R.id.matchListParentView);
    }
}
