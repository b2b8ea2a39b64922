/*
 * Drives the app's cart, checkout, payment, booking lookup, voucher and cancellation screens
 * through Robolectric, each test starting from a launch activity and ending on assertions about
 * visible texts, Store contents and the requests StandIn recorded by name. Carts are built in
 * layers: tourAndVisa, then toursVisaHotel on top of it, then everyKind on top of that; tour and
 * visa lines go through CartApi.saveLine, while hotels are pushed straight onto Store.cart.
 * openCart and openAgentCart fill the cart only after the start screen has run, so userId picks up
 * whatever id that start left in AppPreference. Tests change shared static state, such as
 * Store.cardPaymentsSucceed or a StandIn handler, before starting the flow it affects. checkout
 * and pay are public so a flow can chain them after its own cart.
 */
package com.valrilio.goa.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.booking.ActivityProformaInvoice;
import com.valrilio.goa.booking.MyBookingActivity;
import com.valrilio.goa.booking.MyBookingListActivity;
import com.valrilio.goa.checkout.CheckoutActivity;
import com.valrilio.goa.checkout.CheckoutPaymentInfo;
import com.valrilio.goa.checkout.CheckoutTermsActivity;
import com.valrilio.goa.passengerdetail.ActivityTourPassengerDetail;
import com.valrilio.goa.passengerdetail.ActivityVisaPassengerDetail;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.shoppingcart.ActivitySCCancellationPolicy;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.visamodule.VisaTravellerDetailActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.CartApi;
import stub.StandIn;
import stub.Store;

/** The cart, checkout and booking jobs, each from the app's start against the stand-in. */
public class CartJobsTest extends AppTest {
    /**
     * Typed into the booking lookup and passed as extras to ActivityBookingDetail;
     * findBookingByReferenceAndEmail checks that the detail screen shows REF again.
     */
    private static final String REF = "RT-20260105-0001";
    private static final String EMAIL = "traveller@mail.example";

    // ---- starts and the carts the stand-in holds -------------------------------------------------

    private static JsonObject json(String s) {
        // Lets JSON be written with single quotes inside Java strings: every apostrophe becomes a
        // double quote before parsing, so no value here can itself contain an apostrophe, and
        // getAsJsonObject throws if the text is not an object.
        return JsonParser.parseString(s.replace('\'', '"')).getAsJsonObject();
    }

    private static String userId() {
        // Builds a fresh AppPreference on each call, so the id reflects the latest write, e.g.
        // "5001" after myTrips_listAndFilterByStatus stores it.
        return new AppPreference(RuntimeEnvironment.getApplication()).getUserId();
    }

    /** A tour (2 adults, 1 child, sharing transfer) and a visa (2 visas) in the user's cart. */
    private static void tourAndVisa(String user) {
        // The empty JsonObject is the package part; only everyKind's package tour passes PackageId
        // and PackageName there.
        CartApi.saveLine(user, "11981", json("{'ServiceType':'City Tour','ServiceId':'101','TourOptionId':'1011','TransferType':'1',"
                + "'TravelDate':'2030-06-15','NoOfAdults':2,'NoOfChilds':1}"), new JsonObject(), true);
        // A visa line carries NumbersOfVisa rather than adult and child counts, and its own
        // TravelDate.
        CartApi.saveLine(user, "11981", json("{'ServiceType':'Visa','VisaOptionId':'2002','ExpressVisa':'1','NumbersOfVisa':2,"
                + "'TravelDate':'2030-06-10','Nationality':'India'}"), new JsonObject(), true);
    }

    /** tourAndVisa, a combo of two tours and a hotel of two rooms. */
    private static void toursVisaHotel(String user) {
        tourAndVisa(user);
        // Both combo tours share ComboId 501; the second saveLine passes false where every other
        // call here passes true.
        CartApi.saveLine(user, "11981", json("{'ServiceId':'101','TourOptionId':'1011','TransferType':'3','TravelDate':'2030-06-16',"
                + "'NoOfAdults':2,'ComboId':'501'}"), new JsonObject(), true);
        CartApi.saveLine(user, "11981", json("{'ServiceId':'103','TourOptionId':'1031','TransferType':'3','TravelDate':'2030-06-17',"
                + "'NoOfAdults':2,'ComboId':'501'}"), new JsonObject(), false);
        // CartApi is bypassed, so the hotel needs its own CartItemId from Store.nextId;
        // ServiceTotal 1540 is the sum of the rooms' 900 + 640, and NoOfAdults 3 is the rooms' 2 +
        // 1.
        Store.cart(user).add(json("{'ServiceType':'Hotel','CartItemId':" + Store.nextId() + ",'ServiceId':'328','ServiceName':'Creekside Grand Hotel',"
                + "'CheckInDate':'2030-06-20T00:00:00','CheckOutDate':'2030-06-22T00:00:00','NoofNights':2,'NoOfAdults':3,'ServiceTotal':1540,"
                + "'RoomType':[{'RoomNumber':1,'RoomType':'Deluxe Room','RoomTypeId':'1001','MealId':'BB','RNoOfAdults':2,'AgentSellingPrice':900},"
                + "{'RoomNumber':2,'RoomType':'Deluxe Room','RoomTypeId':'1001','MealId':'RO','RNoOfAdults':1,'AgentSellingPrice':640}]}"));
    }

