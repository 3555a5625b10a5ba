/*
 * Checks that APPConfig's account rules follow the login JSON stored under logininfo and the
 * is_city_free flag, going from no login, to a valid membership, to an expired one, and finally to
 * clear().
 */
package com.daldalia.location;

import static com.daldalia.location.APPConfig.*;
import static org.junit.Assert.*;

import com.daldalia.location.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APPConfigTest {

    /**
     * Stores a login whose expiry is expiresIn milliseconds from now, so a negative value gives an
     * already expired login; the pay prompt value is always 4.
     */
    static void login(String config, long expiresIn) {
        SPUtils.setParam("logininfo", "{userVo:{config:" + config + ",productFeature:{expireTime:"
                + (System.currentTimeMillis() + expiresIn) + "},map:{isPayPrompt:'4'}}}");
    }

    @Test
    public void rulesReadTheStoredLogin() {
        assertFalse(isToll() || isVip() || isShowAlipay() || isShowWxPay());
        // With no login, the prompt and QQ getters concatenate to just "0".
        assertEquals("0", getPayPrompt() + getQQ());
        login("{isCharge:1,isAlipay:1,kfqq:'1001'}", 60000);
        assertTrue(isToll() && isVip() && isShowAlipay() && !isShowWxPay());
        assertEquals("4 1001", getPayPrompt() + " " + getQQ());
        // A free city overrides the charge flag: isToll turns false even though the stored login
        // still charges.
        SPUtils.setParam("is_city_free", true);
        assertFalse(isToll());
        SPUtils.setParam("is_city_free", false);
        // An expired login that carries only the WeChat flag loses VIP and Alipay but still shows
        // WeChat pay.
        login("{isWchat:1}", -60000);
        assertFalse(isToll() || isVip() || isShowAlipay());
        assertTrue(isShowWxPay());
        SPUtils.setParam("username", "u");
        clear();
        assertEquals("", getUserName());
    }
}
