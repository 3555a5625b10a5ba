/*
 * Drives StartActivity and LoginActivity under Robolectric, then checks which activity
 * Host.follow() returns next, the latest toast text and the login values stored through APPConfig.
 * setUp grants fine location before each test. tearDown sets the Backend's isVerification back to
 * "0" and calls Host.reset(). Most cases build LoginActivity directly through enter, which fills
 * the two fields and taps one button; the verification case instead reaches LoginActivity through
 * StartActivity.
 */
package com.daldalia.location.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.daldalia.location.APPConfig;
import com.daldalia.location.Host;
import com.daldalia.location.MainActivity;
import com.daldalia.location.R;
import com.daldalia.location.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From the launcher to the login screen or MainActivity, and the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() {
        Host.backend();
        // Granted before any activity is built, so the permission is already held when
        // StartActivity runs.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // "0" is the value Backend's constructor puts in configMap. Resetting it after every test
        // keeps a case that switched verification on from leaking that setting into later tests
        // that get the same Backend.
        Host.backend().configMap.put("isVerification", "0");
        Host.reset();
    }

    @Test
    public void withoutStoredLoginStartOpensLoginScreen() {
        // With first_enter false, StartActivity skips the agreement dialog that StartActivityTest
        // sees on a fresh install.
        SPUtils.setParam("first_enter", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Host.follow() instanceof LoginActivity);
    }

    @Test
    public void withStoredLoginStartOpensMain() {
        Host.signIn("13900000001");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Host.follow() instanceof MainActivity);
    }

    @Test
    public void rejectedStoredLoginStartOpensLoginScreen() {
        Host.signIn("13900000005");
        // Overwriting the stored password means the login StartActivity sends no longer matches
        // the account. Backend's login route then answers "密码错误", which must show as the toast.
        SPUtils.setParam("userpassword", "changed elsewhere");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Host.follow() instanceof LoginActivity);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenLogsInAndOpensMain() {
        Activity login = enter("13900000002", "pw1234", R.id.btn_register);
        assertTrue(Host.follow() instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals("13900000002", APPConfig.getUserName());
        assertTrue(APPConfig.getToken().length() > 0);
    }

    @Test
    public void verificationOnRegistersOnlyWithTheSentCode() {
        // With "1", Backend's register route accepts only a code equal to the one last stored in
        // codes for that number. findConfig hands a copy of configMap to the app, which is why
        // et_code is expected to be shown.
        Host.backend().configMap.put("isVerification", "1");
        SPUtils.setParam("first_enter", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        LoginActivity login = Host.follow();
        fill(login, "13900000004", "pw1234");
        EditText code = login.findViewById(R.id.et_code);
        assertTrue(code.isShown());
        login.findViewById(R.id.btn_register).performClick();
        // Asserted without a wait, so the app itself refuses the empty code field at once.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.btn_code).performClick();
        // sendMessageCode stores a random six-digit code in codes. The test later reads it back
        // from there to type the right one.
        Host.await(() -> Host.backend().codes.containsKey("13900000004"));
        code.setText("wrong");
        login.findViewById(R.id.btn_register).performClick();
        // Backend answers the mismatched code with "验证码错误", but the toast only appears after the
        // request returns, hence Host.await rather than assertEquals.
        Host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(Host.backend().codes.get("13900000004"));
        login.findViewById(R.id.btn_register).performClick();
        assertTrue(Host.follow() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // The account must exist first: without a stored password, Backend's login answers "用户不存在"
        // rather than "密码错误".
        Host.signIn("13900000003");
        enter("13900000003", "wrong", R.id.btn_login);
        Host.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyNumberIsRefused() {
        // Checked with no wait, so the app refuses an empty number before anything reaches the
        // server.
        enter("", "pw1234", R.id.btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the activity so callers can check isFinishing after the tap.
     */
    private Activity enter(String phone, String password, int button) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, phone, password);
        login.findViewById(button).performClick();
        return login;
    }

    private static void fill(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }
}
