/*
 * Lists entries read live from a Firebase location whose address is the intent's stream-link
 * extra. onCreate sets up a vertical RecyclerView over items through HighLightsAdapter, then
 * registers a HighLightsListener built with this activity on that location. Filling the list and
 * changing the dialog and no-data view after the first data arrives is left to that listener.
 * onDestroy removes the same listener instance so no updates reach the finished activity.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;

/**
 * Listens to the Firebase location given by the stream-link extra and lists its published
 * children through HighLightsListener.
 */
public class HighLightsActivity extends AppCompatActivity {

    ArrayList items;
    HighLightsAdapter adapter;
    RecyclerView matchList;
    TextView noDataView;
    ProgressDialog progressDialog;
    private String url = "";
    private Firebase firebase;
    /**
     * Kept so onDestroy can remove exactly the instance that was registered.
     */
    private ValueEventListener listener;
    private BannerAdManager adBanner;

    public void onClick(View view) {

        if(view.getId() == R.id.back_button){
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlights);

        Intent intent = getIntent();
        url = intent.getStringExtra(AppConstants.streamLinkKey);


        progressDialog = new ProgressDialog(this);
        // Cancelable, so the user can close it while the first read is pending.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        items = new ArrayList();
        matchList = findViewById(R.id.matchList);
        noDataView = findViewById(R.id.noData);

        progressDialog.show();

        // items was just created, so this always takes the empty branch: the no-data view shows
        // until the listener supplies data.
        if(items.size() == 0){
            matchList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else{
            matchList.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }

        adapter = new HighLightsAdapter(this,items);
        // Vertical and not reversed, so items appear top to bottom in list order.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);

        matchList.setLayoutManager(linearLayoutManager);
        matchList.setAdapter(adapter);

        firebase = new Firebase(url);
        items.clear();
        listener = new HighLightsListener(this);

        // A Firebase value listener is called once with the current data and again after every
        // change at this location.
        firebase.addValueEventListener(listener);

        LinearLayout adBannerContainer = findViewById(R.id.banner_container);
        adBanner = new BannerAdManager(this,adBannerContainer);
        adBanner.load();

        TextView titleView = findViewById(R.id.pageTittle);
        titleView.setText(intent.getStringExtra(AppConstants.menuTitleKey));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops callbacks that would otherwise keep touching this activity's views
        // after it is destroyed.
        firebase.removeEventListener(listener);

        adBanner.pause();
    }
}
