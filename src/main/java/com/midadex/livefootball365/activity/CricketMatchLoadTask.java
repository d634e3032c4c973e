/*
 * Loads the cricket match list off the main thread and, back on the main thread, parses and shows
 * the result. It then restarts the activity's refresh timer so the fetch repeats.
 */
package com.midadex.livefootball365.activity;

import android.os.AsyncTask;
import android.view.View;

final class CricketMatchLoadTask extends AsyncTask<Object, Object, Object> {

    final LiveCricketMatchActivity activity;

    CricketMatchLoadTask(LiveCricketMatchActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... object) {

        return LiveCricketMatchActivity.fetchUrl(LiveCricketMatchActivity.matchesUrl);
    }

    protected final void onPostExecute(Object result) {

        String resultString = (String) result;

        if (activity.progressDialog.isShowing()) {

            activity.progressDialog.dismiss();

        }

        // A null result means the fetch failed, so the current list is left as it is. The timer
        // below still restarts, so polling continues.
        if (activity.alive && resultString != null) {

            LiveCricketMatchActivity.parseMatches(activity, resultString);
            LiveCricketMatchActivity.showMatches(activity);

            activity.progressImage.setVisibility(View.GONE);

        }

        activity.refreshTimer.cancel();
        activity.refreshTimer.start();

    }

    protected final void onPreExecute() {


        if (!activity.progressDialog.isShowing()) {

            activity.progressImage.setVisibility(View.VISIBLE);

        }
    }

}
