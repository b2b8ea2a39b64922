/*
 * Drives the holiday-package flows end to end under Robolectric, from the splash screen or the
 * agent home through search, package list, hotels, tours, itinerary, cart, checkout, card payment
 * and vouchers, and checks both what the screens show and the JSON payloads that StandIn records
 * for each call. The view helpers find text by an exact, depth-first walk of visible views and tap
 * the nearest clickable ancestor or list row, so each test reads as a user's steps. The entry
 * helpers build on one another: packages feeds goaHotels, then goaItinerary, packageCheckout,
 * checkoutWithTravellers and filledCheckout, and each returns the screen the next one needs. State
 * is shared through app singletons (HolidayTourModel, PackagePref, ModelCustomHotelTourSelection,
 * HolidayManager, ShoppingCartManager) and through Store, which tests both read and set.
 */
package com.valrilio.goa.holidays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.R;
import com.valrilio.goa.checkoutpackage.PackageCheckoutActivity;
import com.valrilio.goa.checkoutpackage.PackageCheckoutPaymentInfo;
import com.valrilio.goa.checkoutpackage.PackageCheckoutUserInfoActivity;
import com.valrilio.goa.checkoutpackage.PackageRaynaPaymentActivity;
import com.valrilio.goa.checkoutpackage.PackageVoucherActivity;
import com.valrilio.goa.checkoutpackage.activity.ActivityItemVoucherHoliday;
import com.valrilio.goa.checkoutpackage.activity.ActivityProformaHoliday;
import com.valrilio.goa.checkoutpackage.activity.ActivityVoucherHolidayNew;
import com.valrilio.goa.holiday.HolidayActivityRoomPicker;
import com.valrilio.goa.holiday.Fragment.ActivitesFragment;
import com.valrilio.goa.holiday.HolidayActivityTourOptions;
import com.valrilio.goa.holiday.HolidayActivityTourTimeSlot;
import com.valrilio.goa.holiday.HolidayActivityTourTransfer;
import com.valrilio.goa.holiday.HolidayActivityXmlHotelRoomBreakup;
import com.valrilio.goa.holiday.HolidayCancellationPolicyActivity;
import com.valrilio.goa.holiday.HolidayCategoryActivity;
import com.valrilio.goa.holiday.HolidayDetailActivity;
import com.valrilio.goa.holiday.HolidayDetailAdditionalInfoActivity;
import com.valrilio.goa.holiday.HolidayDetailItineraryActivity;
import com.valrilio.goa.holiday.HolidayEnquieryActvity;
import com.valrilio.goa.holiday.HolidayHotelActivity;
import com.valrilio.goa.holiday.HolidayItinerayPerDayDetails;
import com.valrilio.goa.holiday.HolidayListActivity;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.HolidaySearch;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;
import com.valrilio.goa.holiday.model.XmlHotelOptionDetail;
import com.valrilio.goa.holiday.model.XmlHotelTourDetail;
import com.valrilio.goa.holiday.payloadSetter.CustomHotelTourDatum;
import com.valrilio.goa.holiday.payloadSetter.CustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.LstTour;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.shoppingcart.SaveShoppingCartResponseListener;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.toast.ActivityToast;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.ActivityTourOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StandIn;
import stub.Store;

/** The holiday package jobs, each from the app's start against the stand-in, on a tall phone so lists show whole. */
@Config(qualifiers = "w411dp-h2400dp")
public class HolidaysJobsTest extends AppTest {

    // ---- finding, tapping and reading views --------------------------------------------------

    /** The visible view under root showing exactly this text, or null. */
    private static TextView text(View root, String text) {
        // A hidden or gone subtree is skipped whole, so text inside a collapsed layout never
        // matches even when its own views are marked VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole string, so "Select" does not match "Selected"; with
        // duplicates, the first one in depth-first child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Recurses into each child in order and stops at the first hit, so an earlier
                // sibling's match hides any later one.
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what a user taps to choose the text under root: its nearest clickable view, or its list row. */
    private static void tap(View root, String label) {
        // Waits first, because rows are often bound only after a network answer arrives; the
        // lookup is then repeated because the lambda's result is not kept.
        idleUntil(() -> text(root, label) != null);
        View v = text(root, label);
        // Climbs from the text view toward the root until some view has a click listener; list
        // rows rarely have one, so meeting an AdapterView parent means the row itself is the
        // target.
        while (!v.hasOnClickListeners()) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                // Dispatches an item click with the row's adapter position and id, which is what a
                // real touch on a ListView row delivers to its OnItemClickListener.
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent;
        }
        // Reached only when an ancestor (or the text view itself) owns a click listener, which
        // then runs synchronously.
        v.performClick();
    }

    private static void tap(Activity a, String label) {
        // Searches the whole decor view, so toolbar and action-bar text can be tapped too.
        tap(a.getWindow().getDecorView(), label);
    }

    private static void tap(Activity a, int id) {
        // Has no wait, so the view must already be inflated; findViewById returning null here
        // would throw.
        a.findViewById(id).performClick();
    }

