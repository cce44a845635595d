package com.solvatro.fk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView whose text scrolls (marquee) without end, whether or not it has focus.
 */
public class ScrollForeverTextView extends AppCompatTextView {

    public ScrollForeverTextView(Context context) {
        this(context, null);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * The marquee runs only on a focused view, so this view always says it is focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