    /** toursVisaHotel and a package of a hotel and a tour. */
    private static void everyKind(String user) {
        toursVisaHotel(user);
        // The package's hotel has one room, so its ServiceTotal 2460 equals that room's
        // AgentSellingPrice.
        Store.cart(user).add(json("{'ServiceType':'Hotel','CartItemId':" + Store.nextId() + ",'PackageId':501,'PackageName':'Dubai City Break',"
                + "'PackageRoomNo':'1','ServiceId':'350','ServiceName':'Marina Pearl Resort','CheckInDate':'2030-07-01T00:00:00',"
                + "'CheckOutDate':'2030-07-04T00:00:00','NoofNights':3,'NoOfAdults':2,'ServiceTotal':2460,"
                + "'RoomType':[{'RoomNumber':1,'RoomType':'Resort Room','RoomTypeId':'2001','MealId':'BB','RNoOfAdults':2,'AgentSellingPrice':2460}]}"));
        // Passing PackageId 501 and PackageName in the package part ties this tour to the same
        // package as the hotel above.
        CartApi.saveLine(user, "11981", json("{'ServiceId':'201','TourOptionId':'2011','TransferType':'1','TravelDate':'2030-07-02',"
                + "'NoOfAdults':2}"), json("{'PackageId':501,'PackageName':'Dubai City Break'}"), true);
    }

