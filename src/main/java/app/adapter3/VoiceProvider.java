/*
 * Base row binder for a list of user profiles. It fills in the name, an age and job line, a
 * verification badge and a voice-intro button, and subclasses supply the view type, the layout and
 * extra content through bindContent. One provider instance tracks the single playing item for
 * every row it binds, using playingBean, playingIcon and voiceAnimation. A tap runs onVoiceClick,
 * which clears the previous item's flag, resets its icon through stopPlaying, animates the tapped
 * row and starts the shared AudioPlayer. The player's completion callback runs onPlayFinished, and
 * convert redraws each row from its item's isPlay flag, so recycled rows show the right state.
 */
package app.adapter3;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.UserBasesBean;
import com.zy.pelsatec.utils.AgeUtils;

import androidx.annotation.NonNull;

public abstract class VoiceProvider extends BaseItemProvider<UserBasesBean> {

    /**
     * Item whose isPlay flag is currently set by a tap; onVoiceClick clears it when another row is
     * tapped.
     */
    public UserBasesBean playingBean;
    /**
     * Icon of the row last started; stopPlaying resets it to the static voice image.
     */
    public ImageView playingIcon;
    public AnimationDrawable voiceAnimation;


    public abstract void bindContent(BaseViewHolder baseViewHolder, UserBasesBean userBasesBean);

    /**
     * Acts only when an animation exists and the player reports completion; it then clears the
     * item's flag and stops the animation, icon and audio.
     */
    private void onPlayFinished(UserBasesBean bean, Boolean finished) {
        if (voiceAnimation != null && finished) {
            bean.setPlay(false);
            stopPlaying();
        }
    }


    /**
     * Resets whichever icon playingIcon still points at, so callers must run this before
     * reassigning playingIcon to a new row.
     */
    public void stopPlaying() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (playingIcon != null) {
            playingIcon.setImageDrawable(null);
            playingIcon.setImageResource(R.mipmap.zentetec_voice_small);
        }
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserBasesBean data) {
        holder.setText(R.id.tv_name, data.getNickName());
        // With no usable birthday (empty or without a dash), only the job's second dash-separated
        // part is shown, e.g. job "IT-Engineer" gives "Engineer".
        if (StringUtils.isEmpty(data.getBirthday()) || !data.getBirthday().contains("-")) {
            String job = "";
            if (!StringUtils.isEmpty(data.getJob())) {
                job = data.getJob().split("-")[1];
            }
            holder.setText(R.id.tv_age, job);
        } else {
            // Otherwise the age comes first, e.g. age 28 with job "IT-Engineer" gives "28 |
            // Engineer".
            String age = AgeUtils.getAge(data.getBirthday()) + "";
            if (!StringUtils.isEmpty(data.getJob())) {
                age += " | " + data.getJob().split("-")[1];
            }
            holder.setText(R.id.tv_age, age);
        }
        if (data.getRealityAuth() == 1) {
            holder.setVisible(R.id.iv_real, true);
        } else {
            holder.setVisible(R.id.iv_real, false);
        }

        // Duration 7 shows as 7''; a zero duration leaves the text as it is.
        if (data.getVoiceDuration() != 0) {
            holder.setText(R.id.tv_second, data.getVoiceDuration() + "''");
        }
        ImageView iv = holder.getView(R.id.iv_voice);


        // Rebinding a playing row restarts its animation and stores it in voiceAnimation, so a
        // later stopPlaying can halt it.
        if (data.isPlay()) {
            iv.setImageResource(R.drawable.anim_play_voice);
            voiceAnimation = (AnimationDrawable) iv.getDrawable();
            voiceAnimation.start();
        } else {
            iv.setImageResource(R.mipmap.zentetec_voice_small);
        }

        if (UserInfo.getInstance().isMan()) {
            holder.setBackgroundResource(R.id.ll_voice, R.drawable.bg_chat_women_voice);
        } else {
            holder.setBackgroundResource(R.id.ll_voice, R.drawable.bg_chat_man_voice);
        }

        // The play button is shown only for clips longer than 4, e.g. 5 shows it and 4 hides it.
        if (data.getVoiceDuration() > 4) {
            holder.setGone(R.id.fl_voice_click, false);
        } else holder.setGone(R.id.fl_voice_click, true);


        // The listener is replaced on every bind so it captures the item and holder the view shows
        // now.
        holder.getView(R.id.fl_voice_click).setOnClickListener(view -> onVoiceClick(data, holder, view));

        bindContent(holder, data);
    }

    private void onVoiceClick(UserBasesBean data, BaseViewHolder holder, View view) {
        if (data.isPlay()) {
            data.setPlay(false);
            stopPlaying();
        } else {
            //当前点击的不是正在播放中的
            if (playingBean != null) playingBean.setPlay(false);
            data.setPlay(true);
            playingBean = data;
            // This runs before playingIcon is reassigned, so the previous row's icon returns to
            // static and the new one is not touched.
            stopPlaying();
            playingIcon = holder.getView(R.id.iv_voice);
            playingIcon.setImageResource(R.drawable.anim_play_voice);
            voiceAnimation = (AnimationDrawable) playingIcon.getDrawable();
            voiceAnimation.start();
            // The callback captures this item, so a completion clears the flag of the item that
            // was started.
            AudioPlayer.getInstance().startPlay(data.getVoiceSignUrl(),
                    finished -> onPlayFinished(data, finished));
        }
    }

    public abstract int getViewType();

    public abstract int getLayoutRes();

    /**
     * The view type and layout come from the subclass through the two abstract methods above.
     */
    @Override
    public int getItemViewType() {
        return getViewType();
    }

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }
}
