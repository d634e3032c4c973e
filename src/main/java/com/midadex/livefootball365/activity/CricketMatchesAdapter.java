/*
 * Binds each cricket match, stored as a HashMap of string fields, to a row: a title from both team
 * names, a score line per team, a status line and a tap handler. Rows are inflated once per view
 * holder and rebound as the list scrolls. Every branch below therefore sets visibility both ways,
 * to clear what an earlier match left on a recycled row.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midadex.livefootball365.R;

import java.util.ArrayList;
import java.util.HashMap;

final class CricketMatchesAdapter extends RecyclerView.Adapter {

    final LiveCricketMatchActivity activity;
    /**
     * Each element must be a HashMap whose team score values are non-null Strings, because
     * length() is called on them; an empty string means no score yet.
     */
    ArrayList items;

    public CricketMatchesAdapter(LiveCricketMatchActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {

        return this.items.size();

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todays_matches_list_items, viewGroup, false);
        return new MatchViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MatchViewHolder holder = (MatchViewHolder)viewHolder;
        holder.matchTitle.setText((String) ((HashMap) this.items.get(position)).get("team1_name") + " vs " + (String) ((HashMap) this.items.get(position)).get("team2_name"));

        // Shows a line such as "IND: 245/6", built from team1_abbrev and team1_score; an empty
        // score hides the line.
        if (((String) ((HashMap) this.items.get(position)).get("team1_score")).length() != 0) {

            holder.scoreTeamOne.setVisibility(View.VISIBLE);
            holder.scoreTeamOne.setText((String) ((HashMap) this.items.get(position)).get("team1_abbrev") + ": " + (String) ((HashMap) this.items.get(position)).get("team1_score"));

        } else {

            holder.scoreTeamOne.setVisibility(View.GONE);

        }

        if (((String) ((HashMap) this.items.get(position)).get("team2_score")).length() != 0) {

            holder.scoreTeamTwo.setVisibility(View.VISIBLE);
            holder.scoreTeamTwo.setText((String) ((HashMap) this.items.get(position)).get("team2_abbrev") + ": " + (String) ((HashMap) this.items.get(position)).get("team2_score"));

        } else {

            holder.scoreTeamTwo.setVisibility(View.GONE);

        }

        // The whole score block is hidden only when both scores are empty; one non-empty score
        // keeps it visible.
        if (((String) ((HashMap) this.items.get(position)).get("team1_score")).length() == 0 && ((String) ((HashMap) this.items.get(position)).get("team2_score")).length() == 0) {

            holder.scoreContainer.setVisibility(View.GONE);

        } else {

            holder.scoreContainer.setVisibility(View.VISIBLE);

        }

        // Status uses the first key present, in the order result, live_state, match_clock,
        // start_time. A match with both result and live_state shows only "Result: ...". Keys are
        // tested for presence, not for emptiness.
        if (((HashMap) this.items.get(position)).get("result") != null) {

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("Result: " + (String) ((HashMap) this.items.get(position)).get("result"));

        } else if (((HashMap) this.items.get(position)).get("live_state") != null) {

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText((String) ((HashMap) this.items.get(position)).get("live_state"));

        } else if (((HashMap) this.items.get(position)).get("match_clock") != null) {

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText((String) ((HashMap) this.items.get(position)).get("match_clock") + " to begin");

        } else if (((HashMap) this.items.get(position)).get("start_time") != null) {

            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("Start Time: " + (String) ((HashMap) this.items.get(position)).get("start_time") + " GMT");

        } else {

            holder.statusText.setVisibility(View.GONE);

        }

        // A new listener is set on each bind, so a tap uses the position this row holds now.
        holder.matchListParentView.setOnClickListener(new CricketMatchClickListener(this, position));
    }
}
