/*
 * Drives the real launch flow end to end and prints each screen rather than asserting on it. It
 * fails only when a tapped text is missing or a wait times out. Host supplies the backend, the
 * device position and the activity the app starts next. Each step taps a view found by its text
 * and then follows the intent the app fired, so screens appear in the order a user would see them.
 * After registering, the run waits for the backend to hold a location record, then relaunches to
 * show where the stored login leads.
 */
package com.daldalia.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldalia.location.ui.activity.login.StartActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in its host, Robolectric, against the backend stand-in: a person's first start
 * (agreement, login screen, registering a number) and a later start with the stored login.
 * Prints each screen and its visible texts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Credentials come from system properties so that a run can register another number; these
     * defaults are used otherwise.
     */
    private static final String PHONE = System.getProperty("phone", "13800000000");
    private static final String PASSWORD = System.getProperty("password", "123456");

    /**
     * The toast text printed last; ShadowToast keeps returning the latest toast, so this stops
     * show() from printing the same toast on every screen.
     */
    private String lastToast;

    @After
    public void tearDown() {
        // Clears ARouter's static state so that the next test can start it on its own Application.
        Host.reset();
    }

    @Test
    public void run() {
        // Calling backend() first starts the server and sets its address before any app code makes
        // a request.
        System.out.println("backend stand-in at " + Host.backend().url());
        // Grants the location permission and sets the last known GPS position before the first
        // screen can ask for it.
        Host.at(39.9087, 116.3975);

        Activity screen = launch();
        tap(screen, "同意");
        // The tap makes the start screen fire an intent; follow() builds that activity and pauses
        // and stops the covered one.
        screen = Host.follow();
        show(screen);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) screen.findViewById(R.id.et_password)).setText(PASSWORD);
        tap(screen, "注册");
        show(Host.follow());
        // Registering leads the app to upload the device position, so the run waits until the
        // first record arrives.
        Host.await(() -> !Host.backend().records.isEmpty());
        var record = Host.backend().records.get(0);
        System.out.println("  the backend holds " + record.getUsername() + "'s position " + record.getLat() + ", " + record.getLon());

        System.out.println("\n-- the app is started again from the launcher --");
        // Relaunching with the same preferences shows where a stored login leads, instead of the
        // first-start path.
        launch();
        show(Host.follow());
    }

    private Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // With a condition that is always true, await only drains the main looper once, running
        // the work the new activity posted.
        Host.await(() -> true);
        show(activity);
        return activity;
    }

    /** Taps the visible view showing this text, in a dialog or on the screen. */
    private void tap(Activity activity, String text) {
        for (TextView view : visibleTexts(activity)) {
            // contentEquals compares characters whatever CharSequence the view holds, for example
            // a Spanned.
            if (text.contentEquals(view.getText())) {
                System.out.println("\n[tap] " + text);
                view.performClick();
                Host.await(() -> true);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private void show(Activity activity) {
        Host.await(() -> true);
        System.out.println("\n== screen: " + activity.getClass().getSimpleName());
        for (TextView view : visibleTexts(activity)) {
            CharSequence text = view.getText();
            // Empty fields print their hint in brackets so that input boxes still appear in the
            // listing.
            System.out.println("    " + (text.length() > 0 ? text : "[" + view.getHint() + "]"));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // Prints a toast only when its text differs from the one seen on the previous screen.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  toast: " + toast);
        }
        lastToast = toast;
    }

    /** The texts shown in the open dialogs, then on the screen. */
    private List<TextView> visibleTexts(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        // Shown dialogs are collected first, so tap() prefers a dialog's view over a screen view
        // with the same text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private void collect(View view, List<TextView> texts) {
        // isShown requires the view and all its ancestors to be visible, so hidden branches add
        // nothing, although the walk still descends into them.
        if (view instanceof TextView && view.isShown()) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
