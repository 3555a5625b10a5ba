package com.daldalia.location;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.res.ProductRes;
import com.daldalia.location.ui.viewmodel.LoginViewModel;
import com.daldalia.location.ui.viewmodel.PayViewModel;
import com.daldalia.location.utils.SPUtils;

import java.util.function.BooleanSupplier;

import backend.Backend;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Android host's part, for tests and AppHost: the backend stand-in the app is pointed at,
 * waiting for background calls, and starting the activities the app asks for as Android would.
 */
public final class Host {

    private static Backend backend;

    /** Starts the backend once per JVM, before HttpUtils reads its address. */
    public static Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty(HttpUtils.BASE_URL_PROPERTY, backend.url());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (background calls post their results to it). */
    public static void await(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            if (tries == 1500) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the next activity the app asked for as Android would: the screen it covers is paused and stopped. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        for (Activity covered : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(covered);
            ReflectionHelpers.callInstanceMethod(Activity.class, covered, "performStop",
                    from(boolean.class, false), from(String.class, "covered"));
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's last known position, with the permission granted, as Android gives it. */
    public static void at(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Registers the number with the backend and logs in through the app, which stores the login. */
    public static void signIn(String username) {
        backend();
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.register(username, "secret", "");
        await(() -> viewModel.registerLiveData.getValue() != null);
        viewModel.login(username, "secret");
        await(() -> viewModel.loginLiveData.getValue() != null);
        SPUtils.setParam("first_enter", false);
    }

    /** Signs in as a member: test code marks an order of the user's paid, then the app logs in again. */
    public static void signInAsMember(String username) {
        signIn(username);
        PayViewModel pay = new PayViewModel();
        ProductRes.ListBean product = new ProductRes.ListBean();
        product.setId("1");
        pay.createOrder(product, "", "", 1);
        await(() -> pay.createOrderLiveData.getValue() != null);
        backend.orders.get(pay.createOrderLiveData.getValue().getData().getOrderVo().getId()).status = 2;
        signIn(username);
    }

    /** ARouter keeps static state, tied to the Application of the test that started it. */
    public static void reset() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
