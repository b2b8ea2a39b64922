package com.valrilio.goa.b2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.activity.ActivitySplashScreen;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.valrilio.goa.raynab2b.myreport.model.ModelSubAgentList;
import com.valrilio.goa.raynab2b.topup.activity.ActivityTopUpPayment;
import com.valrilio.goa.raynab2b.topup.activity.ActivityTopUpPaymentInfo;
import com.valrilio.goa.tourmodule.ActivityTourDetail;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.StandIn;

/**
 * The agents' (B2B) screens as a user drives them in the tests: the B2B start up to sign-in, taps, fields,
 * spinners, lists, the drawer, dialogs and the card payment page.
 */
@SuppressWarnings("unchecked")
abstract class B2bAppTest extends AppTest {

    /** The B2B start up to its login screen. */
    static ActivityLoginRaynaB2B login() {
        Robolectric.buildActivity(ActivitySplashScreen.class).setup();
        return follow(ActivityLoginRaynaB2B.class);
    }

    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void signInWith(ActivityLoginRaynaB2B login, String code, String user, String password) {
        fill(login, R.id.agent_id_et, code);
        fill(login, R.id.user_name_et, user);
        fill(login, R.id.password_et, password);
        tap(login, R.id.login_tv);
    }

    /** The home screen's lifecycle, to let it pause and resume around the screens it opens. */
    ActivityController<ActivityHome> homeScreen;

    /** splash → login → the agents' home, signed in as the agency GA12085. */
    ActivityHome signIn() {
        return signIn("GA12085", "agent1", "Agent@123");
    }

    ActivityHome signIn(String code, String user, String password) {
        signInWith(login(), code, user, password);
        Intent intent = nextStarted();
        assertEquals(ActivityHome.class.getName(), intent.getComponent().getClassName());
        homeScreen = Robolectric.buildActivity(ActivityHome.class, intent).setup();
        ActivityHome home = homeScreen.get();
        idleUntil(() -> visibleTexts(home).contains("Early Bird"));
        return home;
    }

    /** Runs a screen the home screen opened, with home paused and stopped meanwhile. */
    <T extends Activity> T fromHome(Class<T> screen) {
        homeScreen.pause().stop();
        return follow(screen);
    }

    /** Home comes back when the screen it opened has closed. */
    void backHome() {
        homeScreen.restart().start().resume();
        idleFor(50);
    }

