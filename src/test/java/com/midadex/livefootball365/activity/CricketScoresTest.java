/*
 * Exercises the cricket screens end to end against local HTTP servers. Each test opens a screen
 * with the Intent extras the home menu would pass, waits with LocalServers.idleUntil for the JSON
 * loaded in the background to appear, then checks the rendered text and the Intent each tap
 * starts. Pages come from one mutable map that both servers read on every request, so a test can
 * remove a page to make a request fail with 404 and put it back to let a later reload succeed. A
 * tap is followed by building the recorded Intent's activity, which chains the list, score and
 * scorecard screens.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Binds the fixed port 80 (www.espncricinfo.com). */
@RunWith(RobolectricTestRunner.class)
public class CricketScoresTest {
    /**
     * Two matches: the first is live with only team one's score set, the second has not started,
     * has no scores and carries markup in a team name, so each row-layout branch is reached once.
     */
    private static final String MATCHES = "{\"matches\":{"
            + "\"m1\":{\"team1_name\":\"India\",\"team1_abbrev\":\"IND\",\"team2_name\":\"Australia\",\"team2_abbrev\":\"AUS\","
            + "\"team1_score\":\"250/4\",\"team2_score\":\"\",\"live_state\":\"Live\",\"url\":\"/ci/engine/match/1144507.html\"},"
            + "\"m2\":{\"team1_name\":\"<b>England</b>\",\"team1_abbrev\":\"ENG\",\"team2_name\":\"Pakistan\",\"team2_abbrev\":\"PAK\","
            + "\"team1_score\":\"\",\"team2_score\":\"\",\"start_time\":\"10:00\",\"url\":\"/ci/engine/match/1144508.html\"}}}";
    /**
     * Score JSON for the first match, with every section the score screen reads: markup in the
     * description, two recent overs, one team listing its players under squad and the other under
     * player, and two commentary balls.
     */
    private static final String SCORE = "{\"description\":\"India v Australia, <i>1st ODI</i>\","
            + "\"match\":{\"current_summary\":\"India 250/4 (45.2 ov)\"},"
            + "\"live\":{\"status\":\"India need 20 runs\",\"recent_overs\":[[{\"ball\":\"1\",\"extras\":\"\"},{\"ball\":\"4\",\"extras\":\"\"}],"
            + "[{\"ball\":\"W\",\"extras\":\"\"},{\"ball\":\"1\",\"extras\":\"wd\"}]]},"
            + "\"team\":[{\"logo_image_path\":\"/ind.png\",\"squad\":[{\"known_as\":\"Kohli\"},{\"known_as\":\"Dhoni\"}]},"
            + "{\"logo_image_path\":\"/aus.png\",\"player\":[{\"known_as\":\"Smith\"},{\"known_as\":\"Warner\"}]}],"
            + "\"comms\":[{\"ball\":[{\"overs_actual\":\"45.2\",\"players\":\"Starc to Kohli\",\"event\":\"FOUR\"},"
            + "{\"overs_actual\":\"45.1\",\"players\":\"Starc to Dhoni\",\"event\":\"1 run\"}]}],"
            + "\"centre\":{\"batting\":[{\"known_as\":\"Kohli\",\"runs\":\"80\",\"balls_faced\":\"70\",\"live_current_name\":\"striker\"},"
            + "{\"known_as\":\"Dhoni\",\"runs\":\"30\",\"balls_faced\":\"25\",\"live_current_name\":\"non-striker\"}],"
            + "\"bowling\":[{\"known_as\":\"Starc\",\"overs\":\"9.2\",\"maidens\":\"0\",\"conceded\":\"50\",\"wickets\":\"2\",\"economy_rate\":\"5.35\"},"
            + "{\"known_as\":\"Zampa\",\"overs\":\"10\",\"maidens\":\"1\",\"conceded\":\"40\",\"wickets\":\"1\",\"economy_rate\":\"4.00\"}]}}";
    /**
     * Three summaries: two in the same league, so the second shows no header, one with an empty
     * gameId, and one in another league with no scores.
     */
    private static final String SUMMARIES = "{\"content\":["
            + "{\"leagueName\":\"World Cup\",\"statusTextOne\":\"1st Match\",\"statusTextZero\":\"Live\",\"teamOneAbbreviation\":\"IND\","
            + "\"teamTwoAbbreviation\":\"AUS\",\"teamOneScoreOneValue\":\"250/4\",\"teamOneScoreTwoValue\":\"45.2 ov\",\"note\":\"India need 20\",\"gameId\":\"1144507\"},"
            + "{\"leagueName\":\"World Cup\",\"statusTextOne\":\"2nd Match\",\"teamOneAbbreviation\":\"ENG\",\"teamTwoAbbreviation\":\"PAK\",\"gameId\":\"\"},"
            + "{\"leagueName\":\"County\",\"statusTextOne\":\"3rd Match\",\"teamOneAbbreviation\":\"SUR\",\"teamTwoAbbreviation\":\"KEN\"}]}";

