/*
 * Drives the tour screens of the app end to end under Robolectric and checks both what they show
 * and the request bodies that StandIn records for each named call. Each test reaches its screen
 * from the app's start through the static steps at the bottom, such as openGoa, bookFromHome,
 * pickGoa and openTourCard, so every screen loads from what the screen before it left behind. Most
 * steps follow the next started activity with follow() and then poll with idleUntil or waitFor
 * until the awaited text appears, rather than idling a fixed time. Shared state carries between
 * the steps: Store's carts and wishlists, the TourModel and ModelPassengerDetail singletons, and
 * the application's queue of started intents.
 */
package com.valrilio.goa.tours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrilio.goa.ActivityFeedBack;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.SplashScreenActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.cart.CartJobsTest;
import com.valrilio.goa.passengerdetail.ActivityTourPassengerDetail;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.passengerdetail.setters.LstPickup;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.raynab2b.activity.ActivitySplashScreen;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.setters.CartIndexItem;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityNewCategory;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.ActivitySelectTravelDate;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.ActivityTourOptions;
import com.valrilio.goa.tourmodule.ActivityTourSchedule;
import com.valrilio.goa.tourmodule.ActivityTourTimeSlot;
import com.valrilio.goa.tourmodule.ActivityTourTransfers;
import com.valrilio.goa.tourmodule.TourCategoryActivity;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.TourReviewActivity;
import com.valrilio.goa.tourmodule.fragments.TabStandFragment;
import com.valrilio.goa.tourmodule.setters.TimeSlot;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import stub.StandIn;
import stub.Store;

/**
 * The tour jobs, each run from the app's start against the stand-in: the B2C launcher's
 * home (Goa holidays) or its link to the city list; the traveller screen of checkout is opened as
 * the checkout list opens it.
 */
public class ToursJobsTest extends AppTest {

    /**
     * Checks the Goa category screen: its tour-list request asks for the Activities category,
     * search narrows the cards, See All opens the list of combos, and the sort dialog's price
     * order reorders that list.
     */
    @Test
    public void pickCityBrowseTypesSearchSeeAllAndSort() {
        ActivityNewCategory goa = openGoa();
        // last(name).payload() is the body of the latest recorded request of that name, read here
        // as JSON.
        assertEquals("Activities", StandIn.get().last("getTourlist").payload().get("CategoryType").getAsString());
        assertTrue(visibleTexts(goa).contains("Goa Adventure Combo\nFrom AED\n263.50"));
        assertTrue(visibleTexts(goa).contains("Cruises\nMandovi River Sunset Cruise"));
        RecyclerView rows = goa.findViewById(R.id.recyclerView);
        // The Adventure section's card is not laid out until the recycler scrolls to it, so
        // waitFor can only find its text after the scroll.
        rows.scrollToPosition(4);
        waitFor(goa, "Adventure\nDudhsagar Waterfall Jeep Safari");

        SearchView search = (SearchView) ((Toolbar) goa.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.app_bar_search).getActionView();
        search.setQuery("Cruise", false);
        // Typing "Cruise" must drop the Dudhsagar card and keep both cards whose names contain the
        // word.
        idleUntil(() -> !visibleTexts(goa).contains("Dudhsagar"));
        assertTrue(visibleTexts(goa).contains("Mandovi River Sunset Cruise"));
        assertTrue(visibleTexts(goa).contains("Goa Sightseeing and Sunset Cruise Combo"));
        // Clearing the query restores every card, and scrolling back to the top brings the See All
        // link into view again.
        search.setQuery("", false);
        rows.scrollToPosition(0);
        waitFor(goa, "See All");

        withText(goa, "See All").performClick();
        TourCategoryActivity all = follow(TourCategoryActivity.class);
        idleFor(300);
        // The See All list counts two tours, and before any sort its first row is the sightseeing
        // combo.
        assertTrue(visibleTexts(all).contains("2 Tours"));
        ListView list = all.findViewById(R.id.tours_listview);
        assertEquals("Goa Sightseeing and Sunset Cruise Combo", nameAt(list, 0));
        all.findViewById(R.id.filter_image).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        ExpandableListView groups = sort.findViewById(R.id.lvExp);
        // The sort options sit in the first group of the expandable list, so that group is
        // expanded and given time to lay out before its checkbox is looked up by the option's
        // label.
        groups.expandGroup(0);
        idleFor(100);
        ((CheckBox) ((ViewGroup) withText(groups, "Price:High to Low").getParent()).findViewById(R.id.checkbox)).performClick();
        sort.findViewById(R.id.filterApplayBtn).performClick();
        idleFor(100);
        // Once Price:High to Low is applied, the adventure combo at 263.50 moves to the top of the
        // list.
        assertEquals("Goa Adventure Combo", nameAt(list, 0));
    }

