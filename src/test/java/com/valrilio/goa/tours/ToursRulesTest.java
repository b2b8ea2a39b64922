/*
 * Drives the tour booking screens from the traveller counters through the option list to the cart,
 * and checks the rules behind them. Those rules are a minimum adult count for private transfers,
 * how private, grouped and discounted prices add up, infant limits, past travel dates, and the
 * travel date sent from a French device. Each test opens a tour's traveller screen through helpers
 * shared with ToursJobsTest, taps counters and a transfer type, follows the options screen, and
 * taps an option row. It then reads the last shopping cart request recorded by StandIn.
 * pickTravelDate and dayView set the travel date through the calendar dialog, and line pulls the
 * booked entry out of a recorded request.
 */
package com.valrilio.goa.tours;

import static com.valrilio.goa.tours.ToursJobsTest.bookFromHome;
import static com.valrilio.goa.tours.ToursJobsTest.clickRow;
import static com.valrilio.goa.tours.ToursJobsTest.conciergeGoa;
import static com.valrilio.goa.tours.ToursJobsTest.openTourCard;
import static com.valrilio.goa.tours.ToursJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.valrilio.goa.AppTest;
import com.valrilio.goa.R;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.tourmodule.ActivitySelectNoOfTraveller;
import com.valrilio.goa.tourmodule.ActivityTourOptions;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stub.StandIn;

/** The rules the tour jobs rest on: traveller counts, travel dates and prices. */
public class ToursRulesTest extends AppTest {

    @Test
    public void privateTransferWantsItsMinimumAdultsAndIsPricedPerVehicle() {
        ActivitySelectNoOfTraveller travellers = openTourCard("Grand Island Snorkelling Trip");
        travellers.findViewById(R.id.relayTransferPrivate).performClick();
        // The card starts below the private minimum, so the private transfer tap is refused with
        // this toast and no options screen follows.
        assertEquals("Select minimum 3 adults for this tour.", ShadowToast.getTextOfLatestToast());

        // One more adult and two children give 3 adults and 2 children, the group of 5 that the
        // per-vehicle price in the comment below is split over.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.relayTransferPrivate).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        // one boat for 5: 900 / 5 = 180 a head (over the 150 floor), plus the ticket 130 / 100
        waitFor(options, "3 x 310.0\n930.0\nChild\n2 x 280.0\n560.0");
        // the only option with a private rate is listed first, though the tour lists it second
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Snorkelling Boat Trip");
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        // The option id is checked because the tapped row's place in the list differs from the
        // tour's own order, so matching by position alone could book the other option.
        assertEquals(1041, line("SaveShoppingCartv1").get("TourOptionId").getAsInt());
        // 3 adults at 310 plus 2 children at 280: 930 + 560 = 1490.
        assertEquals(1490.0, line("SaveShoppingCartv1").get("ServiceTotal").getAsDouble(), 0.001);
        waitFor(cart, "Total AED\n1490.00");
    }

    @Test
    public void conciergeMarksUpAGroupInSeveralVehiclesOnce() {
        ActivitySelectNoOfTraveller travellers = openTourCard(conciergeGoa(), "North Goa Sightseeing Tour");
        // Seven taps on the adult counter raise it to the 9 adults priced in the comment below.
        for (int i = 0; i < 7; i++) {
            travellers.findViewById(R.id.plusimageView).performClick();
        }
        travellers.findViewById(R.id.relayTransferPrivate).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        // 9 adults ride in vehicles of 8 and 1: 560 + 8 x 90 and 360 + 90 make 1730, plus 5% once
        waitFor(options, "9 x 201.83");
        // The group total is 1730 x 1.05 = 1816.5, and 1816.5 / 9 = 201.83 a head, as the per-head
        // line above shows.
        assertTrue(visibleTexts(options), visibleTexts(options).contains("1816.5"));
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Standard Coach Tour");
        follow(ActivityShoppingCart.class);
        assertEquals(1816.5, line("SaveShoppingCartv1").get("ServiceTotal").getAsDouble(), 0.01);
    }

    @Test
    public void optionDiscountsComeOffEachHeadBeforeTheTotal() {
        ActivitySelectNoOfTraveller travellers = openTourCard("Grand Island Snorkelling Trip");
        // One child is added to the adults already counted, giving the 2 adults and 1 child priced
        // below.
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        // 2 x (130 + 30 - 13) and 1 x (100 + 20 - 10), struck through: 2 x 160 and 1 x 120
        waitFor(options, "320.0\n294.0");
        assertTrue(visibleTexts(options), visibleTexts(options).contains("120.0\n110.0"));
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 2 - Snorkelling Boat Trip");
        ActivityShoppingCart cart = follow(ActivityShoppingCart.class);
        // The discounted heads add up: 294 for the adults and 110 for the child make 404.
        assertEquals(404.0, line("SaveShoppingCartv1").get("ServiceTotal").getAsDouble(), 0.001);
        waitFor(cart, "Total AED\n404.00");
    }

