/*
 * Shows a grid of match galleries read from a JSON feed. onCreate takes the feed address and page
 * title from the intent, shows a progress dialog that cannot be dismissed and starts
 * GalleryLoadTask. The task fetches the text on a background thread through fetchUrl. Back on the
 * UI thread, parseData refills items, updateView switches between the grid and the no-data view
 * and refreshes GalleryAdapter, and the dialog closes. items is the same list instance the adapter
 * holds, so it is changed in place and never replaced.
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

public class GalleryActivityCB extends AppCompatActivity {
    GridView gridView;
    /**
     * Raw list of HashMap<String, String> entries with the keys name, date, url and
     * thumbnailImages.
     */
    ArrayList items;
    GalleryAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Static, so every instance shares one value, and the load task reads whatever the most recent
     * onCreate stored.
     */
    static String dataUrl;
    String logTag = "AppDebug"+getClass().getSimpleName();
    private BannerAdManager adBanner;

    /**
     * Appends '\n' after each line, so the result ends with a newline even when the input does
     * not. A read error is printed and the text read so far is returned. The stream is closed in
     * every case.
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
     * Any failure is logged and returns null: a bad URL, no network, or an HTTP error status that
     * makes getInputStream throw. parseData treats null as no new data.
     */
    public static String fetchUrl(String url) { //Loading data
        InputStream in;
        HttpURLConnection connection;

        try {
            connection = (HttpURLConnection) (new URL(url).openConnection());
            connection.setRequestMethod("GET");
            // Caches are off, so each call asks the server again.
            connection.setUseCaches(false);
            in = new BufferedInputStream(connection.getInputStream());
            return readStream(in);

        } catch (Exception e) {
            Log.e("AppDebug","Exception: "+e.getMessage());
            return null;
        }
    }

    void parseData(String jsonData) {
        // On null input items keeps its earlier contents, which is an empty list on first load.
        if (jsonData != null) {
            try {
                // Clearing happens before parsing, so an error part-way leaves only the entries
                // added before it.
                items.clear();
                JSONObject jsonObject = new JSONObject(jsonData);
                // "Match Details" and both Index fields are required; if any is missing a
                // JSONException is caught below and the grid stays empty.
                JSONArray jsonArray = jsonObject.getJSONArray("Match Details");
                String matchBaseUrl = jsonObject.getJSONObject("Index").getString("match");
                String imageBaseUrl = jsonObject.getJSONObject("Index").getString("img");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> item = new HashMap<>();
                        // Missing name, dt or url fields become empty strings instead of stopping
                        // the parse.
                        item.put("name",
                                jsonArray.getJSONObject(i).has("name") ? jsonArray.getJSONObject(i).getString("name")
                                : "");
                        item.put("date",
                                jsonArray.getJSONObject(i).has("dt") ? jsonArray.getJSONObject(i).getString("dt") : "");
                        // The match link is the Index match base joined directly to the item's
                        // relative url.
                        item.put("url",
                                jsonArray.getJSONObject(i).has("url")
                                ? matchBaseUrl + jsonArray.getJSONObject(i).getString("url") : "");
                        // Every entry needs a thumbnailImages array with at least one element;
                        // without it the exception ends the loop and keeps the earlier entries.
                        if (jsonArray.getJSONObject(i).getJSONArray("thumbnailImages").getJSONObject(0).has("url")) {
                            String thumbnailUrl = jsonArray.getJSONObject(i).getJSONArray("thumbnailImages").getJSONObject(0)
                                    .getString("url");
                            // Request the 320x200 variant of the thumbnail
                            String thumbnailPath = "320x200" + thumbnailUrl.substring(thumbnailUrl.indexOf("/"));
                            item.put("thumbnailImages", imageBaseUrl + thumbnailPath);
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
        // An empty list, whether from a failed fetch or an empty feed, hides the grid and shows
        // the noData view.
        if (items.size() == 0) {
            gridView.setVisibility(View.GONE);
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            findViewById(R.id.noData).setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // A new click listener is set on every update, and it is given this activity.
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    /**
     * Only the back button id is handled; clicks from any other view do nothing.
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
        setContentView(R.layout.activity_gallery);
        Intent gallery = getIntent();
        dataUrl = gallery.getStringExtra(AppConstants.streamLinkKey);
        items = new ArrayList();

        gridView = findViewById(R.id.grid_view);
        adapter = new GalleryAdapter(this, this,items);
        gridView.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user waits until the load task has finished.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // The task runs in the background while the rest of onCreate sets the title and banner;
        // its results arrive later on the UI thread.
        new GalleryLoadTask().execute();

        TextView titleView = findViewById(R.id.pageTittle);
        titleView.setText(gallery.getStringExtra(AppConstants.menuTitleKey));

        LinearLayout adBannerContainer = findViewById(R.id.banner_container);
        adBanner = new BannerAdManager(this,adBannerContainer);
        adBanner.load();
    }

    private class GalleryLoadTask extends AsyncTask<Void, Void, String>{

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
