/*
 * Binds each match summary, a HashMap of string fields, to a row with an optional league header,
 * two status lines, team names, two score values per team, a note and team logos. Each field is
 * shown only when its string is non-empty and hidden otherwise, so a recycled row never keeps an
 * earlier match's text. Tapping a row goes to SummaryItemClickListener with the bound position.
 */
package com.midadex.livefootball365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;

import java.util.ArrayList;
import java.util.HashMap;

final class SummaryAdapter extends RecyclerView.Adapter {

    final LiveMatchSummaryActivity activity;
    /**
     * Every element must map each key read below to a non-null String. length() is called on each
     * value, so a missing key fails the bind, while an empty string just hides that view.
     */
    ArrayList items;

    public SummaryAdapter(LiveMatchSummaryActivity activity, ArrayList items) {

        this.activity = activity;
        this.items = items;

    }

    @Override
    public final int getItemCount() {

        return items.size();

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_scores_match_summery_items, viewGroup, false);
        return new LiveMatchViewHolder(this, itemView);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LiveMatchViewHolder holder = (LiveMatchViewHolder)viewHolder;

        // League headers group consecutive rows: for leagues A, A, B the header shows at positions
        // 0 and 2 and is hidden at 1. Only the previous item is compared, so the list must already
        // be ordered by league for each league to get a single header.
        if(((String)((HashMap) items.get(position)).get("leagueName")).length()>0){

            holder.seriesHeader.setVisibility(View.VISIBLE);
            if(position==0) holder.seriesHeader.setText((String)((HashMap) items.get(position)).get("leagueName"));
            else{

                // The previous item's leagueName is compared with equals, so it must also be a
                // non-null String.
                if(((String)((HashMap) items.get(position-1)).get("leagueName")).equals((String)((HashMap) items.get(position)).get("leagueName"))){
                    holder.seriesHeader.setVisibility(View.GONE);
                }else{
                    holder.seriesHeader.setVisibility(View.VISIBLE);
                    holder.seriesHeader.setText((String)((HashMap) items.get(position)).get("leagueName"));
                }

            }

        }
        else{
            holder.seriesHeader.setVisibility(View.GONE);
        }

        // Note the mapping: statusTextOne fills matchName and statusTextZero fills liveState.
        if (((String)((HashMap) this.items.get(position)).get("statusTextOne")).length() > 0) {

            holder.matchName.setVisibility(View.VISIBLE);
            holder.matchName.setText((CharSequence)((HashMap) this.items.get(position)).get("statusTextOne"));

        } else {

            holder.matchName.setVisibility(View.GONE);
        }

        if (((String)((HashMap) this.items.get(position)).get("statusTextZero")).length() > 0) {

            holder.liveState.setVisibility(View.VISIBLE);
            holder.liveState.setText((CharSequence)((HashMap) this.items.get(position)).get("statusTextZero"));

        } else {

            holder.liveState.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("teamOneAbbreviation")).length() > 0) {

            holder.teamOneName.setVisibility(View.VISIBLE);
            holder.teamOneName.setText((CharSequence)((HashMap) this.items.get(position)).get("teamOneAbbreviation"));

        } else {

            holder.teamOneName.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("teamTwoAbbreviation")).length() > 0) {

            holder.teamTwoName.setVisibility(View.VISIBLE);
            holder.teamTwoName.setText((CharSequence)((HashMap) this.items.get(position)).get("teamTwoAbbreviation"));

        } else {

            holder.teamTwoName.setVisibility(View.GONE);

        }

        // ScoreOne values go to the score views and ScoreTwo values to the overs views, for each
        // team on its own. A team with a score but empty overs shows only the score.
        if (((String)((HashMap) this.items.get(position)).get("teamOneScoreOneValue")).length() > 0) {

            holder.teamOneScore.setVisibility(View.VISIBLE);
            holder.teamOneScore.setText((CharSequence)((HashMap) this.items.get(position)).get("teamOneScoreOneValue"));

        } else {

            holder.teamOneScore.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("teamTwoScoreOneValue")).length() > 0) {

            holder.teamTwoScore.setVisibility(View.VISIBLE);
            holder.teamTwoScore.setText((CharSequence)((HashMap) this.items.get(position)).get("teamTwoScoreOneValue"));

        } else {

            holder.teamTwoScore.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("teamOneScoreTwoValue")).length() > 0) {

            holder.teamOneOvers.setVisibility(View.VISIBLE);
            holder.teamOneOvers.setText((CharSequence)((HashMap) this.items.get(position)).get("teamOneScoreTwoValue"));

        } else {

            holder.teamOneOvers.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("teamTwoScoreTwoValue")).length() > 0) {

            holder.teamTwoOvers.setVisibility(View.VISIBLE);
            holder.teamTwoOvers.setText((CharSequence)((HashMap) this.items.get(position)).get("teamTwoScoreTwoValue"));

        } else {

            holder.teamTwoOvers.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("note")).length() > 0) {
            holder.matchNote.setVisibility(View.VISIBLE);
            holder.matchNote.setText((CharSequence)((HashMap) this.items.get(position)).get("note"));
        } else {
            holder.matchNote.setVisibility(View.GONE);
        }

        // Glide fetches each logo URL asynchronously into the flag view, tied to the activity's
        // lifecycle. An empty URL hides the flag, so a recycled row shows no stale logo.
        if (((String)((HashMap) this.items.get(position)).get("teamOneLogoURL")).length() > 0) {

            holder.flagOne.setVisibility(View.VISIBLE);
            Glide.with(this.activity).load((String)((HashMap) this.items.get(position)).get("teamOneLogoURL")).into(holder.flagOne);

        } else {

            holder.flagOne.setVisibility(View.GONE);

        }

        if (((String)((HashMap) this.items.get(position)).get("teamTwoLogoURL")).length() > 0) {

            holder.flagTwo.setVisibility(View.VISIBLE);
            Glide.with(this.activity).load((String)((HashMap) this.items.get(position)).get("teamTwoLogoURL")).into(holder.flagTwo);

        } else {

            holder.flagTwo.setVisibility(View.GONE);

        }

        // The listener captures this bind's position; rebinding after the list changes installs a
        // new one.
        holder.matchListParentView.setOnClickListener(new SummaryItemClickListener(this, position));
    }
}
