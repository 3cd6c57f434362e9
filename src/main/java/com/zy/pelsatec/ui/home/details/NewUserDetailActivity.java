package com.zy.pelsatec.ui.home.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.UserDetailDataBinding;
import com.zy.pelsatec.model.responseBean.CheckDynamicResponse;
import com.zy.pelsatec.model.responseBean.UserBasesBean;
import com.zy.pelsatec.model.responseBean.UserDetailResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;

/**
 * The profile page of a user, opened with the user's id, the list it was opened from (showType)
 * and the card's data: it asks for the user's detail and shows it in the detail header with its
 * info page, then the user's moments (162 userMoment) in the header's strip; the say-hi bar opens
 * the chat with the user.
 */
public class NewUserDetailActivity extends AppCompatActivity {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_SHOW_TYPE = "showType";
    public static final String EXTRA_USER = "userBases";
    /** A user's detail (common service): {"userInfo":{userId, targetUserId}}. */
    static final int REQUEST_USER_DETAIL = 491;

    private UserDetailDataBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserDetailDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        long targetUserId = getIntent().getLongExtra(EXTRA_USER_ID, 0);
        binding.userInfoView.loadSayHiIcon(binding.ivSayHi);
        binding.sayHiLayout.setOnClickListener(v -> ChatActivity.start(this, 1,
                String.valueOf(targetUserId), binding.userInfoView.getUserName()));
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        ApiClient.request(this, REQUEST_USER_DETAIL, "userInfo", params, UserDetailResponse.class,
                new ResponseCallback<UserDetailResponse>() {
                    @Override
                    public void onSuccess(UserDetailResponse data) {
                        binding.userInfoView.setData(data);
                        binding.userInfoView.showDetailFragment(getSupportFragmentManager(), data);
                        loadMoments(targetUserId);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    /** The user's latest moments, as the feed pages them (20 a page), into the header's strip. */
    private void loadMoments(long targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("targetUserId", targetUserId);
        params.put("startRow", 1);
        params.put("pageSize", 20);
        ApiClient.request(this, 162, "userMoment", params, CheckDynamicResponse.class,
                new ResponseCallback<CheckDynamicResponse>() {
                    @Override
                    public void onSuccess(CheckDynamicResponse data) {
                        if (data.getResponseBean() != null) binding.userInfoView.setAdapterData(data.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    /** Opened from a list that has no card data (e.g. the live show's thank list). */
    public static void start(Context context, long userId) {
        start(context, userId, 0, null);
    }

    /** Opened with the user's id and the list it was opened from, without a card. */
    public static void start(Context context, long userId, int showType) {
        start(context, userId, showType, null);
    }

    public static void start(Context context, long userId, int showType, UserBasesBean user) {
        Intent intent = new Intent(context, NewUserDetailActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_SHOW_TYPE, showType)
                .putExtra(EXTRA_USER, user);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
