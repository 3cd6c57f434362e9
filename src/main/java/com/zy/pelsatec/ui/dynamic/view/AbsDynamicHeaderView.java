package com.zy.pelsatec.ui.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.LoveStoryResponse;

import java.util.List;

/**
 * The header above the moment feed (DynamicHeaderView): what the feed hands it — banners, the
 * unread-message tip, the couples' stories and the topics.
 */
public abstract class AbsDynamicHeaderView extends FrameLayout {

    public AbsDynamicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setBanner(List<BannerBean> data);

    /** num: the unread count as text; headUrl: the avatar of the latest sender. */
    public abstract void showMsgTip(String num, String headUrl);

    public abstract void setCPData(List<LoveStoryResponse.LoveStory> list);

    public abstract void setTalkTagData(List<TopicBean> list);
}
