// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: XPopupCallback with empty bodies.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void beforeShow(BasePopupView popupView) {
    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {
    }
}
