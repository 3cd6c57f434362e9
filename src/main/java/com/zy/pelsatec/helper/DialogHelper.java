package com.zy.pelsatec.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.zy.pelsatec.ui.login.splash.SplashActivity;
import com.tencent.liteav.login.UserInfo;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zy.gamlib.base.BaseApplication;
import com.zy.pelsatec.dialogs.BaseProfileDialog;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.RechargeBottomDialog;
import com.zy.pelsatec.model.responseBean.AnnouncementResponse;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.ui.home.announcement.AnnouncementDialog;
import com.zy.pelsatec.ui.home.editprofile.NewEditProfileActivity;
import com.zy.pelsatec.ui.mine.drill.DrillPrivilegeCalculateRuleDialog;
import com.zy.pelsatec.utils.AgeUtils;
import com.zy.pelsatec.utils.PermissionUtils2;

import java.util.List;

import callback.BannedDialogCallback;

/**
 * The app's shared dialogs. Each shows over the given activity and reports the user's choice
 * through the callback.
 */
public class DialogHelper {
    /** Set to true once the user agrees to the user agreement and privacy policy. */
    public static final String SP_AGREE = "agree";

    private static final DialogHelper INSTANCE = new DialogHelper();

    /** The permission description on screen, if any (see {@link #showPermissionDesDialog}). */
    private BasePopupView permissionDesPopup;

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * User agreement and privacy policy consent. Agreeing stores {@link #SP_AGREE} and calls
     * onResult; refusing calls cancel; the popup going away either way calls onConfirm().
     * {@code cancelable} lets back press and outside touches close it without a choice.
     */
    public void showPrivacyDialog(Activity activity, String content, boolean cancelable,
                                  BannedDialogCallback<Object> callback) {
        if (activity == null || activity.isFinishing()) return;
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("用户协议与隐私政策");
        popup.setContent(content);
        popup.setCancelText("不同意");
        popup.setConfirmText("同意");
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                SPUtils.getInstance().put(SP_AGREE, true);
                callback.onResult(null);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        });
        new XPopup.Builder(activity)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .navigationBarColor(Color.BLACK)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        callback.onConfirm();
                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * The account asked to be closed and is waiting for the closing date. Continuing the login
     * (onResult with the date) withdraws the request; cancel keeps it.
     */
    public void showLoggingOutDialog(Activity activity, String closedDate,
                                     BannedDialogCallback<Object> callback) {
        if (activity == null || activity.isFinishing()) return;
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("账号注销中");
        popup.setContent("该账号已申请注销，将于" + closedDate + "完成注销。继续登录将撤销注销申请。");
        popup.setCancelText("取消");
        popup.setConfirmText("继续登录");
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                callback.onResult(closedDate);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        });
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.BLACK)
                .asCustom(popup)
                .show();
    }

    /**
     * The account is banned. The text follows the ban's punishType (1: 1 hour, 2: 6 hours,
     * 3: 24 hours, 4: for good, 5: 3 days, 6: 7 days, 7: 3 hours) with the end date below it
     * when bannedEndDate is a positive time. "我知道了" calls cancel; when the record allows it,
     * the second button opens the customer service page (the feedback url before the customer
     * url, the user id appended) and calls onResult with that url.
     */
    public void showBannedDialog(Activity activity, BannedRecord record,
                                 BannedDialogCallback<Object> callback) {
        if (activity == null || activity.isFinishing() || record == null) return;
        String reason = "您ID为【" + record.getUserId() + "】的账号因" + record.getReasonDesc();
        String content;
        switch (String.valueOf(record.getPunishType())) {
            case "1":
                content = reason + ",已被禁止登录1小时，时间到后自动解封。";
                break;
            case "2":
                content = reason + ",已被禁止登录6小时，时间到后自动解封。";
                break;
            case "3":
                content = reason + ",已被禁止登录24小时，时间到后自动解封。";
                break;
            case "4":
                content = reason + ",已被永久封号。";
                break;
            case "5":
                content = reason + ",已被禁止登录3天，时间到后自动解封。";
                break;
            case "6":
                content = reason + ",已被禁止登录7天，时间到后自动解封。";
                break;
            case "7":
                content = reason + ",已被禁止登录3小时，时间到后自动解封。";
                break;
            default:
                content = "";
                break;
        }
        long endDate = parseLong(record.getBannedEndDate());
        if (!"4".equals(record.getPunishType()) && endDate > 0) {
            content += "<br>(解封时间：" + AgeUtils.formatDateTime(endDate) + ")";
        }
        String serviceText = "咨询客服";
        String serviceUrl = record.getCustomerUrl();
        if (!TextUtils.isEmpty(record.getCustomerFeedbackUrl())) {
            serviceText = "反馈通道";
            serviceUrl = record.getCustomerFeedbackUrl();
        }
        final boolean withService = record.isShowCustomer() && !TextUtils.isEmpty(serviceUrl);
        final String url = serviceUrl + record.getUserId();
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("温馨提示");
        popup.setContent(content);
        if (withService) {
            popup.setCancelText("我知道了");
            popup.setConfirmText(serviceText);
        } else {
            popup.setConfirmText("我知道了");
        }
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                if (withService) {
                    BaseApplication.Companion.getApplication().getModuleRegistry()
                            .openWebPage(activity, url, "客服");
                    callback.onResult(url);
                } else {
                    callback.cancel();
                }
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        });
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.BLACK)
                .asCustom(popup)
                .show();
    }

    /**
     * A permission was refused for good: tells which one ({@code permissionName}, e.g. "存储")
     * and offers the app's system settings page, where it can still be granted.
     */
    public void showPermissionDialog(Context context, String permissionName) {
        showPermissionDialog(context, permissionName, null);
    }

    /** As above; {@code onClosed} runs once the notice goes away, whichever way. */
    public void showPermissionDialog(Context context, String permissionName, Runnable onClosed) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        BaseXpopup popup = new BaseXpopup(context);
        popup.setTitle("权限说明");
        popup.setContent("您已拒绝" + permissionName + "权限，相关功能无法使用。请在系统设置中开启" + permissionName + "权限。");
        popup.setCancelText("取消");
        popup.setConfirmText("去设置");
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                PermissionUtils.launchAppDetailsSettings();
            }
        });
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        if (onClosed != null) onClosed.run();
                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * Says why {@code permissions} are asked for, shown while the system prompt is up; nothing is
     * shown when all of them are granted already. It goes away on a touch outside, on its button
     * or through {@link #dismissPermissionDesDialog()}.
     */
    public void showPermissionDesDialog(Context context, String title, String description,
                                        String[] permissions) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        if (permissions != null && PermissionUtils2.hasPermissions(context, permissions)) return;
        dismissPermissionDesDialog();
        BaseXpopup popup = new BaseXpopup(context);
        popup.setTitle(title);
        popup.setContent(description);
        popup.setConfirmText("知道了");
        popup.applyConfig();
        permissionDesPopup = new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        if (permissionDesPopup == popupView) permissionDesPopup = null;
                    }
                })
                .asCustom(popup)
                .show();
    }

    /** Takes the permission description of {@link #showPermissionDesDialog} off the screen. */
    public void dismissPermissionDesDialog() {
        if (permissionDesPopup != null) {
            BasePopupView popup = permissionDesPopup;
            permissionDesPopup = null;
            popup.dismiss();
        }
    }

    /**
     * The feature needs a real-name verified account: a notice saying so, closed with its button.
     */
    public void showRealNameDialog(Context context) {
        showNotice(context, "实名认证", "为了保障交友安全，使用该功能前需要先完成实名认证。");
    }

    /**
     * The account is restricted until it passes the general verification: a notice saying so,
     * closed with its button.
     */
    public void showGeneralCertificationDialog(Context context) {
        showNotice(context, "身份认证", "您的账号需要完成身份认证后才能使用该功能。");
    }

    /**
     * The diamond recharge sheet over context (a FragmentActivity). scene tells where it was
     * opened ("LIVE", "CHAT", "VOICE", "FAMILY"...), requiredDiamond how many diamonds the refused
     * action needed.
     */
    public void showRechargeDialog(Context context, String scene, int requiredDiamond) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        RechargeBottomDialog rechargeBottomDialog = new RechargeBottomDialog(context);
        rechargeBottomDialog.setScene(scene);
        rechargeBottomDialog.setRequireDiamond(requiredDiamond);
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(rechargeBottomDialog)
                .show();
    }

    /**
     * The membership offer (source: where it was opened from, may be empty): a notice pointing to
     * it, closed with its button. The app has no membership purchase yet, so nothing is bought here.
     */
    public void showBuyVipDialog(Context context, String source) {
        showNotice(context, "开通会员", "开通会员即可使用该功能。");
    }

    /** The action needs a more complete profile: the profile dialog, whose 去填写 opens the profile editor. */
    public void showCompleteProfileDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        BaseProfileDialog profileDialog = new BaseProfileDialog(context)
                .setSureText("去填写")
                .setContentText("完善个人资料后才能使用该功能。")
                .setShowCloseIcon(true)
                .setTitleText("完善资料")
                .setOnSureListener(() -> context.startActivity(NewEditProfileActivity.newIntent(context)));
        new XPopup.Builder(context)
                .asCustom(profileDialog)
                .show();
    }

    /** The crystal drill's calculation rules (the question icon of a drill card), closed with its icon. */
    public void showDrillCalculateRuleDialog(Context context) {
        new XPopup.Builder(context)
                .asCustom(new DrillPrivilegeCalculateRuleDialog(context))
                .show();
    }

    /** A message from the server (e.g. why a request was refused), closed with its button. */
    public void showTipMessageDialog(Context context, String message) {
        showNotice(context, "", message);
    }

    /** The announcements for a page (pagePosition as in the popupPositions), shown in the announcement dialog. */
    public void showAnnouncementDialog(Activity activity, List<AnnouncementResponse.Announcement> list,
                                       String pagePosition) {
        if (activity == null || activity.isFinishing()) return;
        AnnouncementDialog dialog = new AnnouncementDialog(activity);
        dialog.setList(list);
        dialog.setPagePosition(pagePosition);
        new XPopup.Builder(activity).asCustom(dialog).show();
    }

    private void showNotice(Context context, String title, String content) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        BaseXpopup popup = new BaseXpopup(context);
        popup.setTitle(title);
        popup.setContent(content);
        popup.setConfirmText("我知道了");
        popup.applyConfig();
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .asCustom(popup)
                .show();
    }

    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private BasePopupView logoutPopup;

    /**
     * The session is no longer valid (the server answered 401): tells the user once, then clears
     * the stored session and goes back through the splash to the login.
     */
    public void logout(Activity activity) {
        if (activity == null || activity.isFinishing() || (logoutPopup != null && logoutPopup.isShow())) return;
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("提示");
        popup.setContent("登录已失效，请重新登录");
        popup.setConfirmText("重新登录");
        popup.applyConfig();
        popup.setOnBtnClickListener(() -> {
            UserInfo.getInstance().resetUserInfo();
            SplashActivity.start(activity, true);
        });
        logoutPopup = new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.BLACK)
                .asCustom(popup)
                .show();
    }
}
