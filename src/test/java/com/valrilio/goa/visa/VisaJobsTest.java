/*
 * Runs the visa journeys of the app end to end under Robolectric, starting from the splash screen
 * opened by a visa list link, and checks both the screens and the requests StandIn records. The
 * shared steps build on each other: search opens a country's search screen, details follows it to
 * the option details, and apply books visas into the cart. visaBooking, booking, uploadScreen and
 * attach prepare a vouchered booking and attach gallery images for document upload. Gallery is a
 * content provider that serves a generated PNG for any picked file. Smaller helpers find views,
 * rows and texts in view trees and read the cart line out of a recorded request.
 */
package com.valrilio.goa.visa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.booking.ActivityBookingDetail;
import com.valrilio.goa.booking.MyBookingActivity;
import com.valrilio.goa.checkout.ActivityPaymentOptions;
import com.valrilio.goa.checkout.CheckoutActivity;
import com.valrilio.goa.passengerdetail.ActivityVisaPassengerDetail;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.toast.ActivityToast;
import com.valrilio.goa.visamodule.ActivityVisaCategories;
import com.valrilio.goa.visamodule.ActivityVisaDescription;
import com.valrilio.goa.visamodule.ActivityVisaSearch;
import com.valrilio.goa.visamodule.VisaCalender;
import com.valrilio.goa.visamodule.VisaDetailActivity;
import com.valrilio.goa.visamodule.VisaDetailsActivity;
import com.valrilio.goa.visamodule.VisaReviewActivity;
import com.valrilio.goa.visamodule.VisaTravellerDetailActivity;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityUploadFailed;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityUploadSuccessfully;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityVisaUplaodDocumentTemprorayIssue;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityVisaUploadDocument;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.CartApi;
import stub.StandIn;
import stub.Store;

/** The visa jobs of the app, run from its start (the visa links it opens) against the stand-in. */
public class VisaJobsTest extends AppTest {

    /** A country picked in the visa list, searched for a nationality and a place of living. */
    @Test
    public void pickCountryAndSearchItsOptions() {
        // search waits until the nationality and living-in fields hold their defaults, so the
        // choose calls below replace filled values.
        ActivityVisaSearch search = search("United Arab Emirates Visa");
        assertEquals("United Arab Emirates", text(search, R.id.txt_destination));
        choose(search.findViewById(R.id.txt_nationality), "Filipino");
        choose(search.findViewById(R.id.txt_livingIn), "Philippines");
        search.findViewById(R.id.btnNext).performClick();

        VisaDetailActivity list = follow(VisaDetailActivity.class);
        // The search request must carry the ids for the picked nationality and place of living,
        // not those of the defaults.
        JsonObject sent = StandIn.get().last("getvisaoptiontype").payload();
        assertEquals("13063", sent.get("CountryId").getAsString());
        assertEquals("14120", sent.get("LivingId").getAsString());
        assertTrue(visibleTexts(list).contains("United Arab Emirates 3 Types"));
        ListView options = list.findViewById(R.id.visa_detail_listview);
        // This is the expected row order; each row is built with getView and no convert view, so
        // rows not laid out on screen are checked too.
        String[] byRate = {"48 Hours Transit Visa", "30 Days Single Entry", "90 Days Multiple Entry"};
        for (int i = 0; i < byRate.length; i++) {
            View row = options.getAdapter().getView(i, null, options);
            assertEquals(byRate[i], ((TextView) row.findViewById(R.id.visa_name)).getText().toString());
        }
    }

