package com.zy.pelsatec.ui.mine.setting;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivityTeenModeBinding;
import com.zy.pelsatec.ui.login.splash.SplashActivity;

/**
 * Shown by SplashActivity instead of the app while teen mode is on (the per-user flag
 * "sp_teen_mode_open" in the preferences file named by the user id). Turning it off clears that
 * flag and starts the splash flow again.
 */
public class TeenModeActivity extends BaseActivity<ActivityTeenModeBinding, BasePresenter<?>> {
    public static final String SP_TEEN_MODE_OPEN = "sp_teen_mode_open";

    public static Intent newIntent(Context context) {
        return new Intent(context, TeenModeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teen_mode;
    }

    @Override
    public boolean needPresenter() {
        return false;
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        binding.btnCloseTeenMode.setOnClickListener(v -> closeTeenMode());
    }

    private void closeTeenMode() {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).remove(SP_TEEN_MODE_OPEN);
        SplashActivity.start(this, false);
        finish();
    }
}
