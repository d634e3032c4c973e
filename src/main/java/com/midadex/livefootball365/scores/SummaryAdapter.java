/*
 * Fills the statistics list of the summary screen with SummaryViewHolder rows, one row for each
 * index of the activity's stat arrays.
 */
package com.midadex.livefootball365.scores;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midadex.livefootball365.R;

/**
 * One row per statistic. Values come from the activity's teamOneStats and teamTwoStats, and the
 * label comes from getStatName(position).
 */
final class SummaryAdapter extends RecyclerView.Adapter {
	
	final  LiveEspnFootballScoreSummary activity;
	
	
	
	SummaryAdapter(LiveEspnFootballScoreSummary context) {
		activity = context;
	}



	@Override
	public final int getItemCount() {
		// The row count follows teamOneStats only and is read on every call. teamTwoStats must
		// therefore be at least as long, or binding the last rows throws
		// ArrayIndexOutOfBoundsException.
		return activity.teamOneStats.length;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.live_espn_football_score_summary_items, parent, false);
		return new SummaryViewHolder(this, view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		SummaryViewHolder viewHolder = (SummaryViewHolder) holder;
		
		viewHolder.teamOneValue.setText(activity.teamOneStats[position]);
		viewHolder.teamTwoValue.setText(activity.teamTwoStats[position]);
		// getStatName is static, so each label depends only on the row index.
		viewHolder.eventName.setText(LiveEspnFootballScoreSummary.getStatName(position));
		
		
	}

	}
