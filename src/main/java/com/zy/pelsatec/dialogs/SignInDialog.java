/*
 * Shows a sign-in popup whose day tasks sit in a four-column grid, and takes its turn in a
 * DialogTurnHelper queue. The task data and the helper can arrive in either order. Both proceed
 * and setSignInData call tryShowPopup, and if the popup did not appear they hand the turn on and
 * report onSkip. tryShowPopup shows the popup only when some task has status 4, and it records a
 * per-user daily show count and time in SPUtils. The button click passes the first status-4 task
 * to the callback and dismisses. Every dismiss reports onDismissed and passes the turn to the next
 * dialog.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.SignInDataBing;
import com.zy.pelsatec.helper.DialogTurnHelper;
import com.zy.pelsatec.model.responseBean.SignInResponse;
import com.zy.pelsatec.ui.adapter.SignInAdapter;
import com.zy.pelsatec.utils.PointReporter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;


/**
 * @Description:签到弹窗
 */
public class SignInDialog extends BaseCenterPopWindow<SignInDataBing, SignInResponse.DaySignTasksBean> {


    /**
     * Stays null until setSignInData or setDataAndCallBack runs, and while it is null tryShowPopup
     * returns early.
     */
    public List<SignInResponse.DaySignTasksBean> signInTasks;
    public SignInCallback callBack;
    public SignInAdapter adapter;
    /**
     * Set only in onCreate, and true when some task has status 4; when false, the button shows the
     * signed-in label and a click only shows a toast.
     */
    public boolean hasSignedToday = false;
    /**
     * Set only by the button click just before dismiss, so dismiss can pass it to onDismissed and
     * skip onSkip.
     */
    public boolean signedInSession = false; // 当前会话是否签到成功
    public boolean hasExtra;
    /**
     * Set by tryShowPopup right after it shows the popup; proceed, setSignInData and dismiss read
     * it to decide whether to report a skip.
     */
    public boolean hasShown;

