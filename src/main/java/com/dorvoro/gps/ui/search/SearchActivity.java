/*
 * Screen where the user types a query, sees matching entries and picks one, with recent picks
 * shown as tags. Typing or pressing Enter asks SearchPresenter to search, and the presenter calls
 * back through notifyDatas or showEmpty to fill the RecyclerView. At start, queryLocalHistory
 * feeds stored history into the tag row through notifyHistory. Picking a result records it in
 * history and hands it back twice before closing: once as the activity result and once as a sticky
 * event.
 */
package com.dorvoro.gps.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.util.BarUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.entity.SearchEntity;
import com.dorvoro.gps.event.ShareEvent;
import com.dorvoro.gps.ui.adapter.FlowAdapter;
import com.dorvoro.gps.ui.adapter.SearchResultAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_cancel)
    TextView mSearchCancelTv;
    @BindView(R.id.search_history_clear)
    ImageView mHistoryClearIv;
    @BindView(R.id.search_flow)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.search_rv)
    RecyclerView mResultRecv;
    /**
     * Adapter for the history tag row. It stays null until notifyHistory runs, and onClick checks
     * this before clearing.
     */
    private FlowAdapter mAdapter;
    private SearchResultAdapter mSearchResultAdapter;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The status bar is made translucent, then the placeholder view at the top gets exactly
        // the status-bar height so the rest of the layout starts below it.
        StatusBarUtil.setTranslucentForImageViewInFragment(SearchActivity.this, 0, null);
        StatusBarUtil.setLightMode(SearchActivity.this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(SearchActivity.this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);

        mResultRecv.setLayoutManager(new LinearLayoutManager(this));
        // The 10 dp divider spacing is converted to pixels for this device.
        mResultRecv.addItemDecoration(new MyDividerItemDecoration(mContext, 1,
                SysDeviceUtil.dp2px(this, 10.0F)));
        mSearchResultAdapter = new SearchResultAdapter();
        mResultRecv.setAdapter(mSearchResultAdapter);
        // Index supplied by the caller, defaulting to 0. It is passed back unchanged inside the
        // ShareEvent.
        int position = getIntent().getIntExtra("position", 0);
        mSearchResultAdapter.setOnItemClickListener((adapter, view, outPosition) -> {
            // History is updated first, so the picked value is saved before the screen closes.
            SearchEntity item = (SearchEntity) adapter.getData().get(outPosition);
            mPresenter.modifyHistory(item);
            NodeEntity entity = new NodeEntity(item.id, item.parentHoldId, item.value);
            Intent intent = new Intent();
            // The picked node goes back as the "SEARCH" result extra. After finish() it is also
            // posted as a sticky EventBus event, which subscribers that register later still
            // receive.
            intent.putExtra("SEARCH", entity);
            setResult(Activity.RESULT_OK, intent);
            finish();
            EventBus.getDefault().postSticky(new ShareEvent(entity, position));
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change that leaves text in the field starts a new search. Clearing the
                // field empties the list and removes the empty view, so no empty-results layout
                // shows for a blank query.
                if (s.length() > 0) {
                    mPresenter.searchUsers();
                } else {
                    mSearchResultAdapter.getData().clear();
                    mSearchResultAdapter.removeEmptyView();
                    mSearchResultAdapter.notifyDataSetChanged();
                }
            }
        });
        mSearchEdit.setOnKeyListener((v, keyCode, event) -> {
            // Only the ACTION_DOWN of Enter triggers a search, so one key press does not search
            // twice. Returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                mPresenter.searchUsers();
            }
            return false;
        });
        // Loads stored history; the tag row stays without an adapter if none is saved.
        mPresenter.queryLocalHistory();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Read by the presenter each time it builds a request, so it reflects the field at that
     * moment.
     */
    @Override
    public String getSearchKey() {
        return mSearchEdit.getText().toString();
    }

    @Override
    public void notifyDatas(List<SearchEntity> list) {
        mSearchResultAdapter.setNewData(list);
    }

    @Override
    public void showEmpty() {
        // Old results are removed before the empty layout is set, so only the empty layout shows.
        mSearchResultAdapter.getData().clear();
        mSearchResultAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mSearchResultAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.search_cancel, R.id.search_history_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_history_clear:
                // Clearing only happens once history has been shown. The adapter drops its tags
                // and the presenter removes the stored list.
                if (null != mAdapter) {
                    mAdapter.clear();
                    mPresenter.clearHistory();
                }
                break;
        }
    }

    @Override
    public void notifyHistory(List<String> list) {
        // A new adapter is built on each call. Tapping a tag puts its text in the edit field,
        // which starts a search through the TextWatcher; returning true marks the tap as handled.
        mAdapter = new FlowAdapter(this, list);
        mTagFlowLayout.setAdapter(mAdapter);
        mTagFlowLayout.setOnTagClickListener((view, postion, parent) -> {
            mSearchEdit.setText(mAdapter.getItem(postion));
            return true;
        });
    }

    @Override
    public void onError() {
        // Called by the presenter only when the search error reports an invalid login key.
        AppLogut.logut(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Light status-bar mode is applied again after each content view is set.
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
