/*
 * Builds a borderless, centred dialog whose content is a rounded dark box made in code. Builder
 * collects an icon type and a text, and create assembles a fresh view tree and dialog from them.
 * The dialog itself only sets window traits, so all of its content comes from create.
 */
package com.solvatro.fk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Small dark box in the middle of the screen with an icon and/or a short text, e.g. a loading
 * spinner while a request runs. Built with {@link Builder}.
 */
public class TipDialog extends Dialog {

    /**
     * Icon type that shows a spinning progress indicator.
     */
    private static final int ICON_TYPE_LOADING = 1;

    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private TipDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature must run before content is set; create calls setContentView only
        // after this constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside do not dismiss it, but setCancelable is left at its default, so Back can
        // still cancel it.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * The default is 0, which shows no icon.
         */
        private int mIconType;
        private String mTipWord;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * @param iconType 1 shows a loading spinner; any other value shows no icon
         */
        public Builder setIconType(int iconType) {
            this.mIconType = iconType;
            return this;
        }

        /**
         * @param tipWord the text under the icon; null or empty shows none
         */
        public Builder setTipWord(String tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        /**
         * Each call builds a new dialog and view tree, so one Builder can create several
         * independent dialogs.
         */
        public TipDialog create() {
            TipDialog dialog = new TipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;

            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int padding = (int) (16 * density);
            box.setPadding(padding, padding, padding, padding);
            // The box is at least 120 dp wide, so at a density of 3.0 that is 360 px, even for a
            // spinner alone.
            box.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(12 * density);
            box.setBackground(background);

            // Only the value 1 adds a spinner; with no icon and an empty text the box is empty.
            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(mContext);
                progressBar.setIndeterminate(true);
                // The spinner is a 40 dp square, for example 80 px at a density of 2.0.
                int size = (int) (40 * density);
                box.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView textView = new TextView(mContext);
                textView.setText(mTipWord);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The gap above the text is added only when a spinner precedes it; a text alone
                // gets no top margin.
                if (box.getChildCount() > 0) {
                    lp.topMargin = (int) (12 * density);
                }
                box.addView(textView, lp);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
