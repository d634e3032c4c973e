/*
 * Fetches preview data on a background thread. On the UI thread it then dismisses the dialog,
 * passes the text to parseData and refreshes the screen through updateView.
 */
package com.midadex.livefootball365.activity;

import android.os.AsyncTask;

/**
 * Loads preview JSON for the static dataUrl of GalleryPreview.
 */
final class GalleryPreviewLoadTask extends AsyncTask {
    final GalleryPreview activity;

    GalleryPreviewLoadTask(GalleryPreview galleryPreview) {
        this.activity = galleryPreview;
    }

    protected final Object doInBackground(Object[] objArr) {
        return GalleryPreview.fetchUrl(GalleryPreview.dataUrl);
    }

    protected final void onPostExecute(Object obj) {
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // The result is cast to String, and parsing runs before updateView so the refreshed view
        // shows the new entries.
        this.activity.parseData((String) obj);
        this.activity.updateView();
    }
}
