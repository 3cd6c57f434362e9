// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the settings an XPopup.Builder
// collects and hands to the popup view it shows.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** The builder's context: used to find the host activity when the popup's own context is none. */
    public Context hostContext;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Built-in popups (asConfirm) close themselves after a button click. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    /** Anchor of attach / bubble popups. */
    public View atView;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean hasStatusBar = true;
    /** Null: leave the host window's bar colour alone. */
    public Integer statusBarBgColor;
    public Integer navigationBarColor;
    /** Touches outside the content reach the views under the popup. */
    public boolean isClickThrough = false;
    /** The content is dropped on dismiss and built (and onCreate run) again on the next show. */
    public boolean isDestroyOnDismiss = false;
    /** Always true in effect here: every popup is a view over the activity, never a dialog window. */
    public boolean isViewMode = false;
    public boolean moveUpToKeyboard = true;
    public int offsetX;
    public int offsetY;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
