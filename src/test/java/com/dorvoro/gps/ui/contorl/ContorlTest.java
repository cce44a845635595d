/*
 * Exercises the objects tab of the main screen: a ViewPager of four list pages (all, vehicles,
 * people, goods), each with a status filter bar, a customer tree, a search box and a settings
 * popup. The helpers select a page's tab in contorl_all_tl and take the pager child at the same
 * index. They then read names from that page's RecyclerView adapter data or from its tree ListView
 * adapter. Each test logs in as demo, uses host to add objects or go offline, and stops the host
 * at the end.
 */
package com.dorvoro.gps.ui.contorl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.VehicleEntity;
import com.dorvoro.gps.widget.treeview.Node;
import com.flyco.tablayout.CommonTabLayout;
import com.solvatro.fk.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 对象 tab: its four object lists, following objects and the customer search. */
@RunWith(RobolectricTestRunner.class)
public class ContorlTest {
    private AppHost host;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.login("demo", "123456");
        AppHost.tab(main, R.id.main_tl, 1);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The list page index (0 all, 1 vehicles, 2 people, 3 goods), shown. */
    private View list(int index) {
        ViewPager pager = main.findViewById(R.id.contorl_all_vp);
        AppHost.tab(main, R.id.contorl_all_tl, index);
        return pager.getChildAt(index);
    }

    /**
     * Returns the page's settings button, which opens that page's settings popup when clicked.
     */
    private View page(int index) {
        return list(index).findViewById(R.id.contorl_setting);
    }

