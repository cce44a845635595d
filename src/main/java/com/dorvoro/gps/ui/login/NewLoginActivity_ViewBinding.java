/*
 * Binds NewLoginActivity's views and click handlers. The constructor assigns eight view fields and
 * attaches a debouncing click listener to eight views. Every listener calls the same
 * target.onClick, so the activity must tell the clicks apart by view id. Three of the clickable
 * views have no field on the activity; they are only kept here so that unbind can detach their
 * listeners. unbind clears all fields and listeners, and it throws if called a second time.
 */
package com.dorvoro.gps.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
    private NewLoginActivity target;

    /**
     * These eight references exist only so that unbind can remove the click listeners.
     */
    private View mLoginTypeView;
    private View mServerView;
    private View mLoginBtnView;
    private View mForgetPwdView;
    private View mCheckUserView;
    private View mRegisterAgreementView;
    private View mRegisterUserView;
    private View mBluetoothView;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole activity
     * layout.
     */
    public NewLoginActivity_ViewBinding(NewLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
        this.target = target;

        // Bound as a field only; no click handler is attached.
        target.mLoginFl = Utils.findRequiredViewAsType(source, R.id.login_fl, "field 'mLoginFl'", FrameLayout.class);
        View view;
        // The error text names both the field and the method, so a missing view reports both
        // bindings.
        view = Utils.findRequiredView(source, R.id.login_type_tv, "field 'mLoginTypeTv' and method 'onClick'");
        target.mLoginTypeTv = Utils.castView(view, R.id.login_type_tv, "field 'mLoginTypeTv'", TextView.class);
        mLoginTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_server_tv, "field 'mServerTv' and method 'onClick'");
        target.mServerTv = Utils.castView(view, R.id.login_server_tv, "field 'mServerTv'", TextView.class);
        mServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        mLoginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "field 'mChangPwdTv' and method 'onClick'");
        target.mChangPwdTv = Utils.castView(view, R.id.login_forget_pwd_tv, "field 'mChangPwdTv'", TextView.class);
        mForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Must be an ImageView in the layout, or the typed lookup fails.
        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.check_user, "field 'check_user' and method 'onClick'");
        target.check_user = Utils.castView(view, R.id.check_user, "field 'check_user'", CheckBox.class);
        mCheckUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line_View = Utils.findRequiredViewAsType(source, R.id.line_View, "field 'line_View'", LinearLayout.class);
        // Only a listener is bound here, with no field on the activity; the view reference is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
        mRegisterAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_user, "method 'onClick'");
        mRegisterUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bluetooth, "method 'onClick'");
        mBluetoothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw before any field is touched.
        this.target = null;

        target.mLoginFl = null;
        target.mLoginTypeTv = null;
        target.mServerTv = null;
        target.mLoginBtn = null;
        target.mChangPwdTv = null;
        target.fake_status_bar = null;
        target.check_user = null;
        target.line_View = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        mLoginTypeView.setOnClickListener(null);
        mLoginTypeView = null;
        mServerView.setOnClickListener(null);
        mServerView = null;
        mLoginBtnView.setOnClickListener(null);
        mLoginBtnView = null;
        mForgetPwdView.setOnClickListener(null);
        mForgetPwdView = null;
        mCheckUserView.setOnClickListener(null);
        mCheckUserView = null;
        mRegisterAgreementView.setOnClickListener(null);
        mRegisterAgreementView = null;
        mRegisterUserView.setOnClickListener(null);
        mRegisterUserView = null;
        mBluetoothView.setOnClickListener(null);
        mBluetoothView = null;
    }
}
