/*
 * Shows a vertically scrolling ticker of gift and live-room entries, built on a Banner whose pages
 * are bound by the nested TopLineAdapter. setData fills giftList and builds the adapter. It also
 * takes the layout manager of the ViewPager2's inner RecyclerView and hands it, with the shared
 * SVGA and stroke overlay views, to the adapter. On each bind, the adapter compares the bound
 * position with the first visible one. For the page that comes next, it starts a countdown keyed
 * "lockTv" plus the position, and the end of that countdown moves the banner on through
 * PageSelectListener. appendGifts and getTimestampStr work on the same giftList, and appendGifts
 * does nothing until setData has created the adapter.
 */
package com.zy.pelsatec.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.view.RoundedCornerImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.zy.pelsatec.R;
import com.pelsatec.base.ClickListenerWrapper;
import com.zy.pelsatec.model.responseBean.TvLoopResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.ImageLoader2;

import viewutil.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.zy.pelsatec.ui.chat.chat.ChatActivity;

/**
 * A LinearLayout that inflates its own content, so it can be used from XML or code without extra
 * setup.
 */
public class TVLoopView extends LinearLayout {

    public Banner banner;
    public TopLineAdapter adapter;
    /**
     * Backing list for the banner; setData replaces its contents and appendGifts adds to its end.
     */
    public List<TvLoopResponse.GiftTvListBean> giftList = new ArrayList<>();
    public SVGAImageView svgaPlayer;
    public ImageView strokeView;

    /**
     * Null until setData runs; appendGifts casts it to LinearLayoutManager to find the visible
     * page.
     */
    public RecyclerView.LayoutManager layoutManager;

    public TVLoopView(Context context) {
        this(context, null);
    }

