/*
 * Logs demo in and runs through the SIM screens, reached from the Me tab or from the map. The
 * helpers chain: lookUp opens the SIM screen and searches a number, renewal goes on to the renewal
 * screen and picks a term, and sms goes on to the send screen. host.pay then submits and returns a
 * result screen whose tv shows the payment outcome. Tests with the PaidAlipay shadow get a paid
 * result, the others an unpaid one, and the history and record lists reflect which.
 */
package com.dorvoro.gps.ui.me.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

/**
 * The SIM cards, from the 我的 tab or the map: lookup, renewal, its recharge history, paid SMS
 * and the SMS of a SIM, SMS purchase records.
 */
@RunWith(RobolectricTestRunner.class)
public class SimTest {
    private AppHost host;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.login("demo", "123456");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String rowText(Activity activity, int listId, int position, int id) {
        return ((TextView) AppHost.row(activity.findViewById(listId), position).findViewById(id)).getText().toString();
    }

    /** Taps the title bar's action of this text and follows to the screen it opens. */
    private Activity titleAction(Activity activity, String label) throws ClassNotFoundException {
        ArrayList<View> found = new ArrayList<>();
        // The first view whose text contains label is tapped, so a label that also appears inside
        // other text earlier in the tree would be picked instead.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        AppHost.click(found.get(0));
        return host.follow(activity);
    }

    /** Me → SIM卡, the number typed and looked up. */
    private Activity lookUp(String sim) throws ClassNotFoundException {
        // Each call goes back through tab 4 to a fresh SIM screen, so the second lookUp in
        // paidRenewal reads the values after payment.
        AppHost.tab(main, R.id.main_tl, 4);
        AppHost.click(main.findViewById(R.id.tv_sim));
        Activity screen = host.follow(main);
        type(screen, R.id.edit_sim, sim);
        AppHost.click(screen.findViewById(R.id.tv_sim_search));
        return screen;
    }

    /** The SIM's renewal screen with a term of years chosen. */
    private Activity renewal(int years) throws ClassNotFoundException {
        Activity sim = lookUp("14400000003");
        AppHost.click(sim.findViewById(R.id.btn_sim_commit));
        Activity renewal = host.follow(sim);
        // Rows are 0-based and terms start at one year, so years 2 taps row 1.
        AppHost.click(AppHost.row(renewal.findViewById(R.id.rv_rd_list), years - 1));
        return renewal;
    }

