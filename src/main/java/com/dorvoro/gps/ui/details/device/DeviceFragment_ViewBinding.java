/*
 * Looks up the list, refresh layout, search box and add button in the fragment's inflated view and
 * assigns them to its fields, then clears them in unbind.
 */
package com.dorvoro.gps.ui.details.device;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class DeviceFragment_ViewBinding implements Unbinder {
    private DeviceFragment target;

    @UiThread
    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mRv'", RecyclerView.class);
        target.mSrfl = Utils.findRequiredViewAsType(source, R.id.list_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.list_search_et, "field 'mSearchEt'", SuperEditText.class);
        target.mAddIv = Utils.findRequiredViewAsType(source, R.id.list_add_iv, "field 'mAddIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFragment target = this.target;
        // A second unbind throws because target was nulled by the first; no listeners were set
        // here, so only the four fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSrfl = null;
        target.mSearchEt = null;
        target.mAddIv = null;
    }
}
