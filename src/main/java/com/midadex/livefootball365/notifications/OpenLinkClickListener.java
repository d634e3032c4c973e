/*
 * Opens a row's multimedia link with an ACTION_VIEW intent. The URL is taken from the message's
 * multimediaContent at the holder's current adapter position.
 */
package com.midadex.livefootball365.notifications;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenLinkClickListener implements View.OnClickListener {
	
	final RichNotificationViewHolder holder;
	final int position;

	OpenLinkClickListener(RichNotificationViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		String url = "";
    	try{
    		// The URL is the last ';'-separated part, so "image;a;b" gives "b". A string with no
    		// ';' is used whole.
    		String[] content = holder.adapter.items.get(holder.getAdapterPosition()).multimediaContent.split(";");
    		url = content[content.length - 1];
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	holder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