    /** The one option Oman offers to a resident of India opens at once, with its texts and reviews. */
    @Test
    public void viewDetailsDescriptionHowToApplyAndReviews() {
        VisaDetailsActivity details = details("Oman Visa");
        String shown = visibleTexts(details);
        assertTrue(shown, shown.contains("180.0"));
        assertTrue(shown, shown.contains("A single entry visa for a short stay of up to 10 days."));
        // Both layouts are tapped to show the restricted and on-arrival country lists, whose texts
        // are checked next.
        details.findViewById(R.id.visa_restricted_country_layout).performClick();
        details.findViewById(R.id.visa_onarival_layout).performClick();
        shown = visibleTexts(details);
        assertTrue(shown, shown.contains("Nigeria , Afghanistan"));
        assertTrue(shown, shown.contains("United Kingdom , United States , United Arab Emirates"));

        // Description and How To Apply open the same activity; each is followed separately and
        // told apart by its title text.
        details.findViewById(R.id.visa_description_layout).performClick();
        ActivityVisaDescription description = follow(ActivityVisaDescription.class);
        assertTrue(visibleTexts(description).contains("Visa Description"));
        assertTrue(visibleTexts(description).contains("up to 10 days"));

        details.findViewById(R.id.visa_inclusion_layout).performClick();
        ActivityVisaDescription howTo = follow(ActivityVisaDescription.class);
        assertTrue(visibleTexts(howTo).contains("How To Apply"));
        assertTrue(visibleTexts(howTo).contains("Upload a colour passport copy"));

        details.findViewById(R.id.visa_review_layout).performClick();
        VisaReviewActivity reviews = follow(VisaReviewActivity.class);
        // Gives the reviews screen time to fill its list before its text is read.
        idleFor(200);
        assertTrue(visibleTexts(reviews).contains("Meera Nair"));
        assertTrue(visibleTexts(reviews).contains("Worked well"));
    }

    /** Three visas at the normal rate go to the cart, which then shows them. */
    @Test
    public void applySavesTheVisaToTheCart() {
        ActivityShoppingCart cart = apply(3);
        JsonObject line = line("SaveShoppingCartv1");
        assertEquals("1101", line.get("ServiceId").getAsString());
        assertEquals(2101, line.get("VisaOptionId").getAsInt());
        assertEquals("3", line.get("NumbersOfVisa").getAsString());
        assertEquals("1", line.get("ExpressVisa").getAsString());
        // 3 visas at 180 each, the price shown on the details screen, make 540.
        assertEquals("540.0", line.get("ServiceTotal").getAsString());
        assertEquals("12890", line.get("LivingId").getAsString());
        // This is the date picked in apply, sent as year/month/day followed by /00/00.
        assertEquals("2030/06/10/00/00", line.get("TravelDate").getAsString());
        idleUntil(() -> visibleTexts(cart).contains("Oman Tourist Visa"));
        assertTrue(visibleTexts(cart).contains("540"));
    }

    /** The visas to the cart on a French device: the date picked shows and is sent as the travel date. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void aDatePickedOnAFrenchDeviceReachesTheCart() {
        apply(1);
        // The string is the same as on the default locale, so the date sent does not follow the
        // device's language.
        assertEquals("2030/06/10/00/00", line("SaveShoppingCartv1").get("TravelDate").getAsString());
    }

    /**
     * The cart's visa edited (mode 1): one visa more, sent as an update of the same cart item
     * with its own nationality, though another nationality's details were viewed since.
     */
    @Test
    public void editTheVisaInTheCart() {
        ActivityShoppingCart cart = apply(3);
        idleUntil(() -> visibleTexts(cart).contains("Oman Tourist Visa"));
        // Another nationality's details are viewed after the cart was filled, so the edit below
        // must take its nationality from the cart item and not from the last search.
        ActivityVisaSearch other = search("Oman Visa");
        choose(other.findViewById(R.id.txt_nationality), "American");
        other.findViewById(R.id.btnNext).performClick();
        VisaDetailsActivity viewed = follow(VisaDetailsActivity.class);
        idleUntil(() -> text(viewed, R.id.holiday_detail_price_text).length() > 0);
        // The edit icon sits inside a cart row, so it is found through the window's view tree; the
        // dialog it opens offers the detail edit.
        find(cart.getWindow().getDecorView(), R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_details_text).performClick();
        VisaTravellerDetailActivity edit = follow(VisaTravellerDetailActivity.class);
        // Waits for the price to load; the counter then shows the 3 visas from the cart.
        idleUntil(() -> text(edit, R.id.normal_amount_textView).length() > 0);
        assertEquals("3", text(edit, R.id.adult_editText));
        // With the field emptied, the plus button counts from zero and shows 1.
        type(edit, R.id.adult_editText, "");
        edit.findViewById(R.id.adult_plus_image).performClick();
        assertEquals("1", text(edit, R.id.adult_editText));
        // Typing 3 and tapping plus once gives the 4 visas checked in the update.
        type(edit, R.id.adult_editText, "3");
        edit.findViewById(R.id.adult_plus_image).performClick();
        edit.findViewById(R.id.traveler_btn_next).performClick();
        ActivityShoppingCart updated = follow(ActivityShoppingCart.class);

        // The change goes out as an update of the cart item, not as a second save.
        JsonObject line = line("UpdateUserShoppingCartItemv1");
        assertEquals(line("SaveShoppingCartv1").get("ServiceId"), line.get("ServiceId"));
        assertEquals("4", line.get("NumbersOfVisa").getAsString());
        // 4 visas at 180 each make 720.
        assertEquals("720.0", line.get("ServiceTotal").getAsString());
        assertEquals("12890", line.get("LivingId").getAsString());
        // Nationality keeps the cart item's value, equal to its LivingId, even though American was
        // picked on the later search.
        assertEquals("12890", line.get("Nationality").getAsString());
        assertEquals(line("SaveShoppingCartv1").get("VisaReqFor").getAsString(), line.get("VisaReqFor").getAsString());
        // A positive UserCartId ties the update to the existing cart item.
        assertTrue(line.get("UserCartId").getAsInt() > 0);
        idleUntil(() -> visibleTexts(updated).contains("720"));
    }

