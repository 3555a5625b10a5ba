/*
 * Opens WebActivity through JumpUtils.goWeb and checks which bundled asset page the WebView loaded
 * and which title is shown. open asserts both and returns the activity, so a case can go on to
 * fetch the "LocationObject" JavaScript interface and tap back.
 */
package com.daldalia.location.ui.activity.setting;

import static com.daldalia.location.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.daldalia.location.R;
import com.daldalia.location.utils.JumpUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        reset();
    }

    static WebActivity open(int type, String page, String title) {
        JumpUtils.goWeb(type, false);
        WebActivity web = follow();
        assertEquals("file:///android_asset/" + page, shadowOf(web.webview).getLastLoadedUrl());
        assertEquals(title, web.title.getText());
        return web;
    }

    @Test
    public void typeZeroShowsAgreementAnyOtherPrivacy() {
        open(0, "agreement.html", "用户协议");
        // Type 2 shows that any type other than 0, not only 1, loads the privacy page.
        open(2, "privacy.html", "隐私政策");
    }

    @Test
    public void pageReadsAppNameAndCompanyAndBackCloses() {
        var web = open(0, "agreement.html", "用户协议");
        var js = (WebActivity.JsInterface) shadowOf(web.webview).getJavascriptInterface("LocationObject");
        // Both getters are checked in one string: app_name from the app's resources, then a fixed
        // company string.
        assertEquals(web.getString(R.string.app_name) + "/Daldalia", js.getAppName() + "/" + js.getCompanyName());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
