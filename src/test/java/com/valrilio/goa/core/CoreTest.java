package com.valrilio.goa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the core tests share: the start as a returning user, the drawer, forms and dialogs. */
abstract class CoreTest extends AppTest {

    /** A user who chose a currency on an earlier launch, so the home screen opens without the picker. */
    static void returningUser() {
        new AppPreference(RuntimeEnvironment.getApplication()).setFIRST_TIME_APP_LAUCH(1);
    }

    /** The launcher, optionally opened by a link, and the next screen it starts (already checked by class). */
    static Intent splash(String link, Class<? extends Activity> expected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class);
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        Robolectric.buildActivity(ActivitySplash.class, intent).setup();
        Intent next = nextStarted();
        assertEquals(link, expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The home screen of a returning user, with its controller (to pause and resume it). */
    static ActivityController<RaynaToursActivity> home() {
        returningUser();
        return Robolectric.buildActivity(RaynaToursActivity.class, splash(null, RaynaToursActivity.class)).setup();
    }

    /** Taps the drawer row that shows the label and returns the screen it starts (null if none). */
    static Intent drawer(Activity home, String label) {
        ListView list = home.findViewById(R.id.left_drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).trim().startsWith(label)) {
                list.performItemClick(null, i, i);
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        fail("no drawer row " + label + " in " + drawerRows(home));
        return null;
    }

    /** The drawer's rows as shown, one a line. */
    static String drawerRows(Activity home) {
        ListView list = home.findViewById(R.id.left_drawer_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)).trim()).append('\n');
        }
        return out.toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The dialog showing now, after waiting for one to show. */
    static Dialog dialog() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts of a view tree, one a line. */
    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
