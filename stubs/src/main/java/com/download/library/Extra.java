// Stand-in for the Downloader library (com.download.library), not served by any registry: a plain
// stand-in for the extra settings of a download task; the app only passes it through.
package com.download.library;

public class Extra {
}
