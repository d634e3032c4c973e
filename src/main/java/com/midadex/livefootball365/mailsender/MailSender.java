/*
 * Sends plain-text mail through an authenticated SMTP session, first appending the device name and
 * a location line to the body. The session is built with this object as its authenticator, so
 * getPasswordAuthentication supplies the stored credentials at login. getLocation chains fetchText
 * and readStream to get JSON from a location service. Both that fetch and Transport.send run on
 * the calling thread, so sendMail must be called off the Android main thread.
 */
package com.midadex.livefootball365.mailsender;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.midadex.livefootball365.util.NotificationKeys;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.json.JSONObject;

/**
 * MailSender sends plain-text e-mail through the Outlook SMTP server.
 */
public final class MailSender extends Authenticator {

    private Session session;
    private String password;
    private String username;
    private String host = "smtp-mail.outlook.com";
    private Context context;

    public MailSender(String user, String pass, Context context) {
        username = user;
        password = pass;
        this.context = context;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.host", host);
        // Auth is required and STARTTLS is on, so the connection on port 587 is upgraded before
        // credentials are sent.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.port", "587");

        // getDefaultInstance shares one process-wide session: once it exists, the properties
        // passed here by later MailSender instances are not applied.
        session = Session.getDefaultInstance(props, this);
    }

    /**
     * Builds a description of the current country and city from the location service response.
     *
     * @return location information
     */
    private static String getLocation() {

        // Stays empty when the fetch fails or the JSON lacks "country" or "city".
        String location = "";
        String jsonString = fetchText(NotificationKeys.ipApiUrl);
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                String countryName = jsonObject.getString("country");
                String cityName = jsonObject.getString("city");

                location = "Country Name: " + countryName + " and City Name: " + cityName;
            } catch (Exception e) {
                location = "";
                Log.v("Tobin", String.valueOf(e.getMessage()));
            }
        }

        return location;
    }

    /**
     * Ends every line with '\n' whatever its original terminator, so "a\r\nb" becomes "a\nb\n". On
     * a read error the text read so far is returned, and the stream is closed in the finally block
     * either way.
     */
    private static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("Tobin", "Exception: "+e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.v("Tobin", "Exception: "+e.getMessage());
            }
        }
        return sb.toString();
    }

    /**
     * Returns null on any failure; getInputStream throws for error statuses such as 404, so those
     * yield null as well.
     */
    private static String fetchText(String urlStr) {

        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            return readStream(in);
        } catch (Exception e) {
            Log.v("Tobin", "Exception: "+e.getMessage());
        }
        return null;
    }

    /**
     * "maker" gives "Maker", a word already capitalised is returned as is, and null or empty gives
     * "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Sends an email with the specified subject, message, sender email and recipient email.
     * Device name and location are appended to the body unless it already holds them.
     *
     * @param subject     Message Subject
     * @param body        Message Body
     * @param sender      Sender Email
     * @param recipients  Recipient Email, or several separated by commas
     * @return email send status.
     */
    public final synchronized int sendMail(String subject, String body,
                                     String sender, String recipients)
    {
        int status=0;
        try
        {

            // The marker check keeps the device lines from being added twice when an enriched body
            // is sent again.
            if(!body.contains("Device Location:"))
            {
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String deviceName;
                // Case-sensitive: manufacturer "maker" with model "maker X1" gives "Maker X1";
                // with model "X1" the parts are joined into "Maker X1".
                if (model.startsWith(manufacturer)) {
                    deviceName = capitalize(model);
                } else {
                    deviceName = capitalize(manufacturer) + " " + model;
                }
                body += "\nDevice Name: "+deviceName;
                body += "\nDevice Location: "+getLocation();
            }

            MimeMessage message = new MimeMessage(session);
            DataHandler handler =
                    new DataHandler(new ByteArrayDataSource(this, body.getBytes(), "text/plain"));
            message.setSender(new InternetAddress(sender));
            message.setSubject(subject);
            message.setDataHandler(handler);
            // Only a comma after the first character selects InternetAddress.parse for several
            // addresses; a string starting with a comma takes the single-address path.
            if (recipients.indexOf(',') > 0)
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
            else
                message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipients));

            // Throws on connection, login or delivery failure; the catch then logs the message and
            // returns 0 instead of 200.
            Transport.send(message);

            status = 200;

        }
        catch (Exception e)
        {
            Log.v("Tobin", "Send Email Error: "+e.getMessage());
            status=0;
        }

        return status;

    }

    /**
     * The session calls this when logging in; it returns the username and password given to the
     * constructor.
     */
    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password);
    }


}