    @Test
    public void infantsAreCappedByAdultsAndBarredWhereTheOptionSaysSo() {
        ActivitySelectNoOfTraveller travellers = bookFromHome("Dudhsagar Waterfall Jeep Safari");
        travellers.findViewById(R.id.plusimageViewinfant).performClick();
        travellers.findViewById(R.id.plusimageViewinfant).performClick();
        // Two taps on the infant counter still leave it at 1, so the second tap is refused.
        assertEquals("1", ((TextView) travellers.findViewById(R.id.txt_infunt_countinfant)).getText().toString());
        travellers.findViewById(R.id.relayTransferSharing).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, "Option 1 - Jeep Safari");
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Jeep Safari");
        // The option itself refuses infants, so tapping it yields this toast instead of opening
        // the cart.
        assertEquals("Infant is not Allowed for this Tour Option", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPastTravelDateMakesTheOptionUnavailable() {
        ActivitySelectNoOfTraveller travellers = bookFromHome("North Goa Sightseeing Tour");
        // The day before today is accepted on this screen and refused only once the option is
        // tapped.
        pickTravelDate(travellers, -1);
        travellers.findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, "Option 1 - Standard Coach Tour");
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Standard Coach Tour");
        assertEquals("This tour is not available. Please select another date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void aDatePickedOnAFrenchDeviceReachesTheCart() {
        ActivitySelectNoOfTraveller travellers = bookFromHome("North Goa Sightseeing Tour");
        Calendar day = pickTravelDate(travellers, 3);
        travellers.findViewById(R.id.relayTransferWithout).performClick();
        ActivityTourOptions options = follow(ActivityTourOptions.class);
        waitFor(options, "Option 1 - Standard Coach Tour");
        clickRow(options.findViewById(R.id.listViewSelectOption), "Option 1 - Standard Coach Tour");
        follow(ActivityShoppingCart.class);
        // The date must reach the cart as year/month/day followed by /00/00 even under a French
        // locale, so the expected text is formatted with Locale.ENGLISH.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(day.getTime()) + "/00/00",
                line("SaveShoppingCartv1").get("TravelDate").getAsString());
    }

    /** Taps the tour's travel date and picks the day so many days from today in the calendar. */
    private static Calendar pickTravelDate(ActivitySelectNoOfTraveller travellers, int days) {
        Calendar day = Calendar.getInstance();
        // A negative count of days gives a day in the past.
        day.add(Calendar.DATE, days);
        ListView dates = travellers.findViewById(R.id.listViewTravellDate);
        // Tapping the first date row opens the calendar dialog, which is then taken as the latest
        // dialog.
        dates.getChildAt(0).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        MaterialCalendarView month = calendar.findViewById(R.id.calendarView);
        // Paging the calendar to the target month first makes that day's cell exist among the
        // shown days; the idle lets the page lay out.
        month.setCurrentDate(day.getTime());
        idleFor(100);
        dayView(month, CalendarDay.from(day)).performClick();
        idleFor(100);
        // The row then shows the day in English as weekday, day, month abbreviation and year,
        // whatever the device locale.
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(day.getTime()),
                ((TextView) dates.getChildAt(0).findViewById(R.id.txtTravelDate)).getText().toString());
        return day;
    }

    private static View dayView(View view, CalendarDay day) {
        // Day cells are matched by class simple name and read through reflection; isShown skips
        // cells on pages that are laid out but not visible.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            try {
                java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                // CalendarDay equality covers year, month and day, so a cell with the same day
                // number in another month does not match.
                if (day.equals(getDate.invoke(view))) {
                    return view;
                }
            } catch (ReflectiveOperationException e) {
                // A failing reflective call fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }
        // Otherwise the search goes depth-first through the children and returns the first match;
        // null means no shown cell holds the day.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject line(String call) {
        // Only the first entry of lstShoppingCart from the call's last recorded request is
        // returned, which is the one tour these tests book.
        return StandIn.get().last(call).payload().getAsJsonArray("lstShoppingCart").get(0).getAsJsonObject();
    }
}
