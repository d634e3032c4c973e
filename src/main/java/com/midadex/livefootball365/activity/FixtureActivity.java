/*
 * Shows a list whose contents come from a Firebase location given as a URL in the launching
 * intent, with the page title taken from the same intent. onCreate shows a spinner, binds
 * MenuAdapter to a shared items list, attaches FixtureListener to the location and sets the title.
 * onDestroy removes that listener, and row taps go to FixtureItemClickListener.
 */
package com.midadex.livefootball365.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.menu.MenuAdapter;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;

public class FixtureActivity extends Activity {
    ArrayList items;
    ListView listView;
    TextView noDataView;
    MenuAdapter adapter;
    ProgressDialog progressDialog;
    private String url = "";
    private Firebase dataRef;
    private ValueEventListener listener;

    /**
     * Only the back button is handled, and it closes the screen; any other view id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                return;
            default:
                //nothing
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixture);

        Intent i = getIntent();
        // MenuItemClickListener puts the tapped entry's stream link under this key when it opens
        // this screen.
        this.url = i.getStringExtra(AppConstants.streamLinkKey);

        progressDialog = new ProgressDialog(FixtureActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(this.getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        this.items = new ArrayList();
        this.listView = findViewById(R.id.menuList);
        this.noDataView = findViewById(R.id.no_data);
        progressDialog.show();

        // The two arrays pair up by index: the menuTitleKey value goes to the channelName view,
        // and the eventKeyName value goes to the event view.
        adapter = new MenuAdapter(this, this.items, new String[]{AppConstants.menuTitleKey, AppConstants.eventKeyName}
                , new int[]{R.id.channelName, R.id.event});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FixtureItemClickListener(this));

        // Uses the legacy Firebase client with a full URL; the listener is kept in a field so
        // onDestroy can remove it.
        dataRef = new Firebase(this.url);
        items.clear();
        listener = new FixtureListener(this);
        dataRef.addValueEventListener(listener);

        TextView titleView = findViewById(R.id.pageTittle);
        titleView.setText(i.getStringExtra(AppConstants.menuTitleKey));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataRef.removeEventListener(listener);
    }
}
