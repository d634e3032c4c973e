package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;

/**
 * Resolves the embed page URL for the activity into activity.fallbackUrl, the same way as for
 * AdvWcast, then starts FetchStreamUrlTask.
 */
final class FetchEmbedUrlTask extends AsyncTask {
    final AdvP3GVideoPlayerActivity activity;

    FetchEmbedUrlTask(AdvP3GVideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.activity.fallbackUrl = EmbedUrlTask.findEmbedUrl(this.activity.streamLink, this.activity.streamHttpHeader);
        return null;
    }

    /**
     * Runs even when extraction failed, with fallbackUrl then "".
     */
    @Override
    protected final void onPostExecute(Object result) {
        new FetchStreamUrlTask(this.activity).execute();
    }
}
