/*
 * Screen where the user applies to bind an invitee to themselves by entering the invitee's ID,
 * nickname, gender, registration date, a remark and one to six proof photos. The photo grid's
 * adapter list is the shared state for photos, ending in a null entry that draws the add cell
 * whenever fewer than six photos are chosen. Tapping bind checks the remaining daily count,
 * uploads the photos through UploadService under a fixed tag, and only after the upload succeeds
 * validates the form fields and passes the parameters to the presenter. The view callbacks
 * showBindInfo and onBindFailed keep bindCount and the count label in step. onBindSuccess shows a
 * dialog that closes the screen when confirmed.
 */
package com.zy.pelsatec.ui.mine.invite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import picker.PhotoPicker;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelsatec.base.BaseActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.zy.pelsatec.BindInviteCodeApplyBindingData;
import com.zy.pelsatec.R;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DatePickerPopup;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.helper.ImageLoaderHelper;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.service.UploadService;
import com.zy.pelsatec.ui.adapter.BindInviteUploadPhotoAdapter;
import com.zy.pelsatec.ui.home.editprofile.MyPhotoDetailPop;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.PermissionUtils2;

import bindinvite.BindInviteCodeApplyPresenter;
import bindinvite.BindInviteCodeApplyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import mj.EventTracker;

import callback.PhotoSelectCallback;

/**
 * 邀请码申请绑定
 */
