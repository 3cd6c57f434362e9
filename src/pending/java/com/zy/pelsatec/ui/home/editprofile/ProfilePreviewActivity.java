/*
 * Shows the signed-in user's own profile as a preview and lets most fields be edited in place.
 * Each onResume asks the presenter for the profile. showUserProfile then stores the response in
 * profileInfo and fills the photo banner, voice signature, declaration, introduction, labels,
 * interviews and basic info rows. A separate token check fills the verification line through
 * onTokenChecked. View clicks bound in bindClickListeners go to onViewClick, which opens other
 * screens, plays the voice signature or opens a one-item picker whose result goes through
 * onProfileFieldPicked to the screen and to EditInfoViewModel. The public fields carry state
 * between these paths, and handlers that read profileInfo expect a profile load to have finished
 * first.
 */
package com.zy.pelsatec.ui.home.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bannerlistener.PageChangeListener;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.ClickListenerWrapper;
import com.zy.pelsatec.databinding.ProfilePreviewDataBinding;
import com.zy.pelsatec.dialogs.CustomImageViewerPopup;
import com.zy.pelsatec.dialogs.InputDialog;
import com.zy.pelsatec.helper.ImageLoaderHelper;
import com.zy.pelsatec.model.LabelData;
import com.zy.pelsatec.model.responseBean.DressUp;
import com.zy.pelsatec.model.responseBean.PhotoAlbumResponse;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.ui.adapter.UserDetailBannerIndicatorAdapter;
import com.zy.pelsatec.ui.dynamic.PhotoInfo;
import com.zy.pelsatec.ui.home.details.DetailPhotosAdapter;
import com.zy.pelsatec.ui.mine.certification.CertificationActivity;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoItemFactory;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPagerAdapter;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPickerDialog;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoViewModel;
import com.zy.pelsatec.ui.mine.giftwall.GiftWallActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.ui.mine.wholikeme.WhoLikeMeActivity;
import com.zy.pelsatec.utils.AgeUtils;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.ImageLoader2;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.widgets.LabelsView;
import com.zy.pelsatec.widgets.MyImageViewerPopupView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.AccountHelper;

import lj.h_2;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.presenter.TokenCheckView;
import app.presenter.TokenCheckPresenter;

/**
 * Results of the presenter calls checkToken, getUserProfile and updateUserBase come back through
 * the override methods onTokenChecked, showUserProfile and onUserBaseUpdated, and those callbacks
 * write the shared fields that the click handlers read later.
 */
public class ProfilePreviewActivity extends BaseActivity<ProfilePreviewDataBinding, TokenCheckPresenter> implements TokenCheckView {
    /**
     * Callers should use this instead of building an Intent, because the account flag can route to
     * ProfilePreviewActivityV2.
     */
    public static Intent createIntent(Context context) {
        // The flag is read on every call, so the same caller can get either screen depending on
        // the account state at that moment.
        if (AccountHelper.getInstance().isHomePageVersionV2()) {
            return ProfilePreviewActivityV2.createIntent(context);
        } else {
            return new Intent(context, ProfilePreviewActivity.class);
        }
    }
    /**
     * Replaced with a new instance on each showUserProfile call. setupPhotoBanner fills it, and
     * the banner's page listener moves its selected position as pages change.
     */
    public UserDetailBannerIndicatorAdapter indicatorAdapter;
    /**
     * 声音状态 0 审核中  1审核通过  2审核不通过
     */
    public String voiceSignStatus;
    /**
     * Audio address of the voice signature, refreshed on each profile load and handed to playVoice
     * from the play_rl branch of onViewClick.
     */
    public String voiceSignUrl;
    /**
     * True from playVoice until the playback completion callback or stopVoicePlayback clears it.
     * The play_rl branch reads it to choose between starting and stopping playback.
     */
    public boolean voicePlaying;
    /**
     * Null until the first showUserProfile call. The picker branches of onViewClick,
     * showEditPicker, onSoulTagLabelClick and submitProfileInfo read it directly, so they expect a
     * loaded profile. saveDeclaration tests it for null first.
     */
    public UserProfileInfoResponse profileInfo;
    /**
     * Only 1 blocks editing the declaration.
     */
    public int declarationStatus = 0;//交友宣言状态，1 表示审核中
    /**
     * Set together with introduceUrl, introduceSyncMoment and introduceState, and only when the
     * loaded introduction content is non-empty.
     */
    public String introduceContent;//自我介绍

    /**
     * Image shown by showMyPhotoViewer. It stays null until a profile with introduction content
     * has loaded.
     */
    public String introduceUrl;//自我介绍url
    public int introduceSyncMoment;//自我介绍是否同步到动态
    /**
     * Set only when the profile has non-empty introduction content, and forced to 0 after a
     * successful edit returns.
     */
    public int introduceState = -1;//自我介绍状态，0 表示审核中

    /**
     * Rebuilt on each banner setup from the same dataList the indicator strip gets. This keeps
     * banner pages and indicator items aligned by position.
     */
    public DetailPhotosAdapter detailPhotosAdapter;

    public InterviewAnswerAdapter interviewAdapter;

    /**
     * Kept so that showDeclarationInput can tell whether a dialog is already open. Each newly
     * shown dialog replaces the reference.
     */
    public InputDialog declarationDialog;

