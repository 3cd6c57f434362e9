// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: how a popup's content enters.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Grows and fades in from the content's top right corner. */
    ScaleAlphaFromRightTop,
    /** Slides in from the right while fading in. */
    TranslateAlphaFromRight
}
