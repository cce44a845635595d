/*
 * Pairs a new HistoryVideoModel with the given view through BasePresenter and adds no methods of
 * its own.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import com.solvatro.fk.mvp.presenter.BasePresenter;

public class HistoryVideoPresenter extends BasePresenter<HistoryVideoContract.Model, HistoryVideoContract.View> {

    public HistoryVideoPresenter(HistoryVideoContract.View mView) {
        super(new HistoryVideoModel(), mView);
    }

}
