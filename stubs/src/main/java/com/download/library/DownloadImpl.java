// Stand-in for the Downloader library (com.download.library), not served by any registry: the
// entry point that builds download requests and knows which urls are being downloaded right now.
package com.download.library;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class DownloadImpl {

    private static volatile DownloadImpl sInstance;

    final Context context;
    final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "Downloader");
        t.setDaemon(true);
        return t;
    });
    /** url -> number of its downloads not yet reported. */
    private final ConcurrentHashMap<String, Integer> running = new ConcurrentHashMap<>();

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadImpl.class) {
                if (sInstance == null) {
                    sInstance = new DownloadImpl(context);
                }
            }
        }
        return sInstance;
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(this, url);
    }

    /**
     * True while a download of this url is queued or running and its result not yet reported.
     */
    public boolean exist(String url) {
        return url != null && running.containsKey(url);
    }

    void started(String url) {
        running.merge(url, 1, Integer::sum);
    }

    void finished(String url) {
        running.computeIfPresent(url, (k, n) -> n > 1 ? n - 1 : null);
    }
}
