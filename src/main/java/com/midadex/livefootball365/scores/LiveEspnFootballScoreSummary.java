/*
 * Shows one match's team names, scores and logos, with five statistics for each team, all taken
 * from intent extras. Each team's summary extra is JSON array text whose objects carry
 * "abbreviation" and "displayValue". onCreate puts each known abbreviation into a fixed slot of
 * teamOneStats or teamTwoStats through getStatIndex, and getStatName gives the title for each
 * slot. The share button draws the list into a PNG in the cache directory and offers it to other
 * apps through a FileProvider uri.
 */
package com.midadex.livefootball365.scores;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;

public class LiveEspnFootballScoreSummary extends AppCompatActivity {

    private RecyclerView statsList;
    private SummaryAdapter statsAdapter;
    private BannerAdManager bannerAd;
    /**
     * Each array has five slots, indexed as getStatIndex returns. A slot stays null when that
     * team's summary lacks the statistic or fails to parse.
     */
    String[] teamOneStats , teamTwoStats;
    private TextView teamOneNameView , teamTwoNameView , teamOneScoreView , teamTwoScoreView;
    private ImageView flagOneView , flagTwoView ;

    /**
     * These empty defaults are replaced in onCreate by intent extras, which are null when an extra
     * was not sent.
     */
    private  String teamOneSummary = "" , teamTwoSummary = "" , teamOneName = "" , teamTwoName = ""
            ,   teamOneFlagUrl = "" , teamTwoFlagUrl = "", teamOneScore = "" , teamTwoScore = "";

    /**
     * Maps a statistic abbreviation to its row: FC→0, CW→1, PP→2, ST→3, SH→4. Any other code gives
     * -1, which the parsing loops skip. The order must agree with getStatName, so "PP" lands in
     * row 2, which getStatName titles Possession.
     */
    private static int getStatIndex(String statCode){
        switch (statCode){
            case "FC":
                return 0;
            case "PP":
                return 2;
            case "CW":
                return 1;
            case "ST":
                return 3;
            case "SH":
                return 4;
            default:
                return -1;
        }
    }

    // title of the statistic shown at the given row
    static String getStatName(int index){
        // Any index outside 0 to 4 gives an empty title.
        switch (index){
            case 0:
                return "Fouls";
            case 1:
                return "Corner Kicks";
            case 2:
                return "Possession";
            case 3:
                return "Shots on Target";
            case 4:
                return "Total Shots";
            default:
                return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_espn_football_score_summary);

        // Setup recyclerview
        statsList = findViewById(R.id.matchList);

        //acquire intent Data
        Intent in = getIntent();
        // The keys use the spelling the match list stores them under ("summery…"). A team with no
        // statistics arrives as an empty string, which cannot be parsed as an array and so leaves
        // that team's slots null.
        teamOneSummary = in.getStringExtra("summeryTeamOne") ;
        teamTwoSummary = in.getStringExtra("summeryTeamTwo");
        teamOneName = in.getStringExtra("teamOneName");
        teamTwoName = in.getStringExtra("teamTwoName");
        teamOneFlagUrl = in.getStringExtra("teamOneFlagUrl");
        teamTwoFlagUrl = in.getStringExtra("teamTwoFlagUrl");
        teamOneScore = in.getStringExtra("teamOneScore");
        teamTwoScore = in.getStringExtra("teamTwoScore");


        // setting up header views and their respective data

        teamOneNameView = findViewById(R.id.teamOneName);
        teamTwoNameView = findViewById(R.id.teamTwoName);
        teamOneScoreView = findViewById(R.id.teamOneScore);
        teamTwoScoreView = findViewById(R.id.teamTwoScore);
        flagOneView = findViewById(R.id.flagOne);
        flagTwoView = findViewById(R.id.flagTwo);

        teamOneNameView.setText(teamOneName);
        teamTwoNameView.setText(teamTwoName);
        teamOneScoreView.setText(teamOneScore);
        teamTwoScoreView.setText(teamTwoScore);

        // Glide loads each logo url in the background into its ImageView.
        Glide
                .with(this)
                .load(teamOneFlagUrl)
                .into(flagOneView);

        Glide
                .with(this)
                .load(teamTwoFlagUrl)
                .into(flagTwoView);



        // Extracting summary data from JSONArray
            teamOneStats = new String[5];
            // Five slots hold the five codes getStatIndex knows. Writes never go out of range,
            // because negative indexes are filtered before storing.
            teamTwoStats  = new String[5];

        // Each team gets its own try block, so a failure in team one's summary does not stop team
        // two's. Values stored before an exception are kept.
        try {
            JSONArray array = new JSONArray(teamOneSummary);
            for(int i=0; i<array.length(); i++){
                // This logs before the check, so it also reports skipped codes, with position -1.
                Log.v("Arlo", "Adding: "+ array.getJSONObject(i).getString("abbreviation")+"to position: " + getStatIndex(array.getJSONObject(i).getString("abbreviation")));
                // Only codes that have a row are stored. For example,
                // {"abbreviation":"SH","displayValue":"12"} sets teamOneStats[4] to "12". A code
                // that appears twice keeps its last value.
                if(getStatIndex(array.getJSONObject(i).getString("abbreviation"))>=0){
                    teamOneStats[getStatIndex(array.getJSONObject(i).getString("abbreviation"))] = array.getJSONObject(i).getString("displayValue");
                    Log.v("Arlo", "Adding: "+ array.getJSONObject(i).getString("abbreviation")+"to position: " + getStatIndex(array.getJSONObject(i).getString("abbreviation")));
                }
            }
        }catch (Exception e){

            Log.v("Arlo" , "TeamOne summary Parsing Error: " + e.getMessage());
        }

        try {
            // Team two is parsed the same way, without the per-entry logging.
            JSONArray array = new JSONArray(teamTwoSummary);
            for(int i=0; i<array.length(); i++){
                if(getStatIndex(array.getJSONObject(i).getString("abbreviation"))>=0){
                    teamTwoStats[getStatIndex(array.getJSONObject(i).getString("abbreviation"))] = array.getJSONObject(i).getString("displayValue");
                }
            }
        }catch (Exception e){

            Log.v("Arlo" , "TeamTwo summary Parsing Error: " + e.getMessage());
        }

        // setting up recyclerView Adapter

        statsAdapter = new SummaryAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        statsList.setLayoutManager(manager);
        // Both stats arrays are already filled by the time the adapter is created and attached
        // here.
        statsList.setAdapter(statsAdapter);


        // load Ad
        LinearLayout layout = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, layout);
        // The banner is loaded once per screen and paused in onDestroy.
        bannerAd.load();


