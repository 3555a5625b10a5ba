package com.daldalia.location.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.daldalia.location.Host;
import com.daldalia.location.R;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.utils.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** StartActivity before any server answers; this JVM's app points at a port where nothing listens. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void noServer() {
        // Set once in @BeforeClass, so the property is in place before any test of this class
        // builds StartActivity.
        System.setProperty(HttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void freshInstallShowsAgreementAndConfirmStoresConsent() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView prompt = dialog.findViewById(R.id.tv_prompt);
        assertTrue(prompt.getText().toString().contains("《用户协议》"));
        // getParam's second argument is the default, so true here also covers a key that was never
        // written.
        assertEquals(true, SPUtils.getParam("first_enter", true));

        dialog.findViewById(R.id.tv_comfirm).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(false, SPUtils.getParam("first_enter", true));
    }

    @Test
    public void configFailureShowsServerError() {
        SPUtils.setParam("first_enter", false);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(StartActivity.class).setup();
        Host.await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // null shows StartActivity started nothing after its config request failed.
        assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());
    }
}
