package com.dorvoro.gps.ui.contorl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.solvatro.fk.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 对象 tab (J14): its four object lists. */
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
    private View page(int index) {
        ViewPager pager = main.findViewById(R.id.contorl_all_vp);
        AppHost.tab(main, R.id.contorl_all_tl, index);
        return ((ViewGroup) pager.getChildAt(index)).findViewById(R.id.contorl_setting);
    }

    @Test
    public void eachListsSettingsPopupStoresItsOwnKeys() {
        String[] suffix = {"", "2", "3", "4"};
        int[] countBox = {R.id.pop_setting_cb2, R.id.pop_setting_cb3, R.id.pop_setting_cb4, R.id.pop_setting_cb5};
        for (int i = 0; i < 4; i++) {
            AppHost.click(page(i));
            CheckBox count = (CheckBox) AppHost.inWindows(countBox[i]);
            assertTrue(count.isShown());
            AppHost.click(count);
            assertTrue(SPUtil.getBooleanSF(host.app, "is_show_count" + suffix[i], false));
            assertFalse(count.isShown());
        }
        assertTrue(SPUtil.getBooleanSF(host.app, "is_show_child", true));
    }
}