    /** The names in a page's object list. */
    private static List<String> rows(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = page.findViewById(R.id.contorl_rv);
        for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((VehicleEntity) row).VehicleName);
        }
        return names;
    }

    /** The names in a page's customer tree, as shown. */
    private static List<String> tree(View page) {
        ListView tree = page.findViewById(R.id.contorl_lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            names.add(((Node) tree.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Taps row position of a page's object list, or its view of this id. */
    private static void tapRow(View page, int position, int id) {
        // An id of 0 taps the whole row; any other id taps that child view of the row, such as the
        // follow checkbox.
        View row = AppHost.row(page.findViewById(R.id.contorl_rv), position);
        AppHost.click(id == 0 ? row : row.findViewById(id));
    }

    @Test
    public void eachListsSettingsPopupStoresItsOwnKeys() {
        // Page 0 stores is_show_count and pages 1 to 3 append 2, 3 or 4 to that key; each page's
        // popup also has its own count box, cb2 to cb5 in page order.
        String[] suffix = {"", "2", "3", "4"};
        int[] countBox = {R.id.pop_setting_cb2, R.id.pop_setting_cb3, R.id.pop_setting_cb4, R.id.pop_setting_cb5};
        for (int i = 0; i < 4; i++) {
            AppHost.click(page(i));
            // The popup's box is searched across windows and must be showing; clicking it stores
            // the page's key as true through SPUtil and closes the popup.
            CheckBox count = (CheckBox) AppHost.inWindows(countBox[i]);
            assertTrue(count.isShown());
            AppHost.click(count);
            assertTrue(SPUtil.getBooleanSF(host.app, "is_show_count" + suffix[i], false));
            assertFalse(count.isShown());
        }
        // is_show_child is read with a default of true, and it must still be true after all four
        // count boxes were checked.
        assertTrue(SPUtil.getBooleanSF(host.app, "is_show_child", true));
    }

    @Test
    public void listsFollowTypeTreeStatusSearchAndSettings() {
        // Page 0 holds all seven objects, and the people and goods pages hold two each, which
        // leaves three on the vehicle page.
        assertEquals(7, rows(list(0)).size());
        assertEquals(Arrays.asList("张三", "李四"), rows(list(2)));
        assertEquals(Arrays.asList("集装箱A", "货物B"), rows(list(3)));
        View page = list(1);
        assertEquals(Arrays.asList("粤A10001", "粤A10003", "粤A10004"), rows(page));

        ListView tree = page.findViewById(R.id.contorl_lv);
        // Expanding the root node lists its two child customers; an item click at position 1 picks
        // 深圳车队, which narrows the list to the two vehicles under it.
        AppHost.click(tree.getChildAt(0).findViewById(R.id.node_expand_iv));
        assertEquals(Arrays.asList("演示企业", "深圳车队", "广州车队"), tree(page));
        tree.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("粤A10003", "粤A10004"), rows(page));
        // The offline filter keeps only 粤A10004; tapping ly_contorl_all then resets the status
        // filter before the text search.
        AppHost.click(page.findViewById(R.id.ly_contorl_offline));
        assertEquals(Arrays.asList("粤A10004"), rows(page));
        AppHost.click(page.findViewById(R.id.ly_contorl_all));
        ((EditText) page.findViewById(R.id.contorl_vehicle_search_et)).setText("10003");
        // Idling lets the changed search text take effect before the list is read; searching 10003
        // leaves 粤A10003 alone.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("粤A10003"), rows(page));

        // cb3 is this page's count box, as eachListsSettingsPopupStoresItsOwnKeys shows, so the
        // tree is read back as the single root with its count, 演示企业(3).
        AppHost.click(page.findViewById(R.id.contorl_setting));
        AppHost.click(AppHost.inWindows(R.id.pop_setting_cb3));
        assertEquals(Arrays.asList("演示企业(3)"), tree(page));
        AppHost.click(page.findViewById(R.id.contorl_setting));
        ((EditText) page.findViewById(R.id.contorl_vehicle_search_et)).setText("");
        // With the search text cleared, checking cb2 in the popup leaves 粤A10001 alone in the
        // list.
        AppHost.click(AppHost.inWindows(R.id.pop_setting_cb2));
        assertEquals(Arrays.asList("粤A10001"), rows(page));
    }

    @Test
    public void aListLoadsTwentyObjectsAPageAndTheNextPageAtItsEnd() {
        // Seven objects plus 16 more make 23: the first page shows 20, and pulling up at the end
        // of the list loads the remaining 3.
        host.moreObjects(16);
        View page = list(0);
        AppHost.click(page.findViewById(R.id.ly_contorl_all));
        assertEquals(20, rows(page).size());
        AppHost.pullUp(page.findViewById(R.id.contorl_rv));
        assertEquals(23, rows(page).size());
    }

    @Test
    public void aFailedOrEmptyNextPageKeepsTheObjectsShown() {
        // With 17 objects added, page 1 fills exactly 20 rows; the offline pull fails and the
        // online pull brings no more, and both times the 20 rows stay.
        host.moreObjects(17);
        View page = list(1);
        AppHost.click(page.findViewById(R.id.ly_contorl_all));
        assertEquals(20, rows(page).size());
        host.offline(true);
        AppHost.pullUp(page.findViewById(R.id.contorl_rv));
        assertEquals(20, rows(page).size());
        host.offline(false);
        AppHost.pullUp(page.findViewById(R.id.contorl_rv));
        assertEquals(20, rows(page).size());
    }

    @Test
    public void aFollowThatFailsShowsTheStateTheServerKept() {
        // The follow box on row 0 is tapped while offline, so that request fails; once back
        // online, tapping ll_error reloads the list, and the box shows the server's unchanged
        // state, unchecked.
        View page = list(1);
        host.offline(true);
        tapRow(page, 0, R.id.item_vehicle_cb);
        host.offline(false);
        AppHost.click(page.findViewById(R.id.ll_error));
        assertFalse(((CheckBox) AppHost.row(page.findViewById(R.id.contorl_rv), 0).findViewById(R.id.item_vehicle_cb)).isChecked());
    }

    @Test
    public void tappingAnObjectShowsItOnTheMap() {
        View page = list(1);
        // An id of 0 taps the whole of row 1, 粤A10003, which switches to main tab 2 with only that
        // object on the map.
        tapRow(page, 1, 0);
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.main_tl)).getCurrentTab());
        assertEquals(Arrays.asList("粤A10003"), AppHost.mapObjects(main));
        // The map's previous button steps to the list's object before it.
        AppHost.click(main.findViewById(R.id.monitor_before_btn));
        // The step back to 粤A10001 is polled with AppHost.await instead of being read right after
        // the click.
        assertTrue(AppHost.await(() -> AppHost.mapObjects(main).equals(Arrays.asList("粤A10001"))));
    }

    @Test
    public void followedObjectsMakeTheFocusTab() {
        View page = list(0);
        // Following row 2 of the all list, 粤A10003, and then filtering by focus shows it alone
        // with its box checked; unfollowing it there and filtering again leaves the list empty.
        tapRow(page, 2, R.id.item_vehicle_cb);
        AppHost.click(page.findViewById(R.id.ly_contorl_focus));
        assertEquals(Arrays.asList("粤A10003"), rows(page));
        assertTrue(((CheckBox) ((RecyclerView) page.findViewById(R.id.contorl_rv)).getChildAt(0)
                .findViewById(R.id.item_vehicle_cb)).isChecked());
        tapRow(page, 0, R.id.item_vehicle_cb);
        AppHost.click(page.findViewById(R.id.ly_contorl_focus));
        assertEquals(Arrays.asList(), rows(page));
    }

    @Test
    public void searchBringsTheListToTheCustomerFound() throws Exception {
        View page = list(1);
        assertTrue(page.findViewById(R.id.contorl_search).isShown());
        // The search button starts a screen for a result, and host.start runs that intent as a new
        // activity so the test can type into it.
        AppHost.click(page.findViewById(R.id.contorl_search));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity search = host.start(request.intent);
        EditText key = search.findViewById(R.id.search_edit);
        key.setText("北京");
        ShadowLooper.idleMainLooper();
        RecyclerView results = search.findViewById(R.id.search_rv);
        // 北京 finds nothing: the adapter's data is empty and its empty view is set.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size());
        assertTrue(((BaseQuickAdapter<?, ?>) results.getAdapter()).hasEmptyView());
        key.setText("南山");
        ShadowLooper.idleMainLooper();
        View found = AppHost.row(results, 0);
        assertEquals("南山小组", ((TextView) found.findViewById(R.id.search_result_tv)).getText().toString());
        // Tapping a result finishes the search screen; the test then hands its result code and
        // intent to main through receiveResult.
        AppHost.click(found);
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The tree now starts at the found customer, and the list holds only its vehicle;
        // contorl_top appears, and tapping it moves up one level to 深圳车队 with 南山小组 beneath.
        assertEquals(Arrays.asList("南山小组"), tree(page));
        assertEquals(Arrays.asList("粤A10004"), rows(page));
        assertTrue(page.findViewById(R.id.contorl_top).isShown());
        AppHost.click(page.findViewById(R.id.contorl_top));
        assertEquals(Arrays.asList("深圳车队", "南山小组"), tree(page));

        // Opening search again shows the earlier choice as the first item in the history flow.
        AppHost.click(page.findViewById(R.id.contorl_search));
        Activity again = host.start(shadowOf(main).getNextStartedActivityForResult().intent);
        ViewGroup history = again.findViewById(R.id.search_flow);
        assertEquals("南山小组", ((TextView) history.getChildAt(0)).getText().toString());
    }
}
