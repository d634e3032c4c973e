/*
 * Holds the views of one grid row, looked up once by id when the row is inflated, so binding never
 * searches the view tree again. The row has an icon, name and info text, plus three tap areas that
 * the adapter gives separate listeners. It also keeps a reference to the adapter.
 */
package com.midadex.livefootball365.channels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;

final public class ChannelViewHolder extends RecyclerView.ViewHolder {
	final ChannelAdapter adapter;
	ImageView icon;
	TextView info;
	TextView name;
	RelativeLayout fullPlay;
	RelativeLayout itemClick;
	RelativeLayout quickPlay;

	public ChannelViewHolder(ChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		icon = view.findViewById(R.id.item_icon);
		name = view.findViewById(R.id.itemName);
		info = view.findViewById(R.id.item_info);
		itemClick = view.findViewById(R.id.itemClick);
		quickPlay = view.findViewById(R.id.quickPlay);
		fullPlay = view.findViewById(R.id.fullPlay);
	}
}
