// Stand-in for AttachPopupView (com.lxj.xpopup.core, XPopup), which no registry here serves; not the library.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup shown next to {@link PopupInfo#atView}: above it for {@link PopupPosition#Top}, else below
 * it (above when there is no room below); centred on it with isCenterHorizontal, else left edges
 * lined up; kept inside the screen.
 */
public abstract class AttachPopupView extends BasePopupView {

    /** Holds the content; moved next to the anchor by {@link #doAttach()}. */
    final FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    ViewGroup contentContainer() {
        return attachPopupContainer;
    }

    @Override
    void onShown() {
        post(new Runnable() {
            @Override
            public void run() {
                doAttach();
            }
        });
    }

    /** Places the content next to the anchor; runs after each show, once the popup is attached. */
    public void doAttach() {
        View anchor = popupInfo.atView;
        View root = anchor.getRootView();
        int boundsWidth = getWidth() > 0 ? getWidth() : root.getWidth();
        int boundsHeight = getHeight() > 0 ? getHeight() : root.getHeight();
        attachPopupContainer.measure(limit(boundsWidth), limit(boundsHeight));
        int width = attachPopupContainer.getMeasuredWidth();
        int height = attachPopupContainer.getMeasuredHeight();

        int[] anchorOnScreen = new int[2];
        int[] selfOnScreen = new int[2];
        anchor.getLocationOnScreen(anchorOnScreen);
        getLocationOnScreen(selfOnScreen);
        int anchorLeft = anchorOnScreen[0] - selfOnScreen[0];
        int anchorTop = anchorOnScreen[1] - selfOnScreen[1];

        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null
                && anchorTop + anchor.getHeight() + height > boundsHeight && anchorTop >= height);
        int x = popupInfo.isCenterHorizontal ? anchorLeft + (anchor.getWidth() - width) / 2 : anchorLeft;
        int y = above ? anchorTop - height : anchorTop + anchor.getHeight();
        x = Math.max(0, Math.min(x, boundsWidth - width));
        y = Math.max(0, Math.min(y, boundsHeight - height));
        attachPopupContainer.setTranslationX(x);
        attachPopupContainer.setTranslationY(y);
        onPlaced(above, anchorLeft + anchor.getWidth() / 2 - x);
    }

    private static int limit(int size) {
        return size > 0
                ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /**
     * Told where the content went: above the anchor or below it, and the anchor's centre measured
     * from the content's left edge.
     */
    void onPlaced(boolean above, int anchorCenterX) {
    }
}
