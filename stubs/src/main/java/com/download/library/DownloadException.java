// Stand-in for the Downloader library (com.download.library), not served by any registry: a plain
// stand-in for a failed download with its error code.
package com.download.library;

public class DownloadException extends Exception {

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
