/*
 * Shows one hotel's detail screen. On create it checks connectivity, shows a loading state and
 * posts search criteria to the hotel web API on a background thread. The criteria are either the
 * shared singleton's or JSON carried in a notification intent. The JSON reply reaches
 * HandlerHotelDetail, which parses it with Gson, fills the header, price, rating, description,
 * image pager and amenity grid through setHotelData, and stores the hotel, rooms, policies,
 * allocations, amenities, rates and common info in shared model singletons. The select room,
 * description and street view taps then open further screens with intents that carry no extras.
 * The tracking helpers only build and log event data.
 */
package com.valrilio.goa.hotel.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.adapters.AdapterPagerHotelImges;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelComplementaryDetail;
import com.valrilio.goa.hotel.model.ModelHotelAllocation;
import com.valrilio.goa.hotel.model.ModelHotelCommonInfo;
import com.valrilio.goa.hotel.model.ModelHotelRoomsCancellationPolicy;
import com.valrilio.goa.hotel.model.ModelHotelRoomsList;
import com.valrilio.goa.hotel.model.ModelRoomRateDetail;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.payload.ResponsePayload;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.setters.ComplementaryDetail;
import com.valrilio.goa.hotel.setters.HotelAllocation;
import com.valrilio.goa.hotel.setters.HotelCommonInfo;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstHotelImage;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHotelDetail extends AppCompatActivity implements View.OnClickListener {

    public static boolean swapLinear = true;
    /**
     * Pattern "#.##" prints at most two decimals and drops trailing zeros, so 29.972 becomes
     * "29.97" and 30.0 becomes "30".
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    /**
     * Image counter text beside the pager, written by updateCount.
     */
    TextView count;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView txtHotelAdd;
    private RatingBar ratingBar;
    private TextView txtPrice;
    private TextView txtPerRoomPerNight;
    private TextView txtHotelSelectRooms;
    private TextView txtItemInfoTitle;
    private TextView txtItemInfoDescription;
    private RelativeLayout relativeLayoutHotelDecs;
    private RelativeLayout relativeLayoutStreetView;
    private ViewPager mViewPagar;
    private LinearLayout lay_services;
    private TextView txtStreeViewTitle;
    private LinearLayout linLayBotom;
    private RelativeLayout hotelDetailsProgressBar;
    private SpinKitView progressBar;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    /**
     * Search criteria used for the request. getHotelDetail assigns it before the request starts,
     * and TrackingMoEngageEvent reads its payload later, so that method must not run before
     * getHotelDetail.
     */
    SetterSearchCriteria setter;
    /**
     * Stays null until setHotelData receives at least one image (real or fallback), so anything
     * using it must run after a successful response.
     */
    private AdapterPagerHotelImges adapterPagerHotelImges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in the setup below is only logged, which can leave the screen partly
        // initialised rather than closing it.
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.layout_activity_hotel_detail);
            // The app-wide uncaught exception handler is installed only when the controller flag
            // asks for it.
            if (RaynaController.isHandleException) {
                Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
            }

            // Views are looked up before setTypeFace and before getHotelDetail, because both touch
            // these fields and would hit null references otherwise.
            initToolbar();
            initViews();
            setTypeFace();

            // Without connectivity the screen closes itself and hands over to the
            // connection-failed screen instead of starting a request that cannot succeed.
            if (!Utility.isInternet(this)) {
                Utility.showMessage(this, "No Internet Access");
                finish();
                startActivity(new Intent(this, ActivityConnectionFailed.class));
            } else {
                getHotelDetail();
            }

        } catch (Exception e) {
            Log.e("Test", "Exception " + e.toString());
        }

    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtHotelSelectRooms, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtPrice, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtPerRoomPerNight, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtHotelAdd, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtItemInfoTitle, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtItemInfoDescription, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtStreeViewTitle, Fonts.MUSEO_1);
    }

    /**
     * Binds the collapsing app bar, image pager and counter, installs the toolbar as the action
     * bar and styles the expanded and collapsed titles with the same typeface.
     */
    private void initToolbar() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        mViewPagar = findViewById(R.id.viewPagerHotelDetail);
        count = findViewById(R.id.image_count);
        appBarLayout = findViewById(R.id.MyAppbar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setSubtitle(null);

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.app_toolbar));
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white));
        collapsingToolbar.setExpandedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));
        collapsingToolbar.setCollapsedTitleTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_1.OTF"));

        // Enables the up arrow, whose press onOptionsItemSelected maps to a back press.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Binds the content views and starts the fade animation on the loading overlay, which the
     * response handler clears once data arrives.
     */
    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        nestedScrollView = findViewById(R.id.holiday_nest_view);
        hotelDetailsProgressBar = findViewById(R.id.hotel_details_progressBar);
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade);
        hotelDetailsProgressBar.startAnimation(animFadeIn);

        txtHotelAdd = findViewById(R.id.txtHotelDetailAdreess);
        ratingBar = findViewById(R.id.ratingBarHotelDetail);
        txtItemInfoTitle = findViewById(R.id.txtItemInfoTitle);
        txtPrice = findViewById(R.id.txtHotelDetailPrice);
        txtPerRoomPerNight = findViewById(R.id.txtHotelDetailPerRoomPerNight);
        txtHotelSelectRooms = findViewById(R.id.txtHotelDetailSelectRoom);
        txtItemInfoDescription = findViewById(R.id.txtItemInfoDescription);
        txtStreeViewTitle = findViewById(R.id.txtStreeViewTitle);
        relativeLayoutHotelDecs = findViewById(R.id.relativeLayoutHotelDecs);
        relativeLayoutStreetView = findViewById(R.id.relativeLayoutStreetView);
        linLayBotom = findViewById(R.id.linLayBotom);

        lay_services = findViewById(R.id.lay_services);
        // All three clickable views share this activity as listener; onClick tells them apart by
        // view id.
        txtHotelSelectRooms.setOnClickListener(this);
        relativeLayoutHotelDecs.setOnClickListener(this);
        relativeLayoutStreetView.setOnClickListener(this);

        // A RatingBar's default progress drawable is a layer list whose layer 0 is the empty-star
        // background and layer 2 the filled progress. The two layers are tinted separately so
        // filled and unfilled stars get different colours.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Fills the visible header and body from the first hotel record. The price goes through markup
     * and currency conversion, and the amenities grid is built from the given list. A gallery is
     * always supplied to the pager, falling back to the front image when the record has none.
     */
    private void setHotelData(LstHotelDetail lstHotelDetail, ArrayList<ComplementaryDetail> lstComplementaryDetails) {
        collapsingToolbar.setTitle(lstHotelDetail.getHotelName());
        txtHotelAdd.setText(lstHotelDetail.getAddress());
        // Shows the selling price after markup and conversion, prefixed with the active currency
        // code, for example "USD 29.97".
        txtPrice.setText(RaynaCurrencyManager.currentCurrency + " " + newFormat.format(getConvertedAmount(lstHotelDetail.getFinalSellingPrice().doubleValue())));
        // intValue truncates the rating, so a 3.5 rating shows three stars.
        ratingBar.setRating(lstHotelDetail.getRating().intValue());

        // A missing description is replaced with an empty string before it reaches Html.fromHtml,
        // so the text view ends up blank.
        if (lstHotelDetail.getDescription() == null) {
            lstHotelDetail.setDescription("");
        }
        // API 24 and later need an explicit HTML mode; older releases only have the
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtItemInfoDescription.setText(Html.fromHtml(lstHotelDetail.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtItemInfoDescription.setText(Html.fromHtml(lstHotelDetail.getDescription()));
        }

        showComplementaryDetails(lstComplementaryDetails);

        // Fall back to the front image when the hotel has no gallery images
        if (lstHotelDetail.getLstHotelImages().size() == 0) {
            List<LstHotelImage> lstHotelImages = new ArrayList<>();
            LstHotelImage lstHotelImage = new LstHotelImage();
            lstHotelImage.setImagePath(lstHotelDetail.getHotelFrontImage());
            lstHotelImages.add(lstHotelImage);
            lstHotelDetail.setLstHotelImages(lstHotelImages);
        }

        // After the fallback this is true whenever the list was empty before, so the adapter is
        // created for every hotel unless the record's list was null.
        if (lstHotelDetail.getLstHotelImages().size() > 0) {
            adapterPagerHotelImges = new AdapterPagerHotelImges(this, lstHotelDetail.getLstHotelImages());
            mViewPagar.setAdapter(adapterPagerHotelImges);
        }
    }

    /**
     * Prices are treated as AED. Markup is always applied first, then the result is divided by the
     * stored exchange value when another currency is active. For example, a markup result of 110
     * and an exchange value of 3.67 gives about 29.97; in AED the markup result is returned
     * unchanged.
     */
    private double getConvertedAmount(double convertedamount) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return Markup.getTotalMarkupForHotel(convertedamount) / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            return Markup.getTotalMarkupForHotel(convertedamount);
        }
    }

    @Override
    public void onClick(View view) {
        // Each target screen is started without extras, so it must read the hotel data from the
        // singletons the response handler filled.
        switch (view.getId()) {
            case R.id.txtHotelDetailSelectRoom:
                startActivity(new Intent(this, ActivitySelectRoomType.class));
                break;
            case R.id.relativeLayoutHotelDecs:
                startActivity(new Intent(this, ActivityHotelCommonPolicy.class));
                break;
            case R.id.relativeLayoutStreetView:
                startActivity(new Intent(this, ActivityStreetView.class));
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, yet true is returned for every item, which marks all menu
        // selections as consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Hides the content and shows the spinner, then starts the POST. The screen stays in this
     * loading state until the handler receives a non-null reply.
     */
    private void getHotelDetail() {
        try {

            progressBar.setVisibility(View.VISIBLE);
            hotelDetailsProgressBar.setVisibility(View.VISIBLE);
            linLayBotom.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.GONE);

            HandlerHotelDetail handlerHotelDetail = new HandlerHotelDetail();
            Gson gson = new Gson();
            String searchCriteriaToString;
            String url = getResources().getString(R.string.urlHotelWebAPI);
            // The shared criteria are the default. A notification launch overrides them below.
            setter = ModelSearchCriteria.getInstance().getSetterSearchCriteria();

            // A notification launch carries the criteria as JSON. It is sent as received and also
            // written back to the singleton, so later screens and the tracking code see the same
            // criteria as the request.
            if (getIntent().hasExtra("FromNotification")) {
                searchCriteriaToString = getIntent().getStringExtra("FromNotification");
                setter = gson.fromJson(searchCriteriaToString, SetterSearchCriteria.class);
                ModelSearchCriteria.getInstance().setSetterSearchCriteria(setter);
            } else {
                searchCriteriaToString = gson.toJson(setter);
            }

            // The handler was created on the main thread here, so its handleMessage runs on the UI
            // thread and may touch views directly.
            new ThreadGetResponsePost(this, handlerHotelDetail, url, searchCriteriaToString).execute();
        } catch (Exception e) {
            Log.e("TEST", " VVI " + e.toString());
        }
    }

    /**
     * Receives the web API reply as a String in msg.obj. A null reply is ignored, which leaves the
     * spinner showing. A null hotel list or any parsing or binding exception closes the screen
     * with a "Hotel Not Available" toast.
     */
    public class HandlerHotelDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseStr = (String) msg.obj;
            if (responseStr != null) {
                try {
                    Gson gson = new Gson();
                    ResponsePayload payload = gson.fromJson(responseStr, ResponsePayload.class);

                    ArrayList<LstHotelDetail> lstHotelDetailArrayList = payload.getHotelDetails();
                    ArrayList<LstRoomDetail> lstRoomDetails = payload.getRoomDetails();
                    ArrayList<SetterCancellationPolicy> SetterCancellationPolicyArrayList = payload.getCancellationDetails();
                    ArrayList<ComplementaryDetail> lstComplementary = payload.getComplementaryDetails();
                    ArrayList<RoomRateDetail> roomRateDetails = payload.getRoomRateDetails();
                    ArrayList<HotelCommonInfo> commonInfos = payload.getHotelCommonInfo();
                    ArrayList<HotelAllocation> hotelAllocations = payload.getHotelAllocations();


                    // A non-null hotel list ends the loading state even when it is empty. An empty
                    // list shows the layout but fills nothing and stores nothing in the
                    // singletons.
                    if (lstHotelDetailArrayList != null) {
                        hotelDetailsProgressBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        hotelDetailsProgressBar.clearAnimation();
                        linLayBotom.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        appBarLayout.setVisibility(View.VISIBLE);
                        if (lstHotelDetailArrayList.size() > 0) {
                            // Server amenities are used only when there are at least two. A null,
                            // empty or single-entry list is replaced by the built-in default list
                            // from getComplimentary.
                            if (lstComplementary != null && lstComplementary.size() > 1) {
                                setHotelData(lstHotelDetailArrayList.get(0), lstComplementary);
                            } else {
                                // Use the built-in default amenities list
                                lstComplementary = gson.fromJson(getComplimentary(), new TypeToken<ArrayList<ComplementaryDetail>>() {
                                }.getType());
                                setHotelData(lstHotelDetailArrayList.get(0), lstComplementary);
                            }
                            // Stores the first hotel record and all related response lists in
                            // singletons rather than intents. This is where ActivitySelectRoomType
                            // and the other screens opened from onClick can find them. The stored
                            // amenities are the same list that was displayed, defaults included.
                            HotelModel.getInstance().setSelectedHotelDetails(lstHotelDetailArrayList.get(0));
                            ModelHotelRoomsList.getInstance().setLstRoomDetailArrayList(lstRoomDetails);
                            ModelHotelRoomsCancellationPolicy.getInstance().setSetterCancellationPolicyArrayList(SetterCancellationPolicyArrayList);
                            ModelHotelAllocation.getInstance().setHotelAllocations(hotelAllocations);
                            ModelComplementaryDetail.getInstance().setComplementaryDetails(lstComplementary);
                            ModelRoomRateDetail.getInstance().setRoomRateDetails(roomRateDetails);
                            ModelHotelCommonInfo.getInstance().setHotelCommonInfos(commonInfos);
                        }
                    } else {
                        finish();
                        Toast.makeText(ActivityHotelDetail.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
                    }

                    // Tracking runs only for a non-empty list. The MoEngage event is additionally
                    // gated on the preference value being 0.
                    if (lstHotelDetailArrayList != null && lstHotelDetailArrayList.size() > 0) {
                        if (Pref.getInstance(ActivityHotelDetail.this).getIsMoengage() == 0) {
                            TrackingMoEngageEvent(HotelModel.getInstance().getSelectedHotelDetails().getHotelName());
                        }
                        betaOutEventDetailTrack(HotelModel.getInstance().getSelectedHotelDetails().getHotelName(), lstHotelDetailArrayList.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    Toast.makeText(ActivityHotelDetail.this, "Hotel Not Available", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Lays the amenities out as a table with one cell per entry and as many columns as fit at 150
     * per column for the screen density. Each cell holds an icon and a label, and a tap toasts the
     * entry's text when it has one. A null list throws inside the try and nothing is added.
     */
    private void showComplementaryDetails(ArrayList<ComplementaryDetail> lstComplementaryDetails) {
        int noOfColumnsForDensity = RaynaUtils.noOfColumnsForDensity(ActivityHotelDetail.this, 150);
        try {
            int loop = 0;
            // Number of rows, rounded up. For example, 5 entries in 2 columns gives ceil(2.5) = 3
            // rows. An empty list gives 0 rows and an empty table is added.
            loop = (int) Math.ceil((double) lstComplementaryDetails.size() / noOfColumnsForDensity);

            TableLayout tableLayout = new TableLayout(this);
            tableLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tableLayout.setStretchAllColumns(true);
            // j walks the whole list across rows while k counts cells within the current row.
            int j = 0;
            for (int i = 0; i < loop; i++) {
                TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                tableRow.setGravity(Gravity.CENTER_VERTICAL);
                int k = 0;

                while (k < noOfColumnsForDensity) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setLayoutParams(new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.one_hundred_fifty_dp), LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Only entries with a text get a click listener, so cells without one do
                    // nothing on tap.
                    if (lstComplementaryDetails.get(j).getComplementaryText() != null) {
                        // The loop index keeps changing, so the current value is copied into a
                        // final local for the listener to capture.
                        final int finalJ = j;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(ActivityHotelDetail.this, lstComplementaryDetails.get(finalJ).getComplementaryText(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    linearLayout.addView(getImageView(lstComplementaryDetails.get(j).getImagePath()));
                    linearLayout.addView(getTextView(lstComplementaryDetails.get(j).getComplementaryName()));
                    tableRow.addView(linearLayout);
                    j++;

                    // Stops as soon as the last entry is placed, so the final row may be short and
                    // get(j) is never called past the end. With 5 entries in 2 columns, row three
                    // holds only entry 4 before j reaches 5.
                    if (j == lstComplementaryDetails.size()) {
                        break;
                    }
                    k++;
                }
                tableLayout.addView(tableRow);
            }

            lay_services.addView(tableLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 25dp amenity icon loaded through the shared Volley image loader. A null path leaves
     * only the placeholder drawable.
     */
    private NetworkImageView getImageView(String imagePath) {
        NetworkImageView imageView = new NetworkImageView(this);
        if (imagePath != null) {
            // Absolute URLs are used as given. Other paths are appended to the white-label CDN
            // root. Spaces become %20 in both cases, so "Food and Drink.png" is requested as
            // "Food%20and%20Drink.png".
            if (imagePath.startsWith("http")) {
                imageView.setImageUrl(imagePath.replaceAll(" ", "%20"), RaynaController.getInstance().getImageLoader());
            } else {
                imageView.setImageUrl(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imagePath.replaceAll(" ", "%20"), RaynaController.getInstance().getImageLoader());
            }
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.twenty_five_dp),
                (int) getResources().getDimension(R.dimen.twenty_five_dp)));
        imageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Plain padding is set first and relative padding second, giving a 5dp start inset with no
        // end inset in either layout direction.
        imageView.setPadding((int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp),
                0,
                (int) getResources().getDimension(R.dimen.five_dp));
        imageView.setPaddingRelative((int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp),
                0,
                (int) getResources().getDimension(R.dimen.five_dp));
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    /**
     * Builds the amenity label: wrap-content, 5dp padding on all sides, 14sp and the regular font.
     */
    private TextView getTextView(String complementaryName) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(complementaryName);
        textView.setPaddingRelative((int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp));
        textView.setPadding((int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp),
                (int) getResources().getDimension(R.dimen.five_dp));

        // Context.getColor only exists from API 23, so older releases go through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(getColor(R.color.colorScorpion));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorScorpion));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO);
        return textView;
    }

    /**
     * Collects destination, nationality and check-in and check-out values from preferences into a
     * property table, then only writes log lines.
     */
    private void betaOutEventDetailTrack(String selectedHotelName, LstHotelDetail lstHotelDetail) {
        Hashtable<String, String> eventProperties1 = new Hashtable<String, String>();
        Pref pref = Pref.getInstance(this);
        eventProperties1.put("Destination", pref.getLastSelectedDestintion());

        new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(pref.getLastSelectedCheckin());

        // The stored check-in and check-out values are divided by 1000 and written as whole-number
        // strings.
        long checkin = pref.getLastSelectedCheckin() / 1000;
        long checkout = pref.getLastSelectedCheckout() / 1000;
        eventProperties1.put("Checkin_Date", "" + checkin);
        eventProperties1.put("Checkout _Date", "" + checkout);

        eventProperties1.put("Nationality", pref.getLastSelectedNationality());
        eventProperties1.put("Category", "Hotel");
        eventProperties1.put("Livingin", pref.getLastSelectedNationality());
        eventProperties1.put("Travel_date", "" + checkin);
        eventProperties1.put("Category", "Hotel");
        eventProperties1.put("Depart_date", "" + checkin);
        eventProperties1.put("Return_date", "" + checkout);
        eventProperties1.put("Des_country", "");
        eventProperties1.put("Des_ city", "" + pref.getLastSelectedDestintion());

        Log.d("test", "Betaout viewProductsWithProperties");
        Log.i("AppInfo", "View Product Called");

    }

    /**
     * Builds the tracking payload. The hotel id comes from the "HotelID" extra on a notification
     * launch and from the search criteria otherwise. The city id always comes from the criteria,
     * so setter must already be set. The payload is serialised and logged.
     */
    private void TrackingMoEngageEvent(String HotelName) {
        SetterMoEnginTrack mo = new SetterMoEnginTrack();

        if (getIntent().hasExtra("FromNotification")) {
            mo.setHotelId(getIntent().getStringExtra("HotelID"));
        } else {
            mo.setHotelId(setter.getPayload().getHotelID());
        }

        mo.setHotelName(HotelName);
        mo.setCityId(setter.getPayload().getCityID());
        mo.setService("Hotel");
        mo.setCityName(Pref.getInstance(this).getLastSelectedDestintion());

        Gson gson = new Gson();
        String moengagestr = gson.toJson(mo);

        // Re-parsing the Gson output with JSONObject only produces the log text. A JSONException
        // is printed and otherwise ignored.
        try {
            Log.d("test", "Track Event: Hotel Detail: " + new JSONObject(moengagestr).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the pager counter as position/count from the adapter. It needs setHotelData to have
     * created the adapter first.
     */
    public void updateCount() {
        count.setText((adapterPagerHotelImges.getItemPosition(adapterPagerHotelImges.getCurrentItem())) + "/" + adapterPagerHotelImges.getCount());
    }

    /**
     * Fixed JSON list of five default amenities, each with a name, no text and a relative icon
     * path. The handler uses it whenever the response has fewer than two amenities.
     */
    private String getComplimentary() {
        return "[{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Parking\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/parking.png\"},{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Room Service\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/room-service.png\"},{\"OwnsystemHotelId\":\"328\",\"ComplementaryName\":\"Restaurant\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/Food and Drink.png\"},{\"OwnsystemHotelId\":\"350\",\"ComplementaryName\":\"Central Air-Conditioning\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/air-conditioning.png\"},{\"OwnsystemHotelId\":\"350\",\"ComplementaryName\":\"Internet\",\"ComplementaryText\":null,\"ImagePath\":\"/Images/Aminities/Hotel-AminitiesImages/wifi.png\"}]";

    }


}
