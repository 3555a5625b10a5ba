/*
 * Shows a LoadDialog over a WebActivity and checks three things: the window is 120 dp square,
 * neither back nor an outside touch can cancel it, and tvMsg stays hidden until setText, then
 * hides again after hideText.
 */
package com.daldalia.location.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.daldalia.location.*;
import com.daldalia.location.ui.activity.setting.WebActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadDialogTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void fixedUncancellableBoxTextOnlyWhenSet() {
        // WebActivity only supplies an activity context for the dialog.
        var load = new LoadDialog(Robolectric.buildActivity(WebActivity.class).setup().get());
        load.show();
        var dialog = ShadowDialog.getLatestDialog();
        var size = dialog.getWindow().getAttributes();
        // 120 dp converted to pixels: at density 1.5 this gives 180, so the window must be
        // 180x180.
        int px = Math.round(120 * dialog.getContext().getResources().getDisplayMetrics().density);
        assertEquals(px + "x" + px, size.width + "x" + size.height);
        assertFalse(shadowOf(dialog).isCancelable() || shadowOf(dialog).isCancelableOnTouchOutside());
        TextView msg = dialog.findViewById(R.id.tvMsg);
        assertFalse(msg.isShown());
        load.setText("加载中");
        assertTrue(msg.isShown() && "加载中".equals(msg.getText().toString()));
        load.hideText();
        assertFalse(msg.isShown());
    }
}
