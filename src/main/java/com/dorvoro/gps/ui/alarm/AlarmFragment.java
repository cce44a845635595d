/*
 * Lists alarms through BaseListFragment, whose loadData load-more flag is passed on to
 * AlarmPresenter. Tapping a row broadcasts the alarm's object ID locally and switches MainActivity
 * to its map tab. Tapping a row's child view asks the presenter to relieve that alarm. The alarm
 * is kept in mPendingRelieve under its position until reliveSuc takes it out of the list, and
 * reliveFail shows an error toast.
 */
package com.dorvoro.gps.ui.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseListFragment;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.ui.adapter.AlarmAdapter;
import com.dorvoro.gps.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmFragment extends BaseListFragment<AlarmEntity.AlarmDetail, AlarmPresenter> implements AlarmContract.View<AlarmEntity.AlarmDetail> {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.fake_status_bar)
    View mBarView;
    @BindView(R.id.alarm_refresh)
    SmartRefreshLayout mRf;
    @BindView(R.id.alarm_rv)
    RecyclerView mRv;
    private AlarmAdapter mAdapter;
    /**
     * Keyed by list position at the time of the relieve request. A second request for the same
     * position before the reply replaces the stored alarm.
     */
    private final Map<Integer, AlarmEntity.AlarmDetail> mPendingRelieve = new HashMap<>();

    @Override
    protected void initView(View view, Bundle saved) {
        // The title-bar refresh icon starts the refresh layout's auto refresh.
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.refresh) {
            @Override
            public void performAction(View view) {
                mRf.autoRefresh();
            }
        });

        // Sizes the placeholder view to the system status bar height. requireNonNull throws if the
        // fragment has no context.
        ViewGroup.LayoutParams lp = mBarView.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(lp);

    }

    @Override
    protected void loadData(boolean isLoadMore) {
        mPresenter.loadAlarmList(isLoadMore);
    }

    @Override
    protected AlarmPresenter createPresenter() {
        return new AlarmPresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm, container, false);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRf;
    }

    @Override
    public BaseQuickAdapter<AlarmEntity.AlarmDetail, BaseViewHolder> getAdapter() {
        // Each call creates a new AlarmAdapter and keeps it in mAdapter, which reliveSuc later
        // removes items from.
        mAdapter = new AlarmAdapter();
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Sets a vertical LinearLayoutManager on every call before returning the list.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRv;
    }

    /**
     * The position is the one passed to reliveAlarm. The alarm recorded for it is looked up in the
     * current list and removed only if it is still there.
     */
    @Override
    public void reliveSuc(int positon) {
        // Removing the entry also clears it from the map. If nothing was stored for this position,
        // detail is null.
        AlarmEntity.AlarmDetail detail = mPendingRelieve.remove(positon);
        mAdapter.remove(detail);
    }

    @Override
    public void reliveFail() {
        Toasty.error(Objects.requireNonNull(getContext()), R.string.alarm_error).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        AlarmEntity.AlarmDetail detail = (AlarmEntity.AlarmDetail) adapter.getData().get(position);
        // The message extra is a JSON object that holds only ObjectID, for example
        // {"ObjectID":12}.
        Intent intent = new Intent("com.dorvoro.gps.receiver.MESSAGE_ACTION");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ObjectID", detail.ObjectID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("message", jsonObject.toString());
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).sendBroadcast(intent);
        // The cast assumes the host activity is MainActivity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).swithMapTab();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AlarmEntity.AlarmDetail detail = (AlarmEntity.AlarmDetail) adapter.getData().get(position);
        // Stored before the request so that reliveSuc can find the alarm by the same position.
        mPendingRelieve.put(position, detail);
        mPresenter.reliveAlarm(detail.ObjectID,position);
    }
}
