/*
 * Caches the two team value views and the statistic label of one summary row, looked up once at
 * inflation so that SummaryAdapter can set their text on each bind.
 */
package com.midadex.livefootball365.scores;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
	TextView teamOneValue,teamTwoValue,eventName;
	
	
	final SummaryAdapter adapter;

	SummaryViewHolder(SummaryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		
		teamOneValue = itemView.findViewById(R.id.teamOneValue);
		teamTwoValue = itemView.findViewById(R.id.teamTwoValue);
		eventName = itemView.findViewById(R.id.eventName);
		
	}

}
