/*
 * Exercises MainActivity against the backend. It covers tab switching and back, the add-friend
 * gate and the server's answers, the location upload and the city-based fee waiver, screens opened
 * over a stopped main screen, and the first-run help dialog for one channel. Users are registered
 * and logged in through Host. Each test uses its own phone numbers because the backend lives for
 * the whole JVM and keeps earlier users, friendships and orders. Other test classes reuse the
 * static helpers main, next and shows.
 */
package com.daldalia.location;

import static com.daldalia.location.ui.activity.family.MessageActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.*;
import com.baidu.mapapi.SDKInitializer;
import com.daldalia.location.ui.fragment.*;
import com.daldalia.location.utils.SPUtils;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Restores the charge flag that vivoFirstHelpDialog turns off, so later tests see a
        // charging backend again.
        Host.backend().config.setIsCharge(1);
        Host.reset();
    }

    public static MainActivity main(String phone) {
        // signIn stores the login and marks the first entry done before MainActivity is built.
        Host.signIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen the app asked for over the current one, which stops. */
    public static String next() {
        return Host.follow().getComponentName().getShortClassName();
    }

    /** The latest toast or dialog shows text. */
    public static boolean shows(String text) {
        var found = new ArrayList<View>();
        // Expects a dialog to have been shown already, since the latest dialog is used without a
        // null check; views match by findViewsWithText's contained-text rule.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Toast text, unlike dialog text, must match exactly.
        return !found.isEmpty() || text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsAndBack() {
        var a = main("13600000001");
        int[] tabs = {R.id.radio_button_location, R.id.radio_button_message, R.id.radio_button_mine};
        Class<?>[] types = {HomeFragment.class, FriendFragment.class, MineFragment.class};
        // After the looper runs the fragment transaction, each tab click must leave exactly its
        // own fragment visible.
        for (int i = 0; i < 3; i++) {
            a.findViewById(tabs[i]).performClick();
            Host.await(() -> true);
            assertEquals(List.of(types[i]), a.getSupportFragmentManager().getFragments().stream()
                    .filter(Fragment::isVisible).map(Object::getClass).toList());
        }
        // Back on the main screen moves the task to the background instead of finishing the
        // activity.
        a.onBackPressed();
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void addFriendGatesChecksAndSends() {
        // Registered first so that this number exists as a target for the member's requests below.
        Host.signIn("13600000003");
        // A user who is not a member is sent to PayActivity when tapping add friend.
        var pay = main("13600000007");
        pay.findViewById(R.id.btn_add_friend).performClick();
        assertEquals(".ui.activity.setting.PayActivity", next());
        Host.signInAsMember("13600000002");
        var a = main("13600000002");
        String[] texts = a.getResources().getStringArray(R.array.add_friend_result);
        // Cases in order: a ten-digit number, the user's own number, the registered number twice,
        // and an unregistered number. The first two give local messages. The others give
        // add_friend_result entries 2, 1 and 0, so a repeated request to the same number gets a
        // different answer the second time.
        for (String[] c : new String[][] {{"1360000000", "请输入手机号码"}, {"13600000002", "不能添加自己好友"},
                {"13600000003", texts[2]}, {"13600000003", texts[1]}, {"13600000099", texts[0]}}) {
            a.findViewById(R.id.btn_add_friend).performClick();
            // Each round opens a new add-friend dialog, which is the latest one.
            var d = ShadowDialog.getLatestDialog();
            ((TextView) d.findViewById(R.id.et_name)).setText(c[0]);
            d.findViewById(R.id.tv_add_friend).performClick();
            // Waits for the expected text, so that each server answer arrives before the next
            // round starts.
            Host.await(() -> shows(c[1]));
        }
    }

    @Test
    public void freeCityWaivesTheFeeOtherCitiesPay() {
        // One position serves both rounds; the city comes only from the geocoder result stubbed in
        // each round.
        Host.at(29.65, 91.13);
        String[] cities = {"拉萨市", "武汉市"};
        for (int i = 0; i < 2; i++) {
            Host.signIn("1360000001" + i);
            // Only created at first, so that HomeFragment exists and its geocoder can be stubbed
            // before start and resume run.
            var c = Robolectric.buildActivity(MainActivity.class).create();
            var fragments = c.get().getSupportFragmentManager();
            fragments.executePendingTransactions();
            var address = new Address(Locale.CHINA);
            address.setLocality(cities[i]);
            address.setAddressLine(0, cities[i] + "人民路1号");
            // The geocoder answers reverse lookups with this single address.
            shadowOf(((HomeFragment) fragments.findFragmentById(R.id.content)).geocoder).setFromLocation(List.of(address));
            var a = c.start().postCreate(null).resume().visible().get();
            // Round 0 uses the free city and round 1 the charged one.
            boolean free = i == 0;
            // Reads with the opposite value as default, so a missing key keeps the wait going. In
            // round 1, for example, the default is true and the wait ends only when the app writes
            // false.
            Host.await(() -> (boolean) SPUtils.getParam("is_city_free", !free) == free);
            var records = Host.backend().records;
            // The newest record carries the stubbed address, which shows that the upload used this
            // round's lookup.
            assertEquals(cities[i] + "人民路1号", records.get(records.size() - 1).getAddress());
            a.findViewById(R.id.btn_add_friend).performClick();
            if (free) {
                // In the free city the add-friend dialog opens without the membership gate; in the
                // other city the user is sent to pay.
                assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_name));
            } else {
                assertEquals(".ui.activity.setting.PayActivity", next());
            }
        }
    }

    @Test
    public void screensOpenOverStoppedMain() {
        SDKInitializer.initialize(Host.app()); // StartActivity does it first
        // 13600000005 accepts a request from 13600000006 so that the friend list has a first row
        // to tap in the third round.
        ask("13600000006", "13600000005");
        confirm(requests(1));
        Host.signInAsMember("13600000005");
        // Each pair is the tab to select and the view to tap on it; a RecyclerView target means
        // its first row.
        int[][] taps = {{R.id.radio_button_mine, R.id.btn_setting}, {R.id.radio_button_message, R.id.message},
                {R.id.radio_button_message, R.id.recyclerview}};
        String[] screens = {"setting.MineActivity", "family.MessageActivity", "family.ViewLocationActivity"};
        for (int i = 0; i < 3; i++) {
            var a = Robolectric.buildActivity(MainActivity.class).setup().get();
            int[] tap = taps[i];
            a.findViewById(tap[0]).performClick();
            // The target exists only once the tab's fragment is inflated, and a list row only once
            // its data arrives.
            Host.await(() -> a.findViewById(tap[1]) != null);
            View v = a.findViewById(tap[1]);
            Host.await(() -> !(v instanceof RecyclerView) || ((RecyclerView) v).getChildCount() > 0);
            (v instanceof RecyclerView ? ((RecyclerView) v).getChildAt(0) : v).performClick();
            assertEquals(".ui.activity." + screens[i], next());
            // follow() pauses and stops each resumed activity, so the main screen must end in
            // STOPPED, not merely paused.
            assertEquals(Stage.STOPPED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a));
        }
    }

    @Test
    public void vivoFirstHelpDialog() {
        // Sets the channel meta-data in the package info, which selects the first-run help dialog.
        shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo("com.daldalia.location")
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        // The test runs with charging off on the backend; tearDown turns it back on.
        Host.backend().config.setIsCharge(0);
        var a = main("13600000004");
        // Cancelling the help dialog finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        // A second main screen shows the dialog again because it was never confirmed; confirming
        // it records that the dialog was read.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        assertTrue(APPConfig.isReadFirstDialog());
    }
}
