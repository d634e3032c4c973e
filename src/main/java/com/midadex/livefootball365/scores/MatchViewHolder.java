package com.midadex.livefootball365.scores;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

/**
 * Looks up the row's child views once per inflated row, so binding does not repeat findViewById.
 * Every id must exist in live_espn_football_scores_items. A missing id leaves its field null, and
 * binding then throws.
 */
public final class MatchViewHolder extends RecyclerView.ViewHolder {
	TextView seriesHeader,venueName,matchState,teamOneName,teamTwoName,teamOneScore,teamTwoScore,
	goalTeamOne,goalTeamTwo,cardTeamOne,cardTeamTwo,summaryButton;
	LinearLayout matchListParent,playerEvent,playerRedCardEvent;
	ImageView flagOne,flagTwo;
	
	final MatchListAdapter adapter;

	MatchViewHolder(MatchListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		
		seriesHeader = (TextView) itemView.findViewById(R.id.seriesHeader);
		venueName = (TextView) itemView.findViewById(R.id.venueName);
		matchState = (TextView) itemView.findViewById(R.id.matchState);
		teamOneName = (TextView) itemView.findViewById(R.id.teamOneName);
		teamTwoName = (TextView) itemView.findViewById(R.id.teamTwoName);
		teamOneScore = (TextView) itemView.findViewById(R.id.teamOneScore);
		teamTwoScore = (TextView) itemView.findViewById(R.id.teamTwoScore);
		goalTeamOne = (TextView) itemView.findViewById(R.id.goalTeamOne);
		goalTeamTwo = (TextView) itemView.findViewById(R.id.goalTeamTwo);
		cardTeamOne = (TextView) itemView.findViewById(R.id.cardTeamOne);
		cardTeamTwo = (TextView) itemView.findViewById(R.id.cardTeamTwo);
		flagOne = (ImageView) itemView.findViewById(R.id.flagOne);
		flagTwo = (ImageView) itemView.findViewById(R.id.flagTwo);
		playerEvent = (LinearLayout) itemView.findViewById(R.id.playerEvent);
		playerRedCardEvent = (LinearLayout) itemView.findViewById(R.id.playerRedCardEvent);
		// The summaryButton field is bound to the layout id summeryButton.
		summaryButton = (TextView) itemView.findViewById(R.id.summeryButton);
		matchListParent = (LinearLayout) itemView.findViewById(R.id.matchListParentView);
		
	}

}
