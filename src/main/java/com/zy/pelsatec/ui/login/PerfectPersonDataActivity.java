/*
 * Profile-completion screen shown after login. It collects gender, nickname, birthday, an avatar
 * and an optional invite code, and passes them to ProfilePresenter to save. onCreate pre-fills the
 * nickname and avatar from intent extras, then stored preferences, then a random name. It also
 * starts a token check whose result in checkTokenBean decides whether leaving shows a gift-bag
 * dialog or returns to the splash screen. The avatar path runs from permission request to crop
 * picker to onActivityResult, which produces headFile. The presenter answers through
 * onProfileSaved, onSaveFailed, showInviteError and onInviteBound.
 */
package com.zy.pelsatec.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import picker.PhotoPicker;

import app.login.UserProfileDefaults;
import app.login.PerfectDataDialogCallback;
import app.login.ProfileView;
import app.login.ProfilePresenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.databinding.PerfectViewBing;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.BirthDayPickerDialog;
import com.zy.pelsatec.dialogs.RegisterGiftBagDialog;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.login.splash.SplashActivity;
import com.zy.pelsatec.ui.mine.bindphone.LoginBindPhoneActivity;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.utils.ImageFileUtils;
import com.zy.pelsatec.utils.PermissionUtils2;
import com.zy.pelsatec.utils.ImageLoader2;

import dialog.LoadingDialog;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import mj.EventTracker;
import mj.ImSdkManager;

/**
 * description：个人资料页
 */
public class PerfectPersonDataActivity extends BaseActivity<PerfectViewBing, ProfilePresenter> implements ProfileView {
	public String tag = PerfectPersonDataActivity.class.getSimpleName();
	/**
	 * Compressed cropped avatar, set only from onActivityResult; for gender 2 it is required
	 * unless avatars are optional.
	 */
	public File headFile;
	/**
	 * Remote avatar URL taken from the intent or preferences; nulled after a crop so that
	 * submitProfile uploads headFile instead.
	 */
	public String headImageUrl;
	/**
	 * Last crop output; gender clicks reload the avatar from it first, so a chosen photo survives
	 * a gender switch.
	 */
	public Uri cropUri;
	/**
	 * 1-提交时从输入框读取邀请码 0-已从外部参数取得邀请码
	 */
	public int inviteCodeMode = 1;
	public String inviteCode;
	/**
	 * Null until onTokenChecked runs; while it or its response is null, leaving skips the gift-bag
	 * dialog.
	 */
	public CheckTokenBean checkTokenBean;
	public BirthDayPickerDialog birthDayDialog;
	/**
	 * Read from EXTRA_BIND_PHONE with default 0; the value 2 sends the user to phone binding after
	 * a successful save.
	 */
	public int bindPhoneType;
	public LoadingDialog loadingDialog;
	public static final String EXTRA_NICK_NAME = "nickName";
	public static final String EXTRA_HEAD_URL = "headUrl";
	public static final String EXTRA_BIND_PHONE = "bindPhone";
	/**
	 * Current nickname candidate; gender clicks regenerate it when it is empty or when the gender
	 * changes.
	 */
	public String nickname;
	public String savedNickName;

	@Override
	public int getLayoutId() {
		return R.layout.activity_perfect_person_data;
	}