    /**
     * Opens one plain tour and one combo from the home list and checks that each detail screen
     * sends its id and shows the fetched content.
     */
    @Test
    public void openTourAndComboDetail() {
        RaynaToursActivity home = openFromHome("North Goa Sightseeing Tour");
        ActivityTourDetail tour = follow(ActivityTourDetail.class);
        waitFor(tour, "Panjim bus stand");
        // The tour detail request carries the id as TourID, while the combo request further down
        // carries it as TourId.
        assertEquals("101", StandIn.get().last("gettourdetails").payload().get("TourID").getAsString());
        String shown = visibleTexts(tour);
        assertTrue(shown, shown.contains("2 Reviews\nFrom AED\n90.00"));
        assertTrue(shown, shown.contains("English speaking guide"));
        tour.finish();

        // Selecting the last row scrolls the home list to its end, where the combo row sits, so
        // the row gets built and can be tapped.
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(home, "Goa Sightseeing and Sunset Cruise Combo");
        withText(home, "Goa Sightseeing and Sunset Cruise Combo").performClick();
        ActivityComboDetail combo = follow(ActivityComboDetail.class);
        waitFor(combo, "Mandovi River Sunset Cruise");
        assertEquals("501", StandIn.get().last("gettourdetails").payload().get("TourId").getAsString());
        assertTrue(visibleTexts(combo), visibleTexts(combo).contains("North Goa Sightseeing Tour"));
    }

    /**
     * Holds back the home screen's tour-list response until after the screen has been recreated,
     * and expects the new instance to show the list once the response arrives.
     */
    @Test
    public void homeTurnedWhileItsHolidaysLoad_showsThem() throws Exception {
        // The replacing handler blocks in await() until countDown(), so no tour list can be
        // answered before recreate() has run.
        CountDownLatch held = new CountDownLatch(1);
        StandIn.Handler list = StandIn.get().handler("getTourlist");
        StandIn.get().on("getTourlist", r -> {
            held.await();
            return list.handle(r);
        });
        try {
            Robolectric.buildActivity(ActivitySplash.class).setup();
            // The home screen is built with the intent the splash screen started, taken from the
            // queue of started intents.
            ActivityController<RaynaToursActivity> home = Robolectric.buildActivity(RaynaToursActivity.class, nextStarted()).setup();
            home.recreate(); // as a rotation does, before the holidays come
            // Releasing the latch lets the held request finish through the original handler.
            held.countDown();
            waitFor(home.get(), "North Goa Sightseeing Tour");
        } finally {
            // The original handler goes back in finally, so later tests are not left with the
            // blocking one even when this test fails.
            StandIn.get().on("getTourlist", list);
        }
    }

