package com.valrilio.goa.b2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrilio.goa.R;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.holiday.HolidayCategoryActivity;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.raynab2b.activity.ActivityForgotPassword;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.activity.ActivityRegister;
import com.valrilio.goa.raynab2b.ataglance.ActivityAtAGlance;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.raynab2b.mybooking.activity.ActivityMyBookingDetails;
import com.valrilio.goa.raynab2b.myprofile.ActivityEditProfile;
import com.valrilio.goa.raynab2b.myprofile.ActivitySubAgentRegister;
import com.valrilio.goa.raynab2b.myprofile.ActivitySubUserRegister;
import com.valrilio.goa.raynab2b.myprofile.ActivitySubagentEditProfile;
import com.valrilio.goa.raynab2b.myprofile.ActivitySubuserEditProfile;
import com.valrilio.goa.raynab2b.network.ActivityConnectionFailed;
import com.valrilio.goa.raynab2b.onlinebookingoptions.ActivityOnlineBookingOptions;
import com.valrilio.goa.raynab2b.ourstrengths.ActivityOurStrengths;
import com.valrilio.goa.raynab2b.raynagroupcompany.ActivityRaynaGroupCompany;
import com.valrilio.goa.raynab2b.services.ActivityServices;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityHotelTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityTariffTables;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityTourTariffResult;
import com.valrilio.goa.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;
import com.valrilio.goa.raynab2b.topup.activity.ActivityTopUpDetails;
import com.valrilio.goa.raynab2b.topup.activity.ActivityTopUpPaymentInfo;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.ActivityTourDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import stub.B2bApi;
import stub.StandIn;
import stub.Store;

/** The agents' (B2B) jobs, each from the B2B start (splash, token, white-label settings, login) against the stand-in. */
@SuppressWarnings("unchecked")
public class B2bJobsTest extends B2bAppTest {

    @Test
    public void signIn_forgotPassword_register() {
        ActivityLoginRaynaB2B login = login();
        // Both side paths of the login screen run before a normal sign-in.
        tap(login, R.id.forgot_pass_tv);
        ActivityForgotPassword forgot = follow(ActivityForgotPassword.class);
        fill(forgot, R.id.email_et, "ravi@sunrise-travels.example");
        tap(forgot, R.id.btn_submit);
        toastIs("Your login details have been sent to ravi@sunrise-travels.example");
        assertEquals(1, B2bApi.MAILS.size());

        tap(login, R.id.register_btn);
        ActivityRegister register = follow(ActivityRegister.class);
        // The country spinner is filled from a server reply. More than one row means the list has
        // arrived, and selecting a position before that would pick a row that is not there yet.
        idleUntil(() -> ((android.widget.Spinner) register.findViewById(R.id.spinner_country)).getCount() > 1);
        fill(register, R.id.edTxt_companyName, "Palm Trips");
        fill(register, R.id.edTxt_name, "Sam Lee");
        fill(register, R.id.edTxt_email, "sam@palmtrips.example");
        fill(register, R.id.edTxt_address, "1 Palm Street");
        ((android.widget.Spinner) register.findViewById(R.id.spinner_country)).setSelection(13);
        // Choosing a country loads its cities, so the city spinner is waited on the same way
        // before its row 1 is picked.
        idleUntil(() -> ((android.widget.Spinner) register.findViewById(R.id.spinner_city)).getCount() > 1);
        ((android.widget.Spinner) register.findViewById(R.id.spinner_city)).setSelection(1);
        // A short idle lets the city selection's listeners run before the remaining fields are
        // filled.
        idleFor(100);
        fill(register, R.id.edTxt_mobile_number, "501112233");
        fill(register, R.id.edTxt_userName, "palm");
        fill(register, R.id.edTxt_password, "Palm@123");
        fill(register, R.id.edTxt_confirmPassword, "Palm@123");
        tap(register, R.id.btn_register);
        // Only the start of the success toast is matched, so this test does not depend on the rest
        // of its wording.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Thank you"));
        assertEquals("United Arab Emirates", ((EditText) register.findViewById(R.id.edTxt_country)).getText().toString());
        // The city goes out by ID, not by name. 1301 is the same BookingCity value that
        // searchOwnBookings_openVoucher checks after picking Dubai.
        assertEquals("1301", StandIn.get().last("AgentUserSignUp").payload().get("CityID").getAsString());

        // After registering, a normal sign-in must still reach home and show the agency code and
        // an offered tour.
        ActivityHome home = signIn();
        String texts = visibleTexts(home);
        assertTrue(texts, texts.contains("GA12085") && texts.contains("Dubai City Tour"));
    }

    @Test
    public void home_offersOpenTheirProducts_tiles_drawer() {
        ActivityHome home = signIn();
        tapText(home, "Dubai City Tour");
        ActivityTourDetail tour = follow(ActivityTourDetail.class);
        idleUntil(() -> visibleTexts(tour).contains("Dubai City Tour"));
        tapText(home, "Creekside Grand Hotel");
        // nextStarted yields the hotel intent before it runs, so its hotelID extra can be checked,
        // and launch then runs that screen.
        Intent hotel = nextStarted();
        assertEquals(ActivityHotel.class.getName(), hotel.getComponent().getClassName());
        assertEquals("5328", hotel.getStringExtra("hotelID"));
        launch(ActivityHotel.class, hotel);
        // The tab text carries the spaces the screen shows around it, so it is passed as shown.
        tapText(home, "   Hot Deals   ");
        tapText(home, "Dubai Desert and Dhow Combo");
        ActivityComboDetail combo = follow(ActivityComboDetail.class);
        idleUntil(() -> visibleTexts(combo).contains("Dubai Desert and Dhow Combo"));

        // The service tiles only need to start the right screen, so only each started intent's
        // target class is checked and none of them is run.
        tapText(home, "Hotels");
        assertEquals(ActivityHotel.class.getName(), nextStarted().getComponent().getClassName());
        tapText(home, "Activities");
        assertEquals(ActivitySelectTourCity.class.getName(), nextStarted().getComponent().getClassName());
        tapText(home, "Holidays");
        assertEquals(HolidayCategoryActivity.class.getName(), nextStarted().getComponent().getClassName());

        String texts = openDrawer(home);
        // One contains check on the joined text fixes both the header (user, then agency code) and
        // the order of the first drawer rows.
        assertTrue(texts, texts.contains("agent1\nGA12085\nHome\nDashboard\nMy Bookings\nMy Profile"));
        drawer(home, "Shopping Cart");
        follow(ActivityShoppingCart.class);
        // Dashboard and Home are shown inside the home screen itself, so the test waits on home's
        // own texts rather than on a new activity.
        drawer(home, "Dashboard");
        idleUntil(() -> visibleTexts(home).contains("Vouchered"));
        drawer(home, "Home");
        idleUntil(() -> visibleTexts(home).contains("Early Bird"));
    }

