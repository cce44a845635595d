// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves; not the library.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Entry point to build popups: {@code new XPopup.Builder(context)...asCustom(popup).show()}.
 */
public class XPopup {

    private XPopup() {
    }

    /** Collects the settings, then hands them to a popup in {@link #asCustom(BasePopupView)}. */
    public static class Builder {
        private final PopupInfo mInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            mInfo.isDestroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder atView(View view) {
            mInfo.atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            mInfo.popupPosition = position;
            return this;
        }

        /** Popups always go into the activity's own view tree (the view mode the app asks for). */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder isCenterHorizontal(boolean centerHorizontal) {
            mInfo.isCenterHorizontal = centerHorizontal;
            return this;
        }

        public Builder hasShadowBg(boolean shadowBg) {
            mInfo.hasShadowBg = shadowBg;
            return this;
        }

        /** Gives the settings to popup and returns it, ready to show. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = mInfo;
            return popup;
        }
    }
}
