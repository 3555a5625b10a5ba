/*
 * Opens MineActivity for a freshly signed-in number and checks its text rows, the rows that open
 * other screens, and the two-step logout. open stores the activity in mine for the test to read.
 * click follows each tap with Host.await on a condition that is already true, so posted work runs
 * before the next assertion.
 */
package com.daldalia.location.ui.activity.setting;

import static android.content.DialogInterface.*;
import static android.content.Intent.*;
import static com.daldalia.location.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.daldalia.location.*;
import com.daldalia.location.ui.activity.family.MessageActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    MineActivity mine;

    @After
    public void tearDown() {
        reset();
    }

    void open(String phone) {
        signIn(phone);
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    static void click(View view) {
        // ButterKnife click handlers ignore further clicks until a posted task runs. The await
        // that follows lets that task run, so the next click counts (FriendFragmentTest's tearDown
        // notes the same).
        view.performClick();
        await(() -> true);
    }

    @Test
    public void showsNumberVersionAndFixedQQ() {
        open("13500080001");
        // Expects the three TextViews joined by single spaces: the signed-in number, the version
        // label, then a value that does not depend on the account.
        assertEquals("13500080001 版本V.1.0.0 123456789",
                mine.tvPhone.getText() + " " + mine.tvAppVersion.getText() + " " + mine.tvKefu.getText());
    }

    @Test
    public void rowsOpenPages() {
        open("13500080002");
        click(mine.xieyi);
        assertEquals(0, ((WebActivity) follow()).type);
        click(mine.yinsi);
        assertEquals(1, ((WebActivity) follow()).type);
        click(mine.message);
        assertTrue(follow() instanceof MessageActivity);
    }

    @Test
    public void logoutAsksThenClearsLoginAndOpensLogin() {
        open("13500080003");
        // The first pass taps the negative button, and the second pass's checks prove that it
        // changed nothing. Only after the positive button do the checks below the loop hold.
        for (int button : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            assertEquals("13500080003", APPConfig.getUserName());
            assertNull(shadowOf(app()).getNextStartedActivity());
            assertFalse(mine.isFinishing());
            click(mine.tvLogout);
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        }
        // Joining both values and expecting "" checks that the user name and the password are each
        // empty.
        assertEquals("", APPConfig.getUserName() + APPConfig.getUserPassword());
        var intent = shadowOf(app()).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith(".LoginActivity"));
        // Exactly these two flags and no others, so LoginActivity replaces the whole task.
        assertEquals(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(mine.isFinishing());
    }
}
