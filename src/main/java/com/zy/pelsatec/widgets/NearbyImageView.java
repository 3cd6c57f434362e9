/*
 * Rebuilds a horizontal row of square ImageViews on each setData call, one per url up to maxItem,
 * each loaded through ImageLoader2. Width and spacing are read only while the row is built.
 * itemWidth starts at 0, so it has to be set before setData for the images to get a size.
 */
package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zy.pelsatec.utils.ImageLoader2;

import java.util.List;

/**
 * A row of album thumbnails on a home list card: at most maxItem images, itemWidth square, spacing
 * apart.
 */
public class NearbyImageView extends LinearLayout {
    private int itemWidth;
    private int spacing;
    private int maxItem = 3;

    public NearbyImageView(Context context) {
        this(context, null);
    }

    public NearbyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setMaxItem(int maxItem) {
        this.maxItem = maxItem;
    }

    public void setData(List<?> urls) {
        removeAllViews();
        if (urls == null) return;
        // The count is capped by maxItem; with 5 urls and the default of 3, three images are
        // shown.
        for (int i = 0; i < urls.size() && i < maxItem; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(itemWidth, itemWidth);
            // Spacing goes only between images, so the row is n * itemWidth + (n - 1) * spacing
            // wide; 3 images of 100 px with 8 px spacing take 316 px.
            if (i > 0) lp.leftMargin = spacing;
            addView(iv, lp);
            ImageLoader2.loadImage(getContext(), iv, urls.get(i));
        }
    }
}
