package com.dorvoro.gps.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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

/**
 * Renewing the service of the map's object from its VIP label, with wallet points or
 * Alipay. The map shows the object that the app saved as the last one shown (粤A10003, served
 * until 2027-09-30, 100 a year).
 */
@RunWith(RobolectricTestRunner.class)
public class PayEntryTest {
    private AppHost host;
    private Activity main;
    private TextView vip;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.lastObject(1003);
        main = host.login("demo", "123456");
        vip = main.findViewById(R.id.monitor_vip_tv);
        AppHost.await(() -> vip.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String daysUntil(int year, int month, int day) {
        return "VIP剩余" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(year, month, day)) + "天";
    }

    /** Taps the map's VIP label: the renewal screen, with the term of years chosen. */
    private Activity renewal(int years) throws ClassNotFoundException {
        AppHost.click(vip);
        Activity pay = host.follow(main);
        AppHost.click(AppHost.row(pay.findViewById(R.id.pay_rv), years - 1));
        return pay;
    }

    /** The map loads its object again (next object, the only one) and shows its VIP days. */
    private void mapShows(String vipText) {
        AppHost.click(main.findViewById(R.id.monitor_next_btn));
        AppHost.await(() -> vip.getText().toString().equals(vipText));
        assertEquals(vipText, vip.getText().toString());
    }

    @Test
    public void pointsRenewalExtendsTheServiceAndLowersTheBalance() throws Exception {
        assertEquals(daysUntil(2027, 9, 30), vip.getText().toString());
        Activity pay = renewal(2);
        assertEquals("余额：1200.0", AppHost.text(pay, R.id.pay_balance_tv));
        AppHost.click(pay.findViewById(R.id.vpoint_pay_view));
        assertEquals("200", AppHost.text(pay, R.id.pay_total_tv));
        assertEquals("支付成功", AppHost.text(host.pay(pay, R.id.pay_btn), R.id.tv));
        mapShows(daysUntil(2029, 9, 30));
        assertEquals("余额：1000.0", AppHost.text(renewal(1), R.id.pay_balance_tv));
    }

    @Test
    public void alipayRenewalThatAlipayLeavesUnpaidShowsFailure() throws Exception {
        host.alipayInstalled();
        assertEquals("支付失败", AppHost.text(host.pay(renewal(1), R.id.pay_btn), R.id.tv));
    }

    @Test
    public void alipayRenewalWithoutAlipayIsRefused() throws Exception {
        AppHost.click(renewal(1).findViewById(R.id.pay_btn));
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = AppHost.PaidAlipay.class)
    public void paidAlipayRenewalExtendsTheService() throws Exception {
        host.alipayInstalled();
        assertEquals("支付成功", AppHost.text(host.pay(renewal(1), R.id.pay_btn), R.id.tv));
        mapShows(daysUntil(2028, 9, 30));
        assertEquals("余额：1200.0", AppHost.text(renewal(1), R.id.pay_balance_tv));
    }
}
