/*
 * Shows one visa option's details and leads on to applying, enquiring or sharing. Opened from a
 * notification, it first posts a country-wise request. It sorts and labels the returned
 * nationality and living-in lists, preselects entries matching the device locale and asks the user
 * to confirm them in a dialog; any other launch goes straight to the detail request. Both requests
 * are JSON POSTs whose replies arrive on inner Handler classes, and the detail reply fills the
 * header image, rating, prices, HTML texts and country lists. VisaModel is the shared state: it
 * supplies the current selections and keeps the parsed detail that later taps read.
 */
package com.valrilio.goa.visamodule;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.sharelist.ShareListAdapter;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.visamodule.nationality.adapters.AdapterLivingIn;
import com.valrilio.goa.visamodule.nationality.adapters.AdapterNationalityCountry;
import com.valrilio.goa.visamodule.visaobject.Payload;
import com.valrilio.goa.visamodule.visaobject.VisaInclution;
import com.valrilio.goa.visamodule.visaobject.VisaRate;
import com.valrilio.goa.visamodule.visasetter.ArrivalCountryList;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;
import com.valrilio.goa.visamodule.visasetter.RestrictedCountryList;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDetail;
import com.valrilio.goa.visamodule.visasetter.SetterVisaNationality;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;
import com.valrilio.goa.visamodule.visasetter.VisaDescription;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import shopping.ClearPreviousActivities;

/**
 * Listens for its own view taps and for rows of the share dialog, and finishes itself when the
 * shopping cart manager calls onClearListener; the isDetailLoaded flag keeps taps that read the
 * stored detail inert until the detail reply has arrived.
 */
public class VisaDetailsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ClearPreviousActivities {
    private NetworkImageView headerImage;
    private TextView visaDescriptionTextView, txtVisaInclusionLabel, txtREstrictedCountryLabel;
    private TextView txtVisaRestrictedCountry, visaDescriptionTitleTextView, txtOnArrivalVisa, txtHolidayLAbele, textFromTextView;
    private TextView visa_description_InclusionValue, txtOnArrivalVisaCountry, txtVisaDetailWithoutDiscountPrice, txtHolidayReview, reviewTextView;
    private TextView holidayPriceTextView;
    private CollapsingToolbarLayout collapsingToolbar;
    private RatingBar ratingBar;
    private VisaDescription mVisaDescription;
    /**
     * Rate at index 0 of the detail reply; set by parseData and reloaded from VisaModel on Apply,
     * it supplies the final price for display, the product properties and the normal processing
     * time.
     */
    private VisaRate mVisaRates;
    /**
     * Second rate of the reply, filled in proceedNext only when the reply holds more than one
     * rate.
     */
    private VisaRate mVisaExpressRate;
    private Button inquiryButton, applyButton;
    private LinearLayout visaReviewLayout;
    private LinearLayout descriptionLinearLayout;
    /**
     * dialog is the share dialog, kept so onItemClick can dismiss it after sending; dialog1 is the
     * nationality and living-in dialog.
     */
    private Dialog dialog, dialog1;
    /**
     * Share targets in the order the package manager returned them; row positions in the share
     * dialog index straight into this list.
     */
    private List<ResolveInfo> shareList;
    private ProgressBar progressBar;
    private View viewReview;
    /**
     * Two decimals at most, trailing zeros dropped, with US symbols so the text always uses a dot
     * and Double.valueOf can parse it back whatever the device locale; for example 40.8441 formats
     * as "40.84" and 10.50 as "10.5". DecimalFormat rounds half-even by default.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Set only after a non-null detail reply has been parsed and stored in VisaModel; nothing here
     * sets it back to false.
     */
    private boolean isDetailLoaded;
    /**
     * Scratch copies filled by setDefaultNationality and setDefaultLiving from the VisaModel
     * lists; each call appends to them.
     */
    private List<LstNationlity> nationalityEntries = new ArrayList<>();
    private List<LstLiving> livingEntries = new ArrayList<>();
    private String imagePath;
    /**
     * living and nationality hold display names picked from the device locale, which the selection
     * dialog shows instead of the first list entry; livingId records the user's living-in pick
     * from the dialog.
     */
    private String living, livingId, nationality;
    /**
     * Sorts nationalities by name, ignoring case and surrounding spaces, so " indian" and "Indian"
     * compare equal; this ascending order lets the duplicate pass in HandlerNationaLityAndLiving
     * look only at neighbours. A null name throws NullPointerException.
     */
    public Comparator<LstNationlity> NationalityNameComparator = new Comparator<LstNationlity>() {

        public int compare(LstNationlity s1, LstNationlity s2) {
            String NationalityName1 = s1.getNationality().trim().toUpperCase();
            String NationalityName2 = s2.getNationality().trim().toUpperCase();

            //ascending order
            return NationalityName1.compareTo(NationalityName2);
        }
    };
    /**
     * Same ordering for living-in entries, by trimmed upper-cased living name.
     */
    public Comparator<LstLiving> LivingCamparator = new Comparator<LstLiving>() {

        public int compare(LstLiving s1, LstLiving s2) {
            String CountryName1 = s1.getLivingName().trim().toUpperCase();
            String CountryName2 = s2.getLivingName().trim().toUpperCase();

            //ascending order
            return CountryName1.compareTo(CountryName2);
        }
    };
    /**
     * Holds the last-visited country, option, nationality and living-in values written in
     * getVisaDetail, which then reads some of them back to build the request payload.
     */
    Pref pref = Pref.getInstance(this);
    /**
     * Shared Volley image loader handed to the NetworkImageView header so it can fetch and cache
     * the remote image.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_details);
        // When the controller flag is on, every thread in the process that has no handler of its
        // own reports uncaught exceptions through a DefaultExceptionHandler tied to this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(VisaDetailsActivity.this));
        }
        // initToolbar reads the current visa option's name from VisaModel for the title, so
        // VisaModel must already hold an option when this screen starts; initView must run before
        // setTypeFace, which styles the fields initView assigns.
        initToolbar();
        initView();
        setTypeFace();
        // Registering lets ShoppingCartManager call onClearListener, which finishes this screen.
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);
        // A notification launch has no confirmed nationality or living-in yet, so it fetches those
        // lists and waits for the dialog's GO button before requesting the detail; any other
        // launch relies on VisaModel already holding them.
        if (getIntent().hasExtra("FromNotification")) {
            getVisaNationalityAndCountry();
        } else {
            getVisaDetail();
        }
    }

    /**
     * Requests the nationality and living-in lists for the current visa country only; the reply
     * goes to HandlerNationaLityAndLiving, which builds the selection dialog. The Handler is
     * created here on the calling thread, so that thread needs a Looper, which the main thread
     * has.
     */
    public void getVisaNationalityAndCountry() {
        SetterVisaPayload setterMainPayload = new SetterVisaPayload();
        setterMainPayload.setApiname("VisaListCountryWise");
        setterMainPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // Prefixing "" turns the country id into a String whatever its type.
        payload.setCountryId("" + VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        setterMainPayload.setPayload(payload);
        Gson gson = new Gson();
        String params = gson.toJson(setterMainPayload);
        String sUrl = getResources().getString(R.string.urlVisaDetailMB);
        Log.d("test", "test:" + sUrl);
        new ThreadGetResponsePost(this, new HandlerNationaLityAndLiving(), sUrl, params).execute();
    }

    /**
     * Builds a full-screen dialog with tappable nationality and living-in labels. It cannot be
     * cancelled, so the only way out is GO, which dismisses it and sends the detail request with
     * whatever VisaModel then holds.
     */
    public void showDailogNationalityAndLiningIn() {
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.layout_popup);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);
        TextView selectNationalityText = (TextView) dialog1.findViewById(R.id.select_txt_nationality);
        Fonts.getInstance().setTextViewFont(selectNationalityText, Fonts.MUSEO_1);
        TextView txtNationality = (TextView) dialog1.findViewById(R.id.txtSpinnerVisaTraveller);
        Fonts.getInstance().setTextViewFont(txtNationality, Fonts.MUSEO_1);
        TextView txtLivingIn = (TextView) dialog1.findViewById(R.id.living_in_tv);
        Fonts.getInstance().setTextViewFont(txtLivingIn, Fonts.MUSEO_1);
        TextView visaNationalityText = (TextView) dialog1.findViewById(R.id.visa_nationality_text);
        Fonts.getInstance().setTextViewFont(visaNationalityText, Fonts.MUSEO_1);
        TextView visaLivingInText = (TextView) dialog1.findViewById(R.id.visa_Living_in_text);
        Fonts.getInstance().setTextViewFont(visaLivingInText, Fonts.MUSEO_1);
        Button nextBtn = (Button) dialog1.findViewById(R.id.btnNationalityAndLivingOk);
        nextBtn.setText("GO");
        Fonts.getInstance().setButtonFont(nextBtn, Fonts.MUSEO_1);

