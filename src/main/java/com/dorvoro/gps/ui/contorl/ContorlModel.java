/*
 * Forwards each request of the object list screens to the API from ApiHelper.getVdfApi, passing
 * the presenter's parameter map and handing back the Observable untouched. It keeps no state, so
 * scheduling and error handling are left to ContorlPresenter.
 */
package com.dorvoro.gps.ui.contorl;

import com.solvatro.fk.mvp.model.BaseModel;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.entity.ParentNodeEntity;
import com.dorvoro.gps.entity.VehicleEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Organisation tree, object list and focus calls (WxSpeical_GetHoldName, WxSpeical_GetNodeList,
 * WxGetNodeInfo, QueryComprehenList, WxSpeical_AddFocusCar, WxSpeical_DeleteFocusCar).
 */
public class ContorlModel extends BaseModel implements ContorlContract.Model {

    @Override
    public Observable<NodeEntity> loadGenNode(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadGenNode(map);
    }

    @Override
    public Observable<List<NodeEntity>> loadChildNodes(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadChildNodes(map);
    }

    @Override
    public Observable<ParentNodeEntity> loadParentNode(Map<String, Object> map) {
        return ApiHelper.getVdfApi().loadParentNode(map);
    }

    @Override
    public Observable<List<VehicleEntity>> loadVehicles(Map<String, Object> map) {
        // Only this call passes the map through ApiHelper.jsonBody first, and the presenter's map
        // for it holds a list under HoldIDs.
        return ApiHelper.getVdfApi().loadVehicles(ApiHelper.jsonBody(map));
    }

    @Override
    public Observable<ResponseBody> addFocus(Map<String, Object> map) {
        // Returns the raw ResponseBody, which the presenter's FocusObserver closes on success.
        return ApiHelper.getVdfApi().addFocus(map);
    }

    @Override
    public Observable<ResponseBody> removeFocus(Map<String, Object> map) {
        return ApiHelper.getVdfApi().removeFocus(map);
    }

}
