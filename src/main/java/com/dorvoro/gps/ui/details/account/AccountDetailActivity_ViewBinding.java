/*
 * Binds the activity's nine annotated view fields to views found by id, and clears them again. The
 * one-argument constructor looks them up under the window's decor view, so it only works after the
 * layout is set; each lookup fails with an exception naming the field if the id is missing or the
 * view has another type. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.dorvoro.gps.ui.details.account;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private AccountDetailActivity target;

    public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
        // Uses the decor view as the search root, which covers the whole content the activity has
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mBelowUserTv = Utils.findRequiredViewAsType(source, R.id.below_account_tv, "field 'mBelowUserTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'mNameTv'", SuperEditText.class);
        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", SuperEditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.account_pwd_et, "field 'mPwdEt'", SuperEditText.class);
        target.mSTimeTv = Utils.findRequiredViewAsType(source, R.id.account_stime_et, "field 'mSTimeTv'", TextView.class);
        target.mETimeTv = Utils.findRequiredViewAsType(source, R.id.account_etime_et, "field 'mETimeTv'", TextView.class);
        target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.account_remark_et, "field 'mRemarkEt'", SuperEditText.class);
        target.mBelowGp = Utils.findRequiredViewAsType(source, R.id.account_below_gp, "field 'mBelowGp'", Group.class);
    }

    @Override
    public void unbind() {
        AccountDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mBelowUserTv = null;
        target.mNameTv = null;
        target.mAccountEt = null;
        target.mPwdEt = null;
        target.mSTimeTv = null;
        target.mETimeTv = null;
        target.mRemarkEt = null;
        target.mBelowGp = null;
    }
}
