/*
 * Drives the alarm list on the main screen after logging in as the demo account. Each test reaches
 * the list through the main tab bar and reads names from its BaseQuickAdapter data. Rows are
 * tapped through AppHost helpers, and the expected names come from the data AppHost serves for
 * that account.
 */
package com.dorvoro.gps.ui.alarm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.entity.VehicleEntity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 报警 tab: the alarm list and relieving an alarm from it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Created for each test in setUp, used there to log in, and stopped in tearDown.
     */
    private AppHost host;
    private Activity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.login("demo", "123456");
        // Index 3 of the main tab bar is the alarm tab, and list is looked up after the switch.
        AppHost.tab(main, R.id.main_tl, 3);
        list = main.findViewById(R.id.alarm_rv);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Reads ObjectName from each adapter item in data order, not screen order; the cast expects
     * every item to be an AlarmEntity.AlarmDetail.
     */
    private List<String> alarms() {
        List<String> names = new ArrayList<>();
        for (Object alarm : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((AlarmEntity.AlarmDetail) alarm).ObjectName);
        }
        return names;
    }

    @Test
    public void tappingAnAlarmShowsItsObjectOnTheMap() {
        // There are three alarms at the start, and row 1 is 张三, so the map should then show 张三
        // alone.
        assertEquals(Arrays.asList("粤A10001", "张三", "货物B"), alarms());
        AppHost.click(AppHost.row(list, 1));
        // Tab 2 of the main bar is where a tapped alarm's object is shown, and mapObjects reads it
        // there.
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.main_tl)).getCurrentTab());
        assertEquals(Arrays.asList("张三"), AppHost.mapObjects(main));
    }

    @Test
    public void cancellingAnAlarmEndsTheObjectsAlarm() {
        // Row 1's alarm_btn relieves 张三's alarm, which leaves the other two on the list.
        AppHost.click(AppHost.row(list, 1).findViewById(R.id.alarm_btn));
        assertEquals(Arrays.asList("粤A10001", "货物B"), alarms());
        // Child 1 of the title bar holds its actions; tapping the first one must leave the alarm
        // list as it was.
        ViewGroup actions = (ViewGroup) ((ViewGroup) main.findViewById(R.id.titlebar)).getChildAt(1);
        AppHost.click(actions.getChildAt(0));
        assertEquals(Arrays.asList("粤A10001", "货物B"), alarms());

        // Tab 1 holds the object lists, and ly_contorl_alarm filters them by alarm status; only
        // 货物B is expected, so the relieved 张三 is gone from that filter too.
        AppHost.tab(main, R.id.main_tl, 1);
        View objects = main.findViewById(R.id.contorl_all_vp);
        AppHost.click(objects.findViewById(R.id.ly_contorl_alarm));
        List<String> inAlarm = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) objects.findViewById(R.id.contorl_rv)).getAdapter()).getData()) {
            inAlarm.add(((VehicleEntity) row).VehicleName);
        }
        assertEquals(Arrays.asList("货物B"), inAlarm);
    }

    /** Relieving two alarms one right after the other takes exactly those two off the list. */
    @Test
    public void relievingTwoAlarmsInARowRemovesBoth() {
        // Both clicks run before the main looper idles, so the second relieve starts while the
        // first may still be pending; one idle afterwards lets both finish.
        AppHost.row(list, 0).findViewById(R.id.alarm_btn).performClick();
        // Since only 货物B should remain, row 1 here must still be 张三, meaning the first relieve has
        // not reshaped the list before this click.
        AppHost.row(list, 1).findViewById(R.id.alarm_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("货物B"), alarms());
    }
}
