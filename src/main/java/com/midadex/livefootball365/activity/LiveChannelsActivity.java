/*
 * Shows a two-column grid of channels and a notice list for the Firebase Realtime Database path
 * named by the intent's stream-link extra. A ChannelsValueListener is attached to that path in
 * onCreate and removed in onDestroy. Play requests come in through onPlayRequest, which picks a
 * player fragment by link type and adds it to a frame container shown over the page. When the
 * request is marked to open as a link, it only closes a visible player. The back key closes an
 * open player before it leaves the page. onRefresh raises a flag so that an interstitial ad loads
 * when the player is next closed or the page resumes.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.ads.InterstitialAdManager;
import com.midadex.livefootball365.callbacks.ActionCallback;
import com.midadex.livefootball365.callbacks.PlayerCallback;
import com.midadex.livefootball365.channels.ChannelAdapter;
import com.midadex.livefootball365.channels.NoticeAdapter;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.videoplayer.AdvVideoPlayerFragment;
import com.midadex.livefootball365.videoplayer.AdvWebVideoPlayerFragment;
import com.midadex.livefootball365.videoplayer.LLFriendVideoFragment;
import com.midadex.livefootball365.videoplayer.AdvWcastVideoFragment;
import com.midadex.livefootball365.videoplayer.BdixVideoFragment;
import com.midadex.livefootball365.videoplayer.IptvVideoFragment;
import com.midadex.livefootball365.videoplayer.OFriendVideoFragment;
import com.midadex.livefootball365.videoplayer.WebTvVideoFragment;
import com.midadex.livefootball365.videoplayer.AdvP3GVideoFragment;
import com.midadex.livefootball365.videoplayer.YouTubeFragment;

import java.util.ArrayList;

public class LiveChannelsActivity extends FragmentActivity implements ActionCallback, PlayerCallback {
    /**
     * Raw list passed to ChannelAdapter in onCreate; onCreate creates it empty.
     */
    ArrayList channels;
    ArrayList notices;
    ProgressDialog progressDialog;
    RecyclerView gridView;
    RecyclerView noticeListView;
    ChannelAdapter channelAdapter;
    NoticeAdapter noticeAdapter;
    TextView noDataView;
    private TextView pageTitle;
    private FrameLayout playerContainer;
    private Fragment currentFragment;
    private BannerAdManager bannerHelper;
    private InterstitialAdManager interstitialHelper;
    private FragmentTransaction fragmentTransaction;
    private DatabaseReference databaseRef;
    /**
     * Database path read from the intent in onCreate and used as the reference that the listener
     * watches.
     */
    private String channelKey = "";
    private ValueEventListener valueListener;
    /**
     * Set by onRefresh and cleared by whichever of onBackPressed or onResume loads the
     * interstitial first, so each refresh causes at most one load.
     */
    private boolean interstitialPending = false;

    @Override
    public final void onPlayRequest(String streamUrl, String linkType, String httpHeader, String playerType, boolean openLink, String menuTitle) {
        // An open-link request never creates a fragment; it only removes a player that is showing
        // and hides the container.
        if (openLink) {
            if (currentFragment != null && playerContainer.getVisibility() == View.VISIBLE) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(currentFragment).commit();
                currentFragment = null;
                playerContainer.setVisibility(View.GONE);
            }
        } else {
            // A visible container means a player is already there, so it is removed before the new
            // one is added; the container then holds one player fragment at a time. This branch
            // relies on currentFragment being set whenever the container is visible.
            if (playerContainer.getVisibility() == View.VISIBLE) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(currentFragment).commit();
                currentFragment = null;
            } else {
                playerContainer.setVisibility(View.VISIBLE);
            }
            Bundle b = new Bundle();
            b.putString(AppConstants.streamLinkKey, streamUrl);
            b.putString(AppConstants.menuTitleKey, menuTitle);
            // Maps the link type string to an internal code from 0 to 6 that the next switch uses;
            // a string not listed leaves -1. For example, "linkTypebDix" gives 3 and so a
            // BdixVideoFragment.
            int type = -1;
            switch (linkType) {
                case "youtube":
                    type = 1;
                    break;
                case "linkTypeWevTV":
                    type = 6;
                    break;
                case "linkTypeAdvWcast":
                    type = 5;
                    break;
                case "linkTypeAdvP3G":
                    type = 4;
                    break;
                case "linkTypebDix":
                    type = 3;
                    break;
                case "advWeb":
                    type = 2;
                    break;
                case "iptv":
                    type = 0;
                    break;
            }
            switch (type) {
                case 0:
                    currentFragment = new IptvVideoFragment();
                    break;
                case 1:
                    currentFragment = new YouTubeFragment();
                    break;
                case 2:
                    // Codes 2 to 6 also pass the HTTP header to the fragment; iptv and youtube get
                    // only the stream link and the title.
                    b.putString(AppConstants.httpHeaderKey, httpHeader);
                    // The comparison ignores case, so "LL", "Yes" or "OTHER" also match. A null or
                    // any other player type falls through to AdvWebVideoPlayerFragment; for
                    // example "advWeb" with "ll" gives an LLFriendVideoFragment.
                    if (playerType != null && playerType.equalsIgnoreCase("ll")) {
                        currentFragment = new LLFriendVideoFragment();
                    } else if (playerType != null && playerType.equalsIgnoreCase("yes")) {
                        currentFragment = new AdvVideoPlayerFragment();
                    } else if (playerType != null && playerType.equalsIgnoreCase("other")) {
                        currentFragment = new OFriendVideoFragment();
                    } else {
                        currentFragment = new AdvWebVideoPlayerFragment();
                    }
                    break;
                case 3:
                    b.putString(AppConstants.httpHeaderKey, httpHeader);
                    currentFragment = new BdixVideoFragment();
                    break;
                case 4:
                    b.putString(AppConstants.httpHeaderKey, httpHeader);
                    currentFragment = new AdvP3GVideoFragment();
                    break;
                case 5:
                    b.putString(AppConstants.httpHeaderKey, httpHeader);
                    currentFragment = new AdvWcastVideoFragment();
                    break;
                case 6:
                    b.putString(AppConstants.httpHeaderKey, httpHeader);
                    currentFragment = new WebTvVideoFragment();
                    break;
            }

            // Arguments are attached before the commit, so the fragment has the stream link and
            // the menu title when it is created.
            currentFragment.setArguments(b);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(playerContainer.getId(), currentFragment);
            // The player is not on the fragment back stack, so the back key does not pop it;
            // onBackPressed removes it by hand.
            fragmentTransaction.disallowAddToBackStack();
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onRefresh() {
        // Only records the request; the interstitial is loaded later in onBackPressed or onResume.
        interstitialPending = true;
    }

    @Override
    public void onBackPressed() {
        // With a player showing, the first back press only closes it and the page stays; the next
        // press reaches the default handling and leaves.
        if (currentFragment != null && playerContainer.getVisibility() == View.VISIBLE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(currentFragment).commit();
            currentFragment = null;
            playerContainer.setVisibility(View.GONE);
            if (interstitialPending) {
                interstitialHelper.load();
                interstitialPending = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        // Only the back_button id is handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channels);

        Intent intent = getIntent();
        // This extra becomes the database path, so it must be present before the reference is
        // built further down.
        channelKey = intent.getStringExtra(AppConstants.streamLinkKey);

        progressDialog = new ProgressDialog(this);
        // Unlike the cricket screen, this dialog can be cancelled by the user.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        channels = new ArrayList();
        notices = new ArrayList<>();

        noDataView = findViewById(R.id.no_data);
        pageTitle = findViewById(R.id.pageTittle);

        playerContainer = findViewById(R.id.player_fragment);

        pageTitle.setText(intent.getStringExtra(AppConstants.menuTitleKey));

        progressDialog.show();

        gridView = findViewById(R.id.grid_view);
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        // The activity is given to the adapter in three arguments, as context and as the two
        // callback interfaces it implements.
        channelAdapter = new ChannelAdapter(this, channels, this, this);

        gridView.setAdapter(channelAdapter);

        noticeListView = findViewById(R.id.noticeList);
        noticeAdapter = new NoticeAdapter(this, notices);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        noticeListView.setLayoutManager(llm);
        noticeListView.setAdapter(noticeAdapter);

        // setNestedScrollingEnabled is called only on API 21 and above; both lists have nested
        // scrolling turned off.
        if (Build.VERSION.SDK_INT >= 21) {
            gridView.setNestedScrollingEnabled(false);
            noticeListView.setNestedScrollingEnabled(false);
        }

        databaseRef = FirebaseDatabase.getInstance().getReference(channelKey);

        channels.clear();

        // The listener is kept in a field so that onDestroy can detach the same instance from
        // databaseRef.
        valueListener = new ChannelsValueListener(this);
        databaseRef.addValueEventListener(valueListener);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        bannerHelper = new BannerAdManager(this, adContainer);
        bannerHelper.load();
        // The interstitial is only created here; it is loaded only on the paths that check
        // interstitialPending.
        interstitialHelper = new InterstitialAdManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops database updates from arriving after the activity is
        // destroyed.
        databaseRef.removeEventListener(valueListener);
        bannerHelper.pause();
        // show() is called on the interstitial while the activity is being destroyed.
        interstitialHelper.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page after a refresh request loads the interstitial once and clears the
        // flag.
        if (interstitialPending) {
            interstitialHelper.load();
            interstitialPending = false;
        }
    }
}
