/*
 * Shows live data for one cricket match, found by a match id. onCreate builds a JSON URL from the
 * launching intent, and loadScores queues a single tagged Volley request for it. parseScores turns
 * the response into plain string fields, and showScores copies those fields into views, hiding any
 * block whose field is empty. Those fields are the shared state between parsing and display, so
 * parseScores has to finish before showScores runs. A countdown timer is restarted on resume and
 * on the refresh button, and cancelled on pause and destroy. The share button renders the score
 * area to a PNG and offers it to other apps.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveScoreActivity extends AppCompatActivity {

    //Activity Initialisation
    private RequestQueue requestQueue;
    /**
     * Built in onCreate; every start() is preceded by cancel() so at most one countdown is
     * running.
     */
    CountDownTimer refreshTimer;
    /**
     * Same preferences file that SettingsActivity opens; showScores reads the FullScoreCard flag
     * from it.
     */
    SharedPreferences prefs;

    //Layout Elements
    TextView descriptionView, batsmanOneView, batsmanTwoView,
            bowlerOneView, bowlerTwoView, summaryView, statusView,
            recentOversView, inningsBreakView, squadOneNameView,
            squadTwoNameView, commentaryView;
    ImageView squadOneFlagView, progressView, squadTwoFlagView;
    LinearLayout squadContainer, commentaryContainer, matchCenterContainer;
    /**
     * While this dialog is showing, loadScores leaves the inline progress image hidden, so the two
     * spinners never show together.
     */
    ProgressDialog progressDialog;
    Button fullScoreButton;

    //Link Variable
    private String scoresUrl = "";
    String logTag = "Jordan" + getClass().getSimpleName();
    String matchId = "", description = "", summary = "", status = "", recentOvers = "",
            inningsBreak = "", squadOneNames = "", squadTwoNames = "", teamOneLogoUrl = "",
            teamTwoLogoUrl = "", commentary = "";
    String batsmanOne = "", batsmanTwo = "", bowlerOne = "", bowlerTwo = "", squadKey = "";
    /**
     * hasTeamLogos controls the whole squad block in showScores; isAlive is set true in onCreate
     * and false in onDestroy.
     */
    boolean hasTeamLogos = false , isAlive = false;

    private BannerAdManager adManager;

    /**
     * Parses the string as an HTML document with jsoup and returns its text content, so tags drop
     * out and entities are decoded, e.g. "<b>Rain</b> &amp; light" becomes "Rain & light".
     */
    private static String stripHtml(String html) {
        return org.jsoup.parser.Parser.parse(html, "").text();
    }

    // Reads the match JSON into the fields shown by showScores()
    void parseScores(JSONObject response) {
        // A null response leaves every field as loadScores reset it.
        if (response != null) {
            try {
                // description and match are required: getString and getJSONObject throw when the
                // key is missing, which jumps to the outer catch and skips every later step.
                description = stripHtml(response.getString("description"));
                JSONObject match = response.getJSONObject("match");
                if (match.has("current_summary")) {
                    summary = match.getString("current_summary");
                }
                if (summary.length() > 0) {
                    int bracketIndex = summary.indexOf("(");
                    // put the bracketed part on its own line
                    if (bracketIndex >= 0) {
                        // The text before the first bracket stays on line one, e.g. "120/3 (18.2
                        // ov)" becomes "120/3 " then "(18.2 ov)" on a new line.
                        summary = summary.substring(0, bracketIndex) + "\n"
                                + summary.substring(bracketIndex, summary.length());
                    }
                }
                // The live object is required here; without it the outer catch ends parsing.
                if (response.getJSONObject("live").has("status")) {
                    status = stripHtml(response.getJSONObject("live").getString("status"));
                }
                if (response.getJSONObject("live").has("break")) {
                    inningsBreak = stripHtml(response.getJSONObject("live").getString("break"));
                }
                // This inner try means a malformed recent_overs block only loses the recent-overs
                // text, and parsing goes on to the teams.
                try {
                    JSONArray overs = response.getJSONObject("live").getJSONArray("recent_overs");
                    if (overs.length() == 0) {
                        recentOvers = "";
                    } else {
                        recentOvers = "Recent Overs:";
                        for (int i = 0; i < overs.length(); i++) {
                            for (int j = 0; j < overs.getJSONArray(i).length(); j++) {
                                JSONObject ball = overs.getJSONArray(i).getJSONObject(j);
                                // Each ball is shown as its ball value, with the extras in
                                // brackets when they are non-empty. Overs are separated by a bar,
                                // e.g. two overs [1, W] and [4, 1 with wd] give "Recent Overs:  1
                                // W  |  4  1(wd)".
                                recentOvers = stripHtml(ball.getString("extras")).length() != 0
                                        ? recentOvers + "  " + stripHtml(ball.getString("ball") + "("
                                        + stripHtml(ball.getString("extras")) + ")")
                                        : recentOvers + "  " + stripHtml(ball.getString("ball"));
                            }
                            if (i != overs.length() - 1) {
                                recentOvers = recentOvers + "  |  ";
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.v("Jordan", "Exception: " + e.getMessage());
                }
                // A separate try, so a bad team block loses only the logos and squads, not the
                // commentary or match centre that follow.
                try {
                    JSONArray teams = response.getJSONArray("team");
                    if (teams.length() == 0) {
                        hasTeamLogos = false;
                    } else {
                        JSONObject teamOne = teams.getJSONObject(0);
                        if (teamOne.has("logo_image_path") && teamOne.getString("logo_image_path").length() != 0) {
                            hasTeamLogos = true;
                            // The logo path from the response is appended to a fixed host to form
                            // the image URL.
                            teamOneLogoUrl = "http://www.espncricinfo.com" + teamOne.getString("logo_image_path");
                        } else {
                            hasTeamLogos = false;
                        }
                        // A squad list is preferred over a player list; a team with neither clears
                        // the logos flag.
                        if (teamOne.has("squad")) {
                            squadKey = "squad";
                        } else if (!teamOne.has("player")) {
                            hasTeamLogos = false;
                        } else {
                            squadKey = "player";
                        }
                        if (squadKey.length() > 0) {
                            JSONArray players = teamOne.getJSONArray(squadKey);
                            for (int i = 0; i < players.length(); i++) {
                                // Names are appended, so this relies on loadScores having cleared
                                // squadOneNames first; they are joined with ", " and have no
                                // trailing separator.
                                squadOneNames = squadOneNames + stripHtml(players.getJSONObject(i).getString("known_as"));
                                if (i != players.length() - 1) {
                                    squadOneNames = squadOneNames + ", ";
                                }
                            }
                        }
                        // Index 1 must exist, or the inner catch is reached. Team two's checks run
                        // last and overwrite hasTeamLogos, so the flag ends true only when team
                        // two has a non-empty logo path and a squad or player list.
                        JSONObject teamTwo = teams.getJSONObject(1);
                        if (teamTwo.has("logo_image_path") && teamTwo.getString("logo_image_path").length() != 0) {
                            hasTeamLogos = true;
                            teamTwoLogoUrl = "http://www.espncricinfo.com" + teamTwo.getString("logo_image_path");
                        } else {
                            hasTeamLogos = false;
                        }
                        if (teamTwo.has("squad")) {
                            squadKey = "squad";
                        } else if (!teamTwo.has("player")) {
                            hasTeamLogos = false;
                        } else {
                            squadKey = "player";
                        }
                        if (squadKey.length() > 0) {
                            JSONArray players = teamTwo.getJSONArray(squadKey);
                            for (int i = 0; i < players.length(); i++) {
                                squadTwoNames = squadTwoNames + stripHtml(players.getJSONObject(i).getString("known_as"));
                                if (i != players.length() - 1) {
                                    squadTwoNames = squadTwoNames + ", ";
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.v("Jordan", "Exception: " + e.getMessage());
                }
                // Each comms entry holds a ball array. Every ball becomes "overs_actual: players,
                // event", balls are joined by single newlines, and entries are joined by a blank
                // line.
                if (response.has("comms")) {
                    JSONArray comms = response.getJSONArray("comms");
                    if (comms.length() > 0) {
                        for (int i = 0; i < comms.length(); i++) {
                            JSONArray balls = comms.getJSONObject(i).getJSONArray("ball");
                            for (int j = 0; j < balls.length(); j++) {
                                commentary = commentary + balls.getJSONObject(j).get("overs_actual") + ": "
                                        + balls.getJSONObject(j).get("players") + ", "
                                        + balls.getJSONObject(j).get("event");
                                if (j != balls.length() - 1) {
                                    commentary = commentary + "\n";
                                }
                            }
                            if (i != comms.length() - 1) {
                                commentary = commentary + "\n\n";
                            }
                        }
                    }
                }
                // Both the batting and the bowling arrays need at least two entries; a shorter
                // array throws into the outer catch.
                if (response.has("centre")) {
                    JSONObject centre = response.getJSONObject("centre");
                    if (centre.has("batting")) {
                        JSONArray batting = centre.getJSONArray("batting");
                        JSONObject first = batting.getJSONObject(0);
                        // Format is "name: runs (balls) live_current_name".
                        batsmanOne = first.getString("known_as") + ": " + first.getString("runs") + " ("
                                + first.getString("balls_faced") + ") "
                                + first.getString("live_current_name");
                        JSONObject second = batting.getJSONObject(1);
                        batsmanTwo = second.getString("known_as") + ": " + second.getString("runs") + " ("
                                + second.getString("balls_faced") + ") "
                                + second.getString("live_current_name");
                    }
                    if (centre.has("bowling")) {
                        JSONArray bowling = centre.getJSONArray("bowling");
                        JSONObject first = bowling.getJSONObject(0);
                        // Format is "name (overs - maidens - conceded - wickets - economy) ", with
                        // a trailing space.
                        bowlerOne = first.getString("known_as") + " (" + first.getString("overs") + " - "
                                + first.getString("maidens") + " - " + first.getString("conceded") + " - "
                                + first.getString("wickets") + " - " + first.getString("economy_rate")
                                + ") ";
                        JSONObject second = bowling.getJSONObject(1);
                        bowlerTwo = second.getString("known_as") + " (" + second.getString("overs") + " - "
                                + second.getString("maidens") + " - " + second.getString("conceded") + " - "
                                + second.getString("wickets") + " - " + second.getString("economy_rate")
                                + ") ";
                    }
                }
            } catch (Exception e) {
                // Fields filled before the failure keep their new values, and the rest stay as
                // loadScores reset them.
                Log.v(logTag, "Data Loading Error: " + e.getMessage());
            }
        }
    }

    /**
     * Clears the display fields first, because parseScores builds the squad names and the
     * commentary by appending. The batsman and bowler strings are not cleared here, so they keep
     * their last parsed values until a centre block replaces them.
     */
    final void loadScores() {
        //setting variables
        description = "";
        summary = "";
        status = "";
        recentOvers = "";
        inningsBreak = "";
        squadOneNames = "";
        squadTwoNames = "";
        teamOneLogoUrl = "";
        teamTwoLogoUrl = "";
        hasTeamLogos = false;
        commentary = "";

        // Cancelling earlier GET_SCORES requests keeps one score request in flight, so a slower
        // older response is not delivered after a newer one.
        requestQueue.cancelAll("GET_SCORES");
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
                scoresUrl, new LiveScoreResponseListener(this),
                new LiveScoreErrorListener(this)
        );
        // The inline progress image is shown only when the dialog is not already covering the
        // screen.
        if (!progressDialog.isShowing()) progressView.setVisibility(View.VISIBLE);
        // Caching is off, so every refresh fetches fresh data from the network.
        request.setShouldCache(false);
        request.setTag("GET_SCORES");
        requestQueue.add(request);
    }

    // Pushes the parsed values into the views
    void showScores() {
        if (description.length() > 0) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        if (summary.length() > 0) {
            summaryView.setText(summary);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }
        if (status.length() > 0) {
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        if (recentOvers.length() > 0) {
            recentOversView.setVisibility(View.VISIBLE);
            recentOversView.setText(recentOvers);
        } else {
            recentOversView.setVisibility(View.GONE);
        }
        if (inningsBreak.length() > 0) {
            inningsBreakView.setVisibility(View.VISIBLE);
            inningsBreakView.setText(inningsBreak);
        } else {
            inningsBreakView.setVisibility(View.GONE);
        }
        if (hasTeamLogos) {
            squadContainer.setVisibility(View.VISIBLE);
            // Glide loads the two logo URLs asynchronously into the flag views.
            Glide.with(this).load(teamOneLogoUrl).into(squadOneFlagView);
            Glide.with(this).load(teamTwoLogoUrl).into(squadTwoFlagView);
            squadOneNameView.setText(squadOneNames);
            squadTwoNameView.setText(squadTwoNames);
        } else {
            squadContainer.setVisibility(View.GONE);
        }
        if (commentary.length() > 0) {
            commentaryContainer.setVisibility(View.VISIBLE);
            commentaryView.setText(commentary);
        } else {
            commentaryContainer.setVisibility(View.GONE);
        }
        // The match-centre block needs both batsman strings; the bowler strings are shown with
        // them but are not checked.
        if (batsmanOne.length() != 0 && batsmanTwo.length() != 0) {
            matchCenterContainer.setVisibility(View.VISIBLE);
            batsmanOneView.setText(batsmanOne);
            batsmanTwoView.setText(batsmanTwo);
            bowlerOneView.setText(bowlerOne);
            bowlerTwoView.setText(bowlerTwo);
        } else {
            matchCenterContainer.setVisibility(View.GONE);
        }
        // The full scorecard button is hidden unless the stored FullScoreCard flag is true; the
        // flag defaults to false.
        if (prefs.getBoolean("FullScoreCard", false)) {
            fullScoreButton.setVisibility(View.VISIBLE);
        } else {
            fullScoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three view ids: share the score area as an image, refresh now, and close the screen.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.share:

                ScrollView scrollView = findViewById(R.id.scoreContainer);
                // The bitmap has the scroll view's current on-screen size, so only what fits
                // inside its bounds is captured.
                Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable bgDrawable = scrollView.getBackground();
                if (bgDrawable != null) {
                    //has background drawable, then draw it on the canvas
                    bgDrawable.draw(canvas);
                } else {
                    //does not have background drawable, then draw white background on the canvas
                    canvas.drawColor(Color.WHITE);
                }
                // draw the view on the canvas
                scrollView.draw(canvas);
                if (bitmap != null) {
                    try {
                        // The image is always written to images/image.png in the cache directory,
                        // replacing the one from the previous share.
                        File file = new File(this.getCacheDir(), "images");
                        file.mkdirs();
                        FileOutputStream outputStream = new FileOutputStream(file + "/image.png");
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                        // break leaves the switch, so no share intent is built when the file could
                        // not be written.
                        break;
                    }
                    File file = new File(this.getCacheDir(), "images");
                    File image = new File(file, "image.png");
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", image);
                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // Grants the receiving app read access to the content URI for this share
                        // only.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Watching @ " + getString(R.string.app_name) + " App. Download @ https://play.google.com/store/apps/details?id=" + this.getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                    }
                } else Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                break;
            case R.id.refresh:
                loadScores();
                // Restarting the timer after a manual refresh makes the next countdown run from
                // now.
                refreshTimer.cancel();
                refreshTimer.start();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);

        //Activity Initialisation
        prefs = getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);

        //getting layout elements
        descriptionView = findViewById(R.id.description);
        statusView = findViewById(R.id.status);
        summaryView = findViewById(R.id.summery);
        recentOversView = findViewById(R.id.recentOvers);
        inningsBreakView = findViewById(R.id.inningsBreak);
        squadOneNameView = findViewById(R.id.squadeOne);
        squadTwoNameView = findViewById(R.id.squadeTwo);
        squadOneFlagView = findViewById(R.id.squadOneFlag);
        squadTwoFlagView = findViewById(R.id.squadTwoFlag);
        squadContainer = findViewById(R.id.squadContainer);
        progressView = findViewById(R.id.progress);
        commentaryView = findViewById(R.id.commentry);
        commentaryContainer = findViewById(R.id.commentryContainer);
        matchCenterContainer = findViewById(R.id.matchCennter);
        batsmanOneView = findViewById(R.id.batsman1);
        batsmanTwoView = findViewById(R.id.batsman2);
        bowlerOneView = findViewById(R.id.bowlers1);
        bowlerTwoView = findViewById(R.id.bowlers2);
        fullScoreButton = findViewById(R.id.fullScoreCard);

        //setting variables
        isAlive = true;
        matchId = getIntent().getStringExtra("match_id");
        // The launching intent must carry a match_id extra; it is substituted for the placeholder
        // in the URL template.
        scoresUrl = "http://www.espncricinfo.com/ci/engine/match/match_id.json".replace("match_id", matchId);
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        // A cancelable dialog lets the user dismiss the loading spinner with back while the
        // request continues.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.show();
        progressDialog.show();

        //registering timer
        refreshTimer = new LiveScoreRefreshTimer(this);

        // Glide loads the progress drawable into the inline progress image that loadScores shows.
        Glide
                .with(this).load(R.drawable.progress)
                .into(progressView);

        // onResume runs right after this and calls loadScores again; that call's cancelAll drops
        // this first request.
        loadScores();
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        adManager = new BannerAdManager(this, bannerContainer);
        adManager.load();
        // The full scorecard button gets a listener built with this activity; showScores decides
        // whether the button is visible.
        fullScoreButton.setOnClickListener(new LiveScoreFullCardListener(this));
}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        refreshTimer.cancel();
        // After cancelling, the timer's finish callback is run once directly.
        refreshTimer.onFinish();
        // Cancelling the tagged request keeps Volley from delivering a response to listeners
        // holding this destroyed activity; stopping the queue ends its dispatcher threads.
        requestQueue.cancelAll("GET_SCORES");
        requestQueue.stop();
        adManager.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is not visible; onResume starts it again.
        refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns, scores are fetched again and a fresh countdown begins.
        loadScores();
        refreshTimer.cancel();
        refreshTimer.start();
    }

}
