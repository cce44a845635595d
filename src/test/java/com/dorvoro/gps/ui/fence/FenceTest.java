/*
 * Drives the geofence list of object 1001 through AppHost: setUp opens that object's map, taps its
 * fence button and follows into the list, which every test then reads through the fences field.
 * The helpers run in one order for each circle: newCircle or a tapped row starts the detail
 * screen, rename sets the name through a dialog, and save submits it, checks the toast and returns
 * to the list, where row can then find the result.
 */
package com.dorvoro.gps.ui.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Geofences: the map's fence button, the object's circles, adding, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {
    private AppHost host;
    private Activity fences;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity main = host.mapOf(1001);
        AppHost.click(main.findViewById(R.id.monitor_geo_fence_btn));
        fences = host.follow(main);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The list's row of the circle of this name, or null. */
    private View row(String name) {
        // findViewsWithText matches any text that contains the name, ignoring case, so "仓库" also
        // finds "二号仓库". The id check and the exact contentEquals below keep only a name view whose
        // whole text equals it, which is what lets rowIsEditedAndDeleted see the old name gone.
        ArrayList<View> found = new ArrayList<>();
        fences.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == R.id.fence_name_tv && name.contentEquals(((TextView) view).getText())) {
                // The row sits three parents above its name view, so a change in the nesting of
                // the row layout makes this return the wrong group.
                return (View) view.getParent().getParent().getParent();
            }
        }
        return null;
    }

    /** Renames the circle through the name dialog. */
    private static void rename(Activity detail, String name) {
        AppHost.click(detail.findViewById(R.id.fence_edit_tv));
        ((EditText) AppHost.inWindows(R.id.edit_et)).setText(name);
        AppHost.click(AppHost.inWindows(R.id.edit_save_btn));
    }

    /** Saves the circle and goes back to the list. */
    private void save(Activity detail) {
        AppHost.click(detail.findViewById(R.id.fence_submit_btn));
        assertEquals("围栏保存成功", ShadowToast.getTextOfLatestToast());
        // Lets 800 ms of main-looper time pass, so work posted with a delay after the save runs
        // before host.back leaves the detail screen.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        host.back(fences, detail);
    }

    /** The add screen of the title bar's + button. */
    private Activity newCircle() throws Exception {
        // The title bar's second child holds its actions, and the + button is the first of them;
        // both indexes follow the title bar's layout.
        ViewGroup actions = (ViewGroup) ((ViewGroup) fences.findViewById(R.id.titlebar)).getChildAt(1);
        AppHost.click(actions.getChildAt(0));
        return host.start(shadowOf(fences).getNextStartedActivity());
    }

    @Test
    public void newCircleIsSavedAndListed() throws Exception {
        assertNotNull(row("公司"));
        Activity detail = newCircle();
        assertEquals("新建围栏", ((TextView) detail.findViewById(R.id.fence_new_name_tv)).getText().toString());
        rename(detail, "学校");
        ((SeekBar) detail.findViewById(R.id.fence_seekbar)).setProgress(800);
        AppHost.click(detail.findViewById(R.id.fence_alarm_rbtn3));
        save(detail);
        // The seek bar's progress of 800 comes back as the row's radius text after the save.
        assertEquals("半径：800米", ((TextView) row("学校").findViewById(R.id.fence_radius_tv)).getText().toString());
    }

    @Test
    public void anEmptyNextPageKeepsTheCirclesShown() throws Exception {
        // The list already holds 公司 and 仓库, so 18 more circles make the 20 asserted below.
        for (int i = 0; i < 18; i++) {
            Activity detail = newCircle();
            rename(detail, "围栏" + i);
            save(detail);
        }
        RecyclerView list = fences.findViewById(R.id.fence_rv);
        assertEquals(20, list.getAdapter().getItemCount());
        // Pulling up asks for the next page; an empty page must leave the 20 loaded rows in place.
        AppHost.pullUp(list);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void rowIsEditedAndDeleted() throws Exception {
        AppHost.tapText("仓库");
        Activity detail = host.start(shadowOf(fences).getNextStartedActivity());
        // The existing circle's radius of 300 is loaded into the seek bar when its detail screen
        // opens.
        assertEquals(300, ((SeekBar) detail.findViewById(R.id.fence_seekbar)).getProgress());
        rename(detail, "二号仓库");
        save(detail);
        assertNull(row("仓库"));
        AppHost.click(row("二号仓库").findViewById(R.id.fence_delete_tv));
        assertNull(row("二号仓库"));
        ((SmartRefreshLayout) fences.findViewById(R.id.fence_srfl)).autoRefresh();
        // Runs the refresh started above, so 二号仓库 still missing afterwards shows that the delete
        // reached the server and not only the adapter, while 公司 shows that the reload returned the
        // rest.
        ShadowLooper.idleMainLooper();
        assertNull(row("二号仓库"));
        assertNotNull(row("公司"));
    }

    @Test
    public void emptyNameKeepsTheCurrentOne() throws Exception {
        AppHost.tapText("公司");
        Activity detail = host.start(shadowOf(fences).getNextStartedActivity());
        // A single space counts as empty: the refusal toast appears and the detail screen keeps
        // 公司.
        rename(detail, " ");
        assertEquals("编辑内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("公司", ((TextView) detail.findViewById(R.id.fence_new_name_tv)).getText().toString());
    }
}
