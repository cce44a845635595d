/*
 * Shows a tree of nodes in a sliding ListView above a paged vehicle RecyclerView, and drives both
 * through ContorlPresenter, which answers through view callbacks such as notifyGenNode,
 * notifyNodes, setParentNode and noParentNode. Selecting a tree node, editing the search box or
 * picking a status filter resets paging and reloads the vehicles. The presenter reads those
 * filters back through getSearchText, getSearchModel and getNodeSelectIds. Tapping a vehicle
 * stores its position, the id list, the entity and the view in fields before the permission
 * request, because onRequestPermissionSuc later reads them to post a VehicleEvent and switch to
 * the map tab.
 */
package com.dorvoro.gps.ui.contorl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.fragment.BaseListFragment2;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.ResUtils;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.entity.VehicleEntity;
import com.dorvoro.gps.event.VehicleEvent;
import com.dorvoro.gps.ui.adapter.HomeNodeAdapter;
import com.dorvoro.gps.ui.adapter.VehicleAdapter;
import com.dorvoro.gps.ui.details.DetailsActivity;
import com.dorvoro.gps.ui.dialog.SettingPop2;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.ui.search.SearchActivity;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.InputUtil;
import com.dorvoro.gps.util.ObjectUtils;
import com.dorvoro.gps.util.UserHelper;
import com.dorvoro.gps.widget.SlidingUpLayout;
import com.dorvoro.gps.widget.treeview.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部车辆列表
 */
public class ContorlVehicleFragment extends BaseListFragment2<VehicleEntity, ContorlPresenter> implements ContorlContract.View {

    /**
     * Placeholder view; initView sets its height to the status bar height so the content starts
     * below the status bar.
     */
    @BindView(R.id.fake_status_bar)
    View mBarView;
    /**
     * Selecting a segment here resets paging and reloads, but it does not change typeID.
     */
    @BindView(R.id.contorl_tl)
    SegmentTabLayout mTl;
    @BindView(R.id.contorl_gen)
    ImageButton mGenIbtn;
    @BindView(R.id.contorl_top)
    ImageButton mTopIbnt;
    /**
     * Handed to the base list class through getRefreshLayout and drives refresh and load-more.
     */
    @BindView(R.id.contorl_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.contorl_rv)
    RecyclerView mRv;
    @BindView(R.id.sliding)
    SlidingUpLayout mSliding;
    /**
     * Holds the node tree, bound to mTreeAdapter in initView.
     */
    @BindView(R.id.contorl_lv)
    ListView mContorlLv;
    /**
     * The presenter reads this text through getSearchText, and every edit starts an autoRefresh.
     */
    @BindView(R.id.contorl_vehicle_search_et)
    EditText mSearchEt;
    @BindView(R.id.contorl_search)
    ImageButton mSearchIv;
    @BindView(R.id.contorl_setting)
    ImageButton mSettingIbtn;
    /**
     * Made visible by notifyGenNode whether the root node is a leaf or not.
     */
    @BindView(R.id.contorl_upperView)
    LinearLayout mUpperView;
    /**
     * Up-navigation row: hidden on return to the root, when noParentNode is called, or when a
     * search result is the user's own root, and shown for any other search result.
     */
    @BindView(R.id.rv_up)
    RelativeLayout rv_up;

    /**
     * The six label and underline pairs form the status filter bar, and onClick highlights exactly
     * one pair in colorPrimary and greys the rest.
     */
    @BindView(R.id.tv_contorl_all)
    TextView tv_contorl_all;
    @BindView(R.id.tv_contorl_online)
    TextView tv_contorl_online;
    @BindView(R.id.tv_contorl_offline)
    TextView tv_contorl_offline;
    @BindView(R.id.tv_contorl_alarm)
    TextView tv_contorl_alarm;
    @BindView(R.id.tv_contorl_unused)
    TextView tv_contorl_unused;
    @BindView(R.id.tv_contorl_focus)
    TextView tv_contorl_focus;

    @BindView(R.id.line_contorl_all)
    View line_contorl_all;
    @BindView(R.id.line_contorl_online)
    View line_contorl_online;
    @BindView(R.id.line_contorl_offline)
    View line_contorl_offline;
    @BindView(R.id.line_contorl_alarm)
    View line_contorl_alarm;
    @BindView(R.id.line_contorl_unused)
    View line_contorl_unused;
    @BindView(R.id.line_contorl_focus)
    View line_contorl_focus;