public class BindInviteCodeApplyActivity extends BaseActivity<BindInviteCodeApplyBindingData, BindInviteCodeApplyPresenter>
        implements BindInviteCodeApplyView {

    /**
     * The list holds the chosen Photo objects plus one trailing null that renders as the add-photo
     * cell, so every reader strips that null before using the photos.
     */
    private BindInviteUploadPhotoAdapter photoAdapter;

    /**
     * A new popup is built on every showDatePicker call, and the picked date string is written
     * into dateTv.
     */
    private DatePickerPopup datePicker;

    /**
     * Remaining binds for today as text, from the "cnt" JSON field. It is null until showBindInfo
     * runs, and null, empty or "0" makes the bind button only show a toast.
     */
    private String bindCount;
    /**
     * Tutorial page URL with an appName/channel query appended, set in showBindInfo; before that
     * it is null.
     */
    private String inviteUrl;

    /**
     * Kept so showGenderDialog can skip building a second dialog while one is visible, and so the
     * option handlers can dismiss it.
     */
    private AlertDialog genderDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, BindInviteCodeApplyActivity.class);

        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite_code_apply;
    }

    @Override
    public void createPresenter() {
        // Reuses an existing presenter and attaches this activity as its view on every call.
        if (presenter == null) {
            presenter = new BindInviteCodeApplyPresenter();
        }
        presenter.onAttach(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.include.toolbarTitle.setText("申请绑定");
        binding.include.toolbarTvMenu.setText("绑定记录");
        // Only the quoted phrase becomes a colored clickable span. Its click reads inviteUrl at
        // tap time, so it uses whatever the latest showBindInfo stored.
        SpannableStringBuilder ssb = ColorTextUtils.setSignalSpanClick("点击查看“如何绑定”", "“如何绑定”",
                "#2372F4", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.start(BindInviteCodeApplyActivity.this,
                                inviteUrl, "如何绑定");
                    }
                });

        // 备注限制输入100字符
        binding.remarkEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // 备注输入统计
        binding.remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 备注字符统计
                binding.numTv.setText(s.length() + "/100");
            }
        });
        binding.bindTutorialTv.setText(ssb);
        // Without LinkMovementMethod the clickable span in the tutorial text would not receive
        // taps.
        binding.bindTutorialTv.setMovementMethod(LinkMovementMethod.getInstance());

        initPhotoList();
        presenter.bindView(this);

        // All five ids are routed to onClick below.
        setOnClickViews(new int[] {R.id.toolbar_back_all,
                R.id.toolbar_menu, R.id.date_rl, R.id.bind_tv, R.id.gender_tv});

    }


    private void initPhotoList() {
        photoAdapter = new BindInviteUploadPhotoAdapter();

        // Four columns, so six photos plus the add cell span two rows.
        binding.photoRcv.setLayoutManager(new GridLayoutManager(this, 4));
        binding.photoRcv.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        // The cast selects the single-element addData overload, because a bare null would also
        // match the collection overload. The grid starts with only the add cell.
        photoAdapter.addData((Photo) null);
    }

    /**
     * Dispatches on which child view inside a grid cell was tapped: the add cell, a photo
     * thumbnail or a photo's delete icon.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.add_photo_fl:
                // 申请存储权限后选择照片
                requestStoragePermission();
                break;
            case R.id.iv_photo:
                showPhotoPreview(view, position);
                break;
            case R.id.delete_iv:
                Photo clickPhoto = photoAdapter.getItem(position);
                removePhoto(clickPhoto);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the photo, then makes sure the add cell is last. For example, with six photos and no
     * null, deleting one leaves five photos whose last item is not null, so a null is appended. If
     * the null was already last, nothing is added.
     */
    private void removePhoto(Photo clickPhoto) {
        photoAdapter.remove(clickPhoto);
        int size = photoAdapter.getData().size();
        // 末尾不是添加按钮时，补上添加按钮
        Photo lastPhoto = photoAdapter.getItem(size - 1);
        if (lastPhoto != null) {
            photoAdapter.addData((Photo) null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_all:
                finish();
                break;
            case R.id.toolbar_menu:
                BindInviteDetailsActivity.start(this);
                break;
            case R.id.gender_tv:
                showGenderDialog();
                break;
            case R.id.date_rl:
                showDatePicker();
                break;
            case R.id.bind_tv:
                // Taps on the bind button that repeat within 400 ms are ignored.
                if (DoubleClickUtils.isFastDoubleClick(v.getId(), 400)) {
                    return;
                }
                // The daily limit is checked before any upload starts, using the value last set by
                // showBindInfo or onBindFailed.
                if (TextUtils.isEmpty(bindCount) || bindCount.equals("0")) {
                    // 显示绑定次数过多
                    ToastUtil.toastShortMessage("绑定次数过多");
                    return;
                }
                uploadPhotosAndBind();
            default:
                break;
        }
    }

    /**
     * Copies the adapter list and drops the add-cell null. It requires at least one photo, then
     * starts the upload and registers the callback: success passes the server URLs to submitBind,
     * failure shows the message as a toast.
     */
    private void uploadPhotosAndBind() {
        // 上传图片到服务器，获取图片在服务器的地址，然后申请绑定
        // 先获取列表中的所有图片
        ArrayList<Photo> data = new ArrayList<>();
        data.addAll(photoAdapter.getData());
        // remove(null) drops only the first null, which is enough because the list holds at most
        // one.
        data.remove(null);
        if (data.isEmpty()) {
            ToastUtil.toastShortMessage("请查看并依照“绑定教程”，提供证明图片");
            return;
        }
        // 上传图片到服务器
        UploadService.getInstance().upload(this, "upload_bind_invite_photo", data);
        UploadService.getInstance().setUploadCallback(new UploadService.UploadCallback() {
            @Override
            public void onUploadSuccess(List<String> urlList) {
                // 提交申请绑定
                submitBind(urlList);
                hideLoading();
            }

            @Override
            public void onUploadFailed(String message) {
                ToastUtil.toastShortMessage(message);
                hideLoading();
            }

            @Override
            public void success(String param) {

            }
        });
    }

    /**
     * The fields are checked here, after the photos have already been uploaded. An empty field
     * therefore stops with a toast, and the next tap on bind uploads the photos again.
     */
    private void submitBind(List<String> urlList) {
        String userId = binding.useridEt.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.toastShortMessage("请输入被邀请人ID");
            return;
        }
        String nickName = binding.nicknameEt.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.toastShortMessage("请输入被邀请人昵称");
            return;
        }
        String gender = binding.genderTv.getText().toString();
        if (TextUtils.isEmpty(gender)) {
            ToastUtil.toastShortMessage("请选择被邀请人性别");
            return;
        }
        String date = binding.dateTv.getText().toString();
        if (TextUtils.isEmpty(date)) {
            ToastUtil.toastShortMessage("请选择准确的被邀请人注册时间");
            return;
        }
        String remark = binding.remarkEt.getText().toString();

        // 提交绑定
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("parentUserId", UserInfo.getInstance().getUserId());
        params.put("userId", userId);
        params.put("userNickName", nickName);
        // The gender dialog writes only 男 or 女, which map to 1 and 2.
        params.put("userGender", gender.equals("男") ? 1 : 2);
        params.put("userRegDate", date);
        String urlInfo = "";
        // Joins the URLs with commas, for example [a, b] gives "a,b," and then "a,b" once the
        // trailing comma is trimmed below. An empty list gives "".
        for (int i = 0; i < urlList.size(); i++) {
            urlInfo += urlList.get(i) + ",";
        }
        urlInfo = urlInfo.endsWith(",") ? urlInfo.substring(0, urlInfo.length() - 1) : urlInfo;
        params.put("imgUrls", urlInfo);
        params.put("remark", remark);
        presenter.bindInvite(this, params);
    }

    /**
     * The current photos, without the null, are passed as the preselection with a maximum of six.
     * The result replaces the whole grid list: four chosen photos give five items including the
     * add cell, while six give no add cell.
     */
    private void pickPhotos() {
        // 先获取列表中的所有图片
        ArrayList<Photo> data = new ArrayList<>();
        data.addAll(photoAdapter.getData());
        data.remove(null);

        PhotoPicker.getInstance().select(this, data, 6, new PhotoSelectCallback() {
            @Override
            public void onSelected(ArrayList<Photo> photoList, boolean isOriginal) {
                List<Photo> list = new ArrayList<>();
                list.addAll(photoList);
                if (list.size() < 6) {
                    list.add(null);
                }
                photoAdapter.setList(list);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any upload state kept under this screen's tag once the activity goes away.
        UploadService.getInstance().clear("upload_bind_invite_photo");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 如果点击了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Also clears on the back key, before the default key handling runs.
            UploadService.getInstance().clear("upload_bind_invite_photo");
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showBindInfo(String data) {
        // 获取今日剩余绑定次数
        bindCount = JsonUtils.getString(data, "cnt", "");
        // Falls back to WebUrls.inviteBannerUrl when the JSON has no "url". The query below is
        // then appended with "?".
        inviteUrl = JsonUtils.getString(data, "url", WebUrls.inviteBannerUrl);
        String param = String.format("appName=%s&channel=%s", AppUtils.getAppName(),
                        EventTracker.getChannel(App.getAppContext()));
        inviteUrl += "?" + param;
        // For example, "3" shows the remaining count of 3 with the sure-button background, while
        // "" or "0" shows the limit message with the greet-button background.
        if (TextUtils.isEmpty(bindCount) || bindCount.equals("0")) {
            // 更新UI
            binding.bindResultTv.setText("今天已绑定过多用户，请明天再来或咨询客服");
            binding.bindTv.setBackgroundResource(R.drawable.zentetec_bg_greet_btn);
        } else {
            // 更新UI
            binding.bindResultTv.setText(String.format("今日剩余绑定次数：%s次", bindCount));
            binding.bindTv.setBackgroundResource(R.drawable.zentetec_bg_sure_btn);
        }

    }

    @Override
    public void onBindSuccess(String data) {
        // 显示相关弹窗
        showTipDialog("提交成功", "申请已提交，请等待审核预计1-3天完成。您可在绑定记录中查看绑定进度和结果。", true);
    }

    @Override
    public void onBindFailed(int resultCode, String msg, String originData) {
        // The same list of possible reasons is shown whatever resultCode and msg contain.
        String tip = "该ID不支持绑定，可能是由于：<br>1、输入了错误ID，请检查输入的ID是否准确" +
                "<br>2、三天前注册的用户不再支持绑定<br>3、该用户已绑定其他人" +
                "<br>4、你已提交过对该用户的绑定申请，请耐心等待审核结果";
        showTipDialog("无法绑定", tip, false);
        // 获取今日剩余绑定次数
        bindCount = JsonUtils.getString(originData, "cnt", "");
        if (TextUtils.isEmpty(bindCount) || bindCount.equals("0")) {
            // 更新UI
            binding.bindResultTv.setText("今天已绑定过多用户，请明天再来或咨询客服");
            binding.bindTv.setBackgroundResource(R.drawable.zentetec_bg_greet_btn);
        } else {
            // 更新UI
            binding.bindResultTv.setText(String.format("今日剩余绑定次数：%s次", bindCount));
            binding.bindTv.setBackgroundResource(R.drawable.zentetec_bg_sure_btn);
        }

    }

    /**
     * 显示图片预览
     * @param view
     * @param position
     */
    private void showPhotoPreview(View view, int position) {
        // 先获取列表中的所有图片
        List<Photo> data = new ArrayList<>(photoAdapter.getData());
        // Because the null add cell is always last, the grid position of a photo equals its index
        // in this null-stripped copy.
        data.remove(null);
        List<Object> photoList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The viewer receives only the file paths, not the Photo objects.
            photoList.add(data.get(i).path);
        }

        ImageView ivImage = view.findViewById(R.id.iv_photo);
        MyPhotoDetailPop pop = new MyPhotoDetailPop(this);
        pop.setPhotos(photoList);
        // The viewer opens at the tapped position and is anchored to that cell's image view.
        pop.showAt(ivImage, position);
        pop.setImageLoader(new ImageLoaderHelper());
        pop.setShowIndicator(false);
        pop.setShowCloseBtn(false);
        pop.setShowDownload(true);
        pop.setShowMenu(false);

        // The delete callback checks bounds against this snapshot, which was taken when the
        // preview opened.
        pop.setOnDeleteCallback(pos -> {
            deletePhotoAt(data, pos);
        });
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .navigationBarColor(R.color.black)
                .asCustom(pop)
                .show();
    }

    /**
     * pos is checked against the snapshot, then used on the adapter list, where the photos occupy
     * the same leading indices.
     */
    private void deletePhotoAt(List<Photo> data, int pos) {
        if (data != null && data.size() > pos) {
            // 移除此位置的图片
            removePhoto(photoAdapter.getItem(pos));
        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch or the back key. Only the confirm button
     * closes it, and it finishes the activity when finish is true.
     */
    public void showTipDialog(String title, String msg, boolean finish) {
        BaseXpopup pop = new BaseXpopup(this);
        pop.setTitle(title);
        pop.setContent(msg);
        pop.setConfirmText("确定");
        pop.setContentGravity(Gravity.LEFT);
        pop.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                if (finish) finish();
            }

            @Override
            public void cancel() {
                BaseXpopup.OnBtnClickListener.super.cancel();
            }
        });

        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(Color.BLACK)
                .asCustom(pop)
                .show();
    }

    public void showDatePicker() {
        if (datePicker != null) {
            datePicker = null;
        }

        // 获取今年的年份
        Calendar calendar = GregorianCalendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker's result goes to setDateText, which fills dateTv for submitBind to read.
        datePicker = new DatePickerPopup(this, this::setDateText);
        datePicker.setMinYear(0);
        // The picker starts at the current year taken from the system calendar.
        datePicker.setYear(year);
        datePicker.setMonth(0);
        datePicker.setDateType(2);
        datePicker.show();
    }

    public void showGenderDialog() {
        // Returns early while a dialog from an earlier call is still visible, so repeated taps do
        // not stack dialogs.
        if (genderDialog != null && genderDialog.isShowing()) {
            return;
        }

        // 创建自定义视图
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Alert_Dialog);
        // 创建一个包含自定义视图的线性布局
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The layout is built in code: the male option, a divider row, then the female option.
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 创建"男"的TextView
        TextView tvMale = new TextView(this);
        tvMale.setText("男");
        tvMale.setTextColor(Color.BLACK);
        tvMale.setTextSize(13); // 注意：setTextSize默认使用的是SP单位
        tvMale.setGravity(Gravity.CENTER_VERTICAL);
        tvMale.setPadding(AutoSizeUtils.dp2px(this, 25), 0, 0, 0);
        LinearLayout.LayoutParams tvMaleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(this, 48)
        );
        tvMale.setLayoutParams(tvMaleParams);

        // 创建分隔线View
        TextView divider = new TextView(this);
        // A 1-pixel-high light gray view acts as the divider between the two options.
        divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1);
        divider.setLayoutParams(dividerParams);

        // 创建"女"的TextView
        TextView tvFemale = new TextView(this);
        tvFemale.setText("女");
        tvFemale.setTextColor(Color.BLACK);
        tvFemale.setTextSize(13); // 同样设置字体大小
        tvFemale.setGravity(Gravity.CENTER_VERTICAL); // 使文本垂直居中
        // 设置左对齐的padding
        tvFemale.setPadding(AutoSizeUtils.dp2px(this, 25), 0, 0, 0);
        // 设置TextView的LayoutParams
        LinearLayout.LayoutParams tvFemaleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(this, 48)
        );
        tvFemale.setLayoutParams(tvFemaleParams);


        // 将子View添加到布局中
        layout.addView(tvMale);
        layout.addView(divider);
        layout.addView(tvFemale);
        // 设置对话框的视图
        builder.setView(layout);
        // 创建对话框
        genderDialog = builder.create();
        // 设置点击事件监听器
        tvMale.setOnClickListener(v -> {
            onMaleSelected(v);
        });
        tvFemale.setOnClickListener(v -> {
            onFemaleSelected(v);
        });
        genderDialog.show();
        genderDialog.show();

        // 设置窗口宽度
        WindowManager m = getWindowManager();
        // The window width is set after show() so that it overrides the dialog's default width;
        // 300 dp is converted to pixels first.
        WindowManager.LayoutParams lp = genderDialog.getWindow().getAttributes();
        lp.width = AutoSizeUtils.dp2px(this, 300);
        genderDialog.getWindow().setAttributes(lp);
    }

    private void onMaleSelected(View v) {
        // submitBind maps this text to gender code 1.
        binding.genderTv.setText("男");
        genderDialog.dismiss();
    }

    private void onFemaleSelected(View v) {
        // Any text other than 男 maps to gender code 2 in submitBind.
        binding.genderTv.setText("女");
        genderDialog.dismiss();
    }

    private void setDateText(String time) {
        binding.dateTv.setText(time);
    }

    /**
     * First shows an explanation dialog, then requests the storage permissions. Granting them
     * opens the photo picker, and a plain refusal does nothing.
     */
    public void requestStoragePermission() {
        // 显示权限说明
        DialogHelper.getInstance().showPermissionDesDialog(this,
                "存储权限说明",
                "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。",
                PermissionUtils2.STORAGE_PERMISSIONS);
        // 申请权限
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onExplainResult(List<String> explainData) {

            }

            @Override
            public void onRequestSuccess() {
                // 如果已获取权限，直接打开相册选择图片
                pickPhotos();
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onForwardToSettings(List<String> forwardList) {
                // Shows the app's permission dialog for the storage group when the request reports
                // permissions to forward to settings.
                DialogHelper.getInstance().showPermissionDialog(BindInviteCodeApplyActivity.this, "存储");
            }
        }, PermissionUtils2.STORAGE_PERMISSIONS);
    }
}
