/*
 * Grid adapter for GalleryPreview entries, stored as HashMaps with cap and thumbnailImages
 * strings. Each call inflates a new tile and shows the caption only when it is non-empty. The
 * thumbnail is loaded through Glide, with a bundled icon used when the URL is empty.
 */
package com.midadex.livefootball365.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;

import java.util.ArrayList;
import java.util.HashMap;

final class GalleryPreviewAdapter extends BaseAdapter {
    final GalleryPreview activity;
    private Context context;
    private ArrayList items;

    public GalleryPreviewAdapter(GalleryPreview galleryPreview, Context context, ArrayList arrayList) {
        this.activity = galleryPreview;
        this.context = context;
        this.items = arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        // All ids are 0, so only the position identifies an entry.
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused, so every call inflates a new tile with no
        // parent.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.gallery_preview_grid_item_layout, null);
        ImageView imageView = itemView.findViewById(R.id.match_preview);
        TextView captionView = itemView.findViewById(R.id.matchName);
        // cap and thumbnailImages must be non-null Strings on every entry, since length() is
        // called on both.
        if (((String) ((HashMap) this.items.get(position)).get("cap")).length() > 0) {
            captionView.setText((CharSequence) ((HashMap) this.items.get(position)).get("cap"));
            captionView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the caption's space, so tiles with and without captions keep the
            // same layout.
            captionView.setVisibility(View.INVISIBLE);
        }
        if (((String) ((HashMap) this.items.get(position)).get("thumbnailImages")).length() > 0) {
            // Loading is bound to the GalleryPreview activity's lifecycle through Glide.with.
            Glide.with(this.activity).load((String) ((HashMap) this.items.get(position)).get("thumbnailImages")).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.about_icon);
        }
        return itemView;
    }
}
