/*
 * Shows a vehicle list beside an organization tree, and reloads the list whenever the tree
 * selection, the filter bar, the search text or a settings option changes. The tree lives in a
 * ListView driven by HomeNodeAdapter, which holds the current root and the selected node id. The
 * vehicle list comes from the base list fragment's RecyclerView and a VehicleAdapter.
 * ContorlPresenter does the loading: the fragment asks it for vehicles and nodes, and it answers
 * through notifyGenNode, notifyNodes, setParentNode and noParentNode while reading query state
 * back through getSearchText, getSearchModel, getNodeSelectIds and TypeID. Tapping a vehicle
 * stores that tap in fields and requests permissions; only onRequestPermissionSuc then posts a
 * VehicleEvent and switches to the map tab.
 */
package com.dorvoro.gps.ui.contorl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.dorvoro.gps.ui.dialog.SettingPop4;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.ui.search.SearchActivity;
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
 * mPresenter and mPageNum are inherited from BaseListFragment2; every reload path in this class
 * sets mPageNum back to 1 before requesting the first page, so a filter or node change never
 * continues a previous page sequence.
 */
public class ContorGoodsFragment extends BaseListFragment2<VehicleEntity, ContorlPresenter> implements ContorlContract.View {
    @BindView(R.id.contorl_tl)
    SegmentTabLayout mTl;
    @BindView(R.id.contorl_srfl)
    SmartRefreshLayout mSrfl;
    @BindView(R.id.contorl_vehicle_search_et)
    EditText mSearchEt;
    @BindView(R.id.contorl_lv)
    ListView mContorlLv;
    @BindView(R.id.contorl_upperView)
    LinearLayout mUpperView;
    @BindView(R.id.contorl_rv)
    RecyclerView mRv;
    @BindView(R.id.sliding)
    SlidingUpLayout mSliding;
    @BindView(R.id.contorl_gen)
    ImageButton mGenIbtn;
    @BindView(R.id.contorl_top)
    ImageButton mTopIbnt;
    @BindView(R.id.contorl_setting)
    ImageButton mSettingIbtn;
    @BindView(R.id.contorl_search)
    ImageButton mSearchIv;
    @BindView(R.id.fake_status_bar)
    View mBarView;
    /**
     * Created in initView and filled by notifyGenNode, notifyNodes and setParentNode; its selected
     * node id is what getNodeSelectIds hands the presenter as the vehicle filter.
     */
    private HomeNodeAdapter mTreeAdapter;
    /**
     * Assigned only in getAdapter, so onItemClick and the filter cases in onClick rely on the base
     * class having called getAdapter before they run.
     */
    private VehicleAdapter mVehicleAdapter;


    /**
     * The six line_ and tv_ pairs form the filter bar: the selected entry gets colorPrimary text
     * and a visible underline, and every other entry gets textcolor_445A79 text and an invisible
     * underline.
     */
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

    /**
     * 0全部,1在线,2离线
     */
    private int typeID = 0;


    /**
     * Row for moving up the tree; hidden on a return to the root node or when the presenter
     * reports no parent, and shown when a search result is some node other than the user's own.
     */
    @BindView(R.id.rv_up)
    RelativeLayout rv_up;

    /**
     * Plain factory with no arguments; nothing is put in a Bundle, so the fragment needs no saved
     * arguments to rebuild.
     */
    public static ContorGoodsFragment getInstance() {
        return new ContorGoodsFragment();
    }


