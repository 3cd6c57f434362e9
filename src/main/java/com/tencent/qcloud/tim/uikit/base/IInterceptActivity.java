package com.tencent.qcloud.tim.uikit.base;

/**
 * Marks a screen that takes the whole of the user's attention (a game page).
 */
public interface IInterceptActivity {
}
