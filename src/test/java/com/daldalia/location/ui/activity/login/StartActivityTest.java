package com.daldalia.location.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.daldalia.location.R;
import com.daldalia.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void freshInstallShowsAgreementAndConfirmStoresConsent() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView prompt = dialog.findViewById(R.id.tv_prompt);
        assertTrue(prompt.getText().toString().contains("《用户协议》"));
        assertEquals(true, SPUtils.getParam("first_enter", true));

        dialog.findViewById(R.id.tv_comfirm).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(false, SPUtils.getParam("first_enter", true));
    }
}
