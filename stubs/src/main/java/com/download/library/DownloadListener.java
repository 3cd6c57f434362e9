// Stand-in for the Downloader library (com.download.library), not served by any registry: the
// listener told when a download starts and when it ends. Both are called on the main thread.
package com.download.library;

import android.net.Uri;

public interface DownloadListener {

    void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                 long contentLength, Extra extra);

    /**
     * throwable is null on success; path is then the file:// Uri of the downloaded file.
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
