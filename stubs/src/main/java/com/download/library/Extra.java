// Stand-in for the Downloader library (com.download.library), not served by any registry: the
// settings and the response details of one download task, handed back to the listeners.
package com.download.library;

public class Extra {

    String url;
    String userAgent;
    String contentDisposition;
    String mimetype;
    long contentLength = -1;

    String targetCompareMD5;
    boolean uniquePath = true;
    boolean forceDownload = false;
    boolean enableIndicator = false;
    boolean quickProgress = false;
    boolean autoOpen = false;
}