        //  log score summary view event to firebase
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        String name = "FootBallScoreSummary";

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "video_streaming");
        // Spaces become underscores because Firebase event names allow only letters, digits and
        // underscores. This name has no spaces, so it is logged unchanged.
        mFirebaseAnalytics.logEvent(name.replace(" ", "_"), bundle);


    }


    // This is a health care action taken to prevent memory leaks
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerAd.pause();


    }


    // onClick method to handle all button clicks
    public void onClick(View view) {
        // Only back and share are handled; clicks from any other id fall through and do nothing.
        switch (view.getId()) {
            case R.id.back_button:
                finish();

                break;
            case R.id.share:
                // The bitmap takes the list's current on-screen size, so only the rows now visible
                // are captured. A zero width or height makes createBitmap throw.
                Bitmap b = Bitmap.createBitmap(statsList.getWidth(), statsList.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                Drawable bgDrawable = statsList.getBackground();
                // The background is painted before the rows, or white when there is none, so the
                // PNG is not transparent behind the text.
                if (bgDrawable != null) {
                    bgDrawable.draw(c);
                } else {
                    c.drawColor(Color.WHITE);
                }
                statsList.draw(c);
                if (b != null) {
                    try {
                        File file = new File(getCacheDir(), "images");
                        file.mkdirs();
                        // Every share writes to the same file, so each new image replaces the last
                        // one.
                        FileOutputStream outputStream = new FileOutputStream(file + "/image.png");
                        b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                        // This break leaves the switch, so no share intent is sent for a file that
                        // failed to write.
                        break;
                    }
                } else {
                    Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                    break;
                }
                // This rebuilds the same path written above, cacheDir/images/image.png.
                File file = new File(getCacheDir(), "images");
                File newFile = new File(file, "image.png");
                // getUriForFile needs a provider declared with the authority packageName +
                // ".fileprovider" whose paths cover this cache folder; otherwise it throws
                // IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", newFile);

                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                    // The MIME type comes from the provider, which resolves it from the .png
                    // extension.
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // The message names the app and adds its store page, built from the package
                    // name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Watching @ " + getString(R.string.app_name) + " App. Download @ https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
                break;

        }
    }

}
