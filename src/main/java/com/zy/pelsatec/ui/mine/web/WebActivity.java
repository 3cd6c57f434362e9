package com.zy.pelsatec.ui.mine.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivityWebBinding;

/**
 * Full-screen web page with a title bar (back + title). An empty title is replaced by the page's
 * own title once it loads. Back goes back in the page history first, then closes the screen.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding, BasePresenter<?>> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_BG_COLOR = "bgColor";

    public static void start(Context context, String url, String title) {
        start(context, url, title, "");
    }

    /**
     * from names the place the page was opened from; it travels with the intent as EXTRA_FROM.
     */
    public static void start(Context context, String url, String title, String from) {
        context.startActivity(buildIntent(context, url, title, from));
    }

    /**
     * Same as start, with the title bar and the page background in bgColor (e.g. "#10101A"). On a
     * dark color the title and the back arrow turn white.
     */
    public static void startWithBgColor(String bgColor, Context context, String url, String title) {
        Intent intent = buildIntent(context, url, title, "");
        intent.putExtra(EXTRA_BG_COLOR, bgColor);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String url, String title, String from) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FROM, from);
        // Started from an application or service context, the activity needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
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
        binding.tvWebTitle.setText(title);
        applyBgColor(getIntent().getStringExtra(EXTRA_BG_COLOR));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        initWebView(this, binding.webView, binding.webProgress,
                TextUtils.isEmpty(title) ? binding.tvWebTitle : null);
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    private void applyBgColor(String bgColor) {
        if (TextUtils.isEmpty(bgColor)) {
            return;
        }
        int color;
        try {
            color = Color.parseColor(bgColor);
        } catch (IllegalArgumentException e) {
            return;
        }
        binding.webRoot.setBackgroundColor(color);
        binding.titleBar.setBackgroundColor(color);
        binding.webView.setBackgroundColor(color);
        if (ColorUtils.calculateLuminance(color) < 0.5) {
            binding.tvWebTitle.setTextColor(Color.WHITE);
            binding.ivBack.setColorFilter(Color.WHITE);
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
        releaseWebView(binding.webView);
        super.onDestroy();
    }

    /**
     * Shared by both web screens: scripts and DOM storage on, http(s) links stay in the page, other
     * schemes (app links such as weixin:// or alipays://) go to the app that handles them.
     * progress, when given, shows the load progress and hides at 100. titleView, when given,
     * receives the page title.
     */
    @SuppressLint("SetJavaScriptEnabled")
    static void initWebView(Activity activity, WebView webView, ProgressBar progress, TextView titleView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(activity, request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progress != null) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * True when the link was handed to another app (or could not be opened at all), so the WebView
     * must not load it.
     */
    static boolean openOutside(Activity activity, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // No app handles the link; the page stays as it is.
        }
        return true;
    }

    static void releaseWebView(WebView webView) {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
