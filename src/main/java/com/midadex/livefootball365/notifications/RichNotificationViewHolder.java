/*
 * Shows one message inside a conversation's details list. It fills in the content, a date label
 * and an optional round contact picture. Multimedia content is shown either as a Picasso-loaded
 * image or as a RichLinkView preview. The delete button and the image are wired to listeners that
 * look up the row's current adapter position. Items and context come from the
 * MessageDetailsAdapter passed in.
 */
package com.midadex.livefootball365.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.squareup.picasso.Picasso;
import com.midadex.livefootball365.R;

import io.github.ponnamkarthik.richlinkpreview.RichLinkView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class RichNotificationViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Package-visible so the owning adapter can bind swipe state to it.
	 */
	SwipeRevealLayout swipeLayout;
	private View deleteLayout;
	private TextView contentText;
	private TextView dateText;
	private ImageButton deleteButton;
	private ImageView contactImage;
	private ImageView multimediaView;
	private RichLinkView richLinkView;
	final MessageDetailsAdapter adapter;
	
	public RichNotificationViewHolder(MessageDetailsAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
        this.swipeLayout = itemView.findViewById(R.id.swipe_layout);
        this.deleteLayout = itemView.findViewById(R.id.delete_layout);

        this.contentText = itemView.findViewById(R.id.content);
        this.dateText = itemView.findViewById(R.id.date);
        this.deleteButton = itemView.findViewById(R.id.delete_button);
        this.contactImage = itemView.findViewById(R.id.contactImage);
        this.multimediaView = itemView.findViewById(R.id.multimediaView);
        this.richLinkView = itemView.findViewById(R.id.richLinkView);
	}
	
	public final void bind(final int pos) {
        contentText.setText(adapter.items.get(pos).messageContent);
        dateText.setText(getCommentDateDisplay(adapter.items.get(pos).date));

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
        
        // Null or empty multimedia content takes the last branch, which hides both the image and
        // the preview.
        if(adapter.items.get(pos).multimediaContent != null && adapter.items.get(pos).multimediaContent.length() != 0){
			String type = "";
			String url = "";
        	try{
        		// Multimedia content is stored as "type;...;url"
        		String[] content = adapter.items.get(pos).multimediaContent.split(";");
        		// The first part is the type and the last part is the URL. "image;caption;u" gives
        		// type "image" and url "u". A value with no ';', such as "u", makes both type and
        		// url equal "u", so it is shown as a link preview.
        		type = content[0];
        		url = content[content.length - 1];
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        	// Only a type of "image", in any letter case, shows the picture. Every other type
        	// shows the link preview instead. Each branch sets both views' visibility because
        	// holders are reused.
        	if(type != null && type.length() > 0 && type.equalsIgnoreCase("image")){
        		multimediaView.setVisibility(View.VISIBLE);
        		richLinkView.setVisibility(View.GONE);
        		// Picasso loads the parsed URL into multimediaView.
        		Picasso.with(adapter.context).load(url).into(multimediaView);
        	}else{
        		richLinkView.setVisibility(View.VISIBLE);
        		multimediaView.setVisibility(View.GONE);
        		
        		// The preview gets the parsed url, the last ';' part.
        		richLinkView.setLink(url, new RichLinkCallback(this));
        	}
        }else{
        	multimediaView.setVisibility(View.GONE);
        	richLinkView.setVisibility(View.GONE);
        }

        deleteButton.setOnClickListener(new DeleteRichClickListener(this, pos));
        // The open-link listener sits on multimediaView, which is visible only for image rows.
        // Preview rows rely on the RichLinkView itself.
        multimediaView.setOnClickListener(new OpenLinkClickListener(this, pos));
	}
	
	/**
	 * A message from today shows "Today " followed by the 12-hour time, such as "Today 02:05 PM".
	 * Any other day shows the full date and time with slashes and an AM/PM marker. The day test
	 * compares formatted day, month and year strings in the default time zone.
	 */
	private String getCommentDateDisplay(long time){
        DateFormat dateFormat = new SimpleDateFormat("dd, MMM yyyy");
        DateFormat fullFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        DateFormat timeFormat = new SimpleDateFormat("hh:mm aa");

        String key = dateFormat.format(new Date(time));
        
        if(!key.equals(dateFormat.format(new Date())))
        	return fullFormat.format(new Date(time));
        else
        	return "Today "+timeFormat.format(new Date(time));
    }
}
