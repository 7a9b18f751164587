/*
 * Checks how settings become Unity messages under the PlatformSetting object: the appConfig values
 * at start, the bits of isDrop and isDropC, the card type, and isGouMai together with the network
 * state. The helpers settings and dropC clear earlier messages, make one call, and return only
 * what that call sent.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ym.sdk.YMSDK;
import com.ym.sdk.lcsdk.TelephoneUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlatformSettingTest extends AppTest {
    private static final String PS = "PlatformSetting.";

    /**
     * gameVer is 1 and the unvaried fields are 0. In the result, index 0 is the platform type and
     * index 1 the pay version, except for card type 0, where no platform type is sent.
     */
    private List<String> settings(int isDrop, int isDropC, int isGouMai, int cardtype) {
        unity();
        YMSDK.getInstance().onPlatformSetting(1, isDrop, 0, isDropC, isGouMai, 0, 0, 0, 0, 0, 0, 0, 0, cardtype);
        return unity();
    }

    @Test
    public void appConfigSettingsReachUnity() {
        simOperator("46001");
        start();
        // subList(2, 8) skips the breathing-effect and channel messages that StartTest expects
        // first.
        assertEquals(Arrays.asList(PS + "SetPlatformType(2)", PS + "SetPayVersionType(0)", PS + "SetFreeRebornGift(5)",
                PS + "SetATypeBagState(true)", PS + "SetBTypeBagState(true)", PS + "SetCTypeBagState(true)"), unity().subList(2, 8));
    }

    @Test
    public void isDropLowBitsPickTheRebornGiftAndBitFourTheABag() {
        start();
        // isDrop 0 turns the free reborn gift off and the A bag false. Card type 0 sends no
        // platform type, so these are indices 1 and 2.
        assertEquals(Arrays.asList(PS + "SetOpenFreeRebornGiftType(false)", PS + "SetATypeBagState(false)"), settings(0, 0, 1, 0).subList(1, 3));
        // 31 is 16 + 15: the low four bits give a free reborn gift of 15, and the bit worth 16
        // turns the A bag on.
        assertEquals(Arrays.asList(PS + "SetFreeRebornGift(15)", PS + "SetATypeBagState(true)"), settings(31, 0, 1, 0).subList(1, 3));
    }

    @Test
    public void isDropCBitsSwitchTheActivitiesAndPayButtonText() {
        start();
        // The two alternating patterns set opposite bits, and every boolean message flips between
        // them. The seventh message, index 6, is the pay button text.
        assertEquals(Arrays.asList("SetCTypeBagState(true)", "SetIsShowedMonthCardGift(false)", "SetOpenCommonGiftType(true)",
                "SetOpenExchangeActivity(false)", "SetOpenSmashEgg(true)", "SetOpenLuckyNumbersActivity(false)", "SetPayButtonText(立即购买)",
                "SetOpenClearanceRedPaper(true)", "SetOpenGamePlayingActivity(false)"), dropC(0b0101010101));
        assertEquals(Arrays.asList("SetCTypeBagState(false)", "SetIsShowedMonthCardGift(true)", "SetOpenCommonGiftType(false)",
                "SetOpenExchangeActivity(true)", "SetOpenSmashEgg(false)", "SetOpenLuckyNumbersActivity(true)", "SetPayButtonText(立即抢购)",
                "SetOpenClearanceRedPaper(false)", "SetOpenGamePlayingActivity(true)"), dropC(0b1010101010));
        // 0b11000000 sets only the bits worth 64 and 128, which gives a third button text. 0 gives
        // the literal text 0.
        assertEquals("SetPayButtonText(立即领取)", dropC(0b11000000).get(6));
        assertEquals("SetPayButtonText(0)", dropC(0).get(6));
    }

    /**
     * setIsDropC is called statically. The PlatformSetting. prefix is stripped so the expected
     * lists name only the method and value.
     */
    private List<String> dropC(int isDropC) {
        unity();
        MainActivity.setIsDropC(isDropC);
        List<String> sent = unity();
        for (int i = 0; i < sent.size(); i++) {
            sent.set(i, sent.get(i).substring(PS.length()));
        }
        return sent;
    }

    @Test
    public void cardTypeFromOperatorPicksPlatformType() {
        start();
        // Row type-1 holds the codes expected to give that type, matching TelephoneUtils' lists.
        // The operator is passed as the assertion message, so a failure names it.
        String[][] operators = {{"46000", "46002", "46004", "46007", "46008"}, {"46001", "46006", "46009"}, {"46003", "46005", "46011"}};
        for (int type = 1; type <= 3; type++) {
            for (String operator : operators[type - 1]) {
                simOperator(operator);
                assertEquals(operator, type, TelephoneUtils.getProvidersType(game));
            }
        }
        // 46010 is in no list, so the type is 0.
        simOperator("46010");
        assertEquals(0, TelephoneUtils.getProvidersType(game));
        // Card type 1 is sent as platform type 0 and card type 3 as 1, while type 2 arrives as 2
        // at start. Card type 0 sends no platform type, so its first message is the pay version.
        assertEquals(PS + "SetPlatformType(0)", settings(0, 0, 1, 1).get(0));
        assertEquals(PS + "SetPlatformType(1)", settings(0, 0, 1, 3).get(0));
        assertEquals(PS + "SetPayVersionType(0)", settings(0, 0, 1, 0).get(0));
    }

    @Test
    public void giftViewMapsIsGouMaiOnlineAndForcesTwoOffline() {
        start();
        // Online, isGouMai 0..4 map to pay versions 1, 0, 2, 3, 2.
        int[] isGouMai = {0, 1, 2, 3, 4};
        String[] payVersion = {"1", "0", "2", "3", "2"};
        for (int i = 0; i < isGouMai.length; i++) {
            assertEquals(PS + "SetPayVersionType(" + payVersion[i] + ")", settings(0, 0, isGouMai[i], 2).get(1));
        }
        // Offline, the pay version is 2 even for isGouMai 1, which gives 0 online.
        offline();
        assertEquals(PS + "SetPayVersionType(2)", settings(0, 0, 1, 2).get(1));
    }
}
