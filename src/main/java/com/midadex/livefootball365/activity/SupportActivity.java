/*
 * Collects a support request of name, subject, email and notes, and after validation hands it to
 * SupportEmailTask. The three recipient addresses come from the "supportEmail" preference, and
 * without it the activity finishes. onClick tells the back and confirm buttons apart by view id.
 */
package com.midadex.livefootball365.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;

public class SupportActivity extends AppCompatActivity {

    private BannerAdManager bannerAd;
    private SharedPreferences preferences;

    private String nameText= "", emailText="", notesText="";
    String messageBody="", fullSubject="";
    EditText nameInput, subjectInput, emailInput, notesInput;
    String primaryEmail, secondaryEmail, tertiaryEmail;
    private String subjectPrefix="Need support For Live Football 365 : ";

    public void onClick(View view){

        switch (view.getId()){

            case R.id.back_button:

                finish();
                break;

            case R.id.confirm_button:

                 nameText = nameInput.getText().toString();
                 // The fixed prefix is prepended here, but the empty check below tests the raw
                 // subject input, so a blank subject is still rejected.
                 fullSubject = subjectPrefix+subjectInput.getText().toString();
                 notesText = notesInput.getText().toString();
                 emailText = emailInput.getText().toString();
                 // The body is the notes, a blank line, then the name and the email, each on its
                 // own line.
                 messageBody=notesText+"\n\n"+nameText+"\n"+emailText;

                // The email format is checked first, so an invalid email is reported even when
                // other fields are empty.
                if (emailText != null && Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {

                    if (nameText.length() == 0 || subjectInput.getText().length() == 0 || notesText.length() == 0) {

                        Toast.makeText(SupportActivity.this, getString(R.string.empty_field_alert), Toast.LENGTH_LONG).show();
                    }
                    else {
                        new SupportEmailTask(SupportActivity.this).execute();
                    }
                } else {
                    Toast.makeText(SupportActivity.this, getString(R.string.incorrect_email_alert), Toast.LENGTH_LONG).show();
                }

                break;

        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // The preference file is private to the app, and the supportEmail key must already be
        // written when this screen opens.
        preferences=getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        nameInput=findViewById(R.id.name);
        subjectInput=findViewById(R.id.subject);
        notesInput=findViewById(R.id.notes);
        emailInput=findViewById(R.id.email);

        if(preferences.getString("supportEmail", "").length()>0){
            // The stored value must hold at least three ';'-separated addresses, read in order as
            // primary, secondary and tertiary.
            String[] emails = preferences.getString("supportEmail", "").split(";");
            primaryEmail=emails[0];
            secondaryEmail=emails[1];
            tertiaryEmail=emails[2];
        }
        else{
            // finish() only schedules the close; the rest of onCreate still runs.
            finish();
        }

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, bannerContainer);
        bannerAd.load();

    }

    protected void onDestroy(){
        super.onDestroy();
        bannerAd.pause();
    }
}