    /**
     * Books a tour with a time slot into the cart, pays for it, and checks how many places the
     * slot has left; then books a second tour whose slot has its own id.
     */
    @Test
    public void addTourWithTimeSlotToCart() {
        ActivitySelectNoOfTraveller travellers = bookFromHome("Dudhsagar Waterfall Jeep Safari");
        // From the default party of 2 adults, one tap on each plus gives 3 adults and 1 child, a
        // party of 4.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        // 3 adults x (150 + 45) + 1 child x (110 + 35)
        waitFor(options, "Option 1 - Jeep Safari");
        // The option rows show count x unit price and the line total: 3 x (150 + 45) = 3 x 195 =
        // 585.0 for adults, and 1 x (110 + 35) = 145.0 for the child.
        assertTrue(visibleTexts(options), visibleTexts(options).contains("3 x 195.0\n585.0\nChild\n1 x 145.0\n145.0"));
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Jeep Safari");
        ActivityTourTimeSlot slots = follow(ActivityTourTimeSlot.class);
        waitFor(slots, "10:00");
        clickRow(slots.findViewById(R.id.gridView), "10:00");
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        // The first line of the latest SaveShoppingCartv1 body is the line that was just added.
        JsonObject line = StandIn.get().last("SaveShoppingCartv1").payload().getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject();
        assertEquals("102", line.get("ServiceId").getAsString());
        assertEquals("10212", line.get("OwnTourTimeSlotId").getAsString());
        // 585.0 + 145.0 = 730.0, the sum of both traveller types.
        assertEquals(730.0, line.get("ServiceTotal").getAsDouble(), 0.001);
        waitFor(cart, "Dudhsagar Waterfall Jeep Safari");
        waitFor(cart, "10:00 AM"); // the chosen slot's time
        // The party's 4 places leave the slot's 12 when it is in the cart, and stay taken once the cart is booked.
        assertEquals("8", placesAt("Dudhsagar Waterfall Jeep Safari", "Option 1 - Jeep Safari", "10:00"));
        // Store is set so that card payments succeed; CartJobsTest.checkout and CartJobsTest.pay
        // then go through checkout from the cart, and the booking detail screen follows.
        Store.cardPaymentsSucceed = true;
        CartJobsTest.pay(CartJobsTest.checkout(cart, 1));
        follow(ActivityBookingDetail.class);
        // After the booking, the user's cart in Store is empty, yet the slot still reads 8 places,
        // because a booked party keeps its places.
        assertTrue(Store.cart(new AppPreference(cart).getUserId()).isEmpty());
        assertEquals("8", placesAt("Dudhsagar Waterfall Jeep Safari", "Option 1 - Jeep Safari", "10:00"));

        // The cruise's last option has a single slot; the chosen Upper Deck slot still goes to the cart.
        bookFromHome("Mandovi River Sunset Cruise").findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions cruise = follow(ActivityTourOptions.class);
        waitFor(cruise, "Option 1 - Upper Deck");
        clickRow(cruise.findViewById(R.id.listViewSelectOption), "Option 1 - Upper Deck");
        ActivityTourTimeSlot cruiseSlots = follow(ActivityTourTimeSlot.class);
        waitFor(cruiseSlots, "19:15");
        clickRow(cruiseSlots.findViewById(R.id.gridView), "19:15");
        follow(ActivityShoppingCart.class);
        line = StandIn.get().last("SaveShoppingCartv1").payload().getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject();
        // The slot id sent to the cart is the one of the Upper Deck 19:15 slot that was tapped.
        assertEquals("10312", line.get("OwnTourTimeSlotId").getAsString());
    }

    /**
     * Adds a combo to the cart: one transfer screen and one options screen for each of its tours
     * in turn, and a single save that holds a line for each tour.
     */
    @Test
    public void addComboToCartTourByTour() {
        openFromHome("Goa Sightseeing and Sunset Cruise Combo");
        ActivityComboDetail combo = follow(ActivityComboDetail.class);
        waitFor(combo, "Mandovi River Sunset Cruise");
        combo.findViewById(R.id.btnComboDetailSubmit).performClick();
        ActivitySelectNoOfTraveller travellers = follow(ActivitySelectNoOfTraveller.class);
        idleUntil(() -> travellers.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE);
        // The traveller screen is reached from the combo, so its detail request is flagged
        // IsCombo.
        assertTrue(StandIn.get().last("gettourdetails").payload().get("IsCombo").getAsBoolean());
        travellers.findViewById(R.id.btnNext).performClick();

        // Each tour of the combo gets its own transfer screen, titled with the tour's place in the
        // combo: tour 1 uses a sharing transfer, tour 2 none.
        ActivityTourTransfers first = follow(ActivityTourTransfers.class);
        assertTrue(visibleTexts(first).contains("Tour 1 - North Goa Sightseeing Tour"));
        first.findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions firstOptions = follow(ActivityTourOptions.class);
        waitFor(firstOptions, "Option 1 - Standard Coach Tour");
        clickRow(firstOptions.findViewById(R.id.listViewSelectOption), "Option 1 - Standard Coach Tour");

        ActivityTourTransfers second = follow(ActivityTourTransfers.class);
        assertTrue(visibleTexts(second).contains("Tour 2 - Mandovi River Sunset Cruise"));
        second.findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions secondOptions = follow(ActivityTourOptions.class);
        waitFor(secondOptions, "Lower Deck");
        clickRow(secondOptions.findViewById(R.id.listViewSelectOption), "Option 2 - Lower Deck");

        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        JsonObject body = StandIn.get().last("SaveShoppingCartv1").payload();
        // One SaveShoppingCartv1 body carries both tours, in the order they were chosen.
        assertTrue(body.get("IsCombo").getAsBoolean());
        // 10% off each tour: 2 x (90 + 30) and 2 x 45
        assertEquals(216.0, body.getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject().get("ServiceTotal").getAsDouble(), 0.001);
        // With 10% off each tour, tour 1 gives 2 x (90 + 30) = 240 x 0.9 = 216.0 and tour 2 gives
        // 2 x 45 = 90 x 0.9 = 81.0.
        assertEquals(81.0, body.getAsJsonArray("lstShoppingCart").get(1).getAsJsonObject().get("ServiceTotal").getAsDouble(), 0.001);
        waitFor(cart, "Goa Sightseeing and Sunset Cruise Combo");
        assertTrue(visibleTexts(cart).contains("Lower Deck"));
    }

