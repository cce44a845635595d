/*
 * Tests the wallet screen and its Alipay top-up, reached from the 我的 tab of the demo account, with
 * the host reporting Alipay as installed. wallet() opens the wallet from that tab. topUp() opens
 * it too, keeps it in the wallet field and follows into the top-up screen, so tests can read the
 * balance back after paying. host.pay presses the given pay button and returns the screen shown
 * afterwards; its outcome differs between the default setup and the PaidAlipay shadow set on one
 * test.
 */
package com.dorvoro.gps.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/** The wallet and its top-up with Alipay, from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppHost host;
    private Activity main;
    /**
     * Set by topUp, so a test can check the balance on the wallet behind the top-up screen.
     */
    private Activity wallet;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Alipay counts as installed for every test here, so top-ups reach the payment step rather
        // than being refused for a missing app.
        host.alipayInstalled();
        main = host.login("demo", "123456");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity wallet() throws ClassNotFoundException {
        AppHost.tab(main, R.id.main_tl, 4);
        AppHost.click(main.findViewById(R.id.self_wallet));
        return host.follow(main);
    }

    /** The wallet, then its top-up screen. */
    private Activity topUp() throws ClassNotFoundException {
        wallet = wallet();
        AppHost.click(wallet.findViewById(R.id.wallet_top_up_btn));
        return host.follow(wallet);
    }

    @Test
    public void walletShowsBalanceAndTransactionsAndARowsReceipt() throws Exception {
        Activity wallet = wallet();
        // demo starts with a balance of 1200.0 and three transactions in the list.
        assertEquals("1200.0", AppHost.text(wallet, R.id.wallet_vpoint_tv));
        RecyclerView list = wallet.findViewById(R.id.consume_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is a service renewal of 100 that left 1000.0, and clicking it opens its receipt.
        AppHost.click(AppHost.row(list, 1));
        Activity receipt = host.follow(wallet);
        assertEquals("服务续费", AppHost.text(receipt, R.id.tv_type));
        assertEquals("-100.0", AppHost.text(receipt, R.id.tv_money));
        assertEquals("1000.0", AppHost.text(receipt, R.id.tv_wodian));
    }

    @Test
    public void topUpThatAlipayLeavesUnpaidShowsFailure() throws Exception {
        Activity topUp = topUp();
        // Row 1 of the amounts is chosen. Without the PaidAlipay shadow the payment comes back
        // unpaid, so the balance behind it stays 1200.0.
        AppHost.click(AppHost.row(topUp.findViewById(R.id.top_up_rv), 1));
        assertEquals("支付失败", AppHost.text(host.pay(topUp, R.id.topup_btn), R.id.tv));
        assertEquals("1200.0", AppHost.text(wallet, R.id.wallet_vpoint_tv));
    }

    /** Tops up the amount typed: it is refused as below the minimum, and the field goes back to 50. */
    private void typedAmountIsRefused(String amount) throws Exception {
        Activity topUp = topUp();
        ((EditText) topUp.findViewById(R.id.top_up_edit)).setText(amount);
        // The typed amount is checked against a minimum of 50 before any payment, and after the
        // refusal the field shows 50 again.
        AppHost.click(topUp.findViewById(R.id.topup_btn));
        assertEquals("充值金额必须大于50元", ShadowToast.getTextOfLatestToast());
        assertEquals("50", AppHost.text(topUp, R.id.top_up_edit));
    }

    @Test
    public void topUpBelowTheMinimumIsRefused() throws Exception {
        typedAmountIsRefused("20");
    }

    /** An amount too long for a whole number counts as none and is refused as below the minimum. */
    @Test
    public void topUpOfAnOverlongAmountIsRefused() throws Exception {
        // Eleven nines exceed Integer.MAX_VALUE (2147483647).
        typedAmountIsRefused("99999999999");
    }

    @Test
    @Config(shadows = AppHost.PaidAlipay.class)
    public void paidTopUpIsBookedInTheWallet() throws Exception {
        // No amount is chosen, so the top-up screen's starting selection is paid; the receipt
        // shows 1000.0 paid and 100 points given.
        Activity receipt = host.pay(topUp(), R.id.topup_btn);
        assertEquals("1000.0", AppHost.text(receipt, R.id.tv_money));
        assertEquals("充值1000元,赠送100沃点", AppHost.text(receipt, R.id.tv_num));
        // 1200.0 plus the 1000 paid plus the 100 given makes 2300.0, and row 0, the newest
        // transaction, records +1100.0.
        assertEquals("2300.0", AppHost.text(wallet, R.id.wallet_vpoint_tv));
        TextView newest = AppHost.row(wallet().findViewById(R.id.consume_rv), 0).findViewById(R.id.consume_money_tv);
        assertEquals("+1100.0", newest.getText().toString());
    }
}
