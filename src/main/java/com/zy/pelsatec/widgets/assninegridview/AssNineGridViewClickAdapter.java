/*
 * Handles a tap on one image of a nine-image grid. If a listener was set through
 * setOnPhotoItemClickListener, the tap goes to it. Otherwise a full-screen viewer popup opens with
 * the URL of every image. The popup gets the tapped thumbnail as its source view and a callback
 * that moves the source view as the user pages, so the grid's children must line up one-to-one
 * with the ImageBean list.
 */
package com.zy.pelsatec.widgets.assninegridview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.zy.pelsatec.R;
import com.zy.pelsatec.dialogs.CustomImageViewerPopup;
import com.zy.pelsatec.helper.ImageLoaderHelper;
import com.zy.pelsatec.widgets.MyImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

import callbacks.ImageViewerCallback;

import listeners.OnPhotoItemClickListener;

/**
 * 封装的adapter，可写自己的adapter继承AssNineGridViewAdapter或者使用AssNineGridViewClickAdapter
 */
public class AssNineGridViewClickAdapter extends AssNineGridViewAdapter {
    private OnPhotoItemClickListener onPhotoItemClickListener;
    /**
     * Reused on every tap to hold the URL of each ImageBean, in list order, for the popup being
     * built.
     */
    private List<Object> objectList = new ArrayList<>();

    public AssNineGridViewClickAdapter(Context context, List<ImageBean> imageInfo) {
        super(context, imageInfo);
    }

    //imageView的点击事件交给用户去处理
    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    @Override
    public void onImageItemClick(Context context, ViewGroup parent, int position,
                                    List<ImageBean> imageInfos) {
        if (onPhotoItemClickListener != null) {
            onPhotoItemClickListener.onPhotoItemClick(context, parent, position, imageInfos);
        } else {
            MyImageViewerPopupView dialog = new CustomImageViewerPopup(context);

            if (objectList!=null){
                // Cleared first so that a second tap does not append another copy of the URLs
                // after the ones from the earlier tap.
                objectList.clear();
                for (ImageBean item:imageInfos){
                    objectList.add(item.getUrl());
                }

            }

            dialog.setImageUrls(objectList);
            // The child at position is cast to ImageView, so every grid child must be an
            // ImageView. The same index is also the page the viewer opens on.
            dialog.setSrcView((ImageView) parent.getChildAt(position), position);
            dialog.setImageLoader(new ImageLoaderHelper());
            dialog.setShowSaveButton(false);
            dialog.setShowIndicator(false);
            // 当Pager切换了图片，更新srcView对应的ImageView
            dialog.setSrcViewUpdateListener(new ImageViewerCallback() {
                // Called when the viewer changes page. The new page index is used as a child index
                // of the same grid, so the source view follows the page being shown.
                @Override
                public void onSrcViewUpdate(@NonNull BasePopupView popupView, int position) {
                    // 这里更新 srcView
                    if (parent!=null) {
                        ((MyImageViewerPopupView)popupView).updateSrcView((ImageView) parent.getChildAt(position));
                    }
                }
            });
            new XPopup.Builder(context)
                    .navigationBarColor(R.color.black)
                    .asCustom(dialog)
                    .show();
        }

    }

}
