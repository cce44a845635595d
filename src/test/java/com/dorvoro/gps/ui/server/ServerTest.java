/*
 * Exercises the server list reached from the login screen's server field: adding an entry through
 * the add screen, choosing it, and logging in against it. setUp clears the saved SERVER
 * preference, launches as a user and opens the list, which every test then works from. The add
 * helper clicks the first action in the title bar's second child to open the add screen, fills in
 * name and address, and submits. It returns that screen so callers can check whether it finished.
 */
package com.dorvoro.gps.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.main.MainActivity;
import com.solvatro.fk.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private AppHost host;
    private Activity login;
    private Activity list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // A new install: no server chosen yet, so the login screen offers the list's default.
        SPUtil.setStringSF(host.app, "SERVER", "");
        host.granted();
        login = host.launchAsUser();
        AppHost.click(login.findViewById(R.id.login_server_tv));
        list = host.follow(login);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity add(String name, String address) throws Exception {
        // The title bar's second child holds the actions and its first child opens the add screen,
        // so a change to the title bar layout moves these indices.
        ViewGroup actions = (ViewGroup) ((ViewGroup) list.findViewById(R.id.titlebar)).getChildAt(1);
        AppHost.click(actions.getChildAt(0));
        Activity add = host.follow(list);
        ((EditText) add.findViewById(R.id.add_name)).setText(name);
        ((EditText) add.findViewById(R.id.add_address)).setText(address);
        AppHost.click(add.findViewById(R.id.server_submit_btn));
        return add;
    }

    @Test
    public void theStandInAddedAndChosenIsWhereTheLoginGoes() throws Exception {
        // The address uses the port of the host's local server, so a login through it reaches that
        // server.
        String address = "127.0.0.1:" + host.server.getPort();
        // back closes the add screen and returns to the list, which then shows the new entry.
        host.back(list, add("本机", address));
        RecyclerView servers = list.findViewById(R.id.server_rv);
        // The added entry sits at index 1, after the list's default entry at index 0.
        assertEquals("本机", ((TextView) servers.getChildAt(1).findViewById(R.id.server_name)).getText().toString());
        AppHost.click(servers.getChildAt(1));
        // Choosing the row and going back puts its address into the login screen's server field.
        host.back(login, list);
        assertEquals(address, ((TextView) login.findViewById(R.id.login_server_tv)).getText().toString());
        ((CheckBox) login.findViewById(R.id.check_user)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_pwd_un_et)).setText("demo");
        ((EditText) login.findViewById(R.id.login_pwd_code_et)).setText("123456");
        AppHost.click(login.findViewById(R.id.login_btn));
        assertTrue(host.follow(login) instanceof MainActivity);
        // A successful login stores the chosen address under SERVER, the key that setUp cleared.
        assertEquals(address, SPUtil.getStringSF(host.app, "SERVER"));
    }

    @Test
    public void anEmptyAddressOrNameIsRefused() throws Exception {
        // An empty address is refused with its own toast, and an empty name with another once the
        // address is filled; in both cases the add screen stays open.
        assertFalse(add("本机", "").isFinishing());
        assertEquals("请输入服务器地址", ShadowToast.getTextOfLatestToast());
        assertFalse(add("", "127.0.0.1:8080").isFinishing());
        assertEquals("请输入服务器名称", ShadowToast.getTextOfLatestToast());
    }
}
