package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of a chat-kit operation: onSuccess with its value, or onError with the module that failed and the
 * IM error code and text.
 */
public interface IUIKitCallback<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
