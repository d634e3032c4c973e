/*
 * Opens MessageDetailsActivity for the conversation in the clicked row. It passes the row's name
 * under NotificationKeys.notificationTitleKey.
 */
package com.midadex.livefootball365.notifications;

import android.content.Intent;
import android.view.View;

import com.midadex.livefootball365.util.NotificationKeys;

final class MessageDetailsClickListener implements View.OnClickListener {
	
	final MessageViewHolder holder;
	final int position;

	MessageDetailsClickListener(MessageViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Intent detailsIntent = new Intent(holder.adapter.context, MessageDetailsActivity.class);
	    // The name is read at the holder's current adapter position, not at the stored position.
	    // After earlier rows are deleted, the stored value can point at the wrong entry.
	    detailsIntent.putExtra(NotificationKeys.notificationTitleKey, holder.adapter.items.get(holder.getAdapterPosition()).name);
	    holder.adapter.context.startActivity(detailsIntent);
	}
}
