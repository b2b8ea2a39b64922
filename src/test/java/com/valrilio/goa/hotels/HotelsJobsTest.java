/*
 * Drives the app's hotel screens under Robolectric, starting from the launcher's hotel deep link
 * or the agents' home, and checks what each screen shows and the JSON requests StandIn recorded.
 * Screens open one after another: a tap starts an Intent, and nextStarted or follow turns that
 * Intent into the next screen. Calling pause then resume on the earlier controller makes that
 * screen run its resume code again and pick up the choice, as the assertions after each return
 * expect. The step helpers build on each other (openHotelSearch, searchHotels, openRooms,
 * addCreeksideToCart), and the view helpers search only visible views through collect. Dates are
 * counted in days from today, so expected dates and weekdays are derived with day and CHECK_IN
 * rather than fixed.
 */
package com.valrilio.goa.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.DrawerItem;
import com.valrilio.goa.MapActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.checkout.ActivityPaymentOptions;
import com.valrilio.goa.checkout.CheckoutActivity;
import com.valrilio.goa.contactus.ActivityContactUs;
import com.valrilio.goa.hotel.activity.ActivityCancellationPolicy;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.hotel.activity.ActivityHotelCommonPolicy;
import com.valrilio.goa.hotel.activity.ActivityHotelDetail;
import com.valrilio.goa.hotel.activity.ActivityHotelList;
import com.valrilio.goa.hotel.activity.ActivityHotelMap;
import com.valrilio.goa.hotel.activity.ActivityHotelRoomBreakup;
import com.valrilio.goa.hotel.activity.ActivityHotelSearch;
import com.valrilio.goa.hotel.activity.ActivityRoomPicker;
import com.valrilio.goa.hotel.activity.ActivitySelectRoomType;
import com.valrilio.goa.hotel.activity.ActivityStreetView;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.passengerdetail.ActivityHotelPassengerDetail;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import stub.StandIn;

/**
 * The hotel jobs, each from the app's start (the hotel deep link of the launcher, or the
 * agents' start) against the stand-in, and the rules they rest on.
 */
public class HotelsJobsTest extends AppTest {

    /** Days from today to the searches' check-in: a Monday three weeks or more on (two week nights). */
    private static final int CHECK_IN = 21 + (9 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) % 7;

    /** The room screens opened, closed after each test as the system closes finished screens. */
    private final List<ActivityController<ActivitySelectRoomType>> roomScreens = new ArrayList<>();

    /**
     * Runs after every test. Each room screen that openRooms built goes through pause, stop and
     * destroy so it does not outlive its test; controllers built anywhere else are left as they
     * are.
     */
    @After
    public void closeRoomScreens() {
        for (ActivityController<ActivitySelectRoomType> screen : roomScreens) {
            screen.pause().stop().destroy();
        }
    }

    // ---- the jobs ------------------------------------------------------------------------------

    /** Destination, rooms with adults, children and ages, dates and nationality. */
    @Test
    public void pickDestinationRoomsDatesAndNationality() {
        // The controller is kept, not just the activity, because each return from a sub-screen is
        // followed by pause and resume on it.
        ActivityController<ActivityHotel> form = openHotelSearch();
        ActivityHotel hotel = form.get();
        // The typed prefix must narrow the lookup to exactly one city for pickDestination to tap
        // it.
        pickDestination(form, "Shar", "Sharjah, United Arab Emirates");

        // Adding a room opens the room picker, so the picker is built from the next started
        // Intent.
        hotel.findViewById(R.id.txt_addRoom).performClick();
        ActivityRoomPicker picker = Robolectric.buildActivity(ActivityRoomPicker.class, nextStarted()).setup().get();
        // Index 0 is the first shown minus button. The request check below expects the second room
        // to end with one adult and one child aged 5.
        click(picker, R.id.minusimageView, 0);
        click(picker, R.id.plusChildimageView, 0);
        click(picker, R.id.txtChildAge, 4); // age 5
        click(picker, R.id.btnDone, 0);
        // Done finishes the picker only once every child has an age; the child-age test shows the
        // refusal.
        assertTrue(picker.isFinishing());
        // Lets the form run its resume code so the rooms chosen in the picker show on it.
        form.pause().resume();

        // Check-in 10 days and check-out 13 days from today give the 3 Night(s) asserted below.
        pickDate(hotel, R.id.linLayHotelSearchCheckin, 10);
        pickDate(hotel, R.id.linLayCheckOutDate, 13);

        // The nationality chooser is the newest dialog; typing into its search box filters its
        // list so the wanted country is row 0.
        hotel.findViewById(R.id.linLay_nationality).performClick();
        Dialog nationality = ShadowDialog.getLatestDialog();
        ((EditText) nationality.findViewById(R.id.edtPopupSearch)).setText("India");
        ListView countries = nationality.findViewById(R.id.listViewSpinner);
        // Gives the filtered list time to lay out before its first child is tapped.
        idleFor(50);
        countries.performItemClick(countries.getChildAt(0), 0, 0);

        String shown = visibleTexts(hotel);
        assertTrue(shown, shown.contains("Sharjah, United Arab Emirates\nNationality\nIndia\n"));
        assertTrue(shown, shown.contains("3 Night(s)"));
        // Two rooms hold 3 adults (two in the first room, one in the second) plus the one child.
        assertTrue(shown, shown.contains("2\nRooms\n3\nAdults\n1\nChildren"));

        hotel.findViewById(R.id.btnSearch).performClick();
        // The hotel-list reply is held until the list screen is up, as afterFirstFrame explains.
        afterFirstFrame("getallhotellistasync", () -> follow(ActivityHotelList.class));
        // The request is recorded asynchronously, so the test waits for it before reading its
        // payload.
        idleUntil(() -> StandIn.get().last("getallhotellistasync") != null);
        JsonObject sent = StandIn.get().last("getallhotellistasync").payload();
        // Two fields are joined into one string so a single assertion reports both on failure; the
        // CityID is compared as sent.
        assertEquals("13711 India", sent.get("CityID").getAsString() + " " + sent.get("Nationality").getAsString());
        // Dates travel as MM-dd-yyyy and are derived from the same offsets picked above.
        assertEquals(day(10, "MM-dd-yyyy") + " " + day(13, "MM-dd-yyyy"),
                sent.get("CheckInDate").getAsString() + " " + sent.get("CheckOutDate").getAsString());
        // The second room (index 1) carries the picker's changes: 1 adult, 1 child, first child's
        // age 5.
        JsonObject room2 = sent.getAsJsonArray("Rooms").get(1).getAsJsonObject();
        assertEquals("1 1 5", room2.get("NoofAdults").getAsString() + " " + room2.get("NoOfChild").getAsString()
                + " " + room2.get("Child1Age").getAsString());
    }

