/*
 * Lists stored messages in a swipeable list with a banner ad below, and offers back and clear-all
 * buttons. Loading follows the same path as the details screen: MessageCursorLoader supplies a
 * cursor, onLoadFinished rebuilds the shared messages list, and updateEmptyState swaps between
 * list and empty view and refreshes the adapter. Resuming the screen clears every notification the
 * app has posted.
 */
package com.midadex.livefootball365.notifications;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.database.Message;

import java.util.ArrayList;

public class MessageHistoryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private BannerAdManager bannerAd;
    /**
     * Held by reference by the adapter and only ever refilled in place.
     */
    ArrayList messages;
    private MessageHistoryAdapter adapter;
    LinearLayout listContainer;
    TextView emptyView;

    private RecyclerView recyclerView;
    SharedPreferences preferences;

    /**
     * Update empty state
     */
    private void updateEmptyState() {

        if (messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();

            //delete tips
            if (!preferences.getBoolean("message_sld", false)) {
                AlertDialog.Builder alertDialogBuilder;
                alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Tips");
                alertDialogBuilder
                        .setMessage("Swipe list items towards left to delete.")
                        .setCancelable(false);

                // The dialog cannot be cancelled, so this button is its only way to close.
                alertDialogBuilder.setNegativeButton(getString(R.string.ok), new MarkSeenDialogListener(this));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new MessageCursorLoader(this, this);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the earlier list unchanged and an empty one empties it; this
        // screen does not read "multimediacontent".
        if (data != null) {
            messages.clear();
            // Rows are copied starting from the first one, exactly getCount times, one Message per
            // row.
            if (data.getCount() > 0) {

                data.moveToFirst();
                for (int i = 0; i < data.getCount(); i++) {
                    Message message = new Message();
                    message.name = data.getString(data.getColumnIndex("name"));
                    message.messageContent = data.getString(data.getColumnIndex("messagecontent"));
                    message.contactUrl = data.getString(data.getColumnIndex("contacturl"));
                    message.date = data.getLong(data.getColumnIndex("date"));
                    message.id = data.getLong(data.getColumnIndex("_id"));
                    messages.add(message);
                    data.moveToNext();
                }
            }
        }
        // Also runs for a null cursor, so visibility and the tip check follow the current list.
        updateEmptyState();
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history);

        // Same preferences file as MessageDetailsActivity, so both tip flags are stored together.
        preferences = getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);

        messages = new ArrayList();
        recyclerView = findViewById(R.id.notification_list);
        emptyView = findViewById(R.id.no_data);
        listContainer = findViewById(R.id.listContainer);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageHistoryAdapter(this, messages);
        recyclerView.setAdapter(adapter);

        // Runs before the loader delivers rows, so the screen opens on the empty view.
        updateEmptyState();

        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new CloseActivityClickListener(this));

        // Loader id 0 lets the LoaderManager reuse an existing loader after a configuration change
        // rather than query again.
        getSupportLoaderManager().initLoader(0, null, this);

        ImageButton clearAllButton = findViewById(R.id.delete_button);
        clearAllButton.setOnClickListener(new ClearAllClickListener(this));

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The ad manager is kept in a field because onDestroy needs it.
        bannerAd = new BannerAdManager(this, bannerContainer);
        bannerAd.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the ad manager that onCreate created and loaded.
        bannerAd.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // cancelAll removes every notification this app has posted, each time the screen comes to
        // the front.
        NotificationManagerCompat.from(this).cancelAll();
    }
}
