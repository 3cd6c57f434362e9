/*
 * Shows a popup after a sign-in with either a single reward (icon, name, day text and an optional
 * note button) or a row of reward items joined by plus signs. Chained setters or setTaskData fill
 * the fields before onCreate, which finds the views, applies the fields and wires the clicks.
 * setTaskData also installs a listener and calls showIfReady, passing the DialogTurnHelper turn on
 * if the popup did not show. Every dismissal reports onDismissed(true) through the shared
 * SignInDialog callback and dispatches the next dialog.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.SignInSuccessDialogBing;
import com.zy.pelsatec.helper.DialogTurnHelper;
import com.zy.pelsatec.model.responseBean.SignInResponse;
import com.zy.pelsatec.ui.daily.DailyTaskActivity;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.ImageLoader2;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;


/**
 * @Description:签到领取弹窗
 */
public class SignInSuccessDialog extends BaseCenterPopWindow<SignInSuccessDialogBing, String> {

    
    /**
     * Text for the extra button; initView hides that button when this is empty.
     */
    public CharSequence note;
    /**
     * Passed unchanged to ImageLoader2 and loaded only when non-null.
     */
    public Object icon;
    /**
     * Applied to the close icon in initView, so it takes effect only if set before onCreate.
     */
    public int closeVisibility = View.VISIBLE;
    /**
     * When non-empty, initView switches from the single-reward view to the list view.
     */
    public List<SignInResponse.SignInRewardBean> rewardList;
    /**
     * Used only when greater than zero, since 0 is never a valid resource id.
     */
    public int iconResId;
    public String userNote;
    public CharSequence title;
    public String buttonText;
    public String congratsText;
    public SuccessListener listener;
    public SignInDialog.SignInCallback callBack;
    public SignInResponse.DaySignTasksBean task;
    /**
     * Set once the popup is shown or a skip is reported, so showIfReady reports onSkip at most
     * once.
     */
    public boolean shown;
    public ImageView closeIcon;
    public ImageView rewardIcon;
    public TextView rewardName;
    public TextView signDay;
    public TextView extButton;
    public TextView taskButton;
    public TextView congratulations;
    public ImageView titleIcon;

