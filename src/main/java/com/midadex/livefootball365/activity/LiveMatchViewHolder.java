package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

/**
 * Row holder for the live match list. All row views are looked up once here, so binding a recycled
 * row needs no further view searches.
 */
public final class LiveMatchViewHolder extends RecyclerView.ViewHolder {
    TextView seriesHeader;
    TextView matchName;
    TextView liveState;
    TextView teamOneName;
    TextView teamTwoName;
    TextView teamOneScore;
    TextView teamTwoScore;
    TextView teamOneOvers;
    TextView teamTwoOvers;
    TextView matchNote;
    ImageView flagOne;
    ImageView flagTwo;
    LinearLayout matchListParentView;
    final SummaryAdapter adapter;

    /**
     * Each cast must match the widget type in the row layout. A mismatch throws ClassCastException
     * when the holder is created.
     */
    LiveMatchViewHolder(SummaryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        seriesHeader = (TextView) view.findViewById(R.id.seriesHeader);
        matchName = (TextView) view.findViewById(R.id.matchName);
        liveState = (TextView) view.findViewById(R.id.liveState);
        teamOneName = (TextView) view.findViewById(R.id.teamOneName);
        teamTwoName = (TextView) view.findViewById(R.id.teamTwoName);
        teamOneScore = (TextView) view.findViewById(R.id.teamOneScore);
        teamTwoScore = (TextView) view.findViewById(R.id.teamTwoScore);
        teamOneOvers = (TextView) view.findViewById(R.id.teamOneOvers);
        teamTwoOvers = (TextView) view.findViewById(R.id.teamTwoOvers);
        matchNote = (TextView) view.findViewById(R.id.matchNote);
        flagOne = (ImageView) view.findViewById(R.id.flagOne);
        flagTwo = (ImageView) view.findViewById(R.id.flagTwo);
        matchListParentView = (LinearLayout) view.findViewById(R.id.matchListParentView);
    }
}
