/*
 * Runs screens and helpers that are started by hand here, each given the intent, host or extras
 * its code reads. These are the older home activity, two home fragments, a banner coupon screen,
 * the kiosk tab screens and the push notification service. Most tests call home() first, so that
 * the start's token and settings requests have run before the screen under test loads data from
 * the stub API. host() places each fragment in MainActivity's frame container. Notification images
 * are fetched through a content handler that can be installed only once per JVM.
 */
package com.valrilio.goa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valrilio.goa.ActivityRichNotification;
import com.valrilio.goa.ActivitySplash;
import com.valrilio.goa.BannerCouponCode;
import com.valrilio.goa.HomeFragentNewDesign;
import com.valrilio.goa.HomeFragmentNew;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.PushNotificationService;
import com.valrilio.goa.login.MainActivity;
import com.valrilio.goa.settersnotification.SetterNotification;
import com.valrilio.goa.tabstand.ActivityFeedbackTab;
import com.valrilio.goa.tabstand.ActivityMainTabStand;
import com.valrilio.goa.tabstand.ActivitySplashTab;
import com.valrilio.goa.tabstand.ActivityTabFinal;
import com.valrilio.goa.tabstand.ActivityTabRateUs;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.ActivityTourDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

/** The screens nothing in the app starts, each run with the extras its code reads. */
public class UnreachedScreensTest extends CoreTest {

    /** A home fragment placed where the old home screen places HomeFragment, after the start loaded the settings. */
    private static Activity host(Fragment fragment) {
        // home() runs the start so the token and settings are stored before the fragment asks the
        // stub for data.
        home();
        FragmentActivity main = launch(MainActivity.class, new Intent());
        // commitNow attaches the fragment synchronously, so its views exist when host returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        return main;
    }

