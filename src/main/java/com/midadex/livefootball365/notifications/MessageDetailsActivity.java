/*
 * Shows the messages stored under one title, taken from the notification title extra, in a
 * swipeable list. onCreate sets the title before initLoader because MessageDetailsLoader reads
 * activity.title in the background. The loader's cursor is copied into the messages list, which
 * the adapter holds by reference, and updateEmptyState then switches between the list and the
 * empty view and refreshes the adapter. Each resume passes the title to
 * DatabaseManager.markAsRead.
 */
package com.midadex.livefootball365.notifications;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.Message;
import com.midadex.livefootball365.util.NotificationKeys;

import java.util.ArrayList;

public class MessageDetailsActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Shared with the adapter: it is refilled in place, never replaced, so notifyDataSetChanged
     * sees the new rows.
     */
    ArrayList messages;
    private LinearLayout listContainer;
    private MessageDetailsAdapter adapter;

    private RecyclerView recyclerView;

    String title;
    private TextView emptyView;
    SharedPreferences preferences;

    /**
     * Update empty state of data.
     */
    private void updateEmptyState() {

        if (messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            //Delete item tips
            adapter.notifyDataSetChanged();
            // The tip shows each time rows arrive until its OK button stores "message_sldd"; being
            // non-cancelable, the dialog closes only through that button.
            if (!preferences.getBoolean("message_sldd", false)) {
                AlertDialog.Builder alertDialogBuilder;
                alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Tips");
                alertDialogBuilder
                        .setMessage("Swipe Chat items towards left to delete.")
                        .setCancelable(false);

                alertDialogBuilder.setNegativeButton(getString(R.string.ok), new TipDismissListener(this));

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
        return new MessageDetailsLoader(this, this);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            // An empty cursor skips the clear, so rows from an earlier load stay on screen; a null
            // cursor does the same.
            if (data.getCount() > 0) {

                // The cursor is walked from its first row exactly getCount times, one Message per
                // row, including the multimedia column.
                data.moveToFirst();
                messages.clear();
                for (int i = 0; i < data.getCount(); i++) {
                    Message message = new Message();
                    message.name = data.getString(data.getColumnIndex("name"));
                    message.messageContent = data.getString(data.getColumnIndex("messagecontent"));
                    message.contactUrl = data.getString(data.getColumnIndex("contacturl"));
                    message.date = data.getLong(data.getColumnIndex("date"));
                    message.id = data.getLong(data.getColumnIndex("_id"));
                    message.multimediaContent = data.getString(data.getColumnIndex("multimediacontent"));
                    messages.add(message);
                    data.moveToNext();
                }
            }
        }
        // Runs even for a null cursor so the views still match the current list.
        updateEmptyState();
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);

        // Same preferences file as the history screen, which keeps its own tip key there.
        preferences = getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);

        messages = new ArrayList();
        recyclerView = findViewById(R.id.notification_list);
        emptyView = findViewById(R.id.no_data);
        listContainer = findViewById(R.id.listContainer);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageDetailsAdapter(this, messages);
        recyclerView.setAdapter(adapter);

        // Must be set before initLoader below, because the loader queries by this title.
        title = getIntent().getStringExtra(NotificationKeys.notificationTitleKey);

        TextView textView = findViewById(R.id.title);
        textView.setText(title);

        // Called before any data arrives, so the screen starts on the empty view with no tip.
        updateEmptyState();

        ImageButton backButton = findViewById(R.id.back_button);

        backButton.setOnClickListener(new FinishClickListener(this));

        // Loader id 0 lets the LoaderManager reuse an existing loader after a configuration change
        // instead of starting a new query.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just after creation.
        DatabaseManager.getInstance(this).markAsRead(title);

    }
}
