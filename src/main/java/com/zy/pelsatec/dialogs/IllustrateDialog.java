package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A centre notice built by its caller: an optional title, the content views and the button views
 * the caller makes (each button handles its own click). Settings and views may be given before the
 * popup is shown or while it is.
 */
public class IllustrateDialog extends CenterPopupView {

    private final List<View> contentViews = new ArrayList<>();
    private final List<View> buttonViews = new ArrayList<>();
    private String titleText = "";
    private boolean showTitle = true;
    private int radiusDp = 16;
    private int contentMarginDp = -1;

    private TextView tvTitle;
    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;

    public IllustrateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_illustrate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_illustrate_title);
        contentLayout = findViewById(R.id.ll_illustrate_content);
        buttonLayout = findViewById(R.id.ll_illustrate_buttons);
        for (View view : contentViews) {
            attach(contentLayout, view);
        }
        for (View view : buttonViews) {
            attach(buttonLayout, view);
        }
        applyTitle();
        applyRadius();
        applyContentMargin();
    }

    /** Corner radius of the card, in dp. */
    public IllustrateDialog setRadius(int radiusDp) {
        this.radiusDp = radiusDp;
        applyRadius();
        return this;
    }

    /** Whether the title line shows (it also stays hidden while the title is empty). */
    public IllustrateDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        applyTitle();
        return this;
    }

    public IllustrateDialog setTitleText(String titleText) {
        this.titleText = titleText == null ? "" : titleText;
        applyTitle();
        return this;
    }

    /** Left and right margin of the content views, in dp. */
    public IllustrateDialog setContentMargin(int marginDp) {
        this.contentMarginDp = marginDp;
        applyContentMargin();
        return this;
    }

    /** Adds a view below the title (and below the content views added before). */
    public IllustrateDialog addContentView(View view) {
        contentViews.add(view);
        if (contentLayout != null) attach(contentLayout, view);
        return this;
    }

    /** Adds a view to the button row at the bottom, after the ones added before. */
    public IllustrateDialog addButtonView(View view) {
        buttonViews.add(view);
        if (buttonLayout != null) attach(buttonLayout, view);
        return this;
    }

    private static void attach(LinearLayout parent, View view) {
        if (view.getParent() == parent) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
    }

    private void applyTitle() {
        if (tvTitle == null) return;
        tvTitle.setText(titleText);
        tvTitle.setVisibility(showTitle && !TextUtils.isEmpty(titleText) ? View.VISIBLE : View.GONE);
    }

    private void applyRadius() {
        View root = getPopupImplView();
        if (root == null) return;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ConvertUtils.dp2px(radiusDp));
        root.setBackground(background);
    }

    private void applyContentMargin() {
        if (contentLayout == null || contentMarginDp < 0) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        int margin = ConvertUtils.dp2px(contentMarginDp);
        params.leftMargin = margin;
        params.rightMargin = margin;
        contentLayout.setLayoutParams(params);
    }
}
