/*
 * Shows a list of live match scores fetched as JSON from one of several URLs passed in the
 * launching intent, and refreshes it on demand and on a timer. onCreate picks the URL and builds
 * the list, adapter, queue and dialog, then loadScores queues a Volley request whose listeners
 * feed parseScores and showScores. parseScores fills the matchList that the adapter also holds,
 * and showScores switches between the list and the empty label. Each resume reloads and restarts
 * the refresh timer, and each pause stops it. The share button writes a PNG of the list to the
 * cache and hands it to other apps through a FileProvider URI.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.parser.Parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class LiveMatchSummaryActivity extends AppCompatActivity {
    String logTag = "Alex" + this.getClass().getSimpleName();
    /**
     * Holds one HashMap of string fields per match and is the same list instance given to the
     * adapter, so it is only changed in place (cleared and refilled) and never replaced.
     */
    ArrayList matchList;
    SummaryAdapter adapter;
    RecyclerView recyclerView;
    CountDownTimer refreshTimer;
    /**
     * Set true in onCreate and false in onDestroy.
     */
    boolean alive = false;
    ProgressDialog progressDialog;
    ImageView progressImage;

    private BannerAdManager bannerAd;

    /**
     * Each instance's own random pick, made in onCreate.
     */
    private String scoreUrl;
    private ArrayList urlList;

    // Extracts the plain text from an HTML snippet.
    private static String stripHtml(String html) {
        // Parses the snippet as an HTML document with an empty base URI and returns its text, so
        // tags are dropped and entities decoded, e.g. "<b>A &amp; B</b>" gives "A & B".
        return Parser.parse(html, "").text();
    }

    private RequestQueue requestQueue;

    // Fills the match list from the "content" array of the response.
    static void parseScores(LiveMatchSummaryActivity activity, JSONObject response) {
        if (response == null) {
            return;
        }
        try {
            // Clearing first makes each response replace the previous rows instead of appending to
            // them; if parsing then fails partway, the matches added before the failure stay in
            // the list.
            activity.matchList.clear();
            JSONArray content = response.getJSONArray("content");
            for (int i = 0; i < content.length(); i++) {
                JSONObject match = content.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                // A key missing from a match is stored as an empty string, so every map carries
                // all thirteen keys and readers never get null for them.
                map.put("leagueName", match.has("leagueName") ? stripHtml(match.getString("leagueName")) : "");
                map.put("statusTextOne", match.has("statusTextOne") ? stripHtml(match.getString("statusTextOne")) : "");
                map.put("statusTextZero", match.has("statusTextZero") ? stripHtml(match.getString("statusTextZero")) : "");
                map.put("teamOneLogoURL", match.has("teamOneLogoURL") ? stripHtml(match.getString("teamOneLogoURL")) : "");
                map.put("teamTwoLogoURL", match.has("teamTwoLogoURL") ? stripHtml(match.getString("teamTwoLogoURL")) : "");
                map.put("teamOneAbbreviation", match.has("teamOneAbbreviation") ? stripHtml(match.getString("teamOneAbbreviation")) : "");
                map.put("teamTwoAbbreviation", match.has("teamTwoAbbreviation") ? stripHtml(match.getString("teamTwoAbbreviation")) : "");
                map.put("teamOneScoreOneValue", match.has("teamOneScoreOneValue") ? stripHtml(match.getString("teamOneScoreOneValue")) : "");
                map.put("teamTwoScoreOneValue", match.has("teamTwoScoreOneValue") ? stripHtml(match.getString("teamTwoScoreOneValue")) : "");
                map.put("teamOneScoreTwoValue", match.has("teamOneScoreTwoValue") ? stripHtml(match.getString("teamOneScoreTwoValue")) : "");
                map.put("teamTwoScoreTwoValue", match.has("teamTwoScoreTwoValue") ? stripHtml(match.getString("teamTwoScoreTwoValue")) : "");
                map.put("note", match.has("note") ? stripHtml(match.getString("note")) : "");
                map.put("gameId", match.has("gameId") ? stripHtml(match.getString("gameId")) : "");
                activity.matchList.add(map);
            }
        } catch (Exception e) {
            Log.v(activity.logTag, "Data Parsing Error: " + e.getMessage());
        }
    }

    final void loadScores() {
        // Dropping any request still in flight under the same tag keeps at most one of these
        // requests pending, so an older response cannot overwrite a newer one.
        requestQueue.cancelAll("GET_SCORES");

        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(scoreUrl,
                new SummaryResponseListener(this),
                new SummaryErrorListener(this));

        // The small progress image is only shown when the blocking dialog is not already on
        // screen, so the two indicators never show together.
        if (!progressDialog.isShowing()) progressImage.setVisibility(View.VISIBLE);
        // Caching is turned off so every refresh goes to the network instead of returning a stored
        // copy of the scores.
        request.setShouldCache(false);
        request.setTag("GET_SCORES");
        requestQueue.add(request);
    }

    // Shows either the match list or the "no data" label.
    static void showScores(LiveMatchSummaryActivity activity) {
        TextView noData = activity.findViewById(R.id.noData);
        // An empty list, whether from no matches or from a response that failed to parse before
        // the first match, hides the RecyclerView and shows the no-data label instead.
        if (activity.matchList.size() == 0) {
            activity.recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            activity.recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        // The adapter reads the shared matchList, so this notification is what makes the refilled
        // contents appear.
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cricket_match_summary);
        final Intent intent = getIntent();
        final String scores = intent.getStringExtra(AppConstants.streamLinkKey);
        urlList = new ArrayList();
        // The extra holds URLs separated by semicolons, e.g. "a;b;c" gives three entries and
        // nextInt(3) picks index 0, 1 or 2, so the scores source is spread over the listed URLs.
        for (String url : scores.split(";")) urlList.add(url);
        scoreUrl = (String) urlList.get(new Random().nextInt(urlList.size()));
        recyclerView = findViewById(R.id.matchList);
        progressImage = findViewById(R.id.progress);
        // The list, queue and dialog are created before loadScores runs, because it uses all
        // three.
        matchList = new ArrayList();
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        alive = true;
        adapter = new SummaryAdapter(this, matchList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The timer is only built here; onResume starts it, and onPause cancels it.
        refreshTimer = new SummaryRefreshTimer(this);

        Glide.with(this).load(R.drawable.progress).into(progressImage);
        // onResume runs right after onCreate and calls loadScores again, so this first request is
        // usually cancelled by the cancelAll in that second call.
        loadScores();
        LinearLayout layout = this.findViewById(R.id.banner_container);
        this.bannerAd = new BannerAdManager(this, layout);
        this.bannerAd.load();
        TextView pageTitle = this.findViewById(R.id.pageTittle);
        pageTitle.setText(intent.getStringExtra(AppConstants.menuTitleKey));
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                loadScores();
                // Restarting the timer after a manual refresh makes the next automatic refresh
                // count from now.
                refreshTimer.cancel();
                refreshTimer.start();
                break;
            case R.id.share:
                // A new ARGB_8888 bitmap starts transparent, so the background drawable, or plain
                // white when there is none, is painted first and the list is drawn on top.
                Bitmap bitmap = Bitmap.createBitmap(recyclerView.getWidth(), recyclerView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable backgroundDrawable = recyclerView.getBackground();
                if (backgroundDrawable != null) {
                    backgroundDrawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                recyclerView.draw(canvas);
                if (bitmap != null) {
                    try {
                        File file = new File(getCacheDir(), "images");
                        file.mkdirs();
                        // The file name is fixed, so each share overwrites the previous image in
                        // cache/images.
                        FileOutputStream stream = new FileOutputStream(file + "/image.png");
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                        // On a write failure the toast is shown and the break leaves the switch
                        // without trying to share.
                        break;
                    }
                    File file = new File(getCacheDir(), "images");
                    File newFile = new File(file, "image.png");
                    // The authority is the package name plus ".fileprovider", which must match a
                    // FileProvider declared with that authority covering the cache images folder,
                    // or this call throws.
                    Uri uri = FileProvider.getUriForFile(this, (this.getPackageName() + ".fileprovider"), newFile);
                    if (uri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The read grant lets the app chosen in the chooser open the content URI
                        // without file permissions of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Watching @ " + this.getString(R.string.app_name) + " App."
                                + " Download @ https://play.google.com/store/apps/details?id=" + this.getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                    }
                } else {
                    Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        alive = false;
        // The timer is cancelled, then onFinish is called directly, and queued requests are
        // cancelled before the queue is stopped.
        refreshTimer.cancel();
        refreshTimer.onFinish();
        requestQueue.cancelAll("GET_SCORES");
        requestQueue.stop();
        // Dismissing here keeps the dialog from outliving the activity window.
        progressDialog.dismiss();
        this.bannerAd.pause();
    }

    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first
        // Only the timer is stopped on pause; a request already queued can still complete.
        refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground fetches fresh scores at once and starts the timer from
        // zero.
        loadScores();
        refreshTimer.cancel();
        refreshTimer.start();
    }


}
