// Stand-in for the Downloader library (com.download.library), not served by any registry: the
// listener told how far a download has got.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {

    /**
     * Put on an onProgress override to have it called on the main thread; without it onProgress
     * runs on the download thread.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    /**
     * length is -1 when the server sends no length; usedTime is the milliseconds since the
     * download started.
     */
    void onProgress(String url, long downloaded, long length, long usedTime);
}
