/*
 * Phone-binding screen that places one of two fragments in a single container. One is a
 * number-entry fragment; the other, ChangeBindPhoneFragment, shows the current number masked. The
 * choice depends on the intent's jump type and on whether UserInfo already holds a phone. Each of
 * the two show methods hides one fragment and shows or adds the other, and ChangeBindPhoneFragment
 * calls back into showChangeBindFragment to move to entry. Back presses read a per-user
 * sp_bind_phone flag to choose between leaving at once and an exit confirmation dialog.
 */
package com.zy.pelsatec.ui.mine.bindphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.databinding.ActivityBindPhoneBinding;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.ui.login.splash.SplashActivity;
import com.zy.pelsatec.utils.PointReporter;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Read in onCreate; a missing extra counts as 0.
     */
    public static final String EXTRA_JUMP_TYPE = "jumpType";
    public FragmentTransaction fragmentTransaction;
    public Fragment currentFragment;
    public int jumpType;
    /**
     * Kept so showExitDialog can refuse to open a second dialog while one is showing.
     */
    public BaseXpopup bindPopup;

    public BindPhoneFragment bindPhoneFragment;
    public ChangeBindPhoneFragment changeBindPhoneFragment;

    public static void startBindPhone(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    /**
     * type becomes jumpType. Any non-zero value forces the entry fragment, and 2 also changes
     * where confirming an exit leads.
     */
    public static void startWithJumpType(Context context, int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(EXTRA_JUMP_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 软键盘弹出时平移窗口
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        jumpType = getIntent().getIntExtra(EXTRA_JUMP_TYPE, 0);
        initFragments();
        // The entry fragment appears for any non-zero jump type or when no phone is stored;
        // otherwise the masked-number fragment appears. Note that showChangeBindFragment displays
        // bindPhoneFragment, while showBindPhoneFragment displays changeBindPhoneFragment.
        if (jumpType != 0)
            showChangeBindFragment();
        else if (TextUtils.isEmpty(UserInfo.getInstance().getPhone()))
            showChangeBindFragment();
        else
            showBindPhoneFragment();
        PointReporter.INSTANCE.logSimpleEvent("phone_page");
    }

    public final void showExitDialog(int type) {
        if (bindPopup != null && bindPopup.isShow()) return;
        bindPopup = new BaseXpopup(this);
        bindPopup.setTitle("温馨提示");
        bindPopup.setContent("您距离交友只差一步了，确定退出吗？");
        bindPopup.setCancelText("取消");
        bindPopup.setConfirmText("确定");
        bindPopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // When type and jumpType are both 2, the app restarts at the splash screen.
                // Otherwise a visible entry fragment is told to exit binding. The activity
                // finishes in either case.
                if (type == 2 && jumpType == 2) {
                    SplashActivity.start(BindPhoneActivity.this, true);
                } else if (bindPhoneFragment != null && bindPhoneFragment.isVisible()) {
                    bindPhoneFragment.exitBinding();
                }
                finish();
            }
        });
        new XPopup.Builder(this)
                .navigationBarColor(Color.BLACK)
                .asCustom(bindPopup).show();
    }

    public void initFragments() {
        if (bindPhoneFragment == null) {
            // Gets jumpType, so initFragments has to run after the intent is read. The listener
            // set here does nothing.
            bindPhoneFragment = BindPhoneFragment.Companion.newInstance(jumpType);
            bindPhoneFragment.setListener(() -> null);
        }
        if (changeBindPhoneFragment == null) {
            changeBindPhoneFragment = ChangeBindPhoneFragment.newInstance();
        }
    }

    public void showChangeBindFragment() {
        // Hides the masked-number fragment if it is on screen, then shows the entry fragment,
        // adding it to fragment_container only when it is not yet added. Each step commits its own
        // transaction.
        if (changeBindPhoneFragment != null && changeBindPhoneFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(changeBindPhoneFragment)
                    .commit();
        }
        if (bindPhoneFragment != null && bindPhoneFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(bindPhoneFragment)
                    .commit();
        } else
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, bindPhoneFragment)
                    .commit();
    }

    public void showBindPhoneFragment() {
        if (bindPhoneFragment != null && bindPhoneFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(bindPhoneFragment)
                    .commit();
        }
        // Same steps as showChangeBindFragment with the two fragments swapped.
        if (changeBindPhoneFragment != null && changeBindPhoneFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(changeBindPhoneFragment)
                    .commit();
        } else
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, changeBindPhoneFragment)
                    .commit();

    }

    public final void switchFragment(Fragment targetFragment) {
        // Nothing is hidden, shown or committed while currentFragment is null, since all of it
        // sits inside that check. A target that is not yet added goes into R.id.frameLayout, not
        // fragment_container.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
            if (!targetFragment.isAdded()) {
                fragmentTransaction.add(R.id.frameLayout, targetFragment).show(targetFragment).commit();
            } else {
                fragmentTransaction.show(targetFragment).commit();
            }
            currentFragment = targetFragment;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ViewBinding createViewBinding() {
        return ActivityBindPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void onBackPressed() {
        // The flag is stored in a SharedPreferences file named after the current user id. A
        // missing flag or 0 allows a normal back; any other value is passed to showExitDialog as
        // its type.
        int bindPhoneType = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                .getInt("sp_bind_phone", 0);
        if (bindPhoneType != 0) {
            showExitDialog(bindPhoneType);
        } else
            super.onBackPressed();
    }
}
