package com.zy.pelsatec.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.pelsatec.R;

/**
 * The proof photos of the invite bind form; a null item is the "add photo" tile. Taps on the tile,
 * a photo and its delete mark go to the item child click listener.
 */
public class BindInviteUploadPhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    public BindInviteUploadPhotoAdapter() {
        super(R.layout.item_bind_invite_photo);
        addChildClickViewIds(R.id.add_photo_fl, R.id.iv_photo, R.id.delete_iv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Photo item) {
        boolean add = item == null;
        holder.getView(R.id.add_photo_fl).setVisibility(add ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_photo).setVisibility(add ? View.GONE : View.VISIBLE);
        holder.getView(R.id.delete_iv).setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) {
            Glide.with(holder.itemView).load(item.path).into((android.widget.ImageView) holder.getView(R.id.iv_photo));
        }
    }
}
