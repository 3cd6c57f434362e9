/*
 * Binds one moment row that holds a video player. The row shows counters, the post time, the
 * description with emoji, topic labels, and a video view sized from dimensions embedded in the
 * cover URL. It creates its own MyVideoPlayerViewHolder and uses the fixed view type 2 with the
 * video layout. The static hideActions flag is shared by every instance and hides the gift, like,
 * comment and delete controls and the status label. Player state callbacks go to onTxStateChanged,
 * which toggles the progress bar and play icon. A cover tap is forwarded to the owning
 * NewDynamicAdapter's video listener, and a topic tap opens TopicDetailsActivity.
 */
package app.adapter3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.pelsatec.R;
import com.zy.pelsatec.helper.auto_play.MyVideoPlayerViewHolder;
import com.zy.pelsatec.helper.auto_play.VideoPlayerViewHolder;
import com.zy.pelsatec.ui.dynamic.NewDynamicAdapter;
import com.zy.pelsatec.ui.dynamic.dynamic.EmptyControlTxVideo;
import com.zy.pelsatec.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.pelsatec.utils.AgeUtils;
import com.zy.pelsatec.widgets.LabelsView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import androidx.annotation.NonNull;

public class MomentProvider extends BaseItemProvider<MomentData> {

    /**
     * Static, so it applies to every MomentProvider; rows bound earlier keep their old visibility
     * until they are rebound.
     */
    public static boolean hideActions = false;

    /**
     * State 2004 hides both the progress bar and the play icon, state 2007 shows only the progress
     * bar, and any other state shows only the play icon.
     */
    public static void onTxStateChanged(BaseViewHolder helper, int state) {
        LogUtils.e("" + state);
        if (state == 2004) {
            helper.setGone(R.id.pbVideo, true);
            helper.setGone(R.id.ivVideoIcon, true);
        } else if (state == 2007) {
            helper.setGone(R.id.pbVideo, false);
            helper.setGone(R.id.ivVideoIcon, true);
        } else {
            helper.setGone(R.id.pbVideo, true);
            helper.setGone(R.id.ivVideoIcon, false);
        }
    }


    @NonNull
    @Override
    public VideoPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The player helper code relies on rows being VideoPlayerViewHolder, so this subtype is
        // created in place of the default holder.
        return new MyVideoPlayerViewHolder(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_dynamic_video;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MomentData item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        helper.setText(R.id.tv_gift, item.getGiftCntStr());
        helper.setText(R.id.tv_like, item.getLikeCntStr());
        helper.setText(R.id.tv_comment, item.getCommentCntStr());
    }


