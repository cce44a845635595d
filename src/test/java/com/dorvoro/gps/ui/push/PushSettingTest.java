/*
 * Checks that the push settings screen, reached from the 我的 tab, keeps each checkbox per account
 * and shows it again when reopened. The screen has two recycler lists, a title list and a detail
 * list, and the row helper reads the checkbox of one child in either. Each test logs in, opens the
 * screen, flips rows, finishes the activity and opens it again from the same main activity, so the
 * reopened screen has to show what the first one saved.
 */
package com.dorvoro.gps.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Rows are picked by child index, so a row is found only while it is laid out as a child of
     * the list; push_cb is looked up inside that row.
     */
    private static CheckBox row(Activity settings, int list, int index) {
        return ((RecyclerView) settings.findViewById(list)).getChildAt(index).findViewById(R.id.push_cb);
    }

    /** Logs in and shows the 我的 tab. */
    private Activity login(String account, String password) throws Exception {
        Activity main = host.login(account, password);
        AppHost.tab(main, R.id.main_tl, 4);
        return main;
    }

    /** Opens 推送设置 from the 我的 tab. */
    private Activity open(Activity main) throws Exception {
        AppHost.click(main.findViewById(R.id.self_push));
        // follow returns the screen the click started, so each call yields a new settings
        // activity.
        return host.follow(main);
    }

    @Test
    public void eachToggleIsSavedAndShownWhenTheScreenOpensAgain() throws Exception {
        Activity main = login("demo", "123456");
        Activity settings = open(main);
        RecyclerView details = settings.findViewById(R.id.push_rv_detail);
        // The first detail row is named 紧急报警. For demo it starts off, while the second title row
        // starts on.
        assertEquals("紧急报警", ((TextView) details.getChildAt(0).findViewById(R.id.push_name_tv)).getText().toString());
        assertFalse(row(settings, R.id.push_rv_detail, 0).isChecked());
        assertTrue(row(settings, R.id.push_rv_title, 1).isChecked());
        AppHost.click(row(settings, R.id.push_rv_detail, 0));
        AppHost.click(row(settings, R.id.push_rv_title, 1));
        // Finishing the first screen makes the next open build a new activity, which can only show
        // the flipped rows if they were saved.
        settings.finish();
        Activity again = open(main);
        // The two flipped rows come back flipped and the untouched rows stay checked, so saving
        // one change keeps the other flags.
        assertTrue(row(again, R.id.push_rv_detail, 0).isChecked());
        assertFalse(row(again, R.id.push_rv_title, 1).isChecked());
        assertTrue(row(again, R.id.push_rv_title, 0).isChecked());
        assertTrue(row(again, R.id.push_rv_detail, 1).isChecked());
    }

    @Test
    public void accountWithNothingSavedStartsAllOnAndKeepsAChange() throws Exception {
        // gz_admin has nothing saved, so every row read here starts checked.
        Activity main = login("gz_admin", "222222");
        Activity settings = open(main);
        assertTrue(row(settings, R.id.push_rv_detail, 0).isChecked());
        assertTrue(row(settings, R.id.push_rv_title, 0).isChecked());
        AppHost.click(row(settings, R.id.push_rv_detail, 0));
        settings.finish();
        Activity again = open(main);
        assertFalse(row(again, R.id.push_rv_detail, 0).isChecked());
        // The untouched second detail row is still on after the first one was turned off.
        assertTrue(row(again, R.id.push_rv_detail, 1).isChecked());
    }
}