    /**
     * Holds the current tree root, the selected node id and the parent id used by the contorl_top
     * button.
     */
    private HomeNodeAdapter mTreeAdapter;
    /**
     * Created in getAdapter; onItemClick reads its data, and the filter clicks push typeID into
     * it.
     */
    private VehicleAdapter mVehicleAdapter;

    /**
     * Read by getSearchModel and pushed to the vehicle adapter; value 4 makes onItemClick return
     * at once.
     */
    private int typeID = 0;//0：所有；1：在线；2：离线；3：报警；4：未使用；5：关注

    /**
     * These four fields carry the last tapped vehicle from onItemClick to onRequestPermissionSuc,
     * because the permission result arrives later in a separate callback.
     */
    private int position1;
    private VehicleEntity entity1;
    private List<List<Integer>> ids1;
    private View view1;

    /**
     * Plain factory that needs no arguments.
     */
    public static ContorlVehicleFragment getInstance() {
        return new ContorlVehicleFragment();
    }

    /**
     * Passes the refresh flag on with the fixed "0" argument; the node select listener calls this
     * after resetting paging.
     */
    @Override
    protected void loadData(boolean mIsRefresh) {
        mPresenter.loadVehicles(mIsRefresh,"0");
    }

    /**
     * First load when the fragment becomes visible, so it forces page 1 and a full refresh.
     */
    @Override
    protected void lazyLoadData() {
        mPageNum = 1;
        mPresenter.loadVehicles(true,"0");
    }

    /**
     * Always "0", the same value every loadVehicles call in this class passes.
     */
    @Override
    public String TypeID() {
        return "0";
    }

