package com.midadex.livefootball365.callbacks;

/**
 * Receives a request to play a stream link; implementers decide which player opens it.
 */
public interface PlayerCallback {

    void onPlayRequest(String streamUrl, String linkType, String httpHeader, String playerType, boolean openLink, String menuTitle);

}
