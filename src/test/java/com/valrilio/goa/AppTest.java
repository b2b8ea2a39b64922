package com.valrilio.goa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.activity.ActivitySplashScreen;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StandIn;
import stub.Store;

/**
 * Base of the app's tests: starts the API stand-in once, forgets what earlier tests stored in it,
 * and waits for replies the app handles on its main looper.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void forgetStandInState() {
        Store.reset();
    }

    private Thread.UncaughtExceptionHandler hostHandler;

    /** Screens install the app's crash handler process-wide; each test gets the host's back. */
    @Before
    public void keepHostCrashHandler() {
        hostHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHostCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(hostHandler);
    }

    /** An installed app is signed; Robolectric's package has no signature until the host gives it one. */
    @Before
    public void signPackage() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
    }

    /**
     * Runs the main looper until the condition holds, moving the app's clock on with the real one
     * (requests run on real threads meanwhile).
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for work that leaves no mark to wait for. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Opens a date picker with its field and picks this day with OK; tag is the picker's fragment tag. */
    public static void pickDate(AppCompatActivity screen, View field, String tag, int year, int month, int day) {
        field.performClick();
        idleFor(100);
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(picker.getDialog().isShowing());
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idleFor(100);
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits for the next activity the app starts, checks it is of the expected class, and runs it
     * with the intent the app gave it, as the system would.
     */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs an activity with the intent its caller would give it. */
    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity))
                .setup().get();
    }

    /**
     * The app's start as a user meets it: the launcher gets the token and the white-label
     * settings, then opens the home screen, which is returned.
     */
    public static RaynaToursActivity startHome() {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        return follow(RaynaToursActivity.class);
    }

    /** The agents' start: their splash, then the login signed in as the agency GA12085; their home is returned. */
    public static ActivityHome agentHome() {
        Robolectric.buildActivity(ActivitySplashScreen.class).setup();
        return signIn(follow(ActivityLoginRaynaB2B.class), "GA12085", "agent1", "Agent@123");
    }

    /** Signs in on the agents' (or the concierge desk's) login screen; their home is returned. */
    public static ActivityHome signIn(ActivityLoginRaynaB2B login, String code, String user, String password) {
        ((EditText) login.findViewById(R.id.agent_id_et)).setText(code);
        ((EditText) login.findViewById(R.id.user_name_et)).setText(user);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_tv).performClick();
        return follow(ActivityHome.class);
    }

    /** The texts a user sees on the activity's window, joined by new lines. */
    public static String visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in a view and its shown children, joined by new lines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The first shown text view that says exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
