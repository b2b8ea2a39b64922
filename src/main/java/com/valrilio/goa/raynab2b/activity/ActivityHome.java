/*
 * Builds the toolbar and drawer once in onCreate and puts FragmentHome in fragment_container only
 * on a fresh start. After that, drawer taps either push a fragment onto the back stack or start
 * another activity. A back-stack listener titles the toolbar from whatever fragment the container
 * now holds, so title and logo follow Back and the Home pop as well as drawer taps. The user comes
 * from ModelLoginDetails and the logo from ModelWhiteLableAPIDetails. The chosen currency is kept
 * in static fields of RaynaCurrencyManager, and the drawer's currency row displays it.
 */
package com.valrilio.goa.raynab2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.currency.RaynaCurrencyActivity;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.ataglance.ActivityAtAGlance;
import com.valrilio.goa.raynab2b.dashboard.FragmentDashboard;
import com.valrilio.goa.raynab2b.drawer.adapter.AdapterDrawer;
import com.valrilio.goa.raynab2b.drawer.setter.DrawerItem;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.fragment.FragmentHome;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.markup.FragmentMarkup;
import com.valrilio.goa.raynab2b.mybooking.FragmentMyBooking;
import com.valrilio.goa.raynab2b.myprofile.FragmentAgentProfile;
import com.valrilio.goa.raynab2b.myprofile.FragmentMyProfile;
import com.valrilio.goa.raynab2b.myreport.fragment.FragmentMyReport;
import com.valrilio.goa.raynab2b.onlinebookingoptions.ActivityOnlineBookingOptions;
import com.valrilio.goa.raynab2b.ourstrengths.ActivityOurStrengths;
import com.valrilio.goa.raynab2b.raynagroupcompany.ActivityRaynaGroupCompany;
import com.valrilio.goa.raynab2b.services.ActivityServices;
import com.valrilio.goa.raynab2b.setting.FragmentSetting;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityTariffSheet;
import com.valrilio.goa.raynab2b.termsandconditions.activity.ActivityTermsAndConditions;
import com.valrilio.goa.raynab2b.topup.fragment.FragmentTopUp;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The agents' home: a toolbar, a drawer and fragment_container, which starts with FragmentHome.
 * The drawer opens the account fragments in the container (Back returns to home) and the other
 * screens as activities. Its last six rows are the company pages and the terms.
 */
