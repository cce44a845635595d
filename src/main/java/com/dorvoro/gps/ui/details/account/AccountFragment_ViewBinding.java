/*
 * Binds the fragment's four annotated views by id inside the given source view and clears them
 * again; a missing or mistyped view throws during binding, and unbind nulls each field and the
 * target, so calling it twice throws IllegalStateException.
 */
package com.dorvoro.gps.ui.details.account;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private AccountFragment target;

    public AccountFragment_ViewBinding(AccountFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mRv'", RecyclerView.class);
        target.mSrfl = Utils.findRequiredViewAsType(source, R.id.list_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.list_search_et, "field 'mSearchEt'", SuperEditText.class);
        target.mAddIv = Utils.findRequiredViewAsType(source, R.id.list_add_iv, "field 'mAddIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSrfl = null;
        target.mSearchEt = null;
        target.mAddIv = null;
    }
}
