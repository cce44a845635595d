/*
 * Shows a paged vehicle list for the node picked in an organisation tree, with status filter
 * labels, a search box, focus toggles and a hand-off to the map. initView fills the tree through
 * loadGenNode, which the presenter answers with notifyGenNode; getChildNode requests then feed
 * notifyNodes, and choosing a tree node resets paging and reloads the list. The presenter can read
 * the status filter, search text and selected node through getSearchModel, getSearchText and
 * getNodeSelectIds. Tapping a vehicle stores the selection fields, then asks for permissions.
 * onRequestPermissionSuc reads those fields back, so the store must happen before the request.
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
import com.dorvoro.gps.ui.dialog.SettingPop3;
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
 * The base list fragment supplies the paging counter mPageNum, the refresh and load-more flow, and
 * the adapter wiring, which it gets from getRefreshLayout, getAdapter and getRecyclerView.
 */
public class ContorlPersonnelFragment extends BaseListFragment2<VehicleEntity, ContorlPresenter> implements ContorlContract.View {

    @BindView(R.id.contorl_setting)
    ImageButton mSettingIbtn;
    @BindView(R.id.contorl_search)
    ImageButton mSearchIv;
    @BindView(R.id.contorl_gen)
    ImageButton mGenIbtn;
    @BindView(R.id.contorl_tl)
    SegmentTabLayout mTl;
    @BindView(R.id.sliding)
    SlidingUpLayout mSliding;
    @BindView(R.id.contorl_top)
    ImageButton mTopIbnt;

    @BindView(R.id.tv_contorl_all)
    TextView tv_contorl_all;
    @BindView(R.id.line_contorl_all)
    View line_contorl_all;
    @BindView(R.id.tv_contorl_online)
    TextView tv_contorl_online;
    @BindView(R.id.line_contorl_online)
    View line_contorl_online;
    @BindView(R.id.tv_contorl_offline)
    TextView tv_contorl_offline;
    @BindView(R.id.line_contorl_offline)
    View line_contorl_offline;
    @BindView(R.id.tv_contorl_alarm)
    TextView tv_contorl_alarm;
    @BindView(R.id.line_contorl_alarm)
    View line_contorl_alarm;
    @BindView(R.id.tv_contorl_unused)
    TextView tv_contorl_unused;
    @BindView(R.id.line_contorl_unused)
    View line_contorl_unused;
    @BindView(R.id.tv_contorl_focus)
    TextView tv_contorl_focus;
    @BindView(R.id.line_contorl_focus)
    View line_contorl_focus;

    @BindView(R.id.contorl_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.contorl_rv)
    RecyclerView mRv;
    @BindView(R.id.contorl_vehicle_search_et)
    EditText mSearchEt;
    @BindView(R.id.contorl_lv)
    ListView mContorlLv;
    @BindView(R.id.contorl_upperView)
    LinearLayout mUpperView;
    @BindView(R.id.rv_up)
    RelativeLayout rv_up;

    /**
     * A placeholder view that initView resizes to the system status bar height, so the content
     * below it starts under the bar.
     */
    @BindView(R.id.fake_status_bar)
    View mBarView;

    private VehicleAdapter mVehicleAdapter;
    /**
     * Besides the list request, this value decides whether onItemClick does anything (4 is
     * ignored), and each filter click pushes it into mVehicleAdapter.
     */
    private int typeID = 0;//全部0 在线 1 离线2 报警3 未使用4 关注5

    /**
     * The tree of organisation nodes. Its selected node id is what getNodeSelectIds turns into the
     * list filter.
     */
    private HomeNodeAdapter mTreeAdapter;

    /**
     * Set by onItemClick and read by onRequestPermissionSuc. It holds one single-element list per
     * row ObjectID, in adapter order.
     */
    private List<List<Integer>> selectedIds;
    private VehicleEntity selectedEntity;
    private int selectedPosition;

    /**
     * Used only to hide the soft keyboard before switching to the map tab.
     */
    private View selectedView;


    public static ContorlPersonnelFragment getInstance() {
        return new ContorlPersonnelFragment();
    }