    @Test
    public void lookUpShowsTheSimsPlanAndDaysLeft() throws Exception {
        Activity sim = lookUp("14400000003");
        assertEquals("物联网年包50M", AppHost.text(sim, R.id.tv_sim_name));
        assertEquals("50", AppHost.text(sim, R.id.tv_sim_money));
        // Days left are counted from today to the expiry and clamped at 0, so an expired SIM shows
        // 0 instead of a negative figure.
        long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 1, 10)));
        assertEquals(String.valueOf(days), AppHost.text(sim, R.id.tv_sim_day));
        assertEquals(View.VISIBLE, sim.findViewById(R.id.btn_sim_commit).getVisibility());
    }

    @Test
    public void unknownNumberFromTheMapShowsNotFound() throws Exception {
        AppHost.click(main.findViewById(R.id.tv_monitor_sim));
        Activity sim = host.follow(main);
        type(sim, R.id.edit_sim, "19900000000");
        AppHost.click(sim.findViewById(R.id.tv_sim_search));
        assertEquals(View.VISIBLE, sim.findViewById(R.id.tv_sim_null).getVisibility());
        assertEquals(View.GONE, sim.findViewById(R.id.btn_sim_commit).getVisibility());
    }

    @Test
    public void renewalThatAlipayLeavesUnpaidShowsFailure() throws Exception {
        Activity renewal = renewal(2);
        // Two years of the plan at 50 each give 100.0.
        assertEquals("100.0", AppHost.text(renewal, R.id.tv_sum_money));
        assertEquals("支付失败", AppHost.text(host.pay(renewal, R.id.btn_sim_next), R.id.tv));
    }

    @Test
    public void renewalWithoutATermIsRefused() throws Exception {
        Activity sim = lookUp("14400000003");
        AppHost.click(sim.findViewById(R.id.btn_sim_commit));
        // No term row is tapped, so next is refused with a toast.
        AppHost.click(host.follow(sim).findViewById(R.id.btn_sim_next));
        assertEquals("请选择充值年限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = AppHost.PaidAlipay.class)
    public void paidRenewalExtendsTheSimAndIsInItsHistory() throws Exception {
        Activity renewal = renewal(1);
        assertEquals("支付成功", AppHost.text(host.pay(renewal, R.id.btn_sim_next), R.id.tv));
        Activity sim = lookUp("14400000003");
        // One paid year moves the expiry a year on, so days left are counted to the new date, with
        // no clamping this time.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2028, 1, 10));
        assertEquals(String.valueOf(days), AppHost.text(sim, R.id.tv_sim_day));
        Activity history = titleAction(sim, "消费明细");
        // Three rows come newest first: the renewal just paid, with its earlier expiry, 50.0 and a
        // fresh 18-digit order number, then the older records.
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.rv_recoed_list)).getAdapter().getItemCount());
        assertEquals("充值前有效日期：2027-01-10", rowText(history, R.id.rv_recoed_list, 0, R.id.tv_term_of_validity));
        assertEquals("50.0", rowText(history, R.id.rv_recoed_list, 0, R.id.tv_recharge_money));
        assertTrue(rowText(history, R.id.rv_recoed_list, 0, R.id.tv_order_number).matches("订单号：\\d{18}"));
        assertEquals("订单号：202601091630000002", rowText(history, R.id.rv_recoed_list, 1, R.id.tv_order_number));
    }

    /** Me → SIM卡 → 发送短信, with the SIM and the text typed. */
    private Activity sms(String text) throws ClassNotFoundException {
        Activity sim = lookUp("14400000001");
        AppHost.click(sim.findViewById(R.id.btn_send_ms));
        Activity sms = host.follow(sim);
        type(sms, R.id.edit_send_sim, "14400000001");
        type(sms, R.id.edit_sms, text);
        return sms;
    }

    @Test
    public void unpaidSmsFailsIsRecordedUnpaidAndTheSimsSmsAreListed() throws Exception {
        Activity sms = sms("*11*3#");
        // The unpaid SMS still creates an order, hence this toast after the failed payment.
        assertEquals("支付失败", AppHost.text(host.pay(sms, R.id.tv_send_sms), R.id.tv));
        assertEquals("订单已生成,请支付", ShadowToast.getTextOfLatestToast());
        AppHost.click(sms.findViewById(R.id.tv_see_all));
        // tv_see_all lists the SIM's messages: row 0 holds a command in the right column and row 1
        // a reply in the left.
        assertEquals("*11*4#", rowText(sms, R.id.rv_send_list, 0, R.id.tv_right_content));
        assertEquals("ACC ON,GPS OK", rowText(sms, R.id.rv_send_list, 1, R.id.tv_left_content));
        Activity records = titleAction(sms, "发送记录");
        // The order just made comes first, unpaid, ahead of an older paid one.
        assertEquals("未支付", rowText(records, R.id.rv_record_list, 0, R.id.tv_sr_type));
        assertEquals("已支付", rowText(records, R.id.rv_record_list, 1, R.id.tv_sr_type));
    }

    @Test
    public void smsWithoutTextIsRefused() throws Exception {
        AppHost.click(sms("").findViewById(R.id.tv_send_sms));
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = AppHost.PaidAlipay.class)
    public void paidSmsIsSentAndListed() throws Exception {
        Activity sms = sms("*11*3#");
        RecyclerView list = sms.findViewById(R.id.rv_send_list);
        AppHost.click(sms.findViewById(R.id.tv_send_sms));
        // The list has an adapter only after the send completes, so the wait is on the adapter.
        // The wait's result is not asserted, and a null adapter fails on the next line.
        AppHost.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // The sent text follows the two earlier messages, at position 2.
        assertEquals("*11*3#", rowText(sms, R.id.rv_send_list, 2, R.id.tv_right_content));
    }
}
