/*
 * Lists accounts with search, adding, editing and deleting on top of BaseListFragment, which takes
 * the refresh layout, adapter and recycler view from this class and calls loadData with a refresh
 * flag to fetch through AccountPresenter. Typing or pressing search triggers a refresh, and the
 * search text and holder id are offered to the presenter through the contract's view methods.
 * Adding and editing open AccountDetailActivity with request code 2007, and a RESULT_OK return
 * refreshes the list. A delete keeps the tapped row in mPendingDelete until the presenter confirms
 * it by position through notifyAdapterPosition.
 */
package com.dorvoro.gps.ui.details.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.dorvoro.gps.entity.AccountEntity;
import com.dorvoro.gps.ui.adapter.AccountAdapter;
import com.dorvoro.gps.ui.details.DetailsActivity;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 设置--> 账号管理
 */
public class AccountFragment extends BaseListFragment<AccountEntity, AccountPresenter> implements AccountContract.View {

    @BindView(R.id.list_add_iv)
    ImageView mAddIv;

    @BindView(R.id.list_rv)
    RecyclerView mRv;
    @BindView(R.id.list_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.list_search_et)
    SuperEditText mSearchEt;

    private AccountAdapter mAccountAdapter;
    /**
     * Maps a list position to the account whose delete was tapped there; a second delete at the
     * same position before confirmation replaces the first entry.
     */
    private final Map<Integer, AccountEntity> mPendingDelete = new HashMap<>();

    @Override
    protected void initView(android.view.View view, Bundle savedInstanceState) {
        mSearchEt.setHint(R.string.hint_a_search);
        // Returning false leaves the keyboard's own handling of the action in place.
        mSearchEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSrfl.autoRefresh();
            }
            return false;
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change refreshes, so each keystroke starts a new load.
                mSrfl.autoRefresh();
            }
        });
        // Permission 5031 only reveals the add button; without it the button keeps its layout
        // visibility and has no listener.
        boolean isHas = UserHelper.hasPermission(5031);
        if (isHas) {
            mAddIv.setVisibility(android.view.View.VISIBLE);
            mAddIv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // User id 0 tells AccountDetailActivity to create a new account under this holder.
                bundle.putInt("UserIDs", 0);
                bundle.putString("holdId", getHoldId());
                ActivityUtil.startActivityForResult(this, AccountDetailActivity.class, bundle, 2007);
            });
        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected android.view.View setLayoutResID(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_search_list, container, false);
    }


    @Override
    public String getSearchKey() {
        // Throws if the field reports null text.
        return Objects.requireNonNull(mSearchEt.getText()).toString();
    }

    @Override
    public void notifyAdapterPosition(int position) {
        // Takes the entry out of the pending map and removes that account from mAccountAdapter,
        // the instance getAdapter created.
        AccountEntity deleted = mPendingDelete.remove(position);
        mAccountAdapter.remove(deleted);
    }

    @Override
    public String getHoldId() {
        // Casts the host to DetailsActivity, so the fragment must live in one; elsewhere this
        // throws ClassCastException.
        return ((DetailsActivity) Objects.requireNonNull(getActivity())).getHoldId();
    }

    @Override
    public void onError() {
        AppLogut.logut(getActivity());
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh comes from the base list and is passed through unchanged.
        mPresenter.queryAccounts(isRefresh);
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<AccountEntity, BaseViewHolder> getAdapter() {
        // Also stores the new adapter in mAccountAdapter, which notifyAdapterPosition later
        // removes rows from.
        return mAccountAdapter = new AccountAdapter();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Each call sets a fresh layout manager and adds another 10 dp divider decoration.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()),
                DividerItemDecoration.VERTICAL, SysDeviceUtil.dp2px(getContext(), 10)));
        return mRv;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The account is read from the adapter's data at the tapped position before the clicked
        // view decides what to do.
        AccountEntity accountEntity = (AccountEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.account_cl:
                Bundle bundle = new Bundle();
                // Passing the row's UserID opens the existing account for viewing or editing.
                bundle.putInt("UserIDs", accountEntity.UserID);
                bundle.putString("holdId", getHoldId());
                ActivityUtil.startActivityForResult(this, AccountDetailActivity.class, bundle, 2007);
                break;
            case R.id.account_delete_tv:
                // The position travels with the id, and the account is kept for it, so the deleted
                // row can later be found and removed while it is still listed.
                mPendingDelete.put(position, accountEntity);
                mPresenter.deleteAccount(accountEntity.UserID, position);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a successful save from either the add or the edit path
        // refreshes the list.
        if (resultCode == Activity.RESULT_OK) mSrfl.autoRefresh();
    }

    @Override
    public void loadDataError(boolean isRefresh) {
        // Every load failure, not only an invalid login key, goes to AppLogut.logut.
        AppLogut.logut(getActivity());
    }


}
