package com.zy.pelsatec.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the pictures of the photo viewers (a URL, a file path or a Uri) into their image views. */
public class ImageLoaderHelper {

    public void loadImage(int position, Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
