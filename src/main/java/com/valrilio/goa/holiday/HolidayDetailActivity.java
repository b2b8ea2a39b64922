/*
 * Shows the details of one holiday package. It reads the package, city and country ids and the
 * price from the launching intent, copies them into PackagePref, registers itself with
 * HolidayManager and requests the details, and keeps the content hidden behind a spinner until a
 * listener callback arrives. onPackageDetailsResponsereceived fills the title, the converted
 * price, the rating, the inclusion and terms sections and up to five review rows from
 * HolidayManager's package object. onClick toggles the collapsible sections through showViewsNew
 * and showViews, or starts the booking, enquiry and info screens. Most of these handlers read
 * mPackageObject or mDetailsList, so they depend on the details callback having run first.
 */
package com.valrilio.goa.holiday;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.PackagePref.PackagePrefPassingDeatail;
import com.valrilio.goa.holiday.adapter.HolidayGalleryAdapter;
import com.valrilio.goa.holiday.listener.HolidayDetailsResponceListener;
import com.valrilio.goa.holiday.model.HolidayListObject;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.Images;
import com.valrilio.goa.holiday.model.PackageDetail;
import com.valrilio.goa.holiday.model.PackageObject;
import com.valrilio.goa.holiday.model.PackageReview;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.sharelist.ShareListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class HolidayDetailActivity extends AppCompatActivity implements HolidayDetailsResponceListener, View.OnClickListener {
    /**
     * Log tag, used only by the inclusion toggle in onClick; the other log lines use literal tags.
     */
    private String TAG = "HolidayDetailActivity";
    private Gallery gallery;
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout coordinaterLayout;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;
    private ProgressBar mProgressBar;
    /**
     * These ids default to 0 when the intent carries no extras; mobileMode stores them in
     * PackagePref as strings and sends them with the details request.
     */
    private int packageId;
    private int cityId;
    private int countryId;
    private Button book_online_btn, sendEnquiryBtn;
    private TextView textSubTitle, desc_complimenty_offer;
    private TextView textFromTextView, holidayPriceTextView, itineraryNextImageTextView, holidayFirstTextView, holidaySecondTextView, holidayThirsTextView, holidayAdditionalInfoTextView;
    private TextView destinationDetailTextView, reviewTextView, hliday_inclusion_text, hliday_info_text, hliday_termscondition_text, holiday_review_text;
    private LinearLayout holidayInclusionLayout, itenaryLayout;
    private LinearLayout holidayAdditionalInfoLayout, linearLayoutAdditionalInfo, linearLayoutInclusion, linearLayoutDestinationDetail, linlayholiday_info_layout;
    private LinearLayout customized_itinerary_lineralayout, linlayHolidaytailinfo;
    private ImageView holiday_review_arrow, inclusion_arrow, holiday_additional_info_next;
    private RelativeLayout reviewRelativelayout, destinationDetailLayout, holiday_additional_info_relative_layout;
    private RatingBar holidayRatingBar;
    /**
     * Null until onPackageDetailsResponsereceived copies it from HolidayManager. The terms and
     * inclusion toggles in onClick read it without checking it first.
     */
    private PackageObject mPackageObject;
    /**
     * Boxed price parsed from the "PACKAGE_PRICE" extra. When it is zero or below, the booking
     * button and the price labels are hidden, and the booking click only shows a message.
     */
    private Double price;
    /**
     * The share, booking and enquiry paths treat a non-null, non-empty list as the sign that the
     * package details have loaded. Every read afterwards uses element 0.
     */
    private List<PackageDetail> mDetailsList;
    private List<HolidayListObject> mHolidayObjectList;
    private HolidayGalleryAdapter mImageAdapter;
    /**
     * Toggle state of the terms section in onClick; the destination and inclusion sections keep their own.
     */
    private boolean isClicked;
    /**
     * Toggle flags for the two sections, both false at start. For inclusion, true means the last
     * click emptied the container. For destination, true means only the first entry is shown.
     */
    private boolean isDestinationClicked, isInclusionClicked;
    /**
     * Epoch milliseconds for the travel date and for the travel date plus the stored number of
     * nights. Both are set in the details callback and later reported in seconds.
     */
    long checkinMillis, checkoutMillis;
    /**
     * Kept in a field so the share list's item listener can dismiss the dialog once an app is
     * chosen. A new dialog replaces it on each menu tap.
     */
    private Dialog dialog;
    /**
     * Filled just before the share dialog is shown. The item listener indexes it by position, so
     * it must be the same list that the ShareListAdapter was given.
     */
    private List<ResolveInfo> shareList;
    private LinearLayout linLayReview, list_linear_layout;
    private ListView listViewTourDetailReviews;
    private String packageDuration;
    /**
     * The inclusion and terms texts are re-read from the first PackageDetail on every toggle. The
     * terms text is overwritten with a copy that has its separators removed.
     * destinationDetailString gates the destination toggle.
     */
    private String destinationDetailString, inclusionDescription, termsDescription;
    private RelativeLayout linearLayoutReview;
    /**
     * The same PackagePref singleton that other lines reach through PackagePref.getInstance(this).
     */
    private PackagePref packagePref;
    /**
     * Starts empty so that it is never null; the details callback replaces it with the package's
     * image list for the gallery.
     */
    private List<Images> mCityTourImages = new ArrayList<>();

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // DENSITY_DEFAULT is 160 dpi, so the factor is densityDpi / 160. For example, 30 dp at 480
        // dpi gives 30 × 3 = 90 px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_detail_activity);
        // All view binding, extra reading and the network request happen in mobileMode.
        mobileMode();
    }

    /**
     * Binds every view, reads the intent extras, stores them in PackagePref, starts the details
     * request and hides the content. The details callback undoes the hiding, so this must run
     * before any response can arrive.
     */
    private void mobileMode() {
        packagePref = PackagePref.getInstance(this);
        listViewTourDetailReviews = (ListView) findViewById(R.id.listViewTourDetailReviews);
        linearLayoutReview = (RelativeLayout) findViewById(R.id.holiday_review_layout);
        list_linear_layout = (LinearLayout) findViewById(R.id.list_linear_layout);
        linearLayoutInclusion = (LinearLayout) findViewById(R.id.linlayHotelDetailInclusion);
        linearLayoutAdditionalInfo = (LinearLayout) findViewById(R.id.linlayHotelDetailAdditionalInfo);
        linearLayoutDestinationDetail = (LinearLayout) findViewById(R.id.linlayHotelDetailDestinationDetail);
        reviewRelativelayout = (RelativeLayout) findViewById(R.id.reviewRelativelayout);
        holiday_additional_info_relative_layout = (RelativeLayout) findViewById(R.id.holiday_additional_info_relative_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        coordinaterLayout = (CoordinatorLayout) findViewById(R.id.holiday_coordinater);
        nestedScrollView = (NestedScrollView) findViewById(R.id.holiday_nest_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
        mProgressBar = (ProgressBar) findViewById(R.id.holiday_details_progressBar);
        holidayRatingBar = (RatingBar) findViewById(R.id.holiday_rating_bar);
        gallery = (Gallery) findViewById(R.id.gallery1);
        textSubTitle = (TextView) findViewById(R.id.textSubTitle);
        desc_complimenty_offer = (TextView) findViewById(R.id.desc_complimenty_offer);
        itineraryNextImageTextView = (TextView) findViewById(R.id.next_image);
        textFromTextView = (TextView) findViewById(R.id.holiday_detail_text_from);
        holidayPriceTextView = (TextView) findViewById(R.id.holiday_detail_price_text);
        holidayInclusionLayout = (LinearLayout) findViewById(R.id.holiday_inclusion_layout);
        itenaryLayout = (LinearLayout) findViewById(R.id.itenary_layout);
        holidayFirstTextView = (TextView) findViewById(R.id.holiday_itenary_first_text);
        holidaySecondTextView = (TextView) findViewById(R.id.holiday_itenary_second_text);
        holidayThirsTextView = (TextView) findViewById(R.id.holiday_itenary_third_text);
        holidayAdditionalInfoLayout = (LinearLayout) findViewById(R.id.holiday_additional_info_layout);
        destinationDetailLayout = (RelativeLayout) findViewById(R.id.holiday_destination_detail_layout);
        linlayholiday_info_layout = (LinearLayout) findViewById(R.id.holiday_info_layout);
        linlayHolidaytailinfo = (LinearLayout) findViewById(R.id.Holidaytailinfo);
        customized_itinerary_lineralayout = (LinearLayout) findViewById(R.id.customized_itinerary);
        destinationDetailTextView = (TextView) findViewById(R.id.holiday_destination_details_value_text);
        book_online_btn = (Button) findViewById(R.id.book_online_btn);
        reviewTextView = (TextView) findViewById(R.id.holiday_review_text_from);
        sendEnquiryBtn = (Button) findViewById(R.id.send_enquiry_btn);
        hliday_inclusion_text = (TextView) findViewById(R.id.hliday_inclusion_text);
        hliday_info_text = (TextView) findViewById(R.id.hliday_info_text);
        hliday_termscondition_text = (TextView) findViewById(R.id.hliday_termscondition_text);
        holiday_review_text = (TextView) findViewById(R.id.holiday_review_text);
        holiday_review_arrow = (ImageView) findViewById(R.id.holiday_review_arrow);
        holiday_additional_info_next = (ImageView) findViewById(R.id.holiday_additional_info_next);
        inclusion_arrow = (ImageView) findViewById(R.id.inclusion_arrow);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // PACKAGEID and PACKAGE_PRICE must arrive as numeric strings, because a missing or
            // non-numeric value makes parseInt or parseDouble throw NumberFormatException. CITYID
            // and COUNTRYID are int extras and fall back to 0.
            packageId = Integer.parseInt(bundle.getString("PACKAGEID"));
            price = Double.parseDouble(bundle.getString("PACKAGE_PRICE"));
            cityId = bundle.getInt("CITYID");
            countryId = bundle.getInt("COUNTRYID");
        }

        // This runs even without extras. In that case the stored ids are "0" and the price is
        // stored as "null", because string concatenation renders a null Double as the text "null".
        PackagePref.getInstance(this).setCITY_ID("" + cityId);
        PackagePref.getInstance(this).setPRICE("" + price);
        PackagePref.getInstance(this).setPACKAGE_ID("" + packageId);
        PackagePref.getInstance(this).setCOUNTRY_ID("" + countryId);

        Log.d("test", "city ID:" + cityId + ":Price:" + price + "PAckageId:" + packageId + "Country ID:" + countryId);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This local variable shadows the field but resolves the same R.id.MyAppbar view, so
        // hiding it below and showing the field in the callback act on one bar.
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The listener is registered before the request is sent so that the response callback has
        // a receiver.
        HolidayManager.getInstance().registerHolidayDetailsListener(HolidayDetailActivity.this);
        // The spinner stays visible until onPackageDetailsResponsereceived calls
        // toggleProgress(false). The failure path finishes the activity instead.
        toggleProgress(true);
        HolidayManager.getInstance().sendPackageDetailsRequest(HolidayDetailActivity.this, String.valueOf(packageId), String.valueOf(countryId), String.valueOf(cityId));

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.app_toolbar));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        // The scroll content, the app bar and both buttons stay hidden until the details arrive.
        // The booking button stays hidden afterwards when the price is zero or below.
        nestedScrollView.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        book_online_btn.setVisibility(View.GONE);
        sendEnquiryBtn.setVisibility(View.GONE);

        //onclick listener
        itenaryLayout.setOnClickListener(this);
        // Every view here shares one handler, and onClick switches on the view id. Ids without a
        // case there (next_image, itenary_layout, reviewRelativelayout,
        // holiday_additional_info_layout, customized_itinerary, holiday_review_text_from) fall
        // into the default branch and do nothing.
        itineraryNextImageTextView.setOnClickListener(this);
        linearLayoutReview.setOnClickListener(this);
        reviewRelativelayout.setOnClickListener(this);
        holiday_additional_info_relative_layout.setOnClickListener(this);
        holidayInclusionLayout.setOnClickListener(this);
        holidayAdditionalInfoLayout.setOnClickListener(this);
        destinationDetailLayout.setOnClickListener(this);
        linlayholiday_info_layout.setOnClickListener(this);
        customized_itinerary_lineralayout.setOnClickListener(this);
        book_online_btn.setOnClickListener(this);
        sendEnquiryBtn.setOnClickListener(this);
        reviewTextView.setOnClickListener(this);
    }


    /**
     * Resizes the button's left compound drawable so its height becomes 30 dp, keeping the aspect
     * ratio and the centre. The button must have a left drawable; index 0 of getCompoundDrawables
     * is the left one.
     */
    public void shrinkImageOnButton(Button button) {
        Drawable image = button.getCompoundDrawables()[0];

        int height = image.getIntrinsicHeight();
        int width = image.getIntrinsicWidth();

        float pixel = convertDpToPixel(30, this);

        // The scale is the target height over the intrinsic height. For example, with 90 px wanted
        // and a 60×60 drawable, the scale is 1.5, so the image can grow as well as shrink.
        float scaledValue = pixel / (float) height;

        Rect rect = image.getBounds();
        // Each edge moves by half the size difference so the scaled image stays centred. In the
        // example, left moves by (60 − 90) × 0.5 = −15 and right becomes left + 90.
        rect.left += (int) ((width - (int) (width * scaledValue)) * 0.5);
        rect.top += (int) ((height - (int) (height * scaledValue)) * 0.5);
        rect.right = rect.left + (int) (width * scaledValue);
        rect.bottom = rect.top + (int) (height * scaledValue);

        // The adjusted rect is written back with setBounds so that the new size takes effect when
        // the button draws.
        image.setBounds(rect);
    }

    /**
     * Shows or hides the centred loading spinner. The cast requires the progress bar's parent to
     * be a CoordinatorLayout, because its layout params must be CoordinatorLayout.LayoutParams.
     */
    private void toggleProgress(boolean show) {

        if (show) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
            params.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(params);
            // A MULTIPLY filter tints the spinner's animated drawable with the toolbar colour.
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), android.graphics.PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_holiday_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_settings) {

            // The settings action opens a share dialog. It lists every app that accepts plain-text
            // ACTION_SEND and sends a link to the chosen app directly.
            dialog = new Dialog(HolidayDetailActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);

            ListView listview = (ListView) dialog.findViewById(R.id.shareListView);
            // The listener is attached before shareList is assigned below, but it only runs on a
            // tap, after the list and its adapter are set.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent share = new Intent(Intent.ACTION_SEND);

                    // The component is taken from the tapped ResolveInfo, so the intent goes
                    // straight to that app without a system chooser.
                    ActivityInfo activity = shareList.get(position).activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    share.setType("text/plain");
                    final String appPackageName = getApplication().getPackageName();
                    // The shared link is built from this app's own package name.
                    String packageURL = "https://play.google.com/store/apps/details?id=" + appPackageName;

                    if (packageURL != null && !packageURL.isEmpty()) {
                        String userName = new AppPreference(HolidayDetailActivity.this).getUserName();

                        // The personalised text needs a stored user name and loaded details,
                        // because it reads the package name from the first PackageDetail. Without
                        // either, the generic text is used.
                        if (!Utility.isEmpty(userName) && mDetailsList != null && !mDetailsList.isEmpty()) {
                            // The message uses the first package detail's name once the details
                            // are loaded.
                            share.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at tours.example \n\n" + HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getPackageName() + "\n\n" + packageURL);
                        } else {
                            share.putExtra(Intent.EXTRA_TEXT, "Link shared from tours.example" + "\n\n" + packageURL);
                        }
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT, "Empty");
                    }

                    // The explicit component is set after the extras. Dismissing the dialog after
                    // startActivity lets the next menu tap build a fresh one.
                    share.setComponent(name);
                    startActivity(share);
                    dialog.dismiss();
                }
            });

            // The apps are queried each time, so newly installed share targets appear without a
            // restart.
            shareList = showAllShareApp();

            // When no app handles plain text, no dialog is shown, yet the method still reports the
            // menu item as handled.
            if (shareList != null && !shareList.isEmpty()) {
                ShareListAdapter shareListAdapter = new ShareListAdapter(HolidayDetailActivity.this, shareList);
                listview.setAdapter(shareListAdapter);

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                // The dialog takes two thirds of each screen dimension with integer division; a
                // 1080×1920 display gives 720×1280.
                dialog.getWindow().setLayout(width * 2 / 3, height * 2 / 3);

                // Anchors the dialog top-right, under the menu, and clears the dim flag so the
                // page behind stays undimmed.
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                dialog.show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns every activity that matches ACTION_SEND with type text/plain, queried with no flags.
     * The extra text does not affect intent matching.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> activities = new ArrayList<>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");
        final PackageManager packageManager = getPackageManager();
        activities = packageManager.queryIntentActivities(shareIntent, 0);
        return activities;
    }


    @Override
    public void onPackageDetailsResponsereceived() {
        nestedScrollView.setVisibility(View.VISIBLE);
        toggleProgress(false);
        Fonts.getInstance().setButtonFont(book_online_btn, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(sendEnquiryBtn, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(hliday_inclusion_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(hliday_info_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(hliday_termscondition_text, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holiday_review_text, Fonts.MUSEO_1);
        book_online_btn.setVisibility(View.VISIBLE);
        sendEnquiryBtn.setVisibility(View.VISIBLE);
        // A package with a price of zero or below cannot be booked, so only the enquiry button
        // stays available and the price labels are hidden.
        if (price <= 0) {
            book_online_btn.setVisibility(View.GONE);
            textFromTextView.setVisibility(View.INVISIBLE);
            holidayPriceTextView.setVisibility(View.INVISIBLE);
        }
        appBarLayout.setVisibility(View.VISIBLE);
        // The package object and its detail list are pulled from the HolidayManager singleton
        // rather than passed in.
        mPackageObject = HolidayManager.getInstance().getHolidayDetailsObject();
        mHolidayObjectList = HolidayManager.getInstance().getHolidayListObject();

        Log.d("test", "mPackageObject..." + mPackageObject.toString());

        mDetailsList = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail();

        Log.d("test", "mDetailsList..." + mDetailsList.toString());


        // Everything up to the tracking block needs at least one PackageDetail, and all values
        // come from element 0.
        if (mDetailsList != null && !mDetailsList.isEmpty()) {

            // The gallery adapter shares this list, so it shows the package's images in their
            // server order.
            mCityTourImages = mPackageObject.getImages();
            //Image Adapter
            Fonts.getInstance().setTextViewFont(textSubTitle, Fonts.MUSEO_1);
            textSubTitle.setText(mPackageObject.getPackageDetail().get(0).getShortDesc());
            mImageAdapter = new HolidayGalleryAdapter(HolidayDetailActivity.this, mCityTourImages);
            // The first image path is read only when the list has one.
            String image = mCityTourImages.isEmpty() ? null : mCityTourImages.get(0).getImagePath();
            gallery.setAdapter(mImageAdapter);
            if (price <= 0) {
                holidayPriceTextView.setVisibility(View.INVISIBLE);
                textFromTextView.setVisibility(View.INVISIBLE);
            }
            // Convert the marked-up price into the selected currency
            Double markUpPrice = Markup.getTotalMarkupForHoliday(price);
            // The marked-up price is treated as AED. For any other currency it is divided by the
            // exchange value; with a value of 4, a marked-up 100 becomes 25.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                markUpPrice = markUpPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
            }

            Fonts.getInstance().setTextViewFont(holidayPriceTextView, Fonts.MUSEO_1);
            holidayPriceTextView.setText(RaynaUtils.displayCurrency(markUpPrice));
            Fonts.getInstance().setTextViewFont(textFromTextView, Fonts.MUSEO);
            // Every branch sets the label to "From " followed by the current currency code, so the
            // label always matches the price above.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                textFromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);
            } else {
                if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    textFromTextView.setText("From AED");
                } else {
                    textFromTextView.setText("From SAR");
                }

            }

            // The collapsed and expanded titles load the same font asset from the app's assets.
            collapsingToolbar.setCollapsedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));
            collapsingToolbar.setExpandedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));
            collapsingToolbar.setTitle(mPackageObject.getPackageDetail().get(0).getPackageName());

            Fonts.getInstance().setTextViewFont(reviewTextView, Fonts.MUSEO);
            // A count of 0 hides the review section and 1 gives the singular word; any other count
            // is pluralised, so 3 gives "3 Reviews".
            if (mPackageObject.getPackageDetail().get(0).getReviewCount() == 0 || mPackageObject.getPackageDetail().get(0).getReviewCount() == 1) {
                if (mPackageObject.getPackageDetail().get(0).getReviewCount() == 0) {
                    linearLayoutReview.setVisibility(View.GONE);
                }
                reviewTextView.setText(String.valueOf(mPackageObject.getPackageDetail().get(0).getReviewCount() + " " + "Review"));
            } else {
                reviewTextView.setText(String.valueOf(mPackageObject.getPackageDetail().get(0).getReviewCount() + " " + "Reviews"));
            }

            // The RatingBar's progress drawable is treated as a layer list: layer 2 (the filled
            // stars) gets the star colour and layer 0 (the background) the unselected colour.
            LayerDrawable stars = (LayerDrawable) holidayRatingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
            // The rating passes through its string form into Float.valueOf; a value of 4.5 becomes
            // "4.5" and then 4.5f.
            holidayRatingBar.setRating(Float.valueOf("" + mPackageObject.getPackageDetail().get(0).getRating()));


            //Inclusion Detail
            inclusionDescription = mPackageObject.getPackageDetail().get(0).getInclusion();
            // Text that contains the "@@@@@" separator is shown in full as bullet rows through
            // showViewsNew. Otherwise it becomes one grey 14 sp TextView appended to the inclusion
            // container.
            if (inclusionDescription != null) {

                if (inclusionDescription.contains("@@@@@")) {
                    String[] inclusionDetails = inclusionDescription.split("@@@@@");
                    showViewsNew(inclusionDetails, inclusionDetails.length, linearLayoutInclusion, false);
                } else {
                    TextView tv = new TextView(this);
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tv.setTextColor(getColor(R.color.text_color_gray));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                    }
                    tv.setText(inclusionDescription);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    linearLayoutInclusion.addView(tv);
                }
            }
            //Terms condition detail
            termsDescription = mPackageObject.getPackageDetail().get(0).getTermCondition();
            // The terms TextView is added first with the raw text, then its text is replaced with
            // the formatted version. "@@@@@" must be removed before "@@@", or each five-character
            // separator would leave "@@" behind ("a@@@@@b" would become "a@@b").
            if (termsDescription != null) {

                TextView tv = new TextView(this);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Padding is given in raw pixels, not dp.
                tv.setPadding(5, 0, 0, 5);
                tv.setText(termsDescription);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv.setTextColor(getColor(R.color.text_color_gray));
                } else {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO);
                linearLayoutAdditionalInfo.addView(tv);
                if (termsDescription.contains("@@@@@")) {
                    termsDescription = termsDescription.replace("@@@@@", "");
                }
                if (termsDescription.contains("@@@")) {
                    termsDescription = termsDescription.replace("@@@", "");
                }

                setFormatedData(tv, termsDescription);

            }

            //Review Details
            ArrayList<PackageReview> temp = new ArrayList<>();
            // The reviews are copied into a local list; getPackageReview must not return null,
            // because ArrayList.addAll throws NullPointerException on a null collection.
            temp.addAll(mPackageObject.getPackageReview());
            linLayReview = (LinearLayout) findViewById(R.id.linLayReview);
            ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
            // At most five review rows are built; eight reviews still give five rows.
            int maxListSiz = temp.size();
            if(maxListSiz > 5){
                maxListSiz =5;
            }

            for (int i = 0; i < maxListSiz; i++) {
                // Each row is inflated from tour_review_list_row and appended to linLayReview
                // before its fields are filled.
                View rowView = View.inflate(this, R.layout.tour_review_list_row, null);
                linLayReview.addView(rowView);
                TextView textReviewMonth, userName, reviewName, titleName;
                RatingBar ratingBar;
                NetworkImageView userImage = null;
                textReviewMonth = (TextView) rowView.findViewById(R.id.text_review_date);
                ratingBar = (RatingBar) rowView.findViewById(R.id.tour_review);
                userName = (TextView) rowView.findViewById(R.id.user_name);
                reviewName = (TextView) rowView.findViewById(R.id.text_review);
                titleName = (TextView) rowView.findViewById(R.id.text_review_title);
                userImage = (NetworkImageView) rowView.findViewById(R.id.user_image);
                Fonts.getInstance().setTextViewFont(userName, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(titleName, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(reviewName, Fonts.MUSEO);
                Fonts.getInstance().setTextViewFont(textReviewMonth, Fonts.MUSEO_1);
                // The rating bar in each row gets the same star tinting as the package rating
                // above.
                LayerDrawable reviewStars = (LayerDrawable) ratingBar.getProgressDrawable();
                reviewStars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
                reviewStars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

                Double rating = temp.get(i).getRating();

                // The guest name and review content are trimmed, so both must be non-null for
                // every review shown.
                String name = temp.get(i).getGuestName().trim();
                String review = temp.get(i).getReviewContent().trim();
                userName.setText(name);
                reviewName.setText(review);
                textReviewMonth.setText(temp.get(i).getVisitMonth());
                ratingBar.setRating(Float.valueOf("" + rating));
                titleName.setText(temp.get(i).getReviewTitle());
                // The placeholder drawable is shown until the network image loads.
                userImage.setDefaultImageResId(R.drawable.rayna_place_holder);
                String imagePath = temp.get(i).getImagePath();

                // Only one leading space is removed; any further spaces are later encoded as %20.
                if (imagePath.startsWith(" ")) {
                    imagePath = imagePath.substring(1);
                }

                // The avatar URL is the CDN base + "review/" + review id + "/" + file name, and
                // every space in the whole URL becomes %20. Review 12 with " my pic.jpg" ends in
                // "review/12/my%20pic.jpg".
                String imagePathNew = (mPackageObject.getCDNImagePath() + "review/" + temp.get(i).getReviewId() + "/" + imagePath).replaceAll(" ", "%20");
                Log.d("test", "image url:" + imagePathNew);
                userImage.setImageUrl(imagePathNew, imageLoader);
            }


        }

        // Collect the product-view properties; check-in and check-out are stored as epoch seconds
        try {
            // Hashtable rejects null keys and values. A null preference value throws
            // NullPointerException, the outer catch takes it, and the remaining puts are skipped.
            Hashtable<String, String> map = new Hashtable();

            String StrChkin = "";
            String strChkoutDate = "";

            // The travel date stored in PackagePref is parsed with this pattern, in the default
            // locale.
            SimpleDateFormat inputdateformat = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat Outputdate = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);

            try {

                Calendar cal = Calendar.getInstance();
                // The travel date is parsed as "yyyy/MM/dd" and the stored night count is added as
                // calendar days. Calendar.add rolls over month and year ends, and the result is
                // saved as the end date.
                cal.setTime(inputdateformat.parse(PackagePref.getInstance(this).getTRAVEL_DATE()));
                checkinMillis = cal.getTimeInMillis();
                cal.add(Calendar.DATE, Integer.parseInt(PackagePref.getInstance(this).getNO_NIGHTS()));
                checkoutMillis = cal.getTimeInMillis();
                String stdate = inputdateformat.format(new Date(cal.getTimeInMillis()));

                Log.d("EndDate", "EndDate:" + stdate);

                // The end date must be saved before the next call, because that call reads
                // END_DATE back from PackagePref.
                PackagePref.getInstance(this).setEND_DATE(stdate);

                // These formatted strings are overwritten by the epoch-second values just below.
                strChkoutDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(this).getEND_DATE());
                StrChkin = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, RaynaUtils.DATE_FORMAT.FORMAT5, PackagePref.getInstance(this).getTRAVEL_DATE());

            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure, checkinMillis and checkoutMillis keep their earlier field values (0
                // on the first load). The next block then writes "0" for both.
                StrChkin = "";
            }
            try {

                // Both values are rewritten as whole epoch seconds; integer division truncates, so
                // 86,400,500 ms becomes "86400".
                strChkoutDate = "" + (checkoutMillis / 1000L);
                StrChkin = "" + (checkinMillis / 1000L);

            } catch (Exception e) {
                e.printStackTrace();
            }

            map.put("checkindate", StrChkin);
            map.put("checkoutdate", strChkoutDate);
            map.put("Adult", PackagePref.getInstance(this).getPACKAE_TOTAL_ADULT());
            map.put("Child", PackagePref.getInstance(this).getPACKAE_TOTAL_CHILD());
            map.put("Des_ city", PackagePref.getInstance(this).getCITY_Name());


            AppPreference appPreference = new AppPreference(this);
            // The customer's name and email are added only for a logged-in user.
            if (appPreference.getLoginFlag()) {
                map.put("Cust_Name", appPreference.getUserName());
                map.put("Cust_Email", appPreference.getEmail());
            }
            map.put("Nationality", PackagePref.getInstance(this).getPackaeNationality());
            // "Livingin" is filled from the same nationality preference as "Nationality".
            map.put("Livingin", PackagePref.getInstance(this).getPackaeNationality());
            // The travel date entry carries the same epoch-second string as checkindate.
            map.put("Travel_date", StrChkin);
            map.put("Category", "Holiday");
            map.put("Depart_date", "");
            map.put("Return_date", "");
            map.put("Des_country", "");
            Log.d("test", "Betaout viewProductsWithProperties");
            Log.i("AppInfo", "View Product called");

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Rebuilds the text sentence by sentence, splitting on "." and adding a "." after each trimmed
     * piece. Pieces at even indexes above 0 get a blank line before them when they are longer than
     * 3 characters. "A b. Cd. Ef gh. X" gives "A b.Cd.\n\nEf gh.X.".
     */
    private void setFormatedData(TextView tv, String shortDesc) {

        // The split drops trailing empty pieces, and the loop appends "." after every piece, so
        // text without a final period gains one. Empty input yields ".".
        String[] result = shortDesc.split("\\.");
        Log.d("test", "split description length:" + result.length);
        String strResponse = "";

        for (int x = 0; x < result.length; x++) {

            if (x == 0) {
                strResponse = result[x].trim() + ".";
            } else {
                if (x % 2 == 0) {

                    // The length test uses the untrimmed piece, so a leading space counts towards
                    // the three characters.
                    if (result[x].length() <= 3) {
                        strResponse = strResponse + result[x].trim() + ".";
                    } else {
                        strResponse = strResponse + "\n\n" + result[x].trim() + ".";
                    }
                } else {
                    strResponse = strResponse + result[x].trim() + ".";
                }
            }
        }
        tv.setText(strResponse);
    }

    @Override
    public void onPackageDetailsResponseFailed() {
        Utility.showMessage(HolidayDetailActivity.this, "Please try again.");
        finish();
        startActivity(new Intent(HolidayDetailActivity.this, ActivityConnectionFailed.class));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Booking needs loaded details and a price above zero. It clears any earlier hotel and
            // room choice, starts the hotel list screen with the package extras, and mirrors them
            // into PackagePrefPassingDeatail.
            case R.id.book_online_btn: {
                //holiday hotel list page
                Intent mHolidayHotelActivity = new Intent(HolidayDetailActivity.this, HolidayHotelActivity.class);
                if (mDetailsList != null && !mDetailsList.isEmpty()) {
                    if (price > 0) {
                        // The previous hotel and room selection is reset so that the hotel screen
                        // starts without a stale choice.
                        HolidayTourModel.getInstance().setSelectedHotelList(null);
                        HolidayTourModel.getInstance().setSelectedRoom(null);
                        Intent package_holiday = new Intent(HolidayDetailActivity.this, HolidayHotelActivity.class);
                        package_holiday.putExtra("PACKAGEID", mPackageObject.getPackageDetail().get(0).getPackageId());
                        // The extra key "com.valrilio.goa" carries the package name.
                        package_holiday.putExtra("com.valrilio.goa", mPackageObject.getPackageDetail().get(0).getPackageName());
                        // The traveller count is fixed at "1" here and in the mirrored preference
                        // below.
                        package_holiday.putExtra("TRAVELERES", "1");
                        package_holiday.putExtra("CITYID", cityId);
                        package_holiday.putExtra("COUNTRYID", countryId);
                        package_holiday.putExtra("CITYNAME", packagePref.getCITY_Name());
                        package_holiday.putExtra("COUNTRYCODE", packagePref.getPackaeNationality());
                        package_holiday.putExtra("Date", PackagePref.getInstance(this).getTRAVEL_DATE());
                        startActivity(package_holiday);

                        // startActivity returns before the new screen is created, so these
                        // preference writes finish before that screen can read them.
                        PackagePrefPassingDeatail.getInstance(this).setPACKAGE_ID("" + mPackageObject.getPackageDetail().get(0).getPackageId());
                        PackagePrefPassingDeatail.getInstance(this).setPACKAGE_NAME("" + mPackageObject.getPackageDetail().get(0).getPackageName());
                        PackagePrefPassingDeatail.getInstance(this).setCITY_ID("" + cityId);
                        PackagePrefPassingDeatail.getInstance(this).setCITY_Name("" + packagePref.getCITY_Name());
                        // COUNTRY_ID was written by mobileMode as a decimal string, so parseInt
                        // here gets back the same integer.
                        PackagePrefPassingDeatail.getInstance(this).setCOUNTRY_ID("" + Integer.parseInt(packagePref.getCOUNTRY_ID()));
                        PackagePrefPassingDeatail.getInstance(this).setCOUNTRY_Name("" + packagePref.getPackaeNationality());
                        PackagePrefPassingDeatail.getInstance(this).setPACKAGETRAVELERS("" + 1);
                        PackagePrefPassingDeatail.getInstance(this).setKEY_TRAVEL_DATE_a("" + PackagePref.getInstance(this).getTRAVEL_DATE());

                    } else {
                        Utility.showMessage(HolidayDetailActivity.this, "Booking not available");
                    }
                } else {
                    Utility.showMessage(HolidayDetailActivity.this, "Please wait not getting package info");
                }
                break;
            }
            case R.id.holiday_review_layout: {
                // Visibility of the review list is flipped, and the arrow shows up while open and
                // down while closed.
                if (list_linear_layout.getVisibility() == View.VISIBLE) {
                    list_linear_layout.setVisibility(View.GONE);
                    holiday_review_arrow.setImageResource(R.drawable.chdown);
                } else {
                    list_linear_layout.setVisibility(View.VISIBLE);
                    holiday_review_arrow.setImageResource(R.drawable.chup);
                }
                break;
            }
            // Each collapsible section keeps its own toggle flag; isClicked serves the terms
            // section.
            case R.id.holiday_additional_info_relative_layout: {
                // isClicked starts false. The first tap sets it, points the arrow down and empties
                // the terms container; the next tap clears it and adds the formatted terms view
                // again.
                if (isClicked) {
                    isClicked = false;
                    termsDescription = mPackageObject.getPackageDetail().get(0).getTermCondition();
                    // Missing or empty terms text shows a message instead of adding a view.
                    if (termsDescription != null && !termsDescription.isEmpty()) {
                        TextView tvterms = new TextView(this);
                        tvterms.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tvterms.setPadding(5, 0, 0, 5);
                        tvterms.setText(termsDescription);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tvterms.setTextColor(getColor(R.color.text_color_gray));
                        } else {
                            tvterms.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                        }
                        tvterms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        Fonts.getInstance().setTextViewFont(tvterms, Fonts.MUSEO);
                        linearLayoutAdditionalInfo.addView(tvterms);
                        if (termsDescription.contains("@@@@@")) {
                            termsDescription = termsDescription.replace("@@@@@", "");
                        }
                        if (termsDescription.contains("@@@")) {
                            termsDescription = termsDescription.replace("@@@", "");
                        }

                        setFormatedData(tvterms, termsDescription);
                    } else {
                        Utility.showMessage(HolidayDetailActivity.this, "TermsCondition not available");
                    }
                } else {
                    isClicked = true;
                    holiday_additional_info_next.setImageResource(R.drawable.chdown);
                    termsDescription = mPackageObject.getPackageDetail().get(0).getTermCondition();
                    // Passing a max of 0 makes showViewsNew only empty the container; null terms
                    // text yields an empty array.
                    String[] termsDescriptionDetails = termsDescription == null ? new String[0] : termsDescription.split("@@@@@");
                    showViewsNew(termsDescriptionDetails, 0, linearLayoutAdditionalInfo, true);
                }

                break;

            }
            case R.id.holiday_destination_detail_layout:
                // The destination toggle does nothing until destinationDetailString holds text.
                if (destinationDetailString == null) {
                    break;
                }
                if (isDestinationClicked) {
                    isDestinationClicked = false;
                    // The collapse-back tap renders every "@@@@@" entry through showViews, and
                    // each row is limited to two lines.
                    String[] destinationDetailsString = destinationDetailString.split("@@@@@");
                    showViews(destinationDetailsString, destinationDetailsString.length, linearLayoutDestinationDetail, false);
                } else {
                    isDestinationClicked = true;
                    String[] destinationDetailsString = destinationDetailString.split("@@@@@");
                    // When there is more than one entry, the first tap shows only the first; a
                    // single entry is shown on its own.
                    if (destinationDetailsString.length > 1) {
                        showViews(destinationDetailsString, 1, linearLayoutDestinationDetail, true);
                    } else {
                        showViews(destinationDetailsString, destinationDetailsString.length, linearLayoutDestinationDetail, true);
                    }
                }
                break;
            case R.id.holiday_inclusion_layout:
                // The section only toggles when the package has at least one detail, since index 0
                // is read.
                if (mPackageObject.getPackageDetail().size() > 0) {
                    if (isInclusionClicked) {
                        isInclusionClicked = false;
                        inclusionDescription = mPackageObject.getPackageDetail().get(0).getInclusion();
                        if (inclusionDescription != null) {
                            if (inclusionDescription.contains("@@@@@")) {
                                Log.d(TAG,"inclusionDetails 1");
                                // The arrow points up only on this separator path; the plain-text
                                // path leaves the arrow as it was.
                                inclusion_arrow.setImageResource(R.drawable.chup);
                                String[] inclusionDetails = inclusionDescription.split("@@@@@");
                                showViewsNew(inclusionDetails, inclusionDetails.length, linearLayoutInclusion, false);
                            } else {
                                Log.d(TAG,"inclusionDetails 2");
                                // The container is emptied first so that the single TextView
                                // replaces earlier rows instead of stacking on them.
                                linearLayoutInclusion.removeAllViews();
                                TextView tv = new TextView(this);
                                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                tv.setText(inclusionDescription);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    tv.setTextColor(getColor(R.color.text_color_gray));
                                } else {
                                    tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
                                }
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                linearLayoutInclusion.addView(tv);
                            }
                        } else {

                            Utility.showMessage(HolidayDetailActivity.this, "inclusionDescription not available");

                        }
                    } else {
                        isInclusionClicked = true;
                        inclusion_arrow.setImageResource(R.drawable.chdown);
                        inclusionDescription = mPackageObject.getPackageDetail().get(0).getInclusion();
                        String[] inclusionDetails = inclusionDescription == null ? new String[0] : inclusionDescription.split("@@@@@");
                        // As in the terms section, max 0 just empties linearLayoutInclusion, so a
                        // missing inclusion gives an empty array.
                        showViewsNew(inclusionDetails, 0, linearLayoutInclusion, true);

                    }
                }
                break;
            // Opens the additional-info screen with a traveller extra of "0". It does not depend
            // on the details having loaded.
            case R.id.holiday_info_layout: {
                {
                    Intent package_holiday_info = new Intent(HolidayDetailActivity.this, HolidayDetailAdditionalInfoActivity.class);
                    package_holiday_info.putExtra("TRAVELERES", "0");
                    startActivity(package_holiday_info);

                }
                break;
            }
            case R.id.send_enquiry_btn: {
                Intent package_holiday_info = new Intent(HolidayDetailActivity.this, HolidayEnquieryActvity.class);
                // An enquiry needs the loaded details. The short description travels as
                // "Duration", and the price is sent as a string such as "1500.0".
                if (mDetailsList != null && !mDetailsList.isEmpty()) {
                    int packageIds = mPackageObject.getPackageDetail().get(0).getPackageId();
                    package_holiday_info.putExtra("PACKAGEID", mPackageObject.getPackageDetail().get(0).getPackageId());
                    package_holiday_info.putExtra("com.valrilio.goa", mPackageObject.getPackageDetail().get(0).getPackageName());
                    package_holiday_info.putExtra("COUNTRYID", countryId);
                    package_holiday_info.putExtra("CITYID", cityId);
                    package_holiday_info.putExtra("Duration", mPackageObject.getPackageDetail().get(0).getShortDesc());
                    package_holiday_info.putExtra("Price", "" + price);
                    startActivity(package_holiday_info);
                } else {
                    Utility.showMessage(HolidayDetailActivity.this, "Please wait not getting package info");
                }
            }
            break;

            default:
                break;
        }

    }

    /**
     * Clears the container and renders the first max entries, so max must not exceed items.length.
     * Each entry is split on "@@@". A single part becomes one bullet row when it is not blank.
     * Otherwise the parts are rendered as "label:data" pairs, and an entry with exactly two parts
     * among several entries shows only its first part.
     */
    public void showViewsNew(String[] items, int max, LinearLayout container, boolean isExpanded) {
        container.removeAllViews();
        String lastPoint = "";
        for (int i = 0; i < max; i++) {
            View inflatedView = View.inflate(this, R.layout.item_inclusion, null);

            TextView txtItemInclusionBullet = (TextView) inflatedView.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) inflatedView.findViewById(R.id.txtItemInclusionData);

            // An entry without "@@@" gives one part and takes the plain bullet branch at the end
            // of the loop.
            String[] splits = items[i].split("@@@");
            if (splits.length > 1) {

                //set nested data

                if (items.length == 1) {
                    // show at most two records when isExpanded is set
                    int len = splits.length;
                    if (isExpanded) {
                        if (splits.length > 2) {
                            len = 2;
                        } else {
                            len = splits.length;
                        }
                    } else {
                        len = splits.length;
                    }
                    for (int sp = 0; sp < len; sp++) {
                        // split(":") cuts at every colon and only the first two pieces are used,
                        // so "Time: 10:30" shows "Time:" with " 10".
                        String[] sub_split = splits[sp].split(":");
                        if (sub_split.length > 1) {
                            if (!sub_split[0].trim().equals("")) {
                                View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtItemInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtItemInclusionLable, Fonts.MUSEO_1);
                                // Concatenating ":" turns the parsed HTML into plain text, so
                                // labels lose any styling, while data rows keep the Spanned
                                // result.
                                txtItemInclusionLable.setText(Html.fromHtml(sub_split[0].trim()) + ":");
                                container.addView(lableView);
                            }
                            if (!sub_split[1].trim().equals("")) {
                                View childView = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtChildItemInclusionBullet = (TextView) childView.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtChildItemInclusionData = (TextView) childView.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtChildItemInclusionData, Fonts.MUSEO);
                                txtChildItemInclusionData.setText(Html.fromHtml(sub_split[1]));
                                container.addView(childView);
                            }
                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + sub_split[0]);
                        }
                    }
                } else {
                    // With several entries, an entry of three or more parts renders every part.
                    // Parts with a colon become label and data rows, and parts without one become
                    // a single data row.
                    if (splits.length > 2) {
                        for (int sp = 0; sp < splits.length; sp++) {
                            String[] sub_split = splits[sp].split(":");
                            if (sub_split.length > 1) {
                                Log.d("test", "label with data");
                                Log.d("test", "label:" + sub_split[0]);
                                Log.d("test", "data:" + sub_split[1]);
                                if (!sub_split[0].trim().equals("")) {
                                    View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txtItemInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                    Log.d("test", "after splitting:" + sub_split[0].trim());
                                    Fonts.getInstance().setTextViewFont(txtItemInclusionLable, Fonts.MUSEO);
                                    txtItemInclusionLable.setText(Html.fromHtml(sub_split[0].trim()) + ":");
                                    container.addView(lableView);
                                }
                                if (!sub_split[1].trim().equals("")) {
                                    View childView = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txtChildItemInclusionBullet = (TextView) childView.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtChildItemInclusionData = (TextView) childView.findViewById(R.id.txtItemInclusionData);
                                    Fonts.getInstance().setTextViewFont(txtChildItemInclusionData, Fonts.MUSEO);
                                    txtChildItemInclusionData.setText(Html.fromHtml(sub_split[1]));
                                    container.addView(childView);
                                }
                            } else {
                                Log.d("test", "this only ");
                                Log.d("test", "label:" + sub_split[0]);

                                View childView = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtChildItemInclusionBullet = (TextView) childView.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtChildItemInclusionData = (TextView) childView.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtChildItemInclusionData, Fonts.MUSEO);
                                txtChildItemInclusionData.setText(Html.fromHtml(sub_split[0]));
                                container.addView(childView);
                            }
                        }
                    } else {
                        // With exactly two parts, only the first is displayed, and only if it is
                        // not blank; the second is only logged.
                        Log.d("test", "solit 0:" + splits[0]);
                        Log.d("test", "split 1:" + splits[1]);
                        txtItemInclusionData.setText(Html.fromHtml(splits[0]));
                        if (!splits[0].trim().equals("")) {

                            container.addView(inflatedView);
                        }
                    }

                }
            } else {
                if (lastPoint.equals("")) {
                    if (!items[i].equals("")) {
                        lastPoint = "\u2022" + items[i];
                    }
                } else {
                    lastPoint += "<br><br>\u2022" + items[i];
                }

                // Blank entries are skipped, so separators with nothing between them produce no
                // empty rows.
                if (!items[i].trim().equals("")) {
                    Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.MUSEO);
                    txtItemInclusionData.setText(Html.fromHtml(items[i]));
                    container.addView(inflatedView);
                }
            }

        }
    }

    /**
     * Used by the destination section. It mirrors showViewsNew but splits each entry on "@@@@",
     * limits every data row to two lines and leaves label fonts at their defaults. It also clears
     * the container first and reads the first max entries.
     */
    public void showViews(String[] items, int max, LinearLayout container, boolean isExpanded) {
        container.removeAllViews();
        String lastPoint = "";
        for (int i = 0; i < max; i++) {
            View inflatedView = View.inflate(this, R.layout.item_inclusion, null);

            TextView txtItemInclusionBullet = (TextView) inflatedView.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) inflatedView.findViewById(R.id.txtItemInclusionData);
            // Two-line limit on the entry's own row; the child data rows below get the same limit.
            txtItemInclusionData.setMaxLines(2);
            String[] splits = items[i].split("@@@@");
            if (splits.length > 1) {

                //set nested data

                if (items.length == 1) {
                    // show at most two records when isExpanded is set
                    int len = splits.length;
                    if (isExpanded) {
                        if (splits.length > 2) {
                            len = 2;
                        } else {
                            len = splits.length;
                        }
                    } else {
                        len = splits.length;
                    }
                    for (int sp = 0; sp < len; sp++) {
                        String[] sub_split = splits[sp].split(":");
                        if (sub_split.length > 1) {
                            if (!sub_split[0].trim().equals("")) {
                                View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtItemInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                txtItemInclusionLable.setText(Html.fromHtml(sub_split[0].trim()) + ":");
                                container.addView(lableView);
                            }
                            if (!sub_split[1].trim().equals("")) {
                                View childView = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtChildItemInclusionBullet = (TextView) childView.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtChildItemInclusionData = (TextView) childView.findViewById(R.id.txtItemInclusionData);
                                txtChildItemInclusionData.setMaxLines(2);
                                txtChildItemInclusionData.setText(Html.fromHtml(sub_split[1]));
                                container.addView(childView);
                            }
                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + sub_split[0]);
                        }
                    }
                } else {
                    // With several entries, three or more parts are all rendered, either as a
                    // label with data or, without a colon, as a bare data row.
                    if (splits.length > 2) {
                        for (int sp = 0; sp < splits.length; sp++) {
                            String[] sub_split = splits[sp].split(":");
                            if (sub_split.length > 1) {
                                Log.d("test", "label with data");
                                Log.d("test", "label:" + sub_split[0]);
                                Log.d("test", "data:" + sub_split[1]);
                                if (!sub_split[0].trim().equals("")) {
                                    View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txtItemInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                                    Log.d("test", "after splitting:" + sub_split[0].trim());
                                    txtItemInclusionLable.setText(Html.fromHtml(sub_split[0].trim()) + ":");
                                    container.addView(lableView);
                                }
                                if (!sub_split[1].trim().equals("")) {
                                    View childView = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView txtChildItemInclusionBullet = (TextView) childView.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtChildItemInclusionData = (TextView) childView.findViewById(R.id.txtItemInclusionData);
                                    txtChildItemInclusionData.setMaxLines(2);
                                    txtChildItemInclusionData.setText(Html.fromHtml(sub_split[1]));
                                    container.addView(childView);
                                }
                            } else {
                                Log.d("test", "this only ");
                                Log.d("test", "label:" + sub_split[0]);

                                View childView = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtChildItemInclusionBullet = (TextView) childView.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtChildItemInclusionData = (TextView) childView.findViewById(R.id.txtItemInclusionData);
                                txtChildItemInclusionData.setMaxLines(2);
                                txtChildItemInclusionData.setText(Html.fromHtml(sub_split[0]));
                                container.addView(childView);
                            }
                        }
                    } else {
                        // Unlike showViewsNew, both halves are displayed: the first as a data row
                        // when not blank, the second always as a label row, so "Dubai@@@@City"
                        // gives "Dubai" and then "City".
                        Log.d("test", "solit 0:" + splits[0]);
                        Log.d("test", "split 1:" + splits[1]);
                        txtItemInclusionData.setText(Html.fromHtml(splits[0]));
                        if (!splits[0].trim().equals("")) {

                            container.addView(inflatedView);
                        }
                        View lableView = View.inflate(this, R.layout.item_inclusionlable, null);
                        TextView txtItemInclusionLable = (TextView) lableView.findViewById(R.id.txtInclusionLable);
                        Log.d("test", "after splitting:" + splits[1].trim());
                        txtItemInclusionLable.setText(Html.fromHtml(splits[1].trim()));
                        container.addView(lableView);
                    }

                }
            } else {
                if (lastPoint.equals("")) {
                    if (!items[i].equals("")) {
                        lastPoint = "\u2022" + items[i];
                    }
                } else {
                    lastPoint += "<br><br>\u2022" + items[i];
                }

                // Entries without "@@@@" become one two-line data row each, and blank entries are
                // skipped.
                if (!items[i].trim().equals("")) {

                    txtItemInclusionData.setText(Html.fromHtml(items[i]));
                    container.addView(inflatedView);
                }
            }

        }
    }

}