    public SignInDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialogs_sign_in;
    }

    @Override
    public void proceed(@NonNull DialogTurnHelper helper) {
        // When tasks are already present but nothing was shown, the turn passes on at once; when
        // tasks are still null, this waits for setSignInData to make the decision.
        super.proceed(helper);
        tryShowPopup();
        if (signInTasks != null && !hasShown) {
            // 如果没有显示，那么就需要让任务继续执行下去
            helper.dispatchNext();
            if (callBack != null) {
                callBack.onSkip();
            }
        }
    }

    /**
     * 初始化签到数据
     */
    public void setSignInData(final List<SignInResponse.DaySignTasksBean> items, boolean hasExtra) {
        // Counterpart of proceed for data that arrives after the helper; if the helper is not set
        // yet, nothing is dispatched here and proceed decides later.
        this.signInTasks = items;
        this.hasExtra = hasExtra;
        // 尝试显示
        tryShowPopup();
        if (!hasShown && getHelper() != null) {
            // 如果没有显示，那么就需要让任务继续执行下去
            getHelper().dispatchNext();
        }
        if (!hasShown && getHelper() != null && callBack != null) {
            // 未显示直接跳过
            callBack.onSkip();
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal, from the close icon or after a sign-in click, reports onDismissed and
        // hands the turn on; a popup that was shown but closed without signing also gets onSkip,
        // after the dispatch.
        super.dismiss();
        if (callBack != null) {
            callBack.onDismissed(signedInSession);
        }
        if (getHelper() != null) {
            getHelper().dispatchNext();
        }
        if (hasShown && !signedInSession && callBack != null) {
            callBack.onSkip();
        }
    }

    public void setDataAndCallBack(List<SignInResponse.DaySignTasksBean> items, SignInCallback callback) {
        // Unlike setSignInData, this does not try to show the popup, and hasExtra keeps its
        // earlier value.
        this.signInTasks = items;
        this.callBack = callback;

    }

    /**
     * SignInSuccessDialog also reports through this interface, with onDismissed(true) and onSkip.
     */
    public interface SignInCallback {
        void onSignInClick(SignInResponse.DaySignTasksBean task, boolean hasExtra);

        void onDismissed(boolean signedIn);

        // 被动跳过
        void onSkip();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.dataBinding.ivClose.setOnClickListener(v -> dismiss());

        // With the span lookup below, position 6 takes two spans; seven tasks fill two rows of
        // four spans, and the seventh cell is twice as wide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 6 ? 2 : 1;
            }
        });

        this.dataBinding.rcvSingIn.setLayoutManager(gridLayoutManager);
        adapter = new SignInAdapter();
        this.dataBinding.rcvSingIn.setAdapter(adapter);
        this.dataBinding.rcvSingIn.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except adapter position 0 gets a 7dp left gap, including position 4,
                // which starts the second row.
                int index = parent.getChildAdapterPosition(view);
                if (index != 0) {
                    //横向间隔
                    outRect.left = AutoSizeUtils.dp2px(getContext(), 7);
                }
            }
        });
        // With a null or empty list the grid stays empty, the day text keeps its layout value and
        // hasSignedToday stays false.
        if (signInTasks != null && signInTasks.size() > 0) {
            adapter.setList(signInTasks);
            int count = 0;
            // Counts status 5 and looks for status 4; for example, statuses 5, 5, 4 give count 2
            // and hasSignedToday true.
            for (SignInResponse.DaySignTasksBean bean : signInTasks) {
                if (bean.getStatus() == 5) {
                    count++;
                }
                if (bean.getStatus() == 4) {
                    hasSignedToday = true;
                }
            }

            // The count is passed as the substring to style with the two sign colors and no click
            // handler, so for count 3 the "3" in the sentence is highlighted.
            SpannableStringBuilder stringBuilder = ColorTextUtils.setStrSpanClick("您已累计签到 " + count + " 天啦！", count + "", getResources().getColor(R.color.sign_span_txt),
                    getResources().getColor(R.color.sign_span_bg), null);
            this.dataBinding.tvDay.setText(stringBuilder);
            if (!hasSignedToday) {
                this.dataBinding.tvGet.setText("已签到");
                this.dataBinding.tvGet.setTextColor(Color.WHITE);
                this.dataBinding.tvGet.setSelected(true);
            }
        }

        // Without a callback, a click on the enabled button does nothing. With one, only the first
        // status-4 task is sent and tracked, and signedInSession is set before dismiss so that
        // dismiss reports it.
        this.dataBinding.tvGet.setOnClickListener(v -> {
            if (!hasSignedToday) {
                ToastUtil.toastShortMessage("已签到");
            } else {
                if (callBack != null) {
                    for (SignInResponse.DaySignTasksBean bean : signInTasks) {
                        if (bean.getStatus() == 4) {
                            callBack.onSignInClick(bean, hasExtra);
                            PointReporter.INSTANCE.trackEvent("reg_sign_reg_poup_click");
                            break;
                        }
                    }
                    signedInSession = true;
                    dismiss();
                }
            }
        });
        PointReporter.INSTANCE.logSimpleEvent("reg_sign_reg_poup_show");
    }


    public final void tryShowPopup() {
        // Needs both data and helper, so the popup appears only after its turn has come and data
        // is present.
        if (signInTasks == null || getHelper() == null) {
            return;
        }
        boolean canShow = false;
        for (SignInResponse.DaySignTasksBean bean : signInTasks) {
            // The isShow check stops a popup that is already on screen from being shown again.
            if (bean.getStatus() == 4 && !isShow()) {
                canShow = true;
                break;
            }
        }
        if (canShow) {
            // 校验时间
            int showNum = SPUtils.getInstance().getInt("sp_sign_in_show_num" + UserInfo.getInstance().getUserId(), 0);
            boolean isToday = TimeUtils.isToday(SPUtils.getInstance().getLong("sp_sign_in_show_time" + UserInfo.getInstance().getUserId(), 0L));
            if (!isToday) {
                showNum = 0;
                SPUtils.getInstance().put("sp_sign_in_show_num" + UserInfo.getInstance().getUserId(), showNum);
            }
            LogUtils.e("showNum==" + showNum);
            SPUtils.getInstance().put("sp_sign_in_show_num" + UserInfo.getInstance().getUserId(), showNum + 1);
            SPUtils.getInstance().put("sp_sign_in_show_time" + UserInfo.getInstance().getUserId(), System.currentTimeMillis());
            new XPopup.Builder(getContext()).navigationBarColor(R.color.black).asCustom(this).show();
            hasShown = true;
        }
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup span the full screen width.
        return ScreenUtils.getScreenWidth();
    }

    public void setCallBackListener(SignInCallback listener) {
        callBack = listener;
    }
}
