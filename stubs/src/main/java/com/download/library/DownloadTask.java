// Stand-in for the Downloader library (com.download.library), not served by any registry: one
// download, fetched with OkHttp on a background thread into its target file, with start,
// progress and result reported to the listeners.
package com.download.library;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class DownloadTask extends Extra implements Runnable {

    // Error codes of DownloadException; an HTTP failure carries the status code itself.
    static final int ERROR_IO = 1;
    static final int ERROR_MD5 = 2;

    private static final long PROGRESS_INTERVAL_MS = 1200;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    File target;

    private DownloadImpl downloader;
    private DownloadListener listener;
    private DownloadingListener progressListener;
    private boolean progressOnMain;

    void start(DownloadImpl downloader, DownloadListener listener, DownloadingListener progressListener) {
        this.downloader = downloader;
        this.listener = listener;
        this.progressListener = progressListener;
        if (progressListener != null) {
            try {
                Method m = progressListener.getClass().getMethod("onProgress",
                        String.class, long.class, long.class, long.class);
                progressOnMain = m.isAnnotationPresent(DownloadingListener.MainThread.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (url == null || url.trim().isEmpty()) {
            deliverResult(new DownloadException(ERROR_IO, "no url"), null, false);
            return;
        }
        downloader.started(url);
        downloader.executor.execute(this);
    }

    @Override
    public void run() {
        File file = target != null ? target : defaultTarget();
        try {
            if (!isBlank(targetCompareMD5) && file.isFile()
                    && targetCompareMD5.equalsIgnoreCase(md5Of(file))) {
                deliverResult(null, file, true);
                return;
            }
            download(file);
            if (!isBlank(targetCompareMD5) && !targetCompareMD5.equalsIgnoreCase(md5Of(file))) {
                file.delete();
                throw new DownloadException(ERROR_MD5, "md5 of " + file + " is not " + targetCompareMD5);
            }
            deliverResult(null, file, true);
        } catch (DownloadException e) {
            deliverResult(e, null, true);
        } catch (Exception e) {
            deliverResult(new DownloadException(ERROR_IO, String.valueOf(e)), null, true);
        }
    }

    private void download(File file) throws IOException, DownloadException {
        Request.Builder builder = new Request.Builder().url(url);
        if (!isBlank(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        long begin = SystemClock.elapsedRealtime();
        try (Response response = downloader.client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new DownloadException(response.code(), "HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new DownloadException(ERROR_IO, "empty response for " + url);
            }
            String disposition = response.header("Content-Disposition");
            if (disposition != null) {
                contentDisposition = disposition;
            }
            MediaType type = body.contentType();
            mimetype = type != null ? type.toString() : null;
            contentLength = body.contentLength();
            if (listener != null) {
                final String u = url, ua = userAgent, cd = contentDisposition, mt = mimetype;
                final long length = contentLength;
                MAIN.post(() -> listener.onStart(u, ua, cd, mt, length, this));
            }

            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Written beside the target first, so a broken download never looks like a whole file.
            File part = new File(file.getPath() + ".part");
            long downloaded = 0;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = SystemClock.elapsedRealtime();
                    if (quickProgress || now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(downloaded, contentLength, now - begin);
                    }
                }
            } catch (IOException e) {
                part.delete();
                throw e;
            }
            reportProgress(downloaded, contentLength, SystemClock.elapsedRealtime() - begin);
            if (file.exists() && !file.delete()) {
                part.delete();
                throw new IOException("cannot replace " + file);
            }
            if (!part.renameTo(file)) {
                part.delete();
                throw new IOException("cannot move download to " + file);
            }
        }
    }

    private void reportProgress(long downloaded, long length, long usedTime) {
        if (progressListener == null) {
            return;
        }
        if (progressOnMain) {
            MAIN.post(() -> progressListener.onProgress(url, downloaded, length, usedTime));
        } else {
            progressListener.onProgress(url, downloaded, length, usedTime);
        }
    }

    private void deliverResult(Throwable error, File file, boolean counted) {
        MAIN.post(() -> {
            // The url stops counting as running just before its result is handed out.
            if (counted) {
                downloader.finished(url);
            }
            if (listener != null) {
                listener.onResult(error, file != null ? Uri.fromFile(file) : null, url, this);
            }
        });
    }

    private File defaultTarget() {
        File dir = new File(downloader.context.getCacheDir(), "download");
        String path = Uri.parse(url).getLastPathSegment();
        String name = path == null || path.isEmpty() ? md5Of(url.getBytes()) : path;
        if (uniquePath) {
            int dot = name.lastIndexOf('.');
            name = md5Of(url.getBytes()) + (dot > 0 ? name.substring(dot) : "");
        }
        return new File(dir, name);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String md5Of(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = md5();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        }
    }

    private static String md5Of(byte[] bytes) {
        return hex(md5().digest(bytes));
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
