/*
 * Static entry points that build an Intent for one screen and start it from the application
 * context, so callers need no activity. goWeb instead goes through ARouter by route path, and
 * goFamilyLocation serializes the friend into a string extra.
 */
package com.daldalia.location.utils;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.daldalia.location.App;
import com.daldalia.location.MainActivity;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.router.RouterPath;
import com.daldalia.location.ui.activity.family.MessageActivity;
import com.daldalia.location.ui.activity.family.ViewLocationActivity;
import com.daldalia.location.ui.activity.login.LoginActivity;
import com.daldalia.location.ui.activity.setting.PayActivity;

/**
 * Opens the app's screens from anywhere, through the application context.
 */
public class JumpUtils {

    public static void goPay() {
        start(intent(PayActivity.class));
    }

    public static void goNewMessage() {
        start(intent(MessageActivity.class));
    }

    public static void goMain() {
        start(intent(MainActivity.class));
    }

    public static void goLogin() {
        start(intent(LoginActivity.class));
    }

    /**
     * type 0 opens the user agreement, any other value the privacy policy.
     */
    public static void goWeb(int type, boolean isShowComfirm) {
        // The type and isShowComfirm extras go to the screen registered under
        // RouterPath.Setting.WEBACTIVITY, so these keys must match what that screen reads.
        ARouter.getInstance().build(RouterPath.Setting.WEBACTIVITY)
                .withInt("type", type)
                .withBoolean("isShowComfirm", isShowComfirm)
                .navigation();
    }

    /**
     * The friend travels as a string made by ARouter's SerializationService, which parses it back
     * into ViewLocationActivity.listBean.
     */
    public static void goFamilyLocation(QueryFriendRes.PageInfoBean.ListBean listBean) {
        // Needs a SerializationService registered with ARouter; without one navigation returns
        // null and this line throws NullPointerException.
        String json = ARouter.getInstance().navigation(SerializationService.class).object2Json(listBean);
        // Sent as a String extra under "listBean", so that key must stay in step with
        // ViewLocationActivity.
        start(intent(ViewLocationActivity.class).putExtra("listBean", json));
    }

    private static Intent intent(Class<?> activity) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it startActivity throws.
        return new Intent(App.getContext(), activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void start(Intent intent) {
        App.getContext().startActivity(intent);
    }
}