    /** An enquiry about the visa shown, answered with its enquiry number. */
    @Test
    public void sendAVisaEnquiry() {
        VisaDetailsActivity details = details("Oman Visa");
        details.findViewById(R.id.visa_enquire_now_button).performClick();
        EnquireNowActivity enquiry = follow(EnquireNowActivity.class);
        type(enquiry, R.id.inquire_now_first_name, "Asha");
        type(enquiry, R.id.inquire_now_last_name, "Rao");
        type(enquiry, R.id.inquire_now_email, "asha@mail.example");
        type(enquiry, R.id.inquire_now_mobile, "9876543210");
        type(enquiry, R.id.inquire_now_remarks, "Two of us, in May");
        enquiry.findViewById(R.id.inquire_now_send__button).performClick();

        ActivityToast answer = follow(ActivityToast.class);
        JsonObject sent = StandIn.get().last("sendvisainquiry").payload();
        // The request names the viewed country and the default nationality.
        assertEquals("15474", sent.get("CountryId").getAsString());
        assertEquals("Indian", sent.get("Nationality").getAsString());
        // VisaId matches the ServiceId the cart save sends for the same option.
        assertEquals("1101", sent.getAsJsonArray("VisaData").get(0).getAsJsonObject().get("VisaId").getAsString());
        assertTrue(visibleTexts(answer), visibleTexts(answer).contains("Reference No: VE"));
    }

