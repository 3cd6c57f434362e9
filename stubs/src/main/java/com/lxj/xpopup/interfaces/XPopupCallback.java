// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: life-cycle callback set on XPopup.Builder.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Called when show() starts, before the popup is attached. */
    void beforeShow(BasePopupView popupView);

    /** Called when dismiss() starts, while the popup is still attached. */
    void beforeDismiss(BasePopupView popupView);
}
