/*
 * Tests MessageActivity's list of incoming friend requests, and provides helpers that other test
 * classes reuse to create a request, open the list and confirm a row. Each helper switches the
 * stored login through Host.signIn, so after a call the current user is whoever was signed in
 * last. ask leaves the target user logged in, so a following requests call shows that user's list.
 */
package com.daldalia.location.ui.activity.family;

import static com.daldalia.location.ui.fragment.FriendFragmentTest.friend;
import static org.junit.Assert.*;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldalia.location.*;
import com.daldalia.location.ui.viewmodel.FriendViewModel;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    /** from asks to; to stays logged in. */
    public static void ask(String from, String to) {
        var vm = new FriendViewModel();
        // to is registered before from asks, so the target number exists on the backend.
        Host.signIn(to);
        Host.signIn(from);
        vm.addFriend(to);
        Host.await(() -> vm.addFriendLiveData.getValue() != null);
        Host.signIn(to);
    }

    /** Once n rows show (0: the empty view). */
    public static RecyclerView requests(int n) {
        var a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Row count and empty-view visibility must both match, so requests(0) passes only once the
        // empty view shows.
        Host.await(() -> a.recyclerview.getChildCount() == n && a.llEmptyData.isShown() == (n == 0));
        return a.recyclerview;
    }

    /** Confirms row 0; an emptied list hides. */
    public static void confirm(RecyclerView list) {
        // The count expected once the confirmed row leaves; with one row that is 0, and the list
        // may hide instead.
        int n = list.getChildCount() - 1;
        list.getChildAt(0).findViewById(R.id.tv_comfirm).performClick();
        Host.await(() -> list.getChildCount() == n || !list.isShown());
    }

    static Object name(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText();
    }

    @Test
    public void emptyViewWithoutRequests() {
        Host.signIn("13400000001");
        requests(0);
    }

    @Test
    public void newestFirstConfirmMakesFriends() {
        ask("13400000003", "13400000002");
        ask("13400000004", "13400000002");
        var list = requests(2);
        // The later request, from ...04, is listed first.
        assertEquals("13400000004", name(list));
        confirm(list);
        assertEquals("13400000003", name(list));
        // Confirming makes the friendship show on both sides.
        assertEquals("13400000004", friend("13400000002").getText());
        assertEquals("13400000002", friend("13400000004").getText());
    }
}
