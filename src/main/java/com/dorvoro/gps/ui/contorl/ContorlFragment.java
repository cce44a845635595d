/*
 * Shows a tree of nodes in a ListView above a paged RecyclerView list of vehicles, filtered by a
 * status tab held in typeID, the search text and the selected tree node. User actions (a segment
 * tab, a node selection, typing, a status label, the settings popup) reset paging and ask
 * ContorlPresenter to reload; the presenter answers through the view-contract callbacks
 * notifyGenNode, notifyNodes, setParentNode and noParentNode, which rebuild or extend the tree.
 * Tapping a vehicle stores its row data in position1, ids1, entity1 and view1 and requests
 * permissions, and onRequestPermissionSuc later reads those fields back. So onItemClick must run
 * before that callback, and the fields hold only the most recent tap.
 */
package com.dorvoro.gps.ui.contorl;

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
import com.dorvoro.gps.event.UpEvent;
import com.dorvoro.gps.event.VehicleEvent;
import com.dorvoro.gps.ui.adapter.HomeNodeAdapter;
import com.dorvoro.gps.ui.adapter.VehicleAdapter;
import com.dorvoro.gps.ui.details.DetailsActivity;
import com.dorvoro.gps.ui.dialog.SettingPop;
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
 * 文件描述：控制
 */
public class ContorlFragment extends BaseListFragment2<VehicleEntity, ContorlPresenter> implements ContorlContract.View {


    /**
     * Butterknife fills these fields from the inflated layout; initView already reads mBarView and
     * mTl, so binding must be complete before initView runs.
     */
    @BindView(R.id.contorl_gen)
    ImageButton mGenIbtn;
    @BindView(R.id.contorl_setting)
    ImageButton mSettingIbtn;
    @BindView(R.id.contorl_top)
    ImageButton mTopIbnt;

    @BindView(R.id.contorl_tl)
    SegmentTabLayout mTl;

    @BindView(R.id.sliding)
    SlidingUpLayout mSliding;
    @BindView(R.id.contorl_search)
    ImageButton mSearchIv;
    @BindView(R.id.contorl_vehicle_search_et)
    EditText mSearchEt;

    /**
     * Holds the node tree and the selected node id; getNodeSelectIds and the up-one-level button
     * read their state from it.
     */
    private HomeNodeAdapter mTreeAdapter;
    /**
     * Assigned only inside getAdapter, so onItemClick and the status cases of onClick depend on
     * getAdapter having been called first.
     */
    private VehicleAdapter mVehicleAdapter;

    @BindView(R.id.contorl_srfl)
    SmartRefreshLayout mSrfl;

    @BindView(R.id.contorl_lv)
    ListView mContorlLv;

    @BindView(R.id.contorl_rv)
    RecyclerView mRv;

    @BindView(R.id.contorl_upperView)
    LinearLayout mUpperView;

    @BindView(R.id.fake_status_bar)
    View mBarView;

    /**
     * Six status labels: every status case in onClick colours exactly one of them colorPrimary and
     * the other five textcolor_445A79.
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


    /**
     * Underlines paired with the labels above; unselected ones are set INVISIBLE rather than GONE,
     * so the row keeps its layout space.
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


    /**
     * Hidden at the top node, when noParentNode fires, and when a search result is the user's own
     * ObjectID; shown for any other search result.
     */
    @BindView(R.id.rv_up)
    RelativeLayout rv_up;
    /**
     * Status filter from 0 to 5, set only by the six ly_contorl_* cases of onClick and returned by
     * getSearchModel; it starts at 0, the all case, and the value 4 makes onItemClick ignore taps.
     */
    private int typeID = 0;

    public static ContorlFragment getInstance() {
        return new ContorlFragment();
    }

