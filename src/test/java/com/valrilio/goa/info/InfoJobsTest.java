/*
 * Robolectric tests that drive the app's information screens from the home screen the way a user
 * would, against the StandIn HTTP server: about us, privacy policy, FAQ, blog, contact, outlets,
 * offers, wishlist and banner coupons. Each test opens a screen through the drawer or by launching
 * it, then waits with idleUntil until the list or view it loads from the server is filled. It
 * asserts on the shown texts and on the request StandIn last recorded under an API name. Taps that
 * leave the app are checked through the next started intent, so home() first drains the intents
 * the home screen starts. Location, connectivity and device id are set on Robolectric shadows
 * before the screen under test opens, because the screens read them as they start.
 */
package com.valrilio.goa.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.goa.AppTest;
import com.valrilio.goa.BannerCouponCode;
import com.valrilio.goa.DrawerItem;
import com.valrilio.goa.MapActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.aboutus.activity.ActivityAboutUs;
import com.valrilio.goa.blogs.ActivityBlog;
import com.valrilio.goa.blogs.ActivityBlogDeatils;
import com.valrilio.goa.blogs.ActvityMainBlogDetail;
import com.valrilio.goa.contactus.ActivityContactUs;
import com.valrilio.goa.faq.activity.ActivityFaqDetailList;
import com.valrilio.goa.faq.activity.ActivityFaqTitle;
import com.valrilio.goa.login.MainActivity;
import com.valrilio.goa.offers.ActivityOffers;
import com.valrilio.goa.outlet.ActivityRaynaOutletsDetails;
import com.valrilio.goa.outlet.RaynaOutletsList;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.privacypolicy.activity.ActivityPrivacyPolicy;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.wishlist.ActivityWishList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stub.Request;
import stub.StandIn;

/** The information screens, each job from the app's start against the stand-in. */
public class InfoJobsTest extends AppTest {

