/*
 * Click handler that finishes the SimpleWebActivity it was built with, closing that web screen.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

final class SimpleWebCloseListener implements View.OnClickListener {
    final SimpleWebActivity simpleWebActivity;

    SimpleWebCloseListener(SimpleWebActivity simpleWebActivity) {
        this.simpleWebActivity = simpleWebActivity;
    }

    @Override
    public final void onClick(View view) {
        simpleWebActivity.finish();
    }
}