    /**
     * Looked up on every request, so entries changed after the servers start take effect at once;
     * a path not in the map gets a 404 with no body.
     */
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer server;
    private HttpServer scoresHost;

    @Before
    public void startServers() throws Exception {
        // Port 0 lets the system pick a free port; local() reads it back.
        server = LocalServers.http(0, pages);
        // Listens on the fixed port 80 over the same map, so the setup fails if that port is taken
        // or cannot be bound.
        scoresHost = LocalServers.http(80, pages);
        // Filled after the servers start; no request arrives before a test opens a screen.
        pages.put("/matches.json", MATCHES);
        pages.put("/summaries.json", SUMMARIES);
        pages.put("/ci/engine/match/1144507.json", SCORE);
    }

    @After
    public void stopServers() {
        // A delay of 0 stops at once, freeing the fixed port 80 for the next test's setup.
        server.stop(0);
        scoresHost.stop(0);
    }

    /** The Intent the home menu builds for an entry of this link type. */
    private <T extends Activity> T startFromMenu(Class<T> screen, String link) {
        // setup() drives the activity through create, start and resume, so its first load has
        // already been requested when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(AppConstants.streamLinkKey, link);
        intent.putExtra(AppConstants.httpHeaderKey, "");
        intent.putExtra(AppConstants.menuTitleKey, "Cricket");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** S3 -> tap on the first row -> S4. */
    private LiveScoreActivity openScoreFromMatchList() throws Exception {
        LiveCricketMatchActivity list = startFromMenu(LiveCricketMatchActivity.class, local("/matches.json"));
        RecyclerView rows = list.findViewById(R.id.matchList);
        assertTrue(LocalServers.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        // Called only for its side effect of measuring and laying out the list; without it
        // findViewHolderForAdapterPosition on the next line returns null.
        DashBoardActivityTest.textAt(rows, 0, R.id.matchTittle);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.matchListParentView).performClick();
        // Robolectric records the Intent instead of starting it; the Intent is replayed to build
        // the score screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        LiveScoreActivity score = Robolectric.buildActivity(LiveScoreActivity.class, next).setup().get();
        // A non-empty description means the score JSON has arrived and been bound.
        assertTrue(LocalServers.idleUntil(() -> text(score, R.id.description).length() > 0));
        return score;
    }

    @Test
    public void matchListShowsTeamsScoresAndStatus() throws Exception {
        LiveCricketMatchActivity activity = startFromMenu(LiveCricketMatchActivity.class, local("/matches.json"));
        RecyclerView rows = activity.findViewById(R.id.matchList);

        assertTrue(LocalServers.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        // Team names are joined with " vs "; the second row shows "<b>England</b>" with its markup
        // stripped.
        assertEquals("India vs Australia", DashBoardActivityTest.textAt(rows, 0, R.id.matchTittle));
        // Shown as abbreviation, colon and score; team two's empty score hides its field instead
        // of showing an empty score.
        assertEquals("IND: 250/4", DashBoardActivityTest.textAt(rows, 0, R.id.scroreTeamOne));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scroreTeamTwo).getVisibility());
        assertEquals("Live", DashBoardActivityTest.textAt(rows, 0, R.id.status));
        assertEquals("England vs Pakistan", DashBoardActivityTest.textAt(rows, 1, R.id.matchTittle));
        // Without live_state the status is built from start_time, "10:00" becoming "Start Time:
        // 10:00 GMT"; with both scores empty the whole score block is hidden.
        assertEquals("Start Time: 10:00 GMT", DashBoardActivityTest.textAt(rows, 1, R.id.status));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.scoreContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void scorecardFromMatchListShowsEverySection() throws Exception {
        // Sets the FullScoreCard flag in the ._ftball365_pref preferences before the screen is
        // built; the button asserted visible at the end depends on it.
        RuntimeEnvironment.getApplication().getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("FullScoreCard", true).commit();
        LiveScoreActivity score = openScoreFromMatchList();

        // Markup is stripped: "India v Australia, <i>1st ODI</i>" shows as "India v Australia, 1st
        // ODI".
        assertEquals("India v Australia, 1st ODI", text(score, R.id.description));
        // The summary is broken before the overs bracket: "India 250/4 (45.2 ov)" becomes "India
        // 250/4 \n(45.2 ov)".
        assertEquals("India 250/4 \n(45.2 ov)", text(score, R.id.summery));
        assertEquals("India need 20 runs", text(score, R.id.status));
        // Each ball is prefixed by two spaces and overs are separated by "  |  "; a ball with
        // extras gets them in brackets, so ball "1" with "wd" shows as "1(wd)".
        assertEquals("Recent Overs:  1  4  |    W  1(wd)", text(score, R.id.recentOvers));
        assertEquals(View.GONE, score.findViewById(R.id.inningsBreak).getVisibility());
        // Team one's names come from squad and team two's from player, both joined with ", ".
        assertEquals("Kohli, Dhoni", text(score, R.id.squadeOne));
        assertEquals("Smith, Warner", text(score, R.id.squadeTwo));
        // One line per ball as "overs: players, event", in the order of the JSON.
        assertEquals("45.2: Starc to Kohli, FOUR\n45.1: Starc to Dhoni, 1 run", text(score, R.id.commentry));
        // The first batting entry reads name: runs (balls faced) followed by its
        // live_current_name.
        assertEquals("Kohli: 80 (70) striker", text(score, R.id.batsman1));
        // The second bowler reads name (overs - maidens - conceded - wickets - economy) with a
        // trailing space.
        assertEquals("Zampa (10 - 1 - 40 - 1 - 4.00) ", text(score, R.id.bowlers2));
        assertEquals(View.VISIBLE, score.findViewById(R.id.fullScoreCard).getVisibility());
    }

    @Test
    public void fullScoreCardButtonLoadsScorecardPage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("FullScoreCard", true).commit();
        LiveScoreActivity score = openScoreFromMatchList();
        score.findViewById(R.id.fullScoreCard).performClick();

        Intent next = shadowOf(score).getNextStartedActivity();
        FullScoreCardActivity card = Robolectric.buildActivity(FullScoreCardActivity.class, next).setup().get();
        WebView webView = card.findViewById(R.id.webView);
        // The loaded URL carries 1144507, the match id from the first row's url.
        assertEquals("http://cdn.espn.com/cricket/series/8074/scorecard/1144507/abc/android/webview?appName=cricinfo&appsrc=ec"
                + "&device=handset&edition-host=espncricinfo.com&lang=en&platform=android&region=ww", shadowOf(webView).getLastLoadedUrl());
        // The page is never really loaded under Robolectric, so the page-finished callback is
        // fired by hand; it must dismiss the progress dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(card.progressDialog.isShowing());
    }