    /** The B2C start opened on the cart's deep link; the guest's cart is filled on the stand-in meanwhile. */
    private static ActivityShoppingCart openCart(java.util.function.Consumer<String> fill) {
        // The splash gets a VIEW intent for the cart's deep link; the intent it starts comes back
        // from nextStarted and is checked in shownCart.
        Robolectric.buildActivity(ActivitySplash.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelshop.example/shoppingCart/"))).setup();
        Intent intent = nextStarted();
        // The fill runs after the splash but before the cart activity is built, so the cart's
        // first load already sees the lines saved for this user.
        fill.accept(userId());
        return shownCart(intent);
    }

    /**
     * Fails at once if the start led anywhere but ActivityShoppingCart, then builds that activity
     * from the very intent that was started, extras included.
     */
    private static ActivityShoppingCart shownCart(Intent intent) {
        assertEquals(ActivityShoppingCart.class.getName(), intent.getComponent().getClassName());
        ActivityShoppingCart cart = Robolectric.buildActivity(ActivityShoppingCart.class, intent).setup().get();
        // The count text stays empty until the cart has loaded, so callers read lists and totals
        // only after this wait.
        idleUntil(() -> ((TextView) cart.findViewById(R.id.shopping_cart_count)).getText().length() > 0);
        return cart;
    }

    /** The B2B start signed in as the agency GA12085, its cart filled, then the home's "Shopping Cart" row. */
    private static ActivityShoppingCart openAgentCart(java.util.function.Consumer<String> fill) {
        // Filled after agentHome, so the lines land under the agency user's id rather than a
        // guest's.
        ActivityHome home = agentHome();
        fill.accept(userId());
        // The drawer row's intent goes through the same shownCart check as the B2C deep link.
        tapRow(home.findViewById(R.id.left_drawer_list), "Shopping Cart");
        return shownCart(nextStarted());
    }

    // ---- small helpers -------------------------------------------------------------------------

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toastIs(String text) {
        // Only the latest toast counts; equals is called on the expected text, so a null latest
        // toast is simply unequal rather than an error.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the row of a list whose texts contain the text. */
    private static void tapRow(ListView list, String text) {
        // The adapter may be set and filled only after a reply, so the rows are counted once it
        // exists and is non-empty.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter with no recycled view instead of taken from the
            // laid-out children, so a row off screen can still be matched; the click passes the
            // position as the item id too.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reached when no row's texts contain the wanted text.
        throw new AssertionError("no row " + text);
    }

    /** The first laid out row of a list, once it has one. */
    private static View firstRow(Activity a, int listId) {
        // Unlike tapRow, returns a laid-out child, so its clicks act on the view the list really
        // shows.
        return firstChild(a.findViewById(listId));
    }

    /** The text fields in a view, in their order. */
    private static List<EditText> fields(View view, List<EditText> found) {
        // Walks the tree depth first in child order, so payByCard's indices 0, 1 and 2 follow the
        // layout's order of fields.
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View firstChild(ViewGroup group) {
        // Children appear only once the list has been laid out, so the wait must come before
        // getChildAt(0).
        idleUntil(() -> group.getChildCount() > 0);
        return group.getChildAt(0);
    }

    /** Taps a view of the latest dialog. */
    private static void tapInDialog(int id) {
        // Until the new dialog shows, the latest dialog may be an earlier one without this id, so
        // the wait checks for the view, not just a dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Every Store entry must carry ServiceTotal or get returns null; for toursVisaHotel the hotel
     * alone adds 1540.
     */
    private static double cartTotal(String user) {
        double total = 0;
        for (JsonObject item : Store.cart(user)) {
            total += item.get("ServiceTotal").getAsDouble();
        }
        return total;
    }

    /**
     * Raw text of the total view, compared with RaynaUtils.displayCurrency of cartTotal so both
     * sides use the same formatting.
     */
    private static String shownTotal(Activity cart) {
        return ((TextView) cart.findViewById(R.id.shopping_cart_total)).getText().toString();
    }

    @Test
    public void openCart_showsEveryKindInItsTabWithTotalAndCount() {
        ActivityShoppingCart cart = openCart(CartJobsTest::everyKind);
        ViewPager pager = cart.findViewById(R.id.viewPagerShoppingCart);
        // Page index 3 is the fourth tab, Holiday, where the package's hotel and tour are laid
        // out.
        pager.setCurrentItem(3);
        idleFor(300);
        String shown = visibleTexts(cart);
        // The four tab titles must appear in this order, one per line of the visible text.
        assertTrue(shown, shown.contains("Tour\nVisa\nHotel\nHoliday"));
        assertTrue(shown, shown.contains("Marina Pearl Resort") && shown.contains("Dubai City Tour"));
        // Store is read after the screen has loaded, so the shown total must match the Store sum,
        // formatted as the screen formats it.
        assertEquals(RaynaUtils.displayCurrency(cartTotal(userId())), shownTotal(cart));
        // The count text begins with a space and a colon and uses the plural "Items".
        assertEquals(" : 5 Items", ((TextView) cart.findViewById(R.id.shopping_cart_count)).getText().toString());
    }

    @Test
    public void promoCode_cardOfferChecksTheBinThenDiscounts() {
        ActivityShoppingCart cart = openCart(CartJobsTest::tourAndVisa);
        String before = shownTotal(cart);
        // BANK15 leads to a card dialog; six digits go into cardNoET before verify_text is tapped.
        type(cart, R.id.cupn_no_edit, "BANK15");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cardNoET)).setText("411111");
        tapInDialog(R.id.verify_text);
        // The strike-through total turns visible only once the discount has been applied.
        idleUntil(() -> cart.findViewById(R.id.shopping_cart_total_strike).getVisibility() == View.VISIBLE);
        // The offer request sent after verification carries IsCardApply as "1".
        assertEquals("1", StandIn.get().last("getofferstatus").payload().get("IsCardApply").getAsString());
        // The struck total must equal the total read before the code was applied, and the main
        // total the Store sum read afterwards.
        assertEquals(before, ((TextView) cart.findViewById(R.id.shopping_cart_total_strike)).getText().toString());
        assertEquals(RaynaUtils.displayCurrency(cartTotal(userId())), shownTotal(cart));
    }

    @Test
    public void wrongPromoCode_showsTheServersMessage() {
        ActivityShoppingCart cart = openCart(CartJobsTest::tourAndVisa);
        type(cart, R.id.cupn_no_edit, "NOSUCH");
        cart.findViewById(R.id.cupon_apply_btn).performClick();
        // The expected message repeats the typed code after the fixed words.
        toastIs("Invalid promo code NOSUCH");
        // A refused code must leave the strike-through total hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.shopping_cart_total_strike).getVisibility());
    }

    @Test
    public void itemPopup_policyEditAndDelete() {
        ActivityShoppingCart cart = openCart(CartJobsTest::tourAndVisa);
        // The edit image on a row opens a popup dialog whose entries are then tapped by id.
        firstRow(cart, R.id.cart_listView).findViewById(R.id.shopping_cart_edit_image).performClick();
        tapInDialog(R.id.cancellation_text);
        ActivitySCCancellationPolicy policy = follow(ActivitySCCancellationPolicy.class);
        idleUntil(() -> visibleTexts(policy).contains("Standard Coach Tour"));
        // A plain tour line, not part of a combo, sends IsCombo as "false".
        assertEquals("false", StandIn.get().last("getcancellationpolicy").payload().get("IsCombo").getAsString());

        // The row is looked up again after returning from the policy screen rather than reused.
        firstRow(cart, R.id.cart_listView).findViewById(R.id.shopping_cart_edit_image).performClick();
        tapInDialog(R.id.delete_item_text);
        toastIs("Item removed from your cart");
        // After one of the two lines is removed, the count switches to the singular " : 1 Item".
        idleUntil(() -> visibleTexts(cart).contains(" : 1 Item"));
        assertEquals(1, Store.cart(userId()).size());

        // The visa lives in its own list, list_visaCart, and its Edit Details starts
        // VisaTravellerDetailActivity.
        firstRow(cart, R.id.list_visaCart).findViewById(R.id.shopping_cart_edit_image).performClick();
        tapInDialog(R.id.edit_details_text);
        assertEquals(VisaTravellerDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A visa far ahead has a free rule, then a not refundable one: a row recycled from the latter shows the former's. */
    @Test
    public void visaPolicy_recycledRowShowsItsOwnRule() {
        // A single visa travelling in 2040, far enough ahead that its policy lists a free rule
        // first and a not refundable one second.
        ActivityShoppingCart cart = openCart(user -> CartApi.saveLine(user, "11981", json("{'ServiceType':'Visa','VisaOptionId':'2002',"
                + "'ExpressVisa':'1','NumbersOfVisa':1,'TravelDate':'2040-06-10','Nationality':'India'}"), new JsonObject(), true));
        firstRow(cart, R.id.list_visaCart).findViewById(R.id.shopping_cart_edit_image).performClick();
        tapInDialog(R.id.cancellation_text);
        ListView rules = follow(ActivitySCCancellationPolicy.class).findViewById(R.id.cancellationPolicyLV);
        // Row 1 is built fresh and holds the not refundable rule.
        View row = rules.getAdapter().getView(1, null, rules);
        assertTrue(texts(row).contains("Not Refundable"));
        // Row 1 is passed back as the recycled view for position 0; its texts must match a fresh
        // position-0 row, so the adapter has to rewrite every text rather than leave row 1's.
        assertEquals(texts(rules.getAdapter().getView(0, null, rules)), texts(rules.getAdapter().getView(0, row, rules)));
    }

    /** Two tours and two hotels deleted before the first reply comes: each reply takes its own line off. */
    @Test
    public void linesDeletedBeforeTheFirstReply_eachLeaveTheCart() {
        // Tour option ids are the service id with "1" appended, e.g. "101" gives "1011"; both
        // hotels cost 900 for one room.
        ActivityShoppingCart cart = openCart(user -> {
            for (String tour : new String[] {"101", "103"}) {
                CartApi.saveLine(user, "11981", json("{'ServiceId':'" + tour + "','TourOptionId':'" + tour + "1','TransferType':'1',"
                        + "'TravelDate':'2030-06-15','NoOfAdults':2}"), new JsonObject(), true);
            }
            for (String hotel : new String[] {"328", "350"}) {
                Store.cart(user).add(json("{'ServiceType':'Hotel','CartItemId':" + Store.nextId() + ",'ServiceId':'" + hotel + "',"
                        + "'ServiceName':'Hotel " + hotel + "','CheckInDate':'2030-06-20T00:00:00','CheckOutDate':'2030-06-22T00:00:00',"
                        + "'NoofNights':2,'NoOfAdults':2,'ServiceTotal':900,'RoomType':[{'RoomNumber':1,'RoomType':'Deluxe Room',"
                        + "'RoomTypeId':'1001','MealId':'BB','RNoOfAdults':2,'AgentSellingPrice':900}]}"));
            }
        });
        ListView tours = cart.findViewById(R.id.cart_listView);
        ListView hotels = cart.findViewById(R.id.list_hotelCart);
        // Both lists need both rows before any tap, or getView below would ask for a missing
        // position.
        idleUntil(() -> tours.getAdapter().getCount() == 2 && hotels.getAdapter().getCount() == 2);
        // All four deletes are tapped with no wait between them, so each request leaves before any
        // reply, and position 1 on the second pass still names the second line because no list has
        // shrunk yet.
        for (int row = 0; row < 2; row++) {
            tours.getAdapter().getView(row, null, tours).findViewById(R.id.shopping_cart_edit_image).performClick();
            // The dialog is read directly instead of through tapInDialog, whose waiting could let
            // a reply through between taps.
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_item_text).performClick();
            hotels.getAdapter().getView(row, null, hotels).findViewById(R.id.img_hotelOptions).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_item_text).performClick();
        }
        // With every line gone, the count shows " : 0 Item", and Store must hold nothing for the
        // user.
        idleUntil(() -> visibleTexts(cart).contains(" : 0 Item"));
        assertTrue(Store.cart(userId()).isEmpty());
    }

    @Test
    public void checkout_unchangedRatesGoOnToPayment() {
        ActivityShoppingCart cart = openCart(CartJobsTest::toursVisaHotel);
        // Unchanged rates lead straight to CheckoutActivity with no rate dialog.
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        assertEquals(CheckoutActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The rate request lists six items, which matches tour, visa, two combo tours and the
        // hotel's two rooms.
        assertEquals(6, StandIn.get().last("GetItemLatestRatesXMLV1").payload().getAsJsonArray("ItemList").size());
    }

    @Test
    public void changedRates_showTheRateDialog_okUpdatesTheCart() {
        ActivityShoppingCart cart = openCart(user -> {
            tourAndVisa(user);
            // The first line's saved total is lowered to 300, so the latest rate of 330 differs
            // and the rate dialog appears.
            Store.cart(user).get(0).addProperty("ServiceTotal", 300.0); // saved when the tour cost less
        });
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        // Only the rate dialog has next_tv, so this wait skips any other dialog shown before it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.next_tv) != null);
        String rates = texts(ShadowDialog.getLatestDialog().findViewById(R.id.list));
        // The dialog must show both the saved 300 and the latest 330.
        assertTrue(rates, rates.contains("300") && rates.contains("330"));
        tapInDialog(R.id.next_tv);
        assertEquals(CheckoutActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Accepting the new rate sends an update request, and the Store line then holds 330.
        assertNotNull(StandIn.get().last("UpdateUserShoppingCartItemv1"));
        assertEquals(330.0, Store.cart(userId()).get(0).get("ServiceTotal").getAsDouble(), 0.001);
    }

    /** Consumer's cart with a tour and a visa → checkout → travellers of each line, contact, card, terms → Pay. */
    private static CheckoutActivity payByCard() {
        // The visa's Nationality is given as a code here; the booking detail later shows the
        // nationality by name.
        ActivityShoppingCart cart = openCart(user -> {
            CartApi.saveLine(user, "11981", json("{'ServiceId':'103','TourOptionId':'1031','TransferType':'1','TravelDate':'2030-06-17',"
                    + "'NoOfAdults':2}"), new JsonObject(), true);
            CartApi.saveLine(user, "11981", json("{'ServiceType':'Visa','VisaOptionId':'2002','ExpressVisa':'1','NumbersOfVisa':1,"
                    + "'TravelDate':'2030-06-10','Nationality':'12890'}"), new JsonObject(), true);
        });
        // Two lines, the tour first and the visa second; checkout has already filled the tour's
        // traveller.
        CheckoutActivity checkout = checkout(cart, 2);
        ListView lines = checkout.findViewById(R.id.checkout_list);
        // The second line's name field opens the visa traveller screen.
        lines.getChildAt(1).findViewById(R.id.name_editText).performClick();
        ActivityVisaPassengerDetail visa = follow(ActivityVisaPassengerDetail.class);
        View passenger = firstChild(visa.findViewById(R.id.listViewPassengerDetailVisa));
        // In layout order the first three fields take the first name, the last name and the
        // passport number.
        List<EditText> fields = fields(passenger, new ArrayList<>());
        fields.get(0).setText("Asha");
        fields.get(1).setText("Rao");
        fields.get(2).setText("P7654321");
        passenger.findViewById(R.id.selected_date_textview).performClick();
        // The picker is a fragment tagged "DatePickerDialog"; tapping its OK keeps the date it
        // opened with.
        idleUntil(() -> visa.getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null);
        ((DatePickerDialog) visa.getSupportFragmentManager().findFragmentByTag("DatePickerDialog")).getDialog()
                .findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        visa.findViewById(R.id.checkout_userinfo_apply).performClick();
        // Apply must finish the screen, which shows the visa details were accepted.
        assertTrue(visa.isFinishing());
        pay(checkout);
        return checkout;
    }

    /** The cart's checkout with its lines laid out, the first line's (a tour's) lead traveller filled in. */
    public static CheckoutActivity checkout(ActivityShoppingCart cart, int lineCount) {
        // Rates are unchanged in every flow that calls this, so Checkout follows directly.
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        CheckoutActivity checkout = follow(CheckoutActivity.class);
        ListView lines = checkout.findViewById(R.id.checkout_list);
        idleUntil(() -> lines.getChildCount() > 0);
        // Counts laid-out rows, so lineCount must match what the list has drawn.
        assertEquals(lineCount, lines.getChildCount());
        // The first line's name field opens the tour traveller screen; only the first row of its
        // list, the lead traveller, gets names.
        lines.getChildAt(0).findViewById(R.id.name_editText).performClick();
        ActivityTourPassengerDetail traveller = follow(ActivityTourPassengerDetail.class);
        View names = firstChild(traveller.findViewById(R.id.passengerDetailRV));
        ((EditText) names.findViewById(R.id.checkout_first_name_edittext)).setText("Asha");
        ((EditText) names.findViewById(R.id.checkout_last_name_edittext)).setText("Rao");
        // Apply hands the names back to the checkout screen, which stays open underneath.
        traveller.findViewById(R.id.checkout_userinfo_apply).performClick();
        return checkout;
    }

    /** The checkout's contact, card and terms, then Pay. */
    public static void pay(CheckoutActivity checkout) {
        // The contact fields are typed directly on the checkout screen; the card goes through its
        // own screen.
        type(checkout, R.id.edtCheckoutPrimaryEmaiId, "asha@mail.example");
        type(checkout, R.id.edtCheckoutPrimaryMobile, "+15550100777");

        checkout.findViewById(R.id.edtPaymentInfo).performClick();
        CheckoutPaymentInfo payment = follow(CheckoutPaymentInfo.class);
        // Card number, name on card, expiry as MM/YY and CVV, then apply returns to checkout.
        type(payment, R.id.checkout_payment_card_number, "4111111111111111");
        type(payment, R.id.payment_card_name, "ASHA RAO");
        type(payment, R.id.expiry_value, "12/30");
        type(payment, R.id.cvv_value, "123");
        payment.findViewById(R.id.checkout_userinfo_apply).performClick();

        checkout.findViewById(R.id.checkout_terms_condition_text).performClick();
        CheckoutTermsActivity terms = follow(CheckoutTermsActivity.class);
        // Pay is tapped only after the terms screen has shown its text.
        idleUntil(() -> visibleTexts(terms).contains("Booking and payment"));

        // Pay is tapped on the checkout screen, under the payment and terms screens opened above.
        checkout.findViewById(R.id.checkout_pay_now_btn).performClick();
    }

    @Test
    public void payByCard_declinedPaymentShowsTheFailure() {
        // Store.cardPaymentsSucceed is left untouched here, and the flow expects the gateway's
        // decline.
        CheckoutActivity checkout = payByCard();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment declined"));
        // The gateway request carries the full card number typed on the payment screen.
        assertEquals("4111111111111111", StandIn.get().last("ForPaymentGateway").payload().get("CardNo").getAsString());
        // No booking request may follow a declined payment, and the cart keeps both lines.
        assertEquals(null, StandIn.get().last("SaveShoppingCartBooking"));
        assertEquals(2, Store.cart(userId()).size());
    }

    @Test
    public void paidCard_bookingIsMadeAndItsVouchersShown() {
        // Set before the flow so the gateway approves this payment.
        Store.cardPaymentsSucceed = true;
        payByCard();
        ActivityBookingDetail detail = follow(ActivityBookingDetail.class);
        // Waits for text from the booking's tour before reading the screen.
        idleUntil(() -> visibleTexts(detail).contains("Upper Deck"));
        assertTrue(visibleTexts(detail), visibleTexts(detail).contains("INDIAN")); // the visa's nationality, by name
        // The booking request's first passenger is the lead traveller typed in checkout.
        JsonObject booked = StandIn.get().last("SaveShoppingCartBooking").payload();
        assertEquals("Asha", booked.getAsJsonArray("lstPassenger").get(0).getAsJsonObject().get("FirstName").getAsString());
        // A booking that succeeds leaves the user's cart empty.
        assertTrue(Store.cart(userId()).isEmpty());
    }

    @Test
    public void aBookingThatFailsAfterThePayment_isMadeAgainWithoutASecondCharge() {
        Store.cardPaymentsSucceed = true;
        // The current booking handler is kept so it can be put back after the first attempt fails
        // with status 1.
        StandIn.Handler book = StandIn.get().handler("SaveShoppingCartBooking");
        StandIn.get().on("SaveShoppingCartBooking", r -> StandIn.status(1, "Booking failed please try again"));
        CheckoutActivity checkout = payByCard();
        View pay = checkout.findViewById(R.id.checkout_pay_now_btn);
        // Waits until the failed booking request has arrived and Pay is enabled again before
        // retrying.
        idleUntil(() -> StandIn.get().last("SaveShoppingCartBooking") != null && pay.isEnabled());
        // The original handler is restored so the second Pay goes through to the booking detail.
        StandIn.get().on("SaveShoppingCartBooking", book);
        pay.performClick();
        follow(ActivityBookingDetail.class);
        // Exactly one gateway request across both Pay taps: the retry books without charging the
        // card again.
        assertEquals(1, StandIn.get().received().stream().filter(r -> "ForPaymentGateway".equalsIgnoreCase(r.name)).count());
    }

    @Test
    public void findBookingByReferenceAndEmail_vouchersAndProforma() {
        // A guest's "My Trips" leads to the reference and email lookup; the signed-in case below
        // leads to a list instead.
        RaynaToursActivity home = startHome();
        tapRow(home.findViewById(R.id.left_drawer_list), "My Trips");
        MyBookingActivity find = follow(MyBookingActivity.class);
        type(find, R.id.booking_status_editText, REF);
        type(find, R.id.booking_email_editText, EMAIL);
        find.findViewById(R.id.booking_status_check_button).performClick();
        ActivityBookingDetail detail = follow(ActivityBookingDetail.class);
        idleUntil(() -> visibleTexts(detail).contains("Upper Deck"));
        assertTrue(visibleTexts(detail).contains(REF));
        // The proforma screen must repeat the booking's tour text.
        detail.findViewById(R.id.view_proforma_tv).performClick();
        ActivityProformaInvoice proforma = follow(ActivityProformaInvoice.class);
        assertTrue(visibleTexts(proforma), visibleTexts(proforma).contains("Upper Deck"));
        // the city tour's free cancellation ends at midnight, as the booking keeps it
        assertTrue(visibleTexts(proforma), visibleTexts(proforma).contains("14/06/2030 12:00:00 AM"));
    }

    @Test
    public void myTrips_listAndFilterByStatus() {
        // Signing in and storing "5001" before startHome makes the same drawer row open
        // MyBookingListActivity.
        AppPreference signedIn = new AppPreference(RuntimeEnvironment.getApplication());
        signedIn.setLoginFlag(true);
        signedIn.setUserId("5001");
        RaynaToursActivity home = startHome();
        tapRow(home.findViewById(R.id.left_drawer_list), "My Trips");
        MyBookingListActivity trips = follow(MyBookingListActivity.class);
        idleUntil(() -> visibleTexts(trips).contains("UAE Tourist Visa"));
        // The list request sends the stored user id as GuestId.
        assertEquals("5001", StandIn.get().last("GuestUserBookingList").payload().get("GuestId").getAsString());
        trips.findViewById(R.id.filter_image).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        android.widget.ExpandableListView groups = filter.findViewById(R.id.lvExp);
        // Group 1 is expanded before its child is built.
        groups.expandGroup(1);
        idleFor(100);
        // Child 0 of group 1 is built fresh from the adapter and its checkbox tapped; after
        // applying, only the tour remains and the visa is hidden.
        View completed = groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups);
        completed.findViewById(R.id.checkbox).performClick();
        filter.findViewById(R.id.filterApplayBtn).performClick();
        idleFor(200);
        String shown = visibleTexts(trips);
        assertTrue(shown, shown.contains("Standard Coach Tour") && !shown.contains("UAE Tourist Visa"));
    }

    private static ActivityBookingDetail vouchers() {
        // Storage permissions are granted first so downloads can be written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        startHome();
        // The detail screen is opened directly with the reference, the email and both my-booking
        // flags as extras.
        Intent intent = new Intent().putExtra("REF", REF).putExtra("IS_FROM_MY_BOOKING", true).putExtra("EMAIL", EMAIL)
                .putExtra("MYBOOKING", true);
        ActivityBookingDetail detail = launch(ActivityBookingDetail.class, intent);
        idleUntil(() -> visibleTexts(detail).contains("Upper Deck"));
        // The loop has no body: each getNextStartedActivity call removes one started intent until
        // none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home's own starts are not this screen's
        }
        return detail;
    }

    private static View voucherRow(ActivityBookingDetail detail, int index) {
        ListView list = detail.findViewById(R.id.voucher_listview);
        // Waits for index + 1 laid-out rows, so getChildAt(index) exists.
        idleUntil(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    @Test
    public void downloadsOpenTheFile_andMailsAreSent() throws Exception {
        ActivityBookingDetail detail = vouchers();
        // Mailing a voucher opens a dialog for the recipient and confirms with a toast naming that
        // address.
        voucherRow(detail, 0).findViewById(R.id.sendToMailLayout).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.recipient_email_et)).setText("friend@mail.example");
        tapInDialog(R.id.btnDialogForgotOk);
        toastIs("The voucher was sent to friend@mail.example");

        voucherRow(detail, 0).findViewById(R.id.downloadPdfLayout).performClick();
        // The download starts a VIEW intent typed as a PDF, and the file Voucher900111.pdf must
        // exist under external storage.
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // Read as ISO-8859-1, which maps each byte to one char, so the PDF's plain text can be
        // searched for the tour name.
        assertTrue(new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Voucher900111.pdf").toPath()), StandardCharsets.ISO_8859_1).contains("Standard Coach Tour"));
        // Counts only voucher link requests whose IsDownloadVoucher is "1"; the one download must
        // send exactly one.
        assertEquals(1, StandIn.get().received().stream().filter(r -> "GetVoucherPdfLink".equalsIgnoreCase(r.name)
                && "1".equals(r.payload().get("IsDownloadVoucher").getAsString())).count());

        // Itinerary and proforma each open a PDF too; the flow then waits for
        // DeleteDownloadedVoucher to be sent.
        detail.findViewById(R.id.linearLytItinerary).performClick();
        assertEquals("application/pdf", nextStarted().getType());
        detail.findViewById(R.id.linLayVoucherDownloadProforma).performClick();
        assertEquals("application/pdf", nextStarted().getType());
        idleUntil(() -> StandIn.get().last("DeleteDownloadedVoucher") != null);
    }

    @Test
    public void cancelABooking_theVoucherReloadsCancelled() {
        ActivityBookingDetail detail = vouchers();
        // Detail loads are counted before cancelling so the reload after cancelling can be checked
        // as exactly one more.
        long loads = StandIn.get().received().stream().filter(r -> "getbookingdetailscommon".equalsIgnoreCase(r.name)).count();
        voucherRow(detail, 0).findViewById(R.id.cancelBookingLayout).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtxtCancelReason)).setText("Flight was rescheduled");
        // Confirming sends the cancel request, and the reloaded detail then shows "Cancelled".
        tapInDialog(R.id.btnDialogOk);
        idleUntil(() -> StandIn.get().last("TourCancelConfirmv1") != null);
        idleUntil(() -> visibleTexts(detail).contains("Cancelled"));
        assertEquals(loads + 1, StandIn.get().received().stream().filter(r -> "getbookingdetailscommon".equalsIgnoreCase(r.name)).count());
    }

    @Test
    public void cancelReasonOfEightCharacters_isRefused() {
        ActivityBookingDetail detail = vouchers();
        voucherRow(detail, 0).findViewById(R.id.cancelBookingLayout).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtxtCancelReason)).setText("too late");
        tapInDialog(R.id.btnDialogOk);
        toastIs("Cancellation reason must be more than 8 characters!");
        // A refused reason must send no cancel request.
        assertEquals(null, StandIn.get().last("TourCancelConfirmv1"));
    }

    @Test
    public void continueShopping_b2cGoesToTheShopHome() {
        // In the B2C app, continue shopping and back both start RaynaToursActivity.
        ActivityShoppingCart cart = openCart(CartJobsTest::tourAndVisa);
        cart.findViewById(R.id.shopping_cart_continue_shopping_button).performClick();
        assertEquals(RaynaToursActivity.class.getName(), nextStarted().getComponent().getClassName());
        cart.onBackPressed();
        assertEquals(RaynaToursActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void continueShopping_b2bGoesToTheAgentsHome() {
        // An empty fill leaves the agent cart empty; continue shopping still starts the agent's
        // ActivityHome.
        ActivityShoppingCart cart = openAgentCart(user -> { });
        cart.findViewById(R.id.shopping_cart_continue_shopping_button).performClick();
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
    }
}
