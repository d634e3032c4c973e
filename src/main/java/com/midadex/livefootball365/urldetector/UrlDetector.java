package com.midadex.livefootball365.urldetector;

import com.linkedin.urls.Url;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the URLs in a text with the url-detector library.
 */
public class UrlDetector {
    private final com.linkedin.urls.detection.UrlDetector detector;

    public UrlDetector(String content, UrlDetectorOptions options) {
        detector = new com.linkedin.urls.detection.UrlDetector(content, options.options);
    }

    /**
     * Returns the URLs in the order they appear in the text.
     */
    public List<DetectedUrl> detect() {
        List<DetectedUrl> urls = new ArrayList<>();
        for (Url url : detector.detect()) {
            urls.add(new DetectedUrl(url));
        }
        return urls;
    }
}
