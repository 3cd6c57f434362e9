package com.zy.pelsatec.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zy.gamlib.base.glide.GlideApp;
import com.zy.gamlib.base.glide.GlideRequests;

/**
 * Image loading on top of Glide. Image addresses the server hands out may be paths relative to
 * its file host; {@link #resolve} turns them into full urls with the host stored at login
 * ("sp_url_cos_head").
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    /**
     * The model to give Glide for {@code model}: a relative path string (no scheme, not starting
     * with "/") gets the stored file host in front, e.g. "head/1.png" with host
     * "https://files.example/" gives "https://files.example/head/1.png". Everything else (full
     * urls, local paths, Uris, resource ids, files) and every path while no host is stored comes
     * back unchanged.
     */
    public static GlideRequests with(View view) {
        return GlideApp.with(view);
    }

    /** Glide requests bound to the given context's lifetime. */
    public static GlideRequests with(Context context) {
        return GlideApp.with(context);
    }

    public static Object resolve(Object model) {
        if (!(model instanceof String)) {
            return model;
        }
        String path = (String) model;
        if (TextUtils.isEmpty(path) || path.startsWith("/") || path.contains("://")
                || path.startsWith("content:") || path.startsWith("file:")
                || path.startsWith("android.resource:") || path.startsWith("data:")) {
            return path;
        }
        String host = SPUtils.getInstance().getString("sp_url_cos_head");
        if (TextUtils.isEmpty(host)) {
            return path;
        }
        return host.endsWith("/") ? host + path : host + "/" + path;
    }

    /**
     * Loads {@code model} into {@code view} cropped to the view and with rounded corners of
     * {@code radiusDp} dp. Nothing is loaded for a finished activity.
     */
    public static void loadRound(Context context, Object model, ImageView view, int radiusDp) {
        if (context == null || view == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context)
                .load(resolve(model))
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radiusDp)))
                .into(view);
    }

    /**
     * Loads {@code model} (a url or relative path, resource id, Uri, file...) into {@code view}
     * as it is, without a transformation. Nothing is loaded for a finished activity.
     */
    public static void loadImage(Context context, ImageView view, Object model) {
        if (context == null || view == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context)
                .load(resolve(model))
                .into(view);
    }


    /** Same as {@link #loadImage(Context, ImageView, Object)}. */
    public static void load(Context context, ImageView view, Object model) {
        loadImage(context, view, model);
    }

    /** As {@link #loadImage(Context, ImageView, Object)} for a view of {@code fragment}; nothing once it is detached. */
    public static void loadImage(Fragment fragment, ImageView view, Object model) {
        if (fragment == null || view == null || fragment.getContext() == null) {
            return;
        }
        Glide.with(fragment)
                .load(resolve(model))
                .into(view);
    }

    /**
     * Loads {@code model} into {@code view} for a view of {@code fragment}, cropped, showing the
     * {@code placeholder} resource while loading and when the load fails.
     */
    public static void loadWithPlaceholder(Fragment fragment, Object model, ImageView view,
                                           int placeholder) {
        if (fragment == null || view == null || fragment.getContext() == null) {
            return;
        }
        Glide.with(fragment)
                .load(resolve(model))
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(view);
    }

    /**
     * Loads the resource {@code resId} into {@code view} with corners of {@code radiusDp} dp, for
     * a view inside {@code parent}.
     */
    public static void loadRoundedRes(View parent, int resId, ImageView view, int radiusDp) {
        if (parent == null || view == null) {
            return;
        }
        Glide.with(parent)
                .load(resId)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radiusDp)))
                .into(view);
    }

    /**
     * A request that fetches {@code url} into Glide's cache ahead of display, with the same
     * placeholder the list shows.
     */
    public static RequestBuilder<Drawable> preloadRequest(String url,
                                                          int placeholder) {
        return Glide.with(Utils.getApp())
                .load(resolve(url))
                .placeholder(placeholder)
                .centerCrop();
    }

    /** Loads the image {@code model} into {@code view} (inside {@code parent}). */
    public static void displayImage(View parent, ImageView view, Object model) {
        if (parent == null || view == null) {
            return;
        }
        Glide.with(parent).load(resolve(model)).into(view);
    }

    /** Loads the head image {@code model} into {@code view} as a circle; nothing for a finished activity. */
    public static void loadHeadImage(Context context, ImageView view, Object model) {
        if (context == null || view == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(resolve(model)).circleCrop().into(view);
    }

    /** Loads the avatar {@code model} into {@code view} (inside {@code parent}) as a circle. */
    public static void loadRoundAvatar(View parent, ImageView view, Object model) {
        if (parent == null || view == null) {
            return;
        }
        Glide.with(parent)
                .load(resolve(model))
                .circleCrop()
                .into(view);
    }

    /** Loads the avatar {@code model} into {@code view} (inside {@code parent}), cropped. */
    public static void loadAvatar(View parent, ImageView view, Object model) {
        if (parent == null || view == null) {
            return;
        }
        Glide.with(parent)
                .load(resolve(model))
                .centerCrop()
                .into(view);
    }

    /** Same as {@link #loadImage(Context, ImageView, Object)}, for the context of {@code host}. */
    public static void loadImage(View host, ImageView view, Object model) {
        if (host == null) {
            return;
        }
        loadImage(host.getContext(), view, model);
    }

    /**
     * Loads {@code model} cropped to a circle into {@code view}, ringed by a {@code widthDp} dp
     * circle of {@code color} (drawn as the view's background behind that much padding).
     */
    public static void loadBorderedImage(Context context, ImageView view, Object model, float widthDp, int color) {
        if (view == null) {
            return;
        }
        int width = ConvertUtils.dp2px(widthDp);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(color);
        view.setBackground(ring);
        view.setPadding(width, width, width, width);
        if (context == null || context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(resolve(model)).circleCrop().into(view);
    }
}
