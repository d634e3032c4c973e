/*
 * Shows one conversation row in the message history list. It fills in the name, text, date and
 * time, an optional round contact picture, and an unread-count badge from the database. It also
 * wires the delete button and the row container to listeners that act on the row's current adapter
 * position.
 */
package com.midadex.livefootball365.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.database.DatabaseManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class MessageViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Package-visible so the adapter can pass it to its ViewBinderHelper.
	 */
	SwipeRevealLayout swipeLayout;
	private LinearLayout container;
	private TextView dateText;
	private TextView timeText;
	private TextView contentText;
	private TextView badgeText;
	private TextView contactName;
	private View deleteLayout;
	private ImageButton deleteButton;
	private ImageView contactImage;
	final MessageHistoryAdapter adapter;
	
	public MessageViewHolder(MessageHistoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
        this.swipeLayout = itemView.findViewById(R.id.swipe_layout);
        this.deleteLayout = itemView.findViewById(R.id.delete_layout);

        this.contactName = itemView.findViewById(R.id.contactName);
        this.contentText = itemView.findViewById(R.id.content);
        this.dateText = itemView.findViewById(R.id.date);
        this.timeText = itemView.findViewById(R.id.time);
        this.badgeText = itemView.findViewById(R.id.notification);
        this.deleteButton = itemView.findViewById(R.id.delete_button);
        this.contactImage = itemView.findViewById(R.id.contactImage);
        this.container = itemView.findViewById(R.id.container);
	}
	
	/**
	 * Reads every field from adapter.items at pos. The caller must make sure pos is inside the
	 * list; onBindViewHolder checks this.
	 */
	public final void bind(final int pos) {
		contactName.setText(adapter.items.get(pos).name);
        contentText.setText(adapter.items.get(pos).messageContent);
        dateText.setText(getDateDisplay(adapter.items.get(pos).date));
        timeText.setText(getTimeDisplay(adapter.items.get(pos).date));
        contactName.setText(adapter.items.get(pos).name);
        // With a non-empty contactUrl, Glide loads the picture cropped to a circle with a
        // cross-fade. A null or empty URL hides the image. Both branches set visibility because a
        // reused view keeps its previous state.
        if(adapter.items.get(pos).contactUrl != null && adapter.items.get(pos).contactUrl.length() != 0){
        	contactImage.setVisibility(View.VISIBLE);
	        Glide.with(adapter.context)
	    	.load(adapter.items.get(pos).contactUrl)
	    	.transition(DrawableTransitionOptions.withCrossFade())
	    	.apply(RequestOptions.circleCropTransform())
	    	.into(contactImage);
        }else{
        	contactImage.setVisibility(View.GONE);
        }

        // The unread count is queried by conversation name each time a row is bound.
        int count = DatabaseManager.getInstance(adapter.context).getUnreadCount(adapter.items.get(pos).name);
        if(count > 0){
        	badgeText.setVisibility(View.VISIBLE);
        	// Counts above 9 get a plus sign after the number itself, so 12 shows "12+" while 5
        	// shows "5".
        	badgeText.setText((count > 9)?count+"+":String.valueOf(count));
        }else{
        	badgeText.setVisibility(View.GONE);
        }
        // Both listeners are given pos but look up the holder's current adapter position when
        // clicked.
        deleteButton.setOnClickListener(new MessageDeleteClickListener(this, pos));
        container.setOnClickListener(new MessageDetailsClickListener(this, pos));
	}
	
	/**
	 * Compares the day, month and year of the message with today's date, both formatted in the
	 * default time zone. A message from today shows "Today"; any other day shows day/month/year
	 * with slashes.
	 */
	private String getDateDisplay(long time){
        DateFormat dateFormat = new SimpleDateFormat("dd, MMM yyyy");
        DateFormat fullDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String key = dateFormat.format(new Date(time));

        if(key.equals(dateFormat.format(new Date())))
        	return "Today";
        else
        	return fullDateFormat.format(new Date(time));
    }
	
	/**
	 * Uses a 12-hour clock with an AM/PM marker, so 14:05 formats as "02:05 PM".
	 */
	private String getTimeDisplay(long time){
        DateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
        return timeFormat.format(new Date(time));
    }
}
