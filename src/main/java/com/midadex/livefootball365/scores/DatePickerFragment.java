/*
 * Shows a date picker that opens on today's date. When a date is chosen, it writes that date into
 * LiveEspnFootballScore's static dateCode (as yyyyMMdd) and dateLabel. It then clicks goButton so
 * the scores reload for that date, which needs the activity's onCreate to have set those fields
 * first.
 */
package com.midadex.livefootball365.scores;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the same form DatePickerDialog takes and
        // onDateSet returns, so the month is passed on with no adjustment.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat labelFormatter = new SimpleDateFormat("dd MMM, yyyy");
        LiveEspnFootballScore.dateCode = formatter.format(cal.getTime());
        LiveEspnFootballScore.dateLabel.setText("Scores for: " + labelFormatter.format(cal.getTime()));
        // The click runs the go button's listener, which builds the request url from dateCode, so
        // dateCode has to be assigned before this call.
        LiveEspnFootballScore.goButton.performClick();
    }
}
