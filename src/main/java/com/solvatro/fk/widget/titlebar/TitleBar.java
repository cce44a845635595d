/*
 * Builds a title bar in code: a back arrow at the start, a single-line title centred in the whole
 * bar, and a row of action buttons at the end. The constructor adds all three children, reads the
 * title from the layout's android:text and then applies the default colour. setTitleColor tints
 * the title, the arrow and every text action already added, and text actions added later copy the
 * title's current colour, so the order of calls does not matter for text. Image actions keep their
 * own colours.
 */
package com.solvatro.fk.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.solvatro.basic_fk.R;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SysDeviceUtil;

/**
 * Title bar: a back arrow on the left, the title in the middle and action buttons (text or
 * image, {@link #addAction}) on the right. The back arrow finishes the hosting Activity unless
 * {@link #setLeftClickListener} sets another action. In a layout, android:text gives the title.
 */
public class TitleBar extends RelativeLayout {
    /**
     * Opaque ARGB colour, applied once at the end of construction so the title and the arrow start
     * in the same colour.
     */
    private static final int DEFAULT_TITLE_COLOR = 0xFF333333;

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private final LinearLayout mRightLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar is at least as tall as the 48dp touch height that the arrow and every action
        // button also get.
        setMinimumHeight(dp(48));

        mLeftView = new ImageView(context);
        mLeftView.setId(View.generateViewId());
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftView.setPadding(dp(12), 0, dp(12), 0);
        mLeftView.setMinimumHeight(dp(48));
        Drawable back = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            // mutate() gives this view its own drawable state, so the colour filter from
            // setTitleColor changes only this arrow and not other users of the same resource. If
            // the drawable cannot be loaded, the arrow stays empty and setTitleColor skips tinting
            // it.
            mLeftView.setImageDrawable(back.mutate());
        }
        // Default action: finish the Activity found from the view's context. When no Activity is
        // found, the tap does nothing.
        mLeftView.setOnClickListener(v -> {
            Activity activity = ActivityUtil.findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mLeftView, leftLp);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setId(View.generateViewId());
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mRightLayout, rightLp);

        mTitleView = new TextView(context);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The margins are equal, so the title stays centred on the whole bar rather than between
        // the arrow and the actions. A title longer than the space inside the 56dp margins is cut
        // with an ellipsis at its end.
        titleLp.setMarginStart(dp(56));
        titleLp.setMarginEnd(dp(56));
        addView(mTitleView, titleLp);

        // Only android:text is read from the layout. The array is recycled before the title is
        // used, and a missing attribute leaves the title empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                mTitleView.setText(title);
            }
        }
        // This runs after the arrow drawable is set, so the arrow is tinted too. The action row is
        // still empty at this point.
        setTitleColor(DEFAULT_TITLE_COLOR);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        mTitleView.setText(resId);
    }

    /**
     * Colour of the title, the back arrow and the text actions.
     */
    public void setTitleColor(@ColorInt int color) {
        mTitleView.setTextColor(color);
        if (mLeftView.getDrawable() != null) {
            mLeftView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        // Only TextView children are recoloured, so image actions keep the colours of their
        // drawables.
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View child = mRightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * Replaces the back arrow's default action (finishing the Activity).
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        // Replaces the finishing listener, so the Activity no longer closes on a tap unless this
        // listener closes it.
        mLeftView.setOnClickListener(listener);
    }

    /**
     * Adds an image button at the right end.
     */
    public void addAction(final ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        // The image is not tinted, neither here nor by setTitleColor.
        view.setImageResource(action.mDrawable);
        addActionView(view);
        // performAction receives the button's own view.
        view.setOnClickListener(action::performAction);
    }

    /**
     * Adds a text button at the right end.
     */
    public void addAction(final TextAction action) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(action.mText);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Copies the colour in effect now, so a text action added after setTitleColor matches the
        // title without another call.
        view.setTextColor(mTitleView.getCurrentTextColor());
        addActionView(view);
        view.setOnClickListener(action::performAction);
    }

    /**
     * Every action button gets the arrow's 12dp side padding and 48dp minimum height. Buttons are
     * appended, so they appear in the order they were added.
     */
    private void addActionView(View view) {
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setMinimumHeight(dp(48));
        mRightLayout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts density-independent pixels to whole pixels for this view's context.
     */
    private int dp(float dp) {
        return SysDeviceUtil.dp2px(getContext(), dp);
    }

    /**
     * An image button on the right; performAction runs when it is clicked.
     */
    public abstract static class ImageAction {
        private final int mDrawable;

        public ImageAction(@DrawableRes int drawable) {
            this.mDrawable = drawable;
        }

        public abstract void performAction(View view);
    }

    /**
     * A text button on the right; performAction runs when it is clicked.
     */
    public abstract static class TextAction {
        private final String mText;

        public TextAction(String text) {
            this.mText = text;
        }

        public abstract void performAction(View view);
    }
}