    public SignInSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_in_success;
    }

    @Override
    public void dismiss() {
        // Whatever closed the popup, onDismissed always receives true here, and the helper turn is
        // passed on afterwards.
        super.dismiss();
        doAfterDismiss();
        if (callBack != null) {
            callBack.onDismissed(true);
        }
        if (getHelper() != null) {
            getHelper().dispatchNext();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: initView and bindClicks use the fields that bindViews fills, and they
        // would hit null views if called first.
        bindViews();
        initView();
        bindClicks();
    }

    public final void bindViews() {
        closeIcon = findViewById(R.id.close_iv);
        rewardIcon = findViewById(R.id.reward_icon_iv);
        rewardName = findViewById(R.id.reward_name_tv);
        signDay = findViewById(R.id.sign_day_tv);
        extButton = findViewById(R.id.ext_tv);
        taskButton = findViewById(R.id.task_btn);
        congratulations = findViewById(R.id.congratulations_tv);
        titleIcon = findViewById(R.id.title_iv);
    }

    public final void initView() {
        // Empty optional texts hide their views; buttonText only replaces the layout's label when
        // set and never hides the button.
        if (!TextUtils.isEmpty(userNote)) {
            rewardName.setText(userNote);
        } else {
            rewardName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            taskButton.setText(buttonText);
        }
        if (!TextUtils.isEmpty(title)) {
            signDay.setText(title);
        } else {
            signDay.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(note)) {
            extButton.setText(note);
        } else {
            extButton.setVisibility(View.GONE);
        }
        if (iconResId > 0) {
            titleIcon.setImageResource(iconResId);
        }
        if (icon != null) {
            ImageLoader2.loadImage(getContext(), rewardIcon, icon);
        }
        if (TextUtils.isEmpty(congratsText)) {
            congratulations.setVisibility(View.GONE);
        } else {
            congratulations.setVisibility(View.VISIBLE);
            congratulations.setText(congratsText);
        }
        // Only one of the two reward areas is visible at a time, chosen by whether rewardList has
        // items.
        if (rewardList != null && !rewardList.isEmpty()) {
            this.dataBinding.listView.setVisibility(View.VISIBLE);
            this.dataBinding.singleView.setVisibility(View.GONE);
            addRewardViews();
        } else {
            this.dataBinding.listView.setVisibility(View.GONE);
            this.dataBinding.singleView.setVisibility(View.VISIBLE);
        }
        closeIcon.setVisibility(closeVisibility);

    }

    public final void addRewardViews() {
        // Puts a plus view between items, so three rewards give five children: reward, plus,
        // reward, plus, reward.
        for (int i = 0; i < rewardList.size(); i++) {
            this.dataBinding.listView.addView(createRewardView(rewardList.get(i)));
            if (i < rewardList.size() - 1) {
                this.dataBinding.listView.addView(createPlusView());
            }
        }
    }

    public final TextView createPlusView() {
        TextView plusView = new TextView(getContext());
        plusView.setText("+");
        plusView.setTextColor(Color.parseColor("#FF6F8F"));
        // The size is converted from 24dp to pixels and applied as a pixel unit, so it scales with
        // screen density.
        plusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), 24));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.leftMargin = AutoSizeUtils.dp2px(getContext(), 5);
        params.rightMargin = AutoSizeUtils.dp2px(getContext(), 5);
        plusView.setGravity(Gravity.CENTER);
        plusView.setLayoutParams(params);
        return plusView;
    }

    public final View createRewardView(SignInResponse.SignInRewardBean reward) {
        // Inflated without a parent, so addView gives the view the LinearLayout default
        // parameters.
        View rewardView = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_success_reward, null);
        ImageView ivIcon = rewardView.findViewById(R.id.ivIcon);
        TextView tvTag = rewardView.findViewById(R.id.tvTag);
        ImageLoader2.loadImage(getContext(), ivIcon, reward.getImgUrl());
        if (TextUtils.isEmpty(reward.getName())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(reward.getName());
            tvTag.setVisibility(View.VISIBLE);
        }
        return rewardView;
    }

    public SignInSuccessDialog setRewardList(List<SignInResponse.SignInRewardBean> rewardList) {
        this.rewardList = rewardList;
        return this;
    }

    public void setTaskData(SignInResponse.DaySignTasksBean task, boolean validation) {
        // With a null task, icon, note text and title keep their earlier values and showIfReady
        // reports a skip instead of showing.
        this.task = task;
        if (task != null) {
            setIcon(task.getTaskIcon());
            setUserNote(task.getUserNote());
            setTaskName(task.getTaskName());
        }

        // The VIP note is set only for male users when validation is false; otherwise note keeps
        // any earlier value.
        if (!validation && UserInfo.getInstance().isMan()) {
            setNote("会员每天可获得免费视频机会");
        }

        // Replaces any listener set earlier through setListener.
        setListener(new SuccessListener() {
            @Override
            public void onTaskClick() {
                // Stops without opening the daily task screen when the certification check fails.
                if (!CommonUtils.checkCertificationWithModel(getContext())) return;
                DailyTaskActivity.start(getContext());
            }

            @Override
            public void onExtClick() {
                DialogHelper.getInstance().showBuyVipDialog(getContext(), "");
            }

        });
        showIfReady();
        // If the helper is not set yet, nothing is dispatched here, and proceed below only
        // forwards to the base class.
        if (!shown && getHelper() != null) {
            // 如果没有显示，那么就需要让任务继续执行下去
            getHelper().dispatchNext();
        }
    }

    public final void showIfReady() {
        // Shows only when a task and a helper are both present and the popup is not already on
        // screen.
        if (task != null && getHelper() != null && !isShow()) {
            new XPopup.Builder(getContext()).navigationBarColor(R.color.black).asCustom(this).show();
            shown = true;
        } else if (!shown && task == null) {
            if (callBack != null) {
                shown = true;
                callBack.onSkip();
            }
        }
    }

    public void setCallBackListener(SignInDialog.SignInCallback callBack) {
        this.callBack = callBack;
    }

    public SignInSuccessDialog setCongratsText(String congratsText) {
        this.congratsText = congratsText;
        return this;
    }

    public SignInSuccessDialog setUserNote(String userNote) {
        this.userNote = userNote;
        return this;
    }

    public SignInSuccessDialog setTaskName(CharSequence taskName) {
        this.title = taskName;
        return this;
    }

    public SignInSuccessDialog setNote(CharSequence note) {
        this.note = note;
        return this;
    }

    public SignInSuccessDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public SignInSuccessDialog setIcon(Object icon) {
        this.icon = icon;
        return this;
    }

    public SignInSuccessDialog setIconRes(int res) {
        this.iconResId = res;
        return this;
    }

    public SignInSuccessDialog setPlaceholder(int res) {
        return this;
    }

    public SignInSuccessDialog setListener(SuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public final void bindClicks() {
        // Every button leads to dismiss, so onDismissed and the turn dispatch run whichever one is
        // tapped.
        closeIcon.setOnClickListener(this::onCloseClick);
        taskButton.setOnClickListener(this::onTaskButtonClick);
        extButton.setOnClickListener(this::onExtButtonClick);
    }

    private void onTaskButtonClick(View v) {
        // The listener runs before dismiss, so its screen or dialog opens while this popup is
        // closing.
        if (listener != null) {
            listener.onTaskClick();
        }
        dismiss();
    }

    private void onExtButtonClick(View v) {
        if (listener != null) {
            listener.onExtClick();
        }
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void proceed(@NonNull DialogTurnHelper helper) {
        super.proceed(helper);
    }

    public interface SuccessListener {
        public void onTaskClick();

        public void onExtClick();
    }

}
