/*
 * Delivers JPush custom messages as broadcasts and checks what the signed-in user's MainActivity
 * does with them. An add-friend push opens a dialog naming the requester, and its confirm button
 * leads to MessageActivity. An accepted-request push shows the answer and reloads the friend list.
 * The second test builds the accepted state on the backend by switching the stored login between
 * the two users, and it signs in again as the requester before the push arrives.
 */
package com.daldalia.location.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.daldalia.location.Host;
import com.daldalia.location.MainActivity;
import com.daldalia.location.R;
import com.daldalia.location.net.res.QueryFriendRequestRes;
import com.daldalia.location.ui.activity.family.MessageActivity;
import com.daldalia.location.ui.viewmodel.FriendViewModel;
import com.daldalia.location.ui.viewmodel.MainViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Friend push messages, delivered as the JPush service would, reach MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void addFriendPushShowsTheRequestDialog() {
        Host.signIn("13500000001");
        // A resumed main screen must exist before the push so that there is a screen to show the
        // dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The message body is the requester's number, which the dialog shows.
        push("TITLE_ADD_FRIEND", "13500000002");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13500000002", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.tv_comfirm).performClick();
        // Only the started intent is checked; the activity itself is not built.
        assertEquals(MessageActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptedPushShowsTheAnswerAndRefreshesTheFriendList() {
        Host.signIn("13500000004");
        // Signing in as ...03 last makes that user the sender of the request below.
        Host.signIn("13500000003");
        MainViewModel main = new MainViewModel();
        main.addFriend("13500000004");
        Host.await(() -> main.addFriendLiveData.getValue() != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.radio_button_message).performClick();
        // Before the request is accepted, the friend list shows its empty view.
        Host.await(() -> activity.findViewById(R.id.ll_empty_data) != null
                && activity.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);

        // Switches the stored login to the requested user so that they can accept on the backend.
        Host.signIn("13500000004");
        FriendViewModel friends = new FriendViewModel();
        friends.queryFriendRequest(0, 30);
        Host.await(() -> friends.queryFriendRequestLiveData.getValue() != null);
        // The first pending request is the one from 13500000003, since this test alone sends
        // requests to ...04.
        QueryFriendRequestRes.PageInfoBean.ListBean request = friends.queryFriendRequestLiveData.getValue().getData().getPageInfo().getList().get(0);
        friends.dealFriendRequest(Long.parseLong(request.getId()), true);
        Host.await(() -> friends.dealFriendLiveData.getValue() != null);
        // Back to the requester, whose main screen built earlier is still live, before the push.
        Host.signIn("13500000003");

        // The body is the accepting number, then a comma, then 0; the dialog text uses the number.
        push("TITLE_ACCEPT_FRIEND_REQUEST", "13500000004,0");
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt);
        assertEquals("13500000004同意您的好友添加申请", prompt.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list refresh runs in the background, so the test waits until the adapter holds the
        // single new friend.
        Host.await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** What the JPush service does with a custom message. */
    private void push(String title, String message) {
        Host.app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(Host.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // Draining the main looper lets the receiver's resulting UI work run before the caller
        // inspects dialogs.
        Host.await(() -> true);
    }
}
