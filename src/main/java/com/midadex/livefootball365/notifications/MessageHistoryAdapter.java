/*
 * Feeds the message history RecyclerView. Each row is a MessageViewHolder built from
 * message_list_items. The items list and context are package-visible because holders and their
 * click listeners read and change them directly, for example removing an entry on delete. A
 * ViewBinderHelper keeps track of each row's swipe state.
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

public final class MessageHistoryAdapter extends RecyclerView.Adapter {
	
	Context context;
    private LayoutInflater inflater;	
    List<Message> items = new ArrayList<Message>();
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    /**
     * The given list replaces the default empty ArrayList, so items may be null if the caller
     * passes null.
     */
    public MessageHistoryAdapter(Context context, List<Message> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    
    @Override
    public final int getItemCount() {
    	// A null list counts as zero rows.
    	if(items == null)
    		return 0;
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View view = inflater.inflate(R.layout.message_list_items, parent, false);
        return new MessageViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	MessageViewHolder mHolder = (MessageViewHolder) holder;
        // Positions outside the list are skipped, leaving the recycled view as it was.
        if(items == null || position < 0 || position >= items.size())
            return;

        // The swipe layout is keyed by its position string, so a row at position 3 uses key "3".
        // This lets the helper restore whether that row's swipe is open or closed when the view is
        // reused.
        viewBinderHelper.bind(mHolder.swipeLayout, String.valueOf(position));
        mHolder.bind(position);
    }
}
