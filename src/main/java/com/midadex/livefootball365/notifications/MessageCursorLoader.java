/*
 * Loads, on a background thread, the cursor of conversations that the message history screen
 * shows. When it gets a cursor, it registers that cursor against the message URI so the loader can
 * react when messages change.
 */
package com.midadex.livefootball365.notifications;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.midadex.livefootball365.database.BaseCursorLoader;
import com.midadex.livefootball365.database.DatabaseManager;

final class MessageCursorLoader extends BaseCursorLoader {
	final MessageHistoryActivity activity;

	MessageCursorLoader(MessageHistoryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Returns the same cursor as loadInBackground so the base class can treat the result as a
	 * plain Object.
	 */
	@Override
	public final Object loadInBackgroundAsObject() {
		return loadInBackground();
	}
	
	@Override
	public final Cursor loadInBackground() {
		Cursor cursor = null;
		try{
			cursor = DatabaseManager.getInstance(activity).getConversationList();
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		// A null cursor is never registered for change notices.
		if (cursor != null) {
			registerContentObserver(cursor, DatabaseManager.messageUri);
		}
		return cursor;
	}
}
