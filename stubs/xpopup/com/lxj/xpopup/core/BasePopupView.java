// Stand-in for BasePopupView (com.lxj.xpopup.core, XPopup), which no registry here serves; not the library.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup: a layer over the whole activity that holds the popup's own layout
 * ({@link #getImplLayoutId()}). {@link #show()} puts the layer into the activity's view tree (the
 * view mode the app asks for); a tap outside the content or the back key dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {

    /** The shade behind the popup when {@link PopupInfo#hasShadowBg} is on. */
    private static final int SHADOW_COLOR = 0x7F000000;

    /** The settings from XPopup.Builder. */
    public PopupInfo popupInfo;

    private boolean mCreated;
    private ViewGroup mHost;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Called once the content is inflated, before the popup first shows. */
    protected void onCreate() {
    }

    /** Where the content layout is inflated. */
    abstract ViewGroup contentContainer();

    /** Called each time the layer has been added, to place the content. */
    abstract void onShown();

    /** Shows the popup; does nothing while it shows. */
    public void show() {
        if (mHost != null) {
            return;
        }
        if (!mCreated) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer(), true);
            mCreated = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        mHost = (ViewGroup) findActivity().getWindow().getDecorView();
        mHost.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        onShown();
    }

    /** Closes the popup if it shows. */
    public void dismiss() {
        if (mHost == null) {
            return;
        }
        mHost.removeView(this);
        mHost = null;
        if (popupInfo.isDestroyOnDismiss) {
            contentContainer().removeAllViews();
            mCreated = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer takes every touch that the content leaves; a tap outside the content closes it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect content = new Rect();
            contentContainer().getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an activity context");
    }
}
