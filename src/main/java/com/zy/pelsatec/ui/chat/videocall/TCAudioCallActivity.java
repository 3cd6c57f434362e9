package com.zy.pelsatec.ui.chat.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivityCallVoiceBinding;
import com.zy.pelsatec.helper.TRTCCallHelper;
import com.zy.pelsatec.utils.ImageLoader2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import callback.CallListener;

/**
 * The caller's voice call screen: calls the first of the given users and shows who is called, the
 * call's state (waiting, then the talk time once the peer answers) and the hang-up button. The
 * call ends with the screen: on hang-up, when the peer does not answer, or when the screen is
 * closed. While it is open CallConfig says a call is in progress; TRTCCallHelper's CallListener
 * is told how the call ended.
 * Opened with an invitation (startCalled), it is the called user's screen: the caller and the
 * answer button; answering connects the call, hanging up (or closing) ends it on this side.
 */
public class TCAudioCallActivity extends AppCompatActivity {

    private static final String PARAM_USER_MODEL_LIST = "param_user_model_list";
    private static final String PARAM_INVITE_ID = "param_invite_id";

    protected TextView tvName;
    protected TextView tvStatus;
    protected TextView tvHangup;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCAVCallImpl call;
    private boolean started;
    private boolean connected;
    private long connectedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
            tvStatus.setText(String.format(Locale.US, "通话中 %02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    private final TRTCAVCallListener delegate = new TRTCAVCallListener() {
        @Override
        public void onError(int code, String msg) {
            ToastUtil.toastShortMessage("呼叫失败");
            finish();
        }

        @Override
        public void onUserEnter(String userId) {
            connected = true;
            connectedAt = SystemClock.elapsedRealtime();
            handler.removeCallbacks(tick);
            tick.run();
        }

        @Override
        public void onNoResp(String userId) {
            ToastUtil.toastShortMessage("对方无应答");
            finish();
        }

        @Override
        public void onCallEnd() {
            finish();
        }
    };

    /** Opens the voice call screen calling the first of models. */
    public static void startCall(Context context, List<UserModel> models) {
        start(context, TCAudioCallActivity.class, models);
    }

    protected static void start(Context context, Class<? extends TCAudioCallActivity> screen, List<UserModel> models) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(PARAM_USER_MODEL_LIST, new ArrayList<>(models));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the called user's screen for the invitation inviteID from sponsor: the video screen when
     * the invitation's data names a video call, else the voice screen.
     */
    public static void startCalled(Context context, String inviteID, String sponsor, String data) {
        int type = TRTCAVCallImpl.TYPE_AUDIO_CALL;
        try {
            type = new JSONObject(data).optInt("call_type", type);
        } catch (Exception e) {
            // No readable data: a voice call.
        }
        UserModel model = new UserModel();
        model.userId = sponsor;
        ArrayList<UserModel> models = new ArrayList<>();
        models.add(model);
        Intent intent = new Intent(context, type == TRTCAVCallImpl.TYPE_VIDEO_CALL
                ? TCVideoCallActivity.class : TCAudioCallActivity.class);
        intent.putExtra(PARAM_USER_MODEL_LIST, models);
        intent.putExtra(PARAM_INVITE_ID, inviteID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The call kind of this screen as CallConfig keeps it: 0 voice. */
    protected int callType() {
        return 0;
    }

    protected int engineCallType() {
        return TRTCAVCallImpl.TYPE_AUDIO_CALL;
    }

    /** Sets the screen's layout and its name, state and hang-up views. */
    protected void inflateContent() {
        ActivityCallVoiceBinding binding = ActivityCallVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tvName = binding.tvName;
        tvStatus = binding.tvStatus;
        tvHangup = binding.tvHangup;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<UserModel> models = (List<UserModel>) getIntent().getSerializableExtra(PARAM_USER_MODEL_LIST);
        // Brought to the front without a call to place (e.g. from a game page): nothing to show.
        if (models == null || models.isEmpty()) {
            finish();
            return;
        }
        UserModel peer = models.get(0);
        inflateContent();
        tvName.setText(peer.userId);
        // The peer's nickname and avatar, from the IM service's profiles.
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(peer.userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                if (!infos.isEmpty() && !TextUtils.isEmpty(infos.get(0).getNickName())) tvName.setText(infos.get(0).getNickName());
                if (!infos.isEmpty() && !TextUtils.isEmpty(infos.get(0).getFaceUrl())) {
                    ImageLoader2.loadHeadImage(TCAudioCallActivity.this, findViewById(R.id.iv_call_avatar), infos.get(0).getFaceUrl());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        tvStatus.setText("正在等待对方接听…");
        tvHangup.setOnClickListener(v -> call.hangup());
        started = true;
        CallConfig.isCalling = true;
        CallConfig.callType = callType();
        call = TRTCAVCallImpl.sharedInstance(this);
        call.addDelegate(delegate);
        String inviteId = getIntent().getStringExtra(PARAM_INVITE_ID);
        if (inviteId != null) {
            tvStatus.setText(callType() == 0 ? "邀请你语音通话" : "邀请你视频通话");
            tvHangup.setOnClickListener(v -> finish());
            View accept = findViewById(R.id.tv_accept);
            accept.setVisibility(View.VISIBLE);
            accept.setOnClickListener(v -> {
                accept.setVisibility(View.GONE);
                call.accept(inviteId, peer.userId);
            });
            return;
        }
        call.call(peer.userId, engineCallType());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (call != null) {
            call.removeDelegate(delegate);
            call.hangup();
        }
        if (started) {
            CallConfig.reSet();
            CallListener listener = TRTCCallHelper.getInstance().callListener;
            if (listener != null) {
                if (connected) {
                    listener.onCallEnd();
                } else {
                    listener.onCallCancel();
                }
            }
        }
        super.onDestroy();
    }
}