	/**
	 * Starts the screen with no extras, so onCreate falls back to the stored "sp_wx_name" and
	 * "sp_wx_head" values.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, PerfectPersonDataActivity.class);
		context.startActivity(intent);
	}

	public static void launchWithProfile(Context context, String name, String head, int bindPhoneType) {
		Intent intent = new Intent(context, PerfectPersonDataActivity.class);
		intent.putExtra(EXTRA_NICK_NAME, name);
		intent.putExtra(EXTRA_HEAD_URL, head);
		intent.putExtra(EXTRA_BIND_PHONE, bindPhoneType);
		context.startActivity(intent);
	}

	/**
	 * Takes the text after the first '=' as the code, so "inviteCode=AB12" yields "AB12". With no
	 * '=', index 1 throws, the exception is caught, and box, code and mode stay unchanged. On
	 * success the box is hidden and mode 0 makes submitProfile keep this code instead of reading
	 * the box.
	 */
	private void parseInviteCode(String from, String data) {
		if (TextUtils.isEmpty(data) || !data.contains("inviteCode"))
			return;
		try {
			String inviteCode = data.split("=")[1];
			binding.edInviteCode.setVisibility(View.GONE);
			this.inviteCode = inviteCode;
			inviteCodeMode = 0;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Empties the box and switches to mode 1 so that an empty invite code is submitted, even
	 * when a code was supplied externally.
	 */
	private void submitWithoutInviteCode() {
		binding.edInviteCode.setText("");
		inviteCodeMode = 1;
		submitProfile();
	}

	/**
	 * 邀请码异常弹窗中选择直接进入大厅时调用
	 */
	public static void onSkipInviteCode(PerfectPersonDataActivity activity) {
		activity.submitWithoutInviteCode();
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PointReporter.INSTANCE.logSimpleEvent("reg_profile_page");
		// Finishes every other activity, so the back key here never returns to an earlier screen
		// and instead goes through showGiftBagAndExit or the default handling.
		ActivityUtils.finishOtherActivities(PerfectPersonDataActivity.class, false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "show");
		// The invite-code box is made visible for invite and partner channels; parseInviteCode can
		// hide it again.
		if (EventTracker.isInviteChannel() || EventTracker.isPartnerChannel()) {
			binding.edInviteCode.setVisibility(View.VISIBLE);
		}
		bindPhoneType = getIntent().getIntExtra(EXTRA_BIND_PHONE, 0);
		InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (!Character.isLetterOrDigit(source.charAt(i))) {
						return "";
					}
				}
				return null;
			}
		};
		// Caps nicknames at 9 characters; this is the only filter placed on the nickname box.
		binding.edNickname.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(9)
		});
		// The result arrives asynchronously through onTokenChecked.
		presenter.checkTokenInfo(this, UserInfo.getInstance().getToken(), 0);
		SoftKeyBoardUtil.getInstance().calculateHeight(this);
		if (EventTracker.isSimpleProfileMode()) {
			binding.include.toolbarTitle.setText("完善资料");
		}
		// Parameters may arrive after the screen is built, so an invite code can switch the mode
		// while the user is editing.
		ImSdkManager.getInstance().addParamsListener((from, data) -> parseInviteCode(from, data));

		// Nickname priority is the intent extra, then the stored "sp_wx_name", then a random name.
		// With female default and nothing stored, nickname stays empty until a gender row is
		// tapped. getGender here runs before the gender rows are selected further down.
		savedNickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
		if (StringUtils.isEmpty(savedNickName)) {
			savedNickName = SPUtils.getInstance().getString("sp_wx_name");
			if (StringUtils.isEmpty(savedNickName) && !EventTracker.isFemaleDefault()) {
				nickname = UserProfileDefaults.randomNickname(getGender());
				binding.edNickname.setText(nickname);
				binding.edNickname.setSelection(binding.edNickname.getText().toString().length());
			} else {
				nickname = savedNickName;
				binding.edNickname.setText(nickname);
			}
		} else {
			nickname = savedNickName;
			binding.edNickname.setText(nickname);
		}

		// Avatar URL priority is the intent extra, then the stored "sp_wx_head"; with neither, the
		// layout's image stays.
		headImageUrl = getIntent().getStringExtra(EXTRA_HEAD_URL);
		if (!StringUtils.isEmpty(headImageUrl)) {
			ImageLoader2.loadRound(this, headImageUrl, binding.ivHead, 16);
		} else {
			headImageUrl = SPUtils.getInstance().getString("sp_wx_head");
			if (!StringUtils.isEmpty(headImageUrl)) {
				ImageLoader2.loadRound(this, headImageUrl, binding.ivHead, 16);
			}
		}
		// Created once here and shown by submitProfile; onProfileSaved and onDestroy release it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("登录中");

		// Simple mode hides both gender rows, but a default row is still selected just below.
		if (EventTracker.isSimpleProfileMode()) {
			binding.llWomen.setVisibility(View.GONE);
			binding.llMan.setVisibility(View.GONE);
		}
		if (EventTracker.isFemaleDefault()) {
			binding.llWomen.setSelected(true);

		} else {
			binding.llMan.setSelected(true);
		}
		SoftKeyBoardUtil.getInstance().calculateHeight(this);
		// Registers these views so that their clicks reach onClick.
		setOnClickViews(new int[]{R.id.ll_man,
				R.id.ll_women,
				R.id.iv_head,
				R.id.btn_next, R.id.tv_random, R.id.tv_age, R.id.toolbar_back_all});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event always continues to super, so the tap still
		// reaches its target view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				KeyboardUtils.hideSoftInput(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Bounds are strict. For an EditText at left 100 and width 200, a raw x of 150 keeps the
	 * keyboard, while 100 or 300 hides it. A null or non-EditText focus never hides it.
	 */
	public final boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] l = {0, 0};
			v.getLocationOnScreen(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			return !(event.getRawX() > left && event.getRawX() < right
					&& event.getRawY() > top && event.getRawY() < bottom);
		}
		return false;
	}

	@Override
	public int getGender() {
		if (binding.ivMan.isSelected()) {
			return 1;
		} else if (binding.ivWomen.isSelected()) {
			return 2;
		} else {
			return 0;
		}
	}

	@Override
	public String getNickName() {
		// Trimmed, so a nickname of only spaces counts as empty in submitProfile.
		return binding.edNickname.getText()
				.toString()
				.trim();
	}

	@Override
	public String getBirthday() {
		// Empty until the birthday picker's listener writes a date into tvAge.
		return binding.tvAge.getText().toString();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == UCrop.REQUEST_CROP) {
				cropUri = UCrop.getOutput(data);
				final File cacheFile = UriUtils.uri2File(cropUri);
				headFile = ImageFileUtils.compress(this, cacheFile);
				headImageUrl = null;
				if (headFile == null) {
					ImageFileUtils.compressAsync(this, UriUtils.uri2File(cropUri), new ImageFileUtils.CompressCallback() {
						@Override
						public void OnDone(File file) {
							headFile = file;
						}

						@Override
						public void OnDone(List<File> files) {

						}

						@Override
						public void OnFail() {

						}
					});
				}
				ImageLoader2.loadRound(this, cropUri, binding.ivHead, 16);
			}
		} else {
			if (resultCode == UCrop.RESULT_ERROR) {
				ToastUtil.toastShortMessage("裁切失败，您可以换一张图片试试");
			}
		}
	}

	/**
	 * The explanation dialog and the permission request are issued together. Only a grant opens
	 * the picker; a permanent denial shows the settings dialog, and other outcomes do nothing.
	 */
	public final void requestStoragePermissionForHead() {
		final PermissionUtils2.PermissionCallback permissionCallback = new PermissionUtils2.PermissionCallback() {
			@Override
			public void onRequestSuccess() {
				PhotoPicker.getInstance()
						.openCropPicker(PerfectPersonDataActivity.this, 1, 1, AutoSizeUtils.dp2px(PerfectPersonDataActivity.this, 200),
								AutoSizeUtils.dp2px(PerfectPersonDataActivity.this, 200));
			}

			@Override
			public void onExplainResult(List<String> permissions) {

			}

			@Override
			public void onForwardToSettings(List<String> permissions) {
				DialogHelper.getInstance().showPermissionDialog(PerfectPersonDataActivity.this, "存储");
			}

			@Override
			public void onRequestFail() {
			}
		};
		final String des = "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。";
		DialogHelper.getInstance().showPermissionDesDialog(this, "存储限说明", des, PermissionUtils2.STORAGE_PERMISSIONS);
		PermissionUtils2.requestPermissions(this, permissionCallback, PermissionUtils2.STORAGE_PERMISSIONS);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head:
				requestStoragePermissionForHead();
				EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "head");
				PointReporter.INSTANCE.trackEvent("reg_profile_avatar_click");
				break;
			// Avatar refresh order is cropped image, then URL, then the default male image. The
			// name is regenerated only when it is empty or the woman row was selected, so tapping
			// the same row twice keeps a typed name.
			case R.id.ll_man: {
				if (!binding.llMan.isSelected()) {
					PointReporter.INSTANCE.trackEvent("reg_profile_gender_click");
				}
				if (cropUri != null) {
					ImageLoader2.loadRound(this, cropUri, binding.ivHead, 16);
				} else if (!StringUtils.isEmpty(headImageUrl)) {
					ImageLoader2.loadRound(this, headImageUrl, binding.ivHead, 16);
				} else {
					binding.ivHead.setImageResource(R.mipmap.zentetec_ic_perfect_man);
				}
				if (StringUtils.isEmpty(nickname) || binding.llWomen.isSelected()) {
					nickname = UserProfileDefaults.randomNickname(1);
				}
				binding.edNickname.setText(nickname);
				binding.edNickname.setSelection(binding.edNickname.getText().toString().length());
				binding.tvRandom.setVisibility(View.VISIBLE);
				binding.llMan.setSelected(true);
				binding.llWomen.setSelected(false);
				// The toast appears only when the gender rows are visible, which is not the case
				// in simple profile mode.
				if (binding.llWomen.getVisibility() == View.VISIBLE) {
					ToastUtil.toastShortMessage("性别选定后不可修改");
				}
				EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "gender");
			}
			break;
			// Mirrors the man branch with gender 2 and the female default image.
			case R.id.ll_women:
				if (!binding.llWomen.isSelected()) {
					PointReporter.INSTANCE.trackEvent("reg_profile_gender_click");
				}
				if (cropUri != null) {
					ImageLoader2.loadRound(this, cropUri, binding.ivHead, 16);
				} else if (!StringUtils.isEmpty(headImageUrl)) {
					ImageLoader2.loadRound(this, headImageUrl, binding.ivHead, 16);
				} else {
					binding.ivHead.setImageResource(R.mipmap.zentetec_ic_perfect_women);
				}
				if (StringUtils.isEmpty(nickname) || binding.llMan.isSelected()) {
					nickname = UserProfileDefaults.randomNickname(2);
				}
				binding.edNickname.setText(nickname);
				binding.edNickname.setSelection(binding.edNickname.getText().toString().length());
				binding.tvRandom.setVisibility(View.VISIBLE);
				binding.llMan.setSelected(false);
				binding.llWomen.setSelected(true);
				if (binding.llWomen.getVisibility() == View.VISIBLE) {
					ToastUtil.toastShortMessage("性别选定后不可修改");
				}
				EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "gender");
				break;
			case R.id.btn_next:
				// Ignores repeated taps that come too quickly, so the profile is not submitted
				// twice.
				if (DoubleClickUtils.isFastDoubleClick(R.id.btn_next)) {
					return;
				}
				submitProfile();
				EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "next_btn");
				break;
			case R.id.tv_age:
				showBirthDayPicker();
				EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "age");
				break;
			case R.id.toolbar_back_all:
				showGiftBagAndExit();
				break;
			// Replaces any typed nickname with a random one for the current gender and moves the
			// cursor to its end.
			case R.id.tv_random: {
				nickname = UserProfileDefaults.randomNickname(getGender());
				binding.edNickname.setText(nickname);
				binding.edNickname.setSelection(binding.edNickname.getText().toString().length());
				EventTracker.getInstance().trackEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "random_nickName");
				break;
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (checkTokenBean != null && checkTokenBean.getResponseBean() != null) {
				showGiftBagAndExit();
				return true;
			} else {
				return super.onKeyUp(keyCode, event);
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Without token data this returns straight to the splash screen. Otherwise the dialog shows
	 * the free text and call counts: cancelling goes to splash, onResult submits the profile, and
	 * onConfirm is passed to CallbackHelper.
	 */
	public final void showGiftBagAndExit() {
		if (checkTokenBean == null || checkTokenBean.getResponseBean() == null) {
			SplashActivity.start(this, true);
			finish();
			return;
		}
		RegisterGiftBagDialog registerGiftBagDialog = new RegisterGiftBagDialog(this);
		registerGiftBagDialog
				.setFreeTextNum(checkTokenBean.getResponseBean().getFreeTextNum())
				.setFreeCallNum(checkTokenBean.getResponseBean().getFreeCallNum())
				.setClickCallBack(new BannedDialogCallback<Object>() {
			@Override
			public void cancel() {
			    SplashActivity.start(PerfectPersonDataActivity.this, true);
				finish();
			}
			@Override
			public void onConfirm() {
				CallbackHelper.confirm(this);
			}

			@Override
			public void onResult(Object o) {
				submitProfile();
			}
		});
		new XPopup.Builder(this)
				.navigationBarColor(Color.BLACK)
				.asCustom(registerGiftBagDialog)
				.show();
	}

	/**
	 * Checks run in order (gender, nickname, birthday, avatar), and the first failure shows a
	 * toast and stops. A missing birthday also opens the picker. The avatar check looks only at
	 * headFile, so for gender 2 a URL avatar alone does not pass when avatars are required.
	 */
	public final void submitProfile() {
		KeyboardUtils.hideSoftInput(this);
		if (getGender() == 0) {
			ToastUtil.toastShortMessage("请选择性别");
			return;
		}
		if (StringUtils.isEmpty(getNickName())) {
			ToastUtil.toastShortMessage("请输入昵称");
			return;
		}
		if (StringUtils.isEmpty(getBirthday())) {
			showBirthDayPicker();
			ToastUtil.toastShortMessage("请先选择出生日期~");
			return;
		}
		if (!EventTracker.isAvatarOptional() && headFile == null && getGender() == 2) {
			ToastUtil.toastShortMessage("请上传头像");
			return;
		}
		// In mode 1 the box text is sent as is, which may be empty. Mode 0 keeps the code from
		// parseInviteCode.
		if (inviteCodeMode == 1) {
			inviteCode = binding.edInviteCode.getText().toString();
		}
		EventTracker.getInstance().trackEvent(this, "enter_the_lobby");
		if (loadingDialog != null)
			loadingDialog.show();
		// A non-empty headImageUrl means no crop happened, so the URL is sent; otherwise headFile
		// is uploaded.
		if (StringUtils.isEmpty(headImageUrl)) {
			presenter.saveProfileWithFile(this, headFile, inviteCodeMode, inviteCode);
		} else {
			presenter.saveProfileWithHeadUrl(this, headImageUrl, inviteCodeMode, inviteCode);
		}
	}

	public final void showInviteCodeError(String tips) {
		// Null or empty server text falls back to the default explanation.
		if (TextUtils.isEmpty(tips)) {
			tips = "请找邀请人确认，并复制粘贴输入正确的邀请码。您也可以暂时不填写邀请码，直接进入App大厅";
		}
		BaseXpopup baseXpopup = new BaseXpopup(this);
		baseXpopup.setTitle("邀请码异常");
		baseXpopup.setContent(tips);
		baseXpopup.setConfirmText("进入大厅");
		baseXpopup.setCancelText("取消");
		// Button clicks go to PerfectDataDialogCallback, which is given this activity.
		baseXpopup.setOnBtnClickListener(new PerfectDataDialogCallback(PerfectPersonDataActivity.this));
		new XPopup.Builder(this)
				.navigationBarColor(Color.BLACK)
				.asCustom(baseXpopup)
				.show();
	}

	public void showBirthDayPicker() {
		// Returns early while a picker is already showing, so a second tap cannot stack dialogs.
		if (birthDayDialog != null && birthDayDialog.isShow()) {
			return;
		}
		String birthDay = binding.tvAge.getText().toString();
		birthDayDialog = new BirthDayPickerDialog(this);
		// The chosen date goes into tvAge, which is where getBirthday and the next picker opening
		// read it.
		birthDayDialog.setListener(new Function1<String, Unit>() {
			@Override
			public Unit invoke(String s) {
				binding.tvAge.setText(s);
				return null;
			}
		});
		// Pre-selects only a dash-separated date whose age is between 18 and 80. For example,
		// "1995-07-20" gives year 1995, month 7 and day 20; any other text opens the picker at its
		// own defaults.
		if (!TextUtils.isEmpty(birthDay) && birthDay.contains("-")) {
			int age = DateTimeUtil.getIntAgeByBirthDay(birthDay);
			if (age <= 80 && age >= 18) {
				String[] birthDays = birthDay.split("-");
				birthDayDialog.setInitYear(Integer.parseInt(birthDays[0]));
				birthDayDialog.setInitMonth(Integer.parseInt(birthDays[1]));
				birthDayDialog.setInitDay(Integer.parseInt(birthDays[2]));
			}
		}
		new XPopup.Builder(this)
				.navigationBarColor(Color.BLACK)
				.asCustom(birthDayDialog)
				.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissed here so that a loading dialog still showing does not outlive the activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void createPresenter() {
		if (presenter == null) {
			presenter = new ProfilePresenter();
			presenter.onAttach(this);
		}
	}

	@Override
	public void onSaveFailed() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showInviteError(boolean isRebind, String message) {
		showInviteCodeError(message);
	}

	@Override
	public void onTokenChecked(CheckTokenBean bean) {
		checkTokenBean = bean;
	}

	@Override
	public void onInviteBound(boolean isRebind) {
		if (!isRebind) {
			submitProfile();
		}
	}

	@Override
	public void onProfileSaved() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
		if (bindPhoneType == 2) {
			LoginBindPhoneActivity.Companion.start(this);
		} else {
			startActivity(HomeActivity.createIntent(this));
		}
		finish();
	}


}
