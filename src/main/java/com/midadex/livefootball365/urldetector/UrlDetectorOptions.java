package com.midadex.livefootball365.urldetector;

/**
 * Options for UrlDetector. Each one hands on to the url-detector option of the same name.
 */
public enum UrlDetectorOptions {
    Default(com.linkedin.urls.detection.UrlDetectorOptions.Default),
    HTML(com.linkedin.urls.detection.UrlDetectorOptions.HTML);

    final com.linkedin.urls.detection.UrlDetectorOptions options;

    UrlDetectorOptions(com.linkedin.urls.detection.UrlDetectorOptions options) {
        this.options = options;
    }
}
