/*
 * Binds each moment in the list to a row that shows only the moment's first picture URL in
 * R.id.iv_img. The row layout is chosen by whoever builds the adapter.
 */
package com.zy.pelsatec.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.pelsatec.R;
import com.zy.pelsatec.utils.ImageLoader2;

import java.util.List;

/** The strip of a user's moments on the detail header: each shows the moment's first picture (iv_img). */
public class UserDetailsPhotoAdapter extends BaseQuickAdapter<MomentData, BaseViewHolder> {

    public UserDetailsPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MomentData item) {
        List<String> urls = item.getUrl();
        // A moment with a null or empty URL list passes null to the loader instead of failing on
        // get(0).
        ImageLoader2.loadImage(getContext(), holder.<ImageView>getView(R.id.iv_img),
                urls != null && !urls.isEmpty() ? urls.get(0) : null);
    }
}