    /**
     * Edits a tour line in the cart: the traveller screen reopens with the line's party, and the
     * changed line goes out as an update, not as a new line.
     */
    @Test
    public void editTourInCart() {
        ActivitySelectNoOfTraveller travellers = bookFromHome("North Goa Sightseeing Tour");
        travellers.findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, "Option 1 - Standard Coach Tour");
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Standard Coach Tour");
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        // 2 adults x 90 = 180.00 for option 1 without a transfer.
        waitFor(cart, "180.00");

        // The edit icon opens an AlertDialog, and the dialog's edit-details entry opens the
        // traveller screen.
        cart.findViewById(R.id.shopping_cart_edit_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.edit_details_text).performClick();
        ActivitySelectNoOfTraveller edit = follow(ActivitySelectNoOfTraveller.class);
        // The screen counts as loaded once its progress bar is GONE; only then does the adult
        // count show the cart line's 2.
        idleUntil(() -> edit.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("2", ((TextView) edit.findViewById(R.id.txt_adult_count)).getText().toString());
        edit.findViewById(R.id.plusimageView).performClick();
        edit.findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions editOptions = follow(ActivityTourOptions.class);
        waitFor(editOptions, "Option 2 - Premium Tour with Lunch");
        clickRow(editOptions.findViewById(R.id.listViewSelectOption), "Option 2 - Premium Tour with Lunch");
        ActivityShoppingCart updated = follow(ActivityShoppingCart.class);
        // The change is sent as UpdateUserShoppingCartItemv1, and its first line has 3 adults.
        JsonObject line = StandIn.get().last("UpdateUserShoppingCartItemv1").payload().getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject();
        assertEquals("3", line.get("NoOfAdults").getAsString());
        // 3 adults x (160 + 30)
        waitFor(updated, "Adult\n3");
        // Option 2 with a sharing transfer costs 3 x (160 + 30) = 570.00.
        assertTrue(visibleTexts(updated).contains("Total AED\n570.00"));
    }

    /**
     * Adds a tour and a combo to the wishlist from their heart icons and then removes both, with
     * Store keeping the wishlist under the device's Android ID.
     */
    @Test
    public void addTourAndComboToWishlistAndRemoveThem() {
        // Store.wishlist is keyed by this ANDROID_ID value, so the value is set before any tap.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-77");
        ActivityNewCategory goa = openGoa();
        withText(goa, "Mandovi River Sunset Cruise").findViewById(R.id.imgAddToWishList).performClick();
        idleUntil(() -> "Item successfully added in wishlist".equals(ShadowToast.getTextOfLatestToast()));
        withText(goa, "Goa Adventure Combo").findViewById(R.id.imgAddToWishList).performClick();
        // Tours are stored with a TourId and combos with a ComboId, in the order they were tapped,
        // and the save request also sends the screen's city id.
        idleUntil(() -> Store.wishlist("device-77").size() == 2);
        assertEquals("103", Store.wishlist("device-77").get(0).get("TourId").getAsString());
        assertEquals("502", Store.wishlist("device-77").get(1).get("ComboId").getAsString());
        assertEquals("18867", StandIn.get().last("SaveTourInWishList").payload().get("CityId").getAsString());
        // A second tap on each heart removes its entry, so the wishlist ends up empty.
        withText(goa, "Mandovi River Sunset Cruise").findViewById(R.id.imgAddToWishList).performClick();
        withText(goa, "Goa Adventure Combo").findViewById(R.id.imgAddToWishList).performClick();
        idleUntil(() -> Store.wishlist("device-77").isEmpty());
    }

