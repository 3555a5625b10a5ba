/*
 * Runs FriendFragment inside FriendActivity, and inside MainActivity through MainActivityTest's
 * main helper. Friend requests are set up with MessageActivityTest's ask, requests, confirm, next
 * and shows helpers. fragment builds a fresh FriendActivity and returns the fragment in
 * fragment_container. friend signs a user in, opens that fragment, waits for a first row and
 * returns it; it is public, so other tests can reuse it.
 */
package com.daldalia.location.ui.fragment;

import static com.daldalia.location.MainActivityTest.*;
import static com.daldalia.location.ui.activity.family.MessageActivityTest.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import com.daldalia.location.*;
import com.daldalia.location.ui.activity.family.FriendActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    @After
    public void tearDown() {
        Host.await(() -> true); // ButterKnife re-enables clicks here
        Host.reset();
    }

    static FriendFragment fragment() {
        return (FriendFragment) Robolectric.buildActivity(FriendActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** user's first friend row, once loaded. */
    public static TextView friend(String user) {
        Host.signIn(user);
        var list = fragment().recyclerview;
        Host.await(() -> list.getChildCount() > 0);
        // Each row is cast to TextView, so the list's children are expected to be TextViews.
        return (TextView) list.getChildAt(0);
    }

    @Test
    public void emptyViewInMainActivity() {
        var a = main("13500000001");
        a.findViewById(R.id.radio_button_message).performClick();
        Host.await(() -> a.findViewById(R.id.ll_empty_data).isShown());
    }

    @Test
    public void tapOpensPayOrLocation() {
        // A request between the two numbers is made and confirmed first, so 13500000002 has a
        // friend row to tap.
        ask("13500000003", "13500000002");
        confirm(requests(1));
        friend("13500000002").performClick();
        // Without membership the tap leads to PayActivity. After Host.signInAsMember, the same tap
        // opens a screen titled with the friend's number.
        assertEquals(".ui.activity.setting.PayActivity", next());
        Host.signInAsMember("13500000002");
        friend("13500000002").performClick();
        assertEquals("13500000003", ((TextView) Host.follow().findViewById(R.id.title)).getText());
    }

    @Test
    public void addDialogChecksAndSends() {
        Host.signIn("13500000005");
        // 13500000005 is signed in first only so that it exists as an account; Backend's check
        // answers 0 for a number it has no password for.
        Host.signInAsMember("13500000004");
        fragment().icAddFriend.performClick();
        var input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same dialog serves all three rounds in order: a number too short for eleven digits,
        // the caller's own number, then the other registered account. Each number is typed into
        // the dialog's first focusable view.
        for (String[] c : new String[][] {{"12345", "请输入正确的手机号码"}, {"13500000004", "不能添加自己为好友"},
                {"13500000005", "好友请求已发送"}}) {
            ((TextView) input.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN).get(0)).setText(c[0]);
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.await(() -> shows(c[1]));
        }
    }

    @Test
    public void messageButtonOpensMessages() {
        Host.signIn("13500000006");
        fragment().getView().findViewById(R.id.message).performClick();
        assertEquals(".ui.activity.family.MessageActivity", next());
    }
}
