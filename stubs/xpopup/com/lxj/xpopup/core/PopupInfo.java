// Stand-in for PopupInfo (com.lxj.xpopup.core, XPopup), which no registry here serves; not the library.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * The settings an XPopup.Builder gives its popup.
 */
public class PopupInfo {
    /** The view an attached popup shows next to. */
    public View atView;
    /** The side of atView; null picks below, or above when there is no room below. */
    public PopupPosition popupPosition;
    /** True: the popup's centre lines up with the centre of atView, else their left edges. */
    public boolean isCenterHorizontal;
    /** True: the screen behind the popup is shaded. */
    public boolean hasShadowBg = true;
    /** True: the content is dropped on dismiss, so a new show inflates it and calls onCreate again. */
    public boolean isDestroyOnDismiss;
}
