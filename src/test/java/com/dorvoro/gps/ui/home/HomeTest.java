/*
 * Logs the demo account in, selects the first main tab and reads cells of the alarm grids, where
 * each page of work_vp counts the alarms of one kind of object.
 */
package com.dorvoro.gps.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 首页 tab's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppHost host;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.login("demo", "123456");
        AppHost.tab(main, R.id.main_tl, 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The figure and label of cell position on page index (0 vehicles, 1 people, 2 goods). */
    private String cell(int index, int position) {
        AppHost.tab(main, R.id.work_tl, index);
        // The ViewPager child at index is taken as that page, so this relies on all three pages
        // being attached in page order.
        RecyclerView grid = ((ViewPager) main.findViewById(R.id.work_vp)).getChildAt(index).findViewById(R.id.home_rcv);
        TextView figure = AppHost.row(grid, position).findViewById(R.id.item_info_num);
        TextView label = AppHost.row(grid, position).findViewById(R.id.item_info_descr);
        // Label first, then figure, for example "超速报警 1".
        return label.getText() + " " + figure.getText();
    }

    @Test
    public void eachTypeCountsTheAlarmsOfItsObjects() {
        assertEquals("超速报警 1", cell(0, 0));
        assertEquals("出围栏报警 0", cell(0, 1));
        assertEquals("低电量报警 1", cell(1, 1));
        assertEquals("出围栏报警 1", cell(2, 1));
    }
}
