/*
 * Adds a clear button to an AppCompat EditText through its end compound drawable. init prepares
 * the drawable and a text watcher. Every change of text, focus or enabled state goes through
 * updateClearButton, which puts the drawable in or takes it out. onTouchEvent clears the text when
 * a finger lifts over the end drawable area while the drawable shown there is this button.
 */
package com.solvatro.fk.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.solvatro.basic_fk.R;

/**
 * EditText with a clear button: while it is enabled, focused and not empty, an "x" shows at its
 * end, and tapping it empties the field. The button is left out when the layout puts its own
 * drawable at the end.
 */
public class SuperEditText extends AppCompatEditText {
    /**
     * This stays null when the layout already set an end or right drawable, or the resource could
     * not be loaded; the feature is then off.
     */
    private Drawable mClearDrawable;

    public SuperEditText(Context context) {
        super(context);
        init(context);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 is the end slot among the relative drawables and the right slot among the
        // absolute ones; either being set disables the button.
        if (getCompoundDrawablesRelative()[2] == null && getCompoundDrawables()[2] == null) {
            mClearDrawable = AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material);
            if (mClearDrawable != null) {
                // mutate gives this view its own drawable state, so the tint does not change other
                // users of the same drawable.
                mClearDrawable = mClearDrawable.mutate();
                mClearDrawable.setTint(getCurrentHintTextColor());
                // The button is 1.2 times the text size, so text at 40 px gives a 48 px square;
                // bounds are needed because setCompoundDrawablesRelative uses them as they are.
                int size = (int) (getTextSize() * 1.2f);
                mClearDrawable.setBounds(0, 0, size, size);
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the button, so it appears with the first character and
                // disappears when the field is emptied.
                updateClearButton();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The super constructor may call setEnabled before init runs; mClearDrawable is still null
        // then, and updateClearButton returns early.
        updateClearButton();
    }

    /**
     * The start, top and bottom drawables are kept. The drawables are set only when the end slot
     * really changes, which avoids needless re-layout on every keystroke.
     */
    private void updateClearButton() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = show ? mClearDrawable : null;
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the finger lifting over this button counts; any other end drawable is left alone.
        if (end != null && end == mClearDrawable && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The total end padding covers the drawable, its padding and the view's end padding.
            // For example, with a width of 500 and a zone of 60, x ≥ 440 hits in left-to-right
            // layouts, and x ≤ 60 hits in right-to-left ones.
            int zone = getTotalPaddingEnd();
            boolean onButton = rtl ? x <= zone : x >= getWidth() - zone;
            if (onButton) {
                // Emptying the text fires the watcher, which hides the button.
                setText("");
            }
        }
        // The event is still passed on, so cursor placement and focus behave as usual.
        return super.onTouchEvent(event);
    }
}
