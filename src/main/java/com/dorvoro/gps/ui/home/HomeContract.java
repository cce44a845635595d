/*
 * Defines what the home screen view and its data source must offer each other. The model returns
 * RxJava Observables for the home summary and for a detail request addressed by a path. The view
 * receives the summary, one chart series and a callback for an invalid login.
 */
package com.dorvoro.gps.ui.home;

import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.IView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.dorvoro.gps.entity.HomeDetailEntity;
import com.dorvoro.gps.entity.HomeEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public interface HomeContract {

    interface View extends IView {

        /**
         * 登录失效时回调
         */
        void onError();

        /**
         * 返回首页数据结果
         *
         * @param entity
         */
        void notifyRecvData(HomeEntity entity);

        /**
         * 显示为饼状图
         *
         * @param entries
         */

        void notifyPieData(ArrayList<PieEntry> entries);

        /**
         * 显示为柱状图
         *
         * @param entries
         * @param titlList
         */

        void notifyBarData(ArrayList<BarEntry> entries, ArrayList<String> titlList);

    }

    /**
     * HomePresenter creates a HomeModel for this role. Both calls take a parameter map that the
     * presenter fills with the current user's login key and the language.
     */
    interface Model extends IModel {

        //加载首页数据
        Observable<HomeEntity> loadHomeData(Map<String, Object> params);

        //加载详情数据
        Observable<HomeDetailEntity> loadDetail(String url, Map<String, Object> params);

    }

}
