/*
 * Fills each view field of UserDetailActivity by looking up its id under a root view, and sets the
 * fields back to null in unbind. The one-argument constructor uses the window's decor view as that
 * root, so the activity's layout must already be set when it runs. Each lookup throws an exception
 * naming the field if the id is missing or the view has another type.
 */
package com.dorvoro.gps.ui.details.user;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // With the decor view as root, every id is searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mBelowUserTv = Utils.findRequiredViewAsType(source, R.id.below_user_tv, "field 'mBelowUserTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mNameTv'", SuperEditText.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.user_account_et, "field 'mAccountEt'", SuperEditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.user_pwd_et, "field 'mPwdEt'", SuperEditText.class);
    target.mContractEt = Utils.findRequiredViewAsType(source, R.id.user_linkman_et, "field 'mContractEt'", SuperEditText.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.user_sdate_tv, "field 'mVipTimeTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'mPhoneEt'", SuperEditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.user_address_et, "field 'mAddressEt'", SuperEditText.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.user_remark_et, "field 'mRemarkEt'", SuperEditText.class);
    target.mBelowGp = Utils.findRequiredViewAsType(source, R.id.user_below_gp, "field 'mBelowGp'", Group.class);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.mTitleBar = null;
    target.mBelowUserTv = null;
    target.mNameTv = null;
    target.mAccountEt = null;
    target.mPwdEt = null;
    target.mContractEt = null;
    target.mVipTimeTv = null;
    target.mPhoneEt = null;
    target.mAddressEt = null;
    target.mRemarkEt = null;
    target.mBelowGp = null;
  }
}
