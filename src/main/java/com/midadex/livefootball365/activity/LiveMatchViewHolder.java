/*
 * Row holder for a match list that looks up each text view, both flag images and the row container
 * once, when the row is inflated. Binding code can then set them without repeated lookups. The
 * fields are package-visible, so code in the same package writes to them directly.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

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
    /**
     * The adapter that created this holder; stored here but not read in this class.
     */
    final SummaryAdapter adapter;

    /**
     * Each field type must match the widget type in the row layout. A mismatch throws ClassCastException
     * when the holder is created.
     */
    LiveMatchViewHolder(SummaryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each lookup searches only this row's view; an id absent from the layout leaves its field
        // null.
        seriesHeader = view.findViewById(R.id.seriesHeader);
        matchName = view.findViewById(R.id.matchName);
        liveState = view.findViewById(R.id.liveState);
        teamOneName = view.findViewById(R.id.teamOneName);
        teamTwoName = view.findViewById(R.id.teamTwoName);
        teamOneScore = view.findViewById(R.id.teamOneScore);
        teamTwoScore = view.findViewById(R.id.teamTwoScore);
        teamOneOvers = view.findViewById(R.id.teamOneOvers);
        teamTwoOvers = view.findViewById(R.id.teamTwoOvers);
        matchNote = view.findViewById(R.id.matchNote);
        flagOne = view.findViewById(R.id.flagOne);
        flagTwo = view.findViewById(R.id.flagTwo);
        matchListParentView = view.findViewById(R.id.matchListParentView);
    }
}
