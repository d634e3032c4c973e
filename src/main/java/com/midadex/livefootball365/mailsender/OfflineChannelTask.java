package com.midadex.livefootball365.mailsender;

import android.os.AsyncTask;

/**
 * Runs the country request of OfflineChannelManager off the UI thread.
 */
final class OfflineChannelTask extends AsyncTask<Void, Void, Void> {

    final OfflineChannelManager manager;

    OfflineChannelTask(OfflineChannelManager manager) {
        this.manager = manager;
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        manager.requestCountry();
        return null;
    }
}
