// Stand-in for the Downloader library (com.download.library), not served by any registry: the
// settings of one download, ended by enqueue, which starts it in the background.
package com.download.library;

import java.io.File;

public class ResourceRequest {

    private final DownloadImpl downloader;
    private final DownloadTask task = new DownloadTask();

    ResourceRequest(DownloadImpl downloader, String url) {
        this.downloader = downloader;
        task.url = url;
    }

    /** The file the download is written to; an existing file there is replaced. */
    public ResourceRequest target(File target) {
        task.target = target;
        return this;
    }

    public ResourceRequest target(String path) {
        return target(path == null ? null : new File(path));
    }

    /**
     * Without a target the file goes to cacheDir/download: named after the url's MD5 when
     * uniquePath is true (the default), else after the url's last path segment.
     */
    public ResourceRequest setUniquePath(boolean uniquePath) {
        task.uniquePath = uniquePath;
        return this;
    }

    /** Recorded only: this stand-in downloads on any network type. */
    public ResourceRequest setForceDownload(boolean force) {
        task.forceDownload = force;
        return this;
    }

    /** Recorded only: this stand-in shows no notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        task.enableIndicator = enableIndicator;
        return this;
    }

    /** True reports progress on every read; false at most every 1.2 s. */
    public ResourceRequest setQuickProgress(boolean quickProgress) {
        task.quickProgress = quickProgress;
        return this;
    }

    /** Reported to onStart when the server sends no Content-Disposition. */
    public ResourceRequest setContentDisposition(String contentDisposition) {
        task.contentDisposition = contentDisposition;
        return this;
    }

    /**
     * A file already at the target with this MD5 is reported at once without downloading; a
     * downloaded file with another MD5 is deleted and reported as an error. Blank means no check.
     */
    public ResourceRequest setTargetCompareMD5(String md5) {
        task.targetCompareMD5 = md5;
        return this;
    }

    /** This stand-in never opens the downloaded file. */
    public ResourceRequest closeAutoOpen() {
        task.autoOpen = false;
        return this;
    }

    public void enqueue() {
        task.start(downloader, null, null);
    }

    public void enqueue(DownloadListener listener) {
        task.start(downloader, listener, null);
    }

    public void enqueue(DownloadListenerAdapter listener) {
        task.start(downloader, listener, listener);
    }
}