public class ActivityHome extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Each value is a row position in drawerItems, so it must match the order of the adds in
     * initDrawerItems. 12 is left out because that row is the ABOUT US heading, which has no case
     * in onItemClick.
     */
    private static final int HOME = 0, DASHBOARD = 1, MY_BOOKINGS = 2, MY_PROFILE = 3, MY_REPORTS = 4,
            TOP_UP = 5, MARKUP = 6, TARIFF_SHEET = 7, SHOPPING_CART = 8, CURRENCY = 9, SETTINGS = 10,
            LOGOUT = 11, AT_A_GLANCE = 13, SERVICES = 14, OUR_STRENGTHS = 15, ONLINE_BOOKING = 16,
            GROUP_COMPANIES = 17, TERMS = 18;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private TextView toolbarTitleTV;
    private NetworkImageView toolbarLogo;
    /**
     * Filled once by initDrawerItems and handed to adapterDrawer. onResume changes an item in this
     * list and then notifies the adapter so the row is drawn again.
     */
    private List<DrawerItem> drawerItems = new ArrayList<>();
    private AdapterDrawer adapterDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        ImageView arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
        // The back arrow is hidden here; the drawer toggle gives the toolbar its navigation button
        // instead.
        arrowBack.setVisibility(View.GONE);
        toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarLogo = (NetworkImageView) findViewById(R.id.imgView_toolbar_logo);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        setSupportActionBar(toolbar);
        // Titles are shown in the toolbar_title view, so the action bar's own title is turned off
        // to avoid showing two.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Without loaded white-label details no URL is set and the logo view stays empty. With
        // them, getHome() must hold at least one entry, since get(0) throws on an empty list.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            toolbarLogo.setImageUrl("http://www.b2bportal.example/" + ModelWhiteLableAPIDetails.geInstance()
                    .getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo(), RaynaController.getInstance().getImageLoader());
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.b2b_drawer_open, R.string.b2b_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the drawer icon to match the drawer's current open or closed state. The
        // listener added just before keeps the icon in step while the drawer slides.
        toggle.syncState();

        TextView drawerUserTV = (TextView) findViewById(R.id.drawer_user_tv);
        // getSetterLoginDetails() must already be filled by sign-in, or this line throws. The
        // header shows the user name above the agent code.
        drawerUserTV.setText(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName() + "\n"
                + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        Fonts.getInstance().setTextViewFont(drawerUserTV, Fonts.MUSEO_1, true);

        drawerList = (ListView) findViewById(R.id.left_drawer_list);
        initDrawerItems();
        adapterDrawer = new AdapterDrawer(this, R.layout.layout_adapter_drawer_item, drawerItems, SHOPPING_CART, TERMS);
        drawerList.setAdapter(adapterDrawer);
        drawerList.setOnItemClickListener(this);

        // Runs after every push and pop, including Back and the full pop for Home. The toolbar is
        // therefore titled here from the fragment now in the container, not from the drawer row
        // that was tapped.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showTitleOf(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            }
        });

        // Only on first creation. A re-created activity has savedInstanceState set, so rotation
        // neither resets the currency nor sends another rate request.
        if (savedInstanceState == null && getIntent().getBooleanExtra("isLoginUserCurrency", false)) {
            setLoginUserCurrency();
        }

        // On re-creation the fragment manager restores the container and its back stack itself,
        // and replacing here would throw that away. FragmentHome is not added to the back stack,
        // so it is what remains once every entry is popped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentHome()).commit();
        }
    }

    /**
     * Just after sign-in, prices are shown in the agent's own currency; its exchange rate is
     * requested when it is not AED.
     */
    private void setLoginUserCurrency() {
        String currency = ModelLoginDetails.getInstance().getSetterLoginDetails().getCurrencyShortName();
        // A null or empty code leaves both the stored and the static currency unchanged.
        if (currency != null && !currency.isEmpty()) {
            new AppPreference(this).setCurrentCurrency(currency);
            RaynaCurrencyManager.currentCurrency = currency;
            // AED gets a fixed rate of 1.0 without any request. Any other code, for example USD,
            // first registers the manager's network listener and then asks for that code's rate.
            if (currency.equals("AED")) {
                RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
            } else {
                RaynaCurrencyManager.getInstance().registerNetworkListener();
                RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, currency);
            }
        }
    }

    /**
     * The order of these adds fixes each row's position, and the constants at the top must follow
     * it; inserting a row shifts every position after it. The currency label is taken from the
     * static currency at this moment and rebuilt in onResume.
     */
    private void initDrawerItems() {
        drawerItems.add(new DrawerItem("Home", R.drawable.ic_b2b_home));
        drawerItems.add(new DrawerItem("Dashboard", R.drawable.ic_b2b_dashboard));
        drawerItems.add(new DrawerItem("My Bookings", R.drawable.ic_b2b_bookings));
        drawerItems.add(new DrawerItem("My Profile", R.drawable.ic_b2b_profile));
        drawerItems.add(new DrawerItem("My Reports", R.drawable.ic_b2b_reports));
        drawerItems.add(new DrawerItem("Top Up", R.drawable.ic_b2b_topup));
        drawerItems.add(new DrawerItem("Markup", R.drawable.ic_b2b_markup));
        drawerItems.add(new DrawerItem("Tariff Sheet", R.drawable.ic_b2b_tariff));
        drawerItems.add(new DrawerItem("Shopping Cart", R.drawable.ic_b2b_cart));
        drawerItems.add(new DrawerItem("Currency " + RaynaCurrencyManager.currentCurrency, R.drawable.ic_b2b_currency));
        drawerItems.add(new DrawerItem("Settings", R.drawable.ic_b2b_settings));
        drawerItems.add(new DrawerItem("Logout", R.drawable.ic_b2b_logout));
        // A heading row, built without an icon, at position 12.
        drawerItems.add(new DrawerItem("ABOUT US"));
        drawerItems.add(new DrawerItem("At a Glance"));
        drawerItems.add(new DrawerItem("Services"));
        drawerItems.add(new DrawerItem("Our Strengths"));
        drawerItems.add(new DrawerItem("Online Booking Options"));
        drawerItems.add(new DrawerItem("Group Companies"));
        drawerItems.add(new DrawerItem("Terms & Conditions"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge and the currency row follow changes made on other screens.
        drawerItems.get(CURRENCY).setItemName("Currency " + RaynaCurrencyManager.currentCurrency);
        adapterDrawer.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment = null;
        // A position without a case, such as the heading at 12, leaves fragment null, so the tap
        // only closes the drawer.
        switch (position) {
            case HOME:
                // Home is the container's first fragment: popping everything shows it again.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case DASHBOARD:
                fragment = new FragmentDashboard();
                break;
            case MY_BOOKINGS:
                fragment = new FragmentMyBooking();
                break;
            case MY_PROFILE:
                // The same choice as the home screen's user menu.
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent() && !ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                    // Reached only for a parent account that is not a sub-user. Any other
                    // combination, such as a parent that is also a sub-user, gets
                    // FragmentAgentProfile.
                    fragment = new FragmentMyProfile();
                } else {
                    fragment = new FragmentAgentProfile();
                }
                break;
            case MY_REPORTS:
                fragment = new FragmentMyReport();
                break;
            case TOP_UP:
                fragment = new FragmentTopUp();
                break;
            case MARKUP:
                fragment = new FragmentMarkup();
                break;
            case SETTINGS:
                fragment = new FragmentSetting();
                break;
            case TARIFF_SHEET:
                // Screens opened as activities leave the back stack alone, so returning from them
                // shows the same fragment as before.
                startActivity(new Intent(this, ActivityTariffSheet.class));
                break;
            case SHOPPING_CART:
                startActivity(new Intent(this, ActivityShoppingCart.class));
                break;
            case CURRENCY:
                startActivity(new Intent(this, RaynaCurrencyActivity.class));
                break;
            case LOGOUT:
                Intent intent = new Intent(this, ActivityLoginRaynaB2B.class);
                // CLEAR_TASK with NEW_TASK starts the login screen in a fresh task and finishes
                // every activity of the old one, this one included, so Back from login cannot
                // return here. The login singletons are not reset by this code.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case AT_A_GLANCE:
                startActivity(new Intent(this, ActivityAtAGlance.class));
                break;
            case SERVICES:
                startActivity(new Intent(this, ActivityServices.class));
                break;
            case OUR_STRENGTHS:
                startActivity(new Intent(this, ActivityOurStrengths.class));
                break;
            case ONLINE_BOOKING:
                startActivity(new Intent(this, ActivityOnlineBookingOptions.class));
                break;
            case GROUP_COMPANIES:
                startActivity(new Intent(this, ActivityRaynaGroupCompany.class));
                break;
            case TERMS:
                startActivity(new Intent(this, ActivityTermsAndConditions.class));
                break;
        }
        if (fragment != null) {
            // The title view is shown at once. Its text is set by showTitleOf when the committed
            // transaction changes the back stack, since commit runs later on the main thread.
            showToolbarTitle();
            // Each fragment enters the back stack under its class name. Choosing the same row
            // twice stacks two entries, and Back removes them one at a time.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
        // Runs for every position, including Home and the heading row.
        drawerLayout.closeDrawer(findViewById(R.id.navListLayout));
    }

    /**
     * Home look of the toolbar: the site logo, no title.
     */
    public void showToolbarLogo() {
        toolbarTitleTV.setVisibility(View.GONE);
        toolbarLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Look of the toolbar over any other fragment: its title, no logo.
     */
    public void showToolbarTitle() {
        toolbarLogo.setVisibility(View.GONE);
        toolbarTitleTV.setVisibility(View.VISIBLE);
    }

    /**
     * Titles the toolbar after the fragment now shown; home shows the logo instead.
     */
    private void showTitleOf(Fragment fragment) {
        if (fragment == null || fragment instanceof FragmentHome) {
            showToolbarLogo();
            return;
        }
        // A fragment class not matched below gets an empty title rather than keeping the previous
        // one.
        String title = "";
        if (fragment instanceof FragmentDashboard) {
            title = "Dashboard";
        } else if (fragment instanceof FragmentMyBooking) {
            title = "My Bookings";
        } else if (fragment instanceof FragmentMyProfile || fragment instanceof FragmentAgentProfile) {
            title = "My Profile";
        } else if (fragment instanceof FragmentMyReport) {
            title = "My Reports";
        } else if (fragment instanceof FragmentTopUp) {
            title = "Top Up";
        } else if (fragment instanceof FragmentMarkup) {
            title = "Markup";
        } else if (fragment instanceof FragmentSetting) {
            title = "Settings";
        }
        toolbarTitleTV.setText(title);
        showToolbarTitle();
    }

    @Override
    public void onBackPressed() {
        View navigation = findViewById(R.id.navListLayout);
        // An open drawer takes the first Back. Otherwise Back pops one fragment, or finishes the
        // activity when only FragmentHome is left.
        if (drawerLayout.isDrawerOpen(navigation)) {
            drawerLayout.closeDrawer(navigation);
        } else {
            super.onBackPressed();
        }
    }
}
