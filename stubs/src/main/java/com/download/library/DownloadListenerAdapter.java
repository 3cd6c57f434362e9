// Stand-in for the Downloader library (com.download.library), not served by any registry: both
// listeners in one class with empty defaults, so a caller overrides only what it needs.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {

    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
