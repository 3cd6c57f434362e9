/*
 * Wires a FatePresenter, created and attached once in createPresenter, to this screen as its
 * FateView. onBaseLayoutReady registers for EventBus events, sets up the back, start and status
 * views, and asks the presenter for the match list; onDestroy unregisters. Each outcome ends up in
 * statusView as a match, an empty result, a denial or a failure. Tapping the status opens a
 * profile only when a match is stored.
 */
package com.zy.pelsatec.ui.home.homefragment;

import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.FateUserBase;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.FateMatchActivityBinding;
import com.zy.pelsatec.R;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fate match screen FateMatchHelper opens. "开始匹配" asks through FatePresenter's dialog;
 * confirming starts the match (60 sendIM, sent by FateMatchHelper), whose result arrives as event
 * 138: the user met (tap to open the profile), or -2 (not enough diamonds) / -1 (failed).
 */
public class FateMatchActivity extends BaseActivity<FateMatchActivityBinding, FatePresenter> implements FateView {
    private TextView statusView;
    /**
     * Set from the last match result; it is null until a result arrives or when a result has no
     * user, and then tapping the status does nothing.
     */
    private FateUserBase matched;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fate_match;
    }

    @Override
    public void createPresenter() {
        // The null check means a second call keeps the presenter already attached.
        if (presenter == null) {
            presenter = new FatePresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        statusView = findViewById(R.id.tv_fate_status);
        findViewById(R.id.iv_fate_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_fate_start).setOnClickListener(v ->
                presenter.showMatchDialog(this, "开启匹配后，将为你寻找有缘人"));
        statusView.setOnClickListener(v -> {
            if (matched != null) Router.INSTANCE.jumpToUserProfile(String.valueOf(matched.getUserId()));
        });
        presenter.fetchMatchList(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 138 is handled. A FateMatchResponse object takes precedence over the int
        // value; otherwise -2 goes to onMatchDenied, and any other value, -1 included, shows the
        // failure text.
        if (event.getType() != 138) return;
        if (event.getObjValue() instanceof FateMatchResponse) {
            showMatchResult((FateMatchResponse) event.getObjValue());
        } else if (event.getIntValue() == -2) {
            onMatchDenied();
        } else {
            statusView.setText("匹配失败，请稍后再试");
        }
    }

    @Override
    public void showMatchList(FateMatchResponse response) {
    }

    @Override
    public void onOpenFaceChanged(boolean openFace) {
    }

    @Override
    public void showMatchResult(FateMatchResponse response) {
        // A null response, or one without a userBase, clears the stored match.
        matched = response == null ? null : response.getUserBase();
        statusView.setText(matched == null ? "暂时没有遇到有缘人"
                : "与" + matched.getNickName() + "有缘相遇，点此看看Ta");
    }

    @Override
    public void onMatchDenied() {
        statusView.setText("钻石不足");
    }

    @Override
    public void onMatchStatusSuccess() {
    }

    @Override
    public void showBalance(int diamondBalance) {
    }

    @Override
    public void showBalanceError(String message) {
        showMessage(message);
    }
}