    public TVLoopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVLoopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TVLoopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tv_loop, this);
        banner = findViewById(R.id.banner);
        svgaPlayer = findViewById(R.id.svgaPlayer);
        strokeView = findViewById(R.id.ivStroke);
    }

    /**
     * 添加礼物数据
     *
     * @param gifts 礼物列表
     */
    public void appendGifts(List<TvLoopResponse.GiftTvListBean> gifts) {
        // Before setData, adapter and layoutManager are null, so the call is ignored; null or
        // empty input is ignored too.
        if (banner != null && adapter != null && gifts != null && gifts.size() > 0) {
            int curIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            //最后一个礼物显示后 需追加的消息滚动到最后一条
            if (curIndex == giftList.size() - 1) {
                giftList.addAll(gifts);
                // The new items start at realCount minus the number appended; for example, 3 gifts
                // plus 2 appended, with getRealCount returning the list size, notifies positions 3
                // and 4.
                adapter.notifyItemRangeInserted(adapter.getRealCount() - gifts.size(), gifts.size());
                // Rebinding the last item makes onBindView run again with the current visible
                // position.
                adapter.notifyItemChanged(adapter.getRealCount() - 1);
                // Scrolls to the first appended item, the one right after the page now showing.
                banner.setCurrentItem(curIndex + 1, true);
            } else {
                // In this branch the list grows but no adapter notification is sent.
                giftList.addAll(gifts);
            }
        }
    }

    /**
     * Callback through which the adapter asks the host to move the banner; onItemSelected receives
     * a real (unlooped) position.
     */
    public interface PageSelectListener {

        void onItemSelected(int position);

        void onItemUnselected(int position);
    }

    public static class TopLineAdapter extends BannerAdapter<TvLoopResponse.GiftTvListBean, TopLineAdapter.ImageHolder> {
        /**
         * The listener, overlay views and layoutManager are all dereferenced in onBindView, so
         * setData sets them before calling banner.setAdapter.
         */
        public PageSelectListener listener;
        public SVGAImageView svgaView;
        public ImageView strokeView;
        //表情解析
        public Html.ImageGetter imageGetter;

        public RecyclerView.LayoutManager layoutManager;

        public TopLineAdapter(List<TvLoopResponse.GiftTvListBean> datas, PageSelectListener listener) {
            super(datas);
            this.listener = listener;
        }

        public void setViews(SVGAImageView svgaView, ImageView strokeView) {
            this.svgaView = svgaView;
            this.strokeView = strokeView;
        }

        /**
         * Caches the child views of item_tv_loop so binding does not search the tree again.
         */
        public static class ImageHolder extends RecyclerView.ViewHolder {

            public RoundedCornerImageView ivHead;
            public TextView tvLoop;
            public TextView tvGotoWeb;
            public TextView tvLock;
            public SVGAImageView svgaHead;
            public ImageView liveBg;
            public TextView tvGoLive;

            public ImageHolder(@NonNull View itemView) {
                super(itemView);
                ivHead = itemView.findViewById(R.id.ivHead);
                tvLoop = itemView.findViewById(R.id.tvLoop);
                tvGotoWeb = itemView.findViewById(R.id.tvGotoWeb);
                tvLock = itemView.findViewById(R.id.tvLock);
                svgaHead = itemView.findViewById(R.id.svgaIvHead);
                liveBg = itemView.findViewById(R.id.ivLiveBg);
                tvGoLive = itemView.findViewById(R.id.tvGoLive);
            }
        }

        public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onBindView(ImageHolder holder, TvLoopResponse.GiftTvListBean data, int position, int pageSize) {
            // The page at currIndex + 1 is the one about to scroll in; only that page starts a
            // countdown below.
            int currIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (data.getType() == 2) {//直播间闪动中
                holder.svgaHead.setVisibility(View.VISIBLE);
                holder.liveBg.setVisibility(View.VISIBLE);
                // Live-room entries get the rounded avatar plus the animated head and background;
                // other entries get the plain avatar.
                ImageLoader2.loadRoundAvatar(holder.itemView, holder.ivHead, data.getUserHeadUrl());
            } else {
                holder.svgaHead.setVisibility(View.GONE);
                holder.liveBg.setVisibility(View.GONE);
                ImageLoader2.loadAvatar(holder.itemView, holder.ivHead, data.getUserHeadUrl());
            }
            if (data.isLock()) {//没有去看按钮 有锁屏按钮
                holder.tvGotoWeb.setVisibility(View.GONE);
                holder.tvGoLive.setVisibility(View.GONE);
                holder.tvLock.setVisibility(View.VISIBLE);
                holder.tvLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // For example, with page 4 visible and position 5 being bound, the shared stroke
                // and SVGA overlays are shown and timer "lockTv5" runs for getLockTime().
                if (currIndex + 1 == position) {
                    strokeView.setVisibility(View.VISIBLE);
                    strokeView.setBackgroundResource(R.drawable.zentetec_bg_home_loop_stoke);
                    svgaView.setVisibility(View.VISIBLE);
                    //启动一个倒计时
                    TimerDispatchHelper.getInstance().addTimer("lockTv" + position, data.getLockTime(), new TimerDispatchHelper.OnTimerDispatchListener() {

                        @Override
                        public void onExecution(String key, int remainTime) {
                            // The label shows getLockTime() minus the remainTime the timer
                            // reports; lockTime 10 and remainTime 3 give "锁屏中7".
                            holder.tvLock.setText("锁屏中" + (data.getLockTime() - remainTime));
                        }

                        @Override
                        public void onTimeEnd(String key) {
                            // Checking the key ensures that only this item's own timer advances
                            // the banner; the timer is then removed so it does not fire again.
                            if (key.equals("lockTv" + position)) {
                                holder.tvLock.setText("锁屏中");
                                //倒计时结束 切换到下一条
                                listener.onItemSelected(getRealPosition(position + 1));
                                TimerDispatchHelper.getInstance().removeTimer("lockTv" + position);
                            }
                        }
                    });
                }
            } else {
                if (data.getType() == 2) {//直播间闪动中
                    holder.tvGoLive.setVisibility(View.VISIBLE);
                    holder.tvGotoWeb.setVisibility(View.GONE);
                } else {
                    holder.tvGoLive.setVisibility(View.GONE);
                    holder.tvGotoWeb.setVisibility(View.VISIBLE);
                    holder.tvGotoWeb.setOnClickListener(new ClickListenerWrapper(v -> openHelpPage(holder, v)));
                }
                holder.tvLock.setVisibility(View.GONE);
                // Unlocked pages hide the shared overlays and wait getLockTime() + 1 before
                // advancing.
                if (currIndex + 1 == position) {
                    svgaView.setVisibility(View.GONE);
                    strokeView.setVisibility(View.GONE);
                    //启动一个倒计时
                    TimerDispatchHelper.getInstance().addTimer("lockTv" + position, (data.getLockTime() + 1), new TimerDispatchHelper.OnTimerDispatchListener() {

                        @Override
                        public void onExecution(String key, int remainTime) {
                        }

                        @Override
                        public void onTimeEnd(String key) {
                            if (key.equals("lockTv" + position)) {
                                //倒计时结束 切换到下一条
                                listener.onItemSelected(getRealPosition(position + 1));
                                TimerDispatchHelper.getInstance().removeTimer("lockTv" + position);
                            }
                        }
                    });
                }
            }

            // A new getter is built on each bind so that it captures this holder. Html.fromHtml
            // calls it once per image tag, and it returns an empty LevelListDrawable at once that
            // Glide fills in later.
            imageGetter = source -> {
                LevelListDrawable loopDe = new LevelListDrawable();
                Glide.with(Utils.getApp())
                        .asBitmap()
                        .load(ImageLoader2.resolve(source))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    Drawable drawable = new BitmapDrawable(holder.tvLoop.getContext().getResources(), resource);
                                    loopDe.addLevel(1, 1, drawable);
                                    // Sizes the emoji as a 16dp square, shifted up 5px so it sits
                                    // on the text line.
                                    loopDe.setBounds(0, -5, AutoSizeUtils.dp2px(holder.tvLoop.getContext(), 16.0f), AutoSizeUtils.dp2px(holder.tvLoop.getContext(), 16.0f));
                                    loopDe.setLevel(1);
                                    holder.tvLoop.invalidate();
                                    // Re-setting the same text makes the TextView lay out again
                                    // and show the drawable that has just loaded.
                                    holder.tvLoop.setText(holder.tvLoop.getText());
                                }
                            }
                        });
                return loopDe;
            };
            if (!StringUtils.isEmpty(data.getLoopDes())) {
                holder.tvLoop.setText(Html.fromHtml(data.getLoopDes(), imageGetter, null));
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ImageHolder holder) {
            super.onViewAttachedToWindow(holder);

        }

        /**
         * Opens the in-app web page built from WebUrls.televisionUrl, titled "如何上电视", only when
         * the button has a context.
         */
        public static void openHelpPage(ImageHolder holder, View v) {
            Context context = holder.tvGotoWeb.getContext();
            if (context != null) {
                WebActivity.start(context, WebUrls.buildAppUrl(WebUrls.televisionUrl), "如何上电视");
            }
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a fresh item_tv_loop layout inflated into the banner's parent.
            return new ImageHolder(ViewInflater.inflate(parent, R.layout.item_tv_loop));
        }
    }

    /**
     * Must run before appendGifts; it replaces the list contents and creates a new adapter each
     * time.
     */
    public void setData(FragmentActivity context, List<TvLoopResponse.GiftTvListBean> datas) {
        giftList.clear();
        giftList.addAll(datas);
        // Ties the banner's auto-play to the activity lifecycle.
        banner.addBannerLifecycleObserver(context);
        adapter = new TopLineAdapter(giftList, new PageSelectListener() {


            @Override
            public void onItemSelected(int position) {
                // Smoothly scrolls to the page chosen by the adapter when a countdown ends.
                banner.setCurrentItem(position, true);
            }

            @Override
            public void onItemUnselected(int position) {

            }
        });
        // Reads the ViewPager2's first child as its RecyclerView. Prefetch is turned off and the
        // view cache set to 0, which keeps binding tied to the page about to scroll in, as the
        // currIndex + 1 test in onBindView expects.
        layoutManager = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).setItemViewCacheSize(0);
        adapter.setLayoutManager(layoutManager);
        adapter.setViews(svgaPlayer, strokeView);
        // Orientation 1 is vertical. Pages move every 1000 ms with a 500 ms scroll, half-fading
        // pages through the alpha transformer, and user input is disabled so only code moves the
        // pages.
        banner.setAdapter(adapter, false)
                .setOrientation(1)
                .setLoopTime(1000L)
                .setScrollTime(500).setUserInputEnabled(false)
                .setPageTransformer(new AlphaPageTransformer(0.5f));

        // Clicks are forwarded with no view, which onBannerItemClick does not use.
        banner.setOnBannerListener((data, position) -> onBannerItemClick(data, position, null));

    }

    private void onBannerItemClick(@Nullable Object data, int position, View view) {
        // Only live-room entries (type 2) open a chat with getToUserId; clicks on other types do
        // nothing.
        TvLoopResponse.GiftTvListBean giftTvListBean = (TvLoopResponse.GiftTvListBean) data;
        if (giftTvListBean.getType() == 2) {
            ChatActivity.startChat(getContext(), 1, giftTvListBean.getToUserId(), "");
        }
    }

    /**
     * 获取滚动公屏中最后一个对象时间
     *
     * @return time
     */
    public String getTimestampStr() {
        // Returns the timestamp of the newest (last) gift, or "" before setData has run or when
        // the list is empty.
        if (adapter != null) {
            if (giftList.size() > 0) {
                return giftList.get(giftList.size() - 1).getTimestamp();
            } else {
                return "";
            }
        }
        return "";
    }
}
