/*
 * Holds the views of one grid cell: its icon, name, info line and tap button. They are looked up
 * once in the constructor, so MenuGridAdapter's bind step only sets their content.
 */
package com.midadex.livefootball365.channels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    final MenuGridAdapter adapter;
    ImageView icon;
    TextView name;
    TextView info;
    ImageButton clickButton;

    public MenuViewHolder(MenuGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = itemView.findViewById(R.id.item_icon);
        this.name = itemView.findViewById(R.id.itemName);
        this.info = itemView.findViewById(R.id.item_info);
        // This button, not the whole cell, is what gets the MenuItemClickListener.
        this.clickButton = itemView.findViewById(R.id.itemClick);
    }
}
