package com.midadex.livefootball365.scores;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Score list screen. Its fields are package-visible or static because the listener, timer and
 * date-picker classes in this package read and write them directly.
 */
public class LiveEspnFootballScore extends FragmentActivity {

    String logTag = "Arlo" + getClass().getSimpleName();//logTag  will be used across project for logs
    boolean isActive = false;//isActive used  to track activity live state
    /**
     * Static so DatePickerFragment can update it. It points at the label of the most recently
     * created instance.
     */
    public static TextView dateLabel;//dateLabel  will be used across project for calendar
    /**
     * DatePickerFragment clicks this after a date is chosen, so it must be assigned before the
     * picker can be opened.
     */
    static TextView goButton;//goButton  will be used across project for calendar
    public static String dateCode = "";//dateCode holds the selected date in yyyyMMdd form
    RecyclerView matchList;//matchList  will be used across project for the RecyclerView of matches
    CountDownTimer refreshTimer;//refreshTimer  will be used across project for refresh interval
    ProgressDialog progressDialog;//progressDialog  will be used across project for ProgressDialog
    ImageView progressView;//progressView  will be used across project for ProgressView
    private RequestQueue requestQueue;//requestQueue  will be used across project for network requests
    MatchListAdapter adapter;//adapter  will be used across project for matchList
    ArrayList matches;//matches  will be used across project for scores
    private BannerAdManager bannerAd;//bannerAd  will be used across project for ad
    static String requestUrl;//requestUrl  will be used across project . it represents
    // the network url which is requested for the scores
    private ArrayList dates;//dates holds all candidate score urls from the intent


