/*
 * Shows a list of cricket matches loaded as JSON from the URL in the intent's stream-link extra,
 * with the screen title from the menu-title extra. A CricketMatchLoadTask is started in onCreate,
 * on every onResume and by the refresh button, and a CricketRefreshTimer is cancelled on pause and
 * destroy and restarted on resume. The static helpers take the activity as a parameter: fetchUrl
 * downloads the text, parseMatches turns its "matches" object into one map of plain-text fields
 * per match in the shared list, and showMatches switches between the list and a no-data view. The
 * share button draws the list into a PNG in the cache and offers it through FileProvider with a
 * chooser.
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

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LiveCricketMatchActivity extends AppCompatActivity {
    /**
     * Static, so it holds the URL from the most recently created instance.
     */
    static String matchesUrl;
    ArrayList matches;
    ProgressDialog progressDialog;
    RecyclerView matchList;
    CricketMatchesAdapter matchAdapter;
    CountDownTimer refreshTimer;
    private BannerAdManager bannerHelper;
    /**
     * Log tag built from the runtime class name, used by parseMatches when it logs errors.
     */
    String logTag = "AppLog" + getClass().getSimpleName();
    /**
     * True from onCreate until onDestroy.
     */
    boolean alive = false;
    ImageView progressImage;

    /**
     * Reads line by line and puts '\n' after each line, so the result always ends with a newline:
     * "a\r\nb" becomes "a\nb\n". A read error is printed and the text read so far is returned. The
     * stream is closed in every case.
     */
    private static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Makes a plain GET with caching off. Any exception, whether a bad URL, a network failure or
     * an HTTP error status, is logged and turns into null, which parseMatches treats as "no new
     * data".
     */
    public static String fetchUrl(String sourceUrl) {
        try {
            URL url = new URL(sourceUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            return readStream(
                    new BufferedInputStream(connection.getInputStream()));
        } catch (Exception e) {
            Log.e("AppLog", "Exception: " + e.getMessage());
            return null;
        }
    }

    static void parseMatches(LiveCricketMatchActivity activity, String response) {
        // A null response leaves the current list untouched, so the previous matches stay on
        // screen.
        if (response != null) {
            try {
                // The list is cleared before parsing, so a failure halfway through leaves only the
                // matches read before it.
                activity.matches.clear();
                JSONObject matchesJson = new JSONObject(response).getJSONObject("matches");
                JsonFactory factory = new JsonFactory();
                // Jackson re-reads the serialized object only to walk its field names; each name
                // is then looked up again in the org.json object.
                Iterator keys = new ObjectMapper(factory).readTree(matchesJson.toString()).fields();
                while (keys.hasNext()) {
                    JSONObject match = matchesJson.getJSONObject((String) ((Map.Entry) keys.next()).getKey());
                    HashMap map = new HashMap<>();
                    // The six team fields are required: a missing one makes getString throw, and
                    // the catch below ends the whole loop, not just this match.
                    map.put("team1_name", stripHtml(match.getString("team1_name")));
                    map.put("team1_abbrev", stripHtml(match.getString("team1_abbrev")));
                    map.put("team2_name", stripHtml(match.getString("team2_name")));
                    map.put("team2_abbrev", stripHtml(match.getString("team2_abbrev")));
                    map.put("team1_score", stripHtml(match.getString("team1_score")));
                    map.put("team2_score", stripHtml(match.getString("team2_score")));
                    if (match.has("match_clock")) {
                        map.put("match_clock", stripHtml(match.getString("match_clock")));
                    }
                    if (match.has("live_state")) {
                        map.put("live_state", stripHtml(match.getString("live_state")));
                    }
                    if (match.has("start_time")) {
                        map.put("start_time", stripHtml(match.getString("start_time")));
                    }
                    if (match.has("result")) {
                        map.put("result", stripHtml(match.getString("result")));
                    }
                    if (match.has("url")) {
                        // the match id is the digits of the last url segment
                        String matchUrl = stripHtml(match.getString("url"));
                        // For example, ".../live/12345.html" gives the segment "/12345.html" and
                        // then "12345". A URL with no "/" makes substring(-1) throw, which ends
                        // parsing through the catch below.
                        map.put("match_id", matchUrl.substring(matchUrl.lastIndexOf("/")).replaceAll("\\D", ""));
                    }
                    activity.matches.add(map);
                }
            } catch (Exception e) {
                Log.v(activity.logTag, "Data Loading Error: " + e.getMessage());
            }
        }
    }

    /**
     * Parses the value as an HTML document and keeps only its text, so tags are dropped and
     * entities are decoded: "<b>India</b> 250/3" becomes "India 250/3".
     */
    static String stripHtml(String html) {
        return org.jsoup.parser.Parser.parse(html, "").text();
    }

    static void showMatches(LiveCricketMatchActivity activity) {
        // An empty list hides the RecyclerView and shows the noData view; otherwise the reverse.
        // The adapter is notified in both cases.
        if (activity.matches.size() == 0) {
            activity.matchList.setVisibility(View.GONE);
            activity.findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            activity.matchList.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.noData).setVisibility(View.GONE);
        }
        activity.matchAdapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.refresh:
                // The countdown is cancelled before a manual reload so that a timed refresh does
                // not run on top of it.
                refreshTimer.cancel();
                new CricketMatchLoadTask(this).execute();
                break;
            case R.id.share:

                View content = matchList;
                // The bitmap takes the list's current on-screen size, so only the visible part of
                // the list is captured.
                Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                Drawable d = content.getBackground();

                // Drawing the background, or white when there is none, first gives the PNG a solid
                // base under the list's own drawing.
                if (d != null) {
                    // background
                    d.draw(c);
                } else {
                    // no background: fill the canvas with white
                    c.drawColor(Color.WHITE);
                }
                content.draw(c);

                if (bitmap != null) {
                    try {
                        File cachePath = new File(getCacheDir(), "images");
                        cachePath.mkdirs(); // don't forget to make the directory
                        // Always the same file under cache/images, so each share replaces the last
                        // image.
                        FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                        // The break leaves the switch, so nothing is shared when the image could
                        // not be written.
                        break;
                    }

                    File imagePath = new File(getCacheDir(), "images");
                    File newFile = new File(imagePath, "image.png");
                    // The authority is the package name plus ".fileprovider"; FileProvider needs
                    // it to match a provider declared for the app that covers the cache images
                    // folder.
                    Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newFile);

                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                        // The MIME type comes from the provider for this URI, and the read grant
                        // above lets the chosen app open the file.
                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Watching @ " + getString(R.string.app_name) + " App. Download @ https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                    }
                } else {
                    Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cricket_match);

        Intent intent = getIntent();
        // Stored in the static field, so the last created instance's URL wins.
        matchesUrl = intent.getStringExtra(AppConstants.streamLinkKey);

        matchList = findViewById(R.id.matchList);

        progressImage = findViewById(R.id.progress);

        matches = new ArrayList();
        progressDialog = new ProgressDialog(this);
        // This dialog cannot be cancelled by the user.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // Set before the first load task is started.
        alive = true;

        matchAdapter = new CricketMatchesAdapter(this, matches);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        matchList.setLayoutManager(llm);
        matchList.setAdapter(matchAdapter);


        // The timer is created here, but onResume, which runs after onCreate, is what starts it.
        // onResume also starts a second load task.
        refreshTimer = new CricketRefreshTimer(this);
        Glide.with(this).load(R.drawable.progress).into(progressImage);

        // Load data
        new CricketMatchLoadTask(this).execute();

        LinearLayout adContainer = findViewById(R.id.banner_container);
        bannerHelper = new BannerAdManager(this, adContainer);
        bannerHelper.load();

        ((TextView) findViewById(R.id.pageTittle)).setText(intent.getStringExtra(AppConstants.menuTitleKey));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // alive is cleared and the timer stopped, so no further timed refreshes are scheduled.
        alive = false;
        refreshTimer.cancel();
        bannerHelper.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause stops timed refreshes while the screen is not in the foreground.
        refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads at once instead of waiting for the next tick.
        new CricketMatchLoadTask(this).execute();
        // Cancelling before start resets a countdown that may still be running, so only one
        // countdown runs at a time.
        refreshTimer.cancel();
        refreshTimer.start();
    }
}
