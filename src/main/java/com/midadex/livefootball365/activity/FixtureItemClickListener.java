package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

/**
 * Opens series details for the tapped fixture.
 */
final class FixtureItemClickListener implements AdapterView.OnItemClickListener {
    final FixtureActivity activity;

    FixtureItemClickListener(FixtureActivity fixtureActivity) {
        this.activity = fixtureActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SeriesDetailsActivity.class);
        // The position indexes activity.items directly, so the adapter must show that same list in
        // the same order. Only the stream link and title are passed on.
        intent.putExtra(AppConstants.streamLinkKey, (String) ((HashMap) this.activity.items.get(position)).get(AppConstants.streamLinkKey));
        intent.putExtra(AppConstants.menuTitleKey, (String) ((HashMap) this.activity.items.get(position)).get(AppConstants.menuTitleKey));
        this.activity.startActivity(intent);
    }
}
