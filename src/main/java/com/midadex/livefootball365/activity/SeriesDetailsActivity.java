/*
 * Lists the matches of one series. onCreate takes a JSON string from the launching intent, reduces
 * it to text with jsoup, and parses its series array into one string map per match. The list is
 * handed to a RecyclerView adapter. When no match parses, a no-data view replaces the list. The
 * share button renders the list's visible area to a PNG in the cache and offers it to other apps
 * through a FileProvider URI.
 */
package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesDetailsActivity extends AppCompatActivity {

    //initialisation
    private String seriesJson = "", seriesName = "";

    //views
    private RecyclerView matchList;
    private TextView titleView;
    /**
     * Raw list of HashMap<String, String> entries, filled by parseSeries before the adapter is
     * built over this same list.
     */
    ArrayList matches;
    private SeriesDetailsAdapter adapter;
    private BannerAdManager adManager;

    //General
    private String logTag = "Jordan" + this.getClass().getSimpleName();

    /**
     * Every entry needs name, date, time and venueName; result and description are added only when
     * present, so the adapter can find those two keys missing.
     */
    private void parseSeries(String jsonString) {
        JSONObject parser;
        JSONArray jArray;
        try {
            parser = new JSONObject(jsonString);
            jArray = parser.getJSONArray("series");
            for (int i = 0; i < jArray.length(); i++) {
                HashMap<String, String> matchInfo = new HashMap<>();
                matchInfo.put("name", jArray.getJSONObject(i).getString("name"));
                matchInfo.put("date", jArray.getJSONObject(i).getString("date"));
                matchInfo.put("time", jArray.getJSONObject(i).getString("time"));
                matchInfo.put("venueName", jArray.getJSONObject(i).getString("venueName"));
                if (jArray.getJSONObject(i).has("result"))
                    matchInfo.put("result", jArray.getJSONObject(i).getString("result"));
                if (jArray.getJSONObject(i).has("description"))
                    matchInfo.put("description", jArray.getJSONObject(i).getString("description"));
                // An exception on any entry stops the loop, and the entries added before it stay
                // in the list.
                matches.add(matchInfo);
            }

        } catch (Exception e) {
            // A string that is not valid JSON, or that has no series array, leaves the list empty
            // and leads to the no-data view.
            Log.v(logTag, "String Parsing Error: " + e.getMessage());
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:

                // Only the RecyclerView's current on-screen area is drawn, not rows scrolled out
                // of view.
                RecyclerView scrollView = matchList;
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
                if(bitmap != null){
                    try{
                        // Same fixed cache path as the live score screen, so each share overwrites
                        // images/image.png.
                        File file = new File(this.getCacheDir(), "images");
                        file.mkdirs();
                        FileOutputStream outputStream = new FileOutputStream(file+"/image.png");
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                    }catch (IOException e){
                        e.printStackTrace();
                        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                        break;
                    }
                    File file = new File(this.getCacheDir(), "images");
                    File image = new File(file, "image.png");
                    // The authority must match a FileProvider declared for this package.
                    Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", image);
                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Watching @ " + getString(R.string.app_name) + " App. Download @ https://play.google.com/store/apps/details?id=" + this.getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                    }
                }else Toast.makeText(this,"Sharing Failed!",Toast.LENGTH_LONG).show();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        //views
        titleView = findViewById(R.id.seriesTittle);

        //collect series string
        Intent intent = getIntent();
        // The extra is passed through jsoup and reduced to its text content before JSON parsing,
        // so entities such as &quot; become real quotes.
        seriesJson = org.jsoup.parser.Parser.parse(intent.getStringExtra(AppConstants.streamLinkKey), "").text();
        seriesName = intent.getStringExtra(AppConstants.menuTitleKey);
        titleView.setText(seriesName);
        //initialise views
        matchList = findViewById(R.id.matchList);
        //Initialise list, parse series string and populate list.
        matches = new ArrayList<>();
        parseSeries(seriesJson);
        // The list and the no-data view are toggled so that exactly one of them is visible.
        if(matches.size()==0){
            matchList.setVisibility(View.GONE);
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }else{
            matchList.setVisibility(View.VISIBLE);
            findViewById(R.id.no_data).setVisibility(View.GONE);
        }
        adapter = new SeriesDetailsAdapter(this, matches);
        // Vertical, not reversed: matches appear top to bottom in array order.
        LinearLayoutManager linearLayoutTwo = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        matchList.setLayoutManager(linearLayoutTwo);
        matchList.setAdapter(adapter);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        adManager = new BannerAdManager(this, bannerContainer);
        adManager.load();
}

    @Override
    public void onDestroy() {
        super.onDestroy();
        adManager.pause();
    }

}
