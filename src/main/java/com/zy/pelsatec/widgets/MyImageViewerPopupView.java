package com.zy.pelsatec.widgets;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zy.pelsatec.helper.ImageLoaderHelper;
import com.zy.pelsatec.ui.home.editprofile.MyPhotoDetailPop;

import java.util.Collections;
import java.util.List;

import callbacks.ImageViewerCallback;

/**
 * The full-screen photo viewer opened from a tapped picture: the photo viewer of the app, told
 * when the shown photo changes so the caller can point it at the matching source view.
 */
public class MyImageViewerPopupView extends MyPhotoDetailPop {
    private ImageViewerCallback srcViewUpdateListener;
    private ImageView srcView;

    public MyImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public void setImageUrls(List<Object> urls) {
        setPhotos(urls);
    }

    public void setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        showAt(srcView, position);
    }

    public void setShowSaveButton(boolean show) {
        setShowDownload(show);
    }

    /** Shows the one picture url, opened from srcView. */
    public void setSingleSrcView(ImageView srcView, Object url) {
        setImageUrls(Collections.singletonList(url));
        setSrcView(srcView, 0);
    }

    public void setXPopupImageLoader(ImageLoaderHelper imageLoader) {
        setImageLoader(imageLoader);
    }

    public void isShowSaveButton(boolean show) {
        setShowSaveButton(show);
    }

    public void isShowIndicator(boolean show) {
        setShowIndicator(show);
    }

    /** No placeholder is drawn while a picture loads; the flag is kept for callers that turn it off. */
    public void isShowPlaceholder(boolean show) {
    }

    /** The pager stops at the first and the last picture; it does not wrap around. */
    public void isInfinite(boolean infinite) {
    }

    public void setSrcViewUpdateListener(ImageViewerCallback listener) {
        this.srcViewUpdateListener = listener;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected void onPhotoSelected(int pos) {
        if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(this, pos);
    }
}
