/*
 * Checks what start leaves behind: LCUser and LCPay as the first user and pay plugins, PayParams
 * tables loaded for indices 2 and 4, Unity's first two messages, and no network dialog when
 * online.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ym.sdk.LCPay;
import com.ym.sdk.LCUser;
import com.ym.sdk.PayParams;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;

import java.util.List;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startLoadsPluginsAndPayTablesAndTellsUnity() {
        // Checked before start, since the proxy application's onCreate already ran when
        // Robolectric created the application.
        assertTrue(logged("YMSDK", "proxy application oncreate"));
        start();
        assertTrue(YMUser.getInstance().getsdkusers().get(0) instanceof LCUser);
        assertTrue(YMPay.getInstance().getympayPluginlist().get(0) instanceof LCPay);
        // Index 2 maps to code "200", product name 金币礼包 and unicom code "002", the same product
        // PayTest prices at 2.0.
        assertEquals("200", PayParams.getInstance().getLCCode("2"));
        assertEquals("金币礼包", PayParams.getInstance().getProductName("2"));
        assertEquals("002", PayParams.getInstance().getLCAndGameUniCode("2"));
        assertEquals("示例游戏", PayParams.getInstance().getcomandappNameinSDK_LC("4"));
        List<String> unity = unity();
        assertEquals("PlatformSetting.SetPlayBreathingEffectState(true)", unity.get(0));
        assertEquals("PlatformSetting.SetChannelType(0)", unity.get(1));
        // started online: no network prompt
        assertNull(dialog());
    }
}
