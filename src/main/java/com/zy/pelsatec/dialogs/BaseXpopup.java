package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

/**
 * The app's confirm popup: optional title and small title, the content (read as HTML when it holds
 * tags, e.g. "<br>"), a cancel and a confirm button.
 * <p>
 * Every setter may be called before the popup is shown: the views take the values in onCreate, or
 * at once when they already exist. A title, small title or button whose text is empty is hidden;
 * showTwoButtons() keeps the cancel button even without a text. A button click dismisses the popup
 * first and then tells the listener. Subclasses may give another layout that reuses the ids of
 * base_xpopup; a view their layout leaves out is skipped.
 */
public class BaseXpopup extends CenterPopupView {

    public interface OnBtnClickListener {
        void onConfirm();

        default void cancel() {
        }
    }

    private String title = "";
    private String smallTitleContent = "";
    private String content = "";
    private String cancelText = "";
    private String confirmText = "";
    private OnBtnClickListener onBtnClickListener;
    private int cancelTextColor;
    private boolean cancelTextColorSet;
    private int cancelButtonBackground;
    private int contentColor;
    private boolean contentColorSet;
    private int contentGravity;
    private boolean contentGravitySet;
    private int popupWidth;
    private int popupHeight;
    private boolean popupSizeSet;
    private int bottomPanelMargin = -1;
    private boolean confirmEnabled = true;
    private boolean twoButtons;

    /** Confirm countdown: end time (uptime ms), 0 while none runs. */
    private long countdownEnd;
    private long countdownMillis;
    private String countdownText = "";
    private boolean countdownDismiss;
    private boolean countdownPending;
    private final Runnable countdownTick = this::tickCountdown;

    private TextView tvTitle;
    private TextView tvSmallTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View buttonPanel;

