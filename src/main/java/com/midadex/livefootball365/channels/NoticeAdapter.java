/*
 * Shows each notice entry as a single text row, taking the text from the entry HashMap's
 * menuTitleKey value. Like MenuGridAdapter, it keeps the caller's list object, so the content
 * changes when that list is changed and the adapter is notified.
 */
package com.midadex.livefootball365.channels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

public final class NoticeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList items;

    public NoticeAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_item_layout, parent, false);
        return new NoticeViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        // Rows have no click handling; a missing key passes null to setText, which leaves the row
        // empty.
        viewHolder.noticeText.setText((CharSequence) ((HashMap) items.get(position)).get(AppConstants.menuTitleKey));
    }
}
