/*
 * Adapter that shows a list of Message items in swipe-reveal rows, delegating each row's content
 * to RichNotificationViewHolder.
 */
package com.midadex.livefootball365.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.database.Message;

import java.util.ArrayList;
import java.util.List;

public final class MessageDetailsAdapter extends RecyclerView.Adapter {

    Context context;
    private final ViewBinderHelper swipeHelper = new ViewBinderHelper();
    private LayoutInflater inflater;

    /**
     * The initial list is replaced by the constructor's argument, which is kept by reference, not
     * copied.
     */
    List<Message> items = new ArrayList<Message>();

    public MessageDetailsAdapter(Context context, List list) {
        items = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        //Make view
        View v = inflater.inflate(R.layout.message_details_items, parent, false);
        //Pass view to holder
        return new RichNotificationViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RichNotificationViewHolder vh = (RichNotificationViewHolder) holder;
        // Out-of-range positions or a null list bind nothing, leaving the recycled row as it was.
        if ((items == null) || (position < 0) || position >= items.size()) {
            return;
        }

        // The position string is the key ViewBinderHelper uses to remember each row's open or
        // closed state across recycling.
        swipeHelper.bind(vh.swipeLayout, String.valueOf(position));
        vh.bind(position);
    }

}