    public void setViewSize(View view, int width, int height) {
        // The cast requires the player to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        p.height = height;
        p.width = width;
        view.setLayoutParams(p);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MomentData data) {


        //隐藏礼物、点赞、评论和删除入口
        if (hideActions) {
            // Both branches set every control, so a recycled row never keeps the visibility from
            // its previous item.
            helper.setGone(R.id.llGift, true);
            helper.setGone(R.id.llLike, true);
            helper.setGone(R.id.llComment, true);
            helper.setGone(R.id.tvDynamicDelete, true);
        } else {
            helper.setGone(R.id.llGift, false);
            helper.setGone(R.id.llLike, false);
            helper.setGone(R.id.llComment, false);
            helper.setGone(R.id.tvDynamicDelete, false);
        }
        // The status label shows only when the item has a non-empty status and actions are not
        // hidden.
        if (!TextUtils.isEmpty(data.getMomentStatus()) && !data.getMomentStatus().equals("") && !hideActions) {
            helper.setGone(R.id.tvDynamicState, false);
        } else {
            helper.setGone(R.id.tvDynamicState, true);
        }


        helper.setText(R.id.tv_gift,  data.getGiftCntStr());
        helper.setText(R.id.tv_like,  data.getLikeCntStr());
        helper.setText(R.id.tv_comment,   data.getCommentCntStr());
        // createDate is read as epoch milliseconds; the date and time parts are joined, and the
        // time part is passed again as the span target.
        Date date = new Date(data.getCreateDate());
        String contentStr = String.format("", AgeUtils.getLeadingDateValue(date));
        String timeStr = String.format("", AgeUtils.getTrailingDateValue(date));
        String timeStrTemp = contentStr + " " + timeStr + "";
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        tvTime.setText(ColorTextUtils.setSignalSpanClick(timeStrTemp, timeStr + "", "", 14, null));

        helper.setText(R.id.tvTitle, data.getDescription());

        // This overwrites the like text set from getLikeCntStr a few lines above, so the raw count
        // is what shows.
        helper.setText(R.id.tv_like, "" + data.getLikeCnt());


        //动态描述
        TextView talkTv = helper.getView(R.id.tvTitle);
        // Re-renders the description set above, replacing emoji codes at size 20.
        FaceManager.handlerEmojiText(talkTv, data.getDescription(), 20);

        EmptyControlTxVideo view = helper.getView(R.id.video_player);
        view.setCanClickStop(false);
        // Player views are recycled, so the previous item's playback state is cleared first.
        view.resetState();


        if (!StringUtils.isEmpty(data.getVideoCoverUrl())) {
            try {

                // The cover URL is decoded first, so an encoded hash sign becomes a separator for
                // the size hint.
                String encode = URLDecoder.decode(data.getVideoCoverUrl(), "utf-8");
                int mConstYBoundry = AutoSizeUtils.dp2px(getContext(), 260),
                        mConstXBoundry = AutoSizeUtils.dp2px(getContext(), 190);
                // For "cover.jpg#720_1280" at density 1, width is 190 and height is
                // min(1280/720*190 = 337, 260) = 260; for "#1280_720" it is 190 by 106.
                if (encode.contains("#")) {
                    int mWidth;
                    int mHeight;
                    String[] _splitArray = encode.split("#");
                    String _string = _splitArray[1];
                    String[] _splitWH = _string.split("_");
                    // Without an underscore-separated pair the size is not set at all, and the
                    // view keeps its earlier layout params.
                    if (_splitWH.length > 1) {
                        mWidth = Integer.parseInt(_splitWH[0]);
                        mHeight = Integer.parseInt(_splitWH[1]);
                        // A zero width or height falls back to the default 190 by 260 dp box.
                        if (mWidth != 0 && mHeight != 0) {
                            mConstYBoundry = Math.min((int) ((float) mHeight / mWidth * mConstXBoundry), mConstYBoundry);
                        }
                        setViewSize(view, mConstXBoundry, mConstYBoundry);
                    }
                } else {
                    setViewSize(view, mConstXBoundry, mConstYBoundry);
                }
            } catch (UnsupportedEncodingException | NumberFormatException e) {
                e.printStackTrace();
            }

        } else {
            int mConstYBoundry = AutoSizeUtils.dp2px(getContext(), 260),
                    mConstXBoundry = AutoSizeUtils.dp2px(getContext(), 190);
            setViewSize(view, mConstXBoundry, mConstYBoundry);

        }

        // The video shows only when the item has photos; the first entry is cast to ImageBean and
        // its URL is used as the video source.
        if (data.getNewPhotos() != null && data.getNewPhotos().size() > 0) {

            view.setVisibility(View.VISIBLE);
            view.setCanClickStop(false);

            view.setUp(((ImageBean) data.getNewPhotos().get(0)).getUrl(), true, "");
            view.setIfCurrentIsFullscreen(true);
            view.setAllRadius(true);
            view.loadCover(data.getVideoCoverUrl(), R.drawable.zentetec_bg_placeholder_r8);
            view.setLooping(false);
            helper.setGone(R.id.rlDynamic, false);
        } else {
            helper.setGone(R.id.rlDynamic, true);
        }

        // The lambda captures this holder, so state changes update the row as bound now.
        view.setTXStateUiListener(state -> {
             onTxStateChanged(helper, state);
        });

        view.setVideoClickListener(() -> onCoverClick(data));
        List<TopicBean> topics = data.getTopics();
        LabelsView labelsView = (LabelsView) helper.getView(R.id.talkLabelsView);
        // The label click listener is set even when there are no topics and the labels are hidden.
        if (topics != null && topics.size() > 0) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(data.getTopics(), new LabelsView.LabelAdapter<TopicBean>() {

                @Override
                public int getLabelIcon(TextView label, int position, TopicBean data) {
                    return R.drawable.zentetec_ic_find_head_tag_gray;
                }

                @Override
                public int getIconGravity(TextView label, int position, TopicBean data) {
                    return 3;
                }

                @Override
                public int getIconPadding(TextView label, int position, TopicBean data) {
                    return AutoSizeUtils.dp2px(MomentProvider.this.getContext(), 2);
                }

                @Override
                public CharSequence getLabelText(TextView label, int position, TopicBean data) {
                    if (data == null) return "";
                    return data.getTitle();
                }

                @Override
                public int getLabelBackground(TextView label, int position, TopicBean data) {
                    return R.drawable.zentetec_select_man_perfect;
                }

                @Override
                public int getLabelTextColor(TextView label, int position, TopicBean data) {
                    return Color.parseColor("");
                }
            });
        } else {
            labelsView.setVisibility(View.GONE);
        }
        labelsView.setOnLabelClickListener((label, data1, position) -> onTopicClick(label, data1, position));
    }

    /**
     * The clicked label's data is cast to TopicBean, matching the labels set in convert.
     */
    private void onTopicClick(TextView label, Object data, int position) {
        TopicDetailsActivity.start(getContext(), (TopicBean) data);
    }

    private void onCoverClick(MomentData data) {
        if ("".equals(data.getMomentStatus())) return;
        // The adapter is cast to NewDynamicAdapter, so this provider must be registered with one;
        // with no adapter or no listener the tap does nothing.
        NewDynamicAdapter p = (NewDynamicAdapter) getAdapter();
        if (p == null) return;
        if (p.getVideoClickListener() != null) {
            p.getVideoClickListener().onVideoClick(data);
        }
    }

}
