/*
 * Binds one user row of a video list. The cover video URL goes to the VideoPlayerViewHolder, the
 * age and name are filled in, and the player is released only when the row now shows a different
 * URL. The cover image comes from getAvatarUrl. A tap on the video reports the row's current
 * position to the OnPositionClickListener given to the constructor, and the view type 1 and the
 * item_user_video layout are fixed.
 */
package app.adapter3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.helper.auto_play.VideoPlayerViewHolder;
import com.zy.pelsatec.model.responseBean.UserBaseInfoBean;
import com.zy.pelsatec.ui.dynamic.dynamic.EmptyControlTxVideo;
import com.zy.pelsatec.utils.AgeUtils;

import androidx.annotation.NonNull;

public class VideoUserProvider extends BaseItemProvider<UserBaseInfoBean> {


    public final boolean showVideo;
    public OnPositionClickListener listener;

    public VideoUserProvider(boolean showVideo, OnPositionClickListener listener) {
        this.showVideo = showVideo;
        this.listener = listener;
    }


    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_video;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserBaseInfoBean data) {
        // The cast holds because onCreateViewHolder below creates VideoPlayerViewHolder; convert
        // expects getUserCoverVideo to be non-null.
        VideoPlayerViewHolder holder = (VideoPlayerViewHolder) helper;
        holder.setVideoUrl(data.getUserCoverVideo().getVideoUrl());
        // Both age views get the same AgeUtils result, or an empty text when the birthday is
        // empty.
        if (StringUtils.isEmpty(data.getBirthday())) {
            helper.setText(R.id.tvAge, "");
        } else {
            helper.setText(R.id.tvAge, data.getBirthday() == null ? "" : AgeUtils.getAge(data.getBirthday()) + "");
        }
        if (StringUtils.isEmpty(data.getBirthday())) {
            helper.setText(R.id.ageTv, "");
        } else {
            String age = "";
            if (data.getBirthday() != null) {
                age = AgeUtils.getAge(data.getBirthday()) + "";
            }
            helper.setText(R.id.ageTv, age);
        }
        // The name colour depends on isVipChecked; non-VIP names use video_item_name_txt.
        helper.setText(R.id.tvName, data.getNickName())
                .setTextColor(R.id.tvName, data.isVipChecked() ? Color.parseColor("") : getContext().getResources().getColor(R.color.video_item_name_txt));


        EmptyControlTxVideo view = helper.getView(R.id.video_player);
        view.setCanClickStop(false);
        // Playback is kept when the row is rebound to the same URL and torn down only when the URL
        // changes.
        if (!view.isCurrentUrl(data.getUserCoverVideo().getVideoUrl())) {
            view.releasePlayer();
            view.resetPlayerView();
        }

        // The viewer's gender picks the placeholder: male viewers get the women loading image and
        // others get the man image.
        if (!UserInfo.getInstance().isMan()) {
            view.loadCover(getAvatarUrl(data), R.mipmap.zentetec_ic_new_person_loading_man);
        } else {
            view.loadCover(getAvatarUrl(data), R.mipmap.zentetec_ic_new_person_loading_women);
        }

        // The online badge shows only when online equals 1.
        if (data.getOnline() == 1) {
            helper.setGone(R.id.llOnline, false);
        } else {
            helper.setGone(R.id.llOnline, true);
        }

        view.setIfCurrentIsFullscreen(false);
        view.setLooping(true);

        view.setVideoClickListener(()->{
            onVideoClick(holder);
        });

    }

    private void onVideoClick(BaseViewHolder holder) {
        // The position is read at tap time, so it stays correct after items shift.
        listener.onPositionClick(holder.getLayoutPosition());
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    @NonNull
    @Override
    public VideoPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoPlayerViewHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
    }

    /**
     * Returns the head image if it is set; otherwise the cover video's cover URL if that is set;
     * otherwise the stored head value again; with no cover video at all it returns an empty
     * string.
     */
    public static String getAvatarUrl(UserBaseInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getHeadImgUrl())) {
            return bean.getHeadImgUrl();
        } else if (bean.getUserCoverVideo() != null) {
            if (!TextUtils.isEmpty(bean.getUserCoverVideo().getCoverUrl())) {
                return bean.getUserCoverVideo().getCoverUrl();
            } else {
                return bean.getHeadImgUrl();
            }
        } else {
            return "";
        }
    }
}
