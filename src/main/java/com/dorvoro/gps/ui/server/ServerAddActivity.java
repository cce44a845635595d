/*
 * Lets the user enter a server name and host and returns them to the calling screen as a
 * ServerEntity. The button runs submit, which reads the @BindView fields, checks them and sets the
 * result. There is no presenter, so nothing goes over the network here.
 */
package com.dorvoro.gps.ui.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ServerEntity;
import com.dorvoro.gps.util.ViewUtil;

/**
 * 添加服务器. Returns the new ServerEntity as extra "SERVER" with RESULT_OK; the host is taken as
 * typed (a host with an optional port, e.g. "example.com:8080"). Both name and address are needed.
 */
public class ServerAddActivity extends BaseActivity {

    @BindView(R.id.add_name)
    EditText mNameEt;
    @BindView(R.id.add_address)
    EditText mAddressEt;
    @BindView(R.id.server_submit_btn)
    Button mSubmitBtn;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_server_add;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        mSubmitBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        String host = ViewUtil.getText(mAddressEt);
        // The address is checked before the name, so when both are empty only the address prompt
        // appears.
        if (TextUtils.isEmpty(host)) {
            Toasty.normal(this, "请输入服务器地址").show();
            return;
        }
        String name = ViewUtil.getText(mNameEt);
        if (TextUtils.isEmpty(name)) {
            Toasty.normal(this, "请输入服务器名称").show();
            return;
        }
        // When a field is missing the screen stays open with no result; otherwise the result is
        // set before finish so the caller's result handler receives it.
        setResult(RESULT_OK, new Intent().putExtra("SERVER", new ServerEntity(name, host)));
        finish();
    }
}
