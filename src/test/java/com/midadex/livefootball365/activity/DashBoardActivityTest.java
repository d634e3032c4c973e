/*
 * Checks that the home screen, started through the manifest's launcher, shows only published
 * entries of the database node served by LocalServers.firebase, and that notice entries go to
 * their own list. Its launch and textAt helpers are also used by StartApp and CricketScoresTest.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    /**
     * Node processes started by LocalServers.firebase; destroyed after each test so no server
     * outlives it.
     */
    private final List<Process> servers = new ArrayList<>();

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
    }

    /** Starts the launcher activity of the manifest as Android does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves whichever activity the manifest marks as launcher, so this follows any change
        // of that entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    public static String textAt(RecyclerView list, int position, int id) {
        // Measuring and laying out at 1000 by 4000 pixels makes the RecyclerView bind holders; a
        // position outside that area has no holder and the call fails with a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsPublishedMenuAndNotices() throws Exception {
        LocalServers.firebase("{\"MySecrets365\":{"
                + "\"a\":{\"published\":true,\"menuTitle\":\"Cricket\",\"eventKey\":\"Live\",\"linkType\":\"cricInfo\",\"streamLinkKey\":\"x\",\"httpHeaderKey\":\"\"},"
                + "\"b\":{\"published\":false,\"menuTitle\":\"Hidden\",\"linkType\":\"iptv\",\"streamLinkKey\":\"y\"},"
                + "\"c\":{\"published\":true,\"menuTitle\":\"Football\",\"linkType\":\"linkTypeFEspnScore\",\"streamLinkKey\":\"z\"},"
                + "\"d\":{\"published\":true,\"menuTitle\":\"Welcome\",\"linkType\":\"notice\",\"streamLinkKey\":\"\"}}}", servers);
        DashBoardActivity activity = (DashBoardActivity) launch();
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        RecyclerView notices = activity.findViewById(R.id.noticeList);

        // Four entries give two grid items: "Hidden" is unpublished, and "Welcome" has linkType
        // notice and goes to the notice list instead.
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() == 2));
        assertEquals("Cricket", textAt(grid, 0, R.id.itemName));
        assertEquals("Football", textAt(grid, 1, R.id.itemName));
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("Welcome", textAt(notices, 0, R.id.noticeView));
        // With entries present the no-data view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
