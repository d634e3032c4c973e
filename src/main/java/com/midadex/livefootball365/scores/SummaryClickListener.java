/*
 * Opens the summary activity for one match row, passing that row's summaries, team names, flags
 * and scores as String extras.
 */
package com.midadex.livefootball365.scores;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class SummaryClickListener implements View.OnClickListener {
	
	final  MatchListAdapter adapter;
	/**
	 * The position is fixed when the adapter binds the row. onClick reads the map at that index
	 * from the adapter's current list at tap time.
	 */
	final int position;
	
	SummaryClickListener(MatchListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public final void onClick(View v) {
		Intent i = new Intent(adapter.activity , LiveEspnFootballScoreSummary.class);
		i.putExtra("summeryTeamOne", (String) ((HashMap)adapter.matches.get(position)).get("summeryTeamOne"));
		i.putExtra("summeryTeamTwo", (String) ((HashMap)adapter.matches.get(position)).get("summeryTeamTwo"));
		i.putExtra("teamOneName", (String) ((HashMap)adapter.matches.get(position)).get("teamOneName"));
		i.putExtra("teamTwoName", (String) ((HashMap)adapter.matches.get(position)).get("teamTwoName"));
		// Flag values are sent under the teamOneFlagUrl and teamTwoFlagUrl keys rather than the
		// map's teamOneFlag and teamTwoFlag names.
		i.putExtra("teamOneFlagUrl", (String) ((HashMap)adapter.matches.get(position)).get("teamOneFlag"));
		i.putExtra("teamTwoFlagUrl", (String) ((HashMap)adapter.matches.get(position)).get("teamTwoFlag"));
		i.putExtra("teamOneScore", (String) ((HashMap)adapter.matches.get(position)).get("teamOneScore"));
		i.putExtra("teamTwoScore", (String) ((HashMap)adapter.matches.get(position)).get("teamTwoScore"));
		adapter.activity.startActivity(i);
		
		
	}

	}