    /** A city's hotels; filter, sort, search by name; see them on the map. */
    @Test
    public void searchFilterSortFindAndMapHotels() {
        // Passing null skips the room picker, so the search keeps the form's default rooms.
        ActivityHotelList list = searchHotels(openHotelSearch(), "Dubai", CHECK_IN, null);
        // The five names come in alphabetical order before any filter or sort.
        assertEquals("[Airport Transit Hotel, Al Fahidi Heritage Inn, Creekside Grand Hotel, Downtown Skyline Hotel,"
                + " Marina Pearl Resort]", hotelNames(list));
        assertTrue(visibleTexts(list).contains("5 Hotels"));

        list.findViewById(R.id.sort_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Ticking cknFive and applying the filter leaves two of the five hotels.
        filter.findViewById(R.id.cknFive).performClick();
        filter.findViewById(R.id.show_result).performClick();
        assertEquals("[Downtown Skyline Hotel, Marina Pearl Resort]", hotelNames(list));

        // The sort is an options-menu item, clicked through the activity's shadow;
        // linerLayoutHighToLow puts the two remaining hotels in reverse order.
        shadowOf(list).clickMenuItem(R.id.app_bar_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.linerLayoutHighToLow).performClick();
        assertEquals("[Marina Pearl Resort, Downtown Skyline Hotel]", hotelNames(list));

        // The query finds a hotel that the filter above had removed, so the name search runs over
        // all five hotels. Passing false submits nothing: the list follows the text as it changes.
        searchView(list, R.id.app_bar_search).setQuery("creek", false);
        assertEquals("[Creekside Grand Hotel]", hotelNames(list));

        list.findViewById(R.id.map).performClick();
        // Only the screen title and its SupportMapFragment are checked, not any drawn map.
        ActivityHotelMap map = follow(ActivityHotelMap.class);
        assertTrue(visibleTexts(map).contains("Map View"));
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }

    /** A hotel's details, its policies and its street view. */
    @Test
    public void viewHotelDetailsPoliciesAndStreetView() {
        // openHotel returns only after linLayBotom turns visible, so the texts below are already
        // loaded.
        ActivityHotelDetail detail = openHotel(searchHotels(openHotelSearch(), "Dubai", CHECK_IN, null), "Creekside Grand Hotel");
        String shown = visibleTexts(detail);
        assertTrue(shown, shown.contains("Baniyas Road, Deira, Dubai\n") && shown.contains("AED 312\nper room per night"));
        assertTrue(shown, shown.contains("A waterfront hotel on Dubai Creek"));
        assertTrue(shown, shown.contains("Wi-Fi\nSwimming Pool\nParking\nRestaurant\nGym"));
        // The rooms request for this hotel carries HotelID 328; the offered-hotel path below sends
        // another ID through another call.
        assertEquals("328", StandIn.get().last("GetHotelRoomDetailsDataNew").payload().get("HotelID").getAsString());

        // Each tap starts a sub-screen, which follow builds; the detail screen itself stays as it
        // was.
        detail.findViewById(R.id.relativeLayoutHotelDecs).performClick();
        String policies = visibleTexts(follow(ActivityHotelCommonPolicy.class));
        assertTrue(policies, policies.contains("Check-in and check-out\nCheck-in from 14:00, check-out until 12:00."));
        assertTrue(policies, policies.contains("Identification"));

        detail.findViewById(R.id.relativeLayoutStreetView).performClick();
        assertTrue(visibleTexts(follow(ActivityStreetView.class)).contains("Street View"));
    }

    /** An offered hotel of the agents' home opens straight to its details once dates are set. */
    @Test
    public void openAnOfferedHotelStraightToItsDetails() {
        // Taps the offer's name, or the nearest clickable view around it, which starts the hotel
        // form fixed to that hotel.
        tapText(offersHome(), "Creekside Grand Hotel");
        ActivityController<ActivityHotel> offer = Robolectric.buildActivity(ActivityHotel.class, nextStarted()).setup();
        // The destination row is hidden because the offer has already fixed the hotel.
        assertEquals(View.GONE, offer.get().findViewById(R.id.lay_destination).getVisibility());
        // Only dates are picked. Search then opens the detail screen directly, without the result
        // list.
        pickDate(offer.get(), R.id.linLayHotelSearchCheckin, CHECK_IN);
        pickDate(offer.get(), R.id.linLayCheckOutDate, CHECK_IN + 2);
        offer.get().findViewById(R.id.btnSearch).performClick();
        ActivityHotelDetail detail = follow(ActivityHotelDetail.class);
        idleUntil(() -> detail.findViewById(R.id.linLayBotom).getVisibility() == View.VISIBLE);
        // This path fetches rooms through GetHotelRoomDetails, not the DataNew call used from the
        // list.
        assertEquals("5328", StandIn.get().last("GetHotelRoomDetails").payload().get("HotelID").getAsString());
        String shown = visibleTexts(detail);
        assertTrue(shown, shown.contains("Baniyas Road, Deira, Dubai\n") && shown.contains("AED 312\nper room per night"));
    }

    /** Room types and meals, more rooms, a room's cancellation policy, rate breakup and essential information. */
    @Test
    public void chooseRoomTypesAndSeeTheirPoliciesBreakupAndInformation() {
        ActivitySelectRoomType rooms = openRooms(searchHotels(openHotelSearch(), "Dubai", CHECK_IN, null), "Creekside Grand Hotel");
        // Free cancellation ends 8 days before check-in; the charges asserted below start 7 and 2
        // days before it.
        String freeUntil = day(CHECK_IN - 8, "dd/MM/yyyy");
        // With the Monday check-in the Deluxe row shows 750 and 678 for two nights. The figures
        // fit (750 − 30) × 0.9 + 30 = 678, where 30 is two nights of the 15 fee, the rule spelled
        // out in the weekend test.
        assertTrue(texts(row(rooms, "Deluxe Room", 0)).contains("Room Only\nMax occupancy: \nFree Cancellation Before "
                + freeUntil + "\nTotal for 2 night(s)\nAED 750\nAED 678"));
        // The meal name opens a popup menu; position 1 is Bed and Breakfast, which reprices the
        // row to 930 and 840, since (930 − 30) × 0.9 + 30 = 840.
        row(rooms, "Deluxe Room", 0).findViewById(R.id.txtMealBase).performClick();
        pickFromPopup(rooms, 1);
        assertTrue(texts(row(rooms, "Deluxe Room", 0)).contains("Bed and Breakfast\n"));
        assertTrue(texts(row(rooms, "Deluxe Room", 0)).contains("AED 930\nAED 840"));

        // Show more asks StandIn for other rooms with HitOther true and adds Executive Room to the
        // page with a toast.
        rooms.findViewById(R.id.showMoreButton).performClick();
        idleUntil(() -> visibleTexts(rooms).contains("Executive Room"));
        assertEquals("New rooms added", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.get().last("GetHotelRoomDetailsDataNew").payload().get("HitOther").getAsBoolean());

        // The Deluxe policy comes with the room data. There is no charge up to the free date, then
        // half of 678 (339) from seven days before check-in, then all of 678 from two days before.
        row(rooms, "Deluxe Room", 0).findViewById(R.id.img_cancelPolicy).performClick();
        String policy = visibleTexts(follow(ActivityCancellationPolicy.class));
        assertTrue(policy, policy.contains("Deluxe Room - Room Only\nFree Cancellation Before " + freeUntil + "\n"
                + freeUntil + " 11:59:59 PM or earlier\nNo Charge\n"
                + day(CHECK_IN - 7, "dd/MM/yyyy") + " 12:00:00 AM onwards\nYou will be charged AED 339.00\n"
                + day(CHECK_IN - 2, "dd/MM/yyyy") + " 12:00:00 AM onwards\nYou will be charged AED 678.00"));
        // The Executive Room policy is not at hand, so its screen fetches it by RoomTypeID 1005
        // and fills in only after the reply.
        row(rooms, "Executive Room", 0).findViewById(R.id.img_cancelPolicy).performClick();
        ActivityCancellationPolicy fetched = follow(ActivityCancellationPolicy.class);
        idleUntil(() -> visibleTexts(fetched).contains("You will be charged AED 1026.00"));
        assertEquals("1005", StandIn.get().last("GetCancellationPolicyForHotelBedsAndTrvaco").payload().get("RoomTypeID").getAsString());
        assertTrue(visibleTexts(fetched).contains("Executive Room - Bed and Breakfast\nFree Cancellation Before " + freeUntil));

        // The breakup grid runs Mon to Sun from the Monday check-in: 297 a night plus the 15 fee a
        // night, so 594 + 30 = 624.
        row(rooms, "Superior Room (non-refundable)", 0).findViewById(R.id.txtRateBreakup).performClick();
        String breakup = visibleTexts(follow(ActivityHotelRoomBreakup.class));
        assertTrue(breakup, breakup.contains("Mon\nTue\nWed\nThu\nFri\nSat\nSun\nTotal\n297\n297\n594\n15\n15\n30\nTotal\n624\n"));
        assertTrue(breakup, breakup.contains("[Non Refundable]\n") && breakup.contains("Grand Total: \nAED 624"));

        // Essential information for this room opens as a dialog built from text already held, with
        // no request awaited.
        row(rooms, "Deluxe Room", 0).findViewById(R.id.btnEssentialInfo).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Essential Information\nClose\n"
                + "Tourism Dirham fee of AED 15 per room per night is included in the price. A deposit of AED 500 is taken at check-in."));
    }

    /** The room type chosen for each room goes to the cart, which shows the hotel. */
    @Test
    public void addTheChosenRoomsToTheCart() {
        // In the default flow the rows carry no supplier suffix, so the empty string matches the
        // plain room names.
        ActivityShoppingCart cart = addCreeksideToCart(openHotelSearch(), "");
        assertEquals("Hotel added to cart successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = cartItemSent();
        assertEquals("328 " + day(CHECK_IN, "MM-dd-yyyy"), sent.get("ServiceId").getAsString() + " " + sent.get("CheckInDate").getAsString());
        // Each entry is RoomTypeId, MealPlanCode and FinalSellingPrice: room 1 is 1001 room-only
        // at 678, room 2 is 1002 with breakfast at 1002.
        assertEquals("1001 RO 678.0, 1002 BB 1002.0", rooms(sent));
        assertEquals("1620.0", sent.get("ServiceTotal").getAsString()); // the rooms less their tourism fees (60)
        idleUntil(() -> visibleTexts(cart).contains("Creekside Grand Hotel"));
        String shown = visibleTexts(cart);
        assertTrue(shown, shown.contains("Hotel\nCreekside Grand Hotel\nRoom\nRoom 1\nRoom Type\nDeluxe Room\nMeal\nRO\n"));
        assertTrue(shown, shown.contains("Room 2\nRoom Type\nCreek View Room\nMeal\nBB\n"));
        // Room 1 shows 648, which is its 678 less its own 30 of fees.
        assertTrue(shown, shown.contains("Adults\n2\nChildren\n0\nTotal AED\n648\n"));
        assertTrue(shown, shown.contains("Current total\nTotal AED\n1620.00"));
    }

    /** An agent enters the hotel's traveller names at checkout; an empty name gives the code's message. */
    @Test
    public void enterTheHotelTravellersAtCheckout() {
        // From the agents' home the room rows end in " - OTH", so addCreeksideToCart matches names
        // with that suffix.
        ActivityShoppingCart cart = addCreeksideToCart(agentHotelSearch(), " - OTH");
        idleUntil(() -> visibleTexts(cart).contains("Creekside Grand Hotel"));
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        ListView options = follow(ActivityPaymentOptions.class).findViewById(R.id.listViewPaymentOptions);
        idleUntil(() -> options.getAdapter() != null);
        // The row view is built from the adapter and its select button is clicked directly,
        // without laying the list out.
        options.getAdapter().getView(1, null, options).findViewById(R.id.btnpaymentOptionSelect).performClick(); // card
        // Checkout is built as a controller so it can be paused and resumed after the traveller
        // screen closes.
        ActivityController<CheckoutActivity> checkout = Robolectric.buildActivity(CheckoutActivity.class, nextStarted()).setup();
        ListView items = checkout.get().findViewById(R.id.checkout_list);
        idleUntil(() -> items.getChildCount() > 0);
        assertTrue(texts(items.getChildAt(0)).contains("Creekside Grand Hotel"));
        // Tapping the row's name field opens the traveller screen rather than editing in place.
        items.getChildAt(0).findViewById(R.id.name_editText).performClick();

        ActivityHotelPassengerDetail travellers = follow(ActivityHotelPassengerDetail.class);
        ListView forms = travellers.findViewById(R.id.listView_passengerDetailHotel);
        // Forms are built per room from the adapter; the messages below show that apply validates
        // what is typed into these views.
        View room1 = forms.getAdapter().getView(0, null, forms);
        View room2 = forms.getAdapter().getView(1, null, forms);
        assertTrue(texts(room2), texts(room2).startsWith("Room 2 : Creek View Room\nAdult 1 Details\n"));
        // With nothing typed, validation stops at the first empty field, the first name of Adult 1
        // in Room 1.
        travellers.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("Please Enter First Name for Adult 1 in Room 1", ShadowToast.getTextOfLatestToast());
        typeNames(room1, 0, "Asha", "Rao");
        typeNames(room1, 1, "Ravi", "Rao");
        typeNames(room2, 0, "Mia", "Rao");
        // An empty last name for the last adult is the only gap left, so the message names Adult 2
        // in Room 2 and the screen stays open.
        typeNames(room2, 1, "Leo", "");
        travellers.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("Please Enter Last Name for Adult 2 in Room 2", ShadowToast.getTextOfLatestToast());
        assertFalse(travellers.isFinishing());
        typeNames(room2, 1, "Leo", "Rao");
        travellers.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(travellers.isFinishing());
        // Resuming checkout reloads its list; the first row then shows the first traveller's full
        // name.
        checkout.pause().resume();
        idleUntil(() -> items.getChildCount() > 0);
        assertEquals("Asha Rao", ((EditText) items.getChildAt(0).findViewById(R.id.name_editText)).getText().toString());
    }

    /** An office of Contact us on a map (the map cannot draw here; its screen opens up to it). */
    @Test
    public void showAnOfficeOnAMap() {
        RaynaToursActivity home = startHome();
        // Drains every Intent the home screen started on its own, so the next follow gets the one
        // from the drawer tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the home screen opened over itself
        }
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        // Finds Contact Us by its DrawerItem name rather than at a fixed position.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if ("Contact Us".equals(((DrawerItem) drawer.getAdapter().getItem(i)).getItemName())) {
                // A null view is passed, so the drawer's item listener has only the position to
                // work from.
                drawer.performItemClick(null, i, i);
            }
        }
        ActivityContactUs contact = follow(ActivityContactUs.class);
        ListView offices = contact.findViewById(R.id.list_offices);
        // The office list fills asynchronously; the wait ensures row 0 exists before it is read.
        idleUntil(() -> offices.getChildCount() > 0);
        assertTrue(texts(offices.getChildAt(0)).contains("Goa Tours Head Office"));
        // txt_check_us opens MapActivity for the office; the test checks only that the screen
        // stays open and holds a SupportMapFragment.
        offices.getChildAt(0).findViewById(R.id.txt_check_us).performClick();
        MapActivity map = follow(MapActivity.class);
        assertFalse(map.isFinishing());
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }

    // ---- the rules the jobs rest on ------------------------------------------------------------

    /** A child without an age keeps Search in the room picker, also after the child is removed (the slip). */
    @Test
    public void aChildWithoutAge_keepsTheSearchInThePicker_untilItHasAnAgeOrIsRemoved() {
        ActivityController<ActivityHotel> form = openHotelSearch();
        pickDestination(form, "Dubai", "Dubai City, United Arab Emirates");
        form.get().findViewById(R.id.linLayHotelSearchRoomPick).performClick();
        ActivityRoomPicker picker = Robolectric.buildActivity(ActivityRoomPicker.class, nextStarted()).setup().get();
        // Adds a child without choosing an age, then presses Done; the picker stays open with a
        // toast naming child 1 of room 1.
        click(picker, R.id.plusChildimageView, 0);
        click(picker, R.id.btnDone, 0);
        assertEquals("Please select child 1 age for room 1!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        picker.finish(); // back
        // The form keeps the child without an age, as the next Search shows.
        form.pause().resume();

        // Search does not start the list while a child lacks an age; it reopens the picker with a
        // prompt instead.
        form.get().findViewById(R.id.btnSearch).performClick();
        picker = Robolectric.buildActivity(ActivityRoomPicker.class, nextStarted()).setup().get();
        assertTrue(visibleTexts(picker).contains("Please select age of child 1"));
        // Removing the child lets Done finish the picker.
        click(picker, R.id.minusChildimageView, 0);
        click(picker, R.id.btnDone, 0);
        assertTrue(picker.isFinishing());
        form.pause().resume();

        // With no child left, Search starts the hotel list.
        form.get().findViewById(R.id.btnSearch).performClick();
        assertEquals(ActivityHotelList.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Choosing the last room first asks for the others and sends nothing to the cart until each has its room type. */
    @Test
    public void choosingTheLastRoomFirst_asksForTheFirst_andAddsNothingUntilItIsChosen() {
        ActivitySelectRoomType rooms = openRooms(searchHotels(openHotelSearch(), "Dubai", CHECK_IN, picker -> {
            // btnAddRoom gives two rooms, each with the default guests.
            click(picker, R.id.btnAddRoom, 0);
        }), "Creekside Grand Hotel");
        // The refusal is checked twice: a repeated tap on the second room must neither pass the
        // check nor send an add-to-cart request.
        for (int tap = 0; tap < 2; tap++) {
            row(rooms, "Creek View Room", 1).findViewById(R.id.btnRoomSelect).performClick();
            // Idles so the alert is showing before its message is read.
            idleFor(100);
            assertEquals("Please Select Room Type and Meal Basis for Room No: 1",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            assertNull(StandIn.get().last("SaveHotelShoppingInCartXMLV1"));
        }
        // Choosing room 1 completes the set. The earlier Creek View tap for room 2 was kept, as
        // the sent 1002 BB shows.
        row(rooms, "Deluxe Room", 0).findViewById(R.id.btnRoomSelect).performClick();
        idleUntil(() -> StandIn.get().last("SaveHotelShoppingInCartXMLV1") != null);
        assertEquals("1001 RO 678.0, 1002 BB 1002.0", rooms(cartItemSent()));
    }

    /** One hotelbeds offer covers every room: it is shown and counted once, and its information is fetched. */
    @Test
    public void aHotelbedsOfferCoversAllRooms_isCountedOnce_andItsInformationIsFetched() {
        ActivitySelectRoomType rooms = openRooms(searchHotels(openHotelSearch(), "Dubai", CHECK_IN, picker -> {
            click(picker, R.id.btnAddRoom, 0);
        }), "Downtown Skyline Hotel");
        // Only one room tab is shown although two rooms were searched, because the offer covers
        // both.
        assertEquals("Room 1\n", texts(rooms.findViewById(R.id.activitySelectRoomslidingTab)));
        View standard = row(rooms, "Double Standard", 0);
        // (All Rooms) marks one price for both rooms together: 2760 for two nights.
        assertTrue(texts(standard), texts(standard).contains("Total for 2 night(s)(All Rooms)\nAED 2760\n"));

        // This information is fetched on demand, so the test waits until the dialog holds the
        // offer's heading.
        standard.findViewById(R.id.btnEssentialInfo).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Downtown Skyline Hotel - Double Standard (Room Only)"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Breakfast is served from 06:30"));
        // The request names the offer's room type DBL.ST, the same ID later sent for each room.
        assertEquals("DBL.ST", StandIn.get().last("getessentialInfoforhotelbeds").payload().get("RoomTypeID").getAsString());

        standard.findViewById(R.id.btnRoomSelect).performClick();
        idleUntil(() -> StandIn.get().last("SaveHotelShoppingInCartXMLV1") != null);
        JsonObject sent = cartItemSent();
        // Both rooms carry DBL.ST, but only the first carries the price and the second carries 0,
        // so ServiceTotal is 2760, not twice that.
        assertEquals("DBL.ST RO 2760.0, DBL.ST RO 0", rooms(sent));
        assertEquals("2760.0", sent.get("ServiceTotal").getAsString());
        follow(ActivityShoppingCart.class);
        assertEquals("Hotel added to cart successfully", ShadowToast.getTextOfLatestToast());
    }

    /** A room's total follows its nights, guests and weekend nights, night by night in its rate breakup. */
    @Test
    public void roomTotals_followTheNightsGuestsAndWeekend() {
        // CHECK_IN is a Monday, so four days on is a Friday; the two nights are Friday and
        // Saturday.
        int friday = CHECK_IN + 4;
        ActivitySelectRoomType rooms = openRooms(searchHotels(openHotelSearch(), "Dubai", friday, picker -> {
            // Adds one child aged 5 to the default two adults.
            click(picker, R.id.plusChildimageView, 0);
            click(picker, R.id.txtChildAge, 4); // age 5
        }), "Creekside Grand Hotel");
        // (360 double + 60 child) + 15% on Friday and Saturday, less the 10% offer, + the 15 fee a night
        View deluxe = row(rooms, "Deluxe Room", 0);
        // A night costs 420 × 1.15 = 483, and two nights plus 30 of fees give 996. After the
        // offer, 483 × 0.9 = 434.7, and 869.4 + 30 = 899.4.
        assertTrue(texts(deluxe), texts(deluxe).contains("Total for 2 night(s)\nAED 996\nAED 899.4\n"));
        deluxe.findViewById(R.id.txtRateBreakup).performClick();
        String breakup = visibleTexts(follow(ActivityHotelRoomBreakup.class));
        // The grid now starts on Fri, the check-in weekday.
        assertTrue(breakup, breakup.contains("Fri\nSat\nSun\nMon\nTue\nWed\nThu\nTotal\n434.7\n434.7\n869.4\n15\n15\n30\nTotal\n899.4\n"));
    }

    // ---- steps a user takes --------------------------------------------------------------------

    /** The launcher opened on the hotel deep link: the hotel search form. */
    private static ActivityController<ActivityHotel> openHotelSearch() {
        // The splash screen handles the deep link and starts the hotel form; only the Intent it
        // started is used.
        Robolectric.buildActivity(ActivitySplash.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.travel-b2c.example/hotel/detail"))).setup();
        return formFrom(nextStarted());
    }

    /** The agents' start signed in, once their home shows its offers. */
    private static ActivityHome offersHome() {
        ActivityHome home = agentHome();
        // The agents' home loads its offers asynchronously, and the Early Bird text marks that
        // they have arrived.
        idleUntil(() -> visibleTexts(home).contains("Early Bird"));
        return home;
    }

    /** The agents' home, its Hotels tile: the hotel search form. */
    private static ActivityController<ActivityHotel> agentHotelSearch() {
        offersHome().findViewById(R.id.hotel_layout).performClick();
        return formFrom(nextStarted());
    }

    private static ActivityController<ActivityHotel> formFrom(Intent intent) {
        // Fails at once if the tap led to another screen, instead of building the wrong one.
        assertEquals(ActivityHotel.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityHotel.class, intent).setup();
    }

    /** Types a prefix in the destination search and taps the city; the form resumes with it. */
    private static void pickDestination(ActivityController<ActivityHotel> form, String prefix, String city) {
        form.get().findViewById(R.id.txt_destination).performClick();
        ActivityHotelSearch lookup = follow(ActivityHotelSearch.class);
        // Lets the lookup settle before its search view is fetched and typed into.
        idleFor(50);
        searchView(lookup, R.id.app_bar_search).setQuery(prefix, false);
        ListView cities = lookup.findViewById(R.id.city_list);
        // Waits until the prefix narrows the adapter to one city and that row is laid out, so
        // child 0 is that city.
        idleUntil(() -> cities.getCount() == 1 && cities.getChildCount() == 1);
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        // Tapping a city finishes the lookup; the resume that follows makes the form show it.
        assertTrue(lookup.isFinishing());
        form.pause().resume();
        assertTrue(visibleTexts(form.get()).contains(city));
    }

    /** Opens the date picker of a row and picks the day so many days from today. */
    private static void pickDate(ActivityHotel form, int row, int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        // Calendar.MONTH is zero-based, as Android date pickers expect, so the month is passed
        // unchanged.
        pickDate(form, form.findViewById(row), "DatePickerDialog", c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A city's hotels for two nights from checkIn, for one room of two adults changed in the room
     * picker when rooms is given.
     */
    private static ActivityHotelList searchHotels(ActivityController<ActivityHotel> form, String city, int checkIn,
                                                  Consumer<ActivityRoomPicker> rooms) {
        // The city serves both as the typed prefix and as the text expected afterwards, so the
        // lookup row must show exactly this name.
        pickDestination(form, city, city);
        // The picker opens only when a change is given; the helper presses Done itself, so callers
        // only make their change.
        if (rooms != null) {
            form.get().findViewById(R.id.linLayHotelSearchRoomPick).performClick();
            ActivityRoomPicker picker = Robolectric.buildActivity(ActivityRoomPicker.class, nextStarted()).setup().get();
            rooms.accept(picker);
            click(picker, R.id.btnDone, 0);
            form.pause().resume();
        }
        pickDate(form.get(), R.id.linLayHotelSearchCheckin, checkIn);
        // Check-out two days after check-in gives the two nights every caller assumes.
        pickDate(form.get(), R.id.linLayCheckOutDate, checkIn + 2);
        form.get().findViewById(R.id.btnSearch).performClick();
        ActivityHotelList list = afterFirstFrame("getallhotellistasync", () -> follow(ActivityHotelList.class));
        // sort_filter turns visible once the hotels have loaded, which marks the list as ready.
        idleUntil(() -> list.findViewById(R.id.sort_filter).getVisibility() == View.VISIBLE);
        return list;
    }

    /** Taps a hotel of the result list: its detail screen, once its rooms are loaded. */
    private static ActivityHotelDetail openHotel(ActivityHotelList list, String name) {
        ListView hotels = list.findViewById(R.id.hotelList);
        // Matches on LstHotelDetail's name in the adapter, then taps a freshly built row view at
        // that position.
        for (int i = 0; i < hotels.getAdapter().getCount(); i++) {
            if (((LstHotelDetail) hotels.getAdapter().getItem(i)).getHotelName().equals(name)) {
                hotels.performItemClick(hotels.getAdapter().getView(i, null, hotels), i, i);
            }
        }
        ActivityHotelDetail detail = follow(ActivityHotelDetail.class);
        idleUntil(() -> detail.findViewById(R.id.linLayBotom).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The hotel's detail screen, then Select Room: the room types of each searched room. */
    private ActivitySelectRoomType openRooms(ActivityHotelList list, String hotel) {
        openHotel(list, hotel).findViewById(R.id.txtHotelDetailSelectRoom).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivitySelectRoomType.class.getName(), intent.getComponent().getClassName());
        // Built here rather than through follow so the controller can be kept for
        // closeRoomScreens.
        ActivityController<ActivitySelectRoomType> screen = Robolectric.buildActivity(ActivitySelectRoomType.class, intent).setup();
        roomScreens.add(screen);
        // Idles so the room rows are bound before row() searches them.
        idleFor(100);
        return screen.get();
    }

    /**
     * Creekside Grand Hotel for two rooms of two adults, Deluxe (room only) and Creek View (breakfast): the cart.
     * The rows name their supplier after the room where the white label's settings show suppliers.
     */
    private ActivityShoppingCart addCreeksideToCart(ActivityController<ActivityHotel> form, String supplier) {
        ActivitySelectRoomType rooms = openRooms(searchHotels(form, "Dubai", CHECK_IN, picker -> {
            click(picker, R.id.btnAddRoom, 0);
        }), "Creekside Grand Hotel");
        // Room 1 takes Deluxe Room, and the toast confirms the choice before the screen moves on.
        row(rooms, "Deluxe Room" + supplier, 0).findViewById(R.id.btnRoomSelect).performClick();
        assertEquals("Room Selected: Deluxe Room - Room Only", ShadowToast.getTextOfLatestToast());
        idleFor(1200); // the screen moves on to the next room
        // Page index 1 is the second room's copy of Creek View; selecting it completes both rooms
        // and opens the cart.
        row(rooms, "Creek View Room" + supplier, 1).findViewById(R.id.btnRoomSelect).performClick();
        return follow(ActivityShoppingCart.class);
    }

    /** Types an adult's first and last name into a room's traveller forms. */
    private static void typeNames(View room, int adult, String first, String last) {
        List<View> fields = new ArrayList<>();
        // Collects the visible EditTexts under one adult's block in drawing order; the first takes
        // the first name and the second the last name.
        collect(((ViewGroup) room.findViewById(R.id.linLay_passenger)).getChildAt(adult), v -> v instanceof EditText, fields);
        ((EditText) fields.get(0)).setText(first);
        ((EditText) fields.get(1)).setText(last);
    }

    /**
     * Opens a screen whose call is answered only once the screen is up: on a device the network
     * takes longer than the first frame (which builds the options menu the reply's handler uses);
     * the stand-in answers at once, so its reply is held until then.
     */
    private static <T> T afterFirstFrame(String call, Supplier<T> open) {
        // The registered handler is saved so the wrapper can delegate to it and can be replaced by
        // it afterwards.
        StandIn.Handler real = StandIn.get().handler(call);
        CountDownLatch shown = new CountDownLatch(1);
        // The wrapper holds the reply until the latch opens or 10 seconds pass, then answers as
        // the saved handler would; the timeout result is ignored.
        StandIn.get().on(call, r -> {
            shown.await(10, TimeUnit.SECONDS);
            return real.handle(r);
        });
        try {
            // open performs the taps and builds the screen while the reply waits.
            return open.get();
        } finally {
            // Released in finally, so a failing open still frees a waiting reply and restores the
            // handler.
            shown.countDown();
            StandIn.get().on(call, real);
        }
    }

    // ---- what a user sees and taps -------------------------------------------------------------

    private static SearchView searchView(Activity activity, int item) {
        // Idles first so the toolbar's menu, and with it the action view, exists.
        idleFor(50);
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(item).getActionView();
    }

    /** The hotel names the result list shows, in order. */
    private static String hotelNames(ActivityHotelList list) {
        // Idles so any filter, sort or query applied just before has reached the adapter.
        idleFor(100);
        ListView hotels = list.findViewById(R.id.hotelList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < hotels.getAdapter().getCount(); i++) {
            // Rows are built from the adapter rather than read off the screen, so hotels scrolled
            // out of view still count.
            View row = hotels.getAdapter().getView(i, null, hotels);
            names.add(((TextView) row.findViewById(R.id.txthotelTitle)).getText().toString());
        }
        return names.toString();
    }

    /** The row of a room type (named as the row shows it) on a room's page (0 for the first room). */
    private static View row(Activity activity, String roomName, int page) {
        idleFor(50);
        List<View> names = new ArrayList<>();
        // contentEquals compares the shown CharSequence with the name without converting it first.
        collect(activity.getWindow().getDecorView(), v -> v.getId() == R.id.txtRoomName
                && roomName.contentEquals(((TextView) v).getText()), names);
        // page counts matches across the whole window, so page 1 is the second shown row with that
        // name.
        assertTrue("no row " + roomName + " in\n" + visibleTexts(activity), names.size() > page);
        View row = names.get(page);
        // Climbs to the row's top view, the direct child of the RecyclerView, so the row's own
        // buttons can be found under it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks the n-th shown view with the id (rows of lists repeat ids). */
    private static void click(Activity activity, int id, int n) {
        idleFor(50);
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), v -> v.getId() == id, found);
        // On failure the message names the id's resource entry and the wanted index.
        assertTrue("view " + activity.getResources().getResourceEntryName(id) + " #" + n, found.size() > n);
        found.get(n).performClick();
        // Idles again so the click's effects have run before the caller checks them.
        idleFor(50);
    }

    /** Taps a shown text, or the nearest view around it that listens for taps. */
    private static void tapText(Activity activity, String text) {
        List<View> texts = new ArrayList<>();
        // Collects again on each poll, since the text may appear only after an asynchronous load.
        idleUntil(() -> {
            texts.clear();
            collect(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), texts);
            return !texts.isEmpty();
        });
        View v = texts.get(0);
        // Stops at the first view with a click listener, or at the top of the tree.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the item at a position of the popup menu shown last. */
    private static void pickFromPopup(Activity activity, int position) {
        idleFor(50);
        // The popup has its own window, and the view added last to the window manager is taken as
        // that popup.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        List<View> lists = new ArrayList<>();
        collect(windows.get(windows.size() - 1), v -> v instanceof ListView, lists);
        ListView items = (ListView) lists.get(0);
        // The item id comes from the adapter, as a real click would pass it.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, items.getAdapter().getItemId(position));
        idleFor(100);
    }

    /** The shown views (in drawing order) that match. */
    private static void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        // A view that is invisible or gone is skipped along with all its children, so matches are
        // only what a user could see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The parent is tested before its children, giving a depth-first walk in drawing order.
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    // ---- what the stand-in received ------------------------------------------------------------

    /** The hotel the last add-to-cart request carried. */
    private static JsonObject cartItemSent() {
        // Only the first entry of LstShoppingCartData is read.
        return StandIn.get().last("SaveHotelShoppingInCartXMLV1").payload().getAsJsonArray("LstShoppingCartData")
                .get(0).getAsJsonObject();
    }

    /** Room type, meal plan and price of each room an add-to-cart request carried. */
    private static String rooms(JsonObject cartItem) {
        List<String> rooms = new ArrayList<>();
        for (JsonElement e : cartItem.getAsJsonArray("ShoppingCartDetails")) {
            JsonObject room = e.getAsJsonObject();
            rooms.add(room.get("RoomTypeId").getAsString() + " " + room.get("MealPlanCode").getAsString() + " "
                    + room.get("FinalSellingPrice").getAsString());
        }
        // For example, the Creekside cart gives "1001 RO 678.0, 1002 BB 1002.0".
        return String.join(", ", rooms);
    }

    /**
     * For example, day(CHECK_IN, "MM-dd-yyyy") gives the check-in as the hotel requests send it.
     */
    private static String day(int daysFromToday, String format) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        // Locale.ENGLISH keeps the digits and names the same whatever the default locale.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(c.getTime());
    }
}
