/*
 * Opens GalleryPreview for a tapped gallery tile, passing that entry's url value under
 * streamLinkKey. The position indexes activity.items directly, so the grid must show that same
 * list in the same order.
 */
package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryActivityCB activity;

    GalleryItemClickListener(GalleryActivityCB galleryActivityCB) {
        this.activity = galleryActivityCB;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.startActivity(new Intent(this.activity, GalleryPreview.class).putExtra(AppConstants.streamLinkKey, (String) ((HashMap) this.activity.items.get(position)).get("url")));
    }
}
