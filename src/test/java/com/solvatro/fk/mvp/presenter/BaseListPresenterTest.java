/*
 * Hands one page Observable to a minimal BaseListPresenter and checks the single view call it
 * causes, as recorded by Calls: setNewDatas on refresh, addDatas otherwise, loadDataEmpty for an
 * empty page and loadDataError for an error.
 */
package com.solvatro.fk.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.dorvoro.gps.Calls;
import com.solvatro.fk.mvp.model.IModel;
import com.solvatro.fk.mvp.view.BaseListView;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListPresenterTest {

    /**
     * Passes null for the model; the tests give loadDataList its Observable directly.
     */
    static class Pages extends BaseListPresenter<String, IModel, BaseListView<String>> {
        Pages(BaseListView<String> view) {
            super(null, view);
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private List<String> load(Observable<List<String>> page, boolean isRefresh) {
        // Runs io-scheduled work on the calling thread; tearDown resets this hook after each test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Calls calls = new Calls();
        new Pages(calls.of(BaseListView.class)).loadDataList(page, isRefresh);
        // Runs what was posted to the main looper, so the view calls are logged before the log is
        // returned.
        ShadowLooper.idleMainLooper();
        return calls.log;
    }

    @Test
    public void aPageGoesToTheViewByWhetherItRefreshes() {
        List<String> rows = Arrays.asList("a", "b");
        assertEquals(Collections.singletonList("setNewDatas([a, b])"), load(Observable.just(rows), true));
        assertEquals(Collections.singletonList("addDatas([a, b])"), load(Observable.just(rows), false));
        // The flag passed to loadDataEmpty and loadDataError follows isRefresh: false here and
        // true in the error case.
        assertEquals(Collections.singletonList("loadDataEmpty(false)"),
                load(Observable.just(Collections.<String>emptyList()), false));
        assertEquals(Collections.singletonList("loadDataError(true)"),
                load(Observable.<List<String>>error(new IOException("down")), true));
    }
}