    public BaseXpopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_xpopup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvSmallTitle = findViewById(R.id.tv_small_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        buttonPanel = findViewById(R.id.ll_buttons);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                dismiss();
                if (onBtnClickListener != null) onBtnClickListener.cancel();
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> {
                dismiss();
                if (onBtnClickListener != null) onBtnClickListener.onConfirm();
            });
        }
        if (popupSizeSet && getPopupImplView() != null) {
            ViewGroup.LayoutParams params = getPopupImplView().getLayoutParams();
            params.width = popupWidth;
            params.height = popupHeight;
            getPopupImplView().setLayoutParams(params);
        }
        refreshViews();
        if (countdownPending) beginCountdown();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // A countdown stopped by an earlier dismiss goes on from where the clock is now.
        if (countdownEnd > 0) {
            removeCallbacks(countdownTick);
            tickCountdown();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        removeCallbacks(countdownTick);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        setTitle((CharSequence) title);
    }

    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title.toString();
        refreshViews();
    }

    public void setSmallTitleContent(String smallTitleContent) {
        this.smallTitleContent = smallTitleContent == null ? "" : smallTitleContent;
        refreshViews();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        refreshViews();
    }

    public void setContentColor(int color) {
        contentColor = color;
        contentColorSet = true;
        refreshViews();
    }

    public void setContentGravity(int gravity) {
        contentGravity = gravity;
        contentGravitySet = true;
        refreshViews();
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText == null ? "" : cancelText;
        refreshViews();
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText == null ? "" : confirmText;
        refreshViews();
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        cancelTextColorSet = true;
        refreshViews();
    }

    /** A drawable resource for the cancel button. */
    public void setCancelButtonBackground(int backgroundRes) {
        cancelButtonBackground = backgroundRes;
        refreshViews();
    }

    /** Left, right and bottom margin of the button row, in px. */
    public void setBottomPanelMargin(int margin) {
        bottomPanelMargin = margin;
        refreshViews();
    }

    /** Width and height of the popup's layout (px, or a ViewGroup.LayoutParams constant). */
    public void setPopupSize(int width, int height) {
        popupWidth = width;
        popupHeight = height;
        popupSizeSet = true;
        if (getPopupImplView() != null) {
            ViewGroup.LayoutParams params = getPopupImplView().getLayoutParams();
            params.width = popupWidth;
            params.height = popupHeight;
            getPopupImplView().setLayoutParams(params);
        }
    }

    /** Whether the confirm button takes clicks. */
    public void setEnable(boolean enable) {
        confirmEnabled = enable;
        refreshViews();
    }

    /** Keeps the cancel button even when it has no text. */
    public void showTwoButtons() {
        twoButtons = true;
        refreshViews();
    }

    /** Applies the texts and settings given so far to the views (again). */
    public void applyConfig() {
        refreshViews();
    }

    /** Applies the button texts, colours and backgrounds given so far. */
    public void applyButtonStyle() {
        refreshViews();
    }

    /** Applies the button texts, colours and backgrounds given so far. */
    public void updateButtons() {
        refreshViews();
    }

    public OnBtnClickListener getOnBtnClickListener() {
        return onBtnClickListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * The confirm button stays disabled for millis, showing doneText with the seconds left, then
     * shows doneText and takes clicks; with dismissWhenDone the popup closes at that moment instead.
     */
    public void startConfirmCountdown(long millis, String doneText, boolean dismissWhenDone) {
        countdownMillis = millis;
        countdownText = doneText == null ? "" : doneText;
        countdownDismiss = dismissWhenDone;
        if (tvConfirm != null) {
            beginCountdown();
        } else {
            countdownPending = true;
        }
    }

    private void beginCountdown() {
        countdownPending = false;
        countdownEnd = SystemClock.uptimeMillis() + countdownMillis;
        removeCallbacks(countdownTick);
        tickCountdown();
    }

    private void tickCountdown() {
        long left = countdownEnd - SystemClock.uptimeMillis();
        if (left <= 0) {
            countdownEnd = 0;
            confirmText = countdownText;
            confirmEnabled = true;
            refreshViews();
            if (countdownDismiss) dismiss();
            return;
        }
        refreshViews();
        long seconds = (left + 999) / 1000;
        postDelayed(countdownTick, left - (seconds - 1) * 1000);
    }

    private void refreshViews() {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (tvSmallTitle != null) {
            tvSmallTitle.setText(smallTitleContent);
            tvSmallTitle.setVisibility(TextUtils.isEmpty(smallTitleContent) ? View.GONE : View.VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content.contains("<")
                    ? HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY) : content);
            if (contentColorSet) tvContent.setTextColor(contentColor);
            if (contentGravitySet) tvContent.setGravity(contentGravity);
        }
        boolean cancelShown = twoButtons || !TextUtils.isEmpty(cancelText);
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
            tvCancel.setVisibility(cancelShown ? View.VISIBLE : View.GONE);
            if (cancelTextColorSet) tvCancel.setTextColor(cancelTextColor);
            if (cancelButtonBackground != 0) tvCancel.setBackgroundResource(cancelButtonBackground);
        }
        if (tvConfirm != null) {
            if (countdownEnd > 0) {
                long left = Math.max(0, countdownEnd - SystemClock.uptimeMillis());
                tvConfirm.setText(countdownText + "(" + ((left + 999) / 1000) + "s)");
                tvConfirm.setEnabled(false);
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                tvConfirm.setText(confirmText);
                tvConfirm.setEnabled(confirmEnabled);
                tvConfirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
            }
            // The gap between the buttons only while both are shown.
            if (tvConfirm.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvConfirm.getLayoutParams();
                int gap = cancelShown && tvCancel != null
                        ? Math.round(12 * getResources().getDisplayMetrics().density) : 0;
                if (params.leftMargin != gap) {
                    params.leftMargin = gap;
                    tvConfirm.setLayoutParams(params);
                }
            }
        }
        if (buttonPanel != null && bottomPanelMargin >= 0
                && buttonPanel.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonPanel.getLayoutParams();
            params.leftMargin = bottomPanelMargin;
            params.rightMargin = bottomPanelMargin;
            params.bottomMargin = bottomPanelMargin;
            buttonPanel.setLayoutParams(params);
        }
    }
}
