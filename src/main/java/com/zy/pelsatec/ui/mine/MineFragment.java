/*
 * Fills the header from the UserInfo session singleton as soon as the view exists. Each time the
 * tab resumes it asks the presenter for the profile, and showUserProfile then overwrites the
 * nickname, avatar and levels. Every tappable view is listed in one array with the fragment as its
 * click listener. onClick dispatches on the view id to a web page, a dialog or an activity.
 */
package com.zy.pelsatec.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClipboardUtils;
import com.pelsatec.base.BaseFragment;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.MineFragmentDataBinding;
import com.zy.pelsatec.R;
import com.zy.pelsatec.family.FamilyPlazaActivity;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.ui.daily.DailyTaskActivity;
import com.zy.pelsatec.ui.home.editprofile.NewEditProfileActivity;
import com.zy.pelsatec.ui.mine.report.SuggestActivity;
import com.zy.pelsatec.ui.mine.drill.DrillActivity;
import com.zy.pelsatec.ui.mine.giftwall.GiftWallActivity;
import com.zy.pelsatec.ui.mine.invite.BindInviteCodeApplyActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.ui.noble.NobleActivity;

import app.presenter.UserProfilePresenter;
import app.presenter.UserProfileView;

/**
 * The mine tab: the logged-in user's card (avatar, nickname, id, levels) from the session and the
 * own profile (request 69, reloaded each time the tab shows), then the entrances and entry rows.
 * Only the entries whose screens exist open something.
 */
public class MineFragment extends BaseFragment<MineFragmentDataBinding, UserProfilePresenter> implements UserProfileView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindPresenter() {
        // onFragmentResume calls loadUserProfile on this field, so it must be set before the first
        // resume.
        presenter = new UserProfilePresenter();
        presenter.onAttach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserInfo user = UserInfo.getInstance();
        // The id line is always filled from the session, using mine_id_format.
        dataBinding.userId.setText(getString(R.string.mine_id_format, user.getUserId()));
        // An empty session name or avatar leaves the layout's default until the profile reply
        // arrives.
        if (!TextUtils.isEmpty(user.getName())) {
            dataBinding.nicknameTv.setText(user.getName());
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            dataBinding.headImg.loadAvatar(user.getAvatar());
        }

        // Each view here has a matching id branch in onClick. A view added here without a branch
        // gets clicks that do nothing.
        View[] clickable = {
                dataBinding.editPersonalInformation,
                dataBinding.ivCopy,
                dataBinding.richLevelLl,
                dataBinding.charmLevelLl,
                dataBinding.buyVipBtn,
                dataBinding.inviteItem,
                dataBinding.rechargeItem,
                dataBinding.itemDailyReward,
                dataBinding.itemDressUp,
                dataBinding.itemGoddess,
                dataBinding.itemHelper,
                dataBinding.llPrivilegeEntrance,
                dataBinding.itemGiftWall,
                dataBinding.llDrillEntrance,
                dataBinding.itemBindInviteApply,
                dataBinding.familyItem,
        };
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloaded on every resume, so changes made on other screens show up when the user comes
        // back.
        presenter.loadUserProfile(this);
    }

    @Override
    public void showUserProfile(UserProfileInfoResponse response) {
        // The reply is dropped if it is null or there is no binding to write to.
        if (response == null || dataBinding == null) {
            return;
        }
        UserProfileInfoResponse.UserBaseBean base = response.getUserBase();
        if (base != null) {
            // Unlike the session-based fill, this sets the profile nickname even when it is empty.
            dataBinding.nicknameTv.setText(base.getNickName());
            if (!TextUtils.isEmpty(base.getHeadImgUrl())) {
                dataBinding.headImg.loadAvatar(base.getHeadImgUrl());
            }
        }
        UserProfileInfoResponse.UserInfoBean levels = response.getUserInfo();
        if (levels != null) {
            // Both levels use the same mine_level_format string.
            dataBinding.richLevelTv.setText(getString(R.string.mine_level_format, levels.getRichLevel()));
            dataBinding.charmLevelTv.setText(getString(R.string.mine_level_format, levels.getCharmLevel()));
        }
    }

    @Override
    public void onUserBaseUpdated() {
    }

    @Override
    public void onClick(View view) {
        // An id that matches no branch falls through with no effect.
        int id = view.getId();
        if (id == R.id.edit_personal_information) {
            startActivity(NewEditProfileActivity.newIntent(requireContext()));
        } else if (id == R.id.iv_copy) {
            // Copies the session user's id, not one taken from the profile reply.
            ClipboardUtils.copyText(UserInfo.getInstance().getUserId());
            ToastUtil.toastShortMessage(getString(R.string.mine_id_copied));
        } else if (id == R.id.rich_level_ll) {
            // The level pages open with an empty title, while the other web entries pass a string
            // resource as the title.
            WebActivity.start(requireContext(), WebUrls.buildAppUrl(WebUrls.richLevelDetailsUrl), "");
        } else if (id == R.id.charm_level_ll) {
            WebActivity.start(requireContext(), WebUrls.buildAppUrl(WebUrls.charmLevelDetailsUrl), "");
        } else if (id == R.id.buy_vip_btn) {
            DialogHelper.getInstance().showBuyVipDialog(requireActivity(), "mepage");
        } else if (id == R.id.invite_item) {
            WebActivity.start(requireContext(), WebUrls.buildAppUrl(WebUrls.inviteUrl), getString(R.string.mine_invite));
        } else if (id == R.id.recharge_item) {
            DialogHelper.getInstance().showRechargeDialog(requireActivity(), "MINE", 0);
        } else if (id == R.id.itemDailyReward) {
            DailyTaskActivity.start(requireContext());
        } else if (id == R.id.itemDressUp) {
            WebActivity.start(requireContext(), WebUrls.buildAppUrl(WebUrls.dressShopUrl), getString(R.string.mine_dress_up));
        } else if (id == R.id.itemGoddess) {
            WebActivity.start(requireContext(), WebUrls.buildAppUrl(WebUrls.goddessPrivilegeSettingUrl), getString(R.string.mine_goddess));
        } else if (id == R.id.itemHelper) {
            startActivity(SuggestActivity.createIntent(requireContext()));
        } else if (id == R.id.ll_privilege_entrance) {
            startActivity(new Intent(requireContext(), NobleActivity.class));
        } else if (id == R.id.itemGiftWall) {
            // Kotlin companion functions without @JvmStatic are reached from Java through
            // Companion. The wall opened is the session user's own.
            GiftWallActivity.Companion.start(requireContext(), UserInfo.getInstance().getUserId());
        } else if (id == R.id.ll_drill_entrance) {
            DrillActivity.Companion.start(requireContext());
        } else if (id == R.id.itemBindInviteApply) {
            BindInviteCodeApplyActivity.start(requireContext());
        } else if (id == R.id.familyItem) {
            startActivity(new Intent(requireContext(), FamilyPlazaActivity.class));
        }
    }
}
