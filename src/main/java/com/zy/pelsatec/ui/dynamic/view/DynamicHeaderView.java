/*
 * Builds the header above a dynamic feed: an inflated layout with a love-story banner, a
 * two-column grid of topic tags, an unread-message tip and a looping text view. The constructors
 * chain to the three-argument one, which inflates the views and then sets up the tag grid, in that
 * order because the grid setup uses the recycler found during inflation. Callers push data through
 * setCPData, setTalkTagData and showMsgTip, which make their groups visible. Clicks on the
 * background, title, tip and tag items each open an activity with this view's context.
 */
package com.zy.pelsatec.ui.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.youth.banner.Banner;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.LoveStoryResponse;
import com.zy.pelsatec.ui.dynamic.adapter.FindTalkTagAdapter;
import com.zy.pelsatec.ui.dynamic.dynamic.DynamicNotifyCenterActivity;
import com.zy.pelsatec.ui.dynamic.dynamic.ImageNetAdapter;
import com.zy.pelsatec.ui.dynamic.loveStory.LoveStoryActivity;
import com.zy.pelsatec.ui.dynamic.topic.TopicCenterActivity;
import com.zy.pelsatec.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.pelsatec.utils.GlideKtxUtils;
import com.zy.pelsatec.widgets.TVLoopView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DynamicHeaderView extends AbsDynamicHeaderView {

    public Banner cpBanner;
    public RecyclerView topicRecycler;
    public Group talkTagGroup, cpGroup;
    public FindTalkTagAdapter talkTagAdapter;
    public Group msgTipGroup;
    public ImageView userHeadImage;
    public TextView msgTipText;
    public TextView topicText;
    public View msgTipBackground;
    public TVLoopView loopView;

    public List<TopicBean> topics = new ArrayList<>();

    public DynamicHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initTalkTagList();
    }

    public final void initViews() {
        // Inflates with this view as the parent, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_find_header_hot, this);
        topicRecycler = findViewById(R.id.rcvTopic);
        cpBanner = findViewById(R.id.hotCpBanner);
        talkTagGroup = findViewById(R.id.groupTalkTag);
        cpGroup = findViewById(R.id.groupCp);
        msgTipGroup = findViewById(R.id.groupMsgTip);
        userHeadImage = findViewById(R.id.ivTipUserHead);
        msgTipText = findViewById(R.id.tvMsgTip);
        topicText = findViewById(R.id.tvTopic);
        msgTipBackground = findViewById(R.id.msgTipBg);
        loopView = findViewById(R.id.tvLoopView);
        findViewById(R.id.ivBg).setOnClickListener(this::openLoveStory);
        topicText.setOnClickListener(this::openTopicCenter);

        msgTipBackground.setOnClickListener(this::openNotifyCenter);

        // Advances the banner every 3000 ms.
        cpBanner.setLoopTime(3000);
        cpBanner.setBannerGalleryEffect(10, 10, 0, 0.82f);
        // A View keeps a single click listener, so this replaces openNotifyCenter set above; both
        // start the notify center, so tapping the tip behaves the same.
        msgTipBackground.setOnClickListener(this::onMsgTipClick);
        // Likewise replaces openTopicCenter; both open the topic center.
        topicText.setOnClickListener(this::openTopicCenterFromTitle);
    }

    private void openLoveStory(View v) {
        getContext().startActivity(LoveStoryActivity.newIntent(getContext()));
    }


    private void openTopicCenter(View v) {
        TopicCenterActivity.start(getContext());
    }

    private void openTopicCenterFromTitle(View v) {
        TopicCenterActivity.start(getContext());
    }

    private void openNotifyCenter(View v) {
        DynamicNotifyCenterActivity.start(getContext());
    }

    public final void initTalkTagList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        topicRecycler.setLayoutManager(layoutManager);
        talkTagAdapter = new FindTalkTagAdapter();

        topicRecycler.setAdapter(talkTagAdapter);
        talkTagAdapter.setOnItemClickListener(this::onTopicItemClick);
    }

    private void onMsgTipClick(View v) {
        DynamicNotifyCenterActivity.start(getContext());
    }

    // Pads the list with default images until it holds three entries.
    public final List<BannerBean> fillBanners(List<BannerBean> list) {
        // Mutates and returns the same list, so it must be modifiable. With one entry the loop
        // runs 3 - 1 = 2 times, giving three; lists of three or more come back untouched.
        if (list.size() > 2) {
            return list;
        }

        // The size is captured before the loop because list.size() grows with each add. Used
        // directly in the bound, a one-entry list would stop after a single add: at i = 1 the test
        // would be 1 < 3 - 2, which is false.
        int size = list.size();
        for (int i = 0; i < 3 - size; i++) {
            BannerBean bean = new BannerBean();
            bean.setImageRes(R.drawable.cp_defualt);
            list.add(bean);
        }

        return list;
    }


    @Override
    public void setBanner(List<BannerBean> data) {

    }

    @Override
    public void showMsgTip(String num, String headUrl) {
        // If the layout has no tip group, nothing changes.
        if (msgTipGroup == null) {
            return;
        }

        // A null or empty count, or exactly "0", hides the tip. Any other string, such as "3", is
        // shown followed by the unread-message suffix, and headUrl is loaded as a circular avatar.
        if (StringUtils.isEmpty(num) || num.equals("0")) {
            msgTipGroup.setVisibility(GONE);
        } else {
            msgTipGroup.setVisibility(VISIBLE);
            msgTipText.setText(num + "条未读消息");
            GlideKtxUtils.loadCircleViewUrl(this, headUrl, userHeadImage);
        }
    }

    public TVLoopView getTvLoopView() {
        return loopView;
    }

    @Override
    public void setCPData(List<LoveStoryResponse.LoveStory> list) {
        List<BannerBean> banners = new ArrayList<>();

        // A null list yields three default-image banners through fillBanners.
        if (list == null) {
            fillBanners(banners);
        } else {
            for (int i = 0; i < list.size(); i++) {
                LoveStoryResponse.LoveStory loveStory = list.get(i);
                // Stories without images are skipped, and each remaining story gives only its
                // first image. The loop stops once six banners exist, so ten stories with images
                // give six.
                if (loveStory.getLoveImages() == null || loveStory.getLoveImages().isEmpty()) {
                    continue;
                }
                BannerBean banner = new BannerBean();
                banner.setCoverImageUrl(loveStory.getLoveImages().get(0));
                banners.add(banner);
                if (banners.size() >= 6) {
                    break;
                }
            }
        }


        // The group is shown on every call, including when banners is empty.
        cpGroup.setVisibility(VISIBLE);
        cpBanner.setAdapter(new ImageNetAdapter(banners, 6));
    }

    @Override
    public void setTalkTagData(List<TopicBean> list) {
        // A null or empty list leaves the group and the adapter as they were.
        if (list != null && list.size() > 0) {
            // Null items are removed through the iterator, which edits the caller's list in place;
            // removing inside a for-each loop would throw ConcurrentModificationException. For
            // example, [a, null, b] becomes [a, b].
            Iterator<TopicBean> it = list.iterator();

            while (it.hasNext()) {
                TopicBean item = it.next();
                if (item == null) {
                    it.remove();
                }
            }

            talkTagGroup.setVisibility(VISIBLE);
            talkTagAdapter.setList(list);

        }
    }

    public void clearTopics() {
        topics.clear();
    }

    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from talkTagAdapter's own data; initTalkTagList registers this listener on that
        // same adapter.
        TopicBean cp = (TopicBean) talkTagAdapter.getData().get(position);
        TopicDetailsActivity.start(getContext(), cp);
    }
}
