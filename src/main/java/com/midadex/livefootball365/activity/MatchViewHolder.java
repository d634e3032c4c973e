/*
 * Holds one match row's views, looked up once at inflation so that each bind only sets text and
 * visibility. CricketMatchesAdapter creates it and reads these fields directly.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class MatchViewHolder extends RecyclerView.ViewHolder {

    TextView matchTitle, scoreTeamOne, scoreTeamTwo, statusText;
    LinearLayout scoreContainer, matchListParentView;
    final CricketMatchesAdapter adapter;

    MatchViewHolder(CricketMatchesAdapter adapter, View view) {

        super(view);
        this.adapter=adapter;
        // Ids must match those in todays_matches_list_items, the layout the adapter inflates.
        this.matchTitle = view.findViewById(R.id.matchTittle);
        this.scoreTeamOne = view.findViewById(R.id.scroreTeamOne);
        this.scoreTeamTwo = view.findViewById(R.id.scroreTeamTwo);
        this.statusText = view.findViewById(R.id.status);
        this.scoreContainer = view.findViewById(R.id.scoreContainer);
        this.matchListParentView = view.findViewById(R.id.matchListParentView);
    }
}
