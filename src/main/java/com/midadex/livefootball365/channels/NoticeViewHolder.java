/*
 * Holds one notice row's text view, found once when the row is created, so NoticeAdapter's bind
 * step only sets its text.
 */
package com.midadex.livefootball365.channels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.R;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    final NoticeAdapter adapter;
    TextView noticeText;

    public NoticeViewHolder(NoticeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.noticeText = itemView.findViewById(R.id.noticeView);
    }
}
