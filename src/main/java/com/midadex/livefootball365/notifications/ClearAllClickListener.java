/*
 * Handles the clear-all button on the message history screen. If the activity's message list has
 * entries, it asks for confirmation in a dialog; otherwise it shows a toast saying there is no
 * data.
 */
package com.midadex.livefootball365.notifications;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.midadex.livefootball365.R;

final class ClearAllClickListener implements View.OnClickListener {
	
	final MessageHistoryActivity activity;

	ClearAllClickListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
        if(activity.messages != null && activity.messages.size() > 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.do_you_really_want_clear_all_messages))
                    .setCancelable(false);
            
            // The negative button, labelled "ok", runs ConfirmClearDialogListener, which deletes
            // every stored message. The positive button, labelled "no", runs CancelDialogListener,
            // which does nothing.
            builder.setNegativeButton( activity.getString(R.string.ok), new ConfirmClearDialogListener(activity) );
            builder.setPositiveButton( activity.getString(R.string.no), new CancelDialogListener(activity) );

            AlertDialog alert = builder.create();
            alert.show();
        }else {
            Toast.makeText(activity, activity.getString(R.string.no_data), Toast.LENGTH_LONG).show();
        }
    }
}
