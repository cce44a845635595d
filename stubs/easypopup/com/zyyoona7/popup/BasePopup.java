// Stand-in for BasePopup (com.zyyoona7.popup, EasyPopup), which no registry here serves; not the library.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A {@link PopupWindow} built by a subclass. The window is made on the first show: then
 * {@link #initAttributes()} sets the content layout, size and flags, the layout is inflated, and
 * {@link #initViews(View, BasePopup)} gets the content view.
 *
 * @param <T> the subclass, returned by the setters so they chain
 */
public abstract class BasePopup<T extends BasePopup> {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private ViewGroup mDimmedRoot;
    private ColorDrawable mDimDrawable;

    /** Sets the layout, size and flags with the setters below; called once, before inflating. */
    protected abstract void initAttributes();

    /** Finds and fills the views of the inflated content; called once, after initAttributes. */
    protected abstract void initViews(View view, T basePopup);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    /** The content is inflated from layoutId, in a window of the given size (px or a LayoutParams constant). */
    public T setContentView(int layoutId, int width, int height) {
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return self();
    }

    /** True: the window takes focus (back closes it) and a touch outside closes it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return self();
    }

    /** True: the activity behind is dimmed while the window shows. */
    public T setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return self();
    }

    /** How dark the dim is, from 0 (none) to 1 (black). */
    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    /** The inflated content, or null before the first show. */
    public View getContentView() {
        return mContentView;
    }

    private void create() {
        if (mPopupWindow != null) {
            return;
        }
        initAttributes();
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, new FrameLayout(mContext), false);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        applyFocusAndOutside();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        initViews(mContentView, self());
    }

    private void applyFocusAndOutside() {
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // A background is what lets a touch outside reach the window and dismiss it.
        mPopupWindow.setBackgroundDrawable(mFocusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
    }

    /**
     * Shows the window next to anchor.
     *
     * @param vertGravity  0 centred on the anchor, 1 above it, 2 below it, 3 top edges aligned,
     *                     4 bottom edges aligned
     * @param horizGravity 0 centred on the anchor, 1 left of it, 2 right of it, 3 left edges
     *                     aligned, 4 right edges aligned
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        create();
        View root = anchor.getRootView();
        mContentView.measure(limit(root.getWidth()), limit(root.getHeight()));
        int popupWidth = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int popupHeight = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // Offsets from the anchor's bottom-left corner, where showAsDropDown puts the window.
        int y;
        switch (vertGravity) {
            case 1:
                y = -(popupHeight + anchorHeight);
                break;
            case 2:
                y = 0;
                break;
            case 3:
                y = -anchorHeight;
                break;
            case 4:
                y = -popupHeight;
                break;
            default:
                y = -(anchorHeight + popupHeight) / 2;
                break;
        }
        int x;
        switch (horizGravity) {
            case 1:
                x = -popupWidth;
                break;
            case 2:
                x = anchorWidth;
                break;
            case 3:
                x = 0;
                break;
            case 4:
                x = anchorWidth - popupWidth;
                break;
            default:
                x = (anchorWidth - popupWidth) / 2;
                break;
        }
        if (mBackgroundDimEnable) {
            applyDim();
        }
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    private static int limit(int size) {
        return size > 0
                ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /** Closes the window if it shows. */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void applyDim() {
        Activity activity = findActivity(mContext);
        if (activity == null || mDimmedRoot != null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDimDrawable.setAlpha(Math.round(255 * mDimValue));
        root.getOverlay().add(mDimDrawable);
        mDimmedRoot = root;
    }

    private void clearDim() {
        if (mDimmedRoot != null) {
            mDimmedRoot.getOverlay().remove(mDimDrawable);
            mDimmedRoot = null;
            mDimDrawable = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
