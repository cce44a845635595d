/*
 * Binds SendRecordActivity's placeholder text and record list by id, and sets both back to null on
 * unbind.
 */
package com.dorvoro.gps.ui.me.sim;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class SendRecordActivity_ViewBinding implements Unbinder {
    private SendRecordActivity target;

    public SendRecordActivity_ViewBinding(SendRecordActivity target) {
        // When no root view is given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SendRecordActivity_ViewBinding(SendRecordActivity target, View source) {
        this.target = target;

        target.tv_sim_null = Utils.findRequiredViewAsType(source, R.id.tv_sim_null, "field 'tv_sim_null'", TextView.class);
        target.rv_record_list = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rv_record_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SendRecordActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sim_null = null;
        target.rv_record_list = null;
    }
}
