/*
 * Logs in as the single-object account, opens 指令 from the map menu, and checks the command page.
 * Its URL has to carry the login key and object id, and the page itself, fetched over HTTP from
 * the host's server, has to name the object. Each of three toolbar buttons has to run its
 * JavaScript function. The X5WebView's inner view is unwrapped to a plain WebView so Robolectric's
 * shadow can report the loaded URLs.
 */
package com.dorvoro.gps.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The command page: the map menu's 指令 for the single-object login's own object. */
@RunWith(RobolectricTestRunner.class)
public class CMDWebTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void pageOfTheObjectLoadsAndEachButtonCallsItsFunction() throws Exception {
        Activity main = host.login("粤B12345", "888888");
        AppHost.mapMenu(main, "粤B12345", "指令");
        Activity cmd = host.follow(main);
        WebView web = (WebView) ((X5WebView) cmd.findViewById(R.id.x5web)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The address is built from the host server's port, and object id 101 is the object of
        // this login.
        assertEquals("http://127.0.0.1:" + host.server.getPort()
                + "/Cmd.aspx?loginKey=0f1e2d3c4b5a69788796a5b4c3d2e1f0&objectId=101", url);
        String page;
        // The page is read straight from the URL with java.net, outside the WebView, so its HTML
        // can be searched.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("粤B12345"));
        int[] buttons = {R.id.web_setting_ibtn, R.id.web_sc_ibtn, R.id.web_history_ibtn};
        String[] functions = {"index_btnSetting", "index_btnStar", "index_btnHistory"};
        // buttons and functions pair by index. Each click has to load a javascript: URL calling
        // that window function, and the page has to define it.
        for (int i = 0; i < buttons.length; i++) {
            AppHost.click(cmd.findViewById(buttons[i]));
            assertEquals("javascript:window." + functions[i] + "()", shadowOf(web).getLastLoadedUrl());
            assertTrue(page.contains("window." + functions[i] + " = function"));
        }
    }
}
