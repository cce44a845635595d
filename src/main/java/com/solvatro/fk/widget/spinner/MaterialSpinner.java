package com.solvatro.fk.widget.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.solvatro.basic_fk.R;

/**
 * Spinner-like text with a drop-down arrow: a click opens the adapter's items in a list below
 * it; picking one shows that item's text (when its view is a TextView) and tells the
 * {@link OnItemSelectedListener}. The text can also be set directly with setText.
 */
public class MaterialSpinner extends AppCompatTextView {
    private ListAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private ListPopupWindow mPopup;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        Drawable arrow = AppCompatResources.getDrawable(context, R.drawable.mtrl_ic_arrow_drop_down);
        if (arrow != null) {
            arrow = arrow.mutate();
            arrow.setTint(getCurrentTextColor());
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        }
        setOnClickListener(v -> showDropDown());
    }

    /**
     * The items to choose from. A list that is open is closed.
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener((parent, view, position, id) -> {
                mPopup.dismiss();
                if (view instanceof TextView) {
                    setText(((TextView) view).getText());
                }
                if (mListener != null) {
                    mListener.onItemSelected(mAdapter, position);
                }
            });
        }
        mPopup.setAdapter(mAdapter);
        mPopup.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public interface OnItemSelectedListener {
        /**
         * @param adapter  the adapter given to {@link #setAdapter}; getItem(position) is the choice
         * @param position the chosen position
         */
        void onItemSelected(ListAdapter adapter, int position);
    }
}
