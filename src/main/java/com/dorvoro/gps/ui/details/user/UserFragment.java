/*
 * Lists users in a searchable, refreshable list, lets permitted users add one, and opens
 * UserDetailActivity with request code 2006 to add or edit a user. Changes to the search text and
 * the keyboard's search action both start a refresh, which reaches loadData and the presenter.
 * getSearchKey and getHoldId expose the query and the host's id through the view contract. A
 * delete tap keeps the row in mPendingDelete until the presenter reports its position back through
 * notifyAdapterPosition, which then removes that row. A detail screen that finishes with RESULT_OK
 * starts another refresh.
 */
package com.dorvoro.gps.ui.details.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseListFragment;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SysDeviceUtil;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TaskUserEntity;
import com.dorvoro.gps.ui.adapter.UserAdapter;
import com.dorvoro.gps.ui.details.DetailsActivity;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserFragment extends BaseListFragment<TaskUserEntity, UserPresenter> implements UserContract.View {

    @BindView(R.id.list_rv)
    RecyclerView mRv;
    @BindView(R.id.list_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.list_search_et)
    SuperEditText mSearchEt;
    @BindView(R.id.list_add_iv)
    ImageView mAddIv;
    private UserAdapter mUserAdapter;
    /**
     * Maps the adapter position at the time of the tap to the row that was tapped; an entry lasts
     * from the delete tap until notifyAdapterPosition receives that same position.
     */
    private final Map<Integer, TaskUserEntity> mPendingDelete = new HashMap<>();

    @Override
    protected void loadData(boolean isRefresh) {
        mPresenter.queryUsers(isRefresh);
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mSearchEt.setHint(R.string.hint_u_search);
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the refresh starts.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) mSrfl.autoRefresh();
            return false;
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, starts a new refresh, so the list
                // follows the text without pressing search.
                mSrfl.autoRefresh();
            }
        });
        // Only with permission code 5011 is the add button made visible and given its click
        // listener.
        boolean isAdd = UserHelper.hasPermission(5011);
        if (isAdd) {
            mAddIv.setVisibility(View.VISIBLE);
            mAddIv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // HoldID 0 tells the detail screen to create a record, and holdId gives it the
                // parent id taken from the host activity.
                bundle.putInt("HoldID", 0);
                bundle.putString("holdId",getHoldId());
                ActivityUtil.startActivityForResult(this, UserDetailActivity.class, bundle, 2006);
            });
        }
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_search_list, container, false);
    }

    @Override
    public String getSearchKey() {
        // Throws NullPointerException if the field has no text object; otherwise it returns the
        // raw text, which may be empty.
        return Objects.requireNonNull(mSearchEt.getText()).toString();
    }

    @Override
    public void notifyAdapterPosition(int position) {
        // Removing the stored entity rather than the row at that index means the tapped row is the
        // one removed, even if the list has shifted since the tap.
        TaskUserEntity deleted = mPendingDelete.remove(position);
        mUserAdapter.remove(deleted);
    }

    @Override
    public String getHoldId() {
        // Works only when the host is a DetailsActivity; another host gives ClassCastException,
        // and a detached fragment gives NullPointerException.
        return ((DetailsActivity) Objects.requireNonNull(getActivity())).getHoldId();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<TaskUserEntity, BaseViewHolder> getAdapter() {
        // Each call builds a new adapter and keeps it in mUserAdapter, which notifyAdapterPosition
        // later removes rows from.
        return mUserAdapter = new UserAdapter();
    }

    @Override
    public RecyclerView getRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider size is 10 dp, converted to pixels for the current screen.
        mRv.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL, SysDeviceUtil.dp2px(getContext(), 10)));
        return mRv;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskUserEntity user = (TaskUserEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.user_delete_tv:
                // The entity is stored before the request so the reply can find it by position.
                mPendingDelete.put(position, user);
                mPresenter.deleteUser(user.HoldID, position);
                break;
            case R.id.user_cl:
                Bundle bundle = new Bundle();
                bundle.putInt("HoldID", user.HoldID);
                bundle.putString("holdId",getHoldId());
                ActivityUtil.startActivityForResult(this, UserDetailActivity.class, bundle, 2006);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity that returns RESULT_OK reloads the
        // list.
        if (resultCode == Activity.RESULT_OK) mSrfl.autoRefresh();
    }
}
