package com.midadex.livefootball365.notifications;

import android.view.View;

import com.midadex.livefootball365.database.DatabaseManager;

final class DeleteRichClickListener implements View.OnClickListener {
	
	final RichNotificationViewHolder holder;
	final int position;

	DeleteRichClickListener(RichNotificationViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// The stored row is deleted by id first. The list entry is then removed at the
		// row's current position, which shifts when rows above it are deleted.
		int current = holder.getAdapterPosition();
		DatabaseManager.getInstance(holder.adapter.context).deleteMessageById(holder.adapter.items.get(current).id);
		holder.adapter.items.remove(current);
		holder.adapter.notifyItemRemoved(current);
	}
}
