/*
 * Binds a list of match rows, each a HashMap of String values, to RecyclerView items inflated from
 * one layout and held by MatchViewHolder. On each bind, onBindViewHolder reads the map at the
 * bound position field by field and shows the matching view with its text or image, or hides it
 * when the string is empty. The matchDetails field is a JSON array of events that is parsed on
 * every bind into goal and red-card lines for each team. Each bind also sets a new click listener
 * on the row: SummaryClickListener when a summary is present, otherwise EmptyClickListener. Both
 * listeners keep this adapter, so the summary listener can reach matches and activity.
 */
package com.midadex.livefootball365.scores;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

final class MatchListAdapter extends RecyclerView.Adapter {
	
	
	
	/**
	 * The list is held by reference, not copied. getItemCount, every bind and
	 * SummaryClickListener's click all read it live, so its contents at tap time decide which map
	 * a click opens.
	 */
	ArrayList matches;
	
	/**
	 * Used as the Glide context for flag images and by SummaryClickListener to start the summary
	 * screen.
	 */
	final  LiveEspnFootballScore activity;
	
	public MatchListAdapter(LiveEspnFootballScore context, ArrayList matches) {
		activity = context;
		this.matches = matches;
	}
	
	
	
	@Override
	public final int getItemCount() {
		return matches.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.live_espn_football_scores_items, parent, false);
		// The holder keeps a reference to this adapter.
		return new MatchViewHolder(this, view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		MatchViewHolder viewHolder = (MatchViewHolder) holder;
		
		// Every map must hold each key read in this method as a non-null String. A missing key
		// makes get return null, and the length or equals call that follows throws a
		// NullPointerException.
		if  (((String) ((HashMap)matches.get(position)).get("leagueName")).length() > 0 ) {
			viewHolder.seriesHeader.setVisibility(View.VISIBLE);
			viewHolder.seriesHeader.setText(((String) ((HashMap)matches.get(position)).get("leagueName")));
		} else {
			viewHolder.seriesHeader.setVisibility(View.GONE);
		}
		
		// The league header is shown only on the first row of each league
		if  (((String) ((HashMap)matches.get(position)).get("leagueName")).length() > 0 ) {
			viewHolder.seriesHeader.setVisibility(View.VISIBLE);
			if (position == 0) {
				viewHolder.seriesHeader.setText(((String) ((HashMap)matches.get(position)).get("leagueName")));
			} else if (!((String) ((HashMap)matches.get(position-1)).get("leagueName")).equals((String) ((HashMap)matches.get(position)).get("leagueName")) ) {
				viewHolder.seriesHeader.setVisibility(View.VISIBLE);
			} else {
				viewHolder.seriesHeader.setVisibility(View.GONE);
			}
		} else {
			viewHolder.seriesHeader.setVisibility(View.GONE);
		}
		
		// The venue text gets a "Venue: " prefix. An empty name hides the line.
		if (((String) ((HashMap)matches.get(position)).get("venueName")).length() > 0 ) {
			viewHolder.venueName.setVisibility(View.VISIBLE);
			viewHolder.venueName.setText("Venue: " + ((String) ((HashMap)matches.get(position)).get("venueName")));
		} else {
			viewHolder.venueName.setVisibility(View.GONE);
		}
		
		if (((String) ((HashMap)matches.get(position)).get("teamOneName")).length() > 0) {
			viewHolder.teamOneName.setVisibility(View.VISIBLE);
			viewHolder.teamOneName.setText((String) ((HashMap)matches.get(position)).get("teamOneName"));
		} else {
			viewHolder.teamOneName.setVisibility(View.GONE);
		}

		if (((String) ((HashMap)matches.get(position)).get("teamTwoName")).length() > 0) {
			viewHolder.teamTwoName.setVisibility(View.VISIBLE);
			viewHolder.teamTwoName.setText((String) ((HashMap)matches.get(position)).get("teamTwoName"));
		} else {
			viewHolder.teamTwoName.setVisibility(View.GONE);
		}
		
		
		if (((String) ((HashMap)matches.get(position)).get("teamOneScore")).length() > 0) {
			viewHolder.teamOneScore.setVisibility(View.VISIBLE);
			viewHolder.teamOneScore.setText((String) ((HashMap)matches.get(position)).get("teamOneScore"));
		} else {
			viewHolder.teamOneScore.setVisibility(View.GONE);
		}
		
		if (((String) ((HashMap)matches.get(position)).get("teamTwoScore")).length() > 0) {
			viewHolder.teamTwoScore.setVisibility(View.VISIBLE);
			viewHolder.teamTwoScore.setText((String) ((HashMap)matches.get(position)).get("teamTwoScore"));
		} else {
			viewHolder.teamTwoScore.setVisibility(View.GONE);
		}

		// Glide loads the flag URL string into the image view. An empty URL hides the image
		// instead of loading.
		if (((String) ((HashMap)matches.get(position)).get("teamOneFlag")).length() > 0) {
			viewHolder.flagOne.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(((String) ((HashMap)matches.get(position)).get("teamOneFlag"))).into(viewHolder.flagOne);
		} else {
			viewHolder.flagOne.setVisibility(View.GONE);
		}
		  
		if (((String) ((HashMap)matches.get(position)).get("teamTwoFlag")).length() > 0) {
			viewHolder.flagTwo.setVisibility(View.VISIBLE);
                   Glide.with(activity).load(((String) ((HashMap)matches.get(position)).get("teamTwoFlag"))).into(viewHolder.flagTwo);
		} else {
			viewHolder.flagTwo.setVisibility(View.GONE);
		}

		// The state type is compared case-insensitively. "pre" shows matchDate, "in" shows
		// matchClock, and any other value shows matchStatusDescription. This overrides the score
		// visibility chosen above: scores are always hidden for "pre" and always shown otherwise,
		// even when the score string is empty.
		if (((String) ((HashMap)matches.get(position)).get("matchStateType")).equalsIgnoreCase(
				"pre")) {
			viewHolder.teamOneScore.setVisibility(View.GONE);
			viewHolder.teamTwoScore.setVisibility(View.GONE);
			viewHolder.matchState.setText((String) ((HashMap)matches.get(position)).get("matchDate"));
		} else if (((String) ((HashMap)matches.get(position)).get("matchStateType")).equalsIgnoreCase(
				"in")) {
			viewHolder.teamOneScore.setVisibility(View.VISIBLE);
			viewHolder.teamTwoScore.setVisibility(View.VISIBLE);
			viewHolder.matchState.setText((String) ((HashMap)matches.get(position)).get("matchClock"));
		} else {
			viewHolder.teamOneScore.setVisibility(View.VISIBLE);
			viewHolder.teamTwoScore.setVisibility(View.VISIBLE);
			viewHolder.matchState.setText((String) ((HashMap)matches.get(position)).get("matchStatusDescription"));
		}
		
		// Non-empty details make both event containers visible before parsing. If no event
		// qualifies, the containers stay visible while all four inner lines are hidden.
		if (((String) ((HashMap)matches.get(position)).get("matchDetails")).length() > 0) {
			viewHolder.playerEvent.setVisibility(View.VISIBLE);
			viewHolder.playerRedCardEvent.setVisibility(View.VISIBLE);
			// Each accumulator starts empty. The empty check below decides whether a new entry is
			// preceded by ", ".
			String goalDetailsTeamOne = "", goalDetailsTeamTwo = "", redCardPlayersTeamOne = "", redCardPlayersTeamTwo = "";
			String teamOneId = (String) ((HashMap)matches.get(position)).get("teamOneID");
			String teamTwoId = (String) ((HashMap)matches.get(position)).get("teamTwoID");
			
			try {
				JSONArray goalsJsonArray = new JSONArray((String) ((HashMap)matches.get(position)).get("matchDetails"));
				// scoringPlay and redCard are tested independently, so an event with both flags
				// set lands in both the goal and card lines. getBoolean throws if either key is
				// missing, which ends parsing through the catch below.
				for (int i =0 ; i < goalsJsonArray.length(); i++) {
					if (goalsJsonArray.getJSONObject(i).getBoolean("scoringPlay")) {
						
						// An event joins team one only when its team id equals teamOneID; any
						// other id goes to team two. Each entry is the first involved athlete's
						// shortName followed by the clock displayValue in parentheses. For
						// example, team-one goals by X at 10 and Y at 55 give "X(10), Y(55)".
						if (goalsJsonArray.getJSONObject(i).getJSONObject("team").getString("id").equals(teamOneId)) {
							if (goalDetailsTeamOne.length() == 0) {
								goalDetailsTeamOne = goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							} else {
								goalDetailsTeamOne = goalDetailsTeamOne + ", " + goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							}
						} else {
							if (goalDetailsTeamTwo.length() == 0) {
								goalDetailsTeamTwo = goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							} else {
								goalDetailsTeamTwo = goalDetailsTeamTwo + ", " + goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							}
						} 
					} 
					
					// Red cards use the same team split and the same "shortName(clock)" format as
					// goals.
					if (goalsJsonArray.getJSONObject(i).getBoolean("redCard")) {
						if (goalsJsonArray.getJSONObject(i).getJSONObject("team").getString("id").equals(teamOneId)) {
							if (redCardPlayersTeamOne.length() == 0) {
								redCardPlayersTeamOne = goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							} else {
								redCardPlayersTeamOne = redCardPlayersTeamOne + ", " + goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							}
						} else {
							if (redCardPlayersTeamTwo.length() == 0) {
								redCardPlayersTeamTwo = goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							} else {
								redCardPlayersTeamTwo = redCardPlayersTeamTwo + ", " + goalsJsonArray.getJSONObject(i).getJSONArray("athletesInvolved").getJSONObject(0).getString("shortName") + "(" + goalsJsonArray.getJSONObject(i).getJSONObject("clock").getString("displayValue") + ")";
							}
						} 
					}
				}
				
				// The four lines are set only after the whole array is read. Each line is shown
				// only when it has text, so one team's goals can be visible while the other team's
				// line is hidden.
				if (goalDetailsTeamOne.length() > 0) {
					viewHolder.goalTeamOne.setText(goalDetailsTeamOne);
					viewHolder.goalTeamOne.setVisibility(View.VISIBLE);
				} else {
					viewHolder.goalTeamOne.setVisibility(View.GONE);
				}
				if (goalDetailsTeamTwo.length() > 0) {
					viewHolder.goalTeamTwo.setText(goalDetailsTeamTwo);
					viewHolder.goalTeamTwo.setVisibility(View.VISIBLE);
				} else {
					viewHolder.goalTeamTwo.setVisibility(View.GONE);
				}
				if (redCardPlayersTeamOne.length() > 0) {
					viewHolder.cardTeamOne.setText(redCardPlayersTeamOne);
					viewHolder.cardTeamOne.setVisibility(View.VISIBLE);
				} else {
					viewHolder.cardTeamOne.setVisibility(View.GONE);
				}
				if (redCardPlayersTeamTwo.length() > 0) {
					viewHolder.cardTeamTwo.setText(redCardPlayersTeamTwo);
					viewHolder.cardTeamTwo.setVisibility(View.VISIBLE);
				} else {
					viewHolder.cardTeamTwo.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
				// Any parse error or missing key ends event handling for this row. The goal and
				// card views are updated only when the whole array is read, so they are hidden
				// rather than left with the events of the row this holder showed before.
				Log.v("LiveScores", "Goal Details populate error: " + e.getMessage());
				viewHolder.playerEvent.setVisibility(View.GONE);
				viewHolder.playerRedCardEvent.setVisibility(View.GONE);
			}
		} else {
				// Without details, only the two containers are hidden. The inner goal and card
				// views keep whatever text a previous bind gave them, but they are not seen.
				viewHolder.playerEvent.setVisibility(View.GONE);
				viewHolder.playerRedCardEvent.setVisibility(View.GONE);
		}
		
		// A summary is judged present from summeryTeamOne alone. A new listener is set on every
		// bind, replacing the one a recycled holder carried. The SummaryClickListener captures
		// this position, and onClick looks the row up in matches again at tap time.
		if (((String) ((HashMap)matches.get(position)).get("summeryTeamOne")).length() > 0) {
			viewHolder.summaryButton.setVisibility(View.VISIBLE);
			viewHolder.matchListParent.setOnClickListener(new SummaryClickListener(this, position));
		} else {
			viewHolder.summaryButton.setVisibility(View.GONE);
			viewHolder.matchListParent.setOnClickListener(new EmptyClickListener(this));
		}
		
	}

	}
