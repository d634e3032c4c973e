/*
 * Drives the live scores screen against a local HTTP server that returns a JSON scores feed for
 * each date. start hands the activity a stream link ending in dates=customDate, while the tests
 * serve pages only under dates=<yyyyMMdd> of today or of a picked day, so the screen must put a
 * real date into the query before fetching. SCORES holds one league with a finished match that
 * carries statistics, goals and a red card, plus a scheduled match with none of these. The tests
 * check row rendering, polling after a failed fetch, rebinding of a recycled row, the summary
 * screen, and reloading for a picked date.
 */
package com.midadex.livefootball365.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.DashBoardActivityTest;
import com.midadex.livefootball365.util.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FootballScoresTest {
    /**
     * Format arguments, in order: competitor id, score, display name, then display values of FC
     * and PP; a third statistic, XX, is always 9.
     */
    private static final String TEAM = "{\"id\":\"%s\",\"score\":\"%s\",\"team\":{\"displayName\":\"%s\",\"logo\":\"\"},"
            + "\"statistics\":[{\"abbreviation\":\"FC\",\"displayValue\":\"%s\"},{\"abbreviation\":\"PP\",\"displayValue\":\"%s\"},"
            + "{\"abbreviation\":\"XX\",\"displayValue\":\"9\"}]}";
    /**
     * Format arguments, in order: scoringPlay, redCard, team id, the athlete's short name, and the
     * clock text; the team id decides which side the event is shown under.
     */
    private static final String GOAL = "{\"scoringPlay\":%s,\"redCard\":%s,\"team\":{\"id\":\"%s\"},"
            + "\"athletesInvolved\":[{\"shortName\":\"%s\"}],\"clock\":{\"displayValue\":\"%s\"}}";
    /**
     * The first event is Liverpool (id 1) 2–1 Chelsea (id 2) in state post. The second is Everton
     * against Spurs in state pre, with no venue, statistics or details; both start at
     * 2019-05-01T18:30Z.
     */
    private static final String SCORES = "{\"scores\":[{\"leagues\":[{\"name\":\"Premier League\"}],\"events\":["
            + "{\"competitions\":[{\"date\":\"2019-05-01T18:30Z\",\"venue\":{\"fullName\":\"Anfield\",\"address\":{\"country\":\"England\"}},"
            + "\"competitors\":[" + String.format(TEAM, "1", "2", "Liverpool", "11", "60%") + "," + String.format(TEAM, "2", "1", "Chelsea", "14", "40%") + "],"
            + "\"details\":[" + String.format(GOAL, true, false, "1", "Salah", "12'") + "," + String.format(GOAL, true, false, "2", "Hazard", "30'") + ","
            + String.format(GOAL, true, false, "1", "Mane", "80'") + "," + String.format(GOAL, false, true, "2", "Kante", "85'") + "]}],"
            + "\"status\":{\"displayClock\":\"90'\",\"type\":{\"state\":\"post\",\"description\":\"Full Time\"}}},"
            + "{\"competitions\":[{\"date\":\"2019-05-01T18:30Z\",\"competitors\":[{\"id\":\"3\",\"score\":\"0\",\"team\":{\"displayName\":\"Everton\",\"logo\":\"\"}},"
            + "{\"id\":\"4\",\"score\":\"0\",\"team\":{\"displayName\":\"Spurs\",\"logo\":\"\"}}]}],"
            + "\"status\":{\"displayClock\":\"0'\",\"type\":{\"state\":\"pre\",\"description\":\"Scheduled\"}}}]}]}";

    /**
     * Maps path plus query to a response body. The server is given this same map and tests change
     * it while the activity polls, so later fetches see the changes.
     */
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer server;
    private String today;

    @Before
    public void startServer() throws Exception {
        server = LocalServers.http(0, pages);
        // Today's date in the same yyyyMMdd form used in the dates= keys of the served pages.
        today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The Intent the home menu builds for a linkTypeFEspnScore entry. */
    private LiveEspnFootballScore start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveEspnFootballScore.class);
        // The port comes from the bound address because the server was started on port 0.
        intent.putExtra(AppConstants.streamLinkKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/scores?dates=customDate");
        // An empty header value.
        intent.putExtra(AppConstants.httpHeaderKey, "");
        intent.putExtra(AppConstants.menuTitleKey, "Football Scores");
        return Robolectric.buildActivity(LiveEspnFootballScore.class, intent).setup().get();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Delegates to DashBoardActivityTest.textAt for the text of a view inside a row.
        return DashBoardActivityTest.textAt(list, position, id);
    }

    private static int visibility(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).getVisibility();
    }

    @Test
    public void scoresForTodayShowLeagueGoalsAndCards() throws Exception {
        pages.put("/scores?dates=" + today, SCORES);
        LiveEspnFootballScore activity = start();
        RecyclerView list = activity.findViewById(R.id.matchList);

        // Two events give two rows, both in the same league.
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Football Scores", ((android.widget.TextView) activity.findViewById(R.id.pageTittle)).getText().toString());
        // Only the first row of a league shows the league header; the second row hides it.
        assertEquals("Premier League", text(list, 0, R.id.seriesHeader));
        assertEquals(View.GONE, visibility(list, 1, R.id.seriesHeader));
        // Venue text is built as "Venue: <fullName>, <country>".
        assertEquals("Venue: Anfield, England", text(list, 0, R.id.venueName));
        assertEquals("Liverpool", text(list, 0, R.id.teamOneName));
        // The team-two score is Chelsea's 1.
        assertEquals("1", text(list, 0, R.id.teamTwoScore));
        // A match in state post shows its status description.
        assertEquals("Full Time", text(list, 0, R.id.matchState));
        // Goals are filtered by team id 1 and joined as name(clock) with ", ", giving Salah(12'),
        // Mane(80'). Kante's entry has scoringPlay false and redCard true, so it appears only on
        // team two's card line, and team one's card line is hidden.
        assertEquals("Salah(12'), Mane(80')", text(list, 0, R.id.goalTeamOne));
        assertEquals("Hazard(30')", text(list, 0, R.id.goalTeamTwo));
        assertEquals("Kante(85')", text(list, 0, R.id.cardTeamTwo));
        assertEquals(View.GONE, visibility(list, 0, R.id.cardTeamOne));
        assertEquals("Spurs", text(list, 1, R.id.teamTwoName));
        // A match in state pre shows its kickoff time 18:30Z as "06:30 PM GMT" in place of a
        // status, and hides its scores and summary button.
        assertEquals("06:30 PM GMT", text(list, 1, R.id.matchState));
        assertEquals(View.GONE, visibility(list, 1, R.id.teamOneScore));
        assertEquals(View.GONE, visibility(list, 1, R.id.summeryButton));
        // noData stays hidden while there are rows.
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void failedReloadHidesProgressAndPollingGoesOn() throws Exception {
        pages.put("/scores?dates=" + today, SCORES);
        LiveEspnFootballScore activity = start();
        RecyclerView list = activity.findViewById(R.id.matchList);
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        // Removing the page leaves the next fetch without a scores page.
        pages.remove("/scores?dates=" + today);

        // Advancing the main looper by 30 seconds runs the next scheduled reload, which now fails.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After the failed reload the progress indicator is hidden.
        assertTrue(LocalServers.idleUntil(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE));

        // The next reload gets an empty scores array, and the list empties to 0 rows, which shows
        // that polling went on after the failure.
        pages.put("/scores?dates=" + today, "{\"scores\":[]}");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void rowWhoseEventsCannotBeReadShowsNoScorersOfTheRowBefore() throws Exception {
        // Adds to the Spurs match a details entry that has neither athletesInvolved nor clock, so
        // it cannot be read into a scorer.
        pages.put("/scores?dates=" + today, SCORES.replace("\"displayName\":\"Spurs\",\"logo\":\"\"}}]",
                "\"displayName\":\"Spurs\",\"logo\":\"\"}}],\"details\":[{\"scoringPlay\":true,\"redCard\":false,\"team\":{\"id\":\"4\"}}]"));
        LiveEspnFootballScore activity = start();
        RecyclerView list = activity.findViewById(R.id.matchList);
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Salah(12'), Mane(80')", text(list, 0, R.id.goalTeamOne));

        // the row of Liverpool v Chelsea is recycled for Everton v Spurs
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Binding position 1 onto the holder that showed position 0 acts as recycling; the player
        // event and red card rows must be hidden rather than keep Liverpool's scorers.
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals("Spurs", ((android.widget.TextView) row.itemView.findViewById(R.id.teamTwoName)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.playerEvent).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.playerRedCardEvent).getVisibility());
    }

    @Test
    public void summaryClickShowsMatchStatistics() throws Exception {
        pages.put("/scores?dates=" + today, SCORES);
        LiveEspnFootballScore scores = start();
        RecyclerView list = scores.findViewById(R.id.matchList);
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        // The result is discarded; the call is there so that row 0 has a bound holder before the
        // click.
        text(list, 0, R.id.teamOneName);
        // Clicking the row starts the summary; Robolectric records the Intent, and the summary
        // activity is built from it next.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.matchListParentView).performClick();

        Intent next = shadowOf(scores).getNextStartedActivity();
        LiveEspnFootballScoreSummary summary = Robolectric.buildActivity(LiveEspnFootballScoreSummary.class, next).setup().get();
        RecyclerView stats = summary.findViewById(R.id.matchList);
        assertEquals("Liverpool", ((android.widget.TextView) summary.findViewById(R.id.teamOneName)).getText().toString());
        assertEquals("1", ((android.widget.TextView) summary.findViewById(R.id.teamTwoScore)).getText().toString());
        // The summary lists five statistic rows: FC appears under Fouls at row 0 and PP under
        // Possession at row 2, while row 1 stays empty.
        assertEquals(5, stats.getAdapter().getItemCount());
        assertEquals("Fouls", text(stats, 0, R.id.eventName));
        assertEquals("11", text(stats, 0, R.id.teamOneValue));
        assertEquals("14", text(stats, 0, R.id.teamTwoValue));
        assertEquals("Possession", text(stats, 2, R.id.eventName));
        assertEquals("40%", text(stats, 2, R.id.teamTwoValue));
        assertEquals("", text(stats, 1, R.id.teamOneValue));
    }

    @Test
    public void pickedDateReloadsScoresOfThatDay() throws Exception {
        // Today has no matches, so noData shows first; 20190501 is served the full SCORES feed.
        pages.put("/scores?dates=" + today, "{\"scores\":[]}");
        pages.put("/scores?dates=20190501", SCORES);
        LiveEspnFootballScore activity = start();
        RecyclerView list = activity.findViewById(R.id.matchList);
        assertTrue(LocalServers.idleUntil(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE));

        activity.findViewById(R.id.date).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clicking the date view shows a DatePickerFragment tagged datePicker; idling lets that
        // fragment transaction commit.
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        // The month is zero-based as in DatePickerDialog: 2019, 4, 1 means 1 May 2019, so the
        // reload fetches dates=20190501.
        picker.onDateSet(null, 2019, 4, 1);

        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        // The date label becomes "Scores for: 01 May, 2019".
        assertEquals("Scores for: 01 May, 2019", ((android.widget.TextView) activity.findViewById(R.id.date)).getText().toString());
        assertEquals("Liverpool", text(list, 0, R.id.teamOneName));
    }
}
