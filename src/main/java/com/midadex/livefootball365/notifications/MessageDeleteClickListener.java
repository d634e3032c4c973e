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
		// Deletes every stored message with this name, then removes the row at its current
		// position, which shifts when rows above it are deleted.
		int current = holder.getAdapterPosition();
		DatabaseManager.getInstance(holder.adapter.context).deleteMessagesByName(holder.adapter.items.get(current).name);
	    holder.adapter.items.remove(current);
	    holder.adapter.notifyItemRemoved(current);
	}
}
