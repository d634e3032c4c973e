package com.midadex.livefootball365.urldetector;

import com.linkedin.urls.Url;

/**
 * One URL found by UrlDetector.
 */
public class DetectedUrl {
    private final Url url;

    DetectedUrl(Url url) {
        this.url = url;
    }

    /**
     * The full URL, scheme included: for "'http://1.2.3.4/x.m3u8'," it is
     * "http://1.2.3.4/x.m3u8',".
     */
    public String getUrl() {
        return url.getFullUrl();
    }
}