    @Test
    public void dashboard_statusOpensItsBookings() {
        ActivityHome home = signIn();
        drawer(home, "Dashboard");
        idleUntil(() -> visibleTexts(home).contains("Welcome agent1, GA12085"));
        // The counts fill in after the dashboard reply arrives, so the vouchered one is polled;
        // once it shows, the other three are read directly: 2 cancelled, 1 completed, 2 confirmed.
        idleUntil(() -> "2".equals(((TextView) home.findViewById(R.id.vouchered_value_tv)).getText().toString()));
        assertEquals("2", ((TextView) home.findViewById(R.id.cancelled_value_tv)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.completed_value_tv)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.confirmed_value_tv)).getText().toString());
        // The vouchered tile opens the booking search with its status spinner already on
        // Vouchered. The test checks this after picking the agent and before tapping go.
        tap(home, R.id.lay_vouchered);
        pick(home, R.id.agent_details_spinner, "All");
        assertEquals("Vouchered", ((Spinner) home.findViewById(R.id.booking_status_spinner)).getSelectedItem());
        pick(home, R.id.service_type_spinner, "All");
        tap(home, R.id.go_tv);
        String list = expanded(follow(ActivityMyBookingDetails.class));
        // Every vouchered reference must be listed and no Confirmed row may appear, so the tile's
        // status filter reached the search.
        assertTrue(list, list.contains("RT-20250401-1005\nVouchered") && list.contains("RT-20250210-1002\nVouchered"));
        assertTrue(list, !list.contains("Confirmed"));
    }

    @Test
    public void searchOwnBookings_openVoucher() {
        ActivityHome home = signIn();
        drawer(home, "My Bookings");
        // The search is narrowed to the agency itself, hotels, and Dubai: two hotel bookings are
        // listed and booking 1001 is left out.
        pick(home, R.id.agent_details_spinner, "GA12085 Ravi Menon");
        pick(home, R.id.booking_status_spinner, "All");
        pick(home, R.id.service_type_spinner, "Hotel");
        pick(home, R.id.country_spinner, "United Arab Emirates");
        pick(home, R.id.city_spinner, "Dubai");
        tap(home, R.id.go_tv);
        ActivityMyBookingDetails bookings = follow(ActivityMyBookingDetails.class);
        String list = expanded(bookings);
        assertTrue(list, list.contains("RT-20250210-1002") && list.contains("RT-20250415-1006") && !list.contains("RT-20250105-1001"));
        // The chosen city is sent as its ID in BookingCity.
        assertEquals("1301", StandIn.get().last("GetMyBooking").payload().get("BookingCity").getAsString());
        // openOnly expands just the 1006 group, so the "View voucher" tapped is that booking's and
        // not another group's.
        tapText(openOnly(bookings, "RT-20250415-1006"), "View voucher");
        ActivityBookingDetail voucher = follow(ActivityBookingDetail.class);
        idleUntil(() -> visibleTexts(voucher).contains("Marina Pearl Resort"));
        String shown = visibleTexts(voucher);
        // The joined voucher text fixes the order of status, price, check-in and check-out dates,
        // and room type as the screen lays them out.
        assertTrue(shown, shown.contains("Confirmed\nPrice\nAED 2090.00\nCheck In\n01/09/2030\nCheck Out\n03/09/2030\nRoom Type\nSea View Room"));
    }

    @Test
    public void profileAndCredit_editProfile() {
        ActivityHome home = signIn();
        userMenu(home, "My Profile");
        idleUntil(() -> visibleTexts(home).contains("Sunrise Travels LLC"));
        String profile = visibleTexts(home);
        // The agency's profile shows a Subagent tab and a credit of AED 25000.00; a sub-user's
        // profile lacks the tab (see subUserSignIn_seesItsRightsAndItsOwnBookings).
        assertTrue(profile, profile.contains("Profile Details") && profile.contains("Subagent") && profile.contains("AED 25000.00"));
        editProfile(home, "GA12085", "Dubai", "Sunrise Travels and Tours", "Sharjah");

        // A sub-agent's own profile, edited the same way, shows the new values on return.
        ActivityHome subAgent = signIn("GA12085-S01", "coastline", "Coast@123");
        userMenu(subAgent, "My Profile");
        idleUntil(() -> visibleTexts(subAgent).contains("Coastline Holidays"));
        // The sub-agent's profile starts on a different city from the agency's and is changed to
        // another, so the values from the first edit cannot satisfy the checks.
        editProfile(subAgent, "GA12085-S01", "Goa", "Coastline Tours", "Mumbai");
    }

    /** The shown profile's Edit: a new company name and city saved; back on the profile, they show. */
    private void editProfile(ActivityHome home, String code, String city, String company, String newCity) {
        tap(home, R.id.btn_editProfile);
        // fromHome pauses and stops home before running the form, so backHome can later restart
        // and resume it as Android would.
        ActivityEditProfile edit = fromHome(ActivityEditProfile.class);
        // The test waits until the form shows the profile's current city, i.e. until it is filled
        // from the server, before changing anything.
        idleUntil(() -> city.equals(((EditText) edit.findViewById(R.id.edTxt_city)).getText().toString()));
        fill(edit, R.id.edTxt_companyName, company);
        pick(edit, R.id.spinner_city, newCity);
        tap(edit, R.id.btn_save);
        // The toast names the code of the profile that was saved.
        toastIs("Profile of " + code + " updated successfully");
        // The form closes itself after the save; home is resumed only once it is finishing.
        idleUntil(edit::isFinishing);
        backHome();
        // Back on home, the profile must show the new company name and city without another pick
        // from the menu.
        idleUntil(() -> visibleTexts(home).contains(company));
        assertTrue(visibleTexts(home).contains(newCity));
    }

    @Test
    public void subAgentsAndSubUsers_listToggleEditCreate() {
        ActivityHome home = signIn();
        userMenu(home, "My Profile");
        ExpandableListView agents = openOnly(home, "GA12085-S02");
        assertTrue(texts(agents), texts(agents).contains("Omar Saeed"));
        // Tapping Suspended toggles sub-agent S02. openOnly runs again on every poll, so each
        // check reads whatever list now shows S02 and not the views found before the tap.
        tapText(agents, "Suspended");
        idleUntil(() -> texts(openOnly(home, "GA12085-S02")).contains("Active"));

        tapText(openOnly(home, "GA12085-S01"), "Edit");
        ActivitySubagentEditProfile agentEdit = fromHome(ActivitySubagentEditProfile.class);
        // The form is loaded with S01's saved markup of 5, which is then changed to 7.
        assertEquals("5", ((EditText) agentEdit.findViewById(R.id.edTxt_markup)).getText().toString());
        fill(agentEdit, R.id.edTxt_markup, "7");
        tap(agentEdit, R.id.btn_save);
        toastIs("Profile of GA12085-S01 updated successfully");
        // Here the form is finishing as soon as the toast shows, so this is asserted without
        // waiting.
        assertTrue(agentEdit.isFinishing());
        backHome();

        tap(home, R.id.btn_createSubagent);
        ActivitySubAgentRegister agentNew = fromHome(ActivitySubAgentRegister.class);
        fill(agentNew, R.id.edTxt_companyName, "Desert Rose Trips");
        fill(agentNew, R.id.edTxt_name, "Lina Haddad");
        fill(agentNew, R.id.edTxt_email, "lina@desertrose.example");
        fill(agentNew, R.id.edTxt_address, "5 Creek Road");
        pick(agentNew, R.id.spinner_country, "United Arab Emirates");
        pick(agentNew, R.id.spinner_city, "Abu Dhabi");
        fill(agentNew, R.id.edTxt_mobile_number, "502223344");
        fill(agentNew, R.id.edTxt_userName, "desertrose");
        fill(agentNew, R.id.edTxt_password, "Rose@123");
        fill(agentNew, R.id.edTxt_confirmPassword, "Rose@123");
        fill(agentNew, R.id.edTxt_markup, "6");
        // A single tap ticks the booking right for the new sub-agent.
        tap(agentNew, R.id.cb_can_book);
        tap(agentNew, R.id.btn_register);
        // Registration ends with a dialog, and its OK closes the form.
        dialogOk();
        assertTrue(agentNew.isFinishing());
        backHome();
        // The new sub-agent gets the next code, S03, after S01 and S02.
        assertTrue(texts(openOnly(home, "GA12085-S03")).contains("Lina Haddad"));

        // subUsersTab waits until the last request was the profile fetch and then opens the
        // Subuser tab, since the pager comes back on its first tab each time the profile reloads.
        subUsersTab(home);
        ExpandableListView users = openOnly(home, "GA12085-U02");
        tapText(users, "Suspended");
        // The toggle reloads the profile, so the tab is opened again before U02's new status is
        // read.
        subUsersTab(home);
        assertTrue(texts(openOnly(home, "GA12085-U02")).contains("Active"));
        tapText(openOnly(home, "GA12085-U01"), "Edit");
        ActivitySubuserEditProfile userEdit = fromHome(ActivitySubuserEditProfile.class);
        fill(userEdit, R.id.edTxt_mobile_number, "+971509998877");
        // One tap on the tariff box; the last UpdateSubUser payload checked at the end must carry
        // Tariff as false.
        tap(userEdit, R.id.cb_tariff);
        tap(userEdit, R.id.btn_save);
        // The toast names the sub-user that was updated.
        toastIs("Sub-user GA12085-U01 updated successfully");
        idleUntil(userEdit::isFinishing);
        backHome();
        // Back from the edit, the profile has reloaded, so the Subuser tab is opened once more
        // before creating another user.
        subUsersTab(home);

        tap(home, R.id.btn_createSubuser);
        ActivitySubUserRegister userNew = fromHome(ActivitySubUserRegister.class);
        fill(userNew, R.id.edTxt_mobile_number, "+971501112222");
        fill(userNew, R.id.edTxt_telephone_number, "+97142200103");
        fill(userNew, R.id.edTxt_userName, "desk3");
        fill(userNew, R.id.edTxt_password, "Desk3@123");
        fill(userNew, R.id.edTxt_confirmPassword, "Desk3@123");
        tap(userNew, R.id.cb_can_book);
        tap(userNew, R.id.cb_tour);
        // The sub-user form has its own create button id and, like the sub-agent form, ends with a
        // dialog.
        tap(userNew, R.id.btn_createSubuser);
        dialogOk();
        idleUntil(userNew::isFinishing);
        backHome();
        subUsersTab(home);
        // The new sub-user gets code U03 and shows the telephone number entered.
        assertTrue(texts(openOnly(home, "GA12085-U03")).contains("+97142200103"));
        JsonObject sent = StandIn.get().last("UpdateSubUser").payload();
        // The tariff right goes out as the string "false".
        assertEquals("false", sent.get("Tariff").getAsString());
    }

    @Test
    public void reports_withTheirFilters() {
        ActivityHome home = signIn();
        // reports() waits for the sub-agent list, because the report pages are built again when it
        // arrives and a page found earlier would no longer be the one shown.
        reports(home);
        // page taps the tab, whose text is padded as shown, and returns the pager child at the
        // current position that shows the given heading.
        View voucher = page(home, R.id.report_view_pager, "   voucher   ", "Voucher report");
        pick(voucher, R.id.agent_details_spinner, "All");
        pick(voucher, R.id.service_type_spinner, "All");
        ((EditText) voucher.findViewById(R.id.booking_ref_no_et)).setText("RT-2025");
        voucher.findViewById(R.id.view_report_tv).performClick();
        // reportShown follows the report screen the tap started and returns its groups expanded,
        // so each row's details are in the text.
        String shown = reportShown();
        assertTrue(shown, shown.contains("RT-20250105-1001\nCompleted") && shown.contains("RT-20250401-1005\nVouchered") && !shown.contains("RT-20250301-1003"));

        View receipts = page(home, R.id.report_view_pager, "   receipts   ", "Receipts report");
        // Only a from date is set. date takes a 1-based month and hands the picker month - 1, so 1
        // means January.
        date(receipts, R.id.from_date_tv, 2025, 1, 1);
        receipts.findViewById(R.id.view_report_tv).performClick();
        shown = reportShown();
        assertTrue(shown, shown.contains("RC-250110-01") && shown.contains("TU-250115-01") && !shown.contains("RC-250301-02"));

        View invoices = page(home, R.id.report_view_pager, "   invoices   ", "Invoices report");
        pick(invoices, R.id.agent_details_spinner, "GA12085 Ravi Menon");
        pick(invoices, R.id.service_type_spinner, "Hotel");
        // Agency itself, hotels, from 1 Feb 2025: only booking 1002 is listed, and 1006 and 1001
        // are left out.
        date(invoices, R.id.from_date_tv, 2025, 2, 1);
        invoices.findViewById(R.id.view_report_tv).performClick();
        shown = reportShown();
        assertTrue(shown, shown.contains("RT-20250210-1002") && !shown.contains("RT-20250415-1006") && !shown.contains("RT-20250105-1001"));

        View customer = page(home, R.id.report_view_pager, "   customer report   ", "Customer report");
        pick(customer, R.id.agent_details_spinner, "All");
        pick(customer, R.id.service_type_spinner, "All");
        ((EditText) customer.findViewById(R.id.booking_ref_no_et)).setText("1004");
        customer.findViewById(R.id.view_report_tv).performClick();
        shown = reportShown();
        assertTrue(shown, shown.contains("RT-20250312-1004\nCancelled") && !shown.contains("RT-20250210-1002"));

        // The profit tab's page is matched by the heading "Customer report", which is the text
        // that page shows.
        View profit = page(home, R.id.report_view_pager, "   profit report   ", "Customer report");
        pick(profit, R.id.agent_details_spinner, "All");
        pick(profit, R.id.service_type_spinner, "Activities");
        date(profit, R.id.from_date_tv, 2025, 3, 1);
        profit.findViewById(R.id.view_report_tv).performClick();
        shown = reportShown();
        // With activities from 1 Mar 2025, booking 1003 is listed with its profit of AED 60.00.
        assertTrue(shown, shown.contains("RT-20250301-1003") && shown.contains("Profit\nAED 60.00"));
        // The from date goes out in "indate" as dd-MMM-yyyy: the 1 March picked above is sent as
        // "01-Mar-2025".
        assertEquals("01-Mar-2025", StandIn.get().last("getprofitreport").payload().get("indate").getAsString());
    }

    @Test
    public void topUpByCard_declinedThenPaid_history() throws Exception {
        ActivityHome home = signIn();
        drawer(home, "Top Up");
        fill(home, R.id.edTxt_depositAmount, "1000");
        // Typing the amount fills the second field with it formatted as currency, so 1000 shows as
        // "AED 1000.00".
        assertEquals("AED 1000.00", ((EditText) home.findViewById(R.id.edTxt_depositAmountIn)).getText().toString());
        // Card payments start out declined, so topUp returns the payment page's DECLINE status and
        // the app toasts the decline.
        assertEquals("DECLINE", topUp(home, "1000"));
        toastIs("Payment declined, please try again");
        // A declined payment must save no top-up; last returns null when no request of that name
        // was recorded.
        assertEquals(null, StandIn.get().last("SaveAgentTopUpData"));

        Store.cardPaymentsSucceed = true;
        assertEquals("Success", topUp(home, "1000"));
        toastIs("TopUp added successfully");
        assertEquals(1035.0, StandIn.get().last("SaveAgentTopUpData").payload().get("Amount").getAsDouble(), 0.001);
        assertEquals(1035.0, Store.TOPUPS.get("12085").get(0).get("Amount").getAsDouble(), 0.001);

        LocalDate today = LocalDate.now();
        // Searching from today keeps the top-up made above in range; date is given today's 1-based
        // month.
        date(home.findViewById(R.id.fragment_container), R.id.txt_fromDate, today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        tap(home, R.id.btn_search);
        ActivityTopUpDetails history = follow(ActivityTopUpDetails.class);
        String shown = expanded(history);
        // The history must list the stored top-up's transaction number with its amount, 1035.00.
        assertTrue(shown, shown.contains(Store.TOPUPS.get("12085").get(0).get("TranNo").getAsString()) && shown.contains("1035.00"));
    }

    @Test
    public void markups_changePassword_logout() {
        ActivityHome home = signIn();
        // The tour's From price before any markup, read from the line after "From AED" with
        // thousands commas removed.
        double price = offeredTourPrice(home);
        drawer(home, "Markup");
        // Each service has its own markup spinner: 10 % for activities, 5 % for hotels and 8 % for
        // holidays.
        pick(home, R.id.markup_activities_spinner, "10 Markup %");
        pick(home, R.id.markup_hotels_spinner, "5 Markup %");
        pick(home, R.id.markup_holidays_spinner, "8 Markup %");
        tap(home, R.id.apply_tv);
        toastIs("Markup is applied");
        // Applying returns to the home offers, so the test waits for them before reading the price
        // again.
        idleUntil(() -> visibleTexts(home).contains("Early Bird"));
        // The tour price must now carry the 10 % activities markup, rounded, within 1: a price of
        // 150 is expected as 165.
        assertEquals(Math.round(price * 1.1), offeredTourPrice(home), 1);
        drawer(home, "Markup");
        String markups = visibleTexts(home);
        // Reopening the Markup page must show the three saved choices.
        assertTrue(markups, markups.contains("10 Markup %") && markups.contains("5 Markup %") && markups.contains("8 Markup %"));

        drawer(home, "Settings");
        // The old password must be the one signIn used.
        fill(home, R.id.edTxt_oldPassword, "Agent@123");
        fill(home, R.id.edTxt_newPassword, "Sunrise@2025");
        fill(home, R.id.edTxt_confirmNewPassword, "Sunrise@2025");
        tap(home, R.id.btn_updatePassword);
        toastIs("Your password has been changed successfully");

        drawer(home, "Home");
        userMenu(home, "Logout");
        ActivityLoginRaynaB2B login = follow(ActivityLoginRaynaB2B.class);
        signInWith(login, "GA12085", "agent1", "Agent@123");
        // After the password change and logout, the old password is refused and the new one is
        // accepted, as shown by home starting.
        toastIs("Invalid agent code, user name or password");
        signInWith(login, "GA12085", "agent1", "Sunrise@2025");
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tourAndHotelTariffSheets() throws Exception {
        // The sub-agent signs in here, and its rates come back in INR, as checked below.
        ActivityHome home = signIn("GA12085-S01", "coastline", "Coast@123");
        drawer(home, "Tariff Sheet");
        ActivityTariffSheet sheet = fromHome(ActivityTariffSheet.class);
        View tour = page(sheet, R.id.home_view_pager, "tour tariffs sheets", "Tour tariff sheet");
        pick(tour, R.id.spinner_country, "United Arab Emirates");
        pick(tour, R.id.spinner_city, "Dubai");
        pick(tour, R.id.spinner_tour_type, "Sightseeing");
        pick(tour, R.id.spinner_markup, "10 %");
        // Next year's dates keep the search in the future, whatever day the test runs.
        int year = LocalDate.now().getYear() + 1;
        date(tour, R.id.txt_fromDate, year, 6, 20);
        // The range runs from 20 June to 10 July, and the table row tapped below is the period
        // from 01/07 to 10/07.
        date(tour, R.id.txt_toDate, year, 7, 10);
        // Transfer types are check boxes in a dialog: "without" and "sharing" are ticked, then OK
        // closes it.
        tour.findViewById(R.id.transfer_type_et).performClick();
        Dialog transfers = ShadowDialog.getLatestDialog();
        transfers.findViewById(R.id.cb_withoutTransfer).performClick();
        transfers.findViewById(R.id.cb_sharingTransfer).performClick();
        transfers.findViewById(R.id.btn_ok).performClick();
        tour.findViewById(R.id.tariff_type_et).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // Only the tour tariff type is ticked in the second dialog, which has its own OK button
        // id.
        types.findViewById(R.id.cb_tourtariff).performClick();
        types.findViewById(R.id.btn_ok1).performClick();
        tour.findViewById(R.id.search_tv).performClick();
        ActivityTariffTables tables = follow(ActivityTariffTables.class);
        // tapRow polls until a row shows that date range and then clicks it at its adapter
        // position.
        tapRow(tables, R.id.list_tariffTable, "From 01/07/" + year + " To 10/07/" + year);
        ActivityTourTariffResult result = follow(ActivityTourTariffResult.class);
        String shown = visibleTexts(result);
        // The agency's rates are in INR: AED rates with the 10 % markup over the rate the sheet fetched for INR.
        stub.Request sent = StandIn.get().last("gettourtariffdata");
        JsonObject july = ((JsonObject) StandIn.get().handler("gettourtariffdata").handle(sent)).getAsJsonArray("List").get(1).getAsJsonObject();
        double aed = july.getAsJsonArray("TariffSheet").get(0).getAsJsonObject().get("WithoutAdultRate").getAsDouble();
        // The currency request must have asked for INR; the empty string is the fallback when the
        // parameter is absent.
        assertEquals("INR", StandIn.get().last("GetCurrency").param("CurrencyId", ""));
        double inr = ((JsonArray) StandIn.get().handler("GetCurrency").handle(StandIn.get().last("GetCurrency")))
                .get(0).getAsJsonObject().get("AmtToExch").getAsDouble();
        // Expected shown rate = round(AED rate × 1.1 ÷ AmtToExch): an AED rate of 200 with
        // AmtToExch 4 gives round(220 ÷ 4) = 55.
        assertTrue(shown, shown.contains("Rates in INR, markup 10 %\n") && shown.contains("Dubai City Tour - Morning Tour\n"
                + Math.round(aed * 1.1 / inr) + "\n"));

        View hotel = page(sheet, R.id.home_view_pager, "hotel tariffs sheets", "Hotel tariff sheet");
        AutoCompleteTextView name = hotel.findViewById(R.id.hotel_name_actv);
        // The name field's adapter appears once the hotel list arrives, and typing before that
        // would suggest nothing.
        idleUntil(() -> name.getAdapter() != null);
        // Focus, then an idle after typing, let the field's filter run before the drop-down is
        // shown.
        name.requestFocus();
        name.setText("Creekside");
        idleFor(200);
        name.showDropDown();
        idleUntil(name::isPopupShowing);
        int creekside = -1;
        // The suggestion is looked up by its exact text, so it is picked whatever its place in the
        // list.
        for (int i = 0; i < name.getAdapter().getCount(); i++) {
            if ("Creekside Grand Hotel".equals(name.getAdapter().getItem(i))) {
                creekside = i;
            }
        }
        name.setListSelection(creekside);
        // performCompletion puts the selected row into the field, as a user's pick from the
        // drop-down does.
        name.performCompletion();
        pick(hotel, R.id.spinner_region, "GCC");
        pick(hotel, R.id.spinner_markup, "5 %");
        date(hotel, R.id.txt_fromDate, year, 7, 1);
        date(hotel, R.id.txt_toDate, year, 7, 31);
        hotel.findViewById(R.id.search_tv).performClick();
        ActivityHotelTariffResult hotelResult = follow(ActivityHotelTariffResult.class);
        shown = visibleTexts(hotelResult);
        // The result must show the hotel, region GCC with currency INR, and the six tab titles in
        // order.
        assertTrue(shown, shown.contains("Creekside Grand Hotel\n") && shown.contains("GCC\nCurrency\nINR")
                && shown.contains("ROOM RATES\nMEAL RATES\nMAX OCCUPANCY\nDISCOUNT POLICY\nCANCELLATION POLICY\nSTOP SALES"));
        JsonObject asked = StandIn.get().last("gethoteltariffdata").payload();
        assertEquals(5328, asked.get("RaynaId").getAsInt());
        // The hotel's ID must go out under "RaynaId" only, and never also under the lowercase key.
        assertTrue(asked.toString(), !asked.has("raynaId"));
        // The meal-rates page is found by the weekend heading it shows.
        View meals = page(hotelResult, R.id.viewpager, "MEAL RATES", "Weekend(Thu - Sat)");
        // Both layouts are tapped, weekdays and then weekend, so that both tables are open.
        meals.findViewById(R.id.week_days_layout).performClick();
        meals.findViewById(R.id.weekend_layout).performClick();
        idleFor(50);
        // The weekend table shows the weekend prices (the stand-in's are 1.2 times the weekday ones).
        String[] week = texts(meals.findViewById(R.id.linLay_privateTransfer_data)).split("\n");
        String[] weekend = texts(meals.findViewById(R.id.linLay_privateTransfer_data_weekend)).split("\n");
        assertEquals("Breakfast", week[2]);
        // In both tables, field 2 of the split text is the meal and field 5 a price. The weekend
        // price must be the weekday one × 1.2 within 1.5, so a weekday 100 allows 118.5 to 121.5.
        assertEquals(Integer.parseInt(week[5]) * 1.2, Integer.parseInt(weekend[5]), 1.5);
    }

    @Test
    public void termsCompanyPages_connectionFailed() {
        ActivityHome home = signIn();
        drawer(home, "Terms & Conditions");
        ActivityTermsAndConditions terms = fromHome(ActivityTermsAndConditions.class);
        String shown = visibleTexts(terms);
        // The terms screen's tab titles must appear in this order.
        assertTrue(shown, shown.contains("terms of services\nprivacy policy\nguest refund policy\ncopyright policy\ncancellations\npayment options"));
        // The payment-options page is found by its card heading, and its text must begin with the
        // credit-limit paragraph.
        assertTrue(texts(page(terms, R.id.report_view_pager, "payment options", "Card: pay a booking")).startsWith("Credit limit: registered agents"));
        backHome();
        // pages, rows and titles are parallel arrays: drawer row i opens pages[i], whose shown
        // text must start with titles[i] on its own line.
        Class<?>[] pages = {ActivityAtAGlance.class, ActivityServices.class, ActivityOurStrengths.class,
                ActivityOnlineBookingOptions.class, ActivityRaynaGroupCompany.class};
        String[] rows = {"At a Glance", "Services", "Our Strengths", "Online Booking Options", "Group Companies"};
        String[] titles = {"At A Glance", "Services", "Our Strengths", "Online Booking Options", "Affiliated Brands"};
        for (int i = 0; i < pages.length; i++) {
            drawer(home, rows[i]);
            Activity page = fromHome((Class<Activity>) pages[i]);
            assertTrue(visibleTexts(page), visibleTexts(page).startsWith(titles[i] + "\n"));
            // Home is resumed after each page, so the next drawer pick runs on a live home screen.
            backHome();
        }
        // A freshly built group-companies screen shows 13 tiles in its grid.
        assertEquals(13, ((GridView) Robolectric.buildActivity(ActivityRaynaGroupCompany.class).setup().get()
                .findViewById(R.id.rayna_group_gv)).getAdapter().getCount());

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network on the shadow, the next drawer pick opens
        // ActivityConnectionFailed instead of loading the dashboard.
        shadowOf(network).setActiveNetworkInfo(null);
        drawer(home, "Dashboard");
        ActivityConnectionFailed failed = follow(ActivityConnectionFailed.class);
        assertTrue(visibleTexts(failed).startsWith("Connection Failed\n"));
        tap(failed, R.id.btnTryAgain);
        // Try Again closes the failure screen.
        assertTrue(failed.isFinishing());
    }

    // ---- rules, branches and error paths -----------------------------------------------------

    @Test
    public void bookingSearchForASubUser_sendsThatSubUsersId() {
        ActivityHome home = signIn();
        drawer(home, "My Bookings");
        pick(home, R.id.agent_details_spinner, "GA12085-U01 Anil Kumar");
        pick(home, R.id.booking_status_spinner, "All");
        pick(home, R.id.service_type_spinner, "All");
        tap(home, R.id.go_tv);
        String list = expanded(follow(ActivityMyBookingDetails.class));
        JsonObject sent = StandIn.get().last("GetMyBooking").payload();
        // Picking a sub-user in the agent spinner sends that user's ID 501 with UserType SubUser,
        // and only its bookings are listed: 1003 and 1006, not 1001.
        assertEquals("501", sent.get("SubUserId").getAsString());
        assertEquals("SubUser", sent.get("UserType").getAsString());
        assertTrue(list, list.contains("RT-20250301-1003") && list.contains("RT-20250415-1006") && !list.contains("RT-20250105-1001"));
    }

    @Test
    public void subUserSignIn_seesItsRightsAndItsOwnBookings() {
        // A sub-user signs in with the agency's code; its home offers hotels and activities but no
        // holidays.
        ActivityHome home = signIn("GA12085", "desk1", "Desk@123");
        String shown = visibleTexts(home);
        assertTrue(shown, shown.contains("Hotels") && shown.contains("Activities") && !shown.contains("Holidays"));
        drawer(home, "Dashboard");
        idleUntil(() -> "2".equals(((TextView) home.findViewById(R.id.confirmed_value_tv)).getText().toString()));
        assertEquals("0", ((TextView) home.findViewById(R.id.vouchered_value_tv)).getText().toString());
        // The sub-user's dashboard counts differ from the agency's (2 confirmed, 0 vouchered), and
        // the request carries its SubUserId, 501.
        assertEquals("501", StandIn.get().last("GetAgentDashboardDtl").payload().get("SubUserId").getAsString());
        drawer(home, "My Profile");
        idleUntil(() -> visibleTexts(home).contains("Sunrise Travels LLC"));
        // A sub-user's profile has no Subagent tab.
        assertTrue(!visibleTexts(home).contains("Subagent"));
    }

    @Test
    public void incompleteForms_showTheCodesMessages() throws Exception {
        ActivityHome home = signIn();
        drawer(home, "My Bookings");
        // The agent spinner is left unpicked, so the search is refused with a toast.
        pick(home, R.id.service_type_spinner, "All");
        tap(home, R.id.go_tv);
        toastIs("Please Select Agent or SubAgent");

        reports(home);
        View voucher = page(home, R.id.report_view_pager, "   voucher   ", "Voucher report");
        pick(voucher, R.id.agent_details_spinner, "All");
        pick(voucher, R.id.service_type_spinner, "All");
        // Neither a reference nor a date range is given, so the report is refused.
        voucher.findViewById(R.id.view_report_tv).performClick();
        toastIs("Please Enter Booking Ref. No. or From date/To date.");

        drawer(home, "Top Up");
        // An empty amount is refused with an error on the field, not with a toast.
        tap(home, R.id.btn_payNow);
        assertEquals(home.getString(R.string.error_deposit_amount),
                String.valueOf(((EditText) home.findViewById(R.id.edTxt_depositAmount)).getError()));
        // a lone decimal point, as typed before its digits, is no amount
        fill(home, R.id.edTxt_depositAmount, ".");
        // A lone "." gets the same field error as an empty amount.
        tap(home, R.id.btn_payNow);
        assertEquals(home.getString(R.string.error_deposit_amount),
                String.valueOf(((EditText) home.findViewById(R.id.edTxt_depositAmount)).getError()));
        fill(home, R.id.edTxt_depositAmount, "200");
        tap(home, R.id.btn_payNow);
        ActivityTopUpPaymentInfo card = follow(ActivityTopUpPaymentInfo.class);
        // An 8-digit card number is refused. After a 16-digit one, an expiry written with "-" is
        // refused.
        fill(card, R.id.checkout_payment_card_number, "41111111");
        fill(card, R.id.payment_card_name, "Ravi Menon");
        fill(card, R.id.expiry_value, "12/30");
        tap(card, R.id.apply_tv);
        toastIs("Please fill proper card number");
        fill(card, R.id.checkout_payment_card_number, "4111111111111111");
        fill(card, R.id.expiry_value, "12-30");
        tap(card, R.id.apply_tv);
        toastIs("Please fill proper expiry date");
        // A refused card form keeps the card screen open.
        assertTrue(!card.isFinishing());
    }

    @Test
    public void wrongPassword_showsTheServersMessage_andStaysOnLogin() {
        ActivityLoginRaynaB2B login = login();
        signInWith(login, "GA12085", "agent1", "wrong");
        toastIs("Invalid agent code, user name or password");
        // The server's message shows as a toast, and the login screen stays open.
        assertTrue(!login.isFinishing());
        signInWith(login, "", "agent1", "");
        // An empty agent code gets the agent-code error on its own field.
        assertEquals(login.getString(R.string.error_agentId), ((EditText) login.findViewById(R.id.agent_id_et)).getError().toString());
    }

    @Test
    public void reportsLeftBeforeTheSubAgentsArrive_homeStays() throws Exception {
        ActivityHome home = signIn();
        // The sub-agent list reply is held until home has moved to Reports and back. When the
        // reply then arrives, home must still show its offers.
        whileHeld(() -> {
            drawer(home, "My Reports");
            drawer(home, "Home");
        }, "GetSubAgentList");
        assertTrue(visibleTexts(home).contains("Early Bird"));
    }

    @Test
    public void hotelTariffWithoutMealRateSlabs_opensWithTheMealRates() throws Exception {
        StandIn.Handler tariff = StandIn.get().handler("gethoteltariffdata");
        StandIn.get().on("gethoteltariffdata", r -> {
            JsonObject reply = (JsonObject) tariff.handle(r);
            // The reply loses only its HotelMealRateSlabs, yet the meal-rates page must still open
            // and show the room rows.
            reply.getAsJsonObject("TariffList").remove("HotelMealRateSlabs");
            return reply;
        });
        try {
            ActivityHome home = signIn("GA12085-S01", "coastline", "Coast@123");
            drawer(home, "Tariff Sheet");
            View hotel = page(fromHome(ActivityTariffSheet.class), R.id.home_view_pager, "hotel tariffs sheets", "Hotel tariff sheet");
            AutoCompleteTextView name = hotel.findViewById(R.id.hotel_name_actv);
            idleUntil(() -> name.getAdapter() != null);
            name.requestFocus();
            name.setText("Creekside");
            idleFor(200);
            name.showDropDown();
            idleUntil(name::isPopupShowing);
            // The first suggestion for the typed name is taken.
            name.setListSelection(0);
            name.performCompletion();
            pick(hotel, R.id.spinner_region, "GCC");
            hotel.findViewById(R.id.search_tv).performClick();
            ActivityHotelTariffResult result = follow(ActivityHotelTariffResult.class);
            View meals = page(result, R.id.viewpager, "MEAL RATES", "Weekend(Thu - Sat)");
            meals.findViewById(R.id.week_days_layout).performClick();
            idleFor(50);
            assertTrue(texts(meals), texts(meals).contains("Deluxe Room"));
        } finally {
            StandIn.get().on("gethoteltariffdata", tariff);
        }
    }

    @Test
    public void tariffSheetLeftBeforeItsListsArrive_homeStays() throws Exception {
        ActivityHome home = signIn("GA12085-S01", "coastline", "Coast@123");
        drawer(home, "Tariff Sheet");
        whileHeld(() -> {
            // Home is paused and stopped, as fromHome does, and the tariff sheet is built from the
            // started intent by hand. That way the sheet can be left with back and destroyed while
            // both of its list calls are still held.
            homeScreen.pause().stop();
            ActivityController<ActivityTariffSheet> sheet = Robolectric.buildActivity(ActivityTariffSheet.class, nextStarted()).setup();
            sheet.get().onBackPressed();
            sheet.pause().stop().destroy();
        }, "GetHotelForTariff", "gettariffserchitems");
        // Once the held replies have come in, home is resumed and must still show its offers.
        backHome();
        assertTrue(visibleTexts(home).contains("Early Bird"));
    }

    @Test
    public void profileLeftBeforeItArrives_homeStays() throws Exception {
        ActivityHome home = signIn();
        whileHeld(() -> {
            userMenu(home, "My Profile");
            // The profile is left for Home while its reply is held, so the reply lands after the
            // user has moved on.
            drawer(home, "Home");
        }, "GetAgentProfileDtl");
        assertTrue(visibleTexts(home).contains("Early Bird"));
    }

    @Test
    public void hotelTariffNameChangedAfterThePick_asksForAHotel() {
        View hotel = hotelTariffForm("Creekside");
        pick(hotel, R.id.spinner_region, "GCC");
        AutoCompleteTextView name = hotel.findViewById(R.id.hotel_name_actv);
        // A name typed after the pick no longer counts as a chosen hotel.
        name.setText("Marina Pearl Resort");
        hotel.findViewById(R.id.search_tv).performClick();
        assertEquals(name.getContext().getString(R.string.error_hotel), String.valueOf(name.getError()));
        // Search sets the hotel error and sends no tariff request; last returns null when none was
        // recorded.
        assertEquals(null, StandIn.get().last("gethoteltariffdata"));
    }

    @Test
    public void hotelTariffWithNoHotels_offersNone() {
        StandIn.Handler hotels = StandIn.get().handler("GetHotelForTariff");
        StandIn.get().on("GetHotelForTariff", r -> new JsonArray());
        try {
            View hotel = hotelTariffForm(null);
            assertEquals(0, ((AutoCompleteTextView) hotel.findViewById(R.id.hotel_name_actv)).getAdapter().getCount());
        } finally {
            StandIn.get().on("GetHotelForTariff", hotels);
        }
    }

    @Test
    public void hotelTariffHotelWithNoRegions_offersNone() {
        StandIn.Handler regions = StandIn.get().handler("GetHotelRegionForTariff");
        // With an empty region list, the region spinner keeps a single row.
        StandIn.get().on("GetHotelRegionForTariff", r -> new JsonArray());
        try {
            View hotel = hotelTariffForm("Creekside");
            idleUntil(() -> StandIn.get().last("GetHotelRegionForTariff") != null);
            // After the region request is seen, the idle lets the app apply its empty reply before
            // the rows are counted.
            idleFor(300);
            assertEquals(1, ((Spinner) hotel.findViewById(R.id.spinner_region)).getCount());
        } finally {
            StandIn.get().on("GetHotelRegionForTariff", regions);
        }
    }

    @Test
    public void topUpPaidButNotSaved_saysSo() throws Exception {
        StandIn.Handler save = StandIn.get().handler("SaveAgentTopUpData");
        // The card payment succeeds, but the save reply carries status 1 and a message, which the
        // app must show as a toast.
        StandIn.get().on("SaveAgentTopUpData", r -> StandIn.status(1, "The top-up was not saved"));
        try {
            ActivityHome home = signIn();
            drawer(home, "Top Up");
            Store.cardPaymentsSucceed = true;
            assertEquals("Success", topUp(home, "1000"));
            toastIs("The top-up was not saved");
        } finally {
            StandIn.get().on("SaveAgentTopUpData", save);
        }
    }

    /** A sub-agent's hotel tariff form, with the first hotel suggested for the typed text picked (none for null). */
    private View hotelTariffForm(String typed) {
        // The form is reached as the sub-agent. With typed null, the name field is left empty once
        // its adapter is set.
        ActivityHome home = signIn("GA12085-S01", "coastline", "Coast@123");
        drawer(home, "Tariff Sheet");
        View hotel = page(fromHome(ActivityTariffSheet.class), R.id.home_view_pager, "hotel tariffs sheets", "Hotel tariff sheet");
        AutoCompleteTextView name = hotel.findViewById(R.id.hotel_name_actv);
        idleUntil(() -> name.getAdapter() != null);
        if (typed != null) {
            name.requestFocus();
            name.setText(typed);
            idleFor(200);
            name.showDropDown();
            idleUntil(name::isPopupShowing);
            name.setListSelection(0);
            name.performCompletion();
        }
        return hotel;
    }

    /** Holds the stand-in's replies to these calls while the user acts, then lets them go and waits until the app had them. */
    private static void whileHeld(Runnable act, String... calls) throws Exception {
        // One latch holds every wrapped call, so no held reply goes out until act has returned.
        CountDownLatch held = new CountDownLatch(1);
        // Counts replies only after each is built, so the wait below ends only once every held
        // reply is out.
        AtomicInteger answered = new AtomicInteger();
        StandIn.Handler[] own = new StandIn.Handler[calls.length];
        for (int i = 0; i < calls.length; i++) {
            StandIn.Handler handler = own[i] = StandIn.get().handler(calls[i]);
            StandIn.get().on(calls[i], r -> {
                held.await();
                Object reply = handler.handle(r);
                answered.incrementAndGet();
                return reply;
            });
        }
        try {
            act.run();
            held.countDown();
            // Waits until as many replies have gone out as calls were named, then idles so the app
            // handles them on the screens it has left.
            idleUntil(() -> answered.get() == calls.length);
            idleFor(300);
        } finally {
            // The originals are put back even when act or the wait throws, so later tests get
            // normal replies.
            for (int i = 0; i < calls.length; i++) {
                StandIn.get().on(calls[i], own[i]);
            }
        }
    }
}
