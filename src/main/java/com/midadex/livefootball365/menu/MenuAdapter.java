/*
 * Menu adapter that lets SimpleAdapter inflate each menu_list_items row and bind the from/to
 * mapping, then sets the title and event text again from the same HashMap rows. getView looks up
 * the two TextViews on every call through a fresh MenuViewHolder. It hides the event line when the
 * row has no event value.
 */
package com.midadex.livefootball365.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuAdapter extends SimpleAdapter {
    Context context;


    /**
     * The same list passed to SimpleAdapter, so a position points to the same row in both.
     */
    ArrayList items;
    public MenuAdapter(Context context,
                       ArrayList data,
                       String[] from, int[] to) {
        super(context, data, R.layout.menu_list_items, from, to);

        this.context = context;
        this.items = data;
        LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        convertView = super.getView(position, convertView, parent);
        final MenuViewHolder holder;

        holder = new MenuViewHolder();

        holder.channelName = convertView.findViewById(R.id.channelName);
        holder.eventText = convertView.findViewById(R.id.event);

        // A missing event key or a null value hides the event view. An empty string still shows
        // it, as a blank line.
        if(((HashMap)items.get(position)).get(AppConstants.eventKeyName) == null) {
            holder.eventText.setVisibility(View.GONE);
        } else {
            holder.eventText.setVisibility(View.VISIBLE);
            holder.eventText.setText((CharSequence) ((HashMap)items.get(position)).get(AppConstants.eventKeyName));
        }

        // The title is set after SimpleAdapter's binding, so this value is the one shown.
        holder.channelName.setText((CharSequence) ((HashMap)items.get(position)).get(AppConstants.menuTitleKey));

        return convertView;
    }
}