    @Test
    public void failedReloadHidesProgressAndPollingGoesOn() throws Exception {
        LiveScoreActivity score = openScoreFromMatchList();
        // Both screens stay open together, so one advance of the looper clock runs the reloads of
        // both.
        LiveMatchSummaryActivity summaries = startFromMenu(LiveMatchSummaryActivity.class, local("/summaries.json"));
        RecyclerView rows = summaries.findViewById(R.id.matchList);
        assertTrue(LocalServers.idleUntil(() -> rows.getAdapter().getItemCount() == 3));
        // From here the next reloads of both screens get 404 responses.
        pages.remove("/ci/engine/match/1144507.json");
        pages.remove("/summaries.json");

        // Moves the main looper clock 15 seconds ahead so delayed reloads due within that span
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // After a failed reload both progress indicators must be hidden again.
        assertTrue(LocalServers.idleUntil(() -> score.findViewById(R.id.progress).getVisibility() == View.GONE
                && summaries.findViewById(R.id.progress).getVisibility() == View.GONE));

        // Changed data, a new description and a single summary, makes a later successful reload
        // detectable.
        pages.put("/ci/engine/match/1144507.json", SCORE.replace("1st ODI", "2nd ODI"));
        pages.put("/summaries.json", "{\"content\":[{\"leagueName\":\"County\",\"statusTextOne\":\"3rd Match\"}]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Passing proves both screens kept reloading after the failure.
        assertTrue(LocalServers.idleUntil(() -> text(score, R.id.description).contains("2nd ODI") && rows.getAdapter().getItemCount() == 1));
    }

    @Test
    public void matchSummariesShowGroupsAndOpenScorecard() throws Exception {
        LiveMatchSummaryActivity activity = startFromMenu(LiveMatchSummaryActivity.class, local("/summaries.json"));
        RecyclerView rows = activity.findViewById(R.id.matchList);

        assertTrue(LocalServers.idleUntil(() -> rows.getAdapter().getItemCount() == 3));
        // The league name heads the first row of each league only: row 1 shares row 0's league and
        // hides its header, row 2 starts a new one.
        assertEquals("World Cup", DashBoardActivityTest.textAt(rows, 0, R.id.seriesHeader));
        assertEquals("1st Match", DashBoardActivityTest.textAt(rows, 0, R.id.matchName));
        assertEquals("Live", DashBoardActivityTest.textAt(rows, 0, R.id.liveState));
        assertEquals("250/4", DashBoardActivityTest.textAt(rows, 0, R.id.teamOneScore));
        assertEquals("45.2 ov", DashBoardActivityTest.textAt(rows, 0, R.id.teamOneOvers));
        assertEquals("India need 20", DashBoardActivityTest.textAt(rows, 0, R.id.matchNote));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.seriesHeader).getVisibility());
        assertEquals("County", DashBoardActivityTest.textAt(rows, 2, R.id.seriesHeader));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.matchListParentView).performClick();
        // Row 1 has an empty gameId, so tapping it starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.matchListParentView).performClick();
        // Row 0's gameId is passed on as the match_id extra.
        assertEquals("1144507", shadowOf(activity).getNextStartedActivity().getStringExtra("match_id"));
    }

    @Test
    public void webListLinkOpensScorecardOfItsMatch() throws Exception {
        String page = local("/live.html");
        LiveMatchesWeb activity = startFromMenu(LiveMatchesWeb.class, page);
        WebView webView = activity.findViewById(R.id.webView);
        // Only the requested URL is checked; /live.html need not exist in pages.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // the user opens a match link inside the page
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        // A link to a match page inside the WebView must start the score screen with the number of
        // the link's file name, 1144507.
        webView.loadUrl(local("/series/8039/live/1144507.html"));
        // Runs anything the WebView callbacks posted to the main thread before the started Intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1144507", next.getStringExtra("match_id"));
    }

    @Test
    public void emptyMatchListShowsNoData() throws Exception {
        // Replaces the default match list before the screen opens; an empty matches object must
        // show the no-data view, hide the list and close the progress dialog.
        pages.put("/matches.json", "{\"matches\":{}}");
        LiveCricketMatchActivity activity = startFromMenu(LiveCricketMatchActivity.class, local("/matches.json"));

        assertTrue(LocalServers.idleUntil(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.matchList).getVisibility());
        assertFalse(activity.progressDialog.isShowing());
    }
}
