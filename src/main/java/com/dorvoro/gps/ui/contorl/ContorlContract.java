package com.dorvoro.gps.ui.contorl;

import android.content.Context;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.entity.ParentNodeEntity;
import com.dorvoro.gps.entity.VehicleEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Contract of the object list screens (all / vehicles / people / goods): the organisation tree on
 * top, the paged object list below. The four screens differ only in their TypeID.
 */
public interface ContorlContract {

    interface View extends BaseListView<VehicleEntity> {

        /**
         * The object type of the screen: "" all, "0" vehicles, "1" people, "2" goods.
         */
        String TypeID();

        /**
         * Text of the search box.
         */
        String getSearchText();

        /**
         * Status tab: 0 all, 1 online, 2 offline, 3 alarm, 4 unused, 5 focused.
         */
        int getSearchModel();

        /**
         * Ids of the selected tree nodes, empty when none is selected.
         */
        List<Integer> getNodeSelectIds();

        /**
         * The root node of the tree (the user's own node).
         */
        void notifyGenNode(NodeEntity entity);

        /**
         * Child nodes to add under a node of the tree.
         */
        void notifyNodes(List<NodeEntity> nodes);

        void setParentNode(NodeEntity entity);

        /**
         * The node shown is already the top of the tree.
         */
        void noParentNode();

        /**
         * Gives the presenter a Context for the list settings (preferences).
         */
        Context getContext();

        RxPermissions getRxPermissions();

        void onRequestPermissionSuc();

        void requestLocationPermissionFail();

        void onRequestPermissionFailWitheAskNeverAgin();

        /**
         * 登录失效时回调
         */
        void onError();
    }

    interface Model extends IModel {

        Observable<NodeEntity> loadGenNode(Map<String, Object> map);

        Observable<List<NodeEntity>> loadChildNodes(Map<String, Object> map);

        Observable<ParentNodeEntity> loadParentNode(Map<String, Object> map);

        Observable<List<VehicleEntity>> loadVehicles(Map<String, Object> map);

        /**
         * Both focus calls answer with a raw body, which the caller must close.
         */
        Observable<ResponseBody> addFocus(Map<String, Object> map);

        Observable<ResponseBody> removeFocus(Map<String, Object> map);
    }
}
