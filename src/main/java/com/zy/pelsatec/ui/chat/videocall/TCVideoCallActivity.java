package com.zy.pelsatec.ui.chat.videocall;

import android.content.Context;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.zy.pelsatec.databinding.ActivityCallVideoBinding;

import java.util.List;

/**
 * The caller's video call screen: as the voice call screen, for a video call.
 */
public class TCVideoCallActivity extends TCAudioCallActivity {

    /** Opens the video call screen calling the first of models. */
    public static void startCall(Context context, List<UserModel> models) {
        start(context, TCVideoCallActivity.class, models);
    }

    /** 1: video. */
    @Override
    protected int callType() {
        return 1;
    }

    @Override
    protected int engineCallType() {
        return TRTCAVCallImpl.TYPE_VIDEO_CALL;
    }

    @Override
    protected void inflateContent() {
        ActivityCallVideoBinding binding = ActivityCallVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tvName = binding.tvName;
        tvStatus = binding.tvStatus;
        tvHangup = binding.tvHangup;
    }
}
