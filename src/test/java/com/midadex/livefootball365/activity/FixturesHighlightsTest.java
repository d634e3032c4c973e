/*
 * Starts the fixtures and highlights screens directly, with the extras the home menu gives them,
 * and points streamLinkKey at a path on a local server that serves DATA. FixtureActivity lists
 * published series from /Fixtures and starts SeriesDetailsActivity when a row is tapped. The test
 * feeds that Intent into a new activity to check the match rows parsed from the entry's embedded
 * JSON. HighLightsActivity lists published videos from /Highlights and starts the YouTube player
 * with the chosen entry's streamLinkKey. A path with no data is expected to show no_data instead
 * of the list.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.videoplayer.YoutubeVideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FixturesHighlightsTest {
    /**
     * Series JSON whose quotes and apostrophe are written as the HTML entities &quot; and &#39;,
     * so it can sit inside a JSON string value. The details screen is expected to decode them,
     * showing Lord's as the first venue. The first match has a result; the second has a
     * description and no result.
     */
    private static final String SERIES = "{&quot;series&quot;:["
            + "{&quot;name&quot;:&quot;1st ODI&quot;,&quot;date&quot;:&quot;1 June&quot;,&quot;time&quot;:&quot;10:00&quot;,"
            + "&quot;venueName&quot;:&quot;Lord&#39;s&quot;,&quot;result&quot;:&quot;India won&quot;},"
            + "{&quot;name&quot;:&quot;2nd ODI&quot;,&quot;date&quot;:&quot;3 June&quot;,&quot;time&quot;:&quot;14:00&quot;,"
            + "&quot;venueName&quot;:&quot;The Oval&quot;,&quot;description&quot;:&quot;Day/Night&quot;}]}";
    /**
     * Two nodes, Fixtures and Highlights. Each has published entries a and c around an unpublished
     * b, so each list is expected to show two rows.
     */
    private static final String DATA = "{\"Fixtures\":{"
            + "\"a\":{\"published\":true,\"menuTitle\":\"India Tour\",\"eventKey\":\"June\",\"linkType\":\"series\",\"httpHeaderKey\":\"\",\"streamLinkKey\":\"" + SERIES + "\"},"
            + "\"b\":{\"published\":false,\"menuTitle\":\"Hidden Tour\",\"eventKey\":\"\",\"linkType\":\"series\",\"httpHeaderKey\":\"\",\"streamLinkKey\":\"{}\"},"
            + "\"c\":{\"published\":true,\"menuTitle\":\"Asia Cup\",\"eventKey\":\"July\",\"linkType\":\"series\",\"httpHeaderKey\":\"\",\"streamLinkKey\":\"{}\"}},"
            + "\"Highlights\":{"
            + "\"a\":{\"published\":true,\"menuTitle\":\"Final highlights\",\"date\":\"2 June\",\"linkType\":\"youtube\",\"eventKey\":\"\",\"streamLinkKey\":\"dQw4w9WgXcQ\"},"
            + "\"b\":{\"published\":false,\"menuTitle\":\"Old\",\"date\":\"1 May\",\"linkType\":\"youtube\",\"eventKey\":\"\",\"streamLinkKey\":\"x\"},"
            + "\"c\":{\"published\":true,\"menuTitle\":\"Semi highlights\",\"date\":\"1 June\",\"linkType\":\"youtube\",\"eventKey\":\"\",\"streamLinkKey\":\"abcdEFGhijk\"}}}";

    /**
     * Processes from LocalServers.firebase, destroyed after each test.
     */
    private final List<Process> servers = new ArrayList<>();

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
    }

    /** The Intent the home menu builds for an entry of this link type, the location on the stand-in server. */
    private <T extends Activity> T startFromMenu(Class<T> screen, String path) throws Exception {
        // The returned base URL has the node path appended, for example base + /Fixtures, giving
        // the location the screen loads.
        String base = LocalServers.firebase(DATA, servers);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(AppConstants.streamLinkKey, base + path);
        intent.putExtra(AppConstants.httpHeaderKey, "");
        // The menuTitle Schedule is what the fixtures screen shows as its page title.
        intent.putExtra(AppConstants.menuTitleKey, "Schedule");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String rowText(ListView list, int position, int id) {
        // Rows are built straight from the adapter with no convertView, so the check does not
        // depend on which rows are laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private FixtureActivity fixtures() throws Exception {
        FixtureActivity activity = startFromMenu(FixtureActivity.class, "/Fixtures");
        ListView list = activity.findViewById(R.id.menuList);
        // Loading is asynchronous. Two rows means unpublished entry b was skipped.
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getCount() == 2));
        return activity;
    }

    @Test
    public void fixturesListPublishedSeries() throws Exception {
        FixtureActivity activity = fixtures();
        ListView list = activity.findViewById(R.id.menuList);

        assertEquals("Schedule", ((TextView) activity.findViewById(R.id.pageTittle)).getText().toString());
        assertEquals("India Tour", rowText(list, 0, R.id.channelName));
        assertEquals("June", rowText(list, 0, R.id.event));
        assertEquals("Asia Cup", rowText(list, 1, R.id.channelName));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void fixtureRowOpensSeriesDetails() throws Exception {
        FixtureActivity activity = fixtures();
        ListView list = activity.findViewById(R.id.menuList);
        // performItemClick with the view for position 0 runs the list's click listener for India
        // Tour.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The details screen is built from the exact Intent the fixture screen started, so the
        // test checks what is actually passed on.
        SeriesDetailsActivity series = Robolectric.buildActivity(SeriesDetailsActivity.class, next).setup().get();
        RecyclerView rows = series.findViewById(R.id.matchList);
        assertEquals("India Tour", ((TextView) series.findViewById(R.id.seriesTittle)).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Lord's", DashBoardActivityTest.textAt(rows, 0, R.id.venuName));
        assertEquals("India won", DashBoardActivityTest.textAt(rows, 0, R.id.result));
        assertEquals("14:00", DashBoardActivityTest.textAt(rows, 1, R.id.matchTime));
        assertEquals("Day/Night", DashBoardActivityTest.textAt(rows, 1, R.id.description));
        // The second match has no result field, so its result view is hidden.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.result).getVisibility());
        assertEquals(View.GONE, series.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void highlightsListOpensYoutubePlayer() throws Exception {
        HighLightsActivity activity = startFromMenu(HighLightsActivity.class, "/Highlights");
        RecyclerView rows = activity.findViewById(R.id.matchList);

        assertTrue(LocalServers.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals("Final highlights", DashBoardActivityTest.textAt(rows, 0, R.id.title));
        assertEquals("2 June", DashBoardActivityTest.textAt(rows, 0, R.id.date));
        assertEquals("Semi highlights", DashBoardActivityTest.textAt(rows, 1, R.id.title));
        // Tapping the second row is expected to pass that entry's streamLinkKey to the player.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.matchListParentView).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("abcdEFGhijk", next.getStringExtra(AppConstants.streamLinkKey));
    }

    @Test
    public void emptyFixtureLocationShowsNoData() throws Exception {
        // /Nothing has no node in DATA.
        FixtureActivity activity = startFromMenu(FixtureActivity.class, "/Nothing");

        // The test waits for both the no_data view and the closed progress dialog, since both
        // follow the finished fetch.
        assertTrue(LocalServers.idleUntil(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && !activity.progressDialog.isShowing()));
        assertEquals(View.GONE, activity.findViewById(R.id.menuList).getVisibility());
    }
}
