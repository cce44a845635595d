package com.solvatro.fk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * Base of the app's dialogs. The window has no title and a transparent background, so the
 * content layout draws the whole dialog. Subclasses call setContentView and then set the
 * window's size ({@link #layoutParams}), position ({@link #gravity}), animation
 * ({@link #animType}) and {@link #canceledOnTouchOutside}.
 */
public abstract class BaseDialog extends android.app.Dialog {

    /**
     * How the dialog comes in and goes out.
     */
    public enum AnimInType {
        /**
         * Fades and scales in the middle (the system dialog animation)
         */
        CENTER,
        /**
         * Slides up from the bottom edge and back down
         */
        BOTTOM
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
        initWindow();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Sets the window's width and height from the params (MATCH_PARENT, WRAP_CONTENT or pixels).
     */
    public void layoutParams(ViewGroup.LayoutParams params) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(params.width, params.height);
        }
    }

    /**
     * Where the window sits on screen, e.g. {@link android.view.Gravity#BOTTOM}.
     */
    public void gravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void animType(AnimInType type) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(type == AnimInType.BOTTOM
                    ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
        }
    }

    public void canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
