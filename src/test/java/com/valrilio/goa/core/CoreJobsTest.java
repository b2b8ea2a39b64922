/*
 * Checks the app's start and its app-wide routes under Robolectric. The splash fetches a token and
 * settings before the home tour list, and stub settings can instead block the app or demand an
 * update. The tests also cover each deep link's target, the first-launch currency picker and its
 * prices, the home drawer's rows, and two screens that must survive being recreated. Each test
 * first sets stub API switches or stored preferences, then builds the activity and asserts on what
 * it shows or on the intent it starts next. Shared steps such as home(), splash(), drawer() and
 * dialog() come from CoreTest.
 */
package com.valrilio.goa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.ActivityFeedBack;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.aboutus.activity.ActivityAboutUs;
import com.valrilio.goa.booking.BookingModel;
import com.valrilio.goa.booking.MyBookingActivity;
import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.cancelationpolicy.CancellationPolicyActivity;
import com.valrilio.goa.contactus.ActivityContactUs;
import com.valrilio.goa.currency.RaynaCurrencyActivity;
import com.valrilio.goa.faq.activity.ActivityFaqTitle;
import com.valrilio.goa.holiday.HolidaySearch;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.login.RaynaTourLoginAcivity;
import com.valrilio.goa.outlet.RaynaOutletsList;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.privacypolicy.activity.ActivityPrivacyPolicy;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityNewCategory;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.visamodule.ActivityVisaCategories;
import com.valrilio.goa.visamodule.ActivityVisaSearch;
import com.valrilio.goa.visamodule.VisaDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.CoreApi;
import stub.StandIn;

/** The start, the kill switch, deep links, the currency and the drawer. */
public class CoreJobsTest extends CoreTest {

    @Test
    public void startLoadsTokenAndSettingsThenHomeWithTourList() {
        Activity home = startHome();
        // The tour list arrives after the start's requests, so the test idles until a known tour
        // name is drawn.
        idleUntil(() -> visibleTexts(home).contains("North Goa Sightseeing Tour"));
        assertTrue(visibleTexts(home).contains("From AED"));
        assertNotNull(((ImageView) home.findViewById(R.id.sliding_drawer)).getDrawable()); // the drawer button shows
        // Both requests carry the same token, so the tour list is fetched with the token the start
        // obtained rather than a new one.
        String token = StandIn.get().last("GetWhiteLabelConfigSetting").token();
        assertEquals(token, StandIn.get().last("getTourlist").token());
    }

