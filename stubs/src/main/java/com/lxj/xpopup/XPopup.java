// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: entry point. XPopup.Builder
// collects the settings below and hands them to the popup it shows (asCustom / asConfirm).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Each Builder setter only writes one field of a single PopupInfo, and asCustom hands that same
 * object, with the builder's context, to the popup. asConfirm builds a ConfirmPopupView and passes
 * it through asCustom. This stub's Builder offers only part of the options that XPopup's own
 * Builder has.
 */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpen) {
            popupInfo.autoOpenSoftInput = autoOpen;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocus) {
            popupInfo.autoFocusEditText = autoFocus;
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            popupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder statusBarBgColor(int color) {
            popupInfo.statusBarBgColor = color;
            return this;
        }

        public Builder navigationBarColor(int color) {
            popupInfo.navigationBarColor = color;
            return this;
        }

        public Builder isClickThrough(boolean clickThrough) {
            popupInfo.isClickThrough = clickThrough;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            popupInfo.isViewMode = viewMode;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            popupInfo.moveUpToKeyboard = moveUp;
            return this;
        }

        public Builder offsetX(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** Gives the popup this builder's settings; show() it next. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupInfo.hostContext = context;
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content)
                    .setCancelText(cancelBtnText)
                    .setConfirmText(confirmBtnText)
                    .setListener(confirmListener, cancelListener)
                    .setHideCancel(isHideCancel);
            asCustom(popupView);
            return popupView;
        }
    }
}
