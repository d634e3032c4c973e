/*
 * Background cursor loader that queries the messages stored under the activity's title and hands
 * the cursor and DatabaseManager.messageUri to the base class's registerContentObserver.
 */
package com.midadex.livefootball365.notifications;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.midadex.livefootball365.database.BaseCursorLoader;
import com.midadex.livefootball365.database.DatabaseManager;

final class MessageDetailsLoader extends BaseCursorLoader {

    final MessageDetailsActivity activity;

    MessageDetailsLoader(MessageDetailsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final Cursor loadInBackground() {
        Cursor cursor = null;
        try {
            // An SQLException is printed and null is returned, which the activity treats as no new
            // data.
            cursor = DatabaseManager.getInstance(activity).getMessagesByName(activity.title);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            registerContentObserver(cursor, DatabaseManager.messageUri);
        }

        return cursor;
    }
}
