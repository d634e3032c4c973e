/*
 * Click handler that calls reloadPage on the SimpleWebActivity it was built with; the activity
 * does all reload work.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class SimpleWebReloadListener implements View.OnClickListener {
    final SimpleWebActivity simpleWebActivity;

    SimpleWebReloadListener(SimpleWebActivity simpleWebActivity) {
        this.simpleWebActivity = simpleWebActivity;
    }

    @Override
    public final void onClick(View view) {
        simpleWebActivity.reloadPage();
    }
}
