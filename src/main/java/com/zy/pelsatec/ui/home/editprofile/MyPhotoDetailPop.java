/*
 * Builds its whole view in code in onCreate: a black FrameLayout holding a ViewPager2 of photos,
 * an index text at the top and a row of buttons at the bottom. The setters must run before the
 * popup is created, because onCreate reads the flags, the photo list and the delete callback once
 * to decide which views and buttons exist. position is shared state: showAt seeds it, the page
 * callback updates it on every swipe, and save and delete act on it. Each page is loaded by the
 * current ImageLoaderHelper.
 */
package com.zy.pelsatec.ui.home.editprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.helper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the user's own photos, opened at the tapped one: swipe between them, an
 * index ("2/5") when the indicator is on, a close button, a save-to-album button when download is
 * on, and a delete button when a delete callback is set (it gets the shown photo's position).
 */
public class MyPhotoDetailPop extends BasePopupView {

    /** The shown photo is to be deleted. */
    public interface OnDeleteCallback {
        void onDelete(int position);
    }

    /**
     * A private copy: setPhotos clears it and copies the caller's entries, so later changes to the
     * caller's list do not reach the pager.
     */
    private final List<Object> photos = new ArrayList<>();
    /**
     * This is the default loader unless setImageLoader replaces it; each page uses whichever
     * loader is set when it binds.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    private OnDeleteCallback onDeleteCallback;
    /**
     * The index of the shown photo; it decides the first page and is then kept in step by
     * onPageSelected.
     */
    private int position;
    private boolean showIndicator = true;
    private boolean showCloseBtn = true;
    /**
     * Off by default, unlike the indicator and the close button.
     */
    private boolean showDownload;
    private boolean showMenu;

    public MyPhotoDetailPop(@NonNull Context context) {
        super(context);
    }

    public void setPhotos(List<Object> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
    }

    /** Opens at position; the tapped view is where the photo came from. */
    public void showAt(ImageView srcView, int position) {
        // Only the index is kept here; srcView is not used.
        this.position = position;
    }

    public void setImageLoader(ImageLoaderHelper imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowIndicator(boolean show) {
        this.showIndicator = show;
    }

    public void setShowCloseBtn(boolean show) {
        this.showCloseBtn = show;
    }

    public void setShowDownload(boolean show) {
        this.showDownload = show;
    }

    /** No menu is offered; the flag is kept for callers that turn it off. */
    public void setShowMenu(boolean show) {
        this.showMenu = show;
    }

    public void setOnDeleteCallback(OnDeleteCallback callback) {
        this.onDeleteCallback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(getContext());
        pager.setAdapter(new PhotoAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView indicator = new TextView(getContext());
        indicator.setTextColor(Color.WHITE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // A hidden indicator still gets its text updated on each page change.
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                position = pos;
                // The index is shown 1-based: the second of five photos shows "2/5".
                indicator.setText((pos + 1) + "/" + photos.size());
                onPhotoSelected(pos);
            }
        });
        // Clamps the start page to the list, without animation: position 7 with 5 photos opens
        // page 4, and a negative position or an empty list opens page 0.
        pager.setCurrentItem(Math.max(0, Math.min(position, photos.size() - 1)), false);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (showCloseBtn) {
            addButton(buttons, "关闭").setOnClickListener(v -> dismiss());
        }
        if (showDownload) {
            addButton(buttons, "保存").setOnClickListener(v -> save());
        }
        if (onDeleteCallback != null) {
            addButton(buttons, "删除").setOnClickListener(v -> {
                // Dismisses first, then reports the page the pager last selected.
                dismiss();
                onDeleteCallback.onDelete(position);
            });
        }
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The photo at pos is now shown. */
    protected void onPhotoSelected(int pos) {
    }

    private TextView addButton(LinearLayout buttons, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // Padding values are in pixels, not dp.
        button.setPadding(40, 30, 40, 30);
        buttons.addView(button);
        return button;
    }

    /** Saves a local photo (a file path) to the album. */
    private void save() {
        // A position past the end yields no photo, so the save ends with the failure toast.
        Object photo = position < photos.size() ? photos.get(position) : null;
        // Only String entries are decoded, as file paths; an entry of any other type, or a path
        // that does not decode, gets the failure toast.
        Bitmap bitmap = photo instanceof String ? BitmapFactory.decodeFile((String) photo) : null;
        // save2Album returning null also counts as a failure.
        boolean saved = bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null;
        ToastUtil.toastShortMessage(saved ? "已保存到相册" : "保存失败");
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            // Passes the page index and the raw list entry; how the entry becomes an image is up
            // to the loader.
            imageLoader.loadImage(pos, photos.get(pos), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
