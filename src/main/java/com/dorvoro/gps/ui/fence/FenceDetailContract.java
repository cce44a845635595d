/*
 * Declares the save-fence contract: the view's callbacks for a successful save and for a login-key
 * failure, and the model call that returns the saved FenceEntity.
 */
package com.dorvoro.gps.ui.fence;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.dorvoro.gps.entity.FenceEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface FenceDetailContract {

    interface  View extends IView {
        void saveFenceSuc();
        void onError();
    }

    interface Model extends IModel{
        Observable<FenceEntity> saveFence(Map<String, Object> parms);
    }
}
