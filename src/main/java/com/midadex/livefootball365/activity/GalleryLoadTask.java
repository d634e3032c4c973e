/*
 * Fetches the gallery data on a background thread. Back on the UI thread it dismisses the progress
 * dialog, passes the text to parseData and then refreshes the screen with updateView.
 */
package com.midadex.livefootball365.activity;

import android.os.AsyncTask;

/**
 * Loads gallery JSON for the static dataUrl.
 */
final class GalleryLoadTask extends AsyncTask {
    final GalleryActivityCB activity;

    GalleryLoadTask(GalleryActivityCB galleryActivityCB) {
        this.activity = galleryActivityCB;
    }

    protected final Object doInBackground(Object[] objArr) {
        return GalleryActivityCB.fetchUrl(GalleryActivityCB.dataUrl);
    }

    protected final void onPostExecute(Object obj) {
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // The result is cast to String, and parsing has to come before updateView so the view
        // shows the new items.
        this.activity.parseData((String) obj);
        this.activity.updateView();
    }
}
