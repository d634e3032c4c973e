/*
 * Handles a successful scores request. When the activity is still active and the body is not null,
 * it empties the shared matches list and refills it with one string map per event, read from
 * scores[].leagues[0] and scores[].events[].competitions[0]. It then shows either the list or the
 * no-data text, notifies the adapter and hides the progress view. In every case it then restarts
 * refreshTimer and dismisses the progress dialog, so each response leads to the next automatic
 * reload.
 */
package com.midadex.livefootball365.scores;

import com.android.volley.Response;
import com.midadex.livefootball365.util.DialogUtils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midadex.livefootball365.R;

final class ScoresResponseListener implements Response.Listener {

    private final LiveEspnFootballScore activity;

    ScoresResponseListener(LiveEspnFootballScore activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {

        // The listener is declared raw, so the body arrives as Object; a JsonObjectRequest
        // delivers a JSONObject.
        JSONObject response = (JSONObject) o;

        // isActive is false after onDestroy, so a late response leaves the list and views alone.
        // The timer and dialog steps at the end still run.
        if (activity.isActive) {
            if (response != null) {
                try {
                    // This section is all about data fetching and arrangements from response string
                    // clearing any old rows
                    activity.matches.clear();


                    // Data Retrieval and assignments
                    JSONArray matchlist = response.getJSONArray("scores");

                    // check every row and add matches to array list
                    if (matchlist.length() > 0) {
                        // Anything thrown outside the per-event try, such as a missing
                        // "competitors" array, jumps to the outer catch. That ends parsing for all
                        // remaining rows, but entries already added are kept.
                        for (int i = 0; i < matchlist.length(); i++) {

                            // each match entry is collected from the JSON array and it's elements are
                            // assigned to a hashmap of specific keys and their respective values.

                            String leagueName = "";

                            // Rows without "leagues" are skipped. Only the first league's name is
                            // used, and it is empty when that league has no "name".
                            if (matchlist.getJSONObject(i).has("leagues")) {
                                JSONArray leagueArray = matchlist.getJSONObject(i).getJSONArray("leagues");
                                leagueName = leagueArray.getJSONObject(0).has("name") ?
                                        leagueArray.getJSONObject(0).getString("name") : "";

                                if (matchlist.getJSONObject(i).has("events")) {
                                    JSONArray events = matchlist.getJSONObject(i).getJSONArray("events");

                                    String matchDetails;

                                    for (int j = 0; j < events.length(); j++) {
                                        // A fresh map is made for each event. Events without
                                        // "competitions" are skipped and their map is discarded.
                                        HashMap<String, String> entry = new HashMap<>();

                                        // proceed only if there is competition data available
                                        if (events.getJSONObject(j).has("competitions")) {
                                            JSONArray competitions = events.getJSONObject(j).getJSONArray("competitions");
                                            // Only the first competition and its first two
                                            // competitors are read. If there are fewer than two
                                            // competitors, the read throws outside the inner try
                                            // and stops the whole parse.
                                            JSONArray competitors = competitions.getJSONObject(0).getJSONArray("competitors");
                                            JSONObject teamOne = competitors.getJSONObject(0);
                                            JSONObject teamTwo = competitors.getJSONObject(1);
                                            JSONObject status = events.getJSONObject(j).getJSONObject("status");
                                            // If any required field here is missing (team names,
                                            // scores, logos, start date, status or ids), only this
                                            // event is dropped and the loop moves on to the next.
                                            try {
                                                //add data to entry
                                                entry.put("leagueName", leagueName);
                                                entry.put("teamOneName", teamOne.getJSONObject("team").getString("displayName"));
                                                entry.put("teamOneScore", teamOne.getString("score"));
                                                entry.put("teamOneFlag", teamOne.getJSONObject("team").getString("logo"));
                                                entry.put("teamTwoName", teamTwo.getJSONObject("team").getString("displayName"));
                                                entry.put("teamTwoScore", teamTwo.getString("score"));
                                                entry.put("teamTwoFlag", teamTwo.getJSONObject("team").getString("logo"));


                                                //parse Match Date
                                                Date csDate = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                        .parse(events.getJSONObject(j).getJSONArray("competitions").
                                                                getJSONObject(0).getString("date")
                                                                .replace("T", " ")
                                                                .replace("Z", ""));

                                                // add matchTime
                                                entry.put("matchDate", (new SimpleDateFormat("hh:mm aa")).format(csDate) + " GMT");

                                                // add matchStateType and it's corresponding description
                                                entry.put("matchStateType", status.getJSONObject("type").getString("state"));
                                                // The matchDate stored above keeps only the time.
                                                // 'T' and 'Z' are stripped so the value fits the
                                                // pattern yyyy-MM-dd HH:mm, and parsing and
                                                // formatting both use the default zone, so 15:30 is
                                                // shown as "03:30 PM GMT" on any device.
                                                entry.put("matchStatusDescription", status.getJSONObject("type").getString("description"));
                                                entry.put("matchClock", status.getString("displayClock"));


                                                // adding Venue name
                                                try {
                                                    // The venue has its own try, so venue problems never
                                                    // drop the event. A fullName of "North Arena" with
                                                    // country "Italy" gives "North Arena, Italy", and no
                                                    // country gives just the name. A missing address
                                                    // object leaves venueName empty, because the
                                                    // exception comes before the put.
                                                    String venueName = "";
                                                    JSONArray venueArray = events.getJSONObject(j).getJSONArray("competitions");
                                                    JSONObject venue = venueArray.getJSONObject(0).getJSONObject("venue");
                                                    venueName = venue.has("fullName") ? venue.getString("fullName") : "";
                                                    JSONObject venueAddress = venue.getJSONObject("address");
                                                    String location = venueAddress.has("country") ? venueAddress.getString("country") : "";
                                                    if (location.length() > 0) {
                                                        venueName = venueName + ", " + location;
                                                    }
                                                    entry.put("venueName", venueName);

                                                } catch (Exception e) {
                                                    Log.v("Arlo", "Venue Name Parsing Error");
                                                    entry.put("venueName", "");
                                                }


                                                // adding Team ID
                                                String teamOneID = teamOne.getString("id");
                                                // Both team ids are required; a missing id drops the
                                                // event through the inner catch.
                                                String teamTwoID = teamTwo.getString("id");
                                                entry.put("teamOneID", teamOneID);
                                                entry.put("teamTwoID", teamTwoID);


                                                // adding Summeries
                                                try {
                                                    // getString turns the statistics array into its JSON
                                                    // text, which the summary screen parses back with
                                                    // new JSONArray. If either team lacks statistics,
                                                    // both entries are set to empty strings.
                                                    String statsSummeryTeamOne = teamOne.getString("statistics");
                                                    String statsSummeryTeamTwo = teamTwo.getString("statistics");
                                                    entry.put("summeryTeamOne", statsSummeryTeamOne);
                                                    entry.put("summeryTeamTwo", statsSummeryTeamTwo);
                                                } catch (Exception e) {
                                                    Log.v("Arlo", "Summary Parsing Error: " + e.getMessage());
                                                    entry.put("summeryTeamOne", "");
                                                    entry.put("summeryTeamTwo", "");
                                                }


                                                // add match details
                                                if (events.getJSONObject(j).getJSONArray("competitions").
                                                        getJSONObject(0).has("details")) {
                                                    // If this read throws, the event is still added but
                                                    // has no matchDetails key at all.
                                                    try {

                                                        matchDetails = events.getJSONObject(j).getJSONArray("competitions").
                                                                getJSONObject(0).getString("details")
                                                        ;
                                                        entry.put("matchDetails", matchDetails);
                                                    } catch (Exception de) {
                                                        Log.v("Arlo", "Score details parsing error: " + de.getMessage());

                                                    }

                                                } else {
                                                    entry.put("matchDetails", "");
                                                }
                                                // add the enrty to the matches array list
                                                activity.matches.add(entry);
                                            } catch (Exception ex) {
                                                // Only this event is lost; events already added stay
                                                // in matches.
                                                Log.v("Arlo", "Data Parsing team Error: " + ex.getMessage());

                                            }

                                        }

                                    }

                                }
                            }

                        }
                    }

                } catch (Exception ex) {
                    // An error outside the inner tries, such as a body with no "scores" array,
                    // lands here. matches keeps whatever was added after the clear, possibly
                    // nothing, which then shows the no-data text.
                    Log.v(activity.logTag, "Data Parsing Error: " + ex.getMessage());
                }

                // If there are any matches for the current search criteria show them else show empty data
                if (activity.matches.size() == 0) {
                    // The no-data text is found each time rather than kept in a field.
                    activity.matchList.setVisibility(View.GONE);
                    TextView noData = activity.findViewById(R.id.noData);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    activity.matchList.setVisibility(View.VISIBLE);
                    TextView noData = activity.findViewById(R.id.noData);
                    noData.setVisibility(View.GONE);
                }

                // inform the adapter about the fetched data
                activity.adapter.notifyDataSetChanged();


                // Evidently the progress is done at this point. So we should
                // stop displaying the progress view
                activity.progressView.setVisibility(View.GONE);
            }

        }
        // This runs even when the activity is inactive or the body is null, so the countdown
        // restarts after every response; its onFinish checks isActive itself.
        activity.refreshTimer.cancel();
        activity.refreshTimer.start();

        // dismissing it
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            // The dialog is dismissed only if it is still showing; DialogUtils does the dismissal.
            DialogUtils.dismissDialog(activity.progressDialog);
        }
    }
}
