package com.zy.pelsatec.service;

import android.app.Activity;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.pelsatec.base.MvpView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import upload.CosUploader;

/**
 * Uploads picked photos (CosUploader, one after another) under a key; the result goes to the
 * callback set last. clear(key) drops that key's upload: its result is not delivered.
 */
public class UploadService {
    private static final UploadService INSTANCE = new UploadService();

    /** Results of upload(): the URLs in the photos' order, or the failure text. */
    public interface UploadCallback {
        void onUploadSuccess(List<String> urlList);

        void onUploadFailed(String message);

        void success(String param);
    }

    private UploadCallback callback;
    private String currentKey;

    public static UploadService getInstance() {
        return INSTANCE;
    }

    public void setUploadCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /** Shows the activity's loading while it uploads (when it is an MvpView). */
    public void upload(Activity activity, String key, List<Photo> photos) {
        currentKey = key;
        if (activity instanceof MvpView) {
            ((MvpView) activity).showLoading();
        }
        List<File> files = new ArrayList<>();
        for (Photo photo : photos) {
            files.add(photo == null || photo.path == null ? null : new File(photo.path));
        }
        CosUploader.getInstance().upload(files, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
                if (key.equals(currentKey) && callback != null) {
                    callback.onUploadSuccess(urls);
                }
            }

            @Override
            public void cosUploadFail() {
                if (key.equals(currentKey) && callback != null) {
                    callback.onUploadFailed("图片上传失败");
                }
            }
        });
    }

    public void clear(String key) {
        if (key != null && key.equals(currentKey)) {
            currentKey = null;
            callback = null;
        }
    }
}