    /** Picks an entry ("My Profile", "Logout") of the user menu the home screen pops up. */
    static void userMenu(ActivityHome home, String item) {
        tap(home, R.id.user_info_layout);
        idleFor(50);
        List<View> windows;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            windows = new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ListView list = listIn(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(item)) {
                list.performItemClick(list.getChildAt(i), i, i);
                idleFor(50);
                return;
            }
        }
        throw new AssertionError("no menu entry " + item);
    }

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }



    /** Taps the shown text, or the nearest view around it that listens for taps. */
    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        idleUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the row of a list that shows the given text. */
    static void tapRow(Activity a, int listId, String text) {
        ListView list = a.findViewById(listId);
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    return true;
                }
            }
            return false;
        });
    }

    /** Opens the home screen's drawer (as its toolbar button does) and returns what it shows. */
    static String openDrawer(ActivityHome home) {
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        layout.openDrawer(GravityCompat.START, false);
        idleFor(100);
        return visibleTexts(home);
    }

    /** Opens the home screen's drawer and picks a row by its text. */
    static void drawer(ActivityHome home, String row) {
        openDrawer(home);
        ListView list = home.findViewById(R.id.left_drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (texts(view).startsWith(row)) {
                list.performItemClick(view, i, i);
                idleFor(50);
                return;
            }
        }
        throw new AssertionError("no drawer row " + row);
    }

    /** The drawer's "My Reports"; for an agent the report pages are built again once its sub-agents arrive, so this waits for them. */
    static void reports(ActivityHome home) {
        drawer(home, "My Reports");
        idleUntil(() -> ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null);
    }


    /** Picks a row of a spinner once its rows are there, as a user's choice in its list. */
    static void pick(Activity a, int spinnerId, String row) {
        pick(a.getWindow().getDecorView(), spinnerId, row);
    }

    static void pick(View root, int spinnerId, String row) {
        idleUntil(() -> root.findViewById(spinnerId) != null && position(root.findViewById(spinnerId), row) >= 0);
        Spinner spinner = root.findViewById(spinnerId);
        spinner.setSelection(position(spinner, row));
        idleFor(400);
        assertEquals(row, spinner.getSelectedItem());
    }

    static int position(Spinner spinner, String row) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (row.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** The groups an expandable list shows, expanded, with their texts. */
    static String expanded(Activity a) {
        ExpandableListView list = a.findViewById(R.id.expandable_list_view);
        idleUntil(() -> list.getExpandableListAdapter() != null);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        idleFor(50);
        return visibleTexts(a);
    }

    /** Expands only the group that shows the given text, in the expandable list that has it; returns that list. */
    static ExpandableListView openOnly(Activity a, String text) {
        ExpandableListView[] found = new ExpandableListView[1];
        try {
            idleUntil(() -> (found[0] = listWithGroup(a.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no list with " + text + " in\n" + visibleTexts(a));
        }
        ExpandableListView list = found[0];
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (texts(list.getExpandableListAdapter().getGroupView(i, false, null, list)).contains(text)) {
                list.expandGroup(i);
            } else {
                list.collapseGroup(i);
            }
        }
        idleFor(50);
        return list;
    }

    static ExpandableListView listWithGroup(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ExpandableListView && ((ExpandableListView) view).getExpandableListAdapter() != null) {
            ExpandableListView list = (ExpandableListView) view;
            for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
                if (texts(list.getExpandableListAdapter().getGroupView(i, false, null, list)).contains(text)) {
                    return list;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView found = listWithGroup(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the profile pager (rebuilt on each reload, on its first tab) and opens its sub-users tab. */
    static void subUsersTab(ActivityHome home) {
        idleUntil(() -> StandIn.get().received().get(StandIn.get().received().size() - 1).name.equals("GetAgentProfileDtl"));
        idleFor(300);
        tapText(home, "Subuser");
        idleFor(300);
    }

    /** The page a pager shows once its tab is chosen; it shows the given text. */
    static View page(Activity a, int pagerId, String tab, String text) {
        tapText(a, tab);
        ViewPager pager = a.findViewById(pagerId);
        View[] page = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth() && texts(pager.getChildAt(i)).contains(text)) {
                    page[0] = pager.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return page[0];
    }

    /** Taps a date field and sets the date in the picker it opens. */
    static void date(View root, int fieldId, int year, int month, int day) {
        root.findViewById(fieldId).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
    }

    /** Waits for the report screen to show its rows and returns what it shows. */
    static String reportShown() {
        ActivityAllReportsDetails report = follow(ActivityAllReportsDetails.class);
        idleUntil(() -> ((ExpandableListView) report.findViewById(R.id.expandable_list_view)).getExpandableListAdapter() != null);
        return expanded(report);
    }

    /**
     * What the card payment page does once loaded (Robolectric's WebView runs no page script): its
     * ProcessPayment, called by the app with the card, posts it to the card service and calls back
     * the app's "app" bridge with the service's answer. Returns that answer's status.
     */
    static String paymentPage(Activity pay) throws Exception {
        WebView web = pay.findViewById(R.id.webView);
        String page = "https://testing.agentportal.example/PaymentFromMobSandbox.aspx";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:ProcessPayment("));
        JsonArray args = JsonParser.parseString("[" + call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')) + "]").getAsJsonArray();
        JsonObject card = new JsonObject();
        String[] names = {"cardNumber", "nameOnCard", "cvv", "month", "year", "amount", "email", "cardType"};
        for (int i = 0; i < names.length; i++) {
            card.add(names[i], args.get(i));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(page + "/Process").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(card.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Object app = shadowOf(web).getJavascriptInterface("app");
        app.getClass().getMethod("process", String.class, String.class, String.class)
                .invoke(app, reply.get("orderId").getAsString(), reply.get("payId").getAsString(), reply.get("status").getAsString());
        idleFor(50);
        return reply.get("status").getAsString();
    }

    /** Top up from the home screen: amount, card form, then the payment page; returns the page's status. */
    String topUp(ActivityHome home, String amount) throws Exception {
        fill(home, R.id.edTxt_depositAmount, amount);
        tap(home, R.id.btn_payNow);
        ActivityTopUpPaymentInfo card = follow(ActivityTopUpPaymentInfo.class);
        fill(card, R.id.checkout_payment_card_number, "4111111111111111");
        fill(card, R.id.payment_card_name, "Ravi Menon");
        fill(card, R.id.expiry_value, "12/30");
        fill(card, R.id.cvv_value, "123");
        tap(card, R.id.apply_tv);
        ActivityTopUpPayment pay = follow(ActivityTopUpPayment.class);
        String status = paymentPage(pay);
        idleUntil(pay::isFinishing);
        return status;
    }

    /** The "From" price the offered Dubai City Tour shows when tapped on the home screen. */
    static double offeredTourPrice(ActivityHome home) {
        tapText(home, "Dubai City Tour");
        ActivityTourDetail tour = follow(ActivityTourDetail.class);
        String[] lines = new String[1];
        idleUntil(() -> (lines[0] = visibleTexts(tour)).contains("From AED\n"));
        String after = lines[0].substring(lines[0].indexOf("From AED\n") + 9);
        return Double.parseDouble(after.substring(0, after.indexOf('\n')).replace(",", ""));
    }

    /** Taps the positive button of the dialog now shown. */
    static void dialogOk() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
    }

    static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
