/*
 * Drives the app under Robolectric through jobs away from the booking flow. It covers the crash
 * handler installed at start, the live chat page, the rate dialog's two buttons, the leave-app
 * dialog, and the three-way chooser. Each test starts from helpers inherited from CoreTest. It
 * then asserts on the screen the app starts next and on the requests the stub API recorded. Calls
 * that would end the JVM go through exitStatus, which installs a security manager only for the
 * length of one action.
 */
package com.valrilio.goa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.valrilio.goa.ActivityExceptionHandling;
import com.valrilio.goa.ActivityFeedBack;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.SplashScreenActivity;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.livechat.LiveChat;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import stub.CoreApi;
import stub.StandIn;

/** A crash report, live chat, rating and leaving the app, the B2B/B2C/concierge chooser. */
public class AppJobsTest extends CoreTest {

    /** Runs the action and returns the status it asked System.exit for (-1 if it did not). */
    @SuppressWarnings("removal")
    private static int exitStatus(Runnable action) {
        // A one-element array lets the anonymous manager write the code back; it stays -1 when the
        // action never calls System.exit.
        int[] status = {-1};
        // The manager is JVM-wide until the finally block removes it, so an exit from any thread
        // during the action is stopped too.
        System.setSecurityManager(new SecurityManager() {
            // Both permission checks are empty, so everything except exiting stays allowed while
            // this manager is installed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            // checkExit runs before shutdown begins; recording the code and throwing cancels the
            // exit, and the exception unwinds out of the action.
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException stopped) {
            // System.exit, kept from ending the test JVM
        } finally {
            // Clearing the manager in finally restores normal exits even when the action fails
            // with some other exception.
            System.setSecurityManager(null);
        }
        // Example: an action calling System.exit(0) gives 0, and one that returns normally gives
        // -1.
        return status[0];
    }

    @Test
    public void crashIsReportedAndTryAgainRestartsTheSplash() {
        // home() replaces the JVM-wide default handler, so the earlier one is kept here and
        // restored in finally; otherwise later tests in this JVM would inherit it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            home();
            // Read only after home(), because starting the app is what installs
            // DefaultExceptionHandler.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof DefaultExceptionHandler);
            // Calling the handler directly on this thread stands for a crash; it then asks
            // System.exit for status 10, which exitStatus catches.
            int status = exitStatus(() -> handler.uncaughtException(Thread.currentThread(),
                    new IllegalStateException("tour list broke")));
            assertEquals(10, status);

            // The handler starts ActivityExceptionHandling before exiting, and follow builds that
            // screen from the started intent.
            ActivityExceptionHandling screen = follow(ActivityExceptionHandling.class);
            // The report is sent in the background, so the test idles until the stub has recorded
            // one.
            idleUntil(() -> !CoreApi.EXCEPTIONS.isEmpty());
            JsonObject report = CoreApi.EXCEPTIONS.get(0);
            assertEquals("Android", report.get("Type").getAsString());
            // The Exception field carries the exception's class and message, so the message thrown
            // above must appear in it.
            assertTrue(report.get("Exception").getAsString().contains("IllegalStateException: tour list broke"));
            // Try Again finishes the error screen and starts the splash again.
            click(screen, R.id.btnTryAgain);
            assertTrue(screen.isFinishing());
            assertEquals(ActivitySplash.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void liveChatRateUsAndLeavingTheApp() {
        Activity home = home().get();
        // The floating chat button is added after the home screen loads, so the click waits for
        // it.
        idleUntil(() -> home.findViewById(R.id.float_chat) != null);
        click(home, R.id.float_chat);
        LiveChat chat = follow(LiveChat.class);
        WebView page = chat.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the URL given to loadUrl instead of fetching it.
        assertEquals("https://tawk.to/chat/YOUR_PROPERTY_ID/YOUR_WIDGET_ID", shadowOf(page).getLastLoadedUrl());
        // The chat screen shows a progress dialog while its page loads.
        assertTrue(texts(dialog()).contains("Please Wait..."));

        // dialogAfter clears Robolectric's dialog record first, so dialog() returns the rate
        // dialog rather than the chat's progress dialog.
        Dialog rate = dialogAfter(() -> drawer(home, "Rate Us"));
        rate.findViewById(R.id.dialogButtonRate).performClick();
        // The rate button opens the app's store page through a view intent with a web URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.valrilio.goa",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The dialog is opened again from the drawer; its comment button leads to the feedback
        // screen.
        dialogAfter(() -> drawer(home, "Rate Us")).findViewById(R.id.dialogButtonComment).performClick();
        assertEquals(ActivityFeedBack.class.getName(), nextStarted().getComponent().getClassName());

        // Back on the home screen asks to leave rather than closing at once.
        Dialog leave = dialogAfter(home::onBackPressed);
        assertTrue(texts(leave).contains("Are you Sure?"));
        // The negative button only dismisses the dialog, and the app keeps running.
        leave.findViewById(R.id.BTN_negative).performClick();
        assertFalse(leave.isShowing());
        Dialog again = dialogAfter(home::onBackPressed);
        // The positive button ends the process with status 0, which exitStatus catches.
        assertEquals(0, exitStatus(() -> again.findViewById(R.id.BTN_positive).performClick()));
    }

    /**
     * Resetting ShadowDialog before the action means a dialog still showing from an earlier step
     * cannot be returned.
     */
    private static Dialog dialogAfter(Runnable action) {
        ShadowDialog.reset();
        action.run();
        return dialog();
    }

    /**
     * The chooser as a launcher entry opens it: once the token has come, a choice loads its agent's
     * settings and opens its screen; returns the agent the stand-in was asked for.
     */
    private static String choose(int button, Class<? extends Activity> expected) {
        // An ACTION_MAIN intent opens SplashScreenActivity the way the launcher would.
        Activity chooser = launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // A click made before Pref holds a token would race the start's token request.
        idleUntil(() -> !Pref.getInstance(chooser).getToken().isEmpty());
        click(chooser, button);
        follow(expected);
        // The chooser finishes itself after a choice, so back cannot return to it.
        assertTrue(chooser.isFinishing());
        // The last settings request the stub recorded shows which agent id the chosen button sent.
        return StandIn.get().last("GetWhiteLableAPIDetails").payload().get("AgentId").getAsString();
    }

    @Test
    public void chooserRoutesEachChoice() {
        returningUser();
        // Each call launches a fresh chooser; B2B and concierge both open the B2B login and differ
        // only in the agent id their settings request carries.
        assertEquals("11981", choose(R.id.raynaB2C, RaynaToursActivity.class));
        assertEquals("12085", choose(R.id.raynaB2B, ActivityLoginRaynaB2B.class));
        assertEquals("11897", choose(R.id.concierge, ActivityLoginRaynaB2B.class));
    }
}
