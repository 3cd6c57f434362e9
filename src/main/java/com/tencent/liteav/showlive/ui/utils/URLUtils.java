package com.tencent.liteav.showlive.ui.utils;

import android.net.Uri;

import java.util.Map;

/**
 * URL helpers of the live-show pages.
 */
public class URLUtils {
    /** Puts each query parameter of {@code url} into {@code params} (decoded; later keys win). */
    public static void parseURLParams(String url, Map<String, String> params) {
        if (url == null || !url.contains("?")) return;
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            params.put(name, value == null ? "" : value);
        }
    }
}
