/*
 * Shows a list of server entries and lets the user pick one or add a new one. On start it loads
 * the list saved under "server_list", falling back to a single default entry, and hands it to
 * ServerAdapter along with the stored "SERVER" value. Tapping an item stores its index under
 * "CHECK" and returns that entry's host to the caller as the "SERVER" result extra. The add action
 * opens ServerAddActivity, and the entry it returns is appended to the same list, which is then
 * saved back.
 */
package com.dorvoro.gps.ui.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ServerEntity;
import com.dorvoro.gps.ui.adapter.ServerAdapter;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.server_rv)
    RecyclerView mRv;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    private ServerAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so appending here and calling
     * notifyDataSetChanged is enough to show a new entry.
     */
    private List<ServerEntity> mList;
    private int position = 0;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_server;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The status bar is made translucent with dark icons, so the fake_status_bar placeholder
        // below is sized to push the content under it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Size the placeholder view to the status bar height
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        linearParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(linearParams);
        // The stored selection is read before the adapter is built so the adapter can be given it
        // at construction.
        String server = SPUtil.getStringSF(this, "SERVER");
        mList = (List<ServerEntity>) SPUtil.getDeviceData(this, "server_list");
        // Null or empty means nothing was saved yet; the fallback entry uses one address as both
        // name and host, and it is only persisted once an entry is added.
        if (ObjectUtils.isEmpty(mList)) {
            mList = new ArrayList<>();
            mList.add(new ServerEntity("203.0.113.10", "203.0.113.10"));
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServerAdapter(mList, server);
        mRv.setAdapter(mAdapter);
        // The lambda's position parameter shadows the field. Each tap overwrites "CHECK" and the
        // result intent, and the activity stays open, so the last tap before leaving is the one
        // the caller sees.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServerEntity entity = (ServerEntity) adapter.getItem(position);
            SPUtil.setIntergerSF(this, "CHECK", position);
            mAdapter.notifyDataSetChanged();
            setResult(RESULT_OK, new Intent().putExtra("SERVER", entity.host));
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_white) {
            @Override
            public void performAction(View view) {
                // Request code 2001 is the value onActivityResult matches to accept a new entry.
                ActivityUtil.startActivityForResult(ServerActivity.this, ServerAddActivity.class, 2001);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen, an intent with no data, or a missing "SERVER" extra all leave
        // the list unchanged; duplicates are appended as given.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    if (null != data) {
                        ServerEntity entity = (ServerEntity) data.getSerializableExtra("SERVER");
                        if (entity != null) {
                            mList.add(entity);
                            mAdapter.notifyDataSetChanged();
                            // The whole list is saved, including the fallback entry when it was in
                            // use.
                            SPUtil.saveDeviceData(ServerActivity.this, "server_list", mList);
                        }
                    }
                    break;
            }
        }
    }
}