    /**
     * Sets the text directly: any TextWatcher fires, but no key or focus events are sent.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list row (of a ListView or RecyclerView) showing this text. */
    private static View row(Activity a, String label) {
        // Same wait as tap, so a row bound late after a reply is still found.
        idleUntil(() -> text(a.getWindow().getDecorView(), label) != null);
        View v = text(a.getWindow().getDecorView(), label);
        // Stops at the direct child of the ListView or RecyclerView, so callers get the row's root
        // and can reach that row's own buttons with findViewById.
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Waits until the activity shows every text. */
    private static void shows(Activity a, String... wanted) {
        // Checks substrings of all visible texts at once, unlike text(), so a fragment such as
        // "AED 1442.00" passes inside a longer line; every wanted string must appear in the same
        // pass.
        idleUntil(() -> {
            String all = visibleTexts(a);
            for (String t : wanted) {
                if (!all.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The latest dialog's window, once it shows the text. */
    private static View dialogShowing(String wanted) {
        // Both checks are needed: before any dialog has opened getLatestDialog() is null, and an
        // older dialog may still be the latest for a while.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(wanted));
        // Returns the decor view so callers can fill and click the dialog's own fields by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void toastIs(String wanted) {
        // Compares only the latest toast; with wanted on the left, a null toast text gives false
        // instead of throwing.
        idleUntil(() -> wanted.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The payload of the last request the stand-in received for this call. */
    private static JsonObject sent(String api) {
        // Reads the newest recorded request of that call, so after repeated calls only the last
        // payload is checked.
        return StandIn.get().last(api).payload();
    }

    private static long count(String api) {
        // Names are matched case-insensitively; tests take a count before an action and compare
        // afterwards to tell whether a request went out.
        return StandIn.get().received().stream().filter(r -> api.equalsIgnoreCase(r.name)).count();
    }

    /** Days from today to the shared links' check-in: the first Friday from tomorrow, so a stay's nights cost the same whatever day the tests run. */
    private static final int CHECK_IN = 1 + (DayOfWeek.FRIDAY.getValue() - LocalDate.now().plusDays(1).getDayOfWeek().getValue() + 7) % 7;

    /**
     * Formats today plus an offset; for example day(1, "yyyy/MM/dd") gives tomorrow in the format
     * the price request's CheckInDate uses.
     */
    private static String day(int fromToday, String pattern) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern(pattern));
    }

    // ---- the ways in -------------------------------------------------------------------------

    /** The agents' start: splash, login, home, then Holidays with its destinations. */
    private static HolidayCategoryActivity destinations() {
        // The holidays tile may appear only after home has finished loading, so both its presence
        // and its visibility are awaited before the click.
        ActivityHome home = agentHome();
        idleUntil(() -> home.findViewById(R.id.holidays_layout) != null
                && home.findViewById(R.id.holidays_layout).getVisibility() == View.VISIBLE);
        tap(home, R.id.holidays_layout);
        // The category screen is the activity the tile's click started.
        HolidayCategoryActivity category = follow(HolidayCategoryActivity.class);
        // All three destinations must be listed before tests tap one of them.
        shows(category, "DUBAI", "ABU DHABI", "GOA");
        return category;
    }

    /** The app's start on a shared package link (splash, token, white-label settings), then the city's search from the check-in with its other defaults. */
    private static HolidayListActivity packages(String countryId, String cityId, String city) {
        // The VIEW intent carries the package link with its CountryId, CityId and CityName query
        // values; setup() runs create, start and resume on the splash screen.
        Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.travel-b2c.example/package/detail/?CountryId=" + countryId + "&CityId=" + cityId + "&CityName=" + city)))
                .setup();
        // The splash flow is expected to end on the city's search screen.
        HolidaySearch search = follow(HolidaySearch.class);
        // Worked CHECK_IN: if tomorrow is a Wednesday (3), (5 - 3 + 7) % 7 = 2, so CHECK_IN = 3
        // and the check-in is that Friday; if tomorrow is a Friday, the result is 1.
        LocalDate in = LocalDate.now().plusDays(CHECK_IN);
        // Months go in zero-based, as Android's date picker uses them, hence getMonthValue() - 1.
        pickDate(search, search.findViewById(R.id.linLayHotelSearchCheckin), "checkInDate", in.getYear(), in.getMonthValue() - 1, in.getDayOfMonth());
        tap(search, R.id.btnSearch);
        HolidayListActivity list = follow(HolidayListActivity.class);
        // "Packages" appears once the priced list has loaded.
        shows(list, "Packages");
        return list;
    }

    /** Goa's package (priced for the check-in, two adults): its hotels, with the cheapest hotel's rooms open. */
    private static HolidayHotelActivity goaHotels() {
        // The Goa country and city ids; the package title row is tapped straight from the list.
        tap(packages("15399", "18867", "Goa"), "Goa Beaches and Backwaters");
        HolidayHotelActivity hotels = follow(HolidayHotelActivity.class);
        tap(hotels, "View rooms");
        // The first "Select" button shows that the room rows are bound and can be chosen.
        idleUntil(() -> text(hotels.getWindow().getDecorView(), "Select") != null);
        return hotels;
    }

    /** The first room, then these tours ticked, and Next. */
    private static void roomAndTours(HolidayHotelActivity hotels, String... names) {
        // Choosing a room rebuilds the tour list in the background; its rows are tapped once it is bound again.
        RecyclerView tours = ActivitesFragment.tours_review_reclistview;
        // The adapter is compared by identity: only a new instance shows the rebuild after the
        // room choice is done, so the checkboxes tapped next belong to the fresh rows.
        RecyclerView.Adapter<?> before = tours.getAdapter();
        tap(hotels, "Select");
        idleUntil(() -> tours.getAdapter() != before);
        for (String name : names) {
            // The checkbox is clicked itself, because tapping the tour name would climb to the row
            // rather than tick it.
            row(hotels, name).findViewById(R.id.cbBox).performClick();
        }
        // Next opens the transfer screen for the first ticked tour.
        tap(hotels, "Next");
    }

    /**
     * The first room, then the North Goa tour by private transfer and the jeep safari by sharing
     * transfer at its first time slot, up to the itinerary.
     */
    private static HolidayDetailItineraryActivity goaItinerary(HolidayHotelActivity hotels) {
        // Each ticked tour passes through transfer, then option, then (for the sharing transfer
        // here) time-slot screens in tick order, and the transfer screen returns for the second
        // tour.
        roomAndTours(hotels, "North Goa Sightseeing Tour", "Dudhsagar Waterfall Jeep Safari");
        tap(follow(HolidayActivityTourTransfer.class), "Private Transfers");
        tap(follow(HolidayActivityTourOptions.class), "Option 1 - Standard Coach Tour");
        HolidayActivityTourTransfer transfer = follow(HolidayActivityTourTransfer.class);
        // Waits for the second tour's header so the tap lands on the second visit to the transfer
        // screen, not on the first.
        shows(transfer, "Tour 2 - Dudhsagar Waterfall Jeep Safari");
        tap(transfer, "Sharing Transfers");
        tap(follow(HolidayActivityTourOptions.class), "Option 1 - Jeep Safari");
        // Picking the slot is the last step and opens the itinerary.
        tap(follow(HolidayActivityTourTimeSlot.class), "07:30");
        HolidayDetailItineraryActivity itinerary = follow(HolidayDetailItineraryActivity.class);
        // GRAND TOTAL appears once the itinerary's prices have been summed.
        shows(itinerary, "GRAND TOTAL");
        return itinerary;
    }

    /**
     * What PackageHotelIncludedAdapter2 (which no screen shows) leaves for the package checkout,
     * which nothing starts: one entry per day with the chosen hotel, room and tours, the hotel's
     * price for the stay, and the package's cancellation charges.
     */
    private static void selectionForCheckout() {
        // Reads what the hotel and tour screens left in the HolidayTourModel singleton, so this
        // must run after goaItinerary; without a chosen room, getSelectedRoom() has nothing to
        // copy.
        HolidayTourModel chosen = HolidayTourModel.getInstance();
        PkgRoomDetailList room = chosen.getSelectedRoom();
        List<LstTour> tours = new ArrayList<>();
        // Each ticked tour becomes one LstTour holding its chosen option; numeric ids are turned
        // into strings by concatenating with "".
        for (XmlHotelTourDetail t : chosen.getCheckedTourList()) {
            XmlHotelOptionDetail o = t.getXmlHotelOptionDetailitem();
            LstTour tour = new LstTour();
            tour.setTourId(t.getTourId());
            tour.setTourName(t.getTourName());
            tour.setTourOption(o.getTourOptionName());
            tour.setTourOptionId("" + o.getTourOptionId());
            tour.setTransferId("" + o.getTransferId());
            tour.setTransfer(t.getTransferType());
            tour.setAdultPrice(o.getFinalAdultAmount());
            tour.setChildPrice(o.getFinalChildAmount());
            // Both the tour total and the company selling price take the option's total adult
            // price.
            tour.setTotalTourPrice(o.getTotalAdultPrice());
            tour.setCompanySellingPrice(o.getTotalAdultPrice());
            tours.add(tour);
        }
        // The night count comes from PackagePref as a string and is parsed below; a non-numeric
        // value would throw NumberFormatException.
        PackagePref pref = PackagePref.getInstance(RuntimeEnvironment.getApplication());
        List<CustomHotelTourDatum> days = new ArrayList<>();
        // The bound is inclusive, so 3 nights give 4 day entries, matching "3 Nights / 4 Days";
        // every day repeats the same hotel and shares one tours list.
        for (int i = 0; i <= Integer.parseInt(pref.getNO_NIGHTS()); i++) {
            CustomHotelTourDatum day = new CustomHotelTourDatum();
            day.setHotelId(room.getOwnsystemHotelId());
            day.setHotelName(chosen.getSelectedhotelDetail().getHotelName());
            day.setRoomTypeId(room.getRoomTypeId());
            day.setRoomType(room.getRoomTypeName());
            day.setMealId(room.getMealId());
            // The board type reuses the meal id.
            day.setBoardTypeId(room.getMealId());
            day.setMealType(room.getMealName());
            day.setStatus("Available");
            // Each day's selling price is the whole stay's room price, not a per-night share.
            day.setCompanySellingPrice(room.getFinalSellingPrice());
            day.setLstTour(tours);
            days.add(day);
        }
        CustomHotelTourSelection selection = new CustomHotelTourSelection();
        selection.setCustomHotelTourDatum(days);
        // The package's hotel and tour cancellation charges come from the package object held by
        // HolidayManager.
        PackageTourObject pkg = HolidayManager.getInstance().getPackageTourObject();
        ModelCustomHotelTourSelection.getInstance().setCustomHotelTourSelection(selection);
        ModelCustomHotelTourSelection.getInstance().setPackageHotelSellingPrice(room.getFinalSellingPrice());
        ModelCustomHotelTourSelection.getInstance().setLstPackageHotelCancelpolicies(pkg.getLstPackageHotelCancelpolicy());
        ModelCustomHotelTourSelection.getInstance().setLstPackageTourCancelpolicies(pkg.getLstPackageTourCancelpolicy());
        // The hotel price also goes into PackagePref, so readers of the preferences see the same
        // figure as the model.
        pref.setPACKAE_HOTEL_PRICE(room.getFinalSellingPrice());
    }

    /** The chosen Goa package at its checkout. */
    private static ActivityController<PackageCheckoutActivity> packageCheckout() {
        goaItinerary(goaHotels());
        selectionForCheckout();
        // Built with no intent extras; the checkout reads only the singletons filled above.
        ActivityController<PackageCheckoutActivity> checkout = Robolectric.buildActivity(PackageCheckoutActivity.class).setup();
        // 1442.00 is the room for the stay (512) plus the private tour (540) and the sharing tour
        // (390).
        shows(checkout.get(), "Package Name : Goa Beaches and Backwaters", "AED 1442.00");
        return checkout;
    }

    /** The chosen Goa package at its checkout, with the travellers' names and pickups entered. */
    private static ActivityController<PackageCheckoutActivity> checkoutWithTravellers() {
        ActivityController<PackageCheckoutActivity> checkout = packageCheckout();
        PackageCheckoutActivity c = checkout.get();
        // The name field opens the travellers form.
        tap(c, R.id.name_editText);
        PackageCheckoutUserInfoActivity travellers = follow(PackageCheckoutUserInfoActivity.class);
        // Pausing the checkout and resuming it after the form closes follows a real screen switch,
        // so the checkout's resume step runs when the entered names come back.
        checkout.pause();
        ViewGroup rows = travellers.findViewById(R.id.passengerDetailRV);
        // Only bound children are visited; rows with a tour name are pickup rows, all others are
        // passenger rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.tourNameTV) != null) {
                // the pickup field after the tour name (its id is the tour's index: the adapter sets it)
                ((EditText) ((ViewGroup) row).getChildAt(1)).setText("Hotel lobby");
            } else {
                // The row's joined text decides which passenger it is, so the two passengers get
                // different first names.
                boolean second = texts(row).contains("Passenger 2");
                ((EditText) row.findViewById(R.id.checkout_first_name_edittext)).setText(second ? "Ravi" : "Asha");
                ((EditText) row.findViewById(R.id.checkout_last_name_edittext)).setText("Rao");
            }
        }
        // Apply must close the form; isFinishing() proves every field passed the form's own
        // checks.
        tap(travellers, R.id.checkout_userinfo_apply);
        assertTrue(travellers.isFinishing());
        // Resume lets the checkout show the travellers just entered.
        checkout.resume();
        return checkout;
    }

    /** Then the primary contact and the card. */
    private static PackageCheckoutActivity filledCheckout() {
        ActivityController<PackageCheckoutActivity> checkout = checkoutWithTravellers();
        PackageCheckoutActivity c = checkout.get();
        // The primary contact's email and mobile are entered before the card, to pass the
        // checkout's contact checks.
        fill(c, R.id.edtCheckoutPrimaryEmaiId, "asha@mail.example");
        fill(c, R.id.edtCheckoutPrimaryMobile, "971501234567");
        // This field opens the card form rather than taking text.
        tap(c, R.id.edtPaymentInfo);
        PackageCheckoutPaymentInfo card = follow(PackageCheckoutPaymentInfo.class);
        checkout.pause();
        fill(card, R.id.checkout_payment_card_number, "4111111111111111");
        fill(card, R.id.payment_card_name, "Asha Rao");
        // The expiry is entered as MM/yy.
        fill(card, R.id.expiry_value, "05/29");
        fill(card, R.id.cvv_value, "123");
        fill(card, R.id.biling_address_edittext, "1 Beach Road");
        fill(card, R.id.postal_code_edittext, "403516");
        // The card form's apply button shares the same id as the travellers form's.
        tap(card, R.id.checkout_userinfo_apply);
        assertTrue(card.isFinishing());
        checkout.resume();
        // The card is shown masked by its last four digits, proving the card details came back to
        // the checkout.
        shows(c, "Card No - 1111");
        return c;
    }

    /**
     * The payment page as a browser runs it (Robolectric's WebView runs no script): once it has
     * loaded, the app calls its ProcessPayment, which posts the card to the payment service and
     * hands the answer to the app's bridge "app".
     */
    private static void payOn(PackageRaynaPaymentActivity page) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView browser = shadowOf(web);
        // Robolectric's shadow never fires page callbacks, so onPageFinished is called by hand;
        // the app answers by loading a javascript: URL that calls ProcessPayment.
        browser.getWebViewClient().onPageFinished(web, browser.getLastLoadedUrl());
        String call = browser.getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:ProcessPayment("));
        // Captures each single-quoted argument in order and pairs it with the key at the same
        // position; it stops when either the keys or the matches run out.
        Matcher arg = Pattern.compile("'([^']*)'").matcher(call);
        String[] keys = {"NameOnCard", "ExpiryMonth", "ExpiryYear", "CardNo", "CvcNo", "Amount", "Gateway", "Type", "EmailId", "Contact"};
        JsonObject card = new JsonObject();
        for (int i = 0; i < keys.length && arg.find(); i++) {
            card.addProperty(keys[i], arg.group(1));
        }
        // Posts the card as JSON to the package card-payment endpoint, as the page's script would.
        HttpURLConnection post = (HttpURLConnection) new URL(
                "https://payments.travelportal.example/api/Payment/ProcessPackageCardPayment").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(card.toString().getBytes(StandardCharsets.UTF_8));
        // The reply's MerchantReference, PayId and Status are handed to the bridge registered as
        // "app", which decides between voucher and failure.
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        ((PackageRaynaPaymentActivity.WebAppInterface) browser.getJavascriptInterface("app")).process(
                answer.get("MerchantReference").getAsString(), answer.get("PayId").getAsString(), answer.get("Status").getAsString());
    }

    /**
     * Dubai search with three nights and three adults, checked on the list and in the price
     * request's payload.
     */
    @Test
    public void browseDestinations_searchACitysPackages() {
        tap(destinations(), "DUBAI");
        // The search is built from the intent that the DUBAI tap started, so the test keeps its
        // controller for the pause and resume around the room picker.
        ActivityController<HolidaySearch> search = Robolectric.buildActivity(HolidaySearch.class, nextStarted()).setup();
        HolidaySearch s = search.get();
        shows(s, "Dubai", "All Nights");
        // Three taps on the right arrow are expected to step the nights from All Nights to 3.
        for (int i = 0; i < 3; i++) {
            tap(s, R.id.img_rightarrow);
        }
        tap(s, R.id.linLayHotelSearchRoomPick);
        HolidayActivityRoomPicker rooms = follow(HolidayActivityRoomPicker.class);
        search.pause();
        // One plus tap; the adult field is expected to read 3 once the picker closes.
        tap(rooms, R.id.plusimageView);
        tap(rooms, R.id.btnDone);
        assertTrue(rooms.isFinishing());
        // Resuming the search lets it show the picker's new counts.
        search.resume();
        shows(s, "3 Night(s)");
        assertEquals("3", ((TextView) s.findViewById(R.id.txtNoOFAdults)).getText().toString());
        tap(s, R.id.btnSearch);

        HolidayListActivity list = follow(HolidayListActivity.class);
        // Only the three-night package is left, so the other Dubai package must be absent.
        shows(list, "Dubai City Break", "3 Nights", "1 Packages");
        assertTrue(!visibleTexts(list).contains("Dubai Family Holiday"));
        JsonObject price = sent("getpackagelistpricev1");
        assertEquals("3", price.get("NoofNights").getAsString());
        // No date was picked on this path, so the default check-in is tomorrow.
        assertEquals(day(1, "yyyy/MM/dd"), price.get("CheckInDate").getAsString());
        // The adult count travels in the first room of SearchPara1.
        assertEquals(3, price.getAsJsonObject("SearchPara1").getAsJsonArray("Rooms").get(0).getAsJsonObject().get("NoofAdults").getAsInt());
    }

    /**
     * Package detail: inclusions, terms and the other lists it shows, then the additional-info
     * screen.
     */
    @Test
    public void packageDetail_inclusionsTermsReviews_additionalInfo() {
        HolidayListActivity list = packages("13063", "13668", "Dubai");
        // the tailor-made package has no hotel, so no price: the list shows the two priced ones
        shows(list, "2 Packages", "Dubai City Break", "Dubai Family Holiday");
        assertTrue(!visibleTexts(list).contains("Tailor-made"));
        // The row's more button, not its title, opens the detail here.
        row(list, "Dubai Family Holiday").findViewById(R.id.more_btn).performClick();
        HolidayDetailActivity detail = follow(HolidayDetailActivity.class);
        shows(detail, "Four nights for the whole family", "1 Review", "City tour:", "Dhow cruise:",
                "Documents: a passport valid for six months", "Sara Khan", "The cruise and the safari were perfect");
        // The detail request names the tapped package's id.
        assertEquals("502", sent("GetPackageDetail").get("PackageId").getAsString());
        View reviews = detail.findViewById(R.id.list_linear_layout);
        tap(detail, R.id.holiday_review_layout);
        // Tapping the header collapses the list under list_linear_layout; comparing words makes a
        // failure print which state was seen.
        assertEquals(reviews.getVisibility() == View.VISIBLE ? "shown" : "hidden", "hidden");
        tap(detail, R.id.holiday_info_layout);
        shows(follow(HolidayDetailAdditionalInfoActivity.class), "FAQ Category", "Can I change the hotel?", "Can I pay later?");
    }

    /**
     * A form with every field valid, so each test can break just one field.
     */
    private static HolidayEnquieryActvity enquiryForm() {
        HolidayListActivity list = packages("13063", "13668", "Dubai");
        row(list, "Dubai City Break").findViewById(R.id.more_btn).performClick();
        HolidayDetailActivity detail = follow(HolidayDetailActivity.class);
        tap(detail, "Send enquiry");
        HolidayEnquieryActvity form = follow(HolidayEnquieryActvity.class);
        fill(form, R.id.enquiry_first_name, "Asha");
        fill(form, R.id.enquiry_last_name, "Rao");
        fill(form, R.id.enquiry_email, "asha@mail.example");
        fill(form, R.id.enquiry_mobile, "9715012345");
        fill(form, R.id.enquiry_message, "Can we add a night?");
        return form;
    }

    @Test
    public void sendAnEnquiry() {
        HolidayEnquieryActvity form = enquiryForm();
        // A valid send opens the thank-you screen.
        tap(form, R.id.send_enquiry_btn1);
        ActivityToast thanks = follow(ActivityToast.class);
        JsonObject enquiry = sent("SavePackageInquiry");
        // The enquiry is for the package opened in the form, with its id and the typed message.
        assertEquals("501", enquiry.get("PackageId").getAsString());
        assertEquals("Can we add a night?", enquiry.get("Message").getAsString());
        // the enquiry number the stand-in issued, taken by the app from its reply's message
        shows(thanks, "Hey Asha,", "Reference No: HE");
    }

    @Test
    public void enquiryWithAnEmptyField_showsTheCodesMessage_andSendsNothing() {
        HolidayEnquieryActvity form = enquiryForm();
        // Counts enquiries sent so far, so the end check sees only what this test's taps sent.
        long before = count("SavePackageInquiry");
        fill(form, R.id.enquiry_last_name, "");
        tap(form, R.id.send_enquiry_btn1);
        toastIs("Please enter last name");
        fill(form, R.id.enquiry_last_name, "Rao");
        // A five-digit mobile is rejected, just as the empty last name was.
        fill(form, R.id.enquiry_mobile, "97150");
        tap(form, R.id.send_enquiry_btn1);
        toastIs("Please enter proper mobile number");
        // Gives any late request time to be recorded before the count is compared.
        idleFor(300);
        assertEquals(before, count("SavePackageInquiry"));
    }

    /**
     * The cheapest hotel's room, its cancellation dialog and night breakdown, then tours with
     * transfer, option and time slot, and their totals on the itinerary.
     */
    @Test
    public void hotelRoom_thenToursWithTransferOptionAndSlot() {
        HolidayHotelActivity hotels = goaHotels();
        shows(hotels, "Fort Aguada Heritage Inn", "AED 512.01", "Heritage Room-Room Only", "512.0", "Calangute Bay Resort");
        // The policy icon opens a dialog showing the room's charge.
        tap(hotels, R.id.ivCancellationPolicy);
        dialogShowing("AED 512.0");
        tap(hotels, R.id.txtRoomPrice);
        // The breakdown's nightly column sums 176 + 176 + 160 = 512, the stay's room price shown
        // on the hotel list.
        HolidayActivityXmlHotelRoomBreakup breakup = follow(HolidayActivityXmlHotelRoomBreakup.class);
        // the chosen room's own night rates (room only), not the last room's (with breakfast)
        shows(breakup, "Heritage Room - RO", day(CHECK_IN, "dd/MM/yyyy"), day(CHECK_IN + 3, "dd/MM/yyyy"), "Week 1", "176\n176\n160\n512", "AED 512");

        HolidayDetailItineraryActivity itinerary = goaItinerary(hotels);
        // The time slot is asked for the jeep safari (tour 102), on the stay's second day.
        JsonObject slot = sent("gettourtimeslot");
        assertEquals("102", slot.get("TourID").getAsString());
        assertEquals(day(CHECK_IN + 1, "dd/MM/yyyy"), slot.get("SelectedDate").getAsString());
        // the room for the stay (512) and the two tours for two adults (540 private, 390 sharing)
        shows(itinerary, "Fort Aguada Heritage Inn", "North Goa Sightseeing Tour", "Dudhsagar Waterfall Jeep Safari",
                "GRAND TOTAL\nAED 1442.00", "Day 1 in Goa");
    }

    @Test
    public void itineraryDayByDay() {
        // Day pages of the itinerary, opened in order and then from a row.
        HolidayDetailItineraryActivity itinerary = goaItinerary(goaHotels());
        tap(itinerary, "Complete itinerary");
        HolidayItinerayPerDayDetails day1 = follow(HolidayItinerayPerDayDetails.class);
        shows(day1, "Forts, churches and beaches of north Goa.", "North Goa Sightseeing Tour", "Private Transfers");
        // Day 1's page is loaded by its itinerary id.
        assertEquals("5041", sent("GetItenararyDetailByDay").get("ItenararyId").getAsString());
        // Next day opens day 2 with its own tour and transfer.
        tap(day1, "Next day");
        HolidayItinerayPerDayDetails day2 = follow(HolidayItinerayPerDayDetails.class);
        shows(day2, "A jeep safari through the forest to the waterfall.", "Dudhsagar Waterfall Jeep Safari", "Sharing Transfers");

        // the day's row on the itinerary opens that day (its tours, not the next day's)
        tap(itinerary, "Dudhsagar Waterfall Jeep Safari");
        // Opening a row sends a fresh per-day request, checked below.
        follow(HolidayItinerayPerDayDetails.class);
        JsonObject asked = sent("GetItenararyDetailByDay");
        assertEquals("5042", asked.get("ItenararyId").getAsString());
        // The row's request carries its day's itinerary id and only that day's tour.
        assertEquals("102", asked.getAsJsonArray("lstTour").get(0).getAsJsonObject().get("TourId").getAsString());
    }

    @Test
    public void addThePackageToTheCart_theCartShowsIt() {
        HolidayDetailItineraryActivity itinerary = goaItinerary(goaHotels());
        tap(itinerary, "Book Now");
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        shows(cart, "Goa Beaches and Backwaters", "Fort Aguada Heritage Inn", "North Goa Sightseeing Tour",
                "Dudhsagar Waterfall Jeep Safari", "1442.00");
        // The guest user id is taken from the sent payload, and Store keeps that user's cart lines
        // under it.
        String user = sent("saveshoppingcartpackage").get("GuestUserId").getAsString();
        // Three lines: the hotel and the two tours.
        assertEquals(3, Store.cart(user).size());
        for (JsonObject line : Store.cart(user)) {
            // Only tour lines are compared: the price Store computed must equal the ServiceTotal
            // the app sent.
            if (line.get("ServiceType").getAsString().equals("City Tour")) {
                // each tour is sent at its own price, as the stand-in prices it
                assertEquals(line.get("ServiceTotal").getAsDouble(), line.getAsJsonObject("Sent").get("ServiceTotal").getAsDouble(), 0.001);
            }
        }

        // Booking again is refused with a toast, and the cart still holds three lines.
        tap(itinerary, "Book Now");
        toastIs("This Package has already exist in cart.");
        assertEquals(3, Store.cart(user).size());
    }

    /**
     * A package with a sightseeing tour and a cruise is booked, and its tour in the cart is edited
     * to three adults.
     */
    @Test
    public void aPackageTourInTheCart_isEditedToNewCountsAndPrice() {
        roomAndTours(goaHotels(), "North Goa Sightseeing Tour", "Mandovi River Sunset Cruise");
        tap(follow(HolidayActivityTourTransfer.class), "Sharing Transfers");
        tap(follow(HolidayActivityTourOptions.class), "Option 1 - Standard Coach Tour");
        tap(follow(HolidayActivityTourTransfer.class), "Without Transfers");
        HolidayActivityTourOptions cruise = follow(HolidayActivityTourOptions.class);
        // The cruise without transfer is priced per ticket, 2 x 45.0.
        shows(cruise, "2 x 45.0");
        tap(cruise, "Option 2 - Lower Deck");
        HolidayDetailItineraryActivity itinerary = follow(HolidayDetailItineraryActivity.class);
        // the room (512), the sightseeing tour for two by sharing transfer (240) and the cruise's tickets (90)
        shows(itinerary, "GRAND TOTAL\nAED 842.00");
        tap(itinerary, "Book Now");
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        ((ViewPager) cart.findViewById(R.id.viewPagerShoppingCart)).setCurrentItem(3);
        // Page 3 of the cart pager lists the tours with their times and total.
        shows(cart, "09:00 AM", "06:00 PM", "Total AED\n842.00");
        assertTrue(texts(row(cart, "North Goa Sightseeing Tour")).contains("Sharing Transfers"));
        assertTrue(texts(row(cart, "Mandovi River Sunset Cruise")).contains("Without Transfers"));

        // The row's edit icon opens a dialog offering Delete and Edit.
        row(cart, "North Goa Sightseeing Tour").findViewById(R.id.shopping_cart_edit_image).performClick();
        tap(dialogShowing("Delete"), "Edit");
        ActivitySelectNoOfTraveller edit = follow(ActivitySelectNoOfTraveller.class);
        shows(edit, day(CHECK_IN, "dd MMM yyyy"));
        // One plus tap takes the adults from 2 to 3 before the transfer is chosen.
        tap(edit, R.id.plusimageView);
        tap(edit, R.id.relayTransferSharing);
        tap(follow(ActivityTourOptions.class), "Option 1 - Standard Coach Tour");
        ActivityShoppingCart updated = follow(ActivityShoppingCart.class);
        // The update request carries the new adult count in its first cart line.
        assertEquals("3", sent("UpdateUserShoppingCartItemv1").getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject()
                .get("NoOfAdults").getAsString());
        ((ViewPager) updated.findViewById(R.id.viewPagerShoppingCart)).setCurrentItem(3);
        String line = texts(row(updated, "North Goa Sightseeing Tour"));
        // Three adults at 120 each (240 for two) give 360.00.
        assertTrue(line, line.contains("Goa Beaches and Backwaters") && line.contains("Adult\n3") && line.contains("360.00"));
        // 842 - 240 + 360 = 962, the old total with the tour's new price swapped in.
        shows(updated, "Total AED\n962.00");
    }

    /**
     * An agent's package booking, both from the itinerary and from a day's page, is sent to the
     * cart with IsB2B true.
     */
    @Test
    public void anAgentsPackage_goesToTheCartAsTheAgents() {
        tap(destinations(), "GOA");
        // The search is run with its defaults.
        tap(follow(HolidaySearch.class), R.id.btnSearch);
        HolidayListActivity list = follow(HolidayListActivity.class);
        shows(list, "Packages");
        tap(list, "Goa Beaches and Backwaters");
        HolidayHotelActivity hotels = follow(HolidayHotelActivity.class);
        tap(hotels, "View rooms");
        // The rooms are opened by hand here because goaHotels starts from the shared link, not
        // from the agent's home.
        idleUntil(() -> text(hotels.getWindow().getDecorView(), "Select") != null);
        HolidayDetailItineraryActivity itinerary = goaItinerary(hotels);
        tap(itinerary, "Book Now");
        follow(ActivityShoppingCart.class);
        // IsB2B marks the cart line as the agent's.
        assertTrue(sent("saveshoppingcartpackage").get("IsB2B").getAsBoolean());

        // the day's own Book Now sends the same
        long before = count("saveshoppingcartpackage");
        tap(itinerary, "Complete itinerary");
        HolidayItinerayPerDayDetails day1 = follow(HolidayItinerayPerDayDetails.class);
        tap(day1, "Book Now");
        // Waits for a new cart request; count rises past the value taken before.
        idleUntil(() -> count("saveshoppingcartpackage") > before);
        assertTrue(sent("saveshoppingcartpackage").get("IsB2B").getAsBoolean());
    }

    /**
     * A declined card shows the failure toast, closes the payment page and books nothing.
     */
    @Test
    public void checkoutAndPay_theDeclinedCardShowsTheFailure() throws Exception {
        PackageCheckoutActivity checkout = filledCheckout();
        tap(checkout, R.id.checkout_pay_now_btn);
        PackageRaynaPaymentActivity page = follow(PackageRaynaPaymentActivity.class);
        payOn(page);
        toastIs("Payment declined, please try again");
        assertTrue(page.isFinishing());
        idleFor(300);
        // Store holds no booking after the decline.
        assertEquals(0, Store.BOOKINGS.size());
    }

    /**
     * Pay with the contact filled in but no travellers is refused with a toast, and nothing is
     * started.
     */
    @Test
    public void checkoutRules_travellersAreRequired() {
        PackageCheckoutActivity c = packageCheckout().get();
        fill(c, R.id.edtCheckoutPrimaryEmaiId, "asha@mail.example");
        fill(c, R.id.edtCheckoutPrimaryMobile, "971501234567");
        tap(c, R.id.checkout_pay_now_btn);
        toastIs("please enter person Information");
        idleFor(300);
        // No next started activity means the payment page never opened.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    /**
     * Checks on the primary contact's email and mobile, then on the pickup points in the
     * travellers form.
     */
    @Test
    public void checkoutRules_pickupsAndPrimaryContactAreRequired() {
        ActivityController<PackageCheckoutActivity> checkout = checkoutWithTravellers();
        PackageCheckoutActivity c = checkout.get();
        // An email without "@" is rejected first.
        fill(c, R.id.edtCheckoutPrimaryEmaiId, "asha-at-mail");
        tap(c, R.id.checkout_pay_now_btn);
        toastIs("please enter valid primary email.");
        fill(c, R.id.edtCheckoutPrimaryEmaiId, "asha@mail.example");
        // A five-digit mobile is rejected once the email is valid.
        fill(c, R.id.edtCheckoutPrimaryMobile, "12345");
        tap(c, R.id.checkout_pay_now_btn);
        toastIs("please enter valid primary mobile number.");
        idleFor(300);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // The travellers form is opened again with its earlier entries.
        tap(c, R.id.name_editText);
        PackageCheckoutUserInfoActivity travellers = follow(PackageCheckoutUserInfoActivity.class);
        ViewGroup rows = travellers.findViewById(R.id.passengerDetailRV);
        ((EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).setText("");
        // Apply with one pickup emptied is refused, and the form stays open.
        tap(travellers, R.id.checkout_userinfo_apply);
        toastIs("please enter pick up point for all tours");
        assertTrue(!travellers.isFinishing());
    }

    /**
     * After a paid checkout, the voucher's items, proforma, PDF, mail and tour cancellation, then
     * the older voucher screen.
     */
    @Test
    public void voucher_itemsProforma_pdfMailCancel_andTheOlderVoucherScreen() throws Exception {
        // Store is set so the card is accepted, which leads to the voucher.
        Store.cardPaymentsSucceed = true;
        tap(filledCheckout(), R.id.checkout_pay_now_btn);
        payOn(follow(PackageRaynaPaymentActivity.class));
        ActivityVoucherHolidayNew voucher = follow(ActivityVoucherHolidayNew.class);
        shows(voucher, "Goa Beaches and Backwaters (3 Nights / 4 Days)", "Fort Aguada Heritage Inn", "North Goa Sightseeing Tour",
                "Dudhsagar Waterfall Jeep Safari", "AED 1442.0", "Asha Rao");
        JsonObject booked = sent("SavePackageShopCartItem");
        // The booking reference is the first key in Store.BOOKINGS, the only booking this test
        // made.
        String ref = Store.BOOKINGS.keySet().iterator().next();
        assertEquals("asha@mail.example", booked.getAsJsonArray("Passengers").get(0).getAsJsonObject().get("Email").getAsString());
        // The booking total is the same 1442 seen at checkout.
        assertEquals("1442.0", booked.get("TotalAmount").getAsString());
        assertEquals("Goa", booked.getAsJsonArray("HotelData").get(0).getAsJsonObject().get("CityName").getAsString());

        // The tap is scoped to the hotel's row, so its own View voucher button is hit.
        tap(row(voucher, "Fort Aguada Heritage Inn"), "View voucher");
        shows(follow(ActivityItemVoucherHoliday.class), "Booking Confirmed Voucher - Hotel", "Heritage Room", "Room Only", "Mr. Asha Rao");
        tap(voucher, "View proforma");
        shows(follow(ActivityProformaHoliday.class), "Proforma invoice", "Lead passenger", "Total Net Amount: AED 1442.0");

        // Storage permission is granted first, so the download goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(row(voucher, "Fort Aguada Heritage Inn"), "Download PDF");
        // The PDF is handed to a viewer by an intent of type application/pdf.
        Intent pdf = nextStarted();
        assertEquals("application/pdf", pdf.getType());
        assertEquals(ref, sent("GetVoucherPdfLinkHotel").get("ReferenceNo").getAsString());
        // A delete call for the downloaded voucher must follow the download.
        idleUntil(() -> count("DeleteDownloadedVoucherPackage") > 0);

        tap(voucher, "Send by mail");
        View mail = dialogShowing("Email");
        ((EditText) mail.findViewById(R.id.email_edittext)).setText("asha@mail.example");
        mail.findViewById(R.id.btnDialogForgotOk).performClick();
        // The toast names the address the proforma was sent to.
        toastIs("The proforma invoice has been sent to asha@mail.example");

        // Cancels the second tour of the booking from its row.
        tap(row(voucher, "Dudhsagar Waterfall Jeep Safari"), "Cancel");
        View cancel = dialogShowing("reason");
        ((EditText) cancel.findViewById(R.id.email_edittext)).setText("Plans changed");
        cancel.findViewById(R.id.btnDialogForgotOk).performClick();
        // After cancelling, the voucher screen is opened again.
        follow(ActivityVoucherHolidayNew.class);
        toastIs("Dudhsagar Waterfall Jeep Safari of booking " + ref + " has been cancelled");
        assertEquals("102", sent("CancelPackage").get("ServiceTypeId").getAsString());
        // The second tour entry in the stored voucher is marked Cancelled.
        assertEquals("Cancelled", Store.BOOKINGS.get(ref).getAsJsonObject("PackageVoucher").getAsJsonArray("TourDetail")
                .get(1).getAsJsonObject().get("Status").getAsString());

        // the older (B2B) voucher screen of the same booking, which nothing starts, with the extras its siblings pass
        PackageVoucherActivity older = launch(PackageVoucherActivity.class, new Intent().putExtra("REF", ref).putExtra("FROM", "1"));
        // The screen reads the booking by its REF extra and shows the tour with its pickup point.
        shows(older, ref, "Tour Name : North Goa Sightseeing Tour", "Pickup point", "Hotel lobby");
        tap(older, "Cancellation policy");
        shows(follow(HolidayCancellationPolicyActivity.class), "Cancellation Policy");
        tap(older, "E-mail voucher");
        View send = dialogShowing("Email Voucher");
        ((EditText) send.findViewById(R.id.email_edittext)).setText("asha@mail.example");
        send.findViewById(R.id.btnDialogForgotOk).performClick();
        // The toast names the address the voucher was sent to.
        toastIs("The voucher has been sent to asha@mail.example");
        // The send request carries the booking's reference.
        assertEquals(ref, sent("SendPackageVoucherToUser").get("ReferenceNo").getAsString());
    }

    /**
     * The cart manager's listener hears the answer to HolidayManager's add-to-cart call.
     */
    @Test
    public void theManagersAddToCart_answersTheCartListener() {
        // the manager's own add-to-cart (which no screen calls) for the chosen room and tours
        goaItinerary(goaHotels());
        ShoppingCartManager carts = ShoppingCartManager.getInstance();
        // A one-element array lets the anonymous listener set a flag the test can then read.
        boolean[] answered = new boolean[1];
        carts.registerShoppingCartListener(new SaveShoppingCartResponseListener() {
            public void onShoppingCartResponseReceived() { answered[0] = true; }
            public void onShoppingCartResponseFailed() { }
            public void onEmptyResponseReceived() { }
        });
        // Sends the check-in and the next day as dates, with an empty list.
        HolidayManager.getInstance().sendPackageXmlCallAddtoCartch(RuntimeEnvironment.getApplication(),
                day(CHECK_IN, "yyyy/MM/dd"), day(CHECK_IN + 1, "yyyy/MM/dd"), new ArrayList<>());
        idleUntil(() -> answered[0]);
        assertEquals("Package added to the cart successfully", carts.getShoppingCartResponsePackageObject().getMessage());
        // Deregisters so the singleton keeps no listener into later tests.
        carts.deregisterShoppingCartListener();
    }

    @Test
    public void aComboSeenBefore_thePackagesPrivateOptionIsPricedLessItsDiscount_aSharingOneShowsItsPrice() {
        // the home list's combo (10 % off) is opened first; the tour model keeps it as the current combo
        RaynaToursActivity home = startHome();
        // The home screen's tour list, filled once its adapter has rows.
        ListView tours = home.findViewById(R.id.liastViewHomeTourFrag);
        idleUntil(() -> tours.getAdapter() != null && tours.getAdapter().getCount() > 0);
        // Drains every started activity, so a first launch's picker is not taken for a later
        // screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the currency picker of a first launch
        }
        // Scrolls to the last row so the combo row is laid out and can be found.
        tours.setSelection(tours.getAdapter().getCount() - 1);
        tap(home, "Goa Sightseeing and Sunset Cruise Combo");
        // Opening the combo detail makes it the current combo in the tour model.
        follow(ActivityComboDetail.class);

        roomAndTours(goaHotels(), "North Goa Sightseeing Tour", "Dudhsagar Waterfall Jeep Safari");
        tap(follow(HolidayActivityTourTransfer.class), "Private Transfers");
        // the option for two by private transfer (540) struck through, and less the combo's 10 %
        HolidayActivityTourOptions options = follow(HolidayActivityTourOptions.class);
        // 540.0 for two by private transfer, less 10 % (54), gives 486.0.
        shows(options, "540.0", "486.0");
        tap(options, "Option 1 - Standard Coach Tour");
        // The second tour is sent to its sharing transfer options.
        tap(follow(HolidayActivityTourTransfer.class), "Sharing Transfers");
        // the safari for two by sharing transfer shows its price (2 x 195)
        shows(follow(HolidayActivityTourOptions.class), "2 x 195.0", "390.0");
    }

    /**
     * The older voucher screen's cancellation policy shows the charge stored with the booking.
     */
    @Test
    public void theOlderVouchersCancellationPolicy_showsTheBookingsCharges() throws Exception {
        Store.cardPaymentsSucceed = true;
        tap(filledCheckout(), R.id.checkout_pay_now_btn);
        payOn(follow(PackageRaynaPaymentActivity.class));
        follow(ActivityVoucherHolidayNew.class);
        String ref = Store.BOOKINGS.keySet().iterator().next();
        // The first charge entry of the stored voucher is the expected line.
        JsonObject charge = Store.BOOKINGS.get(ref).getAsJsonObject("PackageVoucher").getAsJsonArray("CancellationPolicy")
                .get(0).getAsJsonObject();
        PackageVoucherActivity older = launch(PackageVoucherActivity.class, new Intent().putExtra("REF", ref).putExtra("FROM", "1"));
        tap(older, "Cancellation policy");
        // The expected text joins FromDate, " TO ", ToDate and the charge as a double, for example
        // "... : AED 50.0".
        shows(follow(HolidayCancellationPolicyActivity.class), charge.get("FromDate").getAsString() + " TO "
                + charge.get("ToDate").getAsString() + " : AED " + charge.get("Charges").getAsDouble());
    }

    /**
     * A policy reply that arrives after the hotel screen is closed and opened again throws
     * nothing.
     */
    @Test
    public void leavingTheHotelsWhileARoomsPolicyLoads_itsLateAnswerCrashesNothing() {
        tap(packages("13063", "13668", "Dubai"), "Dubai Family Holiday");
        // Keeps the started intent so the same hotel screen can be built twice.
        Intent open = nextStarted();
        ActivityController<HolidayHotelActivity> first = Robolectric.buildActivity(HolidayHotelActivity.class, open).setup();
        HolidayHotelActivity hotels = first.get();
        tap(row(hotels, "Downtown Skyline Hotel"), "View rooms");
        idleUntil(() -> text(hotels.getWindow().getDecorView(), "Select") != null);
        // Counts policy calls so far, to see when this tap's call has gone out.
        long asked = count("GetCancellationPolicyForHotelBedsAndTrvaco");
        // Starts the room's policy request.
        tap(hotels, R.id.ivCancellationPolicy);
        // the toolbar's arrow closes the screen, and the package is opened again, before the policy comes
        tap(hotels, R.id.sliding_drawer);
        // Runs the first screen's whole teardown while its request is still unanswered.
        first.pause().stop().destroy();
        // The second screen is only created, not resumed.
        Robolectric.buildActivity(HolidayHotelActivity.class, open).create();
        // Waits until the policy call has been received.
        idleUntil(() -> count("GetCancellationPolicyForHotelBedsAndTrvaco") > asked);
        // Lets the late answer arrive on the destroyed screen; the test passes if nothing throws.
        idleFor(500);
    }
}
