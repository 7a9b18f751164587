/*
 * Drives Pay the way Unity does and checks the confirmation dialog title, the single Unity
 * message, toasts and Umeng events that follow. Each test picks the carrier by setting the SIM
 * operator code. paidOrdersReportSuccess sets CasgameInterface and Utils results before start to
 * make orders succeed, and AppTest.reset restores them.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.gu.game.sdk.CasgameInterface;
import com.unicom.dcLoader.Utils;
import com.ym.sdk.plugins.YMPay;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {
    /**
     * Discards earlier Unity messages, calls Pay with callback object Shop and method OnPay, idles
     * so the dialog can show, and returns the latest dialog's title as text.
     */
    private String pay(int index) {
        unity();
        game.Pay(index, "Shop", "OnPay");
        idle();
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    @Test
    public void payConfirmsPriceThenReportsTheUnpaidOrderToUnity() {
        // 46000 is in TelephoneUtils' first list, so this is carrier type 1, and index 2 is
        // expected to show a price of 2.0.
        simOperator("46000");
        start();
        assertEquals("尊敬的玩家，您即将购买金币礼包道具,资费2.0元", pay(2));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Shop.OnPay(Fail)"), unity());
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersRouteByCarrierSimAndIndex() {
        simOperator("46003");
        start();
        // On 46003 (type 3), index 1 shows a 0.1 price. Pressing the negative button cancels and
        // is expected to report Fail.
        assertEquals("尊敬的玩家，您即将购买新手礼包道具,资费0.1元", pay(1));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Shop.OnPay(Fail)"), unity());

        // Offline after start: confirming the same order is expected to fail with a network toast
        // instead of going on to pay.
        offline();
        pay(1);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Shop.OnPay(Fail)"), unity());
        assertTrue(ShadowToast.showedToast("支付失败，请检查联网配置！"));

        // 46001 is type 2, which PaymentCtl sends to SDK_WoShangDian. Index 3 is expected to
        // report Fail without any click and to record TongJi 30 with Umeng.
        simOperator("46001");
        pay(3);
        assertEquals(Arrays.asList("Shop.OnPay(Fail)"), unity());
        assertTrue(UmengRecorder.calls.contains("onEvent TongJi 30"));

        pay(16);
        assertEquals(Arrays.asList("Shop.OnPay(Fail)"), unity());
        assertEquals("包月购买失败", ShadowToast.getTextOfLatestToast());

        // With the SIM absent, getSimUsable is false, and the no-SIM message is expected in place
        // of any price.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        pay(1);
        assertEquals("检测不到SIM卡，请插卡再试！", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void paidOrdersReportSuccess() {
        // Set before start so that the carrier results count as paid. Index 4 needs a confirm
        // click on type 1, while 16 and the type 2 order report without one.
        CasgameInterface.orderResult = 0;
        Utils.payFlag = 1;
        Utils.commandResult = "1";
        simOperator("46000");
        start();
        pay(4);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Shop.OnPay(Success)"), unity());
        pay(16);
        assertEquals(Arrays.asList("Shop.OnPay(Success)"), unity());
        simOperator("46001");
        pay(5);
        assertEquals(Arrays.asList("Shop.OnPay(Success)"), unity());
        assertTrue(UmengRecorder.calls.contains("onEvent TongJi 20"));
    }

    /**
     * Passes if pay returns without throwing; start is never called, so no pay plugin has been
     * loaded.
     */
    @Test
    public void payBeforeAnyPayPluginIsLoadedDoesNothing() {
        YMPay.getInstance().pay("1");
    }
}
