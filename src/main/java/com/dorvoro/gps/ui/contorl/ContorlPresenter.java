package com.dorvoro.gps.ui.contorl;

import android.Manifest;
import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BaseListPresenter;
import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.entity.ParentNodeEntity;
import com.dorvoro.gps.entity.VehicleEntity;
import com.dorvoro.gps.util.LanguageUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the organisation tree and the paged object list of the object list screens, and follows
 * or unfollows objects.
 * <p>
 * The list settings of each screen (its setting popup) are read here: "is_show_child" (objects of
 * the sub-nodes too, default true) for the list and "is_show_count" (object counts on the nodes,
 * default false) for the tree. The all-objects screen uses the plain keys, the vehicle, people and
 * goods screens the keys ending in 2, 3 and 4.
 */
public class ContorlPresenter extends BaseListPresenter<VehicleEntity, ContorlContract.Model, ContorlContract.View> {

    public ContorlPresenter(ContorlContract.View view) {
        super(new ContorlModel(), view);
    }

    /**
     * Loads the root of the tree, the logged-in user's own node.
     */
    public void loadGenNode() {
        Map<String, Object> params = new HashMap<>();
        params.put("downloadMd5", UserHelper.getUserEntity().LoginKey);
        params.put("holdId", UserHelper.getUserEntity().ObjectID);
        params.put("TypeID", mView.TypeID());
        params.put("showCount", isShowCount(typeIndex(mView.TypeID())));
        mModel.loadGenNode(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<NodeEntity>() {
                    @Override
                    public void onNext(NodeEntity nodeEntity) {
                        mView.notifyGenNode(nodeEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an invalid login key reaches the view; other errors are dropped.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    /**
     * Loads the children of a tree node.
     *
     * @param id   the node's id
     * @param type the calling screen: 0 all, 1 vehicles, 2 people, 3 goods
     */
    public void getChildNode(String id, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("downloadMd5", UserHelper.getUserEntity().LoginKey);
        params.put("holdId", id);
        params.put("TypeID", mView.TypeID());
        params.put("showCount", isShowCount(type));
        mModel.loadChildNodes(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<List<NodeEntity>>() {
                    @Override
                    public void onNext(List<NodeEntity> nodes) {
                        mView.notifyNodes(nodes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    /**
     * Loads the parent of the node now at the top of the tree; at the top of the user's tree the
     * view is told there is none.
     *
     * @param id the parent id of the node at the top of the tree; empty when that node has none
     */
    public void loadParentNode(String id) {
        if (TextUtils.isEmpty(id)) {
            mView.noParentNode();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("holdId", id);
        mModel.loadParentNode(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<ParentNodeEntity>() {
                    @Override
                    public void onNext(ParentNodeEntity entity) {
                        if (entity != null && entity.hasParent && entity.node != null) {
                            mView.setParentNode(entity.node);
                        } else {
                            mView.noParentNode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    /**
     * Builds one page request from the view's paging, search text, status tab and selected nodes.
     * isRefresh is passed unchanged to loadDataList.
     *
     * @param typeId the object type: "" all, "0" vehicles, "1" people, "2" goods
     */
    public void loadVehicles(boolean isRefresh, String typeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("language", LanguageUtil.getLanguage());
        params.put("pageIndex", mView.getPageNum());
        params.put("pageSize", mView.getPageSize());
        params.put("TypeID", typeId);
        params.put("searchText", mView.getSearchText());
        params.put("searchModel", mView.getSearchModel());
        // An empty list means no node is selected.
        params.put("HoldIDs", mView.getNodeSelectIds());
        params.put("hasChild", SPUtil.getBooleanSF(mView.getContext(), "is_show_child" + keySuffix(typeIndex(typeId)), true));

        loadDataList(mModel.loadVehicles(params), isRefresh);
    }

    /**
     * 添加关注. The view has already flipped the row's flag, so success needs no callback; a failure
     * other than a lost login reloads the list.
     */
    public void addFocusCar(int vehicleId, String typeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("downloadMd5", UserHelper.getUserEntity().LoginKey);
        params.put("VehicleID", vehicleId);
        params.put("TypeID", typeId);
        mModel.addFocus(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new FocusObserver());
    }

    /**
     * 取消关注, like {@link #addFocusCar}.
     */
    public void deleteFocusCar(int vehicleId, String typeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("downloadMd5", UserHelper.getUserEntity().LoginKey);
        params.put("VehicleID", vehicleId);
        params.put("TypeID", typeId);
        mModel.removeFocus(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new FocusObserver());
    }

    /**
     * Asks for storage and location before the tapped object is shown on the map. The result goes
     * to exactly one of the three view callbacks.
     */
    public void requestMustPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuc() {
                mView.onRequestPermissionSuc();
            }

            @Override
            public void onRequestPermissionFail(List<String> permissions) {
                mView.requestLocationPermissionFail();
            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> permissions) {
                mView.onRequestPermissionFailWitheAskNeverAgin();
            }
        }, mView.getRxPermissions(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isShowCount(int type) {
        return SPUtil.getBooleanSF(mView.getContext(), "is_show_count" + keySuffix(type), false);
    }

    /**
     * The screen index (0 all, 1 vehicles, 2 people, 3 goods) of an object type ("", "0", "1",
     * "2").
     */
    private static int typeIndex(String typeId) {
        return TextUtils.isEmpty(typeId) ? 0 : Integer.parseInt(typeId) + 1;
    }

    /**
     * The ending of a screen's setting keys: "" for the all-objects screen, else "2", "3" or "4".
     */
    private static String keySuffix(int type) {
        return type == 0 ? "" : String.valueOf(type + 1);
    }

    /**
     * Closes the raw reply of a focus call. An invalid login key reaches the view; another error
     * reloads the list, so the row shows the focus state the server kept.
     */
    private class FocusObserver extends CommonObserver<ResponseBody> {
        @Override
        public void onNext(ResponseBody body) {
            body.close();
        }

        @Override
        public void onError(Throwable e) {
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Loginkey invalid.")) {
                mView.onError();
            } else {
                mView.getRefreshLayout().autoRefresh();
            }
        }
    }
}
