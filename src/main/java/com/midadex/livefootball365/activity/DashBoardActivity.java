/*
 * Builds the main screen: a navigation drawer, a two-column grid of menu entries and a vertical
 * notice list. Both lists are handed to their adapters, and listeners are attached to two Firebase
 * Realtime Database references. onCreate wires the views, shows a loading spinner, attaches both
 * listeners, saves any notification carried by the launching intent into local message history,
 * bumps a persisted launch counter, starts DashBoardTopicTask and loads a banner. onBackPressed
 * reads that counter to decide whether to show a rating prompt. onDestroy detaches both listeners
 * and closes the database manager.
 */
package com.midadex.livefootball365.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.channels.MenuGridAdapter;
import com.midadex.livefootball365.channels.NoticeAdapter;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.Message;
import com.midadex.livefootball365.notifications.MessageHistoryActivity;
import com.midadex.livefootball365.util.NotificationKeys;

import java.util.ArrayList;

public class DashBoardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    NavigationView navigationView;
    RecyclerView gridView;
    RecyclerView noticeList;
    /**
     * The same list object is passed to MenuGridAdapter, so any change to it is what the grid
     * shows once the adapter is notified; each element is read there as a HashMap keyed by
     * AppConstants names.
     */
    ArrayList gridItems;
    /**
     * The same list object is passed to NoticeAdapter and read there in the same way.
     */
    ArrayList noticeItems;
    MenuGridAdapter gridAdapter;
    NoticeAdapter noticeAdapter;
    TextView noDataView;
    /**
     * Built and shown in onCreate before any listener is attached, and the user can cancel it.
     */
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    /**
     * Launch counter loaded from preferences and incremented once per onCreate; onCreate also runs
     * when the activity is recreated, for example on rotation, which raises it too.
     */
    int openCount;
    /**
     * Each reference and its listener are kept as fields so onDestroy can remove the exact
     * listener instance that was added.
     */
    private DatabaseReference secretsRef;
    private ValueEventListener secretsListener;
    private ValueEventListener featuresListener;
    private DatabaseReference featuresRef;
    private BannerAdManager bannerHelper;

    // Asks the user to update to a newer version of the app
    void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version");
        builder.setMessage(this.getString(R.string.update_version_content))
                .setCancelable(false);

        builder.setNeutralButton(this.getString(R.string.not_now_button), new DashBoardNoOpDialogListener(this));

        // The confirming choice sits on the negative button slot; its action is in
        // DashBoardUpdateDialogListener.
        builder.setNegativeButton(this.getString(R.string.ok_button), new DashBoardUpdateDialogListener(this));

        builder.create().show();
    }

    // Called by the rate dialog's "not now" button right before the screen finishes.
    void onDialogConfirmed() {
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem navItem) {
        Intent intent;

        switch (navItem.getItemId()) {
            case R.id.nav_notifications:
                intent = new Intent(DashBoardActivity.this, MessageHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_settings:
                intent = new Intent(DashBoardActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_support:
                intent = new Intent(DashBoardActivity.this, SupportActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_about:
                intent = new Intent(DashBoardActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_more_apps:
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);
                break;
            case R.id.nav_rate:
                // The store page address is built from getPackageName, so it follows whatever
                // package id is installed.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                break;
            default:
                //Nothing
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Close navigation drawer
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (openCount == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate US!");
            // Not cancelable, so back or a tap outside won't dismiss it; the user must pick one of
            // the three buttons.
            builder.setMessage(this.getString(R.string.rate_content))
                    .setCancelable(false);

            builder.setNeutralButton(this.getString(R.string.not_now_button), new DashBoardExitDialogListener(this));

            builder.setPositiveButton(this.getString(R.string.skip_button), new DashBoardLaterDialogListener(this));

            builder.setNegativeButton(this.getString(R.string.ok_button), new DashBoardRateDialogListener(this));

            builder.create().show();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        // Private preferences file that holds the launch counter.
        prefs = this.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState runs after it is
        // added so the icon matches the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A second drawer listener gets drawer events alongside the toggle.
        drawer.addDrawerListener(new NotificationBadgeDrawerListener(this));

        //progressDialog
        progressDialog = new ProgressDialog(DashBoardActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(this.getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //Item init
        gridItems = new ArrayList();
        noticeItems = new ArrayList();
        noDataView = findViewById(R.id.no_data);
        // Shown before the adapters and listeners are set up, so it covers the wait for the first
        // data.
        progressDialog.show();

        //Grid recycler view
        gridView = findViewById(R.id.grid_view);
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        gridAdapter = new MenuGridAdapter(this, gridItems);
        gridView.setAdapter(gridAdapter);


        //Notice recycler view
        noticeList = findViewById(R.id.noticeList);
        noticeAdapter = new NoticeAdapter(this, noticeItems);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        noticeList.setLayoutManager(layoutManager);
        noticeList.setAdapter(noticeAdapter);

        //firebase init
        secretsRef = FirebaseDatabase.getInstance().getReference("MySecrets365");

        // Both lists start empty before the listener is attached, so the first callback fills them
        // from scratch.
        gridItems.clear();
        noticeItems.clear();
        secretsListener = new DashBoardFirebaseListener(this);
        // addValueEventListener fires once with the current data and again on every change, until
        // it is removed in onDestroy.
        secretsRef.addValueEventListener(secretsListener);

        //for notification
        if (savedInstanceState == null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(NotificationKeys.notificationBodyKey)) {
            // Saves the notification that opened this screen into local message history. This
            // happens only when the intent carries a notification body, and not again when the
            // screen is recreated.
            String noticeTitle = getIntent().getStringExtra(NotificationKeys.notificationTitleKey);
            String noticeBody = getIntent().getStringExtra(NotificationKeys.notificationBodyKey);
            // The link type and contact URL stay empty strings when the intent lacks those extras.
            String noticeLinkType = "";
            if (getIntent().hasExtra(NotificationKeys.multimediaContentKey)) {
                noticeLinkType = getIntent().getStringExtra(NotificationKeys.multimediaContentKey);
            }
            String contactUrl = "";
            if (getIntent().hasExtra(NotificationKeys.contactUrlKey)) {
                contactUrl = getIntent().getStringExtra(NotificationKeys.contactUrlKey);
            }

            Message item = new Message();
            item.name = noticeTitle;
            item.messageContent = noticeBody;
            item.multimediaContent = noticeLinkType;
            // The stored date is the time of saving, in milliseconds since the epoch, not the time
            // the notification was sent.
            item.date = System.currentTimeMillis();
            item.contactUrl = contactUrl;

            DatabaseManager.getInstance(
                    getBaseContext()
            ).saveMessage(item);
        }

        // The counter is read with a default of 0, incremented, and written back with apply, which
        // updates memory at once and writes to disk later. For example, a stored 1 becomes 2, so
        // the rate prompt is active for this session.
        openCount = prefs.getInt("total_open_count", 0);
        openCount++;
        prefs.edit().putInt("total_open_count", openCount).apply();

        featuresRef = FirebaseDatabase.getInstance().getReference("NewFeatures365");
        // Attached to a second reference and kept for removal, like the first one.
        featuresListener = new DashBoardConfigListener(this);
        featuresRef.addValueEventListener(featuresListener);

        DashBoardTopicTask topicTask = new DashBoardTopicTask(this);
        topicTask.execute();

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The banner is loaded into the layout's banner container.
        bannerHelper = new BannerAdManager(this, bannerContainer);
        bannerHelper.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        secretsRef.removeEventListener(secretsListener);
        featuresRef.removeEventListener(featuresListener);
        DatabaseManager.getInstance(DashBoardActivity.this).closeAll();
        bannerHelper.pause();
    }
}