    //method called on activity startup
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_espn_football_score);

        // setting up call actions
        dateLabel = findViewById(R.id.date);// initializing date label
        dateLabel.setOnClickListener(new OpenDatePickerClickListener(this));

        requestQueue = Volley.newRequestQueue(LiveEspnFootballScore.this);


        Intent in = getIntent();
        dates = new ArrayList();
        // The streamLinkKey extra is required, because a null value throws here. It is split on
        // ';' into candidate URL templates.
        String dateList = in.getStringExtra(AppConstants.streamLinkKey);
        String[] dateListParts = dateList.split(";");
        for (String date : dateListParts) {
            dates.add(date);
        }
        // One template is picked at random for each screen. A value made only of ';' leaves dates
        // empty, and nextInt(0) then throws.
        requestUrl = (String) dates.get(new Random().nextInt(dates.size()));
        // The template is kept before the date is substituted. SearchClickListener replaces
        // customDate in this copy, because requestUrl no longer holds the placeholder.
        String urlTemplate = requestUrl;


        // adding current date to the label
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date currentTime = calendar.getTime();
        // Locale.US keeps the code as eight ASCII digits in yyyyMMdd form, whatever the device
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd",
                Locale.US);

        SimpleDateFormat labelFormatter = new SimpleDateFormat("dd MMM, yyyy",
                Locale.US);
        dateCode = formatter.format(currentTime);
        dateLabel.setText("Scores for: " + labelFormatter.format(currentTime));
        // Every occurrence of customDate becomes the eight-digit dateCode.
        requestUrl = requestUrl.replace("customDate", dateCode);


        // RecyclerView initializations and adapter setup
        matchList = findViewById(R.id.matchList);

        // initializing the progress view

        progressView = findViewById(R.id.progress);


        // initializing arraylist to hold keys and values of all matches
        matches = new ArrayList();

        // setting up progress dialog to display progress activity
        progressDialog = new ProgressDialog(LiveEspnFootballScore.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();


        // setting is layout active flag to true to prevent aysnc tasks from updating ui elements on pause
        isActive = true;

        // setting up matchlist adapter and associating it with arraylist of matches
        adapter = new MatchListAdapter(LiveEspnFootballScore.this, matches);
        LinearLayoutManager manager = new LinearLayoutManager(LiveEspnFootballScore.this, LinearLayoutManager.VERTICAL, false);
        matchList.setLayoutManager(manager);
        matchList.setAdapter(adapter);


        // initializing timer for refresh action
        refreshTimer = new RefreshTimer(this);


        // Loading progress gif
        Glide
                .with(LiveEspnFootballScore.this)
                .load(R.drawable.progress)
                .into(progressView);

        // Perform fresh data retrieval action. After data is retrieved, it will dismiss
        // the progressDialog
        loadScores();


        // setting up button Clicks
        goButton = findViewById(R.id.go);
        goButton.setOnClickListener(new SearchClickListener(this, urlTemplate));


        // selecting custom title from the intent and setup title text.
        TextView title = findViewById(R.id.pageTittle);
        title.setText(in.getStringExtra(AppConstants.menuTitleKey));

        // load Ad
        LinearLayout layout = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, layout);
        bannerAd.load();


    }

    // This is a health care action taken to prevent memory leaks
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // changing activity state to false
        isActive = false;

        // cancel refresh operations
        refreshTimer.cancel();
        // isActive was cleared above, so onFinish returns without reloading. Swapping these two
        // steps would start a load after destroy.
        refreshTimer.onFinish();


        // cancel pending network Resonses
        requestQueue.cancelAll("GET_SCORES");
        requestQueue.stop();
        bannerAd.pause();


    }


    // This is a health care action taken to prevent memory leaks
    @Override
    public void onPause() {
        super.onPause();
        // The timer stops while the screen is hidden, and onResume reloads and restarts it.
        // isActive stays true during a pause.
        refreshTimer.cancel();
    }

    // reload the scores and restart the refresh timer
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this load replaces the one started there.
        loadScores();
        refreshTimer.cancel();
        refreshTimer.start();
    }

    // This method is used to prepare filled Data rows and show them on UI
    final void loadScores() {

        // preparing JsonRequest object and assigning respective listeners for response and errors
        requestQueue.cancelAll("GET_SCORES");
        // Pending GET_SCORES requests are cancelled just before this, so only the newest load
        // delivers a response.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(requestUrl, new ScoresResponseListener(this), new ScoresErrorListener(this));

        // The spinner view is shown only when the dialog is not visible, so the two indicators
        // never appear together.
        if (!progressDialog.isShowing()) {
            progressView.setVisibility(View.VISIBLE);
        }


        // configuring the request and tagging it for cancellation
        jsonObjectRequest.setShouldCache(false);
        // This tag literal must match the one passed to cancelAll here and in onDestroy.
        jsonObjectRequest.setTag("GET_SCORES");


        // adding the request to the request queue
        requestQueue.add(jsonObjectRequest);
    }


    // onClick method to handle all button clicks
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();

                break;
            case R.id.refresh:
                loadScores();
                refreshTimer.cancel();
                // Restarting gives a full 30 s before the next automatic reload.
                refreshTimer.start();
                break;
            case R.id.share:
                // createBitmap throws if the list has not been laid out and its width or height is
                // 0.
                Bitmap b = Bitmap.createBitmap(matchList.getWidth(), matchList.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                Drawable bgDrawable = matchList.getBackground();
                if (bgDrawable != null) {
                    // The background is drawn first so that transparent parts of the list are
                    // filled in the PNG.
                    bgDrawable.draw(c);
                } else {
                    c.drawColor(Color.WHITE);
                }
                matchList.draw(c);
                if (b != null) {
                    try {
                        File file = new File(getCacheDir(), "images");
                        file.mkdirs();
                        FileOutputStream outputStream = new FileOutputStream(file + "/image.png");
                        // PNG is lossless, so the quality value 100 has no effect. Each share
                        // overwrites the same cache file.
                        b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                        break;
                    }
                } else {
                    Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                    break;
                }
                File file = new File(getCacheDir(), "images");
                File newFile = new File(file, "image.png");
                // The authority must be the package name plus ".fileprovider", as declared for the
                // provider. Its paths must cover cache/images, otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newFile);

                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Watching @ " + getString(R.string.app_name) + " App. Download @ https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
                break;

        }
    }
}
