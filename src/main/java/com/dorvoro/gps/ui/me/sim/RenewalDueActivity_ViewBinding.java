/*
 * Binds RenewalDueActivity's number text, term grid and total text by id, and routes taps on the
 * next button to its onClick. unbind reverses both.
 */
package com.dorvoro.gps.ui.me.sim;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class RenewalDueActivity_ViewBinding implements Unbinder {
    private RenewalDueActivity target;

    /**
     * Kept so that unbind can remove the listener it attached.
     */
    private View btnSimNextView;

    public RenewalDueActivity_ViewBinding(RenewalDueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RenewalDueActivity_ViewBinding(RenewalDueActivity target, View source) {
        this.target = target;

        target.tv_rd_number = Utils.findRequiredViewAsType(source, R.id.tv_rd_number, "field 'tv_rd_number'", TextView.class);
        target.rv_rd_list = Utils.findRequiredViewAsType(source, R.id.rv_rd_list, "field 'rv_rd_list'", RecyclerView.class);
        target.tv_sum_money = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tv_sum_money'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sim_next, "method 'onClick'");
        btnSimNextView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not
        // call onClick twice and place two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RenewalDueActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws rather than touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_rd_number = null;
        target.rv_rd_list = null;
        target.tv_sum_money = null;

        // Removing the listener drops the click handler's reference to the activity.
        btnSimNextView.setOnClickListener(null);
        btnSimNextView = null;
    }
}
