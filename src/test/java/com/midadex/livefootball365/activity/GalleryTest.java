/*
 * Tests the gallery screen GalleryActivityCB and its preview GalleryPreview against a local
 * HttpServer from LocalServers.http that answers from the pages map. The gallery index gives base
 * URLs in its Index object and a list of events; each event's relative url and thumbnail path are
 * joined to those bases. Tapping a cell starts GalleryPreview, which loads that event's images.
 * Entries without a thumbnail or image url fall back to about_icon. Other tests cover a failed
 * fetch showing noData, and leaving both screens while a slow fetch is still pending.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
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
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Maps each path to its response body. It is filled after the server starts because the page
     * bodies contain the server's own port.
     */
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build base.
        server = LocalServers.http(0, pages);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Index.match and Index.img are the prefixes for event urls and thumbnail paths. Semi's
        // thumbnail object has no url, and its cell is expected to show about_icon.
        pages.put("/gallery.json", "{\"Index\":{\"match\":\"" + base + "/events/\",\"img\":\"" + base + "/img/\"},\"Match Details\":["
                + "{\"name\":\"Final\",\"dt\":\"2 June\",\"url\":\"final.json\",\"thumbnailImages\":[{\"url\":\"x/final/1.jpg\"}]},"
                + "{\"name\":\"Semi\",\"dt\":\"1 June\",\"url\":\"semi.json\",\"thumbnailImages\":[{}]}]}");
        // Only semi.json is served, matching the cell the test taps. Its third image has an empty
        // caption and no url.
        pages.put("/events/semi.json", "{\"Event Details\":{\"base\":\"" + base + "/img/\",\"name\":\"Semi final\",\"dt\":\"1 June 2019\"},"
                + "\"Image Details\":[{\"cap\":\"Toss\",\"url\":\"s1.jpg\"},{\"cap\":\"Winners\",\"url\":\"s2.jpg\"},{\"cap\":\"\"}]}");
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** The Intent the home menu builds for a linkTypeGallery entry. */
    private GalleryActivityCB startGallery(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivityCB.class);
        intent.putExtra(AppConstants.streamLinkKey, link);
        intent.putExtra(AppConstants.httpHeaderKey, "");
        intent.putExtra(AppConstants.menuTitleKey, "Gallery");
        return Robolectric.buildActivity(GalleryActivityCB.class, intent).setup().get();
    }

    private static View cell(GridView grid, int position) {
        // Builds a cell from the adapter without a convertView, independent of what the grid has
        // laid out.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryShowsEventCells() throws Exception {
        GalleryActivityCB activity = startGallery(base + "/gallery.json");
        GridView grid = activity.findViewById(R.id.grid_view);

        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getCount() == 2));
        assertEquals("Gallery", text(activity, R.id.pageTittle));
        assertEquals("Final", text(cell(grid, 0), R.id.matchName));
        assertEquals("2 June", text(cell(grid, 0), R.id.date));
        assertEquals("Semi", text(cell(grid, 1), R.id.matchName));
        ImageView noThumbnail = cell(grid, 1).findViewById(R.id.match_preview);
        // getCreatedFromResId shows which resource the ImageView's drawable came from, here the
        // fallback icon.
        assertEquals(R.drawable.about_icon, shadowOf(noThumbnail.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void galleryCellOpensEventImages() throws Exception {
        GalleryActivityCB activity = startGallery(base + "/gallery.json");
        GridView grid = activity.findViewById(R.id.grid_view);
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getCount() == 2));
        // Position 1 is Semi, so the preview is expected to load /events/semi.json.
        grid.performItemClick(cell(grid, 1), 1, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        GalleryPreview preview = Robolectric.buildActivity(GalleryPreview.class, next).setup().get();
        GridView images = preview.findViewById(R.id.grid_view);
        assertTrue(LocalServers.idleUntil(() -> images.getAdapter().getCount() == 3));
        assertEquals("Semi final", text(preview, R.id.matchName));
        assertEquals("1 June 2019", text(preview, R.id.date));
        assertEquals("Toss", text(cell(images, 0), R.id.matchName));
        assertEquals("Winners", text(cell(images, 1), R.id.matchName));
        ImageView noImage = cell(images, 2).findViewById(R.id.match_preview);
        assertEquals(R.drawable.about_icon, shadowOf(noImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, preview.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void leavingWhileLoadingClosesTheDialog() throws Exception {
        // This server waits a second before answering 404, so the fetch is still running when both
        // screens are destroyed.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
                // answer at once
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        slow.start();
        try {
            String link = "http://127.0.0.1:" + slow.getAddress().getPort() + "/gallery.json";
            // Only streamLinkKey is set here; neither screen gets header or title extras.
            ActivityController<GalleryActivityCB> gallery = Robolectric.buildActivity(GalleryActivityCB.class,
                    new Intent(RuntimeEnvironment.getApplication(), GalleryActivityCB.class).putExtra(AppConstants.streamLinkKey, link)).setup();
            ActivityController<GalleryPreview> preview = Robolectric.buildActivity(GalleryPreview.class,
                    new Intent(RuntimeEnvironment.getApplication(), GalleryPreview.class).putExtra(AppConstants.streamLinkKey, link)).setup();
            // Destroying each screen mid-fetch is expected to dismiss its progress dialog.
            gallery.pause().stop().destroy();
            preview.pause().stop().destroy();
            assertFalse(gallery.get().progressDialog.isShowing());
            assertFalse(preview.get().progressDialog.isShowing());

            // The test also requires the slow fetches to complete after both screens are gone.
            assertTrue(LocalServers.finishAsyncTasks());
        } finally {
            // The slow server is stopped even when an assertion fails.
            slow.stop(0);
        }
    }

    @Test
    public void failedGalleryFetchShowsNoData() throws Exception {
        // /missing.json has no entry in pages, so the fetch fails. Once the progress dialog
        // closes, noData is expected to show and the grid to be hidden.
        GalleryActivityCB activity = startGallery(base + "/missing.json");

        assertTrue(LocalServers.idleUntil(() -> !activity.progressDialog.isShowing()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view).getVisibility());
    }
}
