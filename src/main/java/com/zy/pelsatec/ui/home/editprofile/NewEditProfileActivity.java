/*
 * Runs as a BaseActivity without a presenter. onBaseLayoutReady fills the nickname from the
 * logged-in UserInfo, wires the back and save views, and focuses the hobby box when the intent
 * asks for it. save checks the nickname and builds the request from it and the hobbies split by
 * splitHobby. It shows a loading state that success, failure and server failure each hide again.
 */
package com.zy.pelsatec.ui.home.editprofile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivityNewEditProfileBinding;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the user's nickname and hobbies and saves them with the profile update request
 * (10, "userBase" {userId, nickName, hobby}); the screen closes once the save succeeds. Opened
 * with editHobby set, the hobby box takes the focus.
 */
public class NewEditProfileActivity extends BaseActivity<ActivityNewEditProfileBinding, BasePresenter<?>> {
    /** Request code of the profile update, sent under "userBase". */
    public static final int CODE_UPDATE_USER_BASE = 10;

    /**
     * Extra keys shared by createIntent and onBaseLayoutReady.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_EDIT_HOBBY = "editHobby";

    public static Intent newIntent(Context context) {
        // Opens with an empty source screen and without focusing the hobbies.
        return createIntent(context, "", false);
    }

    /** from names the screen that opens this one; editHobby puts the focus on the hobbies. */
    public static Intent createIntent(Context context, String from, boolean editHobby) {
        Intent intent = new Intent(context, NewEditProfileActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_EDIT_HOBBY, editHobby);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_edit_profile;
    }

    @Override
    public boolean needPresenter() {
        // Returning false tells BaseActivity this screen needs no presenter; its requests go
        // straight through ApiClient.
        return false;
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        // Only the nickname is filled in; the hobby box starts empty.
        binding.etNickName.setText(UserInfo.getInstance().getName());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSave.setOnClickListener(v -> save());
        if (getIntent().getBooleanExtra(KEY_EDIT_HOBBY, false)) {
            binding.etHobby.requestFocus();
        }
    }

    private void save() {
        String nickName = binding.etNickName.getText().toString().trim();
        // A blank or whitespace-only nickname stops the save with a toast before any request is
        // sent.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("nickName", nickName);
        List<String> hobby = splitHobby(binding.etHobby.getText().toString());
        // With no hobbies, the key is left out of the request rather than sent as an empty list.
        if (!hobby.isEmpty()) {
            params.put("hobby", hobby);
        }
        // The keyboard is hidden and the loading state shown only once validation has passed.
        hideKeyboard();
        showLoading();
        ApiClient.request(this, CODE_UPDATE_USER_BASE, "userBase", params, BaseResponse.class,
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        hideLoading();
                        ToastUtils.showShort("保存成功");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        hideLoading();
                        ToastUtils.showShort(desc);
                    }

                    @Override
                    public void onServerFailure(int code, String desc) {
                        // Runs the base handler first, then hides the loading state and toasts, as
                        // onFailure does.
                        super.onServerFailure(code, desc);
                        hideLoading();
                        ToastUtils.showShort(desc);
                    }
                });
    }

    /** The hobbies typed in, split at commas (either width) and spaces. */
    private static List<String> splitHobby(String text) {
        List<String> hobby = new ArrayList<>();
        // Splits on runs of ASCII commas, full-width commas and whitespace, so "a, b，c" gives [a,
        // b, c]. A leading separator yields an empty first part, which the isEmpty check drops: "
        // a" gives [a], and all-blank text gives [].
        for (String part : text.split("[,，\\s]+")) {
            if (!part.isEmpty()) {
                hobby.add(part);
            }
        }
        return hobby;
    }
}
