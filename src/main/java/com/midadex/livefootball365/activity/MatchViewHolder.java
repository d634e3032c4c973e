package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

/**
 * Holds the views of one match row. The ids follow the layout's own spelling, for example
 * matchTittle and scroreTeamOne.
 */
public final class MatchViewHolder extends RecyclerView.ViewHolder {

    TextView matchTitle, scoreTeamOne, scoreTeamTwo, statusText;
    LinearLayout scoreContainer, matchListParentView;
    final CricketMatchesAdapter adapter;

    private MatchViewHolder(CricketMatchesAdapter adapter, View view) {

        super(view);
        this.adapter=adapter;
        this.matchTitle = (TextView)view.findViewById(R.id.matchTittle);
        this.scoreTeamOne = (TextView)view.findViewById(R.id.scroreTeamOne);
        this.scoreTeamTwo = (TextView)view.findViewById(R.id.scroreTeamTwo);
        this.statusText = (TextView)view.findViewById(R.id.status);
        this.scoreContainer = (LinearLayout)view.findViewById(R.id.scoreContainer);
        this.matchListParentView = (LinearLayout)view.findViewById(R.id.matchListParentView);
    }

    /**
     * The byte argument is ignored and the call forwards to the private constructor.
     */
    MatchViewHolder(CricketMatchesAdapter adapter, View view, byte unused) {
        this(adapter, view);
    }
}