    @Override
    protected void loadData(boolean isRefresh) {
        mPresenter.loadVehicles(isRefresh, "2");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Sizes the placeholder view to the status bar height; requireNonNull throws if the
        // fragment is not attached when initView runs.
        ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(layoutParams);
        mTl.setTabData(ResUtils.getStringArray(getContext(), R.array.contorl_type));
        // The selected position is not passed on, so any tab selection issues the same first-page
        // refresh; reselecting a tab does nothing.
        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true, "2");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts with an empty list; the first real content arrives in notifyGenNode after the
        // loadGenNode call at the end of initView.
        mTreeAdapter = new HomeNodeAdapter(mContorlLv, getActivity(), new ArrayList<>(), 0, R.mipmap.arrow_down, R.mipmap.arrow_right);
        mContorlLv.setAdapter(mTreeAdapter);
        // Toggles expansion, then fetches children only for a leaf node with no children loaded
        // yet, so each node's children are requested once and later taps just expand or collapse.
        mTreeAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            adapter.expandOrCollapse(position);
            Node item = (Node) adapter.getItem(position);
            if (!item.isHasChild()) {
                if (item.isLeaf()) {
                    mPresenter.getChildNode(item.getId(), 3);
                }
            }
        });

        // A plain click only records the selected id in the adapter; the vehicle filter reads it
        // later through getNodeSelectIds.
        mTreeAdapter.setOnItemClickListener((adapter, view12, position) -> {
            Node item = (Node) adapter.getItem(position);
            mTreeAdapter.setSelectNodeId(item.getId());
        });

        mTreeAdapter.setOnSelectListener(new HomeNodeAdapter.OnSelectListener() {
            // The nodeId argument is unused here because the presenter picks up the selection
            // through getNodeSelectIds; this only resets paging and the no-more-data state before
            // reloading.
            @Override
            public void onSelectItem(String nodeId) {
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
            }
        });

        // Long-press opens DetailsActivity for the node, passing its name under "title" and its id
        // under "holdId".
        mTreeAdapter.setOnItemLongClickListener((adapter, view13, position) -> {
            Node item = (Node) adapter.getItem(position);
            Bundle b = new Bundle();
            b.putString("title", item.getName());
            b.putString("holdId", item.getId());
            ActivityUtil.startActivity(getActivity(), DetailsActivity.class, b);
            return;
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including each typed character, triggers autoRefresh on the refresh
            // layout; the presenter then reads the current text through getSearchText.
            @Override
            public void afterTextChanged(Editable s) {
                mSrfl.autoRefresh();
            }
        });

        // First tree load; the root node comes back through notifyGenNode, which may in turn
        // request its children.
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


    @Override
    public void onError() {

    }

    @Override
    public BaseQuickAdapter<VehicleEntity, BaseViewHolder> getAdapter() {
        mVehicleAdapter = new VehicleAdapter();
        return mVehicleAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return mRv;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (typeID != 4) {
            List<VehicleEntity> datas = mVehicleAdapter.getData();
            List<List<Integer>> ids = new ArrayList<>();
            for (VehicleEntity data : datas) {
                List<Integer> list = new ArrayList<>();
                list.add(data.ObjectID);
                ids.add(list);
            }
            VehicleEntity entity = datas.get(position);
            // A row whose ObjectID is 0 ends here with a toast, and no permission request is made.
            if (entity.ObjectID == 0 || entity == null) {
                ToastUtils.s(Objects.requireNonNull(getActivity()), "无定位数据");
                return;
            }
            // The tap is kept in fields because the permission result arrives later in a separate
            // callback; each new tap overwrites the previous one.
            position1 = position;
            ids1 = ids;
            entity1 = entity;
            view1 = view;
            mPresenter.requestMustPermission();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VehicleEntity entity = (VehicleEntity) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        entity.isFocus = !entity.isFocus;
        if (entity.isFocus) {
            mPresenter.addFocusCar(entity.VehicleID, String.valueOf(entity.TypeID));
        } else {
            mPresenter.deleteFocusCar(entity.VehicleID, String.valueOf(entity.TypeID));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tap state handed from onItemClick to onRequestPermissionSuc across the asynchronous
     * permission request.
     */
    private int position1;
    private List<List<Integer>> ids1;
    private VehicleEntity entity1;
    private View view1;

    @OnClick({R.id.contorl_setting, R.id.contorl_gen, R.id.contorl_top, R.id.contorl_search, R.id.ly_contorl_all,
            R.id.ly_contorl_online, R.id.ly_contorl_offline, R.id.ly_contorl_alarm, R.id.ly_contorl_unused, R.id.ly_contorl_focus})
    public void onClick(View view) {
        // Single handler for all bound clicks; ids not listed in the annotation never reach it.
        switch (view.getId()) {
            case R.id.contorl_setting:
                showSettingPop(view);
                break;
            case R.id.contorl_gen:
                // Hides the up row before reloading the root, since the root has no parent to move
                // to.
                rv_up.setVisibility(View.GONE);
                mPresenter.loadGenNode();
                break;
            case R.id.contorl_top:
                // Asks for the parent of the current root; the answer comes back through
                // setParentNode, or through noParentNode when there is none.
                mPresenter.loadParentNode(mTreeAdapter.getGenParentId());
                break;
            case R.id.contorl_search:
                // Started from the parent fragment with request code 2002; ceShi handles a result
                // carrying that code.
                ActivityUtil.startActivityForResult(getParentFragment(), SearchActivity.class, 2002);
                break;
            case R.id.ly_contorl_all:
                // Every filter case follows the same order: set typeID (0 to 5), reset paging and
                // the no-more-data state, reload the first page, restyle the filter bar, then pass
                // typeID to the vehicle adapter.
                typeID = 0;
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
                // The adapter is told the current filter value so its row display can follow the
                // selected filter.
                mVehicleAdapter.setTypeID(typeID);
                break;
            case R.id.ly_contorl_online:
                typeID = 1;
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
                typeID = 2;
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
                typeID = 3;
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
                // With typeID 4, onItemClick ignores taps on vehicle rows.
                typeID = 4;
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
                typeID = 5;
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
                mVehicleAdapter.setTypeID(typeID );
                break;
            default:
                break;
        }
    }


    @Override
    public void notifyGenNode(NodeEntity entity) {
        mTreeAdapter.setNewData(entity);
        if (!entity.isLeaf()) {
            mPresenter.getChildNode(UserHelper.getUserEntity().ObjectID, 3);
            mSearchIv.setVisibility(View.VISIBLE);
            mSettingIbtn.setVisibility(View.VISIBLE);
            mUpperView.setVisibility(View.VISIBLE);
        } else {
            mUpperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNodes(List<NodeEntity> entities) {
        // Appends the fetched child nodes to the tree without replacing the current root.
        mTreeAdapter.addDatas(entities);
    }

    @Override
    public String getSearchText() {
        // Returns the raw current text, an empty string when the field is blank.
        return mSearchEt.getText().toString();
    }

    @Override
    public int getSearchModel() {
        // Returns the filter value last set by onClick, 0 until a filter is chosen.
        return typeID;
    }

    @Override
    public void setParentNode(NodeEntity node) {
        // The parent becomes the new root and its children are requested right away, so moving up
        // shows one level at a time.
        mTreeAdapter.setNewData(node);
        mPresenter.getChildNode(node.getId(), 3);
    }

    @Override
    public void noParentNode() {
        // Hiding the up row when no parent exists stops further upward requests from this row.
        rv_up.setVisibility(View.GONE);
    }

    @Override
    public List<Integer> getNodeSelectIds() {
        List<Integer> integers = new ArrayList<>();
        String selectNode = mTreeAdapter.getSelectNode();
        if (!TextUtils.isEmpty(selectNode)) {
            integers.add(Integer.valueOf(selectNode));
        }
        return integers;
    }

    @Override
    protected void lazyLoadData() {
        Log.e("lazyLoadData", "lazyLoadData");
        mPageNum = 1;
        mPresenter.loadVehicles(true, "2");
    }

    @Override
    public String TypeID() {
        return "2";
    }

    /**
     * Acts only when tab is 3, the result is Activity.RESULT_OK (-1) and the request code is 2002
     * from the search button. The node returned under "SEARCH" becomes the new tree root; the up
     * row is hidden if it is the user's own node and shown otherwise, then its children are
     * fetched and the vehicle list is refreshed.
     */
    public void ceShi(int requestCode, int resultCode, Intent data, int tab) {
        if (tab == 3) {
            if (resultCode == -1 && requestCode == 2002) {
                if (data == null) {
                    return;
                }
                NodeEntity nodeEntity = (NodeEntity) data.getSerializableExtra("SEARCH");
                if (ObjectUtils.isEmpty(nodeEntity)) {
                    return;
                }

                if (nodeEntity.getId().equals(UserHelper.getUserEntity().ObjectID)) {
                    rv_up.setVisibility(View.GONE);
                } else {
                    rv_up.setVisibility(View.VISIBLE);
                }
                mTreeAdapter.setNewData(nodeEntity);
                mPresenter.getChildNode(nodeEntity.getId(), 3);
                mSrfl.autoRefresh();
            }
        }
    }


    public void showSettingPop(View view) {
        // Popup anchored to the tapped button; option cb4 refreshes the vehicle list, cb5 reloads
        // the tree from the root, and any other id is ignored.
        SettingPop4 settingPop = new SettingPop4(getActivity());
        settingPop.showAtAnchorView(view, 2, 3);
        settingPop.setOnPopClickListener((v, checked) -> {
            switch (v.getId()) {
                case R.id.pop_setting_cb4:
                    mSrfl.autoRefresh();
                    break;
                case R.id.pop_setting_cb5:
                    mPresenter.loadGenNode();
                    break;
            }
        });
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
        EventBus.getDefault().post(new VehicleEvent(ids1, position1, String.valueOf(entity1.TypeID)));
        if (getActivity() instanceof MainActivity) {
            InputUtil.hideInputSoft(view1);
            ((MainActivity) getActivity()).swithMapTab();
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return new RxPermissions(this);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }
}
