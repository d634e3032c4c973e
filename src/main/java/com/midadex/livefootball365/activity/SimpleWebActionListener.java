/*
 * Holds the activity it was built with because shareScreenshot is static and needs the instance
 * passed in on each click.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

/**
 * Click handler that passes the click on to SimpleWebActivity.shareScreenshot.
 */
final class SimpleWebActionListener implements View.OnClickListener {
    final SimpleWebActivity simpleWebActivity;

    SimpleWebActionListener(SimpleWebActivity simpleWebActivity) {
        this.simpleWebActivity = simpleWebActivity;
    }

    @Override
    public final void onClick(View view) {
        SimpleWebActivity.shareScreenshot(simpleWebActivity);
    }
}