    /** The app link shared to a chosen app; the visa calendar returns tomorrow. */
    @Test
    public void shareTheAppLinkAndPickADate() {
        // A single app is registered for plain-text ACTION_SEND intents, so the share dialog lists
        // it at position 0.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        ActivityVisaSearch search = search("United Arab Emirates Visa");
        search.findViewById(R.id.btnNext).performClick();
        VisaDetailActivity list = follow(VisaDetailActivity.class);
        // On this screen the search icon opens the share dialog.
        list.findViewById(R.id.search_image).performClick();
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.shareListView);
        // Idles so the list lays out its rows before child 0 is tapped.
        idleFor(100);
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent shared = nextStarted();
        // The intent started for the tapped app targets that app's activity directly and carries
        // the share text.
        assertEquals("com.example.chat.Share", shared.getComponent().getClassName());
        assertEquals("Link shared from sharelink.example\n\nhttps://play.google.com/store/apps/details?id=com.valrilio.goa",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // The calendar is launched on its own with an empty intent, outside the visa flow.
        VisaCalender calender = launch(VisaCalender.class, new Intent());
        calender.findViewById(R.id.tour_type_ok_btn).performClick();
        // OK without a pick returns result code 2 and tomorrow as day/month/year in the MESSAGE
        // extra.
        assertEquals(2, shadowOf(calender).getResultCode());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(tomorrow.getTime()),
                shadowOf(calender).getResultIntent().getStringExtra("MESSAGE"));
    }

    /**
     * A booking's visa documents, one photo and one passport copy per traveller; fewer are
     * refused with the code's message. Sent again for the same travellers, the server is busy
     * checking them (Status 2).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadABookingsVisaDocuments() {
        // Two travellers with distinct passport numbers.
        ActivityBookingDetail booking = booking(visaBooking("P1111111", "P2222222"));
        ActivityVisaUploadDocument upload = uploadScreen(booking);
        // Only traveller 1's photo is attached, so Send is refused with a toast.
        attach(upload, 1, false);
        upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
        assertEquals("please attach document for all visa", ShadowToast.getTextOfLatestToast());
        attach(upload, 1, true);
        attach(upload, 2, false);
        attach(upload, 2, true);
        // With a photo and a passport copy for each traveller, Send uploads the documents and the
        // success screen follows.
        upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
        ActivityUploadSuccessfully done = follow(ActivityUploadSuccessfully.class);
        JsonArray sent = StandIn.get().last("SaveUserVisaDocumentNew").payload().getAsJsonArray("lstVisa");
        // Two travellers times two documents give 4 entries, the first for traveller 1 and the
        // last for traveller 2.
        assertEquals(4, sent.size());
        assertEquals("P1111111", sent.get(0).getAsJsonObject().get("PassportNo").getAsString());
        assertEquals("P2222222", sent.get(3).getAsJsonObject().get("PassportNo").getAsString());
        assertTrue(visibleTexts(done).contains(done.getString(R.string.visa_upload_success_title)));

        // The same booking is opened again and all documents are sent a second time, which yields
        // the temporary-issue screen for the server's busy status.
        ActivityVisaUploadDocument again = uploadScreen(booking);
        attachAll(again, 2);
        again.findViewById(R.id.visa_addFiles_btnSend).performClick();
        follow(ActivityVisaUplaodDocumentTemprorayIssue.class);
    }

    /** Travellers booked without passport numbers can't be told apart: the server refuses (Status 1). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void documentsOfTravellersWithoutPassportNumbersAreRefused() {
        // Empty passport numbers for both travellers make an otherwise complete upload end on the
        // failed screen.
        ActivityVisaUploadDocument upload = uploadScreen(booking(visaBooking("", "")));
        attachAll(upload, 2);
        upload.findViewById(R.id.visa_addFiles_btnSend).performClick();
        ActivityUploadFailed failed = follow(ActivityUploadFailed.class);
        assertTrue(visibleTexts(failed).contains(failed.getString(R.string.visa_upload_failed_title)));
    }

    /**
     * An agent's cart holding an Oman visa, checked out: the visa's traveller with an empty
     * passport number gets the code's message; filled in, the traveller shows on the checkout.
     */
    @Test
    public void enterVisaPassengerDetailsAtCheckout() {
        ActivityHome home = agentHome();
        // A line for one Oman visa is saved into this agent's cart directly, skipping the visa
        // screens.
        CartApi.saveLine(new AppPreference(home).getUserId(), "12085", JsonParser.parseString("{\"ServiceType\": \"Visa\", "
                + "\"VisaOptionId\": \"2101\", \"ExpressVisa\": \"1\", \"NumbersOfVisa\": 1, \"TravelDate\": \"2030-06-10\"}")
                .getAsJsonObject(), new JsonObject(), true);
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        int cartRow = indexOf(drawer, "Shopping Cart");
        // Tapping the drawer entry at its adapter position opens the cart.
        drawer.performItemClick(null, cartRow, cartRow);
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        idleUntil(() -> visibleTexts(cart).contains("Oman Tourist Visa"));
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        ListView choices = follow(ActivityPaymentOptions.class).findViewById(R.id.listViewPaymentOptions);
        // The payment row is built with getView and its select button is tapped.
        choices.getAdapter().getView(indexOf(choices, "Credit / Debit Card"), null, choices)
                .findViewById(R.id.btnpaymentOptionSelect).performClick();
        // Checkout is built from the started intent by hand so that its controller can pause and
        // resume it later.
        ActivityController<CheckoutActivity> checkout = Robolectric.buildActivity(CheckoutActivity.class, nextStarted()).setup();
        ListView items = checkout.get().findViewById(R.id.checkout_list);
        idleFor(100);
        // Tapping the first item's name field opens the visa passenger screen.
        items.getChildAt(0).findViewById(R.id.name_editText).performClick();

        ActivityVisaPassengerDetail travellers = follow(ActivityVisaPassengerDetail.class);
        ListView rows = travellers.findViewById(R.id.listViewPassengerDetailVisa);
        idleFor(100);
        // the row's fields, in their order: first name, last name, passport number, ... (the adapter
        // gives each field the row's position as its id)
        List<EditText> fields = new ArrayList<>();
        // Fields are gathered in view-tree order, which matches the order in the comment above.
        collect(rows.getChildAt(0), EditText.class, fields);
        fields.get(0).setText("Asha");
        fields.get(1).setText("Rao");
        travellers.findViewById(R.id.checkout_userinfo_apply).performClick();
        // Names alone are refused: the toast names passenger 1 and the screen stays open.
        assertEquals("Please enter passport number for passenger 1", ShadowToast.getTextOfLatestToast());
        assertFalse(travellers.isFinishing());
        fields.get(2).setText("P7654321");
        ((Spinner) rows.getChildAt(0).findViewById(R.id.spinnerPreffix)).setSelection(1);
        idleFor(100);
        pickDate(travellers, rows.getChildAt(0).findViewById(R.id.selected_date_textview), "DatePickerDialog", 2031, Calendar.MARCH, 5);
        assertEquals("Wed 05 Mar 2031", ((TextView) rows.getChildAt(0).findViewById(R.id.selected_date_textview)).getText().toString());
        // the date redraws the row, which keeps the chosen title
        assertEquals("Mrs.", ((Spinner) rows.getChildAt(0).findViewById(R.id.spinnerPreffix)).getSelectedItem());
        // With passport, title and date filled, Apply closes the screen.
        travellers.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertTrue(travellers.isFinishing());

        // Pause and resume make the checkout show the names just entered on its first item.
        checkout.pause().resume();
        idleFor(100);
        assertEquals("Asha Rao", ((TextView) items.getChildAt(0).findViewById(R.id.name_editText)).getText().toString());
    }

    /** A nationality the country restricts is refused at Apply, with the code's message. */
    @Test
    public void restrictedNationalityIsRefused() {
        ActivityVisaSearch search = search("Oman Visa");
        choose(search.findViewById(R.id.txt_nationality), "Afghan");
        search.findViewById(R.id.btnNext).performClick();
        VisaDetailsActivity details = follow(VisaDetailsActivity.class);
        idleUntil(() -> text(details, R.id.holiday_detail_price_text).length() > 0);
        details.findViewById(R.id.apply_now_btn_next).performClick();
        assertEquals("This Country is Restricted.", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so Apply stops at the toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- shared steps ----------------------------------------------------------------------

    /** Oman's option applied for: this many visas at the normal rate, then the cart the app opens. */
    static ActivityShoppingCart apply(int visas) {
        VisaDetailsActivity details = details("Oman Visa");
        details.findViewById(R.id.apply_now_btn_next).performClick();
        VisaTravellerDetailActivity traveller = follow(VisaTravellerDetailActivity.class);
        // The date is picked through the date picker opened by the calendar icon.
        pickDate(traveller, traveller.findViewById(R.id.visa_calender_image), "DatePickerDialog", 2030, Calendar.JUNE, 10);
        assertEquals("Mon 10 Jun 2030", text(traveller, R.id.selected_date_textview));
        traveller.findViewById(R.id.normalCheckbox).performClick();
        // The loop starts at 1 because the counter already shows one visa, so apply(3) taps plus
        // twice.
        for (int i = 1; i < visas; i++) {
            traveller.findViewById(R.id.adult_plus_image).performClick();
        }
        traveller.findViewById(R.id.traveler_btn_next).performClick();
        return follow(ActivityShoppingCart.class);
    }

    /**
     * A visa booking as the stand-in holds one after checkout (the data's visa booking, vouchered,
     * documents not sent) for travellers with these passport numbers; its reference.
     */
    static String visaBooking(String... passports) {
        JsonObject booking = null;
        // Booking data is read from cart.json in the directory named by the stub.data system
        // property.
        try (FileReader data = new FileReader(System.getProperty("stub.data") + "/cart.json")) {
            for (JsonElement b : JsonParser.parseReader(data).getAsJsonObject().getAsJsonArray("bookings")) {
                // A booking with this reference is copied; deepCopy keeps the changes below off
                // the parsed data, and with more than one match the last one wins.
                if ("RT-20251120-0002".equals(b.getAsJsonObject().get("ReferenceNo").getAsString())) {
                    booking = b.getAsJsonObject().deepCopy();
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // A fresh reference per call keeps the bookings made by different tests apart in
        // Store.BOOKINGS.
        String reference = "RT-VISA-" + Store.nextId();
        booking.addProperty("ReferenceNo", reference);
        JsonObject voucher = booking.getAsJsonArray("Vouchers").get(0).getAsJsonObject();
        voucher.addProperty("ReferenceNo", reference);
        voucher.addProperty("BookingId", Store.nextId());
        // Vouchered with documents not yet uploaded, the booking detail offers the upload layout
        // that booking() waits for.
        voucher.addProperty("BookingStatus", "Vouchered");
        voucher.addProperty("IsDocumentUploaded", false);
        voucher.getAsJsonArray("BookingList").get(0).getAsJsonObject().addProperty("BookingStatus", "Vouchered");
        JsonArray travellers = new JsonArray();
        // One passenger per given passport number, named Traveller 1, Traveller 2 and so on; an
        // empty string gives a passenger without a number.
        for (int i = 0; i < passports.length; i++) {
            JsonObject traveller = new JsonObject();
            traveller.addProperty("Name", "Traveller " + (i + 1));
            traveller.addProperty("PassportNo", passports[i]);
            travellers.add(traveller);
        }
        voucher.add("PassengerDetails", travellers);
        // The booking is stored under the new reference so that a lookup by it finds this booking.
        Store.BOOKINGS.put(reference, booking);
        return reference;
    }

    /** From the start, the booking found by reference and e-mail on My Bookings, its voucher shown. */
    static ActivityBookingDetail booking(String reference) {
        startHome();
        // The empty loop drains every started intent queued by the first launch, so later follow
        // calls see only new ones.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the currency picker of a first launch
        }
        MyBookingActivity find = launch(MyBookingActivity.class, new Intent());
        type(find, R.id.booking_status_editText, reference);
        type(find, R.id.booking_email_editText, "traveller@mail.example");
        // The lookup sends both the reference and an e-mail address.
        find.findViewById(R.id.booking_status_check_button).performClick();
        ActivityBookingDetail booking = follow(ActivityBookingDetail.class);
        // Waits until the upload layout is shown, which happens once the booking has loaded.
        idleUntil(() -> find(booking.getWindow().getDecorView(), R.id.lytVisaUploadDoc) != null);
        return booking;
    }

    /** The voucher's "upload documents", with storage permission given and a gallery to pick from. */
    static ActivityVisaUploadDocument uploadScreen(ActivityBookingDetail booking) {
        // Both storage permissions are granted before the upload screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Gallery under its authority so that the content URIs handed back by attach
        // resolve to it.
        Robolectric.buildContentProvider(Gallery.class).create(Gallery.AUTHORITY);
        find(booking.getWindow().getDecorView(), R.id.lytVisaUploadDoc).performClick();
        ActivityVisaUploadDocument upload = follow(ActivityVisaUploadDocument.class);
        idleFor(100);
        return upload;
    }

    /** Attaches a photo or passport copy for a traveller (1-based), picked in the gallery. */
    static void attach(ActivityVisaUploadDocument upload, int traveller, boolean passport) {
        ExpandableListView groups = upload.findViewById(R.id.visa_document_recList);
        View group = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            // Groups are matched by header text, spelt as the app spells it; the loop keeps the
            // last group whose text contains it.
            if (visibleText(groups.getChildAt(i)).contains("Passanger " + traveller + " : ")) {
                group = groups.getChildAt(i);
            }
        }
        group.findViewById(passport ? R.id.add_passport_btn : R.id.add_photo_btn).performClick();
        // The add button starts a chooser; nextStarted takes it off the queue, and the same
        // request is then taken again with its request code so it can be answered.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // For example, traveller 2's passport copy arrives as passport2.png, the name that Gallery
        // reports back.
        String file = (passport ? "passport" : "photo") + traveller + ".png";
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + Gallery.AUTHORITY + "/" + file)));
        // Idles so the app reads the picked image before the next attach.
        idleFor(150);
    }

    static void attachAll(ActivityVisaUploadDocument upload, int travellers) {
        // For each traveller from 1 up to the given count, the photo is attached before the
        // passport copy.
        for (int i = 1; i <= travellers; i++) {
            attach(upload, i, false);
            attach(upload, i, true);
        }
    }

    /** The position of the list's entry that shows this text. */
    static int indexOf(ListView list, String text) {
        // Walks the adapter instead of the laid-out children, so entries below the visible rows
        // are found; the text is matched as a substring of the row's texts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (visibleText(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no entry shows " + text);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Pre-order: a matching view is added before its children, which keeps the layout order.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        // Takes the text of every TextView in the tree, one per line, without checking visibility.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The device's gallery: every picked file is a small PNG image. */
    public static class Gallery extends ContentProvider {
        static final String AUTHORITY = "com.example.gallery";

        private static byte[] png() {
            // An 8 by 8 image filled blue and encoded as PNG at full quality; a fresh copy is made
            // on each call.
            Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.BLUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row for any URI: the SIZE column gets the PNG's byte count and every
            // other column gets the file name at the end of the URI, for example photo1.png.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = OpenableColumns.SIZE.equals(projection[i]) ? (Object) (long) png().length : uri.getLastPathSegment();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open writes a new temp file holding the PNG and hands it out read-only; a
                // write failure becomes the FileNotFoundException that openFile declares.
                File file = File.createTempFile("gallery", ".png");
                Files.write(file.toPath(), png());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing here: insert returns null, and delete and update report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The cart line of the last request of this call. */
    static JsonObject line(String call) {
        return StandIn.get().last(call).payload().getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject();
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first shown view with this id under root. */
    static View find(View root, int id) {
        // Only the root's own visibility is checked, so a visible view inside a hidden parent can
        // still match; the search is depth-first, the first match wins, and it returns null when
        // nothing matches.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app opened by its visa list link, the country tapped, and its search screen ready. */
    static ActivityVisaSearch search(String country) {
        // The splash screen, opened by the visa list link, leads to the visa categories.
        Robolectric.buildActivity(ActivitySplash.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.example/visa/list/"))).setup();
        ActivityVisaCategories countries = follow(ActivityVisaCategories.class);
        idleUntil(() -> visibleTexts(countries).contains(country));
        ListView list = countries.findViewById(R.id.visa_category_listview);
        // Tapping the country row's first image opens the search screen.
        row(list, country).findViewById(R.id.visa_first_image).performClick();
        ActivityVisaSearch search = follow(ActivityVisaSearch.class);
        idleUntil(() -> text(search, R.id.txt_livingIn).length() > 0 && text(search, R.id.txt_nationality).length() > 0);
        return search;
    }

    /** The details of the one option a country offers to the default (Indian, living in India) applicant. */
    static VisaDetailsActivity details(String country) {
        ActivityVisaSearch search = search(country);
        // Next with the default picks goes straight to the details of the single option.
        search.findViewById(R.id.btnNext).performClick();
        VisaDetailsActivity details = follow(VisaDetailsActivity.class);
        // The price text fills in once the details have loaded.
        idleUntil(() -> text(details, R.id.holiday_detail_price_text).length() > 0);
        return details;
    }

    /** Opens a search popup from its field and taps the entry with this text. */
    static void choose(View field, String entry) {
        field.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = popup.findViewById(R.id.listViewSpinner);
        ((EditText) popup.findViewById(R.id.edtPopupSearch)).setText(entry);
        idleFor(100);
        View row = row(list, entry);
        // The row's adapter position and item id are passed to performItemClick, as a real tap
        // would pass them.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertEquals(entry, ((TextView) field).getText().toString());
    }

    /** The shown list row that holds this text. */
    static View row(ListView list, String text) {
        // Only rows currently laid out are searched, and has matches them exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean has(View view, String text) {
        // The whole text must match, unlike the substring checks on visibleText.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
