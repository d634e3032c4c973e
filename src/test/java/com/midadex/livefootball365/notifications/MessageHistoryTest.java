/*
 * Exercises the message history screen and the per-name message details screen under Robolectric,
 * using the app's own DatabaseManager singleton filled through saveMessage. Each test stores
 * messages with received and builds MessageHistoryActivity or MessageDetailsActivity. It then
 * waits with LocalServers.idleUntil until the list adapter reaches an expected count and dismisses
 * the screen's tip dialog with okTip. Finally it clicks rows or delete buttons and checks both the
 * rendered rows and what the database still holds. freshDatabase closes the singleton's
 * connections before each test and fetches the instance again; one test also runs a local HTTP
 * server for link previews, which stopPages shuts down.
 */
package com.midadex.livefootball365.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.Message;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** H11 message history and H12 message details, started as the drawer starts them. */
@RunWith(RobolectricTestRunner.class)
public class MessageHistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Preferences file the screens write their tip flags into; the tests read message_sld and
     * message_sldd from it right after dismissing a tip.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
    /**
     * Set in freshDatabase; used both to seed messages and to check what each delete removed.
     */
    private DatabaseManager db;
    /**
     * Only the details test starts a server, so this stays null elsewhere, hence the null check in
     * stopPages.
     */
    private HttpServer pages;

    @Before
    public void freshDatabase() {
        // Closes whatever connections an earlier test left open on the singleton; a
        // RuntimeException thrown while doing so is swallowed so setup still continues.
        try {
            DatabaseManager.getInstance(context).closeAll();
        } catch (RuntimeException ignored) {
            // a connection of an earlier test
        }
        // Fetched again after closeAll so the tests work through an instance obtained after the
        // close.
        db = DatabaseManager.getInstance(context);
    }

    @After
    public void stopPages() {
        if (pages != null) {
            // A delay of 0 makes HttpServer.stop return without waiting for open exchanges to
            // finish.
            pages.stop(0);
        }
    }

    /** A stored push message, as DashBoardActivity stores it (H8). */
    private void received(String name, String content, String multimedia, long date) {
        // Every field is set; contactUrl is empty for all messages stored here.
        Message message = new Message();
        message.name = name;
        message.messageContent = content;
        message.multimediaContent = multimedia;
        message.contactUrl = "";
        message.date = date;
        // Written straight to the database, so the rows exist before any activity loads its list.
        db.saveMessage(message);
    }

    /**
     * Robolectric does not lay out views by itself, so measuring and laying out here makes the
     * RecyclerView bind view holders for the visible positions.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // 4000 pixels of height leaves room for the three rows the tests use at most, so each of
        // those positions has a bound holder.
        list.layout(0, 0, 1000, 4000);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void okTip() {
        // getLatestAlertDialog returns the most recently shown dialog, so okTip must run while the
        // tip is still the latest dialog, before anything else opens one.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tips", shadowOf(tip).getTitle().toString());
        // Idling the main looper runs whatever the click posted before the next assertion reads
        // state.
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyGroupsByNameCountsUnreadDeletesAndClears() throws Exception {
        // Dates are offset from now so all three fall on the current day and their order is fixed:
        // News is newest, then Goals' 2-0, then Goals' 1-0.
        long now = System.currentTimeMillis();
        received("Goals", "1-0", "", now - 3000);
        received("Goals", "2-0", "", now - 2000);
        received("News", "Transfer", "", now - 1000);
        // setup() runs create, start and resume; the list fills asynchronously, hence the
        // idleUntil below.
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.notification_list);
        // Two rows, not three: messages are grouped by name, so both Goals messages share one row.
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));

        // Newest conversation first: News at now-1000 precedes Goals, whose latest message is at
        // now-2000.
        assertEquals("News", text(row(list, 0), R.id.contactName));
        assertEquals("1", text(row(list, 0), R.id.notification));
        assertEquals("Goals", text(row(list, 1), R.id.contactName));
        // The unread count of Goals is 2 because neither of its two messages has been opened.
        assertEquals("2", text(row(list, 1), R.id.notification));
        assertEquals("Today", text(row(list, 1), R.id.date));
        okTip();
        assertTrue(prefs.getBoolean("message_sld", false));

        // A row's delete button removes every message with that row's name, as the database check
        // below confirms.
        row(list, 0).findViewById(R.id.delete_button).performClick();
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(0, db.getMessagesByName("News").getCount());
        // After the delete the remaining Goals conversation moves up to position 0.
        assertEquals("Goals", text(row(list, 0), R.id.contactName));

        // This activity-level lookup reaches the screen's clear-all button, as the confirmation
        // text asserted below shows, not a row's delete button.
        history.findViewById(R.id.delete_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(history.getString(R.string.do_you_really_want_clear_all_messages), shadowOf(confirm).getMessage().toString());
        // Clear-all is confirmed through the negative button; afterwards the conversation list is
        // empty and no_data is shown.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(0, db.getConversationList().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void rowsDeletedOneAfterAnotherAreTheTappedOnes() throws Exception {
        // Three names with one message each: Cards is newest and sits at position 0, News at 1,
        // Goals at 2.
        long now = System.currentTimeMillis();
        received("Goals", "1-0", "", now - 6000);
        received("News", "Transfer", "", now - 5000);
        received("Cards", "Red", "", now - 4000);
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        RecyclerView conversations = history.findViewById(R.id.notification_list);
        assertTrue(LocalServers.idleUntil(() -> conversations.getAdapter().getItemCount() == 3));
        okTip();
        // Both row views are captured before any delete. The second click therefore goes to the
        // view bound to News after the list has already shrunk, which checks that a row deletes
        // its own name rather than whatever now occupies its position.
        View cards = row(conversations, 0);
        View news = row(conversations, 1);
        cards.findViewById(R.id.delete_button).performClick();
        news.findViewById(R.id.delete_button).performClick();
        // Cards and News are gone while the single Goals message stays.
        assertEquals(0, db.getMessagesByName("News").getCount());
        assertEquals(1, db.getMessagesByName("Goals").getCount());

        // Two more Goals messages make the details list hold three: 3-0 at position 0, 2-0 at 1,
        // 1-0 at 2.
        received("Goals", "2-0", "", now - 3000);
        received("Goals", "3-0", "", now - 2000);
        // The notification_title extra names the conversation to show, the same extra the history
        // row puts on its Intent.
        Intent open = new Intent(context, MessageDetailsActivity.class).putExtra("notification_title", "Goals");
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        RecyclerView list = details.findViewById(R.id.notification_list);
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 3));
        okTip();
        // Same pattern as above: both rows are captured first, then deleted one after the other.
        View third = row(list, 0);
        View second = row(list, 1);
        third.findViewById(R.id.delete_button).performClick();
        second.findViewById(R.id.delete_button).performClick();
        Cursor left = db.getMessagesByName("Goals");
        assertEquals(1, left.getCount());
        left.moveToFirst();
        // Only the oldest message, 1-0, is left, so the two clicks removed 3-0 and 2-0, the rows
        // that were tapped.
        assertEquals("1-0", left.getString(left.getColumnIndex("messagecontent")));
        left.close();
    }

    @Test
    public void clearAllWithNoMessagesSaysNoData() {
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        // Lets the empty initial load finish before clear-all is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.delete_button).performClick();
        // With nothing stored, clear-all shows a toast instead of the confirmation dialog.
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void detailsMarkReadShowImageAndLinkAndDelete() throws Exception {
        // Port 0 lets the system pick a free port; /story returns a page whose og:title meta tag
        // feeds the link preview.
        pages = LocalServers.http(0, Collections.singletonMap("/story",
                "<html><head><meta property=\"og:title\" content=\"Big match report\"></head></html>"));
        String site = "http://127.0.0.1:" + pages.getAddress().getPort();
        long now = System.currentTimeMillis();
        // multimediaContent is semicolon separated. A "link;" prefix leads to richLinkView and an
        // "image;" prefix to multimediaView, with the URL as the last field.
        received("Goals", "See the report", "link;" + site + "/story", now - 2000);
        received("Goals", "Goal picture", "image;goal;" + site + "/goal.png", now - 1000);

        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        RecyclerView conversations = history.findViewById(R.id.notification_list);
        assertTrue(LocalServers.idleUntil(() -> conversations.getAdapter().getItemCount() == 1));
        okTip();
        // Robolectric records the started Intent instead of launching it, so the details activity
        // is built from that Intent next.
        row(conversations, 0).findViewById(R.id.container).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("Goals", open.getStringExtra("notification_title"));

        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        RecyclerView list = details.findViewById(R.id.notification_list);
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Goals", ((TextView) details.findViewById(R.id.title)).getText().toString());
        // Opening the details screen brings the unread count of Goals down to 0.
        assertEquals(0, db.getUnreadCount("Goals"));
        okTip();
        // The details screen keeps its own tip flag, message_sldd, apart from the history screen's
        // message_sld.
        assertTrue(prefs.getBoolean("message_sldd", false));

        // The image message is newer (now-1000), so it is at position 0 and the link message is at
        // 1.
        View image = row(list, 0);
        assertEquals("Goal picture", text(image, R.id.content));
        assertEquals(View.VISIBLE, image.findViewById(R.id.multimediaView).getVisibility());
        image.findViewById(R.id.multimediaView).performClick();
        // Tapping the image starts an activity whose data is the image URL, the last field of
        // "image;goal;<url>".
        assertEquals(site + "/goal.png", shadowOf(details).getNextStartedActivity().getDataString());

        View link = row(list, 1);
        assertEquals(View.VISIBLE, link.findViewById(R.id.richLinkView).getVisibility());
        LinearLayout preview = link.findViewById(R.id.richLinkView);
        // The preview is filled asynchronously from the fetched page; its second child ends up
        // holding the og:title text.
        assertTrue(LocalServers.idleUntil(() -> "Big match report".equals(((TextView) preview.getChildAt(1)).getText().toString())));

        image.findViewById(R.id.delete_button).performClick();
        assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        // Deleting the image message leaves the link message, which then becomes row 0.
        assertEquals(1, db.getMessagesByName("Goals").getCount());
        assertEquals("See the report", text(row(list, 0), R.id.content));
    }
}
