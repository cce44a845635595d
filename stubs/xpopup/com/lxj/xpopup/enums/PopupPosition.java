// Stand-in for PopupPosition (com.lxj.xpopup.enums, XPopup), which no registry here serves; not the library.
package com.lxj.xpopup.enums;

/**
 * The side of the anchor view an attached popup shows on. Without one it shows below the anchor,
 * or above when there is no room below.
 */
public enum PopupPosition {
    /** Above the anchor. */
    Top
}