    @Override
    protected void loadData(boolean refresh) {
        // Always passes an empty string; the filters reach the presenter through getSearchText,
        // getSearchModel and getNodeSelectIds instead.
        mPresenter.loadVehicles(refresh, "");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
        // requireNonNull throws if the fragment has no context, so this has to run while attached;
        // the fake bar takes the real status bar's height.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(layoutParams);

        // Tab titles come from the contorl_type string array; the listener ignores which tab was
        // picked and only reloads.
        mTl.setTabData(ResUtils.getStringArray(getContext(), R.array.contorl_type));
        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Page 1 plus resetNoMoreData re-enables load-more after an earlier page reported
                // the end of data.
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                mPresenter.loadVehicles(true, "");
            }


            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });


        // Starts with an empty list; notifyGenNode, setParentNode and ceShi replace its root, and
        // notifyNodes appends children.
        mTreeAdapter = new HomeNodeAdapter(mContorlLv,
                getActivity(), new ArrayList<>(), 0, R.mipmap.arrow_down, R.mipmap.arrow_right);
        mContorlLv.setAdapter(mTreeAdapter);

        // Toggles the row, then lazily fetches children only for a node that has none loaded yet
        // and reports isLeaf; the result comes back through notifyNodes.
        mTreeAdapter.setOnItemChildClickListener((parent, view1, position) -> {
            parent.expandOrCollapse(position);

            Node item = parent.getItem(position);
            if (!item.isHasChild()) {
                if (item.isLeaf()) {
                    mPresenter.getChildNode(item.getId(), 0);
                }
            }

        });

        // A plain click only records the node id as the selection, which getNodeSelectIds later
        // parses into the request ids.
        mTreeAdapter.setOnItemClickListener((parent, view12, position) -> mTreeAdapter.setSelectNodeId(parent.getItem(position).getId()));
        mTreeAdapter.setOnSelectListener(new HomeNodeAdapter.OnSelectListener() {
            @Override
            public void onSelectItem(String id) {
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
            }
        });

        // A long press opens DetailsActivity with the node's name as title and its id as holdId.
        mTreeAdapter.setOnItemLongClickListener((parent, view13, position) -> {
            Node item = parent.getItem(position);
            Bundle b = new Bundle();
            b.putString("title", item.getName());
            b.putString("holdId", item.getId());
            ActivityUtil.startActivity(getActivity(), DetailsActivity.class, b);
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit, keystroke by keystroke, triggers autoRefresh on the refresh layout; the
            // new text is read later through getSearchText.
            @Override
            public void afterTextChanged(Editable editable) {
                mSrfl.autoRefresh();
            }
        });

        // Called last, after mTreeAdapter is created, because the reply in notifyGenNode writes
        // into that adapter.
        mPresenter.loadGenNode();

    }


    @Override
    protected ContorlPresenter createPresenter() {
        return new ContorlPresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contorl_list, container, false);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mSrfl;
    }

    @Override
    public BaseQuickAdapter<VehicleEntity, BaseViewHolder> getAdapter() {

        // Builds a new adapter on each call and keeps that instance in mVehicleAdapter, so the
        // field always refers to the adapter most recently returned.
        return mVehicleAdapter = new VehicleAdapter();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Installs a vertical LinearLayoutManager as a side effect each time the base class asks
        // for the list.
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return mRv;
    }

    /**
     * These four fields bridge onItemClick and onRequestPermissionSuc, since the permission answer
     * arrives in a separate callback.
     */
    private int position1;
    private List<List<Integer>> ids1;
    private VehicleEntity entity1;
    private View view1;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows under the unused filter, typeID 4, are not clickable.
        if (typeID == 4) {//未使用直接返回
            return;
        }

        List<VehicleEntity> list = mVehicleAdapter.getData();

        // One single-element list per loaded vehicle in adapter order, so position indexes the
        // same row: ObjectIDs 7, 9 and 12 give [[7],[9],[12]], and tapping the second row pairs
        // position 1 with [9].
        final List<List<Integer>> ids = new ArrayList<>();
        for (VehicleEntity e : list) {
            List<Integer> id = new ArrayList<>();
            id.add(e.ObjectID);
            ids.add(id);
        }


        VehicleEntity entity = list.get(position);
        // A vehicle whose ObjectID is 0 shows a toast and stores nothing, so
        // onRequestPermissionSuc keeps the previous tap's data.
        if (entity.ObjectID == 0 || entity == null) {
            ToastUtils.s(Objects.requireNonNull(getActivity()), "无定位数据");
            return;
        }

        this.position1 = position;
        this.ids1 = ids;
        this.entity1 = entity;
        this.view1 = view;

        // The outcome arrives through onRequestPermissionSuc, requestLocationPermissionFail or
        // onRequestPermissionFailWitheAskNeverAgin.
        mPresenter.requestMustPermission();//申请权限
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VehicleEntity entity1 = (VehicleEntity) adapter.getItem(position);
        if (entity1 != null) {
            // The flag is flipped locally before the request, so its new value chooses between the
            // add and delete calls; notifyDataSetChanged then redraws every row.
            entity1.isFocus = !entity1.isFocus;
            if (entity1.isFocus) {
                mPresenter.addFocusCar(entity1.VehicleID, String.valueOf(entity1.TypeID));//添加关注
            } else {
                mPresenter.deleteFocusCar(entity1.VehicleID, String.valueOf(entity1.TypeID));//取消关注
            }
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * One handler for ten views: four toolbar buttons and six status labels.
     */
    @OnClick({R.id.contorl_search, R.id.contorl_setting, R.id.contorl_top, R.id.contorl_gen, R.id.ly_contorl_all, R.id.ly_contorl_online, R.id.ly_contorl_offline, R.id.ly_contorl_alarm,
            R.id.ly_contorl_unused, R.id.ly_contorl_focus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contorl_search:
                // Started through the parent fragment with request code 2002, the same code ceShi
                // checks before it uses a returned node.
                ActivityUtil.startActivityForResult(getParentFragment(), SearchActivity.class, 2002);
                break;
            case R.id.contorl_setting://设置
                showSettingPop(v);
                break;
            case R.id.contorl_top://上一级节点
                // Moves up one level from the adapter's getGenParentId; the reply arrives as
                // setParentNode or noParentNode.
                mPresenter.loadParentNode(mTreeAdapter.getGenParentId());
                break;

            case R.id.contorl_gen://顶级节点
                // Returning to the top node hides rv_up and reloads the root through
                // notifyGenNode.
                rv_up.setVisibility(View.GONE);
                mPresenter.loadGenNode();

                break;
            case R.id.ly_contorl_all://全部

                // All six status cases run in the same order: set typeID, reset paging, call
                // loadData, restyle the labels, then pass typeID to the adapter; they differ only
                // in the value and the highlighted label.
                typeID = 0;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
                //全部
                tv_contorl_all.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_all.setVisibility(View.VISIBLE);
                line_contorl_all.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                //在线
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                //离线
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                //报警
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);

                //未使用
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                //特别关注
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                // The adapter learns the new typeID only after the reload has been requested.
                mVehicleAdapter.setTypeID(typeID);


                break;
            case R.id.ly_contorl_online://在线
                // Online filter, typeID 1.
                typeID = 1;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
                //全部
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                //在线
                tv_contorl_online.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_online.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_online.setVisibility(View.VISIBLE);
                //离线
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                //报警
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);

                //未使用
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                //特别关注
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);


                break;
            case R.id.ly_contorl_offline://离线

                // Offline filter, typeID 2.
                typeID = 2;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);

                //全部
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                //在线
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                //离线
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_offline.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_offline.setVisibility(View.VISIBLE);
                //报警
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);

                //未使用
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                //特别关注
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);


                break;
            case R.id.ly_contorl_alarm://报警
                // Alarm filter, typeID 3.
                typeID = 3;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
                //全部
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                //在线
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                //离线
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                //报警
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_alarm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_alarm.setVisibility(View.VISIBLE);


                //未使用
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                //特别关注
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);

                break;


            case R.id.ly_contorl_unused://未使用
                // Unused filter, typeID 4, which also turns off row taps in onItemClick.
                typeID = 4;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);

                //全部
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                //在线
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                //离线
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                //报警
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);

                //未使用
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_unused.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_unused.setVisibility(View.VISIBLE);


                //特别关注
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_focus.setVisibility(View.INVISIBLE);
                mVehicleAdapter.setTypeID(typeID);


                break;
            case R.id.ly_contorl_focus://特别关注
                // Focus filter, typeID 5.
                typeID = 5;
                mPageNum = 1;
                mSrfl.resetNoMoreData();
                loadData(true);
                //全部
                tv_contorl_all.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_all.setVisibility(View.INVISIBLE);
                //在线
                tv_contorl_online.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_online.setVisibility(View.INVISIBLE);
                //离线
                tv_contorl_offline.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_offline.setVisibility(View.INVISIBLE);
                //报警
                tv_contorl_alarm.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_alarm.setVisibility(View.INVISIBLE);

                //未使用
                tv_contorl_unused.setTextColor(getResources().getColor(R.color.textcolor_445A79));
                line_contorl_unused.setVisibility(View.INVISIBLE);
                //特别关注
                tv_contorl_focus.setTextColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_focus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                line_contorl_focus.setVisibility(View.VISIBLE);
                mVehicleAdapter.setTypeID(typeID);
                break;
        }
    }

    @Override
    public void notifyGenNode(NodeEntity data) {
        // Replaces the whole tree with the returned root; when it is not a leaf, its children are
        // fetched using the logged-in user's ObjectID rather than data's id, and the search and
        // setting buttons are hidden.
        mTreeAdapter.setNewData(data);
        if (!data.isLeaf()) {
            mPresenter.getChildNode(UserHelper.getUserEntity().ObjectID, 0);
            mSearchIv.setVisibility(View.GONE);
            mSettingIbtn.setVisibility(View.GONE);
            mUpperView.setVisibility(View.VISIBLE);
        } else {
            // Both branches show mUpperView; only the non-leaf branch hides the two buttons and
            // fetches children.
            mUpperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNodes(List<NodeEntity> data) {
        // Appends children under the existing tree instead of replacing it.
        mTreeAdapter.addDatas(data);
    }

    @Override
    public String getSearchText() {
        // Returned exactly as typed, without trimming; an empty box gives an empty string.
        return mSearchEt.getText().toString();
    }

    @Override
    public int getSearchModel() {
        return typeID;
    }

    @Override
    public void setParentNode(NodeEntity entity) {
        // Makes the parent the new root and fetches its first level of children.
        mTreeAdapter.setNewData(entity);
        mPresenter.getChildNode(entity.getId(), 0);
    }

    @Override
    public void noParentNode() {
        rv_up.setVisibility(View.GONE);
        // Posted sticky, so a subscriber that registers later still receives the latest UpEvent.
        EventBus.getDefault().postSticky(new UpEvent());
    }

    @Override
    public List<Integer> getNodeSelectIds() {
        // Empty when nothing is selected; a selected id is parsed with Integer.valueOf, which
        // throws NumberFormatException if the id is not numeric.
        List<Integer> ids = new ArrayList<>();
        String selectNode = mTreeAdapter.getSelectNode();
        if (!TextUtils.isEmpty(selectNode)) {
            ids.add(Integer.valueOf(selectNode));
        }
        return ids;
    }

    /**
     * 处理搜索页返回的节点
     */
    public void ceShi(int requetCode, int resultCode, Intent data, int type) {
        // Acts only for type 0, resultCode -1 (Activity.RESULT_OK) and request code 2002; a null
        // intent or an empty node leaves everything unchanged.
        if (type == 0 && resultCode == -1 && requetCode == 2002) {
            if (data != null) {
                NodeEntity node = (NodeEntity) data.getSerializableExtra("SEARCH");
                if (ObjectUtils.isEmpty(node)) {
                    return;
                }
                if (node.getId().equals(UserHelper.getUserEntity().ObjectID)) {
                    rv_up.setVisibility(View.GONE);
                } else {
                    rv_up.setVisibility(View.VISIBLE);
                }
                // The searched node becomes the tree root, its children are fetched and the
                // vehicle list refreshes for it.
                mTreeAdapter.setNewData(node);
                mPresenter.getChildNode(node.getId(), 0);
                mSrfl.autoRefresh();
            }
        }
    }

    /**
     * 设置弹框展示
     */
    public void showSettingPop(View v) {
        SettingPop pop = new SettingPop(getActivity());
        // The popup is anchored to the tapped button; the listener ignores the flag and looks only
        // at which checkbox view was clicked.
        pop.showAtAnchorView(v, 2, 3);
        pop.setOnPopClickListener((popView, flag) -> {
            switch (popView.getId()) {
                case R.id.pop_setting_cb:
                    // pop_setting_cb refreshes the vehicle list, while pop_setting_cb2 reloads the
                    // root node.
                    mSrfl.autoRefresh();
                    break;
                case R.id.pop_setting_cb2:
                    mPresenter.loadGenNode();
                    break;
            }
        });
    }


    @Override
    public void onError() {
        // onError and loadDataError both just call AppLogut.logut with the host activity.
        AppLogut.logut(getActivity());
    }

    @Override
    public Context getContext() {
        // Only delegates to the fragment implementation, which returns null once the fragment is
        // detached.
        return super.getContext();
    }

    @Override
    public void requestLocationPermissionFail() {
        // Both permission failures show an 800 ms toast and leave the stored row data in place.
        Toasty.normal(getActivity(), "权限开启失败,请重新开启权限", 800).show();
    }

    @Override
    public void onRequestPermissionFailWitheAskNeverAgin() {
        Toasty.normal(getActivity(), "权限开启失败,请手动去设置里面开启", 800).show();
    }

    @Override
    public void onRequestPermissionSuc() {
        // Reads the row data stored by onItemClick, so a success without an earlier stored tap
        // would fail on entity1.
        EventBus.getDefault().post(new VehicleEvent(ids1, position1, String.valueOf(entity1.TypeID)));
        // The keyboard is hidden and the map tab is switched only when the host is MainActivity;
        // the event is posted in every case.
        if (getActivity() instanceof MainActivity) {
            //关闭软键盘
            InputUtil.hideInputSoft(view1);
            ((MainActivity) getActivity()).swithMapTab();
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Builds a new RxPermissions bound to this fragment on each call.
        return new RxPermissions(this);
    }

    @Override
    protected void lazyLoadData() {
        // Unlike the other reload paths, this resets only the page number and does not call
        // resetNoMoreData.
        mPageNum = 1;
        mPresenter.loadVehicles(true, "");
    }

    @Override
    public String TypeID() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void loadDataError(boolean refresh) {
        AppLogut.logut(getActivity());
    }
}
