/*
 * Fills the four view fields of UserFragment by looking up each id under the fragment's root view,
 * and sets them back to null in unbind. Each lookup throws an exception naming the field if the id
 * is missing or the view has the wrong type.
 */
package com.dorvoro.gps.ui.details.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mRv'", RecyclerView.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.list_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.list_search_et, "field 'mSearchEt'", SuperEditText.class);
    target.mAddIv = Utils.findRequiredViewAsType(source, R.id.list_add_iv, "field 'mAddIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrfl = null;
    target.mSearchEt = null;
    target.mAddIv = null;
  }
}
