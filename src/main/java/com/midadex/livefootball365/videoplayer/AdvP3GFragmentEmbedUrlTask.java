package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;

/**
 * Resolves the embed page URL for AdvP3GVideoFragment into fragment.embedUrl, the same way as
 * for AdvWcast, then starts AdvP3GFragmentVideoUrlTask.
 */
final class AdvP3GFragmentEmbedUrlTask extends AsyncTask {
    final AdvP3GVideoFragment fragment;

    AdvP3GFragmentEmbedUrlTask(AdvP3GVideoFragment f) {
        this.fragment = f;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.fragment.embedUrl = EmbedUrlTask.findEmbedUrl(this.fragment.streamLink, this.fragment.sourceUrl);
        return null;
    }

    /**
     * Runs even when extraction failed, with embedUrl then "".
     */
    @Override
    protected final void onPostExecute(Object result) {
        new AdvP3GFragmentVideoUrlTask(this.fragment).execute();
    }
}
