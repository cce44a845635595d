/*
 * Shows a searchable list of devices under the holder id taken from the hosting DetailsActivity,
 * and opens the device detail screen to add or edit one. The base list fragment drives loading
 * through loadData, getAdapter and getRecyclerView, while getSearchKey and getHoldId supply the
 * search text and holder id through the view contract. Search changes and a successful return from
 * the detail screen both start a refresh. A delete keeps the tapped row until the presenter
 * reports back through notifyAdapterPosition.
 */
package com.dorvoro.gps.ui.details.device;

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
import com.dorvoro.gps.entity.TaskDeviceEntity;
import com.dorvoro.gps.ui.adapter.DeviceAdapter;
import com.dorvoro.gps.ui.details.DetailsActivity;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.widget.treeview.MyDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

//设备页面
public class DeviceFragment extends BaseListFragment<TaskDeviceEntity, DevicePresenter> implements DeviceContract.View{

    @BindView(R.id.list_rv)
    RecyclerView mRv;
    @BindView(R.id.list_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.list_search_et)
    SuperEditText mSearchEt;
    @BindView(R.id.list_add_iv)
    ImageView mAddIv;

    private DeviceAdapter mDeviceAdapter;
    /**
     * Maps the adapter position sent with each delete request to the device at that position,
     * holding it until notifyAdapterPosition takes the entry out.
     */
    private final Map<Integer, TaskDeviceEntity> mPendingDelete = new HashMap<>();

    @Override
    protected void loadData(boolean isRefresh) {
        mPresenter.queryDevices(isRefresh);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mSearchEt.setHint(R.string.contorl_search_hint);//设置提示信息
        // Returning false lets the editor's default handling of the action run after the refresh
        // is started.
        mSearchEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {//点击搜索
            //搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSrfl.autoRefresh();
            }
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
                // Every edit, including clearing the box, starts a refresh, so the list follows
                // the text as it is typed.
                mSrfl.autoRefresh();//搜索
            }
        });

        // The add button is only made visible and given a listener when the user holds permission
        // 5041.
        if (UserHelper.hasPermission(5041)) {//添加设备
            mAddIv.setVisibility(View.VISIBLE);
            mAddIv.setOnClickListener(v -> {
                Bundle bundle1 = new Bundle();
                // This add path sends ObjectId 0, where a row click sends the row's ObjectID; both
                // use request code 2005.
                bundle1.putInt("ObjectId", 0);
                bundle1.putString("holdId", getHoldId());
                ActivityUtil.startActivityForResult(this, DeviceDetailActivity.class, bundle1, 2005);
            });
        }
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_search_list, container, false);
    }

    //获取搜索关键字
    @Override
    public String getSearchKey() {
        return mSearchEt.getText().toString();
    }

    @Override
    public void notifyAdapterPosition(int position) {
        // remove(position) both fetches the pending device and drops the entry, so each position
        // is handled once; a position with no pending entry yields null.
        TaskDeviceEntity deleted = mPendingDelete.remove(position);
        mDeviceAdapter.remove(deleted);//删除
    }

    //获取上级界面数据
    @Override
    public String getHoldId() {
        // Requires the fragment to be attached to a DetailsActivity; otherwise getActivity returns
        // null or the cast throws.
        return ((DetailsActivity)getActivity()).getHoldId();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<TaskDeviceEntity, BaseViewHolder> getAdapter() {
        // Creates a new adapter on each call and keeps it in mDeviceAdapter, which
        // notifyAdapterPosition later removes rows from.
        mDeviceAdapter = new DeviceAdapter();
        return mDeviceAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider height is 10dp converted to pixels for the current screen density.
        mRv.addItemDecoration(new MyDividerItemDecoration(getContext(), RecyclerView.VERTICAL, SysDeviceUtil.dp2px(getContext(), 10.0F)));//分割线
        return mRv;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//单击
        TaskDeviceEntity item = (TaskDeviceEntity) adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.device_content_cl) {//点击内容
            Bundle bundle = new Bundle();
            bundle.putInt("ObjectId", item.ObjectID);
            bundle.putString("holdId", getHoldId());
            ActivityUtil.startActivityForResult(this, DeviceDetailActivity.class, bundle, 2005);
        } else if (id == R.id.device_delete_tv) {//删除
            // position is passed along, and the device kept for it, so notifyAdapterPosition
            // removes that device's row once the delete finishes, if it is still listed.
            mPendingDelete.put(position, item);
            mPresenter.deleteDevice(item.ObjectID, position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is refreshed on RESULT_OK, not only 2005 from the detail screen.
        if (resultCode == Activity.RESULT_OK) {
            mSrfl.autoRefresh();
        }
    }
}
