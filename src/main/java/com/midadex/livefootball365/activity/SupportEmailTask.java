/*
 * Sends the support form as mail off the UI thread and reports the outcome. onPreExecute shows a
 * wait dialog. doInBackground calls sendMail, which builds a MailSender from the activity's
 * addresses and returns its status code. onPostExecute then clears the form and shows a success
 * toast for 200, or shows a failure toast for 0.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.MailSender;

final class SupportEmailTask extends AsyncTask {
    final SupportActivity supportActivity;
    /**
     * Starts at -1 and holds the code returned by the mail sender when no exception occurs.
     */
    int sendResult = -1;
    ProgressDialog progressDialog;

    SupportEmailTask(SupportActivity supportActivity) {
        this.supportActivity = supportActivity;
    }

    /**
     * Runs on the background thread; an exception turns into result 0, and otherwise the sender's
     * code is returned unchanged.
     */
    private Integer sendMail() {
        try {
            this.sendResult = new MailSender(this.supportActivity.primaryEmail, this.supportActivity.secondaryEmail, this.supportActivity).sendMail(this.supportActivity.fullSubject, this.supportActivity.messageBody, this.supportActivity.primaryEmail, this.supportActivity.tertiaryEmail);
        } catch (Exception exception) {
            Log.v("Riley", String.valueOf(exception.getMessage()));
            this.progressDialog.dismiss();
            // The failure toast is shown by onPostExecute on the UI thread
            return 0;
        }
        return this.sendResult;
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        return sendMail();
    }

    @Override
    protected final void onPostExecute(Object object) {
        Integer num = (Integer) object;
        super.onPostExecute(num);
        // 200 means sent: the four input fields are emptied before the dialog closes and the
        // success toast appears.
        if (num == 200) {
            this.supportActivity.nameInput.setText("");
            this.supportActivity.subjectInput.setText("");
            this.supportActivity.notesInput.setText("");
            this.supportActivity.emailInput.setText("");
            this.progressDialog.dismiss();
            Toast.makeText(this.supportActivity, this.supportActivity.getString(R.string.suport_email_send_success_alert), Toast.LENGTH_LONG).show();
        } else if (num == 0) {
            this.progressDialog.dismiss();
            Toast.makeText(this.supportActivity, this.supportActivity.getString(R.string.suport_email_send_fail_alert), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here, on the UI thread, before doInBackground starts, so sendMail
        // can already refer to it.
        this.progressDialog = new ProgressDialog(this.supportActivity);
        this.progressDialog.setMessage(this.supportActivity.getString(R.string.please_wait));
        this.progressDialog.show();
    }
}
