package com.midadex.livefootball365.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads a cursor off the UI thread and loads again whenever the data behind its notification URI
 * changes.
 */
public abstract class BaseCursorLoader extends AsyncTaskLoader<Cursor> {
    private Cursor cursor;
    // Made here on the UI thread: its Handler can't be created on the loader's background thread.
    private final ForceLoadContentObserver observer;

    public BaseCursorLoader(Context context) {
        super(context);
        this.observer = new ForceLoadContentObserver();
    }

    @Override
    public abstract Cursor loadInBackground();

    public Object loadInBackgroundAsObject() {
        return loadInBackground();
    }

    /**
     * A notifyChange on uri makes this loader run again.
     */
    protected final void registerContentObserver(Cursor cursor, Uri uri) {
        cursor.registerContentObserver(this.observer);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
    }

    @Override
    public void deliverResult(Cursor newCursor) {
        if (isReset()) {
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = newCursor;
        if (isStarted()) {
            super.deliverResult(newCursor);
        }
        if (oldCursor != null && oldCursor != newCursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (this.cursor != null) {
            deliverResult(this.cursor);
        }
        if (takeContentChanged() || this.cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor canceledCursor) {
        if (canceledCursor != null && !canceledCursor.isClosed()) {
            canceledCursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (this.cursor != null && !this.cursor.isClosed()) {
            this.cursor.close();
        }
        this.cursor = null;
    }
}
