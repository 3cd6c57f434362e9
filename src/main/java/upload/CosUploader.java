package upload;

import android.os.Handler;
import android.os.Looper;

import com.drake.net.NetConfig;
import com.zy.pelsatec.network.EncryptInterceptor;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads files (images, audio, video) to the app's storage through the app's HTTP client
 * (NetConfig, as set up by HttpManager: same host and headers), without the body encryption of
 * the API calls: that reads a body as UTF-8 text, which a file's bytes are not.
 * <p>
 * Request: POST {host}/interface/v2/upload, multipart/form-data with one part "file" (file name
 * and content type of the file). Reply: {"resultCode":0,"resultInfo":"","data":{"url":"..."}}
 * (data may also come as the JSON text of that object); url is the file's access URL. Any other
 * resultCode, an unreadable reply or a failed call counts as a failed upload.
 * <p>
 * Every callback runs on the main thread.
 */
public class CosUploader {

    static final String UPLOAD_PATH = "/interface/v2/upload";

    /** Uploads take longer than the API calls the shared client is tuned for. */
    private static final long UPLOAD_TIMEOUT_SECONDS = 60;

    private static final CosUploader INSTANCE = new CosUploader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CosUploader getInstance() {
        return INSTANCE;
    }

    private CosUploader() {
    }

    /** Result of uploadFile(File, UploadCallback) (the single-URL call) and upload(List, ...). */
    public interface UploadCallback {
        void cosUploadSuccess(String url);

        void cosUploadSuccess(List<String> urls);

        void cosUploadFail();
    }

    /** Result of uploadFile(File, UUID, UploadListener); uuid is the caller's id as text. */
    public interface UploadListener {
        void cosUploadProgress(long progress, long max);

        void cosUploadSuccess(String accessUrl, String uuid);

        void cosUploadFail(String uuid);
    }

    /** One file; its URL reaches cosUploadSuccess(String). */
    public void uploadFile(File file, UploadCallback callback) {
        if (file == null || !file.exists()) {
            mainHandler.post(callback::cosUploadFail);
            return;
        }
        send(file, null, new Result() {
            @Override
            public void onUrl(String url) {
                callback.cosUploadSuccess(url);
            }

            @Override
            public void onFail() {
                callback.cosUploadFail();
            }
        });
    }

    /**
     * The files one after another; cosUploadSuccess(List) gets their URLs in the same order, and
     * the first failed file ends the batch with cosUploadFail.
     */
    public void upload(List<File> files, UploadCallback callback) {
        if (files == null || files.isEmpty()) {
            mainHandler.post(callback::cosUploadFail);
            return;
        }
        uploadNext(new ArrayList<>(files), 0, new ArrayList<>(), callback);
    }

    private void uploadNext(List<File> files, int index, List<String> urls, UploadCallback callback) {
        if (index == files.size()) {
            callback.cosUploadSuccess(urls);
            return;
        }
        File file = files.get(index);
        if (file == null || !file.exists()) {
            callback.cosUploadFail();
            return;
        }
        send(file, null, new Result() {
            @Override
            public void onUrl(String url) {
                urls.add(url);
                uploadNext(files, index + 1, urls, callback);
            }

            @Override
            public void onFail() {
                callback.cosUploadFail();
            }
        });
    }

    /** One file with progress (bytes sent, file size); uuid is handed back with the result. */
    public void uploadFile(File file, UUID uuid, UploadListener listener) {
        String id = String.valueOf(uuid);
        if (file == null || !file.exists()) {
            mainHandler.post(() -> listener.cosUploadFail(id));
            return;
        }
        send(file, listener, new Result() {
            @Override
            public void onUrl(String url) {
                listener.cosUploadSuccess(url, id);
            }

            @Override
            public void onFail() {
                listener.cosUploadFail(id);
            }
        });
    }

    private interface Result {
        void onUrl(String url);

        void onFail();
    }

    private void send(File file, UploadListener progress, Result result) {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody fileBody = RequestBody.create(file,
                MediaType.parse(contentType != null ? contentType : "application/octet-stream"));
        if (progress != null) {
            fileBody = new ProgressBody(fileBody, progress);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request;
        try {
            request = new Request.Builder().url(uploadUrl()).post(body).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(result::onFail);
            return;
        }
        OkHttpClient.Builder builder = NetConfig.INSTANCE.getOkHttpClient().newBuilder()
                .writeTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.interceptors().removeIf(interceptor -> interceptor instanceof EncryptInterceptor);
        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(result::onFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = null;
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful() && responseBody != null) {
                        url = readUrl(responseBody.string());
                    }
                } catch (Exception ignored) {
                    url = null;
                }
                String accessUrl = url;
                mainHandler.post(() -> {
                    if (accessUrl != null && !accessUrl.isEmpty()) {
                        result.onUrl(accessUrl);
                    } else {
                        result.onFail();
                    }
                });
            }
        });
    }

    private static String uploadUrl() {
        String host = NetConfig.INSTANCE.getHost();
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + UPLOAD_PATH;
    }

    /** The access URL of a successful reply, else null. */
    static String readUrl(String reply) throws Exception {
        JSONObject envelope = new JSONObject(reply);
        if (envelope.optInt("resultCode", -1) != 0) {
            return null;
        }
        Object data = envelope.opt("data");
        JSONObject dataObject = null;
        if (data instanceof JSONObject) {
            dataObject = (JSONObject) data;
        } else if (data instanceof String && ((String) data).trim().startsWith("{")) {
            dataObject = new JSONObject((String) data);
        }
        if (dataObject == null) {
            return null;
        }
        return dataObject.optString("url", null);
    }

    /** Reports the bytes of the file written to the connection. */
    private class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadListener listener;

        ProgressBody(RequestBody delegate, UploadListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long sent = written;
                    mainHandler.post(() -> listener.cosUploadProgress(sent, total));
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
