/*
 * Refreshes the notification badge in the navigation drawer each time the drawer opens, using the
 * total unread count read from the database. The other drawer callbacks do nothing.
 */
package com.midadex.livefootball365.activity;

import android.graphics.Typeface;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.database.DatabaseManager;

final class NotificationBadgeDrawerListener implements DrawerLayout.DrawerListener {

    final DashBoardActivity activity;

    NotificationBadgeDrawerListener(DashBoardActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
    }

    @Override
    public final void onDrawerOpened(View view) {
        // The badge is the action view of the notifications menu item, cast to TextView; its
        // styling is reapplied on every open.
        TextView notificationBadge = (TextView) MenuItemCompat.getActionView(activity.navigationView.getMenu().findItem(R.id.nav_notifications));
        notificationBadge.setGravity(Gravity.CENTER_VERTICAL);
        notificationBadge.setTypeface(null, Typeface.BOLD);
        notificationBadge.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        int totalCount=DatabaseManager.getInstance(activity).getTotalUnreadCount();

        // Counts above 99 are capped: 7 shows "7", 150 shows "99+", and 0 or less hides the badge.
        if(totalCount>0) {
            notificationBadge.setVisibility(View.VISIBLE);
            if(totalCount>99) notificationBadge.setText("99+");
            else notificationBadge.setText(String.valueOf(totalCount));

        }
        else{

            notificationBadge.setVisibility(View.GONE);

        }
    }

    @Override
    public final void onDrawerClosed(View view) {

    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

}
