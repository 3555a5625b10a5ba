/*
 * Calls JumpUtils' navigation helpers with no activity of the test's own open, then takes the
 * started screen from Host.follow() to check what arrived. The checks are WebActivity's type field
 * and title, and ViewLocationActivity's title, which carries the friend's username passed in the
 * bean. Each case ends with Host.reset().
 */
package com.daldalia.location.ui.activity.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.daldalia.location.Host;
import com.daldalia.location.R;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.ui.activity.family.ViewLocationActivity;
import com.daldalia.location.utils.JumpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Navigation and injection through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class ARouterNavigationTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void goWebOpensWebActivityWithItsExtrasInjected() {
        JumpUtils.goWeb(1, false);
        WebActivity web = Host.follow();
        assertEquals(1, web.type);
        // Type 1 yields the privacy title; WebActivityTest shows type 0 gives the agreement page
        // instead.
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void goFamilyLocationHandsTheFriendToViewLocationActivity() {
        Host.backend();
        Host.signIn("13700000001");
        QueryFriendRes.PageInfoBean.ListBean friend = new QueryFriendRes.PageInfoBean.ListBean();
        friend.setFriendUsername("13700000002");
        JumpUtils.goFamilyLocation(friend);
        ViewLocationActivity activity = Host.follow();
        assertEquals("13700000002", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
