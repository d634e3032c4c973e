package com.midadex.livefootball365.notifications;

import android.view.View;

import com.midadex.livefootball365.database.DatabaseManager;

final class MessageDeleteClickListener implements View.OnClickListener {
	
	final MessageViewHolder holder;
	final int position;

	MessageDeleteClickListener(MessageViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// Deletes every stored message with this name, then removes the row at the position
		// captured when the row was bound.
		DatabaseManager.getInstance(holder.adapter.context).deleteMessagesByName(holder.adapter.items.get(position).name);
	    holder.adapter.items.remove(position);
	    holder.adapter.notifyItemRemoved(position);
	}
}
