/*
 * Binds each menu entry, a HashMap keyed by AppConstants names, to a grid cell with a title, an
 * info line and a logo, and gives the cell a click listener that knows its position. It keeps the
 * caller's list object, so the owner changes the content by changing that list and notifying the
 * adapter.
 */
package com.midadex.livefootball365.channels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuGridAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference; MenuItemClickListener also reads entries from it through this field.
     */
    ArrayList items;

    public MenuGridAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // A null list shows zero cells instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_grid_item_layout, parent, false);
        return new MenuViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;

        // An absent key hides its view with GONE rather than leaving text from a recycled holder;
        // the info line below follows the same rule.
        if (((HashMap) items.get(position)).get(AppConstants.menuTitleKey) != null) {
            viewHolder.name.setText((CharSequence) ((HashMap) items.get(position)).get(AppConstants.menuTitleKey));
            viewHolder.name.setVisibility(View.VISIBLE);
        } else viewHolder.name.setVisibility(View.GONE);

        if (((HashMap) items.get(position)).get(AppConstants.eventKeyName) != null) {
            viewHolder.info.setText((CharSequence) ((HashMap) items.get(position)).get(AppConstants.eventKeyName));
            viewHolder.info.setVisibility(View.VISIBLE);
        } else viewHolder.info.setVisibility(View.GONE);

        // The logo is loaded with Glide using a cross-fade and a circular crop. A missing logo
        // falls back to about_icon, so a recycled cell does not keep an old image.
        if (((HashMap) items.get(position)).get(AppConstants.logoLinkKey) != null) {
            Glide
                    .with(context)
                    .load((String) ((HashMap) items.get(position)).get(AppConstants.logoLinkKey))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.icon);
        } else
            viewHolder.icon.setImageResource(R.drawable.about_icon);


        // A new listener is made on each bind to capture the position; the entry itself is read
        // from the list only when the cell is tapped.
        viewHolder.clickButton.setOnClickListener(new MenuItemClickListener(this, position));
    }
}