    /**
     * The Robolectric application, used for preferences, system services, resources and the device
     * settings content resolver.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void aboutUsAndPrivacyPolicyFromTheDrawer() {
        // Kept in a local so both drawer taps come from the same home screen instead of starting a
        // second one.
        RaynaToursActivity home = home();
        ActivityAboutUs about = fromDrawer(home, "About Us", ActivityAboutUs.class);
        ListView aboutList = about.findViewById(R.id.aboutus_listview);
        idleUntil(() -> aboutList.getAdapter() != null);
        // The about-us request must carry the token stored in Pref, which shows the screen reads
        // the saved session rather than sending an empty token.
        assertEquals(Pref.getInstance(app()).getToken(), StandIn.get().last("getaboutus").token());
        assertEquals(View.GONE, about.findViewById(R.id.aboutus_progress).getVisibility());
        // Texts are joined with a newline after each one, so a check for "X\n" matches X as a
        // whole text and not as part of a longer one.
        String texts = texts(aboutList);
        assertTrue(texts, texts.contains("Who we are") && texts.contains("Goa Tours is a travel company"));

        ActivityPrivacyPolicy privacy = fromDrawer(home, "Privacy Policy", ActivityPrivacyPolicy.class);
        ListView privacyList = privacy.findViewById(R.id.terms_listview);
        idleUntil(() -> privacyList.getAdapter() != null);
        texts = visibleTexts(privacy);
        assertTrue(texts, texts.contains("Privacy Policy") && texts.contains("Information we collect")
                && texts.contains("we collect your name"));
    }

    @Test
    public void faqCategoryShowsItsQuestionsAndAnswers() {
        ActivityFaqTitle titles = fromDrawer(home(), "FAQ'S", ActivityFaqTitle.class);
        ListView list = titles.findViewById(R.id.faq_list);
        // Waiting for children as well as the adapter ensures the rows are laid out, since row()
        // only searches laid-out children.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertTrue(texts(list).contains("Booking"));
        row(list, "Booking").performClick();

        // A fixed 100 ms idle lets the detail screen's answers load; there is no single view whose
        // state marks the end of loading.
        ActivityFaqDetailList detail = follow(ActivityFaqDetailList.class);
        idleFor(100);
        String texts = visibleTexts(detail);
        assertTrue(texts, texts.contains("Booking\n") && texts.contains("How do I book a tour\n")
                && texts.contains("Choose a tour, pick the date, the option and the number of guests, then add it to the cart and check out.\n")
                && texts.contains("Will I get a confirmation\n") && texts.contains("Can I book for a group\n"));
        // one answer open at a time: opening the third question closes the first
        AbsListView questions = detail.findViewById(R.id.faq_detail_exp_list);
        // getPositionForView turns the found row back into its adapter position, because
        // performItemClick needs the position and not only the view.
        View third = row(questions, "Can I book for a group");
        questions.performItemClick(third, questions.getPositionForView(third), 0);
        idleFor(100);
        texts = visibleTexts(detail);
        assertTrue(texts, texts.contains("Groups of more than ten guests get a special rate from our sales team."));
        // The first answer, open when the screen showed, must now be gone: opening another
        // question collapses the one already open.
        assertFalse(texts, texts.contains("Choose a tour, pick the date"));
    }

    @Test
    public void blogCategoryPostsAndAPost() {
        // HomeFragment (the blog picture) is hosted by login.MainActivity's drawer, which nothing starts
        home();
        // This MainActivity is launched directly with an empty intent; home() runs first so the
        // app state it depends on exists.
        MainActivity main = launch(MainActivity.class, new Intent());
        ListView drawer = main.findViewById(R.id.left_drawer_list);
        // Position 0 is the drawer's first row; the view is null because the click handler goes by
        // position.
        drawer.performItemClick(null, 0, 0); // "Tour": the home fragment
        // findViewById returns null until the fragment is attached, so the wait is on the view
        // existing, not on its contents.
        idleUntil(() -> main.findViewById(R.id.home_image) != null);
        main.findViewById(R.id.home_image).performClick();

        ActivityBlog blog = follow(ActivityBlog.class);
        ListView categories = blog.findViewById(R.id.list_blog_itam);
        idleUntil(() -> categories.getChildCount() > 0);
        View adventure = row(categories, "Adventure");
        categories.performItemClick(adventure, categories.getPositionForView(adventure), 0);

        ActivityBlogDeatils posts = follow(ActivityBlogDeatils.class);
        ListView postList = posts.findViewById(R.id.list_total_blog_item);
        idleUntil(() -> postList.getChildCount() > 0);
        // The category picked in the list must reach the server as the cat parameter of the last
        // blog_api.php request.
        assertEquals("Adventure", StandIn.get().last("blog_api.php").param("cat", ""));
        View post = row(postList, "A night in the desert camp");
        postList.performItemClick(post, postList.getPositionForView(post), 0);

        ActvityMainBlogDetail detail = follow(ActvityMainBlogDetail.class);
        TextView body = detail.findViewById(R.id.txtData);
        // The post body loads after the screen opens, so the test waits until the text view is
        // non-empty before reading texts.
        idleUntil(() -> body.getText().length() > 0);
        String texts = visibleTexts(detail);
        assertTrue(texts, texts.contains("A night in the desert camp\n")
                && texts.contains("The desert safari starts in the late afternoon"));
    }

    @Test
    public void contactAnOfficeByPhoneMailAndMap() {
        ActivityContactUs contact = fromDrawer(home(), "Contact Us", ActivityContactUs.class);
        ListView offices = contact.findViewById(R.id.list_offices);
        idleUntil(() -> offices.getChildCount() > 0);
        View office = row(offices, "Goa Tours Head Office");
        // texts(office) reads a single row, so the address must belong to the head office row and
        // not to another office.
        assertTrue(texts(office).contains("Office 1204, Business Tower, Sheikh Zayed Road, Dubai"));

        office.findViewById(R.id.txt_landline_no).performClick();
        // nextStarted returns the next intent the app started, so each tap below is checked on
        // exactly the intent it fired.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97142086000", dial.getDataString());

        office.findViewById(R.id.txt_email_id).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the first recipient of the EXTRA_EMAIL array is checked; the mail intent must carry
        // the office's address there.
        assertEquals("info@goatours.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        office.findViewById(R.id.txt_check_us).performClick();
        assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void outletsNearMeSortedByDistanceThenMapShareCallDirections() {
        // Must run before the outlet screen opens, because the screen reads permission, provider
        // state and last position as it starts.
        locate(25.2048, 55.2708); // Downtown Dubai
        RaynaOutletsList outlets = fromDrawer(home(), "Outlets near me", RaynaOutletsList.class);
        ListView list = outlets.findViewById(R.id.list_hotel_outlet_list);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The origins sent to the distance service are the latitude and longitude passed to
        // locate, joined with a comma and no space.
        assertEquals("25.2048,55.2708", distanceAsked().param("origins", ""));
        // allRows inflates every adapter position, so rows scrolled off screen also count in the
        // order check.
        String texts = allRows(list);
        // nearest first; the Goa outlet, over a thousand miles away ("1,374 mi"), comes last
        assertOrder(texts, "Downtown Tower Hotel Desk\n", "Creekside Hotel Desk\n", "Al Majaz Hotel Desk\n",
                "Marina Bay Hotel Desk\n", "Corniche Hotel Desk\n", "Panaji Hotel Desk\n", "1,374 mi\n");
        // A row's texts run name, street, then distance; the nearest outlet is 0.6 mi from the
        // position set above.
        assertTrue(texts, texts.startsWith("Downtown Tower Hotel Desk\nMohammed Bin Rashid Boul\n0.6 mi\n"));

        row(list, "Downtown Tower Hotel Desk").performClick();
        ActivityRaynaOutletsDetails detail = follow(ActivityRaynaOutletsDetails.class);
        texts = visibleTexts(detail);
        // Each detail value follows a ": " label prefix, so the checks include that prefix and the
        // trailing newline.
        assertTrue(texts, texts.contains("Downtown Tower Hotel Desk\n") && texts.contains(": Omar Haddad\n")
                && texts.contains(": +971503456789\n") && texts.contains(": downtown@goatours.example\n"));

        detail.findViewById(R.id.image_share).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text names the hotel behind a "Hotel Name:-" prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Hotel Name:-Downtown Tower Hotel Desk"));

        detail.findViewById(R.id.image_call_us).performClick();
        // The dial intent for the outlet carries the number 503456789 as asserted here, not the
        // full +971503456789 shown on the detail screen.
        assertEquals("tel:503456789", nextStarted().getDataString());

        // the route runs from where the user is to the outlet
        detail.findViewById(R.id.image_navigation).performClick();
        // saddr is the position set by locate and daddr the outlet's own coordinates, both as
        // "lat,lng".
        assertEquals("http://maps.google.com/maps?saddr=25.2048,55.2708&daddr=25.1972,55.2744",
                nextStarted().getDataString());
    }

    @Test
    public void offersOfTheSite() {
        home();
        // Launched directly with an empty intent; home() ran first so the token and preferences
        // exist.
        ActivityOffers offers = launch(ActivityOffers.class, new Intent());
        RecyclerView grid = offers.findViewById(R.id.recyclerViewHoemeNew);
        idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The offers request asks for the site page "tours" in its payload Page field.
        assertEquals("tours", StandIn.get().last("getalloffersbysite").payload().get("Page").getAsString());
        String texts = visibleTexts(offers);
        // the offers on the tours page running today; hotel-only and ended offers are left out
        assertTrue(texts, texts.contains("Dubai City Tour") && texts.contains("Dubai Desert and Dhow Combo")
                && texts.contains("North Goa Sightseeing Tour"));
        assertFalse(texts, texts.contains("Creekside Grand Hotel") || texts.contains("Desert Safari with BBQ Dinner"));

        // a combo offer opens its combo
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("Dubai Desert and Dhow Combo")) {
                grid.getChildAt(i).findViewById(R.id.main_layout).performClick();
            }
        }
        ActivityComboDetail combo = follow(ActivityComboDetail.class);
        // Opening the combo card requests its details with TourId 601, the id under which the
        // combo is asked for.
        assertEquals("601", StandIn.get().last("gettourdetails").payload().get("TourId").getAsString());
        assertTrue(visibleTexts(combo).contains("Dubai Desert and Dhow Combo"));
    }

    @Test
    public void wishlistShowsRemovesAndBooks() throws Exception {
        home();
        // The wishlist screen uses ANDROID_ID as the user id, so it is set before saving items and
        // before the screen opens.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "guest-device-7");
        // A tour is saved with ComboId "0" and a combo with TourId "0"; the screen's choice of
        // tour or combo detail follows from which id is non-zero.
        saveInWishList("guest-device-7", "201", "0"); // as the tour and combo lists' hearts send it
        saveInWishList("guest-device-7", "0", "601");

        ActivityWishList wishlist = launch(ActivityWishList.class, new Intent());
        ListView list = wishlist.findViewById(R.id.listViewWishList);
        // Waiting for exactly two rows confirms both saved items came back from the server.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("guest-device-7", StandIn.get().last("GetUserWishlistItem").payload().get("UserId").getAsString());
        String texts = texts(list);
        assertOrder(texts, "Dubai City Tour\n", "Dubai Desert and Dhow Combo\n");

        row(list, "Dubai City Tour").findViewById(R.id.btnBookNowWishList).performClick();
        Intent tour = nextStarted();
        assertEquals(ActivityTourDetail.class.getName(), tour.getComponent().getClassName());
        // The tour detail intent carries the tour id as an int extra named tripid; the default 0
        // would show it was missing.
        assertEquals(201, tour.getIntExtra("tripid", 0));
        row(list, "Dubai Desert and Dhow Combo").findViewById(R.id.btnBookNowWishList).performClick();
        assertEquals(ActivityComboDetail.class.getName(), nextStarted().getComponent().getClassName());

        row(list, "Dubai City Tour").findViewById(R.id.imgAddToWishList).performClick();
        // Both the toast and the shorter list are awaited, because the toast can appear before the
        // list refreshes.
        idleUntil(() -> "Item removed from your wishlist".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && list.getChildCount() == 1);
        // The delete request names the removed tour by its TourId, 201, as saved above.
        assertEquals("201", StandIn.get().last("DeleteUserWishlistItem").payload().get("TourId").getAsString());
        texts = texts(list);
        assertTrue(texts, texts.contains("Dubai Desert and Dhow Combo") && !texts.contains("Dubai City Tour"));
    }

    @Test
    public void homeBannersAndACouponsTerms() {
        // HomeFragment, which shows the banners, is hosted by login.MainActivity's drawer
        home();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ListView) main.findViewById(R.id.left_drawer_list)).performItemClick(null, 0, 0); // "Tour"
        // The pager view appears with the fragment and its adapter is set after the banners load,
        // so both conditions are needed.
        idleUntil(() -> main.findViewById(R.id.pager) != null
                && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount()); // the banners running today

        // The coupon screen takes its code from the IMAGE_TILE extra and asks the server for that
        // code's terms.
        BannerCouponCode coupon = launch(BannerCouponCode.class, new Intent().putExtra("IMAGE_TILE", "DESERT15"));
        TextView terms = coupon.findViewById(R.id.term_condition_text);
        idleUntil(() -> terms.getVisibility() == View.VISIBLE);
        assertEquals("DESERT15", StandIn.get().last("GetBannerCoupon").param("CouponCode", ""));
        assertEquals("DESERT15", ((TextView) coupon.findViewById(R.id.coupon_code_text)).getText().toString());
        // The terms text must not contain the "Terms & Conditions" heading, only the terms
        // themselves, which start with the discount.
        assertFalse(terms.getText().toString().contains("Terms & Conditions"));
        assertTrue(terms.getText().toString(), terms.getText().toString().startsWith("15% off"));
    }

    // ---- rules and error paths ---------------------------------------------------------------

    @Test
    public void outletsWithLocationOffAskToOpenTheLocationSettings() {
        // GPS is switched off before the screen opens, since the screen checks the provider when
        // it starts.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        RaynaOutletsList outlets = fromDrawer(home(), "Outlets near me", RaynaOutletsList.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("GPS is disabled in your device. Would you like to enable it?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must open the system location source settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        // With no location the outlet list is never given an adapter.
        assertNull(((ListView) outlets.findViewById(R.id.list_hotel_outlet_list)).getAdapter());
    }

    @Test
    public void outletsWithoutAFixKeepTheServersOrderAndShowNoDistance() {
        // GPS on but no position known, and no permission asked of the user
        RaynaOutletsList outlets = fromDrawer(home(), "Outlets near me", RaynaOutletsList.class);
        ListView list = outlets.findViewById(R.id.list_hotel_outlet_list);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        String texts = allRows(list);
        // Without a position the rows keep the order the server sent, which differs from the
        // distance order in the located test.
        assertOrder(texts, "Marina Bay Hotel Desk\n", "Panaji Hotel Desk\n", "Creekside Hotel Desk\n");
        // No row shows a distance, so no row text ends in " mi".
        assertFalse(texts, texts.contains(" mi\n"));
        assertEquals(View.GONE, outlets.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void couponNobodyRunsShowsNoTerms() {
        home();
        // Counting before the launch lets the wait below detect the request sent by this launch,
        // not one from an earlier screen.
        int asked = calls("GetBannerCoupon");
        BannerCouponCode coupon = launch(BannerCouponCode.class, new Intent().putExtra("IMAGE_TILE", "NOSUCHCODE"));
        idleUntil(() -> calls("GetBannerCoupon") > asked);
        // After the request is seen, 300 ms more idling gives the screen time to apply the empty
        // answer before the views are checked.
        idleFor(300);
        assertEquals("NOSUCHCODE", StandIn.get().last("GetBannerCoupon").param("CouponCode", ""));
        assertEquals(View.GONE, coupon.findViewById(R.id.term_condition_text).getVisibility());
        assertEquals(View.GONE, coupon.findViewById(R.id.coupon_code_button).getVisibility());
    }

    @Test
    public void offlineInfoScreenSaysSoAndOpensTheConnectionFailedScreen() {
        RaynaToursActivity home = home();
        // Connectivity goes off only after home() loaded, so the home screen opens online and only
        // the contact screen sees no network.
        shadowOf(((android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)))
                .setActiveNetworkInfo(null);
        ActivityContactUs contact = fromDrawer(home, "Contact Us", ActivityContactUs.class);
        // Without a network the contact screen finishes itself, shows a toast and starts the
        // connection-failed screen.
        assertTrue(contact.isFinishing());
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        assertEquals(com.valrilio.goa.ActivityConnectionFailed.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The home screen; the currency picker the first launch puts on top of it is left with back. */
    private static RaynaToursActivity home() {
        // startHome comes from AppTest; on a first launch it also starts the currency picker.
        RaynaToursActivity home = startHome();
        // getNextStartedActivity removes one intent per call, so this loop empties the queue and
        // later nextStarted calls see only intents fired by the test's taps.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop what the home screen opened over itself
        }
        return home;
    }

    /** Taps the home drawer's row with this label and follows the screen it opens. */
    private static <T extends Activity> T fromDrawer(RaynaToursActivity home, String label, Class<T> screen) {
        // The drawer adapter holds DrawerItem objects, and rows are matched on their exact item
        // name.
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (label.equals(((DrawerItem) drawer.getAdapter().getItem(i)).getItemName())) {
                // The click passes a null view, with the position also used as the row id.
                drawer.performItemClick(null, i, i);
                return follow(screen);
            }
        }
        // Reached when no row's name equals the label, so a renamed drawer label fails here with
        // the label in the message.
        throw new AssertionError("no drawer row " + label);
    }

    /** The last request the distance service stand-in received. */
    private static Request distanceAsked() {
        // Scans from the newest request backwards, so the request returned is the latest one whose
        // path ends in the distance matrix endpoint.
        List<Request> all = StandIn.get().received();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith("/maps/api/distancematrix/json")) {
                return all.get(i);
            }
        }
        throw new AssertionError("the distance service was not asked");
    }

    private static int calls(String name) {
        // Counts recorded requests whose API name equals the given name ignoring case, so
        // "getbannercoupon" and "GetBannerCoupon" count the same.
        return (int) StandIn.get().received().stream().filter(r -> name.equalsIgnoreCase(r.name)).count();
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device knows where it is: location allowed and a GPS fix. */
    private static void locate(double lat, double lng) {
        // Fine location is granted without a prompt, so the outlet screen can read the position.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The time is set to now so the simulated position has a current timestamp.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // simulateLocation makes this the GPS provider's position; it runs after the provider is
        // enabled.
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** What the tours screens' heart sends: SaveTourInWishList with the user, the tour or the combo. */
    private static void saveInWishList(String userId, String tourId, String comboId) throws Exception {
        // The ids are placed in the JSON by plain concatenation without escaping, so they must not
        // hold quotes or backslashes.
        String body = "{\"token\":\"" + Pref.getInstance(app()).getToken() + "\",\"apiname\":\"SaveTourInWishList\","
                + "\"payload\":{\"UserId\":\"" + userId + "\",\"CityId\":\"13668\",\"TourId\":\"" + tourId
                + "\",\"ComboId\":\"" + comboId + "\"}}";
        // Posts straight to the URL in the urlTourDetail string resource, the same address the
        // tours screens use.
        HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.urlTourDetail)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a refused save fails here; a normal
        // reply must also carry "Status":1.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"Status\":1"));
    }

    /** The row of a laid-out list whose texts hold the text. */
    private static View row(AbsListView list, String text) {
        // Searches only the children laid out on screen, so the text must be in a visible row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every laid-out row's texts to show what was there instead.
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /** The texts of every row of a list, as the user scrolls through it. */
    private static String allRows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter inflate a fresh row for every position,
            // visible or not.
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    private static void assertOrder(String texts, String... parts) {
        // Each part is searched from one past the previous match, so a part that appears twice
        // must be listed twice. With texts "a\nb\n" and parts "a\n","b\n": "a\n" is found at 0
        // (greater than -1), then "b\n" is searched from 1 and found at 2.
        int at = -1;
        for (String part : parts) {
            int next = texts.indexOf(part, at + 1);
            // A missing part gives -1 from indexOf, which is never greater than the previous
            // position, so the assertion fails with that position and the full texts.
            assertTrue("'" + part + "' not after position " + at + " in\n" + texts, next > at);
            at = next;
        }
    }

    @Test
    public void privacyPolicyTheServerRefusesLeavesTheScreenEmpty() {
        RaynaToursActivity home = home();
        // The real getprivacypolicy handler is saved so it can be put back after this test swaps
        // it.
        StandIn.Handler real = StandIn.get().handler("getprivacypolicy");
        // The server answers every privacy policy request with status 1 and the message "Invalid
        // token".
        StandIn.get().on("getprivacypolicy", r -> StandIn.status(1, "Invalid token"));
        try {
            ActivityPrivacyPolicy privacy = fromDrawer(home, "Privacy Policy", ActivityPrivacyPolicy.class);
            ListView list = privacy.findViewById(R.id.terms_listview);
            idleUntil(() -> list.getAdapter() != null);
            // The refused answer still gives the list an adapter, with no rows in it, and the
            // progress bar is hidden.
            assertEquals(0, list.getAdapter().getCount());
            assertEquals(View.GONE, privacy.findViewById(R.id.privacyPolicy_progress).getVisibility());
        } finally {
            // Restored in finally so the swapped handler does not outlast this test, even when an
            // assertion fails.
            StandIn.get().on("getprivacypolicy", real);
        }
    }
}
