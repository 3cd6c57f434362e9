package com.zy.pelsatec.ui.mine.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivityTranslucentWebBinding;

/**
 * Web page in a panel over a see-through screen, so the screen below stays visible above it. The
 * panel fills the given fraction of the height from the bottom (1 = all of it, the page drawing
 * its own backdrop). A tap above the panel, or back with no page history, closes it. The title bar
 * shows only for a non-empty title. Needs R.style.TranslucentWebTheme as its manifest theme.
 */
public class TranslucentWebActivity extends BaseActivity<ActivityTranslucentWebBinding, BasePresenter<?>> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HEIGHT = "height";
    public static final String EXTRA_FROM = "from";

    public static void start(Context context, String url, String title) {
        start(context, url, title, 1.0f, "");
    }

    /**
     * height is the panel's share of the screen height, in (0, 1]; anything else counts as 1.
     */
    public static void start(Context context, String url, String title, float height, String from) {
        Intent intent = new Intent(context, TranslucentWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HEIGHT, height);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.TranslucentWebTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translucent_web;
    }

    @Override
    public boolean needPresenter() {
        return false;
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        float height = getIntent().getFloatExtra(EXTRA_HEIGHT, 1.0f);
        if (!(height > 0f && height < 1.0f)) {
            height = 1.0f;
        }

        binding.titleBar.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvWebTitle.setText(title);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.translucentRoot.setOnClickListener(v -> finish());
        // Taps on the panel itself must not reach the root's close listener.
        binding.webPanel.setClickable(true);
        if (height < 1.0f) {
            ViewGroup.LayoutParams params = binding.webPanel.getLayoutParams();
            params.height = Math.round(getResources().getDisplayMetrics().heightPixels * height);
            binding.webPanel.setLayoutParams(params);
        }

        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        WebActivity.initWebView(this, binding.webView, null, null);
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebActivity.releaseWebView(binding.webView);
        super.onDestroy();
    }
}
