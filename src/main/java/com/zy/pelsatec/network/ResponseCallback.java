package com.zy.pelsatec.network;

import com.blankj.utilcode.util.LogUtils;

/**
 * Result of a request made through {@link ApiClient} (and the HttpManager helpers).
 * onFailure: the server answered with a non-zero resultCode (resultCode, resultInfo).
 * onServerFailure: the request itself failed (no connection, timeout, 5xx, unreadable body).
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * A copy of the response stored earlier for the same request, delivered before the network
     * result (only by the cached request variants).
     */
    public void onCacheSuccess(T data) {
    }

    public void onFailure(int code, String desc) {
    }

    /**
     * The same failure with the response's raw "data" text; forwards to onFailure(code, desc).
     */
    public void onFailure(int code, String desc, String data) {
        onFailure(code, desc);
    }

    public void onServerFailure(int code, String desc) {
        LogUtils.e("request failed: " + code + " " + desc);
    }
}
