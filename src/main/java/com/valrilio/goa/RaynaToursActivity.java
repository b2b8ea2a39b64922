/*
 * Builds the main home screen: a toolbar, a side navigation drawer and a frame that starts out
 * holding HomeFragmentTour. The drawer rows live in dataList. When the shared white-label Home
 * settings are present, a parallel numberList gives each row's action code, so displayView can
 * still find the right screen after optional rows are hidden. onCreate forces those settings to
 * show only Holidays among the product rows, and every onResume rebuilds the drawer to match the
 * login flag and the current currency. The same screen also handles the rate-us dialog, the
 * account-deletion request and its response handler, and the exit confirmation.
 */
package com.valrilio.goa;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.ShowDialogInterface;
import com.valrilio.goa.aboutus.activity.ActivityAboutUs;
import com.valrilio.goa.booking.MyBookingActivity;
import com.valrilio.goa.booking.MyBookingListActivity;
import com.valrilio.goa.contactus.ActivityContactUs;
import com.valrilio.goa.currency.RaynaCurrencyActivity;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.faq.activity.ActivityFaqTitle;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.login.RaynaLoginManager;
import com.valrilio.goa.login.RaynaTourLoginAcivity;
import com.valrilio.goa.login.RemoveAccountResponseListener;
import com.valrilio.goa.login.RemoveAccountResponseObject;
import com.valrilio.goa.outlet.RaynaOutletsList;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.privacypolicy.activity.ActivityPrivacyPolicy;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;
import com.valrilio.goa.thread.ThreadLoadHotelFromSearch;
import com.valrilio.goa.toast.ActivityToast;
import com.valrilio.goa.toast.ToastConstant;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.HomeFragmentTour;
import com.valrilio.goa.visamodule.ActivityVisaSearch;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RaynaToursActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = RaynaToursActivity.class.getSimpleName();
    private Toolbar toolbar;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private ListView mDrawerList;
    private RaynaCustomDrawerAdapter adapter;
    boolean doubleBackToExitPressedOnce = false;
    private RelativeLayout layout;
    private CircleImageView profileImage;
    private TabHost mTabHost;
    private FrameLayout mRootLayout;
    private ViewPager mViewPager;
    private LinearLayout profileLayout;
    private String tourTypeImage;
    private TextView userNameText;
    private ImageView userImage;
    private Intent intent;
    private int shoppingCartCount;
    private TextView shoppingCartCountTextView;

    private TextView signinText;
    private TextView offlineFirstTextView;
    private TextView offlineSecondTextView;
    private TextView offlineThirdTextView;
    private TextView LoginTextView;

    private AppPreference appPreference;
    private RelativeLayout navigationLayout;
    private DrawerLayout mDrawerLayout;
    /**
     * Currency code last read from RaynaCurrencyManager.currentCurrency. It is refreshed on every
     * drawer rebuild and by updateCurrentCurrency, and appears in the Currency row's label.
     */
    private String currentCurrency;
    private String currentTourType;
    private String userName;
    private String loginUserName;

    /**
     * Takes the login manager's userName and loginUserName once, when the activity object is
     * created. Later changes in the manager do not update these fields, and nothing shown here
     * reads them again.
     */
    public RaynaToursActivity() {
        userName = RaynaLoginManager.getInstance().userName;
        loginUserName = RaynaLoginManager.getInstance().loginUserName;
    }

    private RemoveAccountResponseListener mRemoveAccountResponseListener;

    /**
     * Rows shown in the drawer. They are rebuilt in place with clear() and add(), and the adapter
     * is then notified. When the Home settings drive the menu, row i matches entry i of
     * numberList.
     */
    private List<DrawerItem> dataList = new ArrayList<>();
    /**
     * Raw list of Integer action codes, one per drawer row, filled only by upDateUIAndText. While
     * it is empty, displayView treats every position as action -1, which loads the home fragment.
     */
    private List numberList = new ArrayList();
    /**
     * Last delete-account response parsed by HandlerDeleteAccountResponseRecive. It is null until
     * the first response arrives, or when Gson gets an empty body.
     */
    public RemoveAccountResponseObject mRemoveAccountResponseObject;

    /**
     * Computes a SHA digest of each signing certificate and Base64-encodes it with Base64.DEFAULT,
     * which ends the text with a line break. When there are several signatures only the last hash is
     * returned. On any failure it returns null.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                // "SHA" is the standard Java alias for SHA-1, so each hash is a 20-byte digest
                // before Base64 encoding.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is installed before mobileMode inflates any views, so crashes during setup
        // also reach DefaultExceptionHandler, but only while the static flag is set.
        if(RaynaController.isHandleException){
            //Handle Exception
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // Builds the layout and a fixed starter drawer. The flag overrides below only affect the
        // menu when onResume calls upDateUIAndText, which runs after onCreate returns.
        mobileMode();
        // Changes the shared singleton model, so every later reader sees Holidays on and Tour,
        // Visa and Hotel off. This needs getHome() to be non-null with at least one element.
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(true);
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setTour(false);
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setVisa(false);
        ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHotel(false);
        appPreference = new AppPreference(this);
        SharedPreferences sharedPref = getSharedPreferences("shouldShowPrompt",MODE_PRIVATE);

        // The default is false, so the prompt appears only after some other code has stored true
        // under this key.
        boolean shouldShow = sharedPref.getBoolean("shouldShowPrompt", false);
        if(shouldShow){
            alertDialoug();
            // Stores false right after showing the dialog, so the prompt appears once for each
            // time the flag is set. commit() writes synchronously before onCreate returns.
            sharedPref = getSharedPreferences("shouldShowPrompt",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("shouldShowPrompt", false);
            editor.commit();
        }

    }

    private void mobileMode() {
        Log.d(TAG,"Mobile Mode : ");
        // The content view must be set before any of the findViewById calls below, or they would
        // return null.
        setContentView(R.layout.activity_rayna_tours);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView search_image = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView sliding_img = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        navigationLayout = (RelativeLayout) findViewById(R.id.navListLayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        profileImage = (CircleImageView) findViewById(R.id.profileImahge);
        profileLayout = (LinearLayout) findViewById(R.id.profileLayout);
        mRootLayout = (FrameLayout) findViewById(R.id.frame_container);
        sliding_img.setOnClickListener(this);
        search_image.setOnClickListener(this);
        // This local shadows the appPreference field, which is still null here because onCreate
        // assigns it only after mobileMode returns.
        AppPreference appPreference = new AppPreference(this);
        // setOnClickListener makes the view clickable even when given null, so taps on the drawer
        // panel's empty space are used up there and do not reach the content behind it.
        navigationLayout.setOnClickListener(null);
        profileImage.setOnClickListener(this);
        sliding_img.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbarText.setText(getResources().getString(R.string.app_name));
        toolbarText.setTextSize(16);
        toolbarText.setTypeface(null, Typeface.BOLD);
        // The login flag chooses whether the profile picture shows and which header background the
        // drawer uses. onResume's rebuild repeats this check.
        if (appPreference.getLoginFlag()) {
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
        } else {
            profileImage.setVisibility(View.GONE);
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);

        }
        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        // Starter menu of 15 fixed rows, with no action codes in numberList. It only lasts until
        // onResume replaces it.
        dataList = new ArrayList<DrawerItem>();
        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
        dataList.add(new DrawerItem("Transfers", R.drawable.ic_drawer_holidays));
        dataList.add(new DrawerItem("ACCOUNT"));
        currentCurrency = RaynaCurrencyManager.currentCurrency;
        dataList.add(new DrawerItem("Currency "+currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Bookings", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("MORE"));
        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_holidays));
        dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_question_mark));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
        dataList.add(new DrawerItem("Contact Us", R.drawable.ic_contact_us));
        dataList.add(new DrawerItem("Call Us", R.drawable.ic_phone_receiver));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));

        // The adapter gets dataList, and every later rebuild calls notifyDataSetChanged on this
        // same adapter.
        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item, dataList);
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // numberList is still empty at this point, so displayView ignores 20, uses action -1 and
        // puts HomeFragmentTour into frame_container.
        displayView(20);
        // A stored launch value of 0 sends the user to the currency picker on top of this screen.
        if(appPreference.getFIRST_TIME_APP_LAUCH()==0) {
            intent = new Intent(this, RaynaCurrencyActivity.class);
            startActivity(intent);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is used up without any action. Every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar's drawer icon toggles the navigation panel open or closed.
            case R.id.sliding_drawer:

                if (mDrawerLayout.isDrawerOpen(navigationLayout))
                    mDrawerLayout.closeDrawer(navigationLayout);
                else
                    mDrawerLayout.openDrawer(navigationLayout);
                break;
            // The profile picture also toggles the drawer. If no user name is stored, it then
            // opens the login screen.
            case R.id.profileImahge:
                if (mDrawerLayout.isDrawerOpen(navigationLayout))
                    mDrawerLayout.closeDrawer(navigationLayout);
                else
                    mDrawerLayout.openDrawer(navigationLayout);

                // Reads the name fresh from preferences, not from the userName field taken in the
                // constructor, which this local hides.
                String userName = new AppPreference(this).getUserName();
                if (userName.equals("")) {
                    intent = new Intent(this, RaynaTourLoginAcivity.class);
                    startActivity(intent);
                }
                break;
            // Opens the login screen whatever the current login state is.
            case R.id.tooltextRight:
                intent = new Intent(this, RaynaTourLoginAcivity.class);
                startActivity(intent);

            default:

        }
    }


    /**
     * Relabels the Currency row after the currency changes elsewhere. The work is posted with
     * runOnUiThread, so it can be called from a background thread. It runs at once when already on
     * the UI thread.
     */
    public void updateCurrentCurrency() {
        if(dataList!=null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG,"Cuurent Currency : "+ RaynaCurrencyManager.currentCurrency);

                    currentCurrency = RaynaCurrencyManager.currentCurrency;
                    // Finds the Currency row. With action codes present, indexOf(6) returns the
                    // row whose code is 6. For example, with only Holidays enabled the codes run
                    // 2,4,6,… and give index 2. With no codes, the fixed menus keep Currency at
                    // index 5.
                    int currencyIndex = numberList.isEmpty() ? 5 : numberList.indexOf(6);
                    // The label uses "Currency:" until the next onResume rebuild writes its own
                    // "Currency  " form.
                    dataList.get(currencyIndex).setItemName("Currency:" + currentCurrency);
                    adapter.updateList(dataList);
                    adapter.notifyDataSetChanged();
                    mDrawerList.invalidate();
                }
            });
        }
    }

    /**
     * Sends a tapped row to displayView when white-label details are loaded, since only then can
     * numberList hold action codes. Otherwise it uses displayViewOld, which reads the raw row
     * index.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                displayView(position);
            }else{
                displayViewOld(position);
            }
        }
    }
    /**
     * Acts on the raw row position of the fixed menus. It opens a screen, shows a dialog, signs
     * out or loads a fragment, and then always closes the drawer.
     */
    void displayViewOld(int position) {
        Fragment fragment = null;
        Intent intent = null;
        AppPreference appPreference = new AppPreference(this);
        // Positions 0, 2 and 7 only close the drawer. Any position without a case, such as one
        // past the list, loads HomeFragmentTour.
        switch (position) {
            case 0:
                fragment = null;
                break;
            case 1:
                intent = new Intent(this, ActivityVisaSearch.class);
                startActivity(intent);
                break;
            case 2:
                fragment = null;
                break;
            case 3:
                intent = new Intent(this, ActivitySelectTourCity.class);
                intent.putExtra("category_for_tour", "Transfers");
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, ActivityShoppingCart.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, RaynaCurrencyActivity.class);
                startActivity(intent);
                break;
            case 6:
                String userName1 = appPreference.getUserName();
                // Logged-in users get the booking list. Everyone else gets the MyBookingActivity
                // screen.
                if (appPreference.getLoginFlag()) {
                    Log.d("test", "my booking");
                    intent = new Intent(this, MyBookingListActivity.class);
                    startActivity(intent);
                } else {

                    intent = new Intent(this, MyBookingActivity.class);
                    startActivity(intent);
                }

                break;
            case 7:
                fragment = null;
                break;
            case 8:
                intent = new Intent(this, RaynaOutletsList.class);
                startActivity(intent);

                break;
            case 9:
                intent = new Intent(this, ActivityFaqTitle.class);
                startActivity(intent);
                break;
            case 10:
                intent = new Intent(this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
                break;
            case 11:
                Log.d("test", "position" + position);
                intent = new Intent(this, ActivityAboutUs.class);
                startActivity(intent);
                break;
            case 12:
                Log.d("test", "position" + position);
                intent = new Intent(this, ActivityContactUs.class);
                startActivity(intent);
                break;
            case 13:
                Log.d("test", "position" + position);
                // ACTION_DIAL only fills the number into the dialer and does not place the call,
                // so no call permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                intent1.setData(Uri.parse("tel:+15550100001"));
                startActivity(intent1);
                break;
            case 14:

                showRateusDialog();
                break;
            case 15:
                intent = new Intent(this, ActivityFeedBack.class);
                startActivity(intent);
                break;
            case 16:
                intent=new Intent(this,ActivityPrivacyPolicy.class);
                startActivity(intent);
                break;
            // Signs out locally. It clears preferences, redraws the drawer for the new state and
            // then stores the guest user id.
            case 17:
                AppPreference appPreference1 = new AppPreference(this);
                appPreference1.clearPreference();
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                    upDateUIAndText();
                } else {
                    upDateUIAndTextOld();
                }
                Log.d("test", "guest user id:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                // The guest id from the first Home entry is turned into a string by concatenating
                // it with "". It is written after clearPreference so the clear cannot wipe it.
                appPreference1.setUserId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                Pref.getInstance(this).setShoppingCartCount("");

                break;
            case 18:

                Log.d("remove", "position" + position);
                showDeleteDialog();
                break;
            // Unmatched positions show the home fragment.
            default:

                fragment = new HomeFragmentTour();
                break;
        }
        // Only cases that leave a fragment here swap the content frame. commit() applies the
        // change asynchronously.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();


        }
        // Runs after every selection, including ones that start another activity.
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);

        }
    }

    /**
     * Turns a row position into an action code through numberList, then acts on the code. When
     * numberList is non-empty, position must be below its size or get(position) throws.
     */
    void displayView(int position) {
        Fragment fragment = null;
        Intent intent = null;
        int actionCode = -1;
        // The code is read from the row, so hidden rows do not shift the actions. For example,
        // with Holidays as the only product, position 2 holds code 6 and opens the currency
        // picker.
        if (numberList.size() > 0) {
            actionCode = (int) numberList.get(position);
        } else {
            actionCode = -1;
        }
        AppPreference appPreference = new AppPreference(this);
        // Codes 0 to 3 are the product rows, 4 and 8 are headers, 6 is Currency, 7 is bookings, 9
        // to 17 are the MORE items, 18 is delete account and 19 is sign-out. Code -1, or any
        // unknown code, falls to the default.
        switch (actionCode) {
            case 0:
                // The Activities row opens the city picker with the category extra set to
                // "Activities".
                intent = new Intent(this, ActivitySelectTourCity.class);
                intent.putExtra("category_for_tour", "Activities");
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, ActivityVisaSearch.class);
                startActivity(intent);
                break;
            case 2:
            // Holidays (2) and the MORE header (8) only close the drawer; they start no screen.
            case 8:
                fragment = null;
                break;
            case 3:
                // The Transfers row opens the same city picker with the category extra set to
                // "Transfers".
                intent = new Intent(this, ActivitySelectTourCity.class);
                intent.putExtra("category_for_tour", "Transfers");
                startActivity(intent);
            case 4:
                Log.d("caseeee 4", "4");
                break;
            // Code 6 is the Currency row that upDateUIAndText adds, so it opens the currency
            // picker.
            case 6:
                Log.d("caseeee 5", "5");
                intent = new Intent(this, RaynaCurrencyActivity.class);
                startActivity(intent);
                break;
            case 5:
                Log.d("caseeee 6666", "66");
                break;
            case 7:
                String userName1 = appPreference.getUserName();
                // The same login check as displayViewOld: the booking list if logged in, otherwise
                // the other booking screen.
                if (appPreference.getLoginFlag()) {
                    Log.d("test", "my booking");
                    intent = new Intent(this, MyBookingListActivity.class);
                    startActivity(intent);
                } else {

                    intent = new Intent(this, MyBookingActivity.class);
                    startActivity(intent);
                }

                break;
            case 10:
                Log.d("caseeee 8", "8");
                intent = new Intent(this, ActivityFaqTitle.class);
                startActivity(intent);
                break;
            case 9:
                intent = new Intent(this, RaynaOutletsList.class);
                startActivity(intent);

                break;
            case 11:
                intent = new Intent(this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
                break;
            case 12:
                intent = new Intent(this, ActivityAboutUs.class);
                startActivity(intent);
                break;
            case 13:
                intent = new Intent(this, ActivityContactUs.class);
                startActivity(intent);
                break;
            case 14:
                // Opens the dialer with this number filled in. The user still has to press call.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                intent1.setData(Uri.parse("tel:+15550100002"));
                startActivity(intent1);
                break;
            case 15:
                showRateusDialog();
                break;
            case 16:
                intent = new Intent(this, ActivityFeedBack.class);
                startActivity(intent);
                break;
            case 17:
                intent=new Intent(this,ActivityPrivacyPolicy.class);
                startActivity(intent);
                break;
            case 18:
                // Delete account, offered only in the logged-in menu.
                showDeleteDialog();
                break;
            // Sign out. Clears preferences, rebuilds the drawer through upDateUIAndText and stores
            // the guest id again. Unlike displayViewOld, it does not check whether white-label
            // details are null first.
            case 19:
                AppPreference appPreference1 = new AppPreference(this);
                appPreference1.clearPreference();
                upDateUIAndText();
                appPreference1.setUserId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                // Resets the stored cart count to an empty string for the signed-out state.
                Pref.getInstance(this).setShoppingCartCount("");
                break;
            default:

                // Reached with action -1, when numberList is empty, or with any unlisted code. It
                // shows the home fragment.
                fragment = new HomeFragmentTour();
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();


        }
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);

        }
    }


    /**
     * Shows a custom rating dialog. One button opens feedback and the other opens the store
     * listing. Both close the dialog before starting the next screen.
     */
    private void showRateusDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_rates);
        TextView rateCounts = (TextView) dialog.findViewById(R.id.txt_RatingCounts);
        TextView shareyourexp = (TextView) dialog.findViewById(R.id.txt_ShareYourExperience);
        TextView likeit = (TextView) dialog.findViewById(R.id.txt_likedIt);
        TextView dislikeit = (TextView) dialog.findViewById(R.id.txt_DidntLikedIt);
        View dialogButtonComment = dialog.findViewById(R.id.dialogButtonComment);
        dialogButtonComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(RaynaToursActivity.this, ActivityFeedBack.class);
                startActivity(intent);
            }
        });
        View dialogButtonRate = dialog.findViewById(R.id.dialogButtonRate);
        dialogButtonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Builds the store details link from this app's package name. ACTION_VIEW opens it
                // in whatever app handles that link.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Fonts are set on the dialog's text views before show(), so the first frame already uses
        // them.
        Fonts.getInstance().setTextViewFont(rateCounts, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(shareyourexp, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(likeit, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(dislikeit, Fonts.MUSEO_1);
        dialog.show();

    }

    /**
     * Asks for an email and posts an account-deactivation request.
     * HandlerDeleteAccountResponseRecive handles the reply.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.delete_dailog);
        final EditText emailEditText;
        emailEditText = (EditText) dialog.findViewById(R.id.email_edittext);
        // Tints the field's background, such as its underline, with actbar_color using SRC_ATOP.
        emailEditText.getBackground().setColorFilter(getResources().getColor(R.color.actbar_color), PorterDuff.Mode.SRC_ATOP);
        // Not cancelable: the back key and taps outside are ignored, so only the cancel button
        // closes the dialog.
        dialog.setCancelable(false);
        View deletecancel = dialog.findViewById(R.id.btnDialogForgotCancel);
        deletecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View deleteok = dialog.findViewById(R.id.btnDialogdeleteOk);

        deleteok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent exactly as entered. An empty field gives an empty
                // GuestLoginEmail.
                String email = emailEditText.getText().toString();

                JSONObject jsonObject = new JSONObject();
                try {
                    // The request body has the form {"Request":{"GuestLoginEmail":"<email>"}}. A
                    // JSONException is only logged, which leaves {} as the body.
                    JSONObject request = new JSONObject();
                    request.put("GuestLoginEmail", email);
                    jsonObject.put("Request", request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                String requestBody = jsonObject.toString();
                // The new handler is built on the UI thread inside this click callback, so
                // handleMessage also runs on the UI thread and can touch views.
                new ThreadLoadHotelFromSearch(getBaseContext(), new HandlerDeleteAccountResponseRecive(), getString(R.string.urlDeactiveloginUser), requestBody).execute();

            }
        });
        dialog.show();
    }

    /**
     * Parses the deactivation reply from msg.obj and acts on its status: 0 signs out locally and
     * shows the server message, 1 and 2 only show the message, and any other value shows a generic
     * toast.
     */
    private class HandlerDeleteAccountResponseRecive extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            // msg.obj must be the raw JSON response String. Any other type fails this cast.
            String responseString = (String) msg.obj;
            Log.d("test", "Response:" + responseString);
            // Gson returns null for a null or empty body, so then the response is skipped without
            // any message.
            mRemoveAccountResponseObject = gson.fromJson(responseString, RemoveAccountResponseObject.class);
            if (mRemoveAccountResponseObject != null) {
                Integer status = mRemoveAccountResponseObject.getStatus();
                Log.d("statusss", String.valueOf(status));
                // Status 0 runs the same local sign-out steps as the sign-out row, then shows the
                // toast screen.
                if (status == 0) {

                    String message = mRemoveAccountResponseObject.getMessage();
                    AppPreference appPreference = new AppPreference(getBaseContext());
                    // Preferences are cleared before the drawer is rebuilt, so the rebuild sees
                    // the signed-out state.
                    appPreference.clearPreference();
                    if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                        upDateUIAndText();
                    } else {
                        upDateUIAndTextOld();
                    }
                    Log.d("test", "guest user id:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                    appPreference.setUserId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                    Pref.getInstance(RaynaToursActivity.this).setShoppingCartCount("");

                    // ActivityToast gets the remove-user type and the server's message under the
                    // TOAST_USER_NAME key.
                    Intent intent = new Intent(RaynaToursActivity.this, ActivityToast.class);
                    intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_REMOVEUSER);
                    intent.putExtra(ToastConstant.TOAST_USER_NAME, message);
                    Log.d("ToastConstant", "Toast" + ToastConstant.TOAST_TYPE);
                    startActivity(intent);
                } else if (status == 1) {
                    String message = mRemoveAccountResponseObject.getMessage();
                    Intent intent = new Intent(RaynaToursActivity.this, ActivityToast.class);
                    intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_REMOVEUSER);
                    intent.putExtra(ToastConstant.TOAST_USER_NAME, message);
                    Log.d("ToastConstant", "Toast" + ToastConstant.TOAST_TYPE);

                    startActivity(intent);


                } else if (status == 2) {
                    String message = mRemoveAccountResponseObject.getMessage();
                    Intent intent = new Intent(RaynaToursActivity.this, ActivityToast.class);
                    intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_REMOVEUSER);
                    intent.putExtra(ToastConstant.TOAST_USER_NAME, message);
                    Log.d("ToastConstant", "Toast" + ToastConstant.TOAST_TYPE);
                    startActivity(intent);
                } else {

                    // Any other status shows a fixed toast, and the dialog stays open.
                    Toast.makeText(RaynaToursActivity.this, "Something went wrong ,Please Check your Emailid", Toast.LENGTH_LONG).show();
                }
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            upDateUIAndText();
        } else {
            upDateUIAndTextOld();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fixed-menu rebuild used when white-label details are missing. It has 19 rows when logged in
     * and 17 when logged out. It never fills numberList, so that list keeps whatever an earlier
     * upDateUIAndText left there.
     */
    public void upDateUIAndTextOld() {
        AppPreference appPreferance = new AppPreference(this);
        if (appPreferance.getLoginFlag()) {
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            // Logged-in rows in order: 0 Activities to 3 Transfers, 4 ACCOUNT, 5 Currency, 6 My
            // Trips, 7 MORE, 8 to 16 the MORE items, 17 Delete Account, 18 Signout.
            dataList.clear();
            dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
            dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
            dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("Transfers", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("ACCOUNT"));
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_question_mark));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            dataList.add(new DrawerItem("Contact Us", R.drawable.ic_contact_us));
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_phone_receiver));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            dataList.add(new DrawerItem("Delete Account", R.drawable.icon_delete));
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
            adapter.notifyDataSetChanged();
        } else {
            // Logged-out users lose the profile picture and get the title background. The list is
            // the same but stops at Privacy Policy.
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            profileImage.setVisibility(View.GONE);
            dataList.clear();
            dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
            dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
            dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("Transfers", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("ACCOUNT"));
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency "+currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets Near Me", R.drawable.ic_drawer_holidays));
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_question_mark));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            dataList.add(new DrawerItem("Contact Us", R.drawable.ic_contact_us));
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_phone_receiver));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Rebuilds dataList and numberList together from the first Home entry, adding each optional
     * row only if its flag is on. It needs getSetterWhiteLableAPIDetails() to be non-null, and
     * does nothing when getHome() is null.
     */
    public void upDateUIAndText() {
        Home home = null;
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome() != null) {
            // Only the first Home entry is used, and getHome() must hold at least one entry when
            // it is non-null.
            home = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0);
            int dataListSize = 0;
            AppPreference appPreferance = new AppPreference(this);
            if (home != null) {
                if (appPreferance.getLoginFlag()) {

                    profileImage.setVisibility(View.VISIBLE);
                    profileLayout.setBackgroundResource(R.drawable.drawer_background);
                    dataList.clear();
                    // Both lists are emptied together so row i and action code i stay paired.
                    numberList.clear();
                    if (home.getTour()) {
                        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
                        // dataListSize always equals numberList's current size, so add(index,
                        // value) appends. For example, with only Holidays on, code 2 goes to index
                        // 0 and ACCOUNT's code 4 to index 1.
                        numberList.add(dataListSize, 0);
                        ++dataListSize;
                    }
                    if (home.getVisa()) {
                        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
                        numberList.add(dataListSize, 1);
                        ++dataListSize;
                    }
                    if (home.getHolidays()) {
                        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
                        numberList.add(dataListSize, 2);
                        ++dataListSize;
                    }
                    if (home.getHotel()) {
                        dataList.add(new DrawerItem("Transfers", R.drawable.ic_drawer_hotel_24dp));
                        numberList.add(dataListSize, 3);
                        ++dataListSize;
                    }
                    // Header rows are added without an icon and still get a code, 4 or 8, so every
                    // position has an entry.
                    dataList.add(new DrawerItem("ACCOUNT"));
                    numberList.add(dataListSize, 4);
                    ++dataListSize;
                    currentCurrency = RaynaCurrencyManager.currentCurrency;
                    dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
                    // Code 6 marks the Currency row. updateCurrentCurrency finds the row again
                    // with indexOf(6).
                    numberList.add(dataListSize, 6);
                    ++dataListSize;
                    dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
                    numberList.add(dataListSize, 7);
                    ++dataListSize;
                    dataList.add(new DrawerItem("MORE"));
                    numberList.add(dataListSize, 8);
                    ++dataListSize;
                    // Outlets and Contact Us depend on Home flags, so later rows move up when they
                    // are hidden. Their codes 10 to 17 stay the same.
                    if(home.getOutletNearMe()) {
                        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_holidays));
                        numberList.add(dataListSize, 9);
                        ++dataListSize;
                    }
                    dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_question_mark));
                    numberList.add(dataListSize, 10);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
                    numberList.add(dataListSize, 11);
                    ++dataListSize;
                    dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
                    numberList.add(dataListSize, 12);
                    ++dataListSize;
                    if(home.getContactUs()) {
                        dataList.add(new DrawerItem("Contact Us", R.drawable.ic_contact_us));
                        numberList.add(dataListSize, 13);
                        ++dataListSize;
                    }
                    dataList.add(new DrawerItem("Call Us", R.drawable.ic_phone_receiver));
                    numberList.add(dataListSize, 14);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
                    numberList.add(dataListSize, 15);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
                    numberList.add(dataListSize, 16);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
                    numberList.add(dataListSize, 17);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Delete Account", R.drawable.icon_delete));
                    numberList.add(dataListSize, 18);
                    ++dataListSize;
                    // Signout is always the last row in the logged-in menu, with code 19.
                    dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
                    numberList.add(dataListSize, 19);
                    adapter.notifyDataSetChanged();
                } else {
                    // The logged-out branch has the same rows and codes up to Privacy Policy (17).
                    // Codes 18 and 19 are left out.
                    profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
                    profileImage.setVisibility(View.GONE);
                    dataList.clear();
                    numberList.clear();
                    if (home.getTour()) {
                        dataList.add(new DrawerItem("Activities", R.drawable.ic_drawer_tour));
                        numberList.add(dataListSize, 0);
                        ++dataListSize;
                    }
                    if (home.getVisa()) {
                        dataList.add(new DrawerItem("Visa", R.drawable.ic_drawer_visa));
                        numberList.add(dataListSize, 1);
                        ++dataListSize;
                    }
                    if (home.getHolidays()) {
                        dataList.add(new DrawerItem("Holidays", R.drawable.ic_drawer_holidays));
                        numberList.add(dataListSize, 2);
                        ++dataListSize;
                    }
                    if (home.getHotel()) {
                        dataList.add(new DrawerItem("Transfers", R.drawable.ic_drawer_hotel_24dp));
                        numberList.add(dataListSize, 3);
                        ++dataListSize;
                    }
                    dataList.add(new DrawerItem("ACCOUNT"));
                    numberList.add(dataListSize, 4);
                    ++dataListSize;
                    currentCurrency = RaynaCurrencyManager.currentCurrency;
                    dataList.add(new DrawerItem("Currency  " + currentCurrency, R.drawable.ic_currency));
                    numberList.add(dataListSize, 6);
                    ++dataListSize;
                    dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
                    numberList.add(dataListSize, 7);
                    ++dataListSize;
                    dataList.add(new DrawerItem("MORE"));
                    numberList.add(dataListSize, 8);
                    ++dataListSize;
                    if(home.getOutletNearMe()) {
                        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_holidays));
                        numberList.add(dataListSize, 9);
                        ++dataListSize;
                    }
                    dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_question_mark));
                    numberList.add(dataListSize, 10);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
                    numberList.add(dataListSize, 11);
                    ++dataListSize;
                    dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
                    numberList.add(dataListSize, 12);
                    ++dataListSize;
                    if(home.getContactUs()) {
                        dataList.add(new DrawerItem("Contact Us", R.drawable.ic_contact_us));
                        numberList.add(dataListSize, 13);
                        ++dataListSize;
                    }
                    dataList.add(new DrawerItem("Call Us", R.drawable.ic_phone_receiver));
                    numberList.add(dataListSize, 14);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
                    numberList.add(dataListSize, 15);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
                    numberList.add(dataListSize, 16);
                    ++dataListSize;
                    dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
                    numberList.add(dataListSize, 17);
                    ++dataListSize;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows an exit prompt in a styled snackbar. Its Yes action finishes only this activity.
     */
    private void snackBar() {
        Snackbar snackbar = Snackbar.make(mRootLayout, "Are you sure you want to exit?", Snackbar.LENGTH_LONG).
                setAction("Yes", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        View snackbarView = snackbar.getView();

        //Changing message text color
        TextView snackbartext = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        // These ids belong to the Material snackbar layout. The text and action views are restyled
        // with fonts, colours and a 16 sp size.
        TextView snackbaraction = (TextView) snackbarView.findViewById(R.id.snackbar_action);
        snackbartext.setTextColor(Color.WHITE);
        snackbartext.setTextSize(16);
        Fonts.getInstance().setTextViewFont(snackbartext, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(snackbaraction, Fonts.MUSEO_2);
        snackbaraction.setTextColor(getResources().getColor(R.color.app_toolbar));
        snackbaraction.setTextSize(16);
        snackbar.show();

    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first, and only asks to exit when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);
        } else {
            closeApp();
        }

    }

    /**
     * Asks for exit confirmation through RaynaUtils.showDialog and acts on the button type string
     * the callback passes back.
     */
    private void closeApp() {
        RaynaUtils.showDialog(this, "", "Are you Sure?", "yes", "no", false, false, true, true, true, false, new ShowDialogInterface() {
            @Override
            public void OnClickListner(String buttonType, Dialog dialog) {
                if (buttonType.equalsIgnoreCase("positive")) {
                    // A "positive" answer, matched case-insensitively, ends the whole app process,
                    // not just this activity. Any other answer only dismisses the dialog.
                    System.exit(0);
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    void alertDialoug(){
        // A non-cancelable alert with a single Allow button. The button's handler does nothing,
        // and AlertDialog closes itself after the click. %n adds the platform line separator to
        // the message.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Gujju Tours")
                .setCancelable(false)
                .setMessage(String.format("%s requires to be enabled in 'Gujju tours' to function properly.%n", getString(R.string.app_name)))
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }

                })
                .show();



    }
}
