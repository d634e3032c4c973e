/*
 * Shows the images of one event in a grid read from a JSON feed. onCreate takes the feed address
 * from the intent, shows a progress dialog that cannot be dismissed and starts
 * GalleryPreviewLoadTask. The task fetches the text in the background through fetchUrl. On the UI
 * thread, parseData refills items and stores the event name and date, and updateView shows the
 * grid with those headers or the no-data view, then refreshes GalleryPreviewAdapter. items is
 * shared with the adapter, so it is only changed in place.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class GalleryPreview extends AppCompatActivity {
    GridView gridView;
    TextView matchNameView,dateView;
    /**
     * Raw list of HashMap<String, String> entries keyed cap and thumbnailImages.
     */
    ArrayList items;
    GalleryPreviewAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Static and shared by all instances; the load task reads the value set by the latest
     * onCreate.
     */
    static String dataUrl;
    String logTag = "AppDebug"+getClass().getSimpleName();
    String eventDate;
    String eventName;
    private BannerAdManager adBanner;

    /**
     * Each line gets a trailing '\n'. A read error is printed and the partial text is returned,
     * and the stream is closed either way.
     */
    private static String readStream(InputStream is) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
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
        return stringBuilder.toString();
    }

    /**
     * No request method is set, so HttpURLConnection uses its default GET. Any failure, including
     * an HTTP error status from getInputStream, is logged and returns null.
     */
    public static String fetchUrl(String url) {
        InputStream in;
        HttpURLConnection connection;

        try {
            connection = (HttpURLConnection) (new URL(url).openConnection());
            connection.setUseCaches(false);
            in = new BufferedInputStream(connection.getInputStream());
            return readStream(in);

        } catch (Exception e) {
            Log.e("AppDebug","Exception: "+e.getMessage());
            return null;
        }
    }

    void parseData(String jsonData) {
        // A null result leaves items and the event fields unchanged.
        if (jsonData != null) {
            try {
                // Cleared before parsing, so a failure part-way keeps only the images added before
                // it.
                items.clear();
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("Image Details");
                // The "Event Details" base, name and dt are required; if one is missing the
                // exception is caught below and nothing is added.
                String baseUrl = jsonObject.getJSONObject("Event Details").getString("base");
                // The name and date are stored before the loop, but updateView shows them only
                // when at least one image was parsed.
                eventName = jsonObject.getJSONObject("Event Details").getString("name");
                eventDate = jsonObject.getJSONObject("Event Details").getString("dt");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> item = new HashMap<>();
                        // A missing caption becomes an empty string.
                        item.put("cap",
                                jsonArray.getJSONObject(i).has("cap") ? jsonArray.getJSONObject(i).getString("cap") : "");
                        if (jsonArray.getJSONObject(i).has("url")) {
                            // Base and url are joined as they are, so "img/" and "7.jpg" give
                            // "img/7.jpg"; the base has to carry its own separator.
                            item.put("thumbnailImages", baseUrl + jsonArray.getJSONObject(i).getString("url"));
                        } else {
                            item.put("thumbnailImages", "");
                        }
                        items.add(item);
                    }
                }
            } catch (Exception e) {
                Log.v(logTag, "Data Parsing Error: " + e.getMessage());
            }
        }
    }

    void updateView() {
        // With no images the headers are left as they are and only the noData view shows.
        if (items.size() == 0) {
            gridView.setVisibility(View.GONE);
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            findViewById(R.id.noData).setVisibility(View.GONE);
            matchNameView.setText(eventName);
            dateView.setText(eventDate);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the back button id finishes the activity; other ids are ignored.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:

                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);

        Intent gallery = getIntent();
        dataUrl = gallery.getStringExtra(AppConstants.streamLinkKey);
        items = new ArrayList();

        gridView = findViewById(R.id.grid_view);
        matchNameView = findViewById(R.id.matchName);
        dateView = findViewById(R.id.date);

        adapter = new GalleryPreviewAdapter(this, this,items);
        gridView.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the grid stays blocked until the task finishes.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // Runs in the background; parsing and view updates happen later in onPostExecute on the UI
        // thread.
        new GalleryPreviewLoadTask().execute();

        LinearLayout adBannerContainer = findViewById(R.id.banner_container);
        adBanner = new BannerAdManager(this,adBannerContainer);
        adBanner.load();
    }

    private class GalleryPreviewLoadTask extends AsyncTask<Void, Void, String>{

        @Override
        protected String doInBackground(Void... voids) {
            return fetchUrl(dataUrl);
        }

        @Override
        protected void onPostExecute(String jsonData) {
            super.onPostExecute(jsonData);
            parseData(jsonData);
            updateView();
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running finds the dialog already closed.
        progressDialog.dismiss();
        adBanner.pause();
    }

//class gallery end
}