    /**
     * The status bar, tabs, tree listeners and search watcher are set up first and loadGenNode
     * runs last, because its answer, notifyGenNode, needs mTreeAdapter to exist.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //状态栏
        ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
        // requireNonNull throws if the fragment is not attached to a context.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(layoutParams);
        //切换
        mTl.setTabData(ResUtils.getStringArray(getContext(), R.array.contorl_type));
        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resetting the page and the no-more-data flag makes the reload start at page 1
                // and lets load-more work again after an earlier end of data.
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        //树状图
        mTreeAdapter = new HomeNodeAdapter(mContorlLv, getActivity(), new ArrayList<>(), 0, R.mipmap.arrow_down, R.mipmap.arrow_right);
        //绑定适配器
        mContorlLv.setAdapter(mTreeAdapter);
        //展开时 ， 查询所有的下级
        mTreeAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Toggles the node first; a leaf whose children have not been loaded then fetches page
            // 1 of them, which arrive through notifyNodes and are appended to the tree.
            adapter.expandOrCollapse(position);
            Node item = (Node) adapter.getItem(position);
            if(!item.isHasChild() && item.isLeaf()){
                mPresenter.getChildNode(item.getId(),1);
            }
        });
        //节点单击
        mTreeAdapter.setOnItemClickListener((adapter, view1, position)->{
            Node item = (Node) adapter.getItem(position);
            // Only records the selection in the adapter; the vehicle reload is in the
            // OnSelectListener below.
            mTreeAdapter.setSelectNodeId(item.getId());
        });
        //选中节点后刷新车辆列表
        mTreeAdapter.setOnSelectListener(new HomeNodeAdapter.OnSelectListener() {
                    @Override
                    public void onSelectItem(String nodeId) {
                        //刷新
                        mPageNum = 1;
                        mSrfl.resetNoMoreData();
                        // nodeId is not used here; the selected id reaches the presenter through
                        // getNodeSelectIds during this load.
                        loadData(true);
                    }
                });
        //长按
        mTreeAdapter.setOnItemLongClickListener((adapter,view1,position)->{
            // A long press opens DetailsActivity for the node, passing its name as "title" and its
            // id as "holdId".
            Node item = (Node) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getName());
            bundle.putString("holdId", item.getId());
            ActivityUtil.startActivity(getActivity(), DetailsActivity.class, bundle);
        });

        //搜索框变动
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so typing three characters starts three refreshes.
                mSrfl.autoRefresh();
            }
        });

        //获取根结点，并展开
        mPresenter.loadGenNode();
    }

    @Override
    protected ContorlPresenter createPresenter() {
        return new ContorlPresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contorl_list, container, false);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<VehicleEntity, BaseViewHolder> getAdapter() {
        // A new VehicleAdapter is made on each call and kept in mVehicleAdapter, which onItemClick
        // and the filter clicks use, so it must be the instance the list is bound to.
        mVehicleAdapter = new VehicleAdapter();
        return mVehicleAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The layout manager is set before the RecyclerView is handed to the base class.
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        return mRv;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With the unused filter (4) a tap does nothing at all.
        if(typeID==4)return;//未使用不能定位
        List<VehicleEntity> data = mVehicleAdapter.getData();
        // Builds one single-element list per loaded vehicle in adapter order; for ObjectIDs 7 and
        // 9 this gives [[7],[9]], and position indexes into it.
        List<List<Integer>> ids = new ArrayList<>();
        for (VehicleEntity datum : data) {
            List<Integer> dd = new ArrayList<>();
            dd.add(datum.ObjectID);
            ids.add(dd);
        }
        VehicleEntity entity = data.get(position);
        // An ObjectID of 0 means the vehicle has no location, so a toast is shown instead.
        if (entity.ObjectID!=0&&entity!=null) {
            position1 = position;
            ids1 = ids;
            entity1 = entity;
            view1 = view;
            // The outcome arrives in onRequestPermissionSuc, requestLocationPermissionFail or
            // onRequestPermissionFailWitheAskNeverAgin.
            mPresenter.requestMustPermission();
        }else {
            ToastUtils.s(Objects.requireNonNull(getActivity()),"无定位数据");
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child click toggles the row's focus state; a null item is ignored.
        VehicleEntity item = (VehicleEntity) adapter.getItem(position);
        if (item != null) {
            // The focus flag is flipped locally before the add or delete request is sent. The row
            // redraws with the new state; a failed request reloads the list.
            item.isFocus = !item.isFocus;
            if (item.isFocus) {
                mPresenter.addFocusCar(item.VehicleID, String.valueOf(item.TypeID));
            } else {
                mPresenter.deleteFocusCar(item.VehicleID, String.valueOf(item.TypeID));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tree buttons navigate the node tree, and each filter case sets typeID, resets paging,
     * reloads and restyles the filter bar.
     */
    @OnClick({R.id.contorl_gen, R.id.contorl_top, R.id.contorl_setting, R.id.contorl_search,R.id.ly_contorl_all,
            R.id.ly_contorl_online,R.id.ly_contorl_offline,R.id.ly_contorl_alarm,R.id.ly_contorl_unused,
            R.id.ly_contorl_focus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contorl_gen:  //回到根结点
                // At the root there is no parent, so the up row is hidden before the root reloads.
                rv_up.setVisibility(View.GONE);
                mPresenter.loadGenNode();
                break;
            case R.id.contorl_top:  //返回父层级
                // Asks for the parent of the current root; the presenter answers through
                // setParentNode or noParentNode.
                mPresenter.loadParentNode(mTreeAdapter.getGenParentId());
                break;
            case R.id.contorl_setting:  //设置
                showSettingPop2(v);
                break;
            case R.id.contorl_search:   //模糊查询
                // Started from the parent fragment with request code 2002; the result comes back
                // through ceShi with type 1.
                ActivityUtil.startActivityForResult(getParentFragment(), SearchActivity.class, 2002);
                break;
            case R.id.ly_contorl_all:
                // typeID is set before loadVehicles, so getSearchModel already returns the new
                // filter when the reload asks for it.
                typeID = 0;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
                tv_contorl_all.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_all.setVisibility(View.VISIBLE);
                line_contorl_all.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                // The adapter receives the same filter value so its rows match the chosen status.
                mVehicleAdapter.setTypeID(typeID);
                break;

            case R.id.ly_contorl_online:
                // Online filter, value 1; the same reset, reload and restyle steps as the all
                // filter.
                typeID = 1;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                tv_contorl_online.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_online.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_online.setVisibility(View.VISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;

            case R.id.ly_contorl_offline:
                // Offline filter, value 2, with its label and underline highlighted.
                typeID = 2;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_offline.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_offline.setVisibility(View.VISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;

            case R.id.ly_contorl_alarm:
                // Alarm filter, value 3.
                typeID = 3;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.colorPrimary));//primary
                line_contorl_alarm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_alarm.setVisibility(View.VISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;

            case R.id.ly_contorl_unused:
                // Unused filter, value 4, which also turns off taps on vehicle rows in
                // onItemClick.
                typeID = 4;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_unused.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_unused.setVisibility(View.VISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;

            case R.id.ly_contorl_focus:
                // Focus filter, value 5, which highlights the last pair in the bar.
                typeID = 5;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true,"0");
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_focus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_focus.setVisibility(View.VISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;
        }
    }

    @Override
    public void notifyGenNode(NodeEntity node) {
        // The root replaces the tree; for a non-leaf root, page 1 of children is fetched for the
        // logged-in user's ObjectID, not for node.getId().
        mTreeAdapter.setNewData(node);
        //初始化查询子节点
        if(!node.isLeaf()){
            mPresenter.getChildNode(UserHelper.getUserEntity().ObjectID,1);
            mSearchIv.setVisibility(View.VISIBLE);
            mSettingIbtn.setVisibility(View.VISIBLE);
            mUpperView.setVisibility(View.VISIBLE); //蒙层
        }else{
            // A leaf root shows only the mask, and the search and setting buttons keep their
            // current visibility.
            mUpperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // Any presenter error logs the user out through AppLogut.
        AppLogut.logut(getActivity());
    }

    @Override
    public void requestLocationPermissionFail() {
        // Plain toast shown for 800 ms.
        Toasty.normal(getActivity(), "权限开启失败,请重新开启权限", 800).show();
    }

    @Override
    public void onRequestPermissionFailWitheAskNeverAgin() {
        Toasty.normal(getActivity(), "权限开启失败,请手动去设置里面开启", 800).show();
    }

    @Override
    public void onRequestPermissionSuc() {
        //通知主界面跳转
        EventBus.getDefault().post(new VehicleEvent(ids1, position1, String.valueOf(entity1.TypeID)));
        if (getActivity() instanceof MainActivity) {
            // Only when hosted in MainActivity: the keyboard is hidden using the stored view, then
            // the map tab is shown.
            InputUtil.hideInputSoft(view1);
            ((MainActivity) getActivity()).swithMapTab();
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        // A new RxPermissions bound to this fragment is made on each call.
        return new RxPermissions(this);
    }

    @Override
    public void notifyNodes(List<NodeEntity> nodes) {
        // Children are added to the tree rather than replacing it.
        mTreeAdapter.addDatas(nodes);
    }

    @Override
    public String getSearchText() {
        // The raw text, which can be empty.
        return mSearchEt.getText().toString();
    }

    @Override
    public int getSearchModel() {
        return typeID;
    }

    @Override
    public void setParentNode(NodeEntity node) {
        // The parent becomes the new tree root, then page 1 of its children is loaded.
        mTreeAdapter.setNewData(node);
        mPresenter.getChildNode(node.getId(),1);
    }

    @Override
    public void noParentNode() {
        rv_up.setVisibility(View.GONE);
    }

    @Override
    public List<Integer> getNodeSelectIds() {
        // Returns an empty list when no node is selected, otherwise one parsed id, so a selection
        // of "12" gives [12]; a non-numeric id would throw NumberFormatException.
        List<Integer> result = new ArrayList<>();
        String selectNode = mTreeAdapter.getSelectNode();
        //如果没选中 则不传
        if(!TextUtils.isEmpty(selectNode)){
            result.add(Integer.valueOf(selectNode));
        }
        return result;
    }

    /**
     * Handles only the search result forwarded with type 1, RESULT_OK and request code 2002; null
     * data or an empty node returns without changes.
     */
    public void ceShi(int requestCode, int resultCode, Intent data,int type) {
        if (type == 1) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (requestCode == 2002) {   //搜索返回
                if (data != null) {
                    NodeEntity node = (NodeEntity) data.getSerializableExtra("SEARCH");
                    if (ObjectUtils.isEmpty(node))return;
                    // A result equal to the logged-in user's ObjectID is the top root, so there is
                    // nothing to go up to.
                    if(node.getId().equals(UserHelper.getUserEntity().ObjectID)){
                        rv_up.setVisibility(View.GONE);
                    }else{
                        rv_up.setVisibility(View.VISIBLE);
                    }
                    //改变根结点 查询对应的信息
                    mTreeAdapter.setNewData(node);
                    //初始化查询子节点
                    mPresenter.getChildNode(node.getId(),1);
                    // The vehicle list is refreshed after the root changes so it matches the new
                    // tree.
                    mSrfl.autoRefresh();
                }
            }
        }
    }

    public void showSettingPop2(View view) {

        // The popup is anchored to the tapped view; choosing cb2 refreshes the vehicle list and
        // cb3 reloads the root node.
        SettingPop2 settingPop = new SettingPop2(getActivity());
        settingPop.showAtAnchorView(view, 2, 3);
        settingPop.setOnPopClickListener((v, selected) ->{
            switch (v.getId()) {
                case R.id.pop_setting_cb2:
                    mSrfl.autoRefresh();
                    break;
                case R.id.pop_setting_cb3:
                    mPresenter.loadGenNode();
                    break;
            }
        });
    }
}
