/*
 * Checks the screen that shows a friend's day path and last location on a Baidu map. It covers the
 * title and the whole-day query, the polyline and its end markers, the avatar marker and its
 * redraw, the date picker, and a path reached from the friend list. Most tests call open, which
 * derives a member v and a friend f from a number prefix, makes them friends, records f's points
 * through the API and opens f's map. Requests are counted from log lines under the location tag.
 */
package com.daldalia.location.ui.activity.family;

import static com.daldalia.location.ui.activity.family.MessageActivityTest.*;
import static com.daldalia.location.ui.fragment.FriendFragmentTest.friend;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.daldalia.location.Host;
import com.daldalia.location.MainActivityTest;
import com.daldalia.location.R;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.req.*;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.ui.customerview.mypicker.DateUtil;
import com.daldalia.location.utils.JumpUtils;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** A friend's day path and last location, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewLocationActivityTest {

    /**
     * Calls the backend directly to set up friendships and points, without going through any
     * screen.
     */
    private HttpApiService api;
    private ViewLocationActivity a;
    /**
     * v is the viewing member and f the friend; open builds them by appending 1 and 2 to its
     * prefix.
     */
    private String v, f;

    @Before
    public void setUp() {
        Host.backend();
        SDKInitializer.initialize(Host.app()); // StartActivity does it first
        api = HttpUtils.getService(HttpApiService.class);
    }

    @After
    public void tearDown() {
        Host.await(() -> true); // lets ButterKnife's click debounce reset
        Host.reset();
    }

    @Test
    public void opensOnFriendAndAsksForTodaysWholeDay() {
        // The prefix 1380000000 gives v = 13800000001 and f = 13800000002, with one point at 30,
        // 120.
        open("1380000000", 30, 120);
        assertEquals(f, text(a.findViewById(R.id.title)));
        String day = DateUtil.getToday();
        // The query spans the current day from 00:00:00 to 23:59:59; %20 and %3A are the
        // URL-encoded space and colon.
        assertEquals(1, logged("queryFriendLocationRecord?username=" + f + "&startDate="
                + day + "%2000%3A00%3A00&endDate=" + day + "%2023%3A59%3A59"));
    }

    @Test
    public void dayPathRunsFromOldestToNewest() {
        open("1380000001", 30, 120);
        LatLng p = new LatLng(30, 120);
        // A single point is drawn as a start and an end marker at the same place.
        assertEquals(asList(p, p), asList(pos(0), pos(1)));
        // Adds two more points under f and reloads; the map then holds the polyline and two
        // markers.
        add(31, 121, 32, 122);
        a.loadPath();
        Host.await(() -> map().size() == 3);
        var path = asList(p, new LatLng(31, 121), new LatLng(32, 122));
        // Overlay 0 is the polyline, running oldest point first.
        assertEquals(path, ((Polyline) map().get(0)).getPoints());
        // Markers 1 and 2 sit at the first and the last point.
        assertEquals(asList(path.get(0), path.get(2)), asList(pos(1), pos(2)));
    }

    @Test
    public void locationShowsAvatarAtLastRecordRedrawnWithoutRequest() {
        open("1380000002", 30, 120, 31, 121);
        // The location tab replaces the path with one marker at the newest record.
        a.findViewById(R.id.rb_location).performClick();
        Host.await(() -> map().size() == 1);
        Marker m = (Marker) map().get(0);
        assertEquals(new LatLng(31, 121), m.getPosition());
        var b = m.getIcon().getBitmap(); // avatar, 47x65 dp
        assertEquals(asList(47, 65), asList(b.getWidth(), b.getHeight()));
        // The refresh button redraws a new marker at the same spot; findRecentLocationRecord is
        // logged only once, so the redraw sends no request.
        a.findViewById(R.id.iv_location).performClick();
        assertNotSame(m, map().get(0));
        assertEquals(new LatLng(31, 121), pos(0));
        assertEquals(1, logged("findRecentLocationRecord"));
    }

    @Test
    public void chosenDayIsShownAndLoadedCancelKeepsAll() {
        open("1380000003", 30, 120, 31, 121);
        String today = DateUtil.getToday();
        var t = DateUtil.getDateForString(today);
        // Year, month and day start at today, and today is also each picker's maximum, so no later
        // date can be chosen.
        NumberPicker[] np = picker();
        for (int i = 0; i < 3; i++) {
            assertEquals(t.get(i).intValue(), np[i].getValue());
            assertEquals(t.get(i).intValue(), np[i].getMaxValue());
        }
        // Cancel leaves the shown date as today.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(today, text(a.findViewById(R.id.tv_data)));
        np = picker();
        np[0].setValue(t.get(0) - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The expected text is the previous year followed by today's text from index 4 on.
        String day = (t.get(0) - 1) + today.substring(4);
        assertEquals(day, text(a.findViewById(R.id.tv_data)));
        // The chosen day has no points, so a prompt dialog reports that there is no path.
        Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt) != null);
        assertEquals(a.getString(R.string.tv_dialog_no_path),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt)));
        // Exactly one query asks for the chosen day, and two queries are sent in total: the
        // opening one and this one.
        assertEquals(1, logged("startDate=" + day));
        assertEquals(2, logged("queryFriendLocationRecord"));
        // The old path is removed from the map for the empty day.
        assertEquals(0, map().size());
    }

    @Test
    public void showsWhereTheFriendOpenedTheLocationTab() {
        // Here the friendship is made through MessageActivity: 13800000052 accepts 13800000051's
        // request.
        ask("13800000051", "13800000052");
        confirm(requests(1));
        Host.at(30.5, 114.25);
        // Opening the main screen as 13800000051 uploads the position set just before.
        MainActivityTest.main("13800000051");
        Host.await(() -> Host.backend().records.stream().anyMatch(r -> r.getUsername().equals("13800000051")));
        Host.signInAsMember("13800000052");
        friend("13800000052").performClick();
        a = Host.follow();
        // The only record gives a start and an end marker at the uploaded position.
        Host.await(() -> map().size() == 2);
        assertEquals(new LatLng(30.5, 114.25), pos(0));
    }

    /** Member v and f become friends, f records the points, v opens f's map, the path is drawn. */
    private void open(String n, double... latLon) {
        v = n + 1;
        f = n + 2;
        Host.signIn(f);
        Host.signInAsMember(v);
        api.addFriend(new AddFriendReq(v, f));
        Host.signIn(f);
        api.dealFriendRequest(Long.parseLong(api.queryFriendRequest(f, 1, 9)
                .getData().getPageInfo().getList().get(0).getId()), true);
        add(latLon);
        var bean = new QueryFriendRes.PageInfoBean.ListBean();
        bean.setFriendUsername(f);
        JumpUtils.goFamilyLocation(bean);
        a = Host.follow();
        // One point gives two markers; more points give a polyline plus two markers, so the wait
        // ends once drawing is done.
        Host.await(() -> map().size() == (latLon.length > 2 ? 3 : 2));
    }

    private void add(double... latLon) {
        // Points are recorded under f's login, and then the login switches back to v, who views
        // them.
        Host.signIn(f);
        for (int i = 0; i < latLon.length; i += 2) {
            api.addLocation(new AddLocaitonReq(f, "" + latLon[i], "" + latLon[i + 1], "addr"));
        }
        Host.signIn(v);
    }

    private List<Overlay> map() {
        return a.bmapView.getMap().getOverlays();
    }

    private LatLng pos(int i) {
        return ((Marker) map().get(i)).getPosition();
    }

    private NumberPicker[] picker() {
        Host.await(() -> true);
        a.findViewById(R.id.ll_select_data).performClick();
        var d = ShadowDialog.getLatestDialog();
        return new NumberPicker[]{d.findViewById(R.id.np_year), d.findViewById(R.id.np_month), d.findViewById(R.id.np_day)};
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static long logged(String part) {
        // Counts log lines under the location tag whose message contains the given part, one per
        // logged request line.
        return ShadowLog.getLogsForTag("location").stream().filter(l -> l.msg.contains(part)).count();
    }
}
