package com.midadex.livefootball365.callbacks;

/**
 * Receives the parts of one mail request; implementers decide how to send it.
 */
public interface MailCallback {

    void onMailRequest(String subject, String message, String from, String to, boolean hasExtraParameter, String extraKey);

}