    /**
     * Shows a combo's coupons in a dialog, and checks that applying one copies its code to the
     * clipboard, shows a toast and closes the dialog.
     */
    @Test
    public void showComboCouponsAndCopyOne() {
        ActivityNewCategory goa = openGoa();
        // the adventure combo's only coupon has expired
        assertEquals(View.GONE, withText(goa, "Goa Adventure Combo").findViewById(R.id.txtCombo_offer).getVisibility());
        // Tapping the offer label requests the coupons for that combo's id and shows them in a
        // dialog, so the test polls until the dialog is showing.
        withText(goa, "Goa Sightseeing and Sunset Cruise Combo").findViewById(R.id.txtCombo_offer).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offers = ShadowDialog.getLatestDialog();
        assertEquals("501", StandIn.get().last("getcouponstourwise").payload().get("TourId").getAsString());
        ListView codes = offers.findViewById(R.id.listViewOffer);
        idleFor(100);
        // rowOf only searches the rows on screen, which is why the list is first given time to lay
        // out.
        View row = rowOf(codes, "SUNSET5");
        assertNotNull(find(row, "This Tour have Discount 5%"));
        // Applying copies the code to the system clipboard, and the dialog is dismissed.
        row.findViewById(R.id.txtoffer_apply).performClick();
        ClipboardManager clipboard = (ClipboardManager) goa.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SUNSET5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Coupan code copied to clipboard ", ShadowToast.getTextOfLatestToast());
        assertFalse(offers.isShowing());
    }