    /**
     * Passes the constant returned by TypeID(), which is always "1", not the typeID field. The
     * status filter is exposed separately through getSearchModel.
     */
    @Override
    protected void loadData(boolean loadMore) {
		mPresenter.loadVehicles(loadMore, TypeID());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
        // requireNonNull throws if the fragment is not attached, so initView must run while a
        // context exists.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(layoutParams);
        // Choosing a segment resets to page 1 and reloads, but does not change typeID or the
        // recoloured status labels.
        mTl.setTabData(ResUtils.getStringArray(getContext(), R.array.contorl_type));
        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 列表重新刷新
                mPageNum = 1;
                // Clears the refresh layout's no-more-data state, so load-more works again after
                // an earlier filter reached its last page.
                mSrfl.resetNoMoreData();
				mPresenter.loadVehicles(true, TypeID());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 初始化树形结构
        mTreeAdapter = new HomeNodeAdapter(mContorlLv, getActivity(), new ArrayList<>(), 0,
                R.mipmap.arrow_down, R.mipmap.arrow_right);
        // The tree adapter starts with an empty list. The root arrives later through
        // notifyGenNode, setParentNode or ceShi.
        mContorlLv.setAdapter(mTreeAdapter);
        // A child click toggles expansion first. Children are fetched only for a node without
        // loaded children that reports itself a leaf. Every getChildNode call here passes 2 as the
        // second argument.
        mTreeAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            //收缩展开
            adapter.expandOrCollapse(position);

            Node node = (Node) adapter.getItem(position);
            if (!node.isHasChild()) {
                if (node.isLeaf()){
                    //请求下一级节点
                    mPresenter.getChildNode(node.getId(), 2);
                }
            }
        });
        // A plain click only records the node id as the selection. The list reload is driven by
        // the OnSelectListener below.
        mTreeAdapter.setOnItemClickListener((adapter, view1, position) -> {
			Node node = (Node) adapter.getItem(position);
			mTreeAdapter.setSelectNodeId(node.getId());
		});
        // The passed Id is ignored. The presenter learns the selection through getNodeSelectIds,
        // and loadData(true) starts again from page 1.
        mTreeAdapter.setOnSelectListener(new HomeNodeAdapter.OnSelectListener() {
            @Override
            public void onSelectItem(String Id) {
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
            }
        });
        // A long press opens DetailsActivity with the node name as "title" and its id as "holdId".
        // It does not change the tree selection.
        mTreeAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            Node node = (Node) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", node.getName());
            bundle.putString("holdId", node.getId());
            ActivityUtil.startActivity(getActivity(), DetailsActivity.class, bundle);
        });

        // Only afterTextChanged acts. Each edit, including every single keystroke, triggers
        // autoRefresh, and the query text is read back through getSearchText.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSrfl.autoRefresh();
            }
        });

        // Starts the tree load. Its answer arrives in notifyGenNode, which may request the next
        // level.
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
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    /**
     * A new VehicleAdapter is created and kept on every call. The tab and item handlers use
     * mVehicleAdapter, so they depend on the base class having called this first.
     */
    @Override
    public BaseQuickAdapter<VehicleEntity, BaseViewHolder> getAdapter() {
        mVehicleAdapter = new VehicleAdapter();
        return mVehicleAdapter;
    }


    @Override
    public RecyclerView getRecyclerView() {
        // Sets a vertical LinearLayoutManager each time it is asked for the view, so repeated
        // calls simply replace it.
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return mRv;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //设置传入实时定位界面的数据
        if (typeID != 4) {
            // Each row's ObjectID is wrapped in its own list, so a position indexes both the rows
            // and ids. For example, rows with ObjectIDs 7, 0 and 9 give [[7],[0],[9]]. Tapping
            // position 1 shows the "no location data" toast and stores nothing.
            List<VehicleEntity> datas = mVehicleAdapter.getData();
            final List<List<Integer>> ids = new ArrayList<>();
            for (VehicleEntity entity : datas) {
                List<Integer> list = new ArrayList<>();
                list.add(entity.ObjectID);
                ids.add(list);
            }
            VehicleEntity vehicleEntity = datas.get(position);

            if (vehicleEntity.ObjectID == 0 || vehicleEntity == null) {
                ToastUtils.s(Objects.requireNonNull(getActivity()), "无定位数据");
                return;
            }
            // The selection is saved in fields because the permission result arrives later in a
            // callback, not as a return value.
            selectedPosition = position;
            selectedIds = ids;
            selectedEntity = vehicleEntity;
            selectedView = view;
            mPresenter.requestMustPermission();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem may return null. In that case no flag is flipped and no request is sent.
        VehicleEntity entity = (VehicleEntity) adapter.getItem(position);
        if (entity != null) {
            // The focus flag is flipped locally and the row redrawn immediately; a failed add or
            // delete request reloads the list.
            entity.isFocus = !entity.isFocus;
            if (entity.isFocus) {
                mPresenter.addFocusCar(entity.VehicleID, String.valueOf(entity.TypeID));
            } else {
                mPresenter.deleteFocusCar(entity.VehicleID, String.valueOf(entity.TypeID));
            }
            // Redraws every row, not only the tapped one, so the focus icon reflects the flipped
            // flag at once.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * One handler serves the top buttons and the six status labels, dispatching on the clicked
     * view id.
     */
    @OnClick({R.id.contorl_search, R.id.contorl_setting, R.id.contorl_gen, R.id.contorl_top,
            R.id.ly_contorl_all, R.id.ly_contorl_online, R.id.ly_contorl_offline, R.id.ly_contorl_alarm,
            R.id.ly_contorl_unused, R.id.ly_contorl_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contorl_search:
                // Launched for the parent fragment with request code 2002, which is the only code
                // ceShi accepts when the result comes back.
                ActivityUtil.startActivityForResult(getParentFragment(), SearchActivity.class, 2002);
                break;
            case R.id.contorl_setting:
                showSettingPop(view);
                break;
            case R.id.contorl_gen:
                // Hides the up bar and rebuilds the tree from the root node.
                rv_up.setVisibility(View.GONE);
                mPresenter.loadGenNode();
                break;
            case R.id.contorl_top:
                // Asks for the parent of the current root. The presenter answers with
                // setParentNode, or with noParentNode when there is none.
                mPresenter.loadParentNode(mTreeAdapter.getGenParentId());
                break;
            // Every status case follows the same order: set typeID, reset paging and reload,
            // colour the chosen label colorPrimary with a visible underline, grey the other five
            // with hidden underlines, and finally tell the row adapter.
            case R.id.ly_contorl_all:
                typeID = 0;
                // 列表重新刷新
                mPageNum = 1;
                mSrfl.resetNoMoreData();
				loadData(true);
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
                // The adapter receives the new status only after loadData has been called with it
                // set in the field.
                mVehicleAdapter.setTypeID(typeID);
                break;
            case R.id.ly_contorl_online:
                // Online filter, the same sequence with typeID 1.
                typeID = 1;
                // 列表重新刷新
                mPageNum = 1;
                mSrfl.resetNoMoreData();
				loadData(true);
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
                // Offline filter, the same sequence with typeID 2.
                typeID = 2;
                // 列表重新刷新
                mPageNum = 1;
                mSrfl.resetNoMoreData();
				loadData(true);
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
                // Alarm filter, the same sequence with typeID 3.
                typeID = 3;
                // 列表重新刷新
                mPageNum = 1;
                mSrfl.resetNoMoreData();
				loadData(true);
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_alarm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_alarm.setVisibility(View.VISIBLE);
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;
            case R.id.ly_contorl_unused:
                // Unused filter, typeID 4. With this value, onItemClick ignores taps on rows.
                typeID = 4;
                // 列表重新刷新
                mPageNum = 1;
                mSrfl.resetNoMoreData();
				loadData(true);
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
                // Focus filter, the same sequence with typeID 5.
                typeID = 5;
                // 列表重新刷新
                mPageNum = 1;
                mSrfl.resetNoMoreData();
				loadData(true);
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
        // The received root replaces the whole tree.
        mTreeAdapter.setNewData(node);
        // For a non-leaf root, children are requested for the logged-in user's ObjectID rather
        // than for node.getId(), and search and settings become visible. A leaf root shows the
        // upper view instead.
        if (!node.isLeaf()){
            mPresenter.getChildNode(UserHelper.getUserEntity().ObjectID, 2);
            mSearchIv.setVisibility(View.VISIBLE);
            mSettingIbtn.setVisibility(View.VISIBLE);
        } else {
            mUpperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // Any presenter error is handed to AppLogut.logut with the hosting activity.
        AppLogut.logut(getActivity());
    }

    @Override
    public void requestLocationPermissionFail() {
        Toasty.normal(getActivity(), "权限开启失败,请重新开启权限", 800).show();
    }

    @Override
    public void onRequestPermissionFailWitheAskNeverAgin() {
        Toasty.normal(getActivity(), "权限开启失败,请手动去设置里面开启", 800).show();
    }


    @Override
    public void onRequestPermissionSuc() {
        // Posts the ids, position and vehicle TypeID saved by onItemClick. If onItemClick never
        // stored a selection, selectedEntity is null here.
        EventBus.getDefault().post(new VehicleEvent(selectedIds, selectedPosition, String.valueOf(selectedEntity.TypeID)));
        // The keyboard is hidden and the map tab shown only when hosted in MainActivity. Otherwise
        // only the event is posted.
        if (getActivity() instanceof MainActivity) {
            InputUtil.hideInputSoft(selectedView);
            ((MainActivity) getActivity()).swithMapTab();
        }
    }


    @Override
    public RxPermissions getRxPermissions() {
        // Builds a new RxPermissions bound to this fragment on each call.
        return new RxPermissions(this);
    }

    @Override
	public String TypeID() {
		// Always returns "1", whatever typeID holds. Both loadData and lazyLoadData send this
		// value.
		return "1";
    }

    @Override
    public void notifyNodes(List<NodeEntity> list) {
        mTreeAdapter.addDatas(list);
    }

    @Override
    public int getSearchModel() {
        // Returns the status filter last set by a label click, from 0 to 5, starting at 0.
        return typeID;
    }

    @Override
    public String getSearchText() {
        return mSearchEt.getText().toString();
    }

    @Override
    public void setParentNode(NodeEntity node) {
        // The parent replaces the current tree as its root, then its children are requested with
        // the same second argument 2.
        mTreeAdapter.setNewData(node);
        mPresenter.getChildNode(node.getId(), 2);
    }

    @Override
    public void noParentNode() {
        // No parent exists, so the up bar is hidden.
        rv_up.setVisibility(View.GONE);
    }

    @Override
    public List<Integer> getNodeSelectIds() {
        // Returns an empty list when no node is selected, otherwise one element. For example, a
        // selected id "15" gives [15]. A non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        List<Integer> list = new ArrayList<>();
        String selectNode = mTreeAdapter.getSelectNode();
        if (!TextUtils.isEmpty(selectNode))
            list.add(Integer.valueOf(selectNode));
        return list;
    }

    public void ceShi(int requestCode, int resultCode, Intent data, int index) {
        // Acts only for index 2 with RESULT_OK, request code 2002 and non-null data, the
        // combination produced by the search launch in onClick.
        if (index == 2) {
            if (resultCode == Activity.RESULT_OK
                    && requestCode == 2002
                    && data != null) {
                NodeEntity node = (NodeEntity) data.getSerializableExtra("SEARCH");
                // The chosen node comes from the "SEARCH" extra. An empty node leaves the tree and
                // list unchanged.
                if (ObjectUtils.isEmpty(node)) return;
                // When the found node is the logged-in user's own node, the up bar is hidden; any
                // other node shows it so the user can climb to parents.
                if (node.getId().equals(UserHelper.getUserEntity().ObjectID)){
                    rv_up.setVisibility(View.GONE);
                } else {
                    rv_up.setVisibility(View.VISIBLE);
                }
                // The found node becomes the tree root, its children are requested, and the list
                // refreshes for it.
                mTreeAdapter.setNewData(node);

                mPresenter.getChildNode(node.getId(), 2);
                mSrfl.autoRefresh();
            }
        }
    }


    /**
     * A new popup is created on every click. Option cb3 refreshes the list, option cb4 reloads the
     * root tree, and other options do nothing here.
     */
    public void showSettingPop(View anchorView){
        SettingPop3 settingPop = new SettingPop3(getActivity());
        settingPop.showAtAnchorView(anchorView, 2, 3);
        settingPop.setOnPopClickListener((view, isChecked) -> {
            switch (view.getId()){
                case R.id.pop_setting_cb3:
                    mSrfl.autoRefresh();
                    break;
                case R.id.pop_setting_cb4:
                    mPresenter.loadGenNode();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public Context getContext() {
        // Only delegates to the fragment's own getContext, which returns null when the fragment is
        // detached.
        return super.getContext();
    }

    @Override
    protected void lazyLoadData() {
        mPageNum = 1;
        mPresenter.loadVehicles(true, TypeID());
    }
}
