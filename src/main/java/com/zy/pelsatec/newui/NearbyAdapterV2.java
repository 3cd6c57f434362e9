package com.zy.pelsatec.newui;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.UserBasesBean;
import com.zy.pelsatec.ui.ImageBannerAdapter;
import com.zy.pelsatec.ui.home.homefragment.NearbyAdapter;

import androidx.annotation.NonNull;

/**
 * The home list of NearbyFragmentV2: NearbyAdapter's rows plus the banner row (type 4, scene
 * BANNER) that the fragment inserts with the home banners.
 */
public class NearbyAdapterV2 extends NearbyAdapter {

    public NearbyAdapterV2(Fragment fragment) {
        super(fragment);
        getMultiTypeDelegate().addItemType(4, R.layout.item_nearby_banner);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserBasesBean item) {
        if (holder.getItemViewType() == 4) {
            Banner banner = holder.getView(R.id.nearby_banner);
            banner.setAdapter(new ImageBannerAdapter(item.getAppBannerList()));
            return;
        }
        super.convert(holder, item);
    }
}
