/*
 * Binds the nearby-users list. Each entry is a null placeholder shown as a text header, a plain
 * user card, or a recommendation card for a family or a live room, chosen from the entry's guide
 * scene. The delegate set in the constructor picks the type and convert fills the matching layout.
 * Family and live cards share one layout, so each of those branches sets the visibility of the
 * shared views it relies on. getPreloadItems and getPreloadRequestBuilder give Glide's list
 * preloader the same avatar URL and placeholder choice that user cards use, and displayMode
 * chooses between distance and city in the info line.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.FamilyInfo;
import com.zy.pelsatec.model.responseBean.LiveInfo;
import com.zy.pelsatec.model.responseBean.UserBasesBean;
import com.zy.pelsatec.model.responseBean.UserGuideBean;
import com.zy.pelsatec.utils.AgeUtils;
import com.zy.pelsatec.utils.GlideKtxUtils;
import com.zy.pelsatec.utils.ImageLoader2;
import com.zy.pelsatec.widgets.NearbyImageView;
import com.zy.gamlib.base.ktx.ImageUrlKtKt;
import com.zy.gamlib.base.utils.SvgaLoader;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;


import app.renvovo.AsyncViewInflater;
import app.renvovo.RenvoVoHelper;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NearbyAdapter extends BaseDelegateMultiAdapter<UserBasesBean, BaseViewHolder> implements LoadMoreModule, ListPreloader.PreloadModelProvider<String> {

    /**
     * 异步布局加载器
     */
    public static final RenvoVoHelper preloader = new RenvoVoHelper();

    /**
     * Passed to ImageLoader2 when loading user-card avatars; the other image loads in this adapter
     * pass the RecyclerView instead.
     */
    public Fragment fragment;

    /**
     * 展示模式：为 2 时优先显示距离，否则显示城市
     */
    public int displayMode;

    public NearbyAdapter(Fragment fragment) {
        this.fragment = fragment;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<UserBasesBean>() {
            @Override
            public int getItemType(@NonNull List<? extends UserBasesBean> list, int position) {
                // Null entries become type 1, which convert leaves untouched after the header
                // layout is inflated.
                if (list.get(position) == null) {
                    return 1;
                }

                // A guide scene of FAMILY gives type 2 and LIVE gives type 3; an entry with no
                // guide, or a scene not matched here, falls through to the plain user card, type
                // 0.
                UserGuideBean guideBean = list.get(position).getUserGuide();
                if (guideBean != null) {
                    if ("FAMILY".equals(guideBean.getScene()))
                        return 2;
                    else if ("LIVE".equals(guideBean.getScene()))
                        return 3;
                    else if ("BANNER".equals(guideBean.getScene()))
                        return 4;
                }

                return 0;
            }
        });

        // Types 2 and 3 inflate the same layout, so a recycled holder may still carry views set by
        // the other type.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.item_nearby)
                .addItemType(1, R.layout.item_text_header)
                .addItemType(2, R.layout.item_nearby_recommend)
                .addItemType(3, R.layout.item_nearby_recommend);

        // Taps on these child views go to the adapter's child-click listener rather than to the
        // item click.
        addChildClickViewIds(R.id.ll_hi, R.id.iv_head, R.id.tvGo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserBasesBean item) {
        if (holder.getItemViewType() == 1)
            return;

        switch (holder.getItemViewType()) {
            case 0:
                // The placeholder shows the gender opposite to the viewer, the same choice that
                // getPreloadRequestBuilder makes.
                if (UserInfo.getInstance().isMan())
                    ImageLoader2.loadWithPlaceholder(fragment, ImageUrlKtKt.withDefaultImageSize(item.getHeadImgUrl()), holder.getView(R.id.iv_head), R.mipmap.zentetec_ic_loading_women);
                else
                    ImageLoader2.loadWithPlaceholder(fragment, ImageUrlKtKt.withDefaultImageSize(item.getHeadImgUrl()), holder.getView(R.id.iv_head), R.mipmap.zentetec_ic_loading_man);

                holder.setVisible(R.id.iv_vip, item.isVipChecked());
                // VIP names are drawn in #DB1E44 and others in #181818; both cases are set because
                // the holder may be reused.
                holder.setTextColor(R.id.tv_name, Color.parseColor(item.isVipChecked() ? "#DB1E44" : "#181818"));
                holder.setText(R.id.tv_name, item.getNickName());

                if (TextUtils.isEmpty(item.getDeclaration()))
                    holder.setText(R.id.tv_signature, "TA还没有签名哦~");
                else
                    holder.setText(R.id.tv_signature, item.getDeclaration());

                if (item.getActiveLevel()>0) {
                    holder.setVisible(R.id.goddess_iv, true);
                } else {
                    holder.setVisible(R.id.goddess_iv, false);
                }

                // The online badge stays hidden while the user is live, even when online is 1.
                holder.setVisible(R.id.online_iv, item.getOnline() == 1 && !item.isLiving());

                StringBuffer sb = new StringBuffer();

                // Each part that is present is appended with a trailing " | ". Age comes from
                // getAge, or is computed from the birthday when the age is empty.
                if (!TextUtils.isEmpty(item.getAge())) {
                    sb.append(item.getAge() + "岁 | ");
                } else if (!TextUtils.isEmpty(item.getBirthday())) {
                    sb.append(AgeUtils.getAgeFromBirthday(item.getBirthday()) + "岁 | ");
                }

                // 获取工作信息，包含 "-" 时只保留其后的部分
                String job = item.getJob();
                // Only the text after the first "-" is kept: "IT-程序员" becomes "程序员" and "a-b-c"
                // becomes "b-c".
                if (!TextUtils.isEmpty(job) && job.contains("-")) {
                    // 找到 "-" 的位置
                    int dashIndex = job.indexOf("-");
                    // 截取子字符串：从 dashIndex + 1 开始到字符串的末尾
                    job = job.substring(dashIndex + 1, job.length());
                }
                if (!TextUtils.isEmpty(job)) {
                    sb.append(job);
                    sb.append(" | ");
                } else {
                    sb.append("");
                }

                // 获取身高信息
                String height = item.getHeight();
                if (!TextUtils.isEmpty(height)) {
                    sb.append(height);
                    sb.append(" | ");
                } else {
                    sb.append("");
                }

                // Mode 2 shows the distance when one is present; otherwise, and in any other mode,
                // the city is used.
                if (displayMode == 2 && !StringUtils.isEmpty(item.getDistance())) {
                    sb.append(item.getDistance());
                    sb.append(" | ");
                } else {
                    if (!TextUtils.isEmpty(item.getCity())) {
                        sb.append(item.getCity());
                        sb.append(" | ");
                    } else {
                        sb.append("");
                    }
                }

                // Drops an unknown-age segment and then the last " | ". Age 未知, job 程序员 and city
                // 上海 give "未知岁 | 程序员 | 上海 | ", which becomes "程序员 | 上海".
                String finalContent = sb.toString().replace("未知岁 | ", "");
                if (!TextUtils.isEmpty(finalContent) && finalContent.endsWith(" | ")) {
                    finalContent = finalContent.substring(0, finalContent.length() - 3);
                }

                // 最后一次检查并替换“未知岁 | ”
                finalContent = finalContent.replace("未知岁 | ", "");

                // 如果最终内容不为空，则设置给TextView，否则设置为空字符串
                if (!TextUtils.isEmpty(finalContent)) {
                    holder.setText(R.id.tv_address, finalContent);
                } else {
                    // 如果没有内容需要显示，清空TextView
                    holder.setText(R.id.tv_address, "");
                }

                // 设置实真
                holder.setGone(R.id.iv_real, item.getRealityAuth() != 1);

                // A value of 1 (first message already sent) shows the pressed icon and 私聊.
                // Otherwise the label is 搭讪 for male viewers and 心动 for others.
                int i = item.getFirstSendMsg();
                if (i == 1) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.zentetec_like_pre);
                    holder.setText(R.id.tv_lke, "私聊");
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.zentetec_like_nor);
                    holder.setText(R.id.tv_lke, UserInfo.getInstance().isMan() ? "搭讪" : "心动");
                }

                List userAlbumList = item.getUserAlbum();

                // Album and signature share one slot. With photos the signature is hidden and the
                // album shows; with none the album is gone and the signature returns. Both
                // branches set both views because holders are recycled.
                NearbyImageView viewById = holder.getView(R.id.nearby_iv);
                // 获取图片数据
                if (userAlbumList != null && userAlbumList.size() > 0) {
                    LogUtils.e("userAlbumList.size():" + userAlbumList.size());
                    // 有图片的情况
                    configureAlbumView(viewById);// 配置专辑视图
                    viewById.setData(userAlbumList);
                    // 隐藏签名，显示相册
                    holder.setVisible(R.id.tv_signature, false);
                    viewById.setVisibility(View.VISIBLE);
                } else {
                    // 没有图片的情况
                    // 显示签名，隐藏相册
                    holder.setVisible(R.id.tv_signature, true);
                    viewById.setVisibility(View.GONE);
                }

                // The party state takes precedence over the live state, and each branch sets all
                // three status views so none keeps a state from a previous user.
                if (item.isParting()) {
                    holder.setGone(R.id.ivLiving, false);
                    holder.setGone(R.id.tvLiving, false);
                    holder.setGone(R.id.liveSvga, false);
                    holder.setText(R.id.tvLiving, "派对中");
                    ImageLoader2.loadRoundedRes(getRecyclerView(), R.mipmap.zentetec_ic_near_parting, holder.getView(R.id.ivLiving), 12);
                    SvgaLoader.playAsset("party.svga", holder.getView(R.id.liveSvga));
                } else if (item.isLiving()) {
                    holder.setGone(R.id.ivLiving, false);
                    holder.setGone(R.id.tvLiving, false);
                    holder.setGone(R.id.liveSvga, false);
                    holder.setText(R.id.tvLiving, "直播中");
                    holder.setImageResource(R.id.ivLiving, R.mipmap.zentetec_ic_near_living);
                    SvgaLoader.playAsset("live.svga", holder.getView(R.id.liveSvga));
                } else {
                    holder.setGone(R.id.ivLiving, true);
                    holder.setGone(R.id.tvLiving, true);
                    holder.setGone(R.id.liveSvga, true);
                }

                if (item.isParting()) {
                    holder.setGone(R.id.ivLiving, false);
                    holder.setGone(R.id.tvLiving, false);
                    holder.setGone(R.id.liveSvga, false);
                    holder.setText(R.id.tvLiving, "派对中");
                    ImageLoader2.loadRoundedRes(getRecyclerView(), R.mipmap.zentetec_ic_near_parting, holder.getView(R.id.ivLiving), 12);
                    SvgaLoader.playAsset("party.svga", holder.getView(R.id.liveSvga));
                } else if (item.isLiving()) {
                    holder.setGone(R.id.ivLiving, false);
                    holder.setGone(R.id.tvLiving, false);
                    holder.setGone(R.id.liveSvga, false);
                    holder.setText(R.id.tvLiving, "直播中");
                    holder.setImageResource(R.id.ivLiving, R.mipmap.zentetec_ic_near_living);
                    SvgaLoader.playAsset("live.svga", holder.getView(R.id.liveSvga));
                } else {
                    holder.setGone(R.id.ivLiving, true);
                    holder.setGone(R.id.tvLiving, true);
                    holder.setGone(R.id.liveSvga, true);
                }

                break;

            case 2:
                // A null family clears the views left from the last binding and returns.
                final FamilyInfo family = item.getUserGuide().getFamily();
                if (family == null) {
                    holder.setGone(R.id.number_v2, true);
                    holder.setGone(R.id.value1_v2, true);
                    holder.setGone(R.id.value2_v2, true);
                    holder.setGone(R.id.tvLiving_v2, true);
                    holder.setGone(R.id.liveSvga_v2, true);
                    holder.setText(R.id.tv_name_v2, "");
                    holder.setText(R.id.tv_signature_v2, "");
                    Glide.with(getRecyclerView()).clear((View) holder.getView(R.id.iv_head_v2));
                    Glide.with(getRecyclerView()).clear((View) holder.getView(R.id.ivLiving_v2));
                    return;
                }

                // Family cards undo what a live card may have left: the count and stat views come
                // back and the live animation is hidden.
                holder.setGone(R.id.number_v2, false);
                holder.setGone(R.id.value1_v2, false);
                holder.setGone(R.id.value2_v2, false);
                holder.setGone(R.id.tvLiving_v2, false);
                holder.setGone(R.id.liveSvga_v2, true);
                holder.setText(R.id.number_v2, family.getMemberNum() + "人");
                holder.setText(R.id.tv_name_v2, family.getFamilyName());
                holder.setText(R.id.tvLiving_v2, "家族推荐");

                if (TextUtils.isEmpty(family.getDeclaration())) {
                    holder.setText(R.id.tv_signature_v2, "欢迎加入" + family.getFamilyName());
                } else {
                    holder.setText(R.id.tv_signature_v2, family.getDeclaration());
                }

                GlideKtxUtils.loadRoundedView(getRecyclerView(), family.getCoverImage(), holder.getView(R.id.iv_head_v2), 12);

                ImageLoader2.loadRoundedRes(getRecyclerView(), R.mipmap.zentetec_ic_near_family, holder.getView(R.id.ivLiving_v2), 12);

                if (family.getSamePorvMemberPercent() > 0) {
                    // The fraction is scaled and truncated, so 0.456 gives 45, shown as "45%"
                    // followed by the province.
                    int p = (int) (family.getSamePorvMemberPercent() * 100);
                    holder.setGone(R.id.value1_v2, false);
                    holder.setText(R.id.value1_v2, p + "%" + family.getProvince());
                } else {
                    holder.setGone(R.id.value1_v2, true);
                }

                if (family.getDiffGenderPercent() > 0) {
                    holder.setGone(R.id.value2_v2, false);
                    // Shows the share of the gender opposite to the viewer; 0.3 shown to a male
                    // viewer gives "30%女".
                    int p = (int) (family.getDiffGenderPercent() * 100);

                    if (UserInfo.getInstance().isMan())
                        holder.setText(R.id.value2_v2, p + "%女");
                    else
                        holder.setText(R.id.value2_v2, p + "%男");
                } else {
                    holder.setGone(R.id.value2_v2, true);
                }

                break;

            case 3:
                final LiveInfo live = item.getUserGuide().getLive();
                if (live == null) return;

                // Live cards hide the family-only count and stat views and show the live label and
                // animation.
                holder.setGone(R.id.number_v2, true);
                holder.setGone(R.id.value1_v2, true);
                holder.setGone(R.id.value2_v2, true);
                holder.setGone(R.id.tvLiving_v2, false);
                holder.setGone(R.id.liveSvga_v2, false);
                holder.setText(R.id.tv_name_v2, live.getNickName());
                holder.setText(R.id.tvLiving_v2, "直播中");


                if (TextUtils.isEmpty(live.getDeclaration())) {
                    holder.setText(R.id.tv_signature_v2, "欢迎加入来我的直播间");
                } else {
                    holder.setText(R.id.tv_signature_v2, live.getDeclaration());
                }


                GlideKtxUtils.loadRoundedView(getRecyclerView(), live.getHeadImgUrl(), holder.getView(R.id.iv_head_v2), 12);


                GlideKtxUtils.loadRoundedView(getRecyclerView(), R.mipmap.zentetec_ic_near_living_2, holder.getView(R.id.ivLiving_v2), 12);

                String ageAndJob = String.valueOf(live.getAge());
                if (TextUtils.isEmpty(ageAndJob))
                    ageAndJob += live.getJob();
                else {
                    if (!TextUtils.isEmpty(live.getJob())) {
                        ageAndJob += " | " + live.getJob();
                    }
                }

                holder.setText(R.id.tvInfo_v2, ageAndJob);

                break;
        }
    }

    @NonNull
    @Override
    public List<String> getPreloadItems(int position) {
        List<UserBasesBean> data = getData();

        // Position 0 and any position past the end give nothing to preload; header entries, which
        // are null, also give an empty list.
        if (position >= data.size() || position <= 0) {
            return Collections.emptyList();
        }

        UserBasesBean url = data.get(position);
        if (url != null) {
            // One URL per entry, built the same way as the avatar URL that convert loads, so both
            // requests name the same image.
            return Collections.singletonList(ImageUrlKtKt.withDefaultImageSize(url.getHeadImgUrl()));
        }

        return Collections.emptyList();
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String url) {
        // The placeholder choice matches convert: male viewers get the women placeholder and
        // others the men placeholder.
        return ImageLoader2.preloadRequest(url,
                !UserInfo.getInstance().isMan()
                        ? R.mipmap.zentetec_ic_loading_man
                        : R.mipmap.zentetec_ic_loading_women);
    }

    /**
     * 设置相册视图数据
     */
    public void setupAlbum(@NonNull BaseViewHolder holder, UserBasesBean item, NearbyImageView nearbyIv) {
        // The same album-or-signature switch as the user-card branch of convert, with the album
        // view supplied by the caller.
        List userAlbumList = item.getUserAlbum();
        // 获取图片数据
        if (userAlbumList != null && userAlbumList.size() > 0) {
            LogUtils.e("userAlbumList.size():" + userAlbumList.size());
            // 有图片的情况
            configureAlbumView(nearbyIv);// 配置专辑视图
            nearbyIv.setData(userAlbumList);
            // 隐藏签名，显示相册
            holder.setVisible(R.id.tv_signature, false);
            nearbyIv.setVisibility(View.VISIBLE);
        } else {
            // 没有图片的情况
            // 显示签名，隐藏相册
            holder.setVisible(R.id.tv_signature, true);
            nearbyIv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置异步加载器
     */
    public void setupPreloader(RecyclerView mRecyclerView) {
        // 初始化PreInflate
        getPreloader().setInflater(AsyncViewInflater.getInstance());

        // 预加载布局
        getPreloader().renvoVo(mRecyclerView, R.layout.item_nearby);
    }

    /**
     * 配置专辑视图
     */
    public void configureAlbumView(NearbyImageView nearbyIv) {
        // Album thumbnails are 23dp wide with 5dp gaps, and at most three items are shown.
        nearbyIv.setItemWidth(AutoSizeUtils.dp2px(getContext(), 23.f));
        nearbyIv.setSpacing(AutoSizeUtils.dp2px(getContext(), 5.f));
        nearbyIv.setMaxItem(3);
    }

    /**
     * 获取预加载器
     */
    public static RenvoVoHelper getPreloader() {
        // One static helper is shared by every adapter instance, so the inflater set in
        // setupPreloader applies to all of them.
        return preloader;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        // Supplies the module behind this adapter's load-more paging, as the LoadMoreModule
        // interface requires.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    /**
     * The value is only stored; rows already bound keep their info line until they are bound
     * again.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
