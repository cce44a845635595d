/*
 * A minimal package-private fragment that inflates R.layout.test. It sets up no views, loads no
 * data and has no presenter, since createPresenter returns null.
 */
package com.dorvoro.gps.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.dorvoro.gps.R;

class TestFragment extends BaseFragment {
    @Override
    protected View setLayoutResID(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.test,viewGroup,false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
