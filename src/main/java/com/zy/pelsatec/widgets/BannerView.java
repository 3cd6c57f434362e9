/*
 * Wraps a third-party Banner in a FrameLayout so layouts can use it as one view. The constructor
 * builds the banner with an adapter that starts on an empty list and binds each BannerBean by
 * loading its cover image with Glide. It then adds the banner to fill this view. setData later
 * hands the list to the banner, and setRound converts a dp radius to pixels for its corners.
 */
package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zy.pelsatec.model.responseBean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping image banner filling this view: each entry shows its coverImageUrl.
 */
public class BannerView extends FrameLayout {

    private final Banner<BannerBean, BannerImageAdapter<BannerBean>> banner;
    private final BannerImageAdapter<BannerBean> adapter;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        banner = new Banner<>(context);
        adapter = new BannerImageAdapter<BannerBean>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                // CENTER_CROP fills the whole slide and crops the overflow, so covers of any
                // aspect ratio leave no empty bands.
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.imageView).load(data.getCoverImageUrl()).into(holder.imageView);
            }
        };
        banner.setAdapter(adapter);
        addView(banner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(List<BannerBean> list) {
        // A null list is replaced by an empty one, so passing null clears the banner.
        banner.setDatas(list == null ? new ArrayList<>() : list);
    }

    /** Rounds the banner's corners by radiusDp. */
    public void setRound(int radiusDp) {
        // The radius is converted to pixels first; for example, 8 dp at density 3 gives 24 px.
        banner.setBannerRound(ConvertUtils.dp2px(radiusDp));
    }
}
