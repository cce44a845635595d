/*
 * Opens the details screen of the customer tree's first node by calling the tree's long-click
 * listener directly, then checks its three tabs: devices (0), sub-customers (1) and accounts (2).
 * rows reads the visible tab's list data by a public field name through reflection, and shown
 * finds a view in the visible tab or in one of its rows. save and returned submit an add or edit
 * screen and bring its result back to details. Each test starts from its own demo login.
 */
package com.dorvoro.gps.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.details.device.DeviceDetailActivity;
import com.dorvoro.gps.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A tree node's details (long press in the 对象 tab): its devices, sub-customers and accounts. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private AppHost host;
    private Activity main;
    /**
     * The details screen reached from main by host.follow; the screens opened from it return their
     * results to it through host.back.
     */
    private Activity details;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.login("demo", "123456");
        AppHost.tab(main, R.id.main_tl, 1);
        ListView tree = main.findViewById(R.id.contorl_lv);
        // The listener is called directly for position 0, with the first tree child as its view
        // and id 0, instead of going through a touch.
        tree.getOnItemLongClickListener().onItemLongClick(tree, tree.getChildAt(0), 0, 0);
        details = host.follow(main);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The rows of the tab index's list, each as its field. */
    private List<String> rows(int index, String field) throws Exception {
        // Switches the tab first, then reads every shown child of the frame; each value comes from
        // getField, so field must be a public field of the row's class, and String.valueOf turns a
        // null value into "null".
        AppHost.tab(details, R.id.details_tl, index);
        ViewGroup shown = details.findViewById(R.id.details_fl);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < shown.getChildCount(); i++) {
            // Only children that are shown are read, so if none is shown the result is empty.
            if (shown.getChildAt(i).isShown()) {
                RecyclerView list = shown.getChildAt(i).findViewById(R.id.list_rv);
                for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    values.add(String.valueOf(row.getClass().getField(field).get(row)));
                }
            }
        }
        return values;
    }

    /** The shown tab's view of this id: in the list (row position), or beside it (-1). */
    private View shown(int position, int id) {
        ViewGroup tabs = details.findViewById(R.id.details_fl);
        // Returns the match from the first shown child: a negative position searches the tab
        // itself, and any other value searches that row of its list_rv; it returns null when no
        // child is shown.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).isShown()) {
                View tab = tabs.getChildAt(i);
                return position < 0 ? tab.findViewById(id) : AppHost.row(tab.findViewById(R.id.list_rv), position).findViewById(id);
            }
        }
        return null;
    }

    /** Types key into the shown tab's search box. */
    private void search(String key) {
        ((EditText) shown(-1, R.id.list_search_et)).setText(key);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text, then idles the main looper so that work posted by the change runs before the
     * next step.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the screen's title bar action (确定) and lets the screen close with its result. */
    private void save(Activity detail) {
        ViewGroup bar = detail.findViewById(R.id.titlebar);
        ViewGroup actions = (ViewGroup) bar.getChildAt(1);
        // Taps the last action in the group, so this relies on 确定 coming after any other action.
        AppHost.click(actions.getChildAt(actions.getChildCount() - 1));
    }

    /**
     * Checks the success toast, then runs the looper 800 ms ahead so the delayed close takes
     * place, and hands the screen's result back to details through host.back.
     */
    private void returned(Activity detail) {
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertTrue(detail.isFinishing());
        host.back(details, detail);
    }

    @Test
    public void devicesOfTheNode() throws Exception {
        // Seven devices at the start; 粤A narrows them to three, deleting row 2 (粤A10004) leaves
        // two, and clearing the search shows six.
        assertEquals(7, rows(0, "VehicleName").size());
        search("粤A");
        assertEquals(Arrays.asList("粤A10001", "粤A10003", "粤A10004"), rows(0, "VehicleName"));
        AppHost.click(shown(2, R.id.device_delete_tv));
        assertEquals(Arrays.asList("粤A10001", "粤A10003"), rows(0, "VehicleName"));
        search("");
        assertEquals(6, rows(0, "VehicleName").size());

        // The add button starts DeviceDetailActivity with an ObjectId of 0, while tapping an
        // existing row later passes that object's id, 1002 for row 1.
        AppHost.click(shown(-1, R.id.list_add_iv));
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("ObjectId", -1));
        Activity created = host.start(add);
        type(created, R.id.device_id_et, "868120300000888");
        type(created, R.id.device_vehicle_plate_et, "粤A30001");
        // 保存 is found by its text; returned then checks the toast and passes the result back, so
        // the new plate joins the list.
        AppHost.tapText("保存");
        returned(created);
        assertTrue(rows(0, "VehicleName").contains("粤A30001"));
        AppHost.click(shown(1, R.id.device_content_cl));
        Intent row = shadowOf(details).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals(1002, row.getIntExtra("ObjectId", -1));
    }

    @Test
    public void subCustomersAddEditAndDelete() throws Exception {
        // Saving an empty form is refused with the account prompt; once filled, the new
        // sub-customer is added last.
        assertEquals(Arrays.asList("深圳车队", "广州车队", "南山小组"), rows(1, "Name"));
        AppHost.click(shown(-1, R.id.list_add_iv));
        Activity add = host.follow(details);
        save(add);
        assertEquals("请输入用户账号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.user_account_et, "福田车队");
        type(add, R.id.user_pwd_et, "444444");
        type(add, R.id.user_linkman_et, "赵队长");
        type(add, R.id.user_phone_et, "13800000005");
        save(add);
        returned(add);
        assertEquals(Arrays.asList("深圳车队", "广州车队", "南山小组", "福田车队"), rows(1, "Name"));

        // Editing row 0 shows its parent customer 演示企业 and its contact 陈队长; the changed contact is
        // read back from the Contacter field of row 0.
        AppHost.click(shown(0, R.id.user_cl));
        Activity edit = host.follow(details);
        assertEquals("演示企业", ((TextView) edit.findViewById(R.id.below_user_tv)).getText().toString());
        assertEquals("陈队长", ((TextView) edit.findViewById(R.id.user_linkman_et)).getText().toString());
        type(edit, R.id.user_linkman_et, "陈经理");
        save(edit);
        returned(edit);
        assertEquals("陈经理", rows(1, "Contacter").get(0));

        // Deleting row 3, the one just added, brings back the original three.
        AppHost.click(shown(3, R.id.user_delete_tv));
        assertEquals(Arrays.asList("深圳车队", "广州车队", "南山小组"), rows(1, "Name"));
    }

    @Test
    public void aFailedOrEmptyNextPageKeepsTheDevicesShown() throws Exception {
        // Seven devices plus 13 more make exactly one page of 20, so the offline pull fails and
        // the online pull finds nothing more, and both leave 20.
        host.moreObjects(13);
        // Setting the empty search text makes the list be read again after the objects were added.
        search("");
        assertEquals(20, rows(0, "VehicleName").size());
        RecyclerView list = (RecyclerView) shown(-1, R.id.list_rv);
        host.offline(true);
        AppHost.pullUp(list);
        assertEquals(20, rows(0, "VehicleName").size());
        host.offline(false);
        AppHost.pullUp(list);
        assertEquals(20, rows(0, "VehicleName").size());
    }

    @Test
    public void accountsAddDeleteAndLogIn() throws Exception {
        // Three accounts at the start; sz filters them to one, and deleting row 2 removes
        // gz_admin.
        assertEquals(Arrays.asList("demo", "sz_admin", "gz_admin"), rows(2, "UserName"));
        search("sz");
        assertEquals(Arrays.asList("sz_admin"), rows(2, "UserName"));
        search("");
        AppHost.click(shown(2, R.id.account_delete_tv));
        assertEquals(Arrays.asList("demo", "sz_admin"), rows(2, "UserName"));

        // The add screen first refuses an empty name; each time picker is then opened and
        // confirmed with the value it shows, so both times are set.
        AppHost.click(shown(-1, R.id.list_add_iv));
        Activity add = host.follow(details);
        save(add);
        assertEquals("请输入账户名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.account_name_et, "林工");
        type(add, R.id.account_et, "sz_admin");
        type(add, R.id.account_pwd_et, "555555");
        for (int time : new int[]{R.id.account_stime_view, R.id.account_etime_view}) {
            AppHost.click(add.findViewById(time));
            AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_time_sure_tv));
        }
        // sz_admin already exists, so saving is refused with 用户名已存在 until the account is changed
        // to fz_admin.
        save(add);
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        type(add, R.id.account_et, "fz_admin");
        save(add);
        returned(add);
        assertEquals(Arrays.asList("demo", "sz_admin", "fz_admin"), rows(2, "UserName"));

        // Main tab 4 holds the logout button; logging back in with the new account, with
        // check_user set, must reach MainActivity.
        AppHost.tab(main, R.id.main_tl, 4);
        AppHost.click(main.findViewById(R.id.logout_btn));
        Activity login = host.follow(main);
        ((CheckBox) login.findViewById(R.id.check_user)).setChecked(true);
        type(login, R.id.login_pwd_un_et, "fz_admin");
        type(login, R.id.login_pwd_code_et, "555555");
        AppHost.click(login.findViewById(R.id.login_btn));
        assertTrue(host.follow(login) instanceof MainActivity);
    }
}