    /**
     * Fills in the traveller screen for a cart line: the save is refused while a required extra
     * field is empty, and once the date is picked the entries are stored on the current line in
     * ModelPassengerDetail.
     */
    @Test
    public void enterTravellerDetailsAtCheckout() {
        ActivityTourPassengerDetail screen = openTravellerDetails();
        RecyclerView rows = screen.findViewById(R.id.passengerDetailRV);
        ((EditText) rows.findViewById(R.id.checkout_first_name_edittext)).setText("Asha");
        ((EditText) rows.findViewById(R.id.checkout_last_name_edittext)).setText("Rao");
        // Hotel Name is one of the line's extra fields from openTravellerDetails, and field()
        // finds its text box by the label shown next to it.
        field(screen, "Hotel Name", R.id.Tour_Index_EditText).setText("Taj Fort Aguada");
        // The remarks box is in a lower row, so the recycler is scrolled to it before it is looked
        // up.
        rows.scrollToPosition(2);
        idleFor(100);
        ((EditText) rows.findViewById(R.id.checkout_remarks_edittext)).setText("Vegetarian lunch");

        // The pickup date is still empty here, so apply shows "Fill All Details" and leaves the
        // screen open.
        screen.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("Fill All Details", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        rows.scrollToPosition(0);
        idleFor(100);
        // The pickup date row goes out of view when the recycler scrolls down, so it is scrolled
        // back to the top first.
        EditText date = field(screen, "Pickup Date", R.id.Tour_Index_EditText_Calender);
        date.performClick();
        idleFor(100);
        // Tapping the date field shows the library's DatePickerDialog under the tag
        // "DatePickerDialog", and pressing OK keeps its preset day.
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // The field is expected to show today's date, formatted in English as EEE dd MMM yyyy.
        String today = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(today, date.getText().toString());

        // With every field filled, apply finishes the screen and writes the entries back to
        // ModelPassengerDetail.
        screen.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(screen.isFinishing());
        SetterMainDetail saved = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        assertEquals("Asha Rao Mr.", saved.getListSetterItems().get(0).getFirstName() + " "
                + saved.getListSetterItems().get(0).getLastname() + " " + saved.getListSetterItems().get(0).getPrefix());
        assertEquals("Vegetarian lunch", saved.getListSetterItems().get(0).getRemark());
        String details = saved.getLstOperationsDetails().get(0).getDetails();
        assertTrue(details, details.contains("Hotel Name:Taj Fort Aguada") && details.contains("Pickup Date:" + today));
        // The extra fields are saved as "Name:value" text on the first operations entry, together
        // with the cart line's id 1001 from openTravellerDetails.
        assertEquals("1001", saved.getLstOperationsDetails().get(0).getUserCartId());
    }

    /**
     * Launches later screens with an empty Intent after an earlier step has filled TourModel, and
     * checks that each screen works from that shared state and starts the expected next screen.
     */
    @Test
    public void screensNothingStartsWorkWithTheStateTheyRead() {
        ActivitySelectNoOfTraveller travellers = bookFromHome("North Goa Sightseeing Tour");
        travellers.findViewById(R.id.relayTransferSharing).performClick();
        // The options screen started by the tap is dropped from the queue, so the next screen is
        // the one this test launches itself.
        nextStarted();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);

        // The date screen shows the tour's name over tomorrow's date; the options screen then
        // shows the same day as EEE MMM dd yyyy, followed by the transfer type.
        ActivitySelectTravelDate dates = launch(ActivitySelectTravelDate.class, new Intent());
        waitFor(dates, "North Goa Sightseeing Tour\n" + new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(tomorrow.getTime()));
        dates.findViewById(R.id.btnSelectTravellerNext).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH).format(tomorrow.getTime()) + " | Sharing Transfers");

        // The schedule screen reads the chosen city tour time from TourModel, so the first tour's
        // first time is set there before it is launched.
        TourModel.getInstance().setCityTourTime(TourModel.getInstance().getSetterTourDetail().getTours().get(0).getCityTourTime().get(0));
        ActivityTourSchedule schedule = launch(ActivityTourSchedule.class, new Intent());
        String shown = visibleTexts(schedule);
        // Each value in the array must appear somewhere in the schedule screen's text: the tour's
        // duration, pickup point, times, languages and a meal.
        for (String value : new String[] {"8 Hours", "Panjim bus stand", "09:00:00", "08:30", "English, Hindi", "Lunch at a beach shack"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        schedule.findViewById(R.id.btnScheduleNext).performClick();
        // nextStarted() takes the intent that the button started, and only its class is checked.
        assertEquals(ActivitySelectNoOfTraveller.class.getName(), nextStarted().getComponent().getClassName());

        TourReviewActivity reviews = launch(TourReviewActivity.class, new Intent());
        assertTrue(visibleTexts(reviews).contains("Reviews"));
        reviews.findViewById(R.id.review_book_now).performClick();
        assertEquals(ActivitySelectNoOfTraveller.class.getName(), nextStarted().getComponent().getClassName());

        RaynaToursActivity home = home();
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // commitNow runs the fragment transaction at once, so the fragment's tab buttons exist
        // before they are tapped.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new TabStandFragment()).commitNow();
        home.findViewById(R.id.imgTabStandMyBooking).performClick();
        ActivitySelectTourCity cities = follow(ActivitySelectTourCity.class);
        waitFor(cities, "Abu Dhabi");
        assertTrue(visibleTexts(cities).contains("Activities City"));
        // The feedback tab starts ActivityFeedBack, which is checked only by the class of the
        // started intent.
        home.findViewById(R.id.imgTabStandFeedBack).performClick();
        assertEquals(ActivityFeedBack.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A sub-agent signs in with its own code, and the tour-list request it then sends carries
     * IsSubAgent true and ParentId 12085.
     */
    @Test
    public void subAgentAsksForToursAsItsAgencys() {
        Robolectric.buildActivity(ActivitySplashScreen.class).setup();
        pickGoa(activities(signIn(follow(ActivityLoginRaynaB2B.class), "GA12085-S01", "coastline", "Coast@123")));
        // The request checked is the one pickGoa triggered when it opened Goa's category screen.
        JsonObject sent = StandIn.get().last("getTourlist").payload();
        assertTrue(sent.get("IsSubAgent").getAsBoolean());
        assertEquals("12085", sent.get("ParentId").getAsString());
    }

    /**
     * A concierge signs in through the agents' login and books a cruise option, and the cart save
     * is flagged IsB2B with a Percentage of 5.0.
     */
    @Test
    public void conciergeBooksATourWithItsMarkup() {
        ActivityNewCategory goa = conciergeGoa();
        withText(goa, "Mandovi River Sunset Cruise").performClick();
        ActivitySelectNoOfTraveller travellers = follow(ActivitySelectNoOfTraveller.class);
        idleUntil(() -> travellers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        travellers.findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, "Option 2 - Lower Deck");
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 2 - Lower Deck");
        follow(ActivityShoppingCart.class);
        JsonObject body = StandIn.get().last("SaveShoppingCartv1").payload();
        assertTrue(body.get("IsB2B").getAsBoolean());
        assertEquals(5.0, body.get("Percentage").getAsDouble(), 0.001);
    }

    // ---- shared steps ----------------------------------------------------------------------

    /** The agents' home tile to the tour cities. */
    static ActivitySelectTourCity activities(ActivityHome home) {
        withText(home, "Activities").performClick();
        return follow(ActivitySelectTourCity.class);
    }

    /** From the start, by the app's link to its city list (which names no category), then Goa. */
    static ActivityNewCategory openGoa() {
        // The splash screen is started by a VIEW intent carrying the app's tour-list link, which
        // names no category, and it leads to the city list.
        Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.travel-b2c.example/tour/list/"))).setup();
        return pickGoa(follow(ActivitySelectTourCity.class));
    }

    /** Goa picked from the city list: its category screen, loaded. */
    static ActivityNewCategory pickGoa(ActivitySelectTourCity cities) {
        ListView list = cities.findViewById(R.id.listViewSelectCity);
        // The city rows load after the screen opens, so the test waits for the first row before it
        // checks the header and taps Goa.
        idleUntil(() -> list.getChildCount() > 0);
        assertTrue(visibleTexts(cities).contains("Activities City"));
        clickRow(list, "Goa");
        ActivityNewCategory goa = follow(ActivityNewCategory.class);
        // "Super Saver Deals" is the sign used to tell that the category screen has loaded.
        idleUntil(() -> visibleTexts(goa).contains("Super Saver Deals"));
        return goa;
    }

    /** The Goa category screen scrolled to the tour's card, which is tapped: the traveller screen, loaded. */
    static ActivitySelectNoOfTraveller openTourCard(String tourName) {
        return openTourCard(openGoa(), tourName);
    }

    /** The concierge's start: the chooser, then the agents' login, their activities and Goa. */
    static ActivityNewCategory conciergeGoa() {
        Activity chooser = launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // The concierge button is only tapped once the chooser has stored a token in Pref.
        idleUntil(() -> !Pref.getInstance(chooser).getToken().isEmpty());
        chooser.findViewById(R.id.concierge).performClick();
        return pickGoa(activities(signIn(follow(ActivityLoginRaynaB2B.class), "GA12085", "agent1", "Agent@123")));
    }

    /**
     * Scrolls the category recycler one position at a time until a card with the tour's name is on
     * screen, then taps it and waits for the traveller screen to load.
     */
    static ActivitySelectNoOfTraveller openTourCard(ActivityNewCategory goa, String tourName) {
        RecyclerView rows = goa.findViewById(R.id.recyclerView);
        // The loop stops either at the first position that shows the name or after the last item;
        // if the name never appears, withText fails its assertion.
        for (int i = 0; i < rows.getAdapter().getItemCount() && find(goa.getWindow().getDecorView(), tourName) == null; i++) {
            rows.scrollToPosition(i);
            idleFor(50);
        }
        withText(goa, tourName).performClick();
        ActivitySelectNoOfTraveller travellers = follow(ActivitySelectNoOfTraveller.class);
        // The traveller screen fetches the tour first, and a GONE progress bar marks that the
        // fetch is done.
        idleUntil(() -> travellers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return travellers;
    }

    /** The home screen, scrolled to the holiday row with this name, which is tapped. */
    static RaynaToursActivity openFromHome(String name) {
        RaynaToursActivity home = home();
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // getView(i, null, list) builds each row without putting it on screen, so rows that are
        // off screen can be checked for the name; with no break, the last row that matches is the
        // one selected.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), name) != null) {
                list.setSelection(i);
            }
        }
        // setSelection only scrolls the list, and the row's text shows up once the list lays it
        // out.
        waitFor(home, name);
        withText(home, name).performClick();
        return home;
    }

    /** From the home list: the tour's detail, then Book Now. */
    static ActivitySelectNoOfTraveller bookFromHome(String tourName) {
        openFromHome(tourName);
        ActivityTourDetail detail = follow(ActivityTourDetail.class);
        waitFor(detail, "Reviews");
        detail.findViewById(R.id.btnTourDetailBookNow).performClick();
        ActivitySelectNoOfTraveller travellers = follow(ActivitySelectNoOfTraveller.class);
        idleUntil(() -> travellers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return travellers;
    }

    /** The places a tour option's slot has left, as the slot screen holds them (default party, sharing transfer). */
    static String placesAt(String tourName, String option, String time) {
        // The traveller screen is left at its default party and the sharing transfer is picked, so
        // the count read is the one a fresh booking of that slot would see.
        bookFromHome(tourName).findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, option);
        clickRow(options.findViewById(R.id.listViewSelectOption), option);
        ActivityTourTimeSlot slots = follow(ActivityTourTimeSlot.class);
        waitFor(slots, time);
        GridView grid = slots.findViewById(R.id.gridView);
        // The grid's adapter items are TimeSlot objects, and the slot is matched by its start
        // date-time containing "T" plus the time, as in an ISO timestamp such as ...T10:00:00.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TimeSlot slot = (TimeSlot) grid.getAdapter().getItem(i);
            // The first slot whose start matches wins, and its available count is returned as
            // shown on the slot screen.
            if (slot.getStartDateTime().contains("T" + time)) {
                return slot.getAvailable();
            }
        }
        throw new AssertionError("no slot " + time);
    }

    /**
     * The traveller screen of a tour cart line, opened as the checkout list does: the line's detail
     * (as CheckoutActivity builds it, with the extra fields the cart sent) made current, no extras.
     */
    static ActivityTourPassengerDetail openTravellerDetails() {
        // The line holds one traveller and one pickup entry, so the screen builds a single
        // traveller row.
        SetterMainDetail line = new SetterMainDetail();
        line.setItemType(1);
        line.setItemTitle("North Goa Sightseeing Tour");
        line.setUserShoppingCartId("1001");
        line.setTransferType("Sharing Transfers");
        // The JSON is parsed straight into CartIndexItem objects; the first field is later reached
        // through Tour_Index_EditText and the second through Tour_Index_EditText_Calender, both by
        // their names as the screen shows them: "Hotel Name" and "Pickup Date".
        line.setCartIndexItemList(Arrays.asList(new Gson().fromJson("[{UserCartId: 1001, TourIndexId: 1, ControlTypeId: 5, FieldName: 'HOTEL NAME'},"
                + "{UserCartId: 1001, TourIndexId: 2, ControlTypeId: 4, FieldName: 'pickup date'}]", CartIndexItem[].class)));
        line.setListComboTours(new ArrayList<>());
        line.setListSetterItems(new ArrayList<>(Arrays.asList(new SetterItem())));
        line.setLstPickupList(new ArrayList<>(Arrays.asList(new LstPickup())));
        // The screen takes its line from ModelPassengerDetail, not from the Intent, so the line
        // must be made current before launch.
        ModelPassengerDetail.getInstance().setCurrentMainDetail(line);
        ActivityTourPassengerDetail screen = launch(ActivityTourPassengerDetail.class, new Intent());
        idleFor(100);
        return screen;
    }

    /** The control of a tour's extra field, found by the field's name. */
    static EditText field(Activity screen, String name, int id) {
        // The label and its input share a parent view, so the control is looked up by id within
        // the parent of the label's view.
        return ((View) find(screen.getWindow().getDecorView(), name).getParent()).findViewById(id);
    }

    /** The home screen, with the currency picker it opens on a first launch left aside. */
    static RaynaToursActivity home() {
        RaynaToursActivity home = startHome();
        // Robolectric's getNextStartedActivity removes one intent from the queue per call, so the
        // empty loop drops every intent started so far, the currency picker among them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the currency picker
        }
        return home;
    }

    /**
     * Builds the row at that position through the adapter, so it works even when the row is not on
     * screen, and reads the tour_name text.
     */
    static String nameAt(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tour_name)).getText().toString();
    }

    /** Waits until the screen shows the text (lines joined by new lines). */
    static void waitFor(Activity activity, String text) {
        // The failure message lists every visible text of the screen, which shows what was there
        // in place of the awaited text.
        try {
            idleUntil(() -> visibleTexts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + visibleTexts(activity));
        }
    }

    /** The shown row of the list that shows this text. */
    static View rowOf(AbsListView list, String text) {
        // Only the rows that are laid out are searched, so the caller must first scroll the wanted
        // row into view.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the list row that shows this text, as a finger on it would. */
    static void clickRow(AbsListView list, String text) {
        View row = rowOf(list, text);
        // A child's index counts from the first visible row, so the adapter position is that row's
        // position plus the index: a first visible position of 3 and a child at index 1 give
        // position 4.
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        // performItemClick calls the list's item-click listener with the same row, position and id
        // that a real tap would pass.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with this text, or its clickable ancestor (a list row or card). */
    static View withText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        View v = found;
        // Text views inside rows are usually not clickable, so the search climbs to the first
        // clickable ancestor; if there is none, it stops at the top view of the window.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** On a tablet held sideways, See All opens the category's list as it does upright. */
    @Test
    @Config(qualifiers = "large-land")
    public void seeAllOnALandscapeTablet_showsTheList() {
        // Runs with the large-land qualifiers, so the screens are built from their landscape
        // tablet resources, and See All must still open the list of two tours.
        ActivityNewCategory goa = openGoa();
        waitFor(goa, "See All");
        withText(goa, "See All").performClick();
        TourCategoryActivity all = follow(TourCategoryActivity.class);
        idleFor(300);
        assertTrue(visibleTexts(all).contains("2 Tours"));
    }
}
