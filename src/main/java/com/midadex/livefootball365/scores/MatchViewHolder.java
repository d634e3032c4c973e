/*
 * Holds the views of one match row, looked up once when the row is inflated so that
 * MatchListAdapter can set them on every bind without searching the layout again. The fields are
 * package-private and are written directly by the adapter. matchListParent receives the row's
 * click listener, while playerEvent and playerRedCardEvent are containers that the adapter shows
 * or hides as groups.
 */
package com.midadex.livefootball365.scores;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class MatchViewHolder extends RecyclerView.ViewHolder {
	TextView seriesHeader,venueName,matchState,teamOneName,teamTwoName,teamOneScore,teamTwoScore,
	goalTeamOne,goalTeamTwo,cardTeamOne,cardTeamTwo,summaryButton;
	LinearLayout matchListParent,playerEvent,playerRedCardEvent;
	ImageView flagOne,flagTwo;
	
	final MatchListAdapter adapter;

	MatchViewHolder(MatchListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		
		seriesHeader = itemView.findViewById(R.id.seriesHeader);
		venueName = itemView.findViewById(R.id.venueName);
		matchState = itemView.findViewById(R.id.matchState);
		teamOneName = itemView.findViewById(R.id.teamOneName);
		teamTwoName = itemView.findViewById(R.id.teamTwoName);
		teamOneScore = itemView.findViewById(R.id.teamOneScore);
		teamTwoScore = itemView.findViewById(R.id.teamTwoScore);
		goalTeamOne = itemView.findViewById(R.id.goalTeamOne);
		goalTeamTwo = itemView.findViewById(R.id.goalTeamTwo);
		cardTeamOne = itemView.findViewById(R.id.cardTeamOne);
		cardTeamTwo = itemView.findViewById(R.id.cardTeamTwo);
		flagOne = itemView.findViewById(R.id.flagOne);
		flagTwo = itemView.findViewById(R.id.flagTwo);
		playerEvent = itemView.findViewById(R.id.playerEvent);
		playerRedCardEvent = itemView.findViewById(R.id.playerRedCardEvent);
		// The field name and its id differ: summaryButton is bound to R.id.summeryButton.
		summaryButton = itemView.findViewById(R.id.summeryButton);
		matchListParent = itemView.findViewById(R.id.matchListParentView);
		
	}

}