        // A locale-matched name from setDefaultLiving is shown as is, because that method already
        // stored the entry in VisaModel; otherwise the first entry is shown and stored. With an
        // empty list neither the label nor VisaModel is touched, so any earlier selection stays.
        if (VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().size() > 0) {
            if (living != null && !living.isEmpty()) {
                txtLivingIn.setText(living);
            } else {
                txtLivingIn.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0).getLivingName());
                VisaModel.getInstance().setCurrentLiving(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(0));
            }
        }
        // Same preselection for nationality, using the name from setDefaultNationality or else the
        // first entry.
        if (VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().size() > 0) {
            if (nationality != null && !nationality.isEmpty()) {
                txtNationality.setText(nationality);
            } else {
                txtNationality.setText(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0).getNationality());
                VisaModel.getInstance().setCurrentNationality(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(0));
            }
        }
        // Each label opens its own search list; the chosen entry is written back into the label
        // and into VisaModel.
        dialog1.findViewById(R.id.txtSpinnerVisaTraveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNationality(txtNationality);
            }

        });
        dialog1.findViewById(R.id.living_in_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLivingIn(txtLivingIn);
            }
        });

        // getVisaDetail reads the nationality and living-in from VisaModel at this moment, so the
        // request carries the user's last picks.
        dialog1.findViewById(R.id.btnNationalityAndLivingOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                getVisaDetail();
            }
        });
        dialog1.show();
    }

    /**
     * Shows the current country's nationalities in a searchable full-screen list; the title keeps
     * whatever the layout defines. Picking a row updates the passed label and VisaModel's current
     * nationality, then closes the list.
     */
    private void showNationality(final TextView txtNationality) {
        final Dialog dialogSpinner = new Dialog(this);
        dialogSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSpinner.setContentView(R.layout.custom_poup_spinner);

        dialogSpinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSpinner.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ListView listPopup = (ListView) dialogSpinner.findViewById(R.id.listViewSpinner);
        final List<LstNationlity> listNationality = VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity();

        final AdapterNationalityCountry adapterNationality = new AdapterNationalityCountry(this, listNationality);
        final EditText edtSearch = dialogSpinner.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.MUSEO_1);
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filters the full list on every change, so deleting characters widens the result
                // again; the match is a case-insensitive substring, so typing "ind" keeps
                // "Indian", and an empty box keeps every entry.
                ArrayList<LstNationlity> list = new ArrayList<>();
                for (int i = 0; i < listNationality.size(); i++) {
                    if (listNationality.get(i).getNationality().toLowerCase().contains(s.toString().toLowerCase())) {
                        list.add(listNationality.get(i));
                    }
                }
                adapterNationality.notifyData(list);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listPopup.setAdapter(adapterNationality);

        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry is whatever the adapter's getItem returns for the tapped row, read
                // once for the label and once for VisaModel.
                txtNationality.setText(((LstNationlity) parent.getItemAtPosition(position)).getNationality());
                VisaModel.getInstance().setCurrentNationality(((LstNationlity) parent.getItemAtPosition(position)));
                dialogSpinner.dismiss();
            }
        });


        dialogSpinner.show();
    }

    /**
     * Living-in counterpart of showNationality with its own title; a pick also records the living
     * id in the livingId field.
     */
    private void showLivingIn(final TextView txtLivingIn) {
        final Dialog dialogSpinner = new Dialog(this);
        dialogSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSpinner.setContentView(R.layout.custom_poup_spinner);

        dialogSpinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSpinner.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ListView listPopup = (ListView) dialogSpinner.findViewById(R.id.listViewSpinner);
        TextView txtTitlePopup = dialogSpinner.findViewById(R.id.txtTitleCustomePoupSpiner);
        txtTitlePopup.setText("Select Living In");
        final List<LstLiving> livingList = VisaModel.getInstance().getCurrentVisaCountry().getLstLiving();

        final AdapterLivingIn adapterLivingIn = new AdapterLivingIn(this, livingList);
        final EditText edtSearch = dialogSpinner.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.MUSEO_1);
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same substring filter on living names, rebuilt from the full list on each
                // change.
                ArrayList<LstLiving> list = new ArrayList<>();
                for (int i = 0; i < livingList.size(); i++) {
                    if (livingList.get(i).getLivingName().toLowerCase().contains(s.toString().toLowerCase())) {
                        list.add(livingList.get(i));
                    }
                }
                adapterLivingIn.notifyData(list);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listPopup.setAdapter(adapterLivingIn);

        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtLivingIn.setText(((LstLiving) parent.getItemAtPosition(position)).getLivingName());
                livingId = ((LstLiving) parent.getItemAtPosition(position)).getLivingId();
                VisaModel.getInstance().setCurrentLiving(((LstLiving) parent.getItemAtPosition(position)));
                dialogSpinner.dismiss();
            }
        });


        dialogSpinner.show();
    }

    /**
     * Sets the toolbar as the action bar with an Up arrow, handled as back in
     * onOptionsItemSelected, and styles the collapsing title in white with one font from assets
     * for both states.
     */
    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AppBarLayout appBarLayout = findViewById(R.id.MyAppbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.app_toolbar));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

        Typeface tfC = Typeface.createFromAsset(this.getAssets(), "fonts/MUSEOSANSCYRL_1.OTF");
        collapsingToolbar.setCollapsedTitleTypeface(tfC);
        collapsingToolbar.setExpandedTitleTypeface(tfC);
        // The title comes from VisaModel's current option; a null option throws here.
        collapsingToolbar.setTitle(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());
    }

    /**
     * Applies the app fonts to labels, values and buttons. reviewTextView is set three times, and
     * the last call, MUSEO_1, is the one that stays.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtREstrictedCountryLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHolidayLAbele, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaInclusionLabel, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(visaDescriptionTextView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtOnArrivalVisa, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(visaDescriptionTitleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtHolidayReview, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(reviewTextView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtVisaRestrictedCountry, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(reviewTextView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(inquiryButton, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtVisaDetailWithoutDiscountPrice, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtOnArrivalVisaCountry, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(reviewTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(textFromTextView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(visa_description_InclusionValue, Fonts.MUSEO);
    }

    /**
     * Looks up the views and routes every tappable area to this activity's onClick, which tells
     * them apart by view id.
     */
    private void initView() {
        visaReviewLayout = (LinearLayout) findViewById(R.id.visa_review_layout);
        viewReview = findViewById(R.id.viewReview);
        visaDescriptionTitleTextView = (TextView) findViewById(R.id.visa_description_text);
        visaDescriptionTextView = (TextView) findViewById(R.id.visa_description_value_text);
        txtVisaInclusionLabel = (TextView) findViewById(R.id.visa_description_Inclusion);
        visa_description_InclusionValue = (TextView) findViewById(R.id.visa_description_InclusionValue);
        txtHolidayLAbele = (TextView) findViewById(R.id.visa_detail_holidays_list);
        txtHolidayReview = (TextView) findViewById(R.id.holiday_review_text);
        txtOnArrivalVisa = (TextView) findViewById(R.id.visa_onarrival_text);
        txtREstrictedCountryLabel = (TextView) findViewById(R.id.visa_restricted_text);
        headerImage = (NetworkImageView) findViewById(R.id.visa_detail_image);
        reviewTextView = (TextView) findViewById(R.id.holiday_review_text_from);
        textFromTextView = (TextView) findViewById(R.id.holiday_detail_text_from);
        ratingBar = (RatingBar) findViewById(R.id.holiday_rating_bar);
        applyButton = (Button) findViewById(R.id.apply_now_btn_next);
        holidayPriceTextView = (TextView) findViewById(R.id.holiday_detail_price_text);
        txtVisaRestrictedCountry = (TextView) findViewById(R.id.visa_restricted_value_text);
        descriptionLinearLayout = (LinearLayout) findViewById(R.id.visa_description_layout);
        inquiryButton = (Button) findViewById(R.id.visa_enquire_now_button);
        progressBar = findViewById(R.id.progressBarVisaDetail);
        txtVisaDetailWithoutDiscountPrice = (TextView) findViewById(R.id.holiday_detail_price_text_strike);
        txtOnArrivalVisaCountry = (TextView) findViewById(R.id.visa_onarrival_value_text);
        applyButton.setOnClickListener(this);
        descriptionLinearLayout.setOnClickListener(this);
        findViewById(R.id.visa_inclusion_layout).setOnClickListener(this);
        findViewById(R.id.visa_detail_holidays_list).setOnClickListener(this);
        inquiryButton.setOnClickListener(this);
        visaReviewLayout.setOnClickListener(this);
        findViewById(R.id.visa_onarival_layout).setOnClickListener(this);
        findViewById(R.id.visa_restricted_country_layout).setOnClickListener(this);
    }

    /**
     * Keeps the first description and first rate from the reply and then fills the screen; an
     * empty description or rate list throws IndexOutOfBoundsException before anything is drawn.
     */
    private void parseData(SetterVisaDetail setterVisaDetail) {
        mVisaDescription = setterVisaDetail.getVisaAllDescription().getVisaDescription().get(0);
        mVisaRates = setterVisaDetail.getVisaRates().get(0);
        fillVisaData(setterVisaDetail);
    }

    private void fillVisaData(SetterVisaDetail setterVisaDetail) {
        // The reviews section and its separator view are hidden when the reply holds no reviews.
        if (setterVisaDetail.getVisaReview().size() == 0) {
            visaReviewLayout.setVisibility(View.GONE);
            viewReview.setVisibility(View.GONE);
        } else {
            visaReviewLayout.setVisibility(View.VISIBLE);
            viewReview.setVisibility(View.VISIBLE);
        }
        String url;
        // The header image prefers a non-empty option image path and falls back to the main image;
        // spaces become %20. A path not starting with http is treated as relative and prefixed
        // with the CDN path from the white-label settings, so "visa img/a.jpg" becomes that prefix
        // followed by "visa%20img/a.jpg".
        if (setterVisaDetail.getVisaDetails().get(0).getOptionImagePath() != null) {
            if (!setterVisaDetail.getVisaDetails().get(0).getOptionImagePath().isEmpty()) {
                url = setterVisaDetail.getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20");
            } else {
                url = setterVisaDetail.getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
            }
        } else {
            url = setterVisaDetail.getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
        }
        if (!url.startsWith("http")) {
            url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + url;
        }

        // Encoding again also covers any spaces in the CDN prefix; the default resource is what
        // NetworkImageView shows while no bitmap is set.
        headerImage.setImageUrl(url.replaceAll(" ", "%20"), imageLoader);
        headerImage.setDefaultImageResId(R.drawable.rayna_place_holder);
        // The review count comes from the first details entry and gets a fixed suffix, so 12
        // becomes "12 Reviews".
        reviewTextView.setText(setterVisaDetail.getVisaDetails().get(0).getReviewCount() + " Reviews");
        // The rating string must be a whole number; "4.5" would throw NumberFormatException. On
        // API 24 and up the progress change is animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ratingBar.setProgress(Integer.parseInt(setterVisaDetail.getVisaDetails().get(0).getRating()), true);
        } else {
            ratingBar.setProgress(Integer.parseInt(setterVisaDetail.getVisaDetails().get(0).getRating()));
        }
        // A standard RatingBar draws a LayerDrawable whose layer 0 is the background and layer 2
        // the filled progress, so these tint the empty and filled stars; a progress drawable of
        // another type would fail the cast.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);
        // All three branches produce "From " followed by the current currency code, e.g. "From
        // USD".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                textFromTextView.setText("From AED");
            } else {
                textFromTextView.setText("From SAR");
            }
        } else {
            textFromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);
        }

        // A positive discount shows the selling rate struck through beside the final price and
        // turns the final price red. Rates are taken as AED amounts: for another currency they are
        // divided by the exchange value, e.g. 367 / 3.67 = 100. Without a discount the struck
        // label is hidden and the price colour stays as the layout sets it.
        if (Double.parseDouble(mVisaRates.getVisaDiscountRate()) > 0) {
            double price;
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                price = Double.valueOf(mVisaRates.getVisaSellingRate()) / RaynaCurrencyManager.currentCurrencyExchangeValue;
            } else {
                price = Double.valueOf(mVisaRates.getVisaSellingRate());
            }
            txtVisaDetailWithoutDiscountPrice.setText(RaynaUtils.displayCurrency(price));
            txtVisaDetailWithoutDiscountPrice.setVisibility(View.VISIBLE);
            txtVisaDetailWithoutDiscountPrice.setPaintFlags(txtVisaDetailWithoutDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtVisaDetailWithoutDiscountPrice.setTextColor(getResources().getColor(R.color.text_color));
            holidayPriceTextView.setTextColor(getResources().getColor(R.color.redbutton));
        } else {
            txtVisaDetailWithoutDiscountPrice.setVisibility(View.GONE);
        }
        // The final price is converted the same way, then rounded through newFormat and parsed
        // back, so 150 / 3.6725 = 40.8441 shows as "40.84"; String.valueOf of a double always
        // shows a fraction, so 100 shows as "100.0". AED prices are shown unrounded.
        double price;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = Double.valueOf(newFormat.format(Double.parseDouble(mVisaRates.getFinalVisaRate()) / RaynaCurrencyManager.currentCurrencyExchangeValue));
        } else {
            price = Double.parseDouble(mVisaRates.getFinalVisaRate());
        }
        holidayPriceTextView.setText(String.valueOf(price));
        // Description and inclusion arrive as HTML; API 24 and up use the legacy flag, while older
        // versions use the one-argument call, which behaves the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            visaDescriptionTextView.setText(Html.fromHtml(mVisaDescription.getVisaDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            visaDescriptionTextView.setText(Html.fromHtml(mVisaDescription.getVisaDescription()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The inclusion text comes from the first inclusion entry; an empty inclusion list
            // throws.
            visa_description_InclusionValue.setText(Html.fromHtml(setterVisaDetail.getVisaAllDescription().getVisaInclution().get(0).getVisaInclusion(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            visa_description_InclusionValue.setText(Html.fromHtml(setterVisaDetail.getVisaAllDescription().getVisaInclution().get(0).getVisaInclusion()));
        }
        // Joins names with " , ", so A, B, C becomes "A , B , C"; an empty list, or a single blank
        // name, leaves the string empty and the fallback text is shown.
        String restricted_country = "";
        for (int i = 0; i < setterVisaDetail.getRestrictedCountryList().size(); i++) {
            if (i == 0) {
                restricted_country += setterVisaDetail.getRestrictedCountryList().get(i).getRestrictedCountryName();
            } else {
                restricted_country += " , " + setterVisaDetail.getRestrictedCountryList().get(i).getRestrictedCountryName();
            }
        }
        Log.d("test", "Restricted country list:" + restricted_country);
        if (restricted_country.equalsIgnoreCase("")) {
            txtVisaRestrictedCountry.setText("No countries available");
        } else {
            txtVisaRestrictedCountry.setText(restricted_country);
        }
        // On-arrival countries are joined and given the same fallback as the restricted list.
        String arrival_country = "";
        for (int i = 0; i < setterVisaDetail.getArrivalCountryList().size(); i++) {
            if (i == 0) {
                arrival_country += setterVisaDetail.getArrivalCountryList().get(i).getArrivalCountryName();
            } else {
                arrival_country += " , " + setterVisaDetail.getArrivalCountryList().get(i).getArrivalCountryName();
            }
        }
        if (arrival_country.equalsIgnoreCase("")) {
            txtOnArrivalVisaCountry.setText("No countries available");
        } else {
            txtOnArrivalVisaCountry.setText(arrival_country);
        }
    }

    /**
     * Inflates the menu whose action_settings item opens the share dialog below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visa_details, menu);
        return true;
    }

    /**
     * Up goes back like the system back key; the settings item builds a share dialog listing every
     * app that accepts plain-text sends.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_settings) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            ListView apps = (ListView) dialog.findViewById(R.id.shareListView);
            apps.setOnItemClickListener(VisaDetailsActivity.this);
            shareList = showAllShareApp();

            // With no share target the method returns true without showing the dialog, so the tap
            // does nothing visible.
            if (shareList == null || shareList.isEmpty())
                return true;


            apps.setAdapter(new ShareListAdapter(this, shareList));


            // Share dialog at two thirds of the screen, top right, without dimming
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // On a 1080 by 1920 display this gives 720 by 1280 pixels, with integer division
            // dropping any remainder.
            dialog.getWindow().setLayout((2 * width) / 3, (2 * height) / 3);

            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            // AND with the complement clears only the dim flag and keeps the other window flags.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);

            dialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the package manager for activities that handle ACTION_SEND with type text/plain; intent
     * extras play no part in matching, so only the action and type decide the result.
     */
    private List<ResolveInfo> showAllShareApp() {

        List<ResolveInfo> listFromShare = new ArrayList<>();

        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");
        return getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    /**
     * Handles every tap registered in initView, switching on the view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.apply_now_btn_next: {
                // Nothing happens until this screen's detail response has been stored in VisaModel.
                if (isDetailLoaded) {
                    // Reloads the first rate from VisaModel, so proceedNext reads the normal
                    // processing time from the stored reply.
                    mVisaRates = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);
                    // Apply is blocked when the current nationality id matches, ignoring case, any
                    // restricted country id; with ids "5" and "12" restricted, nationality "12"
                    // stops at the second one and shows a toast. An empty restricted list skips
                    // the check.
                    if (VisaModel.getInstance().getSetterVisaDetail().getRestrictedCountryList().size() != 0) {
                        boolean isRestricted = false;
                        for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getRestrictedCountryList().size(); i++) {
                            if (VisaModel.getInstance().getCurrentNationality().getNationalityId().equalsIgnoreCase(VisaModel.getInstance().getSetterVisaDetail().getRestrictedCountryList().get(i).getRestrictedCountryId())) {
                                isRestricted = true;
                                break;
                            }
                        }
                        if (isRestricted) {
                            Toast.makeText(this, "This Country is Restricted.", Toast.LENGTH_SHORT).show();
                        } else {
                            proceedNext();
                        }
                    } else {
                        proceedNext();
                    }
                }

                break;
            }
            // Description and inclusion open the same text screen, and only if the stored reply
            // holds at least one entry; the title and HTML are handed over through VisaModel, not
            // through intent extras.
            case R.id.visa_description_layout: {
                if (isDetailLoaded && VisaModel.getInstance().getSetterVisaDetail().getVisaAllDescription().getVisaDescription().size() > 0) {
                    Intent intentDescription = new Intent(this, ActivityVisaDescription.class);
                    VisaModel.getInstance().setVisaDescriptionTitle("Visa Description");
                    VisaModel.getInstance().setVisaDescription(VisaModel.getInstance().getSetterVisaDetail().getVisaAllDescription().getVisaDescription().get(0).getVisaDescription());
                    startActivity(intentDescription);
                }
                break;
            }
            case R.id.visa_inclusion_layout: {
                if (isDetailLoaded && VisaModel.getInstance().getSetterVisaDetail().getVisaAllDescription().getVisaInclution().size() > 0) {
                    Intent intentDescription = new Intent(this, ActivityVisaDescription.class);
                    VisaModel.getInstance().setVisaDescriptionTitle("How To Apply");
                    VisaModel.getInstance().setVisaDescription(VisaModel.getInstance().getSetterVisaDetail().getVisaAllDescription().getVisaInclution().get(0).getVisaInclusion());
                    startActivity(intentDescription);
                }
                break;
            }
            // The holidays list and the reviews open without waiting for the detail reply.
            case R.id.visa_detail_holidays_list: {
                startActivity(new Intent(this, ActivityHolidayList.class));
                break;
            }
            // An enquiry needs the loaded detail for its ids; the visa id must parse as an int, or
            // this throws NumberFormatException.
            case R.id.visa_enquire_now_button: {
                if (!isDetailLoaded) {
                    break;
                }
                Intent lIntent = new Intent(this, EnquireNowActivity.class);
                lIntent.putExtra("VisaId", Integer.parseInt(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaId()));
                lIntent.putExtra("CountryId", VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getCountryId());
                startActivity(lIntent);
                break;
            }
            case R.id.visa_review_layout: {
                startActivity(new Intent(this, VisaReviewActivity.class));
                break;
            }
            // Tapping the header toggles the country text and swaps the chevron: down when
            // collapsed, up when shown.
            case R.id.visa_onarival_layout: {
                if (txtOnArrivalVisaCountry.getVisibility() == View.VISIBLE) {
                    txtOnArrivalVisaCountry.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.img_arrivalVisa)).setImageResource(R.drawable.chdown);
                } else {
                    txtOnArrivalVisaCountry.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.img_arrivalVisa)).setImageResource(R.drawable.chup);
                }
                break;

            }
            // Same toggle for the restricted countries; as the last case it needs no break.
            case R.id.visa_restricted_country_layout: {
                if (txtVisaRestrictedCountry.getVisibility() == View.VISIBLE) {
                    txtVisaRestrictedCountry.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.img_restrictedCountry)).setImageResource(R.drawable.chdown);
                } else {
                    txtVisaRestrictedCountry.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.img_restrictedCountry)).setImageResource(R.drawable.chup);
                }

            }

        }
    }

    /**
     * Opens the traveller details screen with the visa name, id, image URL, processing times and
     * amounts from the stored reply. The amounts are the raw final rates, without the currency
     * division used on this screen.
     */
    private void proceedNext() {
        Intent trvellerDetailIntent = new Intent(this, VisaTravellerDetailActivity.class);
        trvellerDetailIntent.putExtra("VISA_TYPE", VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaName());
        trvellerDetailIntent.putExtra("VISA_AMOUNT", Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate()));
        // The express amount and time are added only when the reply has a second rate, so the next
        // screen has to cope with them being absent.
        if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() > 1) {
            mVisaExpressRate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(1);
            trvellerDetailIntent.putExtra("VISA_EXPRESS_AMOUNT", Double.parseDouble(mVisaExpressRate.getFinalVisaRate()));
            trvellerDetailIntent.putExtra("EXPRESS_PROCESSING_TIME", mVisaExpressRate.getExpressProcessTime());
        }
        trvellerDetailIntent.putExtra("VISA_ID", Integer.parseInt(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaId()));
        // The image URL is built the same way as for the header, so both screens point at the same
        // picture.
        String url;
        if (VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath() != null) {
            if (!VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().isEmpty()) {
                url = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20");
            } else {
                url = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
            }
        } else {
            url = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
        }
        if (!url.startsWith("http")) {
            url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + url;
        }
        trvellerDetailIntent.putExtra("VISA_IMAGE", url.replaceAll(" ", "%20"));
        // mVisaRates was reloaded from VisaModel just before this call in onClick.
        trvellerDetailIntent.putExtra("NORMAL_PROCESSING_TIME", mVisaRates.getNormalProcessTime());
        startActivity(trvellerDetailIntent);
    }

    /**
     * Runs when a share-dialog row is tapped: logs a share event, then sends the message straight
     * to the chosen app's activity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FirebaseAnalytics mFirebaseAnalytics;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text/plain");
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Android Mobile App");
        // Logs a SHARE event with a fixed content type and item id; it does not record which app
        // was chosen.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);


        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The row position indexes shareList directly, because the adapter was built from that
        // same list.
        ActivityInfo activity = shareList.get(position).activityInfo;
        ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                activity.name);
        sendIntent.setType("text/plain");
        // The shared address points at this app's store page, built from its package name.
        String applicationUrl = "https://play.google.com/store/apps/details?id=" +
                getApplication().getPackageName();
        if (applicationUrl != null && !applicationUrl.isEmpty()) {
            // A stored user name personalises the message; Utility.isEmpty decides when it counts
            // as missing.
            String userName = new AppPreference(this).getUserName();
            if (!Utility.isEmpty(userName)) {
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, userName + " wants you to see this link at travelapp.example \n\n" + applicationUrl);
            } else {
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Link shared from travelapp.example" + "\n\n" + applicationUrl);
            }
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Empty");
        }
        // An explicit component skips the system chooser and opens only the picked activity.
        sendIntent.setComponent(name);
        startActivity(sendIntent);
        dialog.dismiss();
    }

    /**
     * Called by ShoppingCartManager, with which this screen registered in onCreate, to close it.
     */
    @Override
    public void onClearListener() {
        finish();
    }

    /**
     * Saves the current country, option, nationality and living-in from VisaModel to Pref, then
     * posts the detail request built from the saved values; the reply goes to HandlerVisaDetail. A
     * null current country, option, nationality or living-in throws before any request is sent.
     */
    public void getVisaDetail() {
        pref.setLastVisitedVisaCountryId("" + VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        pref.setLastVisitedVisaId("" + VisaModel.getInstance().getCurrentSetterVisaOption().getVisaId());
        pref.setLastVisitedVisaOptionId("" + VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionId());
        pref.setLastVisitedNationality(VisaModel.getInstance().getCurrentNationality().getNationalityId());
        pref.setLastVisitedLivingInId(VisaModel.getInstance().getCurrentLiving().getLivingId());
        pref.setLastVisitedVisaOptionName(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());
        // Progress stays visible until HandlerVisaDetail receives the reply, null or not.
        progressBar.setVisibility(View.VISIBLE);
        SetterVisaPayload setterMainPayload = new SetterVisaPayload();
        setterMainPayload.setToken(Pref.getInstance(this).getToken());
        setterMainPayload.setApiname("getvisadetailcachenew");
        Payload payload = new Payload();
        // The country, living-in and option ids are read back from Pref, so the payload matches
        // what was just saved; living-in is read through getLastVisitedGetLivingId.
        payload.setCountryId("" + pref.getLastVisitedVisaCountryId());
        payload.setLivingId(pref.getLastVisitedGetLivingId());
        payload.setVisaOptionId("" + pref.getLastVisitedVisaOptionId());
        payload.setNoPrice("0");
        payload.setShowAllReviews("1");
        payload.setShowvisaDescription("1");

        setterMainPayload.setPayload(payload);
        Gson gson = new Gson();
        String params = gson.toJson(setterMainPayload);
        String sUrl = getResources().getString(R.string.urlVisaDetailMB);
        new ThreadGetResponsePost(this, new HandlerVisaDetail(), sUrl, params).execute();
    }


    /**
     * Picks the nationality whose name contains the device locale's country name, in the device
     * language, ignoring case; "Indian" contains "india", so an English locale for India selects
     * it. The loop does not stop at a match, so the last match wins; with no match, nationality
     * stays as it was and the dialog falls back to the first entry.
     */
    private void setDefaultNationality() {
        String countryName;
        // API 24 and up read the first of the configured locales; older versions read the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryName = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            countryName = getResources().getConfiguration().locale.getDisplayCountry();
        }
        Log.d("test", "locale: " + countryName);
        nationalityEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity());
        for (LstNationlity cnt : nationalityEntries) {
            if (cnt.getNationality().toLowerCase().contains(countryName.toLowerCase())) {
                int index = nationalityEntries.indexOf(cnt);
                nationality = String.valueOf(nationalityEntries.get(index).getNationality());
                VisaModel.getInstance().setCurrentNationality(nationalityEntries.get(index));
                Log.d("test", "Nationality : " + VisaModel.getInstance().getCurrentNationality().getNationality());
            }
        }
    }

    /**
     * Same locale match for living-in names, so "India" picks an entry named India; the last match
     * is stored in living and in VisaModel.
     */
    private void setDefaultLiving() {
        String countryName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryName = getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
        } else {
            countryName = getResources().getConfiguration().locale.getDisplayCountry();
        }
        Log.d("test", "locale: " + countryName);
        livingEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving());
        for (LstLiving cnt : livingEntries) {
            if (cnt.getLivingName().toLowerCase().contains(countryName.toLowerCase())) {
                int index = livingEntries.indexOf(cnt);
                living = String.valueOf(livingEntries.get(index).getLivingName());
                VisaModel.getInstance().setCurrentLiving(livingEntries.get(index));
                Log.d("test", "Living : " + VisaModel.getInstance().getCurrentLiving().getLivingName());
            }
        }
    }

    /**
     * Receives the detail reply on the thread that created it, here the main thread. A null reply
     * only hides the progress bar, leaving isDetailLoaded false so the gated taps stay inert.
     */
    public class HandlerVisaDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            progressBar.setVisibility(View.GONE);
            SetterVisaDetail setterVisaDetail;
            if (response != null) {
                // parseData runs before the reply is stored and the flag is set, so a reply
                // missing descriptions or rates throws and leaves nothing stored.
                setterVisaDetail = VisaParser.getVisaDetails_v2(response);
                parseData(setterVisaDetail);
                VisaModel.getInstance().setSetterVisaDetail(setterVisaDetail);
                isDetailLoaded = true;
                String countryName;
                // The country and option names fall back to an empty string when missing.
                if (VisaModel.getInstance().getCurrentVisaCountry() != null && VisaModel.getInstance().getCurrentVisaCountry().getCountryName() != null) {
                    countryName = VisaModel.getInstance().getCurrentVisaCountry().getCountryName();
                } else {
                    countryName = "";
                }
                String visaOptionName;
                if (VisaModel.getInstance().getCurrentSetterVisaOption() != null && VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName() != null) {
                    visaOptionName = VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName();
                } else {
                    visaOptionName = "";
                }
                // The image URL is built the same way as in fillVisaData.
                String url;
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath() != null) {
                    if (!VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().isEmpty()) {
                        url = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20");
                    } else {
                        url = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
                    }
                } else {
                    url = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
                }
                if (!url.startsWith("http")) {
                    url = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + url;
                }

                // The product properties hold the name, the final price from the mVisaRates set by
                // parseData, the service, nationality, living-in and the nationality's country;
                // Hashtable rejects null values, so a missing nationality or living name throws
                // NullPointerException.
                Hashtable<String, String> productProp = new Hashtable<String, String>();
                productProp.put("Product_Name", visaOptionName);
                productProp.put("Price", "" + Double.parseDouble(mVisaRates.getFinalVisaRate()));
                productProp.put("Service", "Visas");
                productProp.put("Nationality", VisaModel.getInstance().getCurrentNationality().getNationality());
                productProp.put("Living In", VisaModel.getInstance().getCurrentLiving().getLivingName());
                productProp.put("Country", VisaModel.getInstance().getCurrentNationality().getCountryName());
                Log.d("test", "Betaout viewProductsWithProperties - >Visa viewed_product event");
                Log.i("AppInfo", "View Product called");
            }
        }
    }


    /**
     * Parses the country-wise reply with Gson, sorts the lists, marks duplicate nationality names
     * with their country, stores the lists on the current visa country, picks locale defaults and
     * shows the selection dialog. A null reply or parse result does nothing.
     */
    private class HandlerNationaLityAndLiving extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                Gson gson = new Gson();
                SetterVisaNationality setterVisaCountry = gson.fromJson(response, SetterVisaNationality.class);
                if (setterVisaCountry != null) {
                    // Sorting first places equal names next to each other, which the neighbour
                    // check below relies on.
                    Collections.sort(setterVisaCountry.getLstNationlity(), NationalityNameComparator);
                    String nationlityName1, nationlityName2 = null;
                    // Compares each adjacent pair; nationlityName2 carries the next entry's name
                    // as read before renaming, so suffixes never enter the comparison. For sorted
                    // "Congolese" (country A), "Congolese" (country B), "Cuban", step 0 renames
                    // both to "Congolese (A)" and "Congolese (B)", and step 1 compares "Congolese"
                    // with "Cuban" and leaves them. A list of zero or one entry skips the loop.
                    for (int i = 0; i < setterVisaCountry.getLstNationlity().size() - 1; i++) {
                        nationlityName1 = (i == 0) ? setterVisaCountry.getLstNationlity().get(i).getNationality() : nationlityName2;
                        nationlityName2 = setterVisaCountry.getLstNationlity().get(i + 1).getNationality();
                        // Same nationality for different countries: add the country name to tell them apart
                        if (nationlityName1.equalsIgnoreCase(nationlityName2)) {
                            setterVisaCountry.getLstNationlity().get(i).setNationality(nationlityName1 + " (" + setterVisaCountry.getLstNationlity().get(i).getCountryName() + ")");
                        }
                        if (nationlityName1.equalsIgnoreCase(nationlityName2)) {
                            setterVisaCountry.getLstNationlity().get(i + 1).setNationality(nationlityName2 + " (" + setterVisaCountry.getLstNationlity().get(i + 1).getCountryName() + ")");
                        }
                    }
                    // The lists are stored on the current visa country before the defaults are
                    // chosen, because setDefaultNationality, setDefaultLiving and the dialog read
                    // them from VisaModel.
                    VisaModel.getInstance().getCurrentVisaCountry().setLstNationlity(setterVisaCountry.getLstNationlity());
                    VisaModel.getInstance().getCurrentVisaCountry().setLstLiving(setterVisaCountry.getLstLiving());
                    Collections.sort(setterVisaCountry.getLstLiving(), LivingCamparator);
                    // Defaults run before the dialog so it can show the locale matches instead of
                    // the first entries.
                    setDefaultNationality();
                    setDefaultLiving();
                    showDailogNationalityAndLiningIn();
                }
            }
        }
    }
}
