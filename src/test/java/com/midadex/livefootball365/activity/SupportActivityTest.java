/*
 * Fills the support form and presses confirm, checking the toast for each outcome and, when a
 * GreenMail SMTP server is running, the message it received. Setup stores the mail account in
 * shared preferences and starts a local HTTP server that answers /json with a country and city,
 * which end up in the mail body. send clears the last toast, clicks, and waits for a new one,
 * because validation, the location lookup and sending finish asynchronously. Only the success test
 * creates the mail server, so stopServers checks it for null; the failure test relies on nothing
 * listening for mail.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import jakarta.mail.internet.MimeMessage;

/**
 * H13 support e-mail over SMTP to smtp-mail.outlook.com:587 and the location from
 * http://ip-api.com/json (both mapped to 127.0.0.1). Binds fixed ports.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    /**
     * Set only by the test that needs a mail server; otherwise null.
     */
    private GreenMail mail;
    private HttpServer ipApi;
    private SupportActivity support;

    @Before
    public void supportScreen() throws Exception {
        // the account as the remote config (H3) stores it: "user;password;recipient"
        RuntimeEnvironment.getApplication().getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE).edit()
                .putString("supportEmail", "support@example.com;secret;help@example.com").commit();
        // The screen's location lookup reads this country and city into the "Device Location" line
        // of the body.
        ipApi = LocalServers.http(80, Collections.singletonMap("/json", "{\"country\":\"Spain\",\"city\":\"Madrid\"}"));
        support = Robolectric.buildActivity(SupportActivity.class).setup().get();
    }

    @After
    public void stopServers() {
        ipApi.stop(0);
        if (mail != null) {
            mail.stop();
        }
    }

    private void fill(int id, String text) {
        ((EditText) support.findViewById(id)).setText(text);
    }

    private String send() throws Exception {
        // Without the reset, a toast from an earlier send would satisfy the wait at once.
        ShadowToast.reset();
        support.findViewById(R.id.confirm_button).performClick();
        assertTrue(LocalServers.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void supportFormIsCheckedThenMailed() throws Exception {
        mail = new GreenMail(new ServerSetup(587, "127.0.0.1", "smtp"));
        // The login must match the user and password parts of the stored supportEmail value, or
        // the send would fail.
        mail.setUser("support@example.com", "support@example.com", "secret");
        mail.start();
        fill(R.id.name, "Ann");
        fill(R.id.subject, "No sound");
        fill(R.id.notes, "Channel 3 is silent");
        // This address fails the e-mail check, so the first send stops at validation.
        fill(R.id.email, "ann@example");
        assertEquals(support.getString(R.string.incorrect_email_alert), send());
        fill(R.id.email, "ann@example.org");
        // With a valid address, the empty notes field is the next check to fail.
        fill(R.id.notes, "");
        assertEquals(support.getString(R.string.empty_field_alert), send());
        fill(R.id.notes, "Channel 3 is silent");

        assertEquals(support.getString(R.string.suport_email_send_success_alert), send());
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        // The recipient is the third part of the stored supportEmail value.
        assertEquals("help@example.com", received[0].getAllRecipients()[0].toString());
        // The subject is a fixed prefix followed by the subject field.
        assertEquals("Need support For Live Football 365 : No sound", received[0].getSubject());
        String body = GreenMailUtil.getBody(received[0]);
        // The body layout is notes, a blank line, name and address, then device details, all
        // separated by CRLF and ending with the location from the lookup.
        assertTrue(body, body.startsWith("Channel 3 is silent\r\n\r\nAnn\r\nann@example.org\r\nDevice Name: "));
        assertTrue(body, body.endsWith("Device Location: Country Name: Spain and City Name: Madrid"));
        // A successful send clears the notes and e-mail fields.
        assertEquals("", ((EditText) support.findViewById(R.id.notes)).getText().toString());
        assertEquals("", ((EditText) support.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void mailServerDownGivesFailureToast() throws Exception {
        fill(R.id.name, "Ann");
        fill(R.id.subject, "No sound");
        fill(R.id.notes, "Channel 3 is silent");
        fill(R.id.email, "ann@example.org");
        assertEquals(support.getString(R.string.suport_email_send_fail_alert), send());
        // A failed send leaves the form as it was, so the name is still filled.
        assertEquals("Ann", ((EditText) support.findViewById(R.id.name)).getText().toString());
    }
}
