/*
 * A centered, full-width dialog with a title and a single-line editor, optionally prefilled. Save
 * trims the text and refuses empty input with a toast. Otherwise it hands the text to the
 * registered listener and closes. Cancel only closes. A tap outside also cancels.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

import java.util.Objects;

public class EditDialog extends BaseDialog {
    public OnUpdateClickListener mListener;
    private Context mContext;
    @BindView(R.id.edit_et)
    SuperEditText mEt;
    @BindView(R.id.edit_title_tv)
    TextView mTitleTv;
    private String mTitle;
    private String mContent;

    public EditDialog(Context context, String title, String content) {
        super(context);
        this.mContext = context;
        // The layout must be set before ButterKnife.bind, because binding looks up mEt and
        // mTitleTv in the dialog's window. Without it the required views are not found.
        setContentView(R.layout.dialog_edit);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.CENTER);
        animType(AnimInType.CENTER);
        canceledOnTouchOutside(true);
        ButterKnife.bind(this);
        this.mTitle = title;
        this.mContent = content;
        // Called last because it reads both the bound views and the title and content fields
        // assigned just above.
        initView();
    }

    private void initView() {
        mTitleTv.setText(mTitle);
        // A null or empty content leaves the editor untouched, so whatever the layout shows by
        // default stays visible.
        if (!TextUtils.isEmpty(mContent))
            mEt.setText(mContent);
    }

    @OnClick({R.id.edit_save_btn, R.id.edit_cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_cancel_btn:
                dismiss();
                break;
            case R.id.edit_save_btn:
                // The text is trimmed, so "  abc " is saved as "abc". Input of only spaces becomes
                // "", which takes the empty branch, shows the toast and leaves the dialog open.
                String name = Objects.requireNonNull(mEt.getText()).toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toasty.normal(mContext, "编辑内容不能为空").show();
                    return;
                }
                if (mListener != null) {
                    mListener.onUpdateClick(name);
                }
                // The dialog closes after a valid save even when no listener is set.
                dismiss();
                break;
        }
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(String content);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.mListener = listener;
    }
}
