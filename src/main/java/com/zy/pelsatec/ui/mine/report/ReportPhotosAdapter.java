/*
 * Shows report photos in a grid with one of two item kinds chosen per entry: a null entry is drawn
 * with the empty add layout and a Photo with the photo layout. Taps on the delete icon and on both
 * add views are registered as child clicks, so they reach the host activity's child click
 * listener.
 */
package com.zy.pelsatec.ui.mine.report;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.utils.ImageLoader2;

import java.util.List;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

public class ReportPhotosAdapter extends BaseDelegateMultiAdapter<Photo,  BaseViewHolder> {

    public static int TYPE_EMPTY = 0;
    public static int TYPE_PHOTO = 1;

    public ReportPhotosAdapter() {
        super();
        setMultiTypeDelegate(new BaseMultiTypeDelegate<Photo>() {
            @Override
            public int getItemType( @NonNull List<? extends Photo> data, int i) {
                Photo photo = data.get(i);
                if (photo ==null){
                    return TYPE_EMPTY;
                }else {
                    return TYPE_PHOTO;
                }
            }
        });
        getMultiTypeDelegate().addItemType(TYPE_EMPTY,R.layout.item_empty_report).addItemType(TYPE_PHOTO,R.layout.item_report_photo);
        addChildClickViewIds(R.id.iv_delete,R.id.add_img, R.id.add_layout);
    }

    @Override
    public void convert( @NonNull BaseViewHolder holder,  Photo photo) {
        // Only photo rows with a non-empty path load an image, rounded with radius 8; the add tile
        // binds nothing.
        if (photo!=null && !TextUtils.isEmpty(photo.path)){
            ImageView imageView=holder.getView(R.id.photo_img);
            ImageLoader2.loadRound(getContext(),photo.path,imageView,8);
        }
    }
}
