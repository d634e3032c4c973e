/*
 * Grid adapter that draws gallery entries stored as HashMaps with name, date and thumbnailImages
 * string values. Each tile is inflated fresh. Text views with an empty string are hidden but keep
 * their space. The thumbnail is loaded through Glide, or a bundled icon is used when no URL is
 * given.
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

final class GalleryAdapter extends BaseAdapter {
    final GalleryActivityCB activity;
    private Context context;
    private ArrayList items;

    public GalleryAdapter(GalleryActivityCB galleryActivityCB, Context context, ArrayList arrayList) {
        this.activity = galleryActivityCB;
        this.context = context;
        this.items = arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Every id is 0, so ids cannot tell entries apart; the click listener works from the position
     * instead.
     */
    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so every call inflates a new tile. Inflating with
        // a null parent means the root's XML layout params are not applied.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.gallery_grid_item_layout, null);
        ImageView imageView = itemView.findViewById(R.id.match_preview);
        TextView nameView = itemView.findViewById(R.id.matchName);
        TextView dateView = itemView.findViewById(R.id.date);
        // Every entry needs all three keys set to non-null Strings, because length() is called on
        // each one. An empty string is what hides a field.
        if (((String) ((HashMap) this.items.get(position)).get("name")).length() > 0) {
            nameView.setText((CharSequence) ((HashMap) this.items.get(position)).get("name"));
            nameView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tile's layout the same whether or not a name is
            // present.
            nameView.setVisibility(View.INVISIBLE);
        }
        if (((String) ((HashMap) this.items.get(position)).get("date")).length() > 0) {
            dateView.setText((CharSequence) ((HashMap) this.items.get(position)).get("date"));
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.INVISIBLE);
        }
        if (((String) ((HashMap) this.items.get(position)).get("thumbnailImages")).length() > 0) {
            // Glide is bound to the activity, so the image request follows the activity's
            // lifecycle.
            Glide.with(this.activity).load((String) ((HashMap) this.items.get(position)).get("thumbnailImages")).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.about_icon);
        }
        return itemView;
    }
}
