/*
 * Checks that each link to the user agreement and the privacy policy opens the web screen with the
 * right local page and title. The links come from the first-start agreement dialog, the login
 * screen and the 我的 tab. The opened helper follows the screen the source started and reads the
 * last URL its WebView loaded through the Robolectric shadow. It takes the title from the title
 * bar's third child. setUp grants permissions before any screen starts.
 */
package com.dorvoro.gps.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    /**
     * Both pages are files from the app's assets, loaded by the web screen's WebView.
     */
    private static final String PRIVACY = "file:///android_asset/privacy.html";
    private static final String USER = "file:///android_asset/user.html";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.granted();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The page that from opened: its address and title. */
    private void opened(Activity from, String url, String title) throws Exception {
        Activity web = host.follow(from);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.x5web)).getLastLoadedUrl());
        ViewGroup titleBar = web.findViewById(R.id.titlebar);
        // Index 2 of the title bar is the title text.
        assertEquals(title, ((TextView) titleBar.getChildAt(2)).getText().toString());
    }

    @Test
    public void theFirstStartDialogAndTheLoginScreenLinkThePages() throws Exception {
        Activity splash = host.launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView text = agreement.findViewById(R.id.tv_login_content);
        // The dialog text carries clickable spans in order: the first opens the user agreement,
        // the second the privacy policy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        opened(splash, USER, "用户协议");
        links[1].onClick(text);
        opened(splash, PRIVACY, "隐私政策");
        // btn_comit accepts the dialog, after which the splash starts the login screen, whose two
        // links are checked next.
        AppHost.click(agreement.findViewById(R.id.btn_comit));
        Activity login = host.follow(splash);
        AppHost.click(login.findViewById(R.id.tv_register_agreement));
        opened(login, PRIVACY, "隐私政策");
        AppHost.click(login.findViewById(R.id.tv_register_user));
        opened(login, USER, "用户协议");
    }

    @Test
    public void meLinksThePages() throws Exception {
        Activity main = host.login("demo", "123456");
        AppHost.tab(main, R.id.main_tl, 4);
        AppHost.click(main.findViewById(R.id.iv_me_privacy));
        opened(main, PRIVACY, "隐私政策");
        AppHost.click(main.findViewById(R.id.iv_me_user));
        opened(main, USER, "用户协议");
    }
}