    @Test
    public void disabledAppShowsItsBlockingDialogInsteadOfHome() {
        // The stub's settings response now marks the app disabled, so the splash must stop at a
        // blocking dialog.
        CoreApi.setAppDisabled(true);
        // setup() takes the splash through create, start and resume, which is where it asks for
        // the settings.
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Dialog dialog = dialog();
        assertTrue(texts(dialog), texts(dialog).contains("App Disabled"));
        // The positive button closes the splash and starts no next screen, so home is never
        // reached.
        dialog.findViewById(R.id.BTN_positive).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void outdatedAppSendsTheUserToTheStoreInsteadOfHome() {
        // The stub's settings now require a higher app version, so the splash shows the update
        // dialog instead of moving on.
        CoreApi.setMinimumAppVersion(11);
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        dialog().findViewById(R.id.update_app).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The update button opens the store through a market: URI for the app's package, and the
        // splash finishes.
        assertEquals("market://details?id=com.valrilio.goa", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachDeepLinkOpensItsScreen() {
        // Each row pairs a link path with the screen the splash must start. The query strings show
        // which values the router reads, and the two package rows check the route both with and
        // without country and city ids.
        Object[][] routes = {
                {"/tour/detail/?tourId=101&name=North%20Goa%20Sightseeing%20Tour", ActivityTourDetail.class},
                {"/tour/list/", ActivitySelectTourCity.class},
                {"/tour/catagory/", RaynaToursActivity.class},
                {"/signin/", RaynaTourLoginAcivity.class},
                {"/tour/combo/detail/?tourname=Goa%20Adventure%20Combo&cityid=18867&id=502", ActivityComboDetail.class},
                {"/shoppingCart/", ActivityShoppingCart.class},
                {"/visa/list/", ActivityVisaCategories.class},
                {"/visa/countryList/?CountryId=13063&CountryName=United%20Arab%20Emirates", ActivityVisaSearch.class},
                {"/package/detail/?CountryId=13063&CityId=13668&CityName=Dubai", HolidaySearch.class},
                {"/package/detail/?CityName=Dubai", HolidaySearch.class},
                {"/hotel/detail", ActivityHotel.class},
                {"/offers/", RaynaToursActivity.class},
        };
        // Returning-user state keeps the currency picker from standing in front of each route's
        // screen.
        returningUser();
        for (Object[] route : routes) {
            String link = "https://www.travelshop.example" + route[0];
            // splash() already asserts the started class; building that screen from the splash's
            // intent then checks it can start from the extras the router put in.
            Robolectric.buildActivity((Class<? extends Activity>) route[1], splash(link, (Class<? extends Activity>) route[1])).setup();
        }
        // the links that reopen what the user visited last
        Pref pref = Pref.getInstance(RuntimeEnvironment.getApplication());
        // With a last-visited city stored, the same category link that opened home in the loop now
        // opens the category screen.
        pref.setLastVisitedCityId("18867");
        pref.setLastVisitedCityName("Goa");
        pref.setLastVisitedCountryId("15399");
        splash("https://www.travelshop.example/tour/catagory/", ActivityNewCategory.class);
        // The visa detail link reaches its screen once the last-visited visa, option and
        // nationality are stored.
        pref.setLastVisitedVisaId("1");
        pref.setLastVisitedVisaOptionId("1");
        pref.setLastVisitedVisaOptionName("30 Days Single Entry");
        pref.setLastVisitedNationality("12890");
        splash("https://www.travelshop.example/visa/detail/?CountryId=13063&CountryName=United%20Arab%20Emirates&LivingId=12890&VisaOptionId=1",
                VisaDetailsActivity.class);
    }

    @Test
    public void firstLaunchForcesACurrencyAndPricesShowInIt() {
        // Without returningUser this is a first launch, so the start sends the user to the
        // currency picker before home.
        startHome();
        RaynaCurrencyActivity picker = follow(RaynaCurrencyActivity.class);
        // The currency list loads asynchronously, so the pick waits until the wanted name is
        // shown.
        idleUntil(() -> visibleTexts(picker).contains("US Dollar"));
        pickCurrency(picker, "US Dollar");
        // Picking a currency starts the home screen, which now shows tour prices in that currency.
        Activity home = follow(RaynaToursActivity.class);
        // 45 AED at 3.6725 AED a dollar
        idleUntil(() -> visibleTexts(home).contains("From USD"));
        assertTrue(visibleTexts(home), visibleTexts(home).contains("Mandovi River Sunset Cruise\nNew to Travelnest\nFrom USD\n12.00"));
        // The drawer's currency row shows the code in use, two spaces after its label.
        assertTrue(drawerRows(home).contains("Currency  USD"));
        // later the drawer opens the picker: the same currency again changes nothing, another one does
        RaynaCurrencyActivity again = launch(RaynaCurrencyActivity.class, drawer(home, "Currency"));
        idleUntil(() -> visibleTexts(again).contains("Euro"));
        pickCurrency(again, "US Dollar");
        // Picking the currency already in use only shows this toast and starts nothing.
        assertEquals("USD currency is already set!", ShadowToast.getTextOfLatestToast());
        // A different currency starts home again, now priced in euros.
        pickCurrency(again, "Euro");
        Activity inEuro = follow(RaynaToursActivity.class);
        idleUntil(() -> visibleTexts(inEuro).contains("From EUR\n11.00"));
    }

    /**
     * Finds the row by its drawn text, since positions depend on the list the stub returns; a name
     * that never appears clicks nothing.
     */
    private static void pickCurrency(Activity picker, String name) {
        ListView list = picker.findViewById(R.id.currency_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row, so its texts can be read
            // without the list being laid out.
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                // performItemClick fires the list's item listener for position i, as a tap would.
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    @Test
    public void eachDrawerRowOpensWhatItsLabelSays() {
        Activity home = home().get();
        Object[][] rows = {
                {"Currency", RaynaCurrencyActivity.class},
                {"My Trips", MyBookingActivity.class},
                {"Outlets near me", RaynaOutletsList.class},
                {"FAQ'S", ActivityFaqTitle.class},
                {"Inquire Now", EnquireNowActivity.class},
                {"About Us", ActivityAboutUs.class},
                {"Contact Us", ActivityContactUs.class},
                {"Feed Back", ActivityFeedBack.class},
                {"Privacy Policy", ActivityPrivacyPolicy.class},
        };
        for (Object[] row : rows) {
            Intent next = drawer(home, (String) row[0]);
            // The label leads the message, so a failure names the row that went to the wrong
            // screen.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // An enquiry opened from the drawer is flagged as coming from home.
        assertTrue(drawer(home, "Inquire Now").getBooleanExtra("ISFROMHOME", false));
        // Call Us starts a dial intent carrying the number as a tel: URI.
        assertEquals("tel:+15550100002", drawer(home, "Call Us").getDataString());
        // MORE starts no screen, so drawer() returns null for it.
        assertNull(drawer(home, "MORE"));
        // Rate Us opens a dialog instead of a screen.
        assertTrue(texts(dialogAfter(() -> drawer(home, "Rate Us"))).contains("Comment"));
    }

    /**
     * Runs the action and waits for a showing dialog; dialogs recorded earlier are not cleared
     * first.
     */
    private static Dialog dialogAfter(Runnable action) {
        action.run();
        return dialog();
    }

    @Test
    public void cancellationPolicyStaysShownWhenTheScreenIsRecreated() {
        // The policy screen reads its booking from the BookingModel singleton, so the voucher must
        // be stored there before the screen is built.
        BookingModel.getInstance().setSetterVoucher(new Gson().fromJson("{BookingDate:'01/06/2025',BookingList:[{TotalAmount:200}],"
                + "CancellationPolicy:[{FromDate:'05/06/2025',ToDate:'10/06/2025',CancellationAmount:50,CancellationPercentage:25}]}", SetterVoucher.class));
        ActivityController<CancellationPolicyActivity> policy = Robolectric.buildActivity(CancellationPolicyActivity.class).setup();
        // recreate destroys and rebuilds the activity, so the policy row must be drawn again from
        // the singleton.
        policy.recreate(); // as a rotation does
        // A short idle lets the work posted during recreation run before the texts are read.
        idleFor(100);
        assertTrue(visibleTexts(policy.get()), visibleTexts(policy.get()).contains("25.0%\nCharge\n50.00 AED"));
    }

    @Test
    public void deepLinkWithoutItsTourIdEndsOnTheConnectionFailedScreen() {
        returningUser();
        // Without tourId the tour detail route cannot go on, and the splash ends on the
        // connection-failed screen with a toast.
        splash("https://www.travelshop.example/tour/detail/?name=North%20Goa%20Sightseeing%20Tour", ActivityConnectionFailed.class);
        assertEquals("Some issues are occured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void currencyPickedAfterARotationOpensTheHomeScreenOnce() {
        startHome();
        // The picker is built from the intent the start launched, so it behaves as it does on a
        // first launch.
        ActivityController<RaynaCurrencyActivity> picker = Robolectric.buildActivity(RaynaCurrencyActivity.class, nextStarted()).setup();
        idleUntil(() -> visibleTexts(picker.get()).contains("US Dollar"));
        // Recreating the picker after its list has loaded is the rotation case; the reload must
        // not queue a second start of home.
        picker.recreate(); // as a rotation does
        idleUntil(() -> visibleTexts(picker.get()).contains("US Dollar"));
        pickCurrency(picker.get(), "US Dollar");
        follow(RaynaToursActivity.class);
        idleFor(300);
        // After the wait no further screen has been started, so the one pick opened home exactly
        // once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