    @Test
    public void oldHomeShowsTheBannersAndItsIcons() {
        home();
        MainActivity main = launch(MainActivity.class, new Intent());
        assertNotNull(((ImageView) main.findViewById(R.id.sliding_drawer)).getDrawable()); // the toolbar's drawer
        assertNotNull(((ImageView) main.findViewById(R.id.search_image)).getDrawable()); // and search buttons show
        ListView drawer = main.findViewById(R.id.left_drawer_list);
        // Tapping the first drawer row exercises this screen's drawer click handling.
        drawer.performItemClick(null, 0, 0);
        idleFor(100);
        ViewPager banners = main.findViewById(R.id.pager);
        // the banners running today
        idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        click(main, R.id.tourImageButton);
        // The tour button leads to the tour city screen.
        assertEquals(ActivitySelectTourCity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offersHomeShowsTheToursOffers() {
        // HomeFragmentNew runs inside MainActivity, as host() places it.
        Activity home = host(new HomeFragmentNew());
        RecyclerView grid = home.findViewById(R.id.recyclerViewHoemeNew);
        // the three tour offers running today
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // An extra idle lets the grid bind its rows before their texts are read.
        idleFor(100);
        String shown = visibleTexts(home);
        assertTrue(shown, shown.contains("Dubai City Tour"));
        click(home, R.id.linLayHomeTour);
        assertEquals(ActivitySelectTourCity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buttonsHomeOffersHolidayDestinations() {
        Activity home = host(new HomeFragentNewDesign());
        // The button home's pager has five pages as soon as the fragment is attached.
        assertEquals(5, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
        click(home, R.id.linLay_Holiday_btn);
        // The holiday button opens a list AlertDialog of destinations.
        AlertDialog destinations = (AlertDialog) dialog();
        destinations.getListView().performItemClick(null, 1, 1);
        // Choosing the second row and confirming starts the tour city screen with the holiday
        // category and the chosen destination as an int extra.
        destinations.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted();
        assertEquals(ActivitySelectTourCity.class.getName(), next.getComponent().getClassName());
        assertEquals("Holidays", next.getStringExtra("category_for_tour"));
        assertEquals(7, next.getIntExtra("destinations", 0));
    }

    private static BannerCouponCode coupon(String code) {
        // The screen reads its coupon code from the IMAGE_TILE extra.
        BannerCouponCode screen = launch(BannerCouponCode.class, new Intent().putExtra("IMAGE_TILE", code));
        // Waiting for the code text ensures the coupon lookup has answered before the button is
        // tapped.
        idleUntil(() -> text(screen, R.id.coupon_code_text).equals(code));
        return screen;
    }

    @Test
    public void bannerCouponShowsItsTermsAndOpensItsTour() {
        home();
        BannerCouponCode summer = coupon("SUMMER10");
        click(summer, R.id.coupon_code_button);
        // For SUMMER10 the button only reports by toast that the coupon is not valid.
        idleUntil(() -> "Coupon Code Not Valid".equals(ShadowToast.getTextOfLatestToast()));

        BannerCouponCode desert = coupon("DESERT15");
        assertTrue(visibleTexts(desert).contains("15% off desert safari tours."));
        // For DESERT15 the button opens the detail screen of its tour.
        click(desert, R.id.coupon_code_button);
        ActivityTourDetail tour = follow(ActivityTourDetail.class);
        idleUntil(() -> visibleTexts(tour).contains("Desert Safari with BBQ Dinner"));
    }

    @Test
    public void tabStandKioskGoesRoundItsScreens() {
        // The kiosk's splash starts with an empty intent.
        ActivitySplashTab start = launch(ActivitySplashTab.class, new Intent());
        click(start, R.id.btn_activity_splash_4star);
        ActivityMainTabStand main = follow(ActivityMainTabStand.class);
        click(main, R.id.btn_activity_main__booktour);
        assertEquals(ActivitySelectTourCity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.btn_activity_main__feedBack);
        click(follow(ActivityFeedbackTab.class), R.id.txt_activity_feedback_likeit);
        ActivityTabRateUs rate = follow(ActivityTabRateUs.class);
        click(rate, R.id.img_rateus_staff_excellent);
        // Each rating image shows its grade as a toast.
        assertEquals("excellent", ShadowToast.getTextOfLatestToast());
        click(rate, R.id.btnSubmit);
        click(follow(ActivityTabFinal.class), R.id.btnfinalGoTOHome);
        // The final screen's home button returns to the kiosk splash, closing the round.
        assertEquals(ActivitySplashTab.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** On a device URL.getContent() of a picture gives its bytes; the JVM would decode it (java.desktop). */
    private static void contentAsOnTheDevice() {
        try {
            // URLConnection accepts a content handler factory only once per JVM; a second call
            // throws an Error, which the catch below treats as already done.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    // Handing back the raw stream lets the caller read the picture's bytes itself.
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM
        }
    }

    @Test
    public void pushNotificationOpensTheSplashWithItsTour() {
        // Installed before sending, so that the image fetch during sending behaves as on a device.
        contentAsOnTheDevice();
        // setupService creates the service and runs its onCreate without binding to it.
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        // The notification is parsed from JSON into a SetterNotification carrying type 1, a city
        // id, a tour id and an image URL.
        service.sendRemoteNotification(new Gson().fromJson("{Title:'Sunset cruise tonight',SubTitel:'20% off',"
                + "NotificationType:1,Cityid:'18867',TourId:'103',TourName:'Mandovi River Sunset Cruise',"
                + "ImagUrl:'https://cdn.example/tours/mandovi-cruise.jpg'}", SetterNotification.class));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test reads the notification the service posted under id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        // The content intent's saved Intent shows that a tap reopens the splash with the tour id
        // and type as string extras.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), opens.getComponent().getClassName());
        assertEquals("103", opens.getStringExtra("TourId"));
        assertEquals("1", opens.getStringExtra("NotificationType"));
        // the rich notification screen has no content of its own
        assertTrue(launch(ActivityRichNotification.class, new Intent()).getWindow() != null);
    }
}