    /**
     * Scoped to this activity by ViewModelProvider, so it survives configuration changes.
     * saveDeclaration and onProfileFieldPicked send single-field updates through it, while
     * submitProfileInfo goes through the presenter instead.
     */
    public EditInfoViewModel editInfoViewModel;
    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_preview;
    }

    /**
     * Builds one line with three parts: phone, real-name and real-person status. The highlight
     * array always starts with "认证：" and grows by one entry for each verified item only. With
     * phone and real-person verified, the text is "认证：手机认证 · 实名未认证 · 真人认证" and the highlights are
     * "认证：", "手机认证 ·" and "真人认证". Highlight strings omit the trailing space so they match inside
     * the text.
     */
    @Override
    public void onTokenChecked() {
        String phoneStr = "";
        String[] highLights = new String[]{"认证："};
        if(!android.text.TextUtils.isEmpty(UserInfo.getInstance().getPhone())){
            phoneStr = "认证："+"手机认证 · ";
            // Arrays.copyOf returns a new array one slot longer, with the old entries copied and
            // the new last slot null. The next line fills that slot, and the same two steps repeat
            // for each verified item.
            highLights = Arrays.copyOf(highLights, highLights.length + 1);
            highLights[highLights.length - 1] = "手机认证 ·";
        }else {
            phoneStr = "认证："+"手机未认证 · ";
        }

        String realNameStr = "";
        if(CommonUtils.isRealNameVerified()){
            realNameStr = "实名认证 · ";
            highLights = Arrays.copyOf(highLights, highLights.length + 1);
            highLights[highLights.length - 1] = "实名认证 ·";
        }else {
            realNameStr = "实名未认证 · ";
        }

        String personStr = "";
        if(CommonUtils.isRealPersonVerified()){
            personStr = "真人认证";
            highLights = Arrays.copyOf(highLights, highLights.length + 1);
            highLights[highLights.length - 1] = "真人认证";
        }else {
            personStr = "真人未认证";
        }

        String renZhen = phoneStr + realNameStr + personStr;
        // With nothing verified, the text is "认证：手机未认证 · 实名未认证 · 真人未认证" and highLights holds only
        // "认证：", so just the prefix is styled.
        binding.verifyTv.setText(ColorTextUtils.setSignalSpanClick(renZhen, R.color.black, null, highLights));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per activity creation, not on each resume, so returning from a child screen
        // does not log again.
        PointReporter.INSTANCE.logSimpleEvent("myprofile");
        editInfoViewModel = new ViewModelProvider(ProfilePreviewActivity.this).get(EditInfoViewModel.class);

        bindClickListeners();

        // fitsSystemWindows(false) with a transparent status bar lets the app bar content draw
        // under the status bar. statusBarDarkFont(true) asks for dark status bar icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // The token check result arrives in onTokenChecked, which fills the verification line.
        presenter.checkToken(this, App.getAppContext(), 0);
        // Every app bar offset change passes through onAppBarOffsetChanged, which recolors the
        // title bar as the banner collapses.
        binding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> onAppBarOffsetChanged(layout, offset));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so changes made on screens opened from here appear
        // on return.
        presenter.getUserProfile(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only male accounts post this event when the screen is destroyed.
        if (UserInfo.getInstance().isMan()) {
            EventBus.getDefault().post(new MessageEvent(40, "TaskActivity"));
        }
    }

    /**
     * Every view is routed to onViewClick. A new clickable view needs an entry here and a branch
     * there.
     */
    public final void bindClickListeners() {
        // Each view gets a ClickListenerWrapper around a reference to onViewClick. Android keeps
        // only the last listener set on a view, so listing an ID twice here would just replace the
        // first wrapper.
        findViewById(R.id.iv_back).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.play_rl).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.signature_like_tv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.tv_copy).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.verify_tv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.verify_iv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.rich_level_ll).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.charm_level_ll).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.fans_num_ll).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.gift_wall_ll).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.declaration_tv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.induction_self_tv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.interview_tv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.madel_rl).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.edit_btn).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.induction_content_tv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.my_photo_iv).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.voice_signature_ll).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        // Height and weight each have two tap targets, the row label and the value text, and
        // onViewClick handles each pair in one branch.
        findViewById(R.id.height_txt).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.tv_user_height).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.weight_txt).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.tv_user_wight).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_purpose).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_emotion).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_appointment).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_education).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_job).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_income).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_hometown).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_living).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_cohabitation).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_buy_house).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
        findViewById(R.id.ll_buy_car).setOnClickListener(new ClickListenerWrapper(this::onViewClick));
    }

    public void onViewClick(View v) {
        // One if-else chain keyed on the view ID. An ID that matches no branch does nothing.
        int id = v.getId();
        if (id == R.id.tv_copy) {
            // Copies the raw user ID from UserInfo, without the "ID:" prefix and trailing space
            // that the userId text shows.
            ClipboardUtils.copyText(UserInfo.getInstance().getUserId());
            ToastUtil.toastShortMessage("复制成功");
        } else if (id == R.id.verify_iv || id == R.id.verify_tv) {
            // Both the verification icon and the verification text open the same certification
            // screen.
            startActivity(CertificationActivity.createIntent(ProfilePreviewActivity.this));
        } else if (id == R.id.charm_level_ll) {
            // The level pages open in WebActivity with an empty title. Only the dress shop branch
            // passes a title.
            WebActivity.start(ProfilePreviewActivity.this, WebUrls.buildAppUrl(WebUrls.charmLevelDetailsUrl), "");
        } else if (id == R.id.rich_level_ll) {
            WebActivity.start(ProfilePreviewActivity.this, WebUrls.buildAppUrl(WebUrls.richLevelDetailsUrl), "");
        } else if (id == R.id.edit_btn) {
            // The edit button only closes this preview. No editor is opened from this branch.
            finish();
        } else if (id == R.id.fans_num_ll) {
            startActivity(WhoLikeMeActivity.createIntent(this));
        } else if (id == R.id.gift_wall_ll) {
            // The gift wall is opened for the current user's own ID, taken from UserInfo rather
            // than from profileInfo.
            GiftWallActivity.Companion.start(ProfilePreviewActivity.this, UserInfo.getInstance().getUserId());
        } else if (id == R.id.signature_like_tv) {
            // Status "0" blocks re-recording. A null or empty status goes straight to recording.
            if (!TextUtils.isEmpty(voiceSignStatus)) {
                if (voiceSignStatus.equals("0")) {
                    ToastUtil.toastShortMessage("语音审核中");
                    return;
                }
            }
            startActivity(VoiceSignatureActivity.createIntent(this));
        } else if (id == R.id.madel_rl) {
            WebActivity.start(ProfilePreviewActivity.this, WebUrls.buildAppUrl(WebUrls.dressShopUrl), "装扮商城");
        } else if (id == R.id.declaration_tv) {
            // declarationStatus comes from the last profile load. Any value other than 1,
            // including the initial 0, opens the input dialog.
            if (declarationStatus == 1) {
                ToastUtil.toastShortMessage("交友宣言审核中");
            } else {
                showDeclarationInput();
            }
        } else if (id == R.id.interview_tv) {
            // canOperate gates the interview, introduction and playback branches. When it reports
            // false, the handler returns without acting.
            if (!CommonUtils.canOperate(this)) return;
            // Passes null when no interviews were loaded.
            startActivity(InterviewActivity.createIntent(this, interviewAdapter == null ? null : interviewAdapter.getData()));
        } else if (id == R.id.induction_self_tv || id == R.id.induction_content_tv) {
            if (!CommonUtils.canOperate(this)) return;
            // Only state 0 blocks editing. The initial -1 means no introduction has been loaded,
            // and editing is allowed.
            if (introduceState == 0) {
                ToastUtil.toastShortMessage("自我介绍审核中,请等待审核");
                return;
            }
            // The request code must match the one checked in onActivityResult.
            startActivityForResult(IntroduceYourselfActivity.createIntent(this, profileInfo), 10005);
        } else if (id == R.id.my_photo_iv) {
            showMyPhotoViewer();
        } else if (id == R.id.voice_signature_ll) {
            // The label text doubles as state. It reads "录制" only when showUserProfile found a
            // voice duration of 4 or less. Changing that label string breaks this branch and the
            // one in play_rl.
            if (binding.signatureLikeTv.getText().toString().equals("录制")) {
                startActivity(VoiceSignatureActivity.createIntent(this));
            }
        } else if (id == R.id.play_rl) {
            if (!CommonUtils.canOperate(this)) return;
            // Playback is allowed only when the status is empty or "1". "0" and "2" show a toast
            // instead.
            if (TextUtils.isEmpty(voiceSignStatus) || voiceSignStatus.equals("1")) {
                if (binding.signatureLikeTv.getText().toString().equals("录制")) {
                    startActivity(VoiceSignatureActivity.createIntent(this));
                } else {
                    if (!voicePlaying) {
                        playVoice(voiceSignUrl);
                    } else {
                        stopVoicePlayback();
                    }
                }
            } else {
                ToastUtil.toastShortMessage("审核中或未通过，不能播放");
                return;
            }
        } else if (id == R.id.iv_back) {
            // Same effect as the edit button: the activity simply finishes.
            finish();
        } else if (id == R.id.height_txt || id == R.id.tv_user_height) {
            String userHighly = binding.tvUserHeight.getText().toString();
            // These picker branches read profileInfo, so they rely on showUserProfile having run
            // at least once. The pre-filled value is the displayed text, which may be "--".
            showEditPicker(EditInfoItemFactory.INSTANCE.createHeightItem(profileInfo.getUserBase().getGender(), userHighly));
        } else if (id == R.id.weight_txt || id == R.id.tv_user_wight) {
            String weightTxt = binding.tvUserWight.getText().toString();
            // Weight uses the same pre-fill rule as height: the displayed weight text, which may
            // be "--".
            showEditPicker(EditInfoItemFactory.INSTANCE.createWeightItem(profileInfo.getUserBase().getGender(), weightTxt));
        } else if (id == R.id.ll_purpose) {
            String userPurpose = binding.tvUserPurpose.getText().toString();
            // The remaining single-value pickers all pre-fill from the text their row shows, as
            // written by bindBasicInfo or by applyProfileField after an earlier pick.
            showEditPicker(EditInfoItemFactory.INSTANCE.createPurposeItem(userPurpose));
        } else if (id == R.id.ll_emotion) {
            String userMarriage = binding.userMarriage.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createEmotionalStatusItem(userMarriage));
        } else if (id == R.id.ll_appointment) {
            String userAppoint = binding.tvUserAppointment.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createAppointmentItem(userAppoint));
        } else if (id == R.id.ll_education) {
            String userEduction = binding.tvUserEducation.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createEducationItem(userEduction));
        } else if (id == R.id.ll_job) {
            String userJob = binding.tvUserJob.getText().toString();
            if (!StringUtils.isEmpty(userJob)) {
                // The job text is split on "-" to pre-fill the two-level picker: "A-B" gives ("A",
                // "B") and "A" gives ("A", ""). Three or more parts fall back to ("", ""). The
                // placeholder "--" from formatOrDash also ends up there, because String.split
                // drops trailing empty strings and "--".split("-") has length 0.
                String[] jobStrs = userJob.split("-");
                if (jobStrs.length == 1) {
                    showEditPicker(EditInfoItemFactory.INSTANCE.createJobItem(jobStrs[0], ""));
                } else if (jobStrs.length == 2) {
                    showEditPicker(EditInfoItemFactory.INSTANCE.createJobItem(jobStrs[0], jobStrs[1]));
                } else {
                    showEditPicker(EditInfoItemFactory.INSTANCE.createJobItem("", ""));
                }
            } else {
                showEditPicker(EditInfoItemFactory.INSTANCE.createJobItem("", ""));
            }
        } else if (id == R.id.ll_income) {
            String userIncome = binding.tvUserIncome.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createMonthlyIncomeItem(userIncome));
        } else if (id == R.id.ll_hometown) {
            String userHomeAddress = binding.tvUserHometown.getText().toString();
            if (!StringUtils.isEmpty(userHomeAddress)) {
                // Hometown uses the same split as job. "A-B" pre-fills both levels, "A" fills only
                // the first, and "--" or three or more parts start blank.
                String[] addressStrs = userHomeAddress.split("-");
                if (addressStrs.length == 1) {
                    showEditPicker(EditInfoItemFactory.INSTANCE.createHomeAddressItem(addressStrs[0], ""));
                } else if (addressStrs.length == 2) {
                    showEditPicker(EditInfoItemFactory.INSTANCE.createHomeAddressItem(addressStrs[0], addressStrs[1]));
                } else {
                    showEditPicker(EditInfoItemFactory.INSTANCE.createHomeAddressItem("", ""));
                }
            } else {
                showEditPicker(EditInfoItemFactory.INSTANCE.createHomeAddressItem("", ""));
            }
        } else if (id == R.id.ll_living) {
            String userLiving = binding.tvLivingSituation.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createLivingItem(userLiving));
        } else if (id == R.id.ll_cohabitation) {
            String userCohabitation = binding.tvCohabitation.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createCohabitationItem(userCohabitation));
        } else if (id == R.id.ll_buy_house) {
            String userBuyHouse = binding.tvBuyHourse.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createBuyHouseItem(userBuyHouse));
        } else if (id == R.id.ll_buy_car) {
            String userBuyCar = binding.tvBuyCar.getText().toString();
            showEditPicker(EditInfoItemFactory.INSTANCE.createBuyCarItem(userBuyCar));
        }
    }

    @Override
    public void onPause() {
        // Stops playback and resets the play icons before the screen is left.
        stopVoicePlayback();
        super.onPause();
    }

    /**
     * Stops the shared player and resets both icons whether or not anything was playing. The
     * play_rl branch calls it to stop playback, and onPause calls it on leave.
     */
    public void stopVoicePlayback() {
        AudioPlayer.getInstance().stopPlay();
        binding.playSvag.setVisibility(View.GONE);
        binding.playIv.setVisibility(View.VISIBLE);
        voicePlaying = false;
    }



    /**
     * Opens a full-screen single-image viewer that animates from myPhotoIv, with the save button
     * and placeholder turned off.
     */
    public final void showMyPhotoViewer() {
        MyImageViewerPopupView imageViewer = new CustomImageViewerPopup(ProfilePreviewActivity.this);
        // Shows introduceUrl, which is set only when introduction content exists.
        imageViewer.setSingleSrcView(binding.myPhotoIv, introduceUrl);
        imageViewer.setXPopupImageLoader(new ImageLoaderHelper());
        imageViewer.isShowSaveButton(false);
        imageViewer.isShowPlaceholder(false);
        new XPopup.Builder(ProfilePreviewActivity.this).navigationBarColor(R.color.black).asCustom(imageViewer).show();
    }

    /**
     * 调整标题栏颜色
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports offsets from 0 down to minus the total scroll range, so the
        // absolute value is the distance scrolled.
        int realOffset = Math.abs(offset);
        LogUtils.v("ProfilePreviewActivity offset = " + realOffset);
        // Below the 260 dp threshold, the title bar is white with alpha |offset| /
        // totalScrollRange × 255. For example, offset −130 px with a 520 px scroll range gives
        // 0.25 and alpha 63. The back icon stays white and the title text stays transparent.
        if (realOffset < AutoSizeUtils.dp2px(ProfilePreviewActivity.this, 260)) {
            //如果滑动的距离小于260则逐渐的显示
            binding.llTitle.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange()));
            binding.ivBack.setImageResource(R.mipmap.zentetec_back_white);
            binding.tvTitle.setAlpha(0);
        } else if (realOffset > AutoSizeUtils.dp2px(ProfilePreviewActivity.this, 260)) {
            binding.llTitle.setBackgroundColor(getResources().getColor(R.color.white));
            binding.ivBack.setImageResource(R.mipmap.zentetec_ic_back_dark);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setAlpha(1.0f);
            binding.ivBack.setImageAlpha(255);
        }
    }

    /**
     * 根据传入的透明度值返回相应RGB颜色值
     *
     * @param color      传入的RGB颜色值，不带透明度信息(alpha = 255)
     * @param alphaRatio 透明度值，范围是[0, 1], 0表示最小值，1表示最大值
     */
    public int withAlpha(int color, float alphaRatio) {
        // Only the alpha channel of color is used, and the RGB result is always white. Alpha =
        // alpha(color) × ratio, truncated: 255 × 0.4 = 102, and 255 × 0.25 = 63.
        int alpha = (int) (Color.alpha(color) * alphaRatio);
        return Color.argb(alpha, 255, 255, 255);
    }

    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new TokenCheckPresenter();
        }
        // Reuses an existing presenter but attaches this view on every call.
        presenter.onAttach(this);
    }

    public final void playVoice(String rul) {
        // Icons are switched before playback starts. The completion callback switches them back
        // and clears voicePlaying.
        binding.playSvag.setVisibility(View.VISIBLE);
        binding.playIv.setVisibility(View.GONE);
        // The callback's Boolean argument is not read, so completion resets the icons and the flag
        // whatever its value.
        AudioPlayer.getInstance().startPlay(rul, new AudioPlayer.Callback() {
            @Override
            public void onCompletion(Boolean aBoolean) {
                voicePlaying = false;
                binding.playSvag.setVisibility(View.GONE);
                binding.playIv.setVisibility(View.VISIBLE);
            }
        });
        voicePlaying = true;
    }

    @Override
    public void showUserProfile(UserProfileInfoResponse info) {
        // Stored first, so every later step here and every later click handler reads this
        // response.
        this.profileInfo = info;
        // The ID comes from the local UserInfo, not from the response.
        binding.userId.setText("ID:" + UserInfo.getInstance().getUserId() + " ");
        if (info.getUserInfo() != null) {
            // The level texts are left as they were when the response has no userInfo block.
            binding.richLevelTv.setText("Lv." + info.getUserInfo().getRichLevel());
            binding.charmLevelTv.setText("Lv." + info.getUserInfo().getCharmLevel());
        }
        // Appending "" turns the count into a String, so setText receives text.
        binding.tvFansNum.setText(info.getFansNum() + "");
        // Shown as lit count over total. For example, 3 lit of 20 gives "3/20".
        String giftWall = info.getGiftWallLightNum() + "/" + info.getGiftWallAllNum();
        binding.tvGiftWallNum.setText(giftWall);
        binding.userName.setText(info.getUserBase().getNickName());

        // A new indicator adapter is created on every profile load, because onResume reloads. It
        // must exist before setupPhotoBanner, which fills it and reads its size.
        indicatorAdapter = new UserDetailBannerIndicatorAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProfilePreviewActivity.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.indicatorRcv.setLayoutManager(layoutManager);
        binding.indicatorRcv.setAdapter(indicatorAdapter);

        setupPhotoBanner(info);

        // The collapsed title shows the nickname. It becomes visible once onAppBarOffsetChanged
        // passes its threshold.
        binding.tvTitle.setText(info.getUserBase().getNickName());
        String medalUrl = null;
        List<DressUp> decorateResources = info.getDecorateResources();
        // The first decorate resource whose type is 4 supplies the medal image. Without one, the
        // built-in medal icon is shown.
        if (decorateResources != null && decorateResources.size() > 0) {
            for (DressUp decorateResource : decorateResources) {
                if (decorateResource.getType() == 4) {
                    medalUrl = decorateResource.getUrl();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(medalUrl)) {
            binding.ivMadel.setImageResource(R.mipmap.zentetec_ic_profile_medal);
        } else {
            ImageLoader2.loadImage(ProfilePreviewActivity.this, binding.ivMadel, medalUrl);
        }

        // These status and URL fields are refreshed on every load and read later by the
        // declaration, signature and play branches of onViewClick.
        declarationStatus = info.getUserBase().getDeclarationStatus();

        voiceSignStatus = info.getUserBase().getVoiceSignStatus();

        voiceSignUrl = info.getUserBase().getVoiceSignUrl();

        // The like drawable is restored on each load, because the review-status and "录制" branches
        // below clear it on this same view.
        binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.zentetec_selector_voice_signature_like), null, null, null);

        // Set first so it can be overwritten by the review-status or "录制" text below.
        binding.signatureLikeTv.setText(info.getUserBase().getVoiceSignLikeCnt());

        //设置声音
        if (info.getUserBase().getVoiceDuration() > 4) {
            // Status "1", or any value other than "0" and "2", keeps the like count and drawable
            // set above.
            if (voiceSignStatus.equals("0")) {
                binding.signatureLikeTv.setText("审核中");
                binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if (voiceSignStatus.equals("2")) {
                binding.signatureLikeTv.setText("审核不通过");
                binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Reset to the idle play icon on every load that has a long enough recording.
            binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_play);
            binding.playIv.setVisibility(View.VISIBLE);
            binding.playSvag.setVisibility(View.GONE);
        } else {
            binding.signatureLikeTv.setText("录制");
            binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Only the image changes in this branch. The visibility of playIv and playSvag stays
            // as before.
            binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_record);
        }

        // When a declaration is present, the placeholder styling (background, arrow, padding) is
        // cleared explicitly. The same view is reused on every refresh and would otherwise keep
        // it.
        if (info.getUserBase() != null && !TextUtils.isEmpty(info.getUserBase().getDeclaration())) {
            binding.declarationTv.setBackground(null);
            binding.declarationTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.declarationTv.setText(info.getUserBase().getDeclaration());
            binding.declarationTv.setPadding(0, 0, 0, 0);
        } else {
            binding.declarationTv.setBackgroundResource(R.drawable.zentetec_bg_user_profile_radius8);
            binding.declarationTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.zentetec_mine_right), null);
            binding.declarationTv.setPadding(AutoSizeUtils.dp2px(this, 15), AutoSizeUtils.dp2px(this, 19), AutoSizeUtils.dp2px(this, 15), AutoSizeUtils.dp2px(this, 19));
        }

        // Introduction fields are updated only when content is non-empty. An empty response leaves
        // the previous values and views as they were.
        if (info.getUserBase() != null && !TextUtils.isEmpty(info.getUserBase().getIntroduceContent())) {
            introduceContent = info.getUserBase().getIntroduceContent();
            introduceUrl = info.getUserBase().getIntroduceUrl();
            introduceSyncMoment = info.getUserBase().getIntroduceSyncMoment();
            introduceState = info.getUserBase().getIntroduceState();
            binding.inductionSelfTv.setVisibility(View.INVISIBLE);
            binding.inductionContentTv.setText(info.getUserBase().getIntroduceContent());
            binding.myPhotoIv.setVisibility(View.VISIBLE);
            ImageLoader2.loadRoundedImage(this, info.getUserBase().getIntroduceUrl(), binding.myPhotoIv, 8);
        }

        // INVISIBLE rather than GONE, so the tip icon keeps its layout space when hidden.
        if (info.isExistBeginnerTask()) {
            binding.tipIv.setVisibility(View.VISIBLE);
        } else {
            binding.tipIv.setVisibility(View.INVISIBLE);
        }

        //钻石等级
        if (info.getCrystalLevel() >= 1 && info.getCrystalLevel() <= DrillResUtils.INSTANCE.getMaxLevel()) {
            DrillResUtils.INSTANCE.showDrillSmallIcon(this, binding.ivDrillSmallIcon, info.getCrystalLevel());
            binding.ivDrillSmallIcon.setVisibility(View.VISIBLE);
        } else {
            binding.ivDrillSmallIcon.setVisibility(View.GONE);
        }

        // These run after profileInfo is stored. setupLabels also refills the tag lists that
        // submitProfileInfo later sends.
        bindBasicInfo(info);

        setupLabels(info);
        setupInterviews(info);

        updateAgeAndZodiac(info);
    }

    public final void updateAgeAndZodiac(UserProfileInfoResponse info) {
        //年龄颜色
        if (info.getUserBase().getGender() == 2) {//女
            binding.ivAge.setImageResource(R.mipmap.zentetec_ic_detail_women);
            binding.llAge.setBackgroundResource(R.drawable.zentetec_bg_age_women_radius8);
            binding.tvAge.setTextColor(Color.parseColor("#FF86B1"));
        } else {
            binding.ivAge.setImageResource(R.mipmap.zentetec_ic_detail_man);
            binding.llAge.setBackgroundResource(R.drawable.zentetec_bg_age_man_radius8);
            binding.tvAge.setTextColor(Color.parseColor("#86B1FF"));
        }

        //年龄
        if (info.getUserBase() != null && !TextUtils.isEmpty(info.getUserBase().getBirthday())&&info.getUserBase().getBirthday().contains("-")) {
            binding.tvAge.setText(AgeUtils.getAge(info.getUserBase().getBirthday()));
        } else {
            binding.tvAge.setText("未知");
        }

        //星座
        if (!TextUtils.isEmpty(info.getUserBase().getBirthday())) {
            // The zodiac needs only a non-empty birthday and parses it with the pattern
            // yyyy-MM-dd, for example "1995-08-20".
            binding.tvZodiac.setText(TimeUtils.getZodiac(info.getUserBase().getBirthday(), new SimpleDateFormat("yyyy-MM-dd")));
            binding.tvZodiac.setVisibility(View.VISIBLE);
        } else {
            binding.tvZodiac.setVisibility(View.GONE);
        }
        //地址
        if (!StringUtils.isEmpty(info.getUserBase().getLastCity())) {
            binding.tvAddress.setText(info.getUserBase().getLastCity());
            binding.tvAddress.setVisibility(View.VISIBLE);
        } else {
            binding.tvAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner pages in a fixed order: the cover video (if any), then the head image,
     * then only album photos whose verifyState is "1". photoInfoList gets the same images but
     * never the video, so it is one entry shorter whenever a video exists. For example, video +
     * head + 2 photos gives banner positions 0..3 and viewer indexes 0..2.
     */
    public final void setupPhotoBanner(UserProfileInfoResponse info) {
        List<PhotoInfo> dataList = new ArrayList<>();

        List<String> photoInfoList = new ArrayList<>();

        // The cover video, if present, becomes the first banner page, built from its video URL and
        // cover URL.
        UserProfileInfoResponse.UserBaseBean.CoverVideo video = info.getUserBase().getUserCoverVideo();
        if (video != null) {
            dataList.add(new PhotoInfo(video.getVideoUrl(), video.getCoverUrl()));
        }

        // The head image goes into both lists on every load, so the banner and the viewer list
        // never start empty.
        dataList.add(new PhotoInfo(info.getUserBase().getHeadImgUrl()));
        photoInfoList.add(info.getUserBase().getHeadImgUrl());

        if (info.getUserAlbum() != null && !info.getUserAlbum().isEmpty()) {
            for (PhotoAlbumResponse.PhotoAlbum item : info.getUserAlbum()) {
                PhotoInfo photoInfo = new PhotoInfo(item.getImageUrl());
                // Photos with any verifyState other than "1" are left out of both lists.
                if (item.getVerifyState().equals("1")) {
                    dataList.add(photoInfo);
                    photoInfoList.add(item.getImageUrl());
                }
            }
        }
        // Filled before the size check below, which counts these items. For example, video + head
        // + 6 photos is 8 items and still gets the add footer.
        indicatorAdapter.setList(dataList);

        // With fewer than 9 items, an add-photo footer is appended that opens the album screen. At
        // 9 or more, any footer is removed.
        if (indicatorAdapter.getData().size() < 9) {
            ImageView emptyView = new ImageView(ProfilePreviewActivity.this);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(AutoSizeUtils.dp2px(this, 35), AutoSizeUtils.dp2px(this, 35));
            emptyView.setLayoutParams(layoutParams);
            emptyView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.leftMargin = AutoSizeUtils.dp2px(this, 5);
            emptyView.setImageResource(R.mipmap.zentetec_ic_empty_ablum);
            indicatorAdapter.addFooterView(emptyView, -1, LinearLayout.HORIZONTAL);
            // The footer has its own click listener to onAlbumClick, separate from the indicator
            // item click set below.
            emptyView.setOnClickListener(this::onAlbumClick);
        } else {
            indicatorAdapter.removeAllFooterView();
        }

        // A new adapter per load, built on the same list instance given to the indicator.
        detailPhotosAdapter = new DetailPhotosAdapter(dataList);

        //用户图片布局
        binding.userPhotosBanner.setAdapter(detailPhotosAdapter, false);
        binding.userPhotosBanner.setPageTransformer(new AlphaPageTransformer());
        // ViewPager2 keeps up to 5 pages on each side of the current one alive, so nearby photos
        // are not rebuilt while swiping.
        binding.userPhotosBanner.getViewPager2().setOffscreenPageLimit(5);
        // Auto-loop is turned off when the first page is a video.
        if (video != null) {
            binding.userPhotosBanner.setAutoLoop(false);
        } else {
            binding.userPhotosBanner.setAutoLoop(true);
        }
        // Ties the banner to this activity's lifecycle through addLifecycleObserver.
        binding.userPhotosBanner.addLifecycleObserver(ProfilePreviewActivity.this);
        binding.userPhotosBanner.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator strip in step with the banner. Both use the same dataList,
                // so positions match one to one.
                indicatorAdapter.setPosition(position);
                binding.indicatorRcv.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicatorAdapter.setOnItemClickListener(this::onPhotoItemClick);

        binding.indicatorRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Banner taps open the viewer with photoInfoList, which holds no video entry.
        // showPhotoViewer shifts the position to match.
        binding.userPhotosBanner.setOnBannerListener((data, position, view) -> {
            showPhotoViewer(photoInfoList, video, data, position, view);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes and results other than RESULT_OK leave introduceState alone.
        super.onActivityResult(requestCode, resultCode, data);
        //编辑页 修改自我介绍
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 10005) {
                // Marks the self-introduction as under review locally right after a successful
                // edit. This blocks a second edit before the next server refresh replaces
                // introduceState.
                introduceState = 0;
            }
        }
    }

    /**
     * Every row goes through formatOrDash, so an empty field shows "--". That displayed text is
     * what the pickers later pre-fill from.
     */
    public void bindBasicInfo(UserProfileInfoResponse profile) {
        binding.tvUserHeight.setText(formatOrDash(profile.getUserBase().getHighly()));
        binding.tvUserWight.setText(formatOrDash(profile.getUserBase().getWeight()));
        binding.tvUserPurpose.setText(formatOrDash(profile.getUserBase().getPurpose()));
        binding.userMarriage.setText(formatOrDash(profile.getUserBase().getEmotionalStatus()));
        binding.tvUserAppointment.setText(formatOrDash(profile.getUserBase().getReceivingDate()));
        binding.tvUserEducation.setText(formatOrDash(profile.getUserBase().getEducationBackground()));
        String jib = profile.getUserBase().getJob();
        binding.tvUserJob.setText(formatOrDash(jib));
        binding.tvUserIncome.setText(formatOrDash(profile.getUserBase().getMonthlyIncome()));
        binding.tvUserHometown.setText(formatOrDash(profile.getUserBase().getHomeAddress()));
        binding.tvLivingSituation.setText(formatOrDash(profile.getUserBase().getLiving()));
        binding.tvCohabitation.setText(formatOrDash(profile.getUserBase().getCohabitation()));
        binding.tvBuyCar.setText(formatOrDash(profile.getUserBase().getBuyCar()));
        binding.tvBuyHourse.setText(formatOrDash(profile.getUserBase().getBuyHome()));
    }

    /**
     * Empty or null becomes "--". Otherwise "-不选" is removed first and then any remaining "不选". So
     * "北京-不选" becomes "北京", and a bare "不选" becomes "" rather than "--". The order matters:
     * stripping "不选" first would leave a dangling "-".
     */
    public String formatOrDash(String value) {
        if (StringUtils.isEmpty(value)) return "--";
        value = value.replace("-不选", "");
        value = value.replace("不选", "");
        return value;
    }

    /**
     * Only the add-photo footer uses this. Album changes appear on return, when onResume reloads
     * the profile.
     */
    private void onAlbumClick(View view) {
        startActivity(MyPhotoAlbumActivity.createIntent(this));
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Indicator and banner share dataList, so the tapped position is a valid banner page.
        binding.userPhotosBanner.setCurrentItem(pos, true);
    }

    public final void setupInterviews(UserProfileInfoResponse source) {
        // With no interviews, the list is hidden and the interview_tv prompt is shown instead.
        if (source.getUserInterviews() == null || source.getUserInterviews().isEmpty()) {
            binding.interviewRcv.setVisibility(View.GONE);
            binding.interviewTv.setVisibility(View.VISIBLE);
            return;
        }
        binding.interviewRcv.setVisibility(View.VISIBLE);
        binding.interviewTv.setVisibility(View.GONE);

        // A fresh horizontal adapter in detail mode is built on each load that has interviews.
        interviewAdapter = new InterviewAnswerAdapter(R.layout.item_interview_detail);
        interviewAdapter.setDetailMode(true);
        interviewAdapter.setList(source.getUserInterviews());
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProfilePreviewActivity.this, RecyclerView.HORIZONTAL, false);
        binding.interviewRcv.setLayoutManager(layoutManager);
        binding.interviewRcv.setAdapter(interviewAdapter);
    }

    /**
     * Each tag list field is cleared and refilled from the response, because submitProfileInfo
     * sends these lists as the current state. Labels are shown grouped as hobby, movement, eat,
     * music, movie, each with its own color and background.
     */
    public void setupLabels(UserProfileInfoResponse source) {
        // Soul tags are copied into soulTags, and that field itself is then rendered and later
        // offered to the picker as the current selection.
        List<String> soulSource = source.getUserBase().getSoulTag();
        soulTags.clear();
        if (soulSource != null) {
            soulTags.addAll(soulSource);
        }
        setupSoulTagLabels(soulTags);

        List<LabelData> data = new ArrayList<>();
        List<String> hobbySource = source.getUserBase().getHobby();
        hobbyTags.clear();
        if (hobbySource != null) {
            hobbyTags.addAll(hobbySource);
        }
        // Hobby labels come first, so the view order is hobby, movement, eat, music, movie. For
        // example, 3 hobbies and 2 sports fill positions 0 to 4.
        if (hobbySource != null && !hobbySource.isEmpty()) {
            for (int index = 0; index < hobbySource.size(); index++) {
                data.add(new LabelData(hobbySource.get(index), Color.parseColor("#E6E0AE2F"), R.drawable.zentetec_bg_hobby_label));
            }
        }
        List<String> movementSource = source.getUserBase().getLikeMovement();
        movementTags.clear();
        if (movementSource != null) {
            movementTags.addAll(movementSource);
        }
        if (movementSource != null && !movementSource.isEmpty()) {
            for (int index = 0; index < movementSource.size(); index++) {
                data.add(new LabelData(movementSource.get(index), Color.parseColor("#E62CAC64"), R.drawable.zentetec_bg_sport_label));
            }
        }
        List<String> eatSource = source.getUserBase().getLikeEat();
        eatTags.clear();
        if (eatSource != null) {
            eatTags.addAll(eatSource);
        }
        if (eatSource != null && !eatSource.isEmpty()) {
            for (int index = 0; index < eatSource.size(); index++) {
                data.add(new LabelData(eatSource.get(index), Color.parseColor("#E6F3535E"), R.drawable.zentetec_bg_food_label));
            }
        }
        List<String> musicSource = source.getUserBase().getLikeMusic();
        musicTags.clear();
        if (musicSource != null) {
            musicTags.addAll(musicSource);
        }
        if (musicSource != null && !musicSource.isEmpty()) {
            for (int index = 0; index < musicSource.size(); index++) {
                data.add(new LabelData(musicSource.get(index), Color.parseColor("#E69353F3"), R.drawable.zentetec_bg_music_label));
            }
        }
        List<String> movieSource = source.getUserBase().getLikeMovie();
        movieTags.clear();
        if (movieSource != null) {
            movieTags.addAll(movieSource);
        }
        if (movieSource != null && !movieSource.isEmpty()) {
            for (int index = 0; index < movieSource.size(); index++) {
                data.add(new LabelData(movieSource.get(index), Color.parseColor("#E6328CC6"), R.drawable.zentetec_bg_movie_label));
            }
        }
        // The "填选爱好" add label is appended only while there are fewer than 12 labels in total. Its
        // click is detected by that text in onHobbyLabelClick.
        if (data.size() < 12) {
            // For example, 11 labels get the add label as the 12th, and 12 or more labels get
            // none.
            data.add(new LabelData("填选爱好", Color.parseColor("#99181818"),
                    R.drawable.zentetec_bg_user_profile_radius8,
                    R.mipmap.zentetec_ic_add_label, 3, AutoSizeUtils.dp2px(this, 6)));
        }
        // The adapter reads every display property from LabelData, so colors, backgrounds and the
        // add icon are decided where each LabelData is built.
        binding.myHobby.setLabels(data, new LabelsView.LabelAdapter<LabelData>() {
            @Override
            public int getLabelDrawable(TextView label, int position, LabelData data) {
                return data.getCompoundDrawable();
            }

            @Override
            public int getDrawableDirection(TextView label, int position, LabelData data) {
                return data.getDirection();
            }

            @Override
            public int getDrawablePadding(TextView label, int position, LabelData data) {
                return data.getDrawablePadding();
            }

            @Override
            public CharSequence getLabelText(TextView label, int position, LabelData data) {
                return data.getTitle();
            }

            @Override
            public int getLabelBackground(TextView label, int position, LabelData data) {
                return data.getBackground();
            }

            @Override
            public int getLabelTextColor(TextView label, int position, LabelData data) {
                return data.getColor();
            }
        });

        // Only the add label reacts. Taps on the other hobby labels pass through onHobbyLabelClick
        // without effect.
        binding.myHobby.setOnLabelClickListener((label, data1, position) -> onHobbyLabelClick(label, data1, position));
    }

    /**
     * The add label is matched with contains on its text rather than by position, so its place in
     * the list does not matter.
     */
    private void onHobbyLabelClick(TextView label, Object data, int position) {
        String tag = label.getText().toString();
        if (tag.contains("填选爱好")) {
            // Opens the full editor with the arguments "PreviewActivity" and true. New values show
            // after onResume reloads the profile.
            startActivity(NewEditProfileActivity.createIntent(this,"PreviewActivity",true));
        }
    }

    /**
     * Renders soulSource as dark labels plus the add label. It runs after each profile load and
     * after a soul tag pick in applyProfileField.
     */
    public final void setupSoulTagLabels(List<String> soulSource) {
        List<LabelData> data = new ArrayList<>();
        if (soulSource != null && !soulSource.isEmpty()) {
            for (int index = 0; index < soulSource.size(); index++) {
                data.add(new LabelData(soulSource.get(index), Color.parseColor("#181818"), R.drawable.zentetec_bg_user_profile_radius8));
            }
        }
        // The "填选标签" add label appears only while there are fewer than 6 soul tags.
        if (data.size() < 6) {
            // For example, 5 tags show 5 labels plus the add label. With 6 or more there is no add
            // label, so the soul tag picker can be reached only while fewer than 6 are set.
            data.add(new LabelData("填选标签", Color.parseColor("#99181818"),
                    R.drawable.zentetec_bg_user_profile_radius8,
                    R.mipmap.zentetec_ic_add_label, 3, AutoSizeUtils.dp2px(this, 6)));
        }
        binding.myLabels.setLabels(data, new LabelsView.LabelAdapter<LabelData>() {
            @Override
            public int getLabelDrawable(TextView label, int position, LabelData data) {
                return data.getCompoundDrawable();
            }

            @Override
            public int getDrawableDirection(TextView label, int position, LabelData data) {
                return data.getDirection();
            }

            @Override
            public int getDrawablePadding(TextView label, int position, LabelData data) {
                return data.getDrawablePadding();
            }

            @Override
            public CharSequence getLabelText(TextView label, int position, LabelData data) {
                return data.getTitle();
            }

            @Override
            public int getLabelBackground(TextView label, int position, LabelData data) {
                return data.getBackground();
            }

            @Override
            public int getLabelTextColor(TextView label, int position, LabelData data) {
                return data.getColor();
            }
        });

        // Only the add label leads anywhere, through the text check in onSoulTagLabelClick.
        binding.myLabels.setOnLabelClickListener((label, data1, position) -> onSoulTagLabelClick(label, data1, position));
    }

    private void onSoulTagLabelClick(TextView label, Object data, int position) {
        String tag = label.getText().toString();
        // Detected by label text, so the add-label title and this check must stay the same string.
        if (tag.contains("填选标签")) {
            if (!CommonUtils.canOperate(this)) return;
            // The picker item is built here by hand rather than through EditInfoItemFactory,
            // unlike the onViewClick pickers.
            EditInfoPagerAdapter.EditItem soulTag = new EditInfoPagerAdapter.EditItem();
            // The key "soulTag" must match the case in applyProfileField and the list branch in
            // onProfileFieldPicked.
            soulTag.setKey("soulTag");
            soulTag.setType(2);
            soulTag.setTitle("灵魂签章");
            soulTag.setDescription("选择属于自己的灵魂标签~");
            // Options come from the loaded profile, so profileInfo must already be set.
            soulTag.setOptions(profileInfo.getSoulTags());
            // Passes the soulTags field itself as the current selection.
            soulTag.setSelectedList(soulTags);
            showEditPicker(soulTag);
        }
    }

    public final void buildInterestLabels(List<String> labels) {
        List<LabelData> data = new ArrayList<>();
        if (labels != null && !labels.isEmpty()) {
            for (int index = 0; index < labels.size(); index++) {
                data.add(new LabelData(labels.get(index), Color.parseColor("#181818"), R.drawable.zentetec_bg_user_profile_radius8));
            }
        }
        if (data.size() < 6) {
            data.add(new LabelData("填选喜欢", Color.parseColor("#99181818"),
                    R.drawable.zentetec_bg_user_profile_radius6,
                    R.mipmap.zentetec_ic_add_label, 3, AutoSizeUtils.dp2px(this, 6)));
        }
    }

    /**
     * data is the image-only list. With a cover video, banner position 2 maps to viewer index 1
     * and the head image at position 1 maps to index 0.
     */
    private void showPhotoViewer(List data, UserProfileInfoResponse.UserBaseBean.CoverVideo video, Object item, int position, View view) {
        MyImageViewerPopupView imageViewer = new CustomImageViewerPopup(ProfilePreviewActivity.this);
        imageViewer.setImageUrls(data);
        //first pos set videoBg
        imageViewer.setSrcView((ImageView) view.findViewById(R.id.image), video != null ? position - 1 : position);
        imageViewer.setXPopupImageLoader(new ImageLoaderHelper());
        imageViewer.isShowSaveButton(false);
        imageViewer.isShowPlaceholder(false);
        // On each update callback, the source view is looked up again inside the tapped banner
        // page, so the viewer's transition targets that page's image.
        imageViewer.setSrcViewUpdateListener(new h_2() {
            @Override
            public void a(@NonNull BasePopupView popupView, int bgColor) {
                MyImageViewerPopupView myIvp = (MyImageViewerPopupView) popupView;
                myIvp.updateSrcView((ImageView) view.findViewById(R.id.image));
            }
        });
        new XPopup.Builder(ProfilePreviewActivity.this).navigationBarColor(R.color.black).asCustom(imageViewer).show();
    }

    /**
     * Filled from the response by setupLabels and put into the map by submitProfileInfo. Of these
     * lists, only soulTags is also changed by a picker.
     */
    public List<String> hobbyTags = new ArrayList<>();
    public List<String> movementTags = new ArrayList<>();
    public List<String> eatTags = new ArrayList<>();
    public List<String> musicTags = new ArrayList<>();
    public List<String> movieTags = new ArrayList<>();
    public List<String> soulTags = new ArrayList<>();//灵魂签章

    @Override
    public void onUserBaseUpdated() {
        // Reloads the profile after a user-base update so the screen reflects the saved values.
        presenter.getUserProfile(this);
    }

    public void showDeclarationInput() {
        // Prevents a second dialog while one is showing. The input is pre-filled with the text
        // currently displayed.
        if (declarationDialog != null && declarationDialog.isShowing()) return;

        // A new dialog is created each time. Its confirmed value goes to saveDeclaration.
        declarationDialog = new InputDialog(ProfilePreviewActivity.this);
        declarationDialog.setContent(binding.declarationTv.getText().toString());
        declarationDialog.setOnConfirmListener(value -> saveDeclaration(value));
        declarationDialog.show();
    }

    //保存交友宣言
    private void saveDeclaration(String declaration) {
        // The text is shown immediately. The server update and the local model copy happen only
        // once profileInfo and its user base are loaded.
        binding.declarationTv.setText(declaration);
        if (profileInfo != null && profileInfo.getUserBase() != null) {
            // Updating the model copy keeps profileInfo in line with the shown text until the next
            // reload replaces it.
            profileInfo.getUserBase().setDeclaration(declaration);
            // Only the declaration key is sent here, unlike submitProfileInfo, which sends the
            // whole profile.
            ArrayMap modifyInfo = new ArrayMap();
            modifyInfo.put("declaration", declaration);
            editInfoViewModel.updateUserInfo(modifyInfo);
        }
    }

    /**
     * A null item is ignored. The picker gets a one-item list with "next" turned off, so it shows
     * a single page. It reads the gender from profileInfo, so the profile must be loaded.
     */
    public final void showEditPicker(EditInfoPagerAdapter.EditItem item) {
        if (item == null) return;
        item.setShowNext(false);
        // The picker reports its key, value and selected list to onProfileFieldPicked.
        EditInfoPickerDialog editInfoPickerDialog = new EditInfoPickerDialog(this, (fieldKey, fieldValue, selectedList) -> onProfileFieldPicked(fieldKey, fieldValue, selectedList));
        editInfoPickerDialog.setGender(profileInfo.getUserBase().getGender());
        List<EditInfoPagerAdapter.EditItem> editInfoList = new ArrayList<>();
        editInfoList.add(item);
        editInfoPickerDialog.setDataList(editInfoList);
        new XPopup.Builder(this).navigationBarColor(-16777216).asCustom(editInfoPickerDialog).show();
    }

    /**
     * The view is updated before the server request. soulTag is sent as the selected list, and
     * every other key as the single string value.
     */
    private void onProfileFieldPicked(String fieldKey, String fieldValue, List<String> selectedList) {
        // For example, a height pick sends a map holding the key highly with the picked value, and
        // a soul tag pick sends the key soulTag with the selected list.
        applyProfileField(fieldKey, fieldValue, selectedList);

        ArrayMap modifyInfo = new ArrayMap();
        if (fieldKey.equals("soulTag")) {
            modifyInfo.put(fieldKey, selectedList);
        } else {
            modifyInfo.put(fieldKey, fieldValue);
        }
        // Nothing here reloads the profile. The screen keeps the locally applied value until the
        // next onResume.
        editInfoViewModel.updateUserInfo(modifyInfo);

    }

    /**
     * Keys must match the EditItem keys produced by EditInfoItemFactory. Unknown keys change
     * nothing on screen.
     */
    public final void applyProfileField(String fieldKey, String fieldValue, List<String> selectList) {
        // Scalar keys write fieldValue straight into the row without formatOrDash, so the row
        // shows exactly what the picker returned.
        switch (fieldKey) {
            case "soulTag":
                // A null selectList leaves soulTags and its labels as they were.
                if (selectList != null) {
                    soulTags.clear();
                    soulTags.addAll(selectList);
                    setupSoulTagLabels(soulTags);
                }
                break;
            case "highly":
                binding.tvUserHeight.setText(fieldValue);
                break;
            case "weight":
                binding.tvUserWight.setText(fieldValue);
                break;
            case "purpose":
                binding.tvUserPurpose.setText(fieldValue);
                break;
            case "emotionalStatus":
                binding.userMarriage.setText(fieldValue);
                break;
            case "receivingDate":
                binding.tvUserAppointment.setText(fieldValue);
                break;
            case "educationBackground":
                binding.tvUserEducation.setText(fieldValue);
                break;
            case "job":
                binding.tvUserJob.setText(fieldValue);
                break;
            case "monthlyIncome":
                binding.tvUserIncome.setText(fieldValue);
                break;
            case "homeAddress":
                binding.tvUserHometown.setText(fieldValue);
                break;
            case "living":
                binding.tvLivingSituation.setText(fieldValue);
                break;
            case "cohabitation":
                binding.tvCohabitation.setText(fieldValue);
                break;
            case "buyHome":
                binding.tvBuyHourse.setText(fieldValue);
                break;
            case "buyCar":
                binding.tvBuyCar.setText(fieldValue);
                break;
        }
    }

    /**
     * Sends the whole profile in one request. The declaration is taken from the displayed text,
     * and the tag lists are the current fields, which reflect any picker changes.
     */
    public void submitProfileInfo() {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // The declaration is read from the view, which saveDeclaration updates before anything
        // else.
        arrayMap.put("declaration", binding.declarationTv.getText().toString());
        arrayMap.put("userId", UserInfo.getInstance().getUserId());
        // Scalar fields come from profileInfo as last loaded.
        arrayMap.put("headImgUrl", profileInfo.getUserBase().getHeadImgUrl());
        arrayMap.put("nickName", profileInfo.getUserBase().getNickName());
        arrayMap.put("birthday", profileInfo.getUserBase().getBirthday());
        arrayMap.put("weight", profileInfo.getUserBase().getWeight());
        arrayMap.put("highly", profileInfo.getUserBase().getHighly());
        arrayMap.put("purpose", profileInfo.getUserBase().getPurpose());
        arrayMap.put("emotionalStatus", profileInfo.getUserBase().getEmotionalStatus());
        arrayMap.put("receivingDate", profileInfo.getUserBase().getReceivingDate());
        arrayMap.put("educationBackground", profileInfo.getUserBase().getEducationBackground());
        arrayMap.put("job", profileInfo.getUserBase().getJob());
        arrayMap.put("monthlyIncome", profileInfo.getUserBase().getMonthlyIncome());
        arrayMap.put("homeAddress", profileInfo.getUserBase().getHomeAddress());
        arrayMap.put("living", profileInfo.getUserBase().getLiving());
        arrayMap.put("cohabitation", profileInfo.getUserBase().getCohabitation());
        arrayMap.put("buyHome", profileInfo.getUserBase().getBuyHome());
        arrayMap.put("buyCar", profileInfo.getUserBase().getBuyCar());
        // The tag list fields themselves are put into the map.
        arrayMap.put("soulTag", soulTags);
        arrayMap.put("likeMovement", movementTags);
        arrayMap.put("likeMusic", musicTags);
        arrayMap.put("likeEat", eatTags);
        arrayMap.put("likeMovie", movieTags);
        arrayMap.put("hobby", hobbyTags);

        // The result reaches onUserBaseUpdated, which reloads the profile.
        presenter.updateUserBase(ProfilePreviewActivity.this, arrayMap);
    }


}
