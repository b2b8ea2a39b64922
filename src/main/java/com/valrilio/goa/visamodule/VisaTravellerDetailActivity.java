/*
 * Screen where the user picks a travel date, a visa count and a normal or express processing
 * option for one visa, then saves it to the shopping cart with a JSON POST. A shared VisaModel
 * singleton supplies the country, living, nationality, option and rate data, and it holds the
 * current mode. In normal mode the per-visa amounts arrive as intent extras. In edit mode onResume
 * fetches the visa detail first, and setData then restores the saved date, count and option.
 * Pressing Next in normal mode calls saveVisaToShoppingCart at once; in edit mode it first fetches
 * the nationality and living lists, resolves the current entries on a background task, and then
 * saves. Each request's reply arrives in a Handler subclass, and the progress bar's visibility is
 * the guard that stops Next from firing while a request is running.
 */
package com.valrilio.goa.visamodule;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.visamodule.visaobject.Payload;
import com.valrilio.goa.visamodule.visaobject.VisaRate;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDetail;
import com.valrilio.goa.visamodule.visasetter.SetterVisaNationality;
import com.valrilio.goa.visamodule.visasetter.SetterVisaPayload;
import com.valrilio.goa.visamodule.visauploaddocument.ActivityVisaUploadDocument;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONObject;

import shopping.ClearPreviousActivities;

/**
 * Implements OnClickListener so every click in the screen goes through one onClick switch, and
 * ClearPreviousActivities so the cart manager it registers with can close it.
 */
public class VisaTravellerDetailActivity extends AppCompatActivity
        implements View.OnClickListener, ClearPreviousActivities {

    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    private TextView ChildEditText;
    private TextView ChildPlusTextView;
    private TextView ChildMinusTextView;
    private TextView AdultEditText;
    private Toolbar toolbar;
    private ImageView actionBarBackButton, shareImageView;
    private TextView titleTextView;
    private ImageView visaCalenerImage;
    private TextView txtSelectTravelDate, txtPreocessingType, txtNumberOfVisa;
    private ImageView adult_minus_image;
    private ImageView adult_plus_image;
    private CheckBox expressCheckbox, normalCheckbox;
    private TextView express_textView;
    private TextView express_days_textView;
    private TextView express_count_textView;
    private TextView express_amount_textView;
    private TextView normal_textView;
    private TextView normal_days_textView;
    private TextView normal_count_textView;
    private TextView normal_amount_textView;
    private LinearLayout normalLayout, expressLayout;
    private TextView selectedDateTextView;
    private ProgressBar progressBar;

    /**
     * Travel date the picker opens on. It is set to tomorrow in onCreate and replaced by each
     * pick; in edit mode setData overwrites it in place with the saved date.
     */
    private Date selectedDate;

    private Button buttonNext, buttonAttachDocs;
    private TextView select_visa_textView;
    private String visaName;
    private int visaId;
    private String visaImagePath;
    private String singleAdultAmount;
    private String normalProcessingTime;
    private String expressProcessingTime;
    /**
     * Processing type id matched by name in saveVisaToShoppingCart. If no type matches, it keeps
     * whatever an earlier save left in it, which is null at first.
     */
    private String processingId;
    /**
     * Per-visa normal rate, from the VISA_AMOUNT extra in normal mode or from the parsed visa
     * detail in edit mode; saving multiplies it by the visa count.
     */
    private double finalVisaAmount;
    /**
     * Per-visa express rate, filled the same way as the normal rate but from VISA_EXPRESS_AMOUNT
     * or the non-normal rate entries.
     */
    private double finalVisaExpressAmount;
    private TextView txtProcessingType;
    private String processingType;
    /**
     * Holds this line's total when the JSON is built. The rest of the cart's totals are then added
     * to it, so it holds a grand total once saveVisaToShoppingCart returns.
     */
    private double totalvisaAmount;
    private String totalAdults;
    /**
     * Property map rebuilt on every save, keyed by display names such as Price, Nationality, Qty
     * and ProcessingType.
     */
    Hashtable<String, String> propertisVisaAddtocart;
    /**
     * These three names are resolved by setDataUpdateVisa in edit mode. The edit branch of
     * saveVisaToShoppingCart falls back to them when reading the same names from the model throws.
     */
    private String nationlityName;
    private String countryName;
    private String livingName;
    private double objectFinalAmount;
    /**
     * Set once HandlerVisaDetail finishes, which limits the edit-mode detail fetch in onResume to
     * the first time.
     */
    private boolean visaDetailLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visa_traveller_info);
        // When the global flag is set, uncaught exceptions on any thread go to the app's handler,
        // which is built with this activity.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // The toolbar and the views must be looked up before setTypeFace and setData, because both
        // write to them.
        initToolbar();
        initView();
        setTypeFace();
        // Registration lets the cart manager call onClearListener later.
        ShoppingCartManager.getInstance().registerClearActivitiesListener(this);
        // Only normal mode reads the extras and fills the rate panels here. In edit mode the same
        // work happens after HandlerVisaDetail has parsed the detail that onResume requests.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.NORMAL) {
            visaName = getIntent().getStringExtra("VISA_TYPE");
            // Missing extras give 0 for the amounts and the id, and null for the strings.
            finalVisaAmount = getIntent().getDoubleExtra("VISA_AMOUNT", 0);
            finalVisaExpressAmount = getIntent().getDoubleExtra("VISA_EXPRESS_AMOUNT", 0);
            Log.d("test", "Normal Visa Amount: " + finalVisaAmount);
            Log.d("test", "Express Visa Amount: " + finalVisaExpressAmount);
            visaId = getIntent().getIntExtra("VISA_ID", 0);
            visaImagePath = getIntent().getStringExtra("VISA_IMAGE");
            normalProcessingTime = getIntent().getStringExtra("NORMAL_PROCESSING_TIME");
            expressProcessingTime = getIntent().getStringExtra("EXPRESS_PROCESSING_TIME");
            setData();
        }
        // Runs last in both modes and gives selectedDate its first value. Both selectDate and the
        // edit branch of setData need it to be non-null.
        setTomorrowsDate();
    }

    /**
     * Fills the rate panels from the model's visa rates and, in edit mode, restores the saved date
     * and visa count. With exactly one rate, the other panel is hidden and the remaining checkbox
     * is locked on. With two or more, both panels show and onClick makes the checkboxes act as a
     * pair. The rates shown here are converted for display only; saving uses finalVisaAmount and
     * finalVisaExpressAmount.
     */
    private void setData() {
        // Mode 1 edits an item already in the shopping cart
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT) {
            // setTime changes the Date object created by setTomorrowsDate in place. This works
            // because edit mode reaches setData only from HandlerVisaDetail, after onCreate has
            // finished.
            selectedDate.setTime(VisaModel.getInstance().getSelectedDate().getTime());
            selectedDateTextView.setText(RaynaUtils.getDateString(
                    RaynaUtils.DATE_FORMAT.FORMAT14, selectedDate.getTime()));
            // The one saved visa count goes to the editable count and to both panel counters, so
            // all three agree.
            AdultEditText.setText(String.valueOf(VisaModel.getInstance().getNumberOfVisa()));
            express_count_textView.setText(String.valueOf(VisaModel.getInstance().getNumberOfVisa()));
            normal_count_textView.setText(String.valueOf(VisaModel.getInstance().getNumberOfVisa()));
        }
        // An empty rate list leaves both panels as laid out, with neither checkbox checked.
        if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() > 0) {

            if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() == 1) {
                VisaRate visaRate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);
                double rate = 0;
                // The rate string is shown as it is when the current currency code is AED.
                // Otherwise it is divided by the exchange value, so a final rate of "367" with an
                // exchange value of 3.67 shows as about 100.
                if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    rate = Double.parseDouble(visaRate.getFinalVisaRate()) / RaynaCurrencyManager.currentCurrencyExchangeValue;
                } else {
                    rate = Double.parseDouble(visaRate.getFinalVisaRate());
                }
                // Any processing type name other than "normal", compared ignoring case, is treated
                // as express.
                if (visaRate.getProcessingTypeName().equalsIgnoreCase("normal")) {
                    expressLayout.setVisibility(View.GONE);
                    // With the express panel gone, the normal panel's children are aligned to the
                    // left.
                    normalLayout.setGravity(Gravity.LEFT);
                    normal_days_textView.setText(visaRate.getNormalProcessTime() + " Day(s)");
                    normal_amount_textView.setText(RaynaUtils.displayCurrency(rate));
                    normalCheckbox.setChecked(true);
                    // Removing the key listener and click handling keeps the only option checked.
                    // No click listener is attached in this branch.
                    normalCheckbox.setKeyListener(null);
                    normalCheckbox.setClickable(false);
                } else {
                    normalLayout.setVisibility(View.GONE);
                    express_days_textView.setText(visaRate.getExpressProcessTime() + " Day(s)");
                    express_amount_textView.setText(RaynaUtils.displayCurrency(rate));
                    expressCheckbox.setChecked(true);
                    expressCheckbox.setKeyListener(null);
                    expressCheckbox.setClickable(false);
                }
            } else {
                // Express is the default when both options exist. The edit-mode block below
                // replaces it with the saved choice.
                expressCheckbox.setChecked(true);
                expressCheckbox.setOnClickListener(this);
                normalCheckbox.setOnClickListener(this);
                if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT) {
                    if (VisaModel.getInstance().getExpressVisa()) {
                        expressCheckbox.setChecked(true);
                        normalCheckbox.setChecked(false);
                    } else {
                        expressCheckbox.setChecked(false);
                        normalCheckbox.setChecked(true);
                    }
                }
                // Each rate fills the panel for its own type, so if two rates share a type, the
                // later one wins.
                for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size(); i++) {
                    VisaRate visaRate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(i);
                    if (visaRate.getProcessingTypeName().equalsIgnoreCase("normal")) {
                        double rate = 0;
                        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                            rate = Double.parseDouble(visaRate.getFinalVisaRate()) / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
                        } else {
                            rate = Double.parseDouble(visaRate.getFinalVisaRate());
                        }
                        normal_days_textView.setText(visaRate.getNormalProcessTime() + " Day(s)");
                        normal_amount_textView.setText(RaynaUtils.displayCurrency(rate));
                    } else {
                        double rate = 0;
                        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                            rate = Double.parseDouble(visaRate.getFinalVisaRate()) / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
                        } else {
                            rate = Double.parseDouble(visaRate.getFinalVisaRate());
                        }
                        express_days_textView.setText(visaRate.getExpressProcessTime() + " Day(s)");
                        express_amount_textView.setText(RaynaUtils.displayCurrency(rate));
                    }
                }
            }
        }
    }

    /**
     * Applies one font to every label and to the title. It must run after initView and
     * initToolbar, since it reads the fields they set.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtSelectTravelDate, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtNumberOfVisa, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtPreocessingType, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(selectedDateTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(select_visa_textView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(express_textView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(normal_textView, Fonts.MUSEO_1);
    }

    /**
     * Looks up every view and sends clicks on the date row, calendar icon, count buttons, Next and
     * attach buttons to onClick. The checkboxes are not wired here; setData adds their listeners
     * only when there are two or more rates.
     */
    private void initView() {

        normalLayout = findViewById(R.id.normalLayout);
        expressLayout = findViewById(R.id.expressLayout);
        txtSelectTravelDate = findViewById(R.id.select_date_textview);
        txtNumberOfVisa = findViewById(R.id.number_of_visa_textView);
        txtPreocessingType = findViewById(R.id.visa_processing_type_tv);
        adult_minus_image = findViewById(R.id.adult_minus_image);
        adult_plus_image = findViewById(R.id.adult_plus_image);
        AdultEditText = findViewById(R.id.adult_editText);
        buttonNext = findViewById(R.id.traveler_btn_next);
        buttonAttachDocs = findViewById(R.id.visa_attach_docs_btn);
        visaCalenerImage = findViewById(R.id.visa_calender_image);
        selectedDateTextView = findViewById(R.id.selected_date_textview);
        progressBar = findViewById(R.id.visa_travellerinfo_progressBar);
        select_visa_textView = findViewById(R.id.select_visa_textView);
        express_textView = findViewById(R.id.express_textView);
        express_days_textView = findViewById(R.id.express_days_textView);
        express_count_textView = findViewById(R.id.express_count_textView);
        express_amount_textView = findViewById(R.id.express_amount_textView);
        normal_textView = findViewById(R.id.normal_textView);
        normal_days_textView = findViewById(R.id.normal_days_textView);
        normal_count_textView = findViewById(R.id.normal_count_textView);
        normal_amount_textView = findViewById(R.id.normal_amount_textView);
        expressCheckbox = findViewById(R.id.expressCheckbox);
        normalCheckbox = findViewById(R.id.normalCheckbox);

        findViewById(R.id.relaySelectDateCalender).setOnClickListener(this);
        visaCalenerImage.setOnClickListener(this);
        adult_minus_image.setOnClickListener(this);
        adult_plus_image.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        buttonAttachDocs.setOnClickListener(this);

        findViewById(R.id.relaySelectDateCalender).setOnClickListener(this);

    }

    /**
     * The title comes from the model's current visa option, so that option must be set before this
     * screen opens. The drawer view is reused as a visible back arrow and is handled in onClick
     * under the sliding_drawer id.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        shareImageView = toolbar.findViewById(R.id.search_image);
        titleTextView.setText(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());


        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        shareImageView.setImageResource(R.drawable.ic_rayna_share);
        shareImageView.setOnClickListener(this);
        actionBarBackButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visa_details, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets both the shown date and selectedDate to one day after now, keeping the current time of
     * day. The date is formatted as dd/MM/yyyy and passed to a display helper, which decides the
     * visible text.
     */
    private void setTomorrowsDate() {
        Calendar cal = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of December moves
        // to the first of January.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDateTextView.setText(RaynaUtils.displaySelectedVisaDate(dateFormat.format(date)));
        this.selectedDate = date;
    }

    /**
     * Single dispatcher for every click listener in the screen, switching on the id of the clicked
     * view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                // Leaving in edit mode resets the shared mode, so the screen acts as a new add the
                // next time it opens.
                if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT) {
                    VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
                }
                finish();
                break;
            // Minus never goes below 1: empty text becomes "1", "1" stays "1", and "3" becomes
            // "2".
            case R.id.adult_minus_image:
                AdultEditText.setCursorVisible(false);
                totalAdults = AdultEditText.getText().toString();
                if (String.valueOf(totalAdults).equals("")) {
                    AdultEditText.setText("1");
                } else {
                    int adultcount = Integer.parseInt(totalAdults);
                    if (adultcount > 1) {
                        AdultEditText.setText(String.valueOf(adultcount - 1));
                    }
                }
                // Both panel counters copy the count after every change.
                express_count_textView.setText(AdultEditText.getText().toString());
                normal_count_textView.setText(AdultEditText.getText().toString());
                break;
            case R.id.adult_plus_image:
                AdultEditText.setCursorVisible(false);
                totalAdults = AdultEditText.getText().toString();
                // Plus caps the count at 50: empty text becomes "1", "49" becomes "50", and "50"
                // is left as it is.
                if (totalAdults.equals("") || Integer.parseInt(totalAdults) < 50) {
                    String str = String.valueOf(totalAdults);
                    if (str.equals("")) {

                        AdultEditText.setText(String.valueOf(Integer.parseInt("0") + 1));
                    } else {
                        AdultEditText.setText(String.valueOf(Integer.parseInt(totalAdults) + 1));
                    }
                }
                express_count_textView.setText(AdultEditText.getText().toString());
                normal_count_textView.setText(AdultEditText.getText().toString());
                break;
            // Clearing the count and showing the cursor lets the user type a count directly.
            case R.id.adult_editText:
                AdultEditText.setText("");
                AdultEditText.setCursorVisible(true);
                break;
            case R.id.traveler_btn_next:
                // A visible progress bar means a request is still running, so Next is ignored
                // until a handler hides the bar again.
                if (progressBar.getVisibility() == View.GONE) {
                    // A new add saves at once. An edit first reloads the nationality and living
                    // lists and saves only after they are resolved.
                    if (VisaModel.getInstance().getCurrentMode() != VisaModel.EDIT) {
                        saveVisaToShoppingCart();
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        getVisaNationalityAndCountry();
                    }
                }
                break;
            case R.id.visa_attach_docs_btn:
                // Opens the document upload screen without any extras.
                startActivity(new Intent(this, ActivityVisaUploadDocument.class));
                break;
            case R.id.relaySelectDateCalender:
            case R.id.visa_calender_image:
                selectDate();
                break;
            // The checkboxes act as a pair. A click always leaves the clicked box checked, even
            // when the click itself had unchecked it, and it clears the other box.
            case R.id.expressCheckbox:
                expressCheckbox.setChecked(true);
                if (normalCheckbox.isChecked()) {
                    normalCheckbox.setChecked(false);
                }
                break;
            case R.id.normalCheckbox:
                normalCheckbox.setChecked(true);
                if (expressCheckbox.isChecked()) {
                    expressCheckbox.setChecked(false);
                }
                break;
        }
    }

    /**
     * Opens the picker at selectedDate; a pick updates both selectedDate and the shown text.
     */
    private void selectDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedDate.getTime());

        // Earliest selectable date is tomorrow
        Calendar calMin = Calendar.getInstance();
        calMin.add(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // Only year, month and day are replaced, so the time of day is the moment
                        // of picking. monthOfYear is zero-based, matching Calendar.MONTH.
                        cal.set(year, monthOfYear, dayOfMonth);
                        selectedDate = cal.getTime();
                        // saveVisaToShoppingCart parses this text back with the same pattern to
                        // get the travel date.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
                        selectedDateTextView.setText(dateFormatter.format(cal.getTimeInMillis()));
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMinDate(calMin);
        datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DialogTheme);
        datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * Builds one cart line from the screen and the model, serialises it with Gson and posts it.
     * The chosen option sets the per-visa rate, the duration and the processing id. The line total
     * is count times rate, so 3 visas at 150.0 express give 450.0. After the JSON string is built,
     * the cart's other totals are added to totalvisaAmount and a property map is filled; neither
     * change reaches the posted JSON. It is called directly for a new add, and from
     * ASyncDateUpdateVisa on the main thread in edit mode.
     */
    public void saveVisaToShoppingCart() {
        // Shown first, so Next stays blocked until HandlerShoppingCart hides the bar.
        progressBar.setVisibility(View.VISIBLE);
        AppPreference pref = new AppPreference(this);
        pref.getUserName();
        // The stored user id is sent as the guest user id of the cart line.
        String sessionId = pref.getUserId();
        SetterVisaPayload visaPayload = new SetterVisaPayload();
        visaPayload.setToken(Pref.getInstance(this).getToken());
        // Edit mode calls the update API name; any other mode calls the save API name.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT) {
            visaPayload.setApiname("UpdateUserShoppingCartItemv1");
        } else {
            visaPayload.setApiname("SaveShoppingCartv1");
        }

        Payload payload = new Payload();
        // The agent id comes from the first home entry of the white label details and is sent both
        // on the payload and on the cart line.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

        payload.setSubAgent(false);
        payload.setPercentage(0);

        ArrayList<LstShoppingCart> cartList = new ArrayList<>();

        LstShoppingCart shoppingCart = new LstShoppingCart();
        shoppingCart.setProvider("oth");
        // If neither box is checked, no rate, duration or processing id is set on the line, and
        // totalvisaAmount keeps its earlier value.
        if (expressCheckbox.isChecked()) {
            Log.d("test", "Express");
            shoppingCart.setAdultRate(finalVisaExpressAmount);
            shoppingCart.setTourDuration(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getExpressProcessTime());
            // Looks up the id of the processing type named Express, ignoring case; the first match
            // wins.
            for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().size(); i++) {
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingType().equalsIgnoreCase("Express")) {
                    processingId = VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingTypeId();
                    break;
                }
            }
            shoppingCart.setExpressVisa(processingId);
            // The count text is parsed as an int and multiplied by the per-visa express rate, so
            // "3" and 150.0 give 450.0.
            totalvisaAmount = Integer.parseInt(AdultEditText.getText().toString()) * finalVisaExpressAmount;
        } else if (normalCheckbox.isChecked()) {
            Log.d("test", "Normal");
            shoppingCart.setAdultRate(finalVisaAmount);
            shoppingCart.setTourDuration(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getNormalProcessTime());
            for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().size(); i++) {
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingType().equalsIgnoreCase("Normal")) {
                    processingId = VisaModel.getInstance().getSetterVisaDetail().getVisaProcessingType().get(i).getProcessingTypeId();
                    break;
                }
            }
            shoppingCart.setExpressVisa(processingId);
            totalvisaAmount = Integer.parseInt(AdultEditText.getText().toString()) * finalVisaAmount;
        }
        shoppingCart.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        shoppingCart.setCountryId("" + VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        shoppingCart.setDeviceId("0");
        shoppingCart.setGuestUserId(sessionId);
        // Edit mode sends the current nationality's id. A new add sends the last visited
        // nationality id kept in preferences.
        shoppingCart.setNationality(VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT ? VisaModel.getInstance().getCurrentNationality().getNationalityId() : Pref.getInstance(this).getLastVisitedNationalityId());
        shoppingCart.setNoOfAdults(AdultEditText.getText().toString());
        shoppingCart.setNumbersOfVisa(AdultEditText.getText().toString());
        shoppingCart.setServiceId("" + visaId);
        shoppingCart.setServiceName(visaName);

        // Stored as the decimal string of a double, such as "450.0".
        shoppingCart.setServiceTotal("" + totalvisaAmount);
        shoppingCart.setServiceType("Visa");
        shoppingCart.setVisaOptionId(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionId());
        shoppingCart.setVisaReqFor(VisaModel.getInstance().getCurrentVisaCountry().getCountryName());
        shoppingCart.setImagePath(visaImagePath);

        // The shown date is parsed with the picker's pattern and rewritten as
        // year/month/day/hour/minute; the checkout date is the current time in the same pattern.
        // If parsing throws, the exception is printed and neither date is set on the line.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
        Date d = null;
        try {
            d = sdf.parse(selectedDateTextView.getText().toString());
            String output = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(d);
            shoppingCart.setTravelDate(output);
            String nowTime = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(new Date());
            shoppingCart.setStrCheckOutDate(nowTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both modes send the current living id on the payload and on the line. Edit mode also
        // sends updateFinal "0" and, when a cart line is being edited, that line's user cart id.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.NORMAL) {
            shoppingCart.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
        } else {
            payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            shoppingCart.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
            shoppingCart.setUpdateFinal("0");
            if (VisaModel.getInstance().getCurrentVisaCart() != null) {
                shoppingCart.setUserCartId("" + VisaModel.getInstance().getCurrentVisaCart().getUserCartId());
            }
        }

        cartList.add(shoppingCart);
        payload.setLstShoppingCart(cartList);
        visaPayload.setPayload(payload);
        // The JSON is fixed here, so the changes to totalvisaAmount below do not change what is
        // posted.
        String json = new Gson().toJson(visaPayload);

        if (VisaModel.getInstance().getCurrentMode() != VisaModel.EDIT) {
            // finalValue keeps this line's total from before the cart totals are added, so Price
            // holds the item total only. With 450.0 for the line and 1000.0 already in the cart,
            // Price is "450.0" and totalvisaAmount becomes 1450.0.
            String finalValue = "" + totalvisaAmount;
            // A new add sums the tour, visa, hotel and package totals already in the cart.
            double grandTotal = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
            totalvisaAmount += grandTotal;

            // The option image path is used when it is present and non-empty; otherwise the main
            // image is used. Spaces become %20, and a path that does not start with http gets the
            // CDN path in front.
            String vimage = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath() != null
                    && !VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().isEmpty()
                    ? VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20")
                    : VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
            String imagepath = "";
            if (vimage.startsWith("http")) {
                imagepath = vimage;
            } else {
                imagepath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + vimage;
            }

            String ProductName = VisaModel.getInstance().getCurrentSetterVisaOption() != null ?
                    VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName() : "";

            propertisVisaAddtocart = new Hashtable<>();
            propertisVisaAddtocart.put("Product_Name", ProductName);
            propertisVisaAddtocart.put("Price", finalValue + "");
            propertisVisaAddtocart.put("Service", "Visas");
            propertisVisaAddtocart.put("Nationality", VisaModel.getInstance().getCurrentNationality().getNationality());
            propertisVisaAddtocart.put("Living In", VisaModel.getInstance().getCurrentLiving().getLivingName());
            propertisVisaAddtocart.put("Country", VisaModel.getInstance().getCurrentNationality().getCountryName());
            propertisVisaAddtocart.put("Qty", AdultEditText.getText().toString().trim());
            try {
                // The date text is parsed with the default locale and turned into whole seconds
                // since the epoch. On failure, checkindate is left out of the map.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM yyyy");
                Date myDate = dateFormat.parse(selectedDateTextView.getText().toString());
                long timeInSeconds = myDate.getTime() / 1000;
                propertisVisaAddtocart.put("checkindate", "" + timeInSeconds);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Any state other than express checked is recorded as Normal.
            if (expressCheckbox.isChecked()) {
                propertisVisaAddtocart.put("ProcessingType", "Express");
            } else {
                propertisVisaAddtocart.put("ProcessingType", "Normal");
            }
        } else {
            String finalValue = "" + totalvisaAmount;
            // The edit branch leaves the visa total out of this sum.
            double grandTotal = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
            totalvisaAmount += grandTotal;

            String vimage = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath() != null
                    && !VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().isEmpty()
                    ? VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20")
                    : VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
            String imagepath = "";
            if (vimage.startsWith("http")) {
                imagepath = vimage;
            } else {
                imagepath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + vimage;
            }
            VisaModel.getInstance().getCurrentSetterVisaOption();
            propertisVisaAddtocart = new Hashtable<>();
            // If reading nationality, living or country from the model throws, the names resolved
            // by setDataUpdateVisa are put instead.
            try {
                propertisVisaAddtocart.put("Price", finalValue + "");
                propertisVisaAddtocart.put("Services", "Visas");
                propertisVisaAddtocart.put("Nationality", VisaModel.getInstance().getCurrentNationality().getNationality());
                propertisVisaAddtocart.put("Living In", VisaModel.getInstance().getCurrentLiving().getLivingName());
                propertisVisaAddtocart.put("Country", VisaModel.getInstance().getCurrentNationality().getCountryName());
                propertisVisaAddtocart.put("Qty", AdultEditText.getText().toString().trim());
            } catch (Exception ex) {
                ex.printStackTrace();
                propertisVisaAddtocart.put("Nationality", nationlityName);
                propertisVisaAddtocart.put("Living In", livingName);
                propertisVisaAddtocart.put("Country", countryName);
            }
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM yyyy");
                Date myDate = dateFormat.parse(selectedDateTextView.getText().toString());
                long timeInSeconds = myDate.getTime() / 1000;
                propertisVisaAddtocart.put("checkindate", "" + timeInSeconds);
            } catch (Exception ex) {
                // In edit mode a parse failure records an empty checkindate instead of leaving the
                // key out.
                propertisVisaAddtocart.put("checkindate", "");
            }
            if (expressCheckbox.isChecked()) {
                propertisVisaAddtocart.put("ProcessingType", "Express");
            } else {
                propertisVisaAddtocart.put("ProcessingType", "Normal");
            }
        }
        // The reply reaches HandlerShoppingCart as a String in msg.obj.
        new com.valrilio.goa.raynab2b.network.WebServicePOST(this, new HandlerShoppingCart(), getResources().getString(R.string.urlCommonAPIWeb), json).execute();
    }

    /**
     * Called by the cart manager this screen registered with in onCreate; it simply closes the
     * screen.
     */
    @Override
    public void onClearListener() {
        finish();
    }

    /**
     * Handles the save or update reply. The progress bar is hidden first so Next works again even
     * if the reply cannot be parsed. A null reply or one without "Message" lands in the catch:
     * an error message is shown, the screen does not navigate, and the mode is left as it was.
     */
    public class HandlerShoppingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            try {
                JSONObject jObj = new JSONObject(response);
                // Any reply that carries a Message key counts as success here: its text is shown
                // and the screen moves on to the cart.
                Toast.makeText(VisaTravellerDetailActivity.this, jObj.getString("Message"), Toast.LENGTH_LONG).show();
                if (VisaModel.getInstance().getCurrentMode() != VisaModel.EDIT) {
                    Log.d("test", "BetaOut addProductsToCartWithProperties -> added_to_cart event");
                } else {
                    Log.d("test", "BetaOut updateProductsForCartWithProperties ->  event");
                }
                Intent intent = new Intent(VisaTravellerDetailActivity.this,
                        ActivityShoppingCart.class);
                intent.putExtra("IS_FROM_VISA", true);
                // CLEAR_TOP removes the activities above an existing cart screen in the task
                // instead of stacking a second one; NEW_TASK is also added.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Reset after navigating, so a later visit to this screen starts as a new add.
                VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
            } catch (Exception ex) {
                Log.d("test", "HandlerShoppingCart Exception" + ex.toString());
                Toast.makeText(VisaTravellerDetailActivity.this, "Could not save the visa to the cart. Please try again.", Toast.LENGTH_LONG).show();
                String msg1 = ex.getMessage();
            }
        }
    }

    /**
     * Requests the detail for the model's current country, living and visa option, with the flags
     * set below, and hands the reply to HandlerVisaDetail. It is called only from onResume in edit
     * mode.
     */
    public void getVisaDetail() {

        SetterVisaPayload visaPayload = new SetterVisaPayload();
        visaPayload.setToken(Pref.getInstance(this).getToken());
        visaPayload.setApiname("getvisadetailcachenew");
        Payload payload = new Payload();
        payload.setCountryId("" + VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        payload.setLivingId(VisaModel.getInstance().getCurrentLiving().getLivingId());
        payload.setVisaOptionId("" + VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionId());
        payload.setNoPrice("0");
        payload.setShowAllReviews("1");
        payload.setShowvisaDescription("1");
        visaPayload.setPayload(payload);
        String json = new Gson().toJson(visaPayload);
        String URL = getResources().getString(R.string.urlVisaDetailMB);
        new com.valrilio.goa.raynab2b.network.WebServicePOST(this, new VisaTravellerDetailActivity.HandlerVisaDetail(), URL, json).execute();
    }

    /**
     * Parses the visa detail and stores it in the model. It then copies the name, id and per-visa
     * amounts into this activity's fields and calls setData to fill the panels. The amounts are
     * taken from the parsed final rate strings as they are.
     */
    public class HandlerVisaDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            SetterVisaDetail setterVisaDetail = VisaParser.getVisaDetails_v2(response);
            VisaModel.getInstance().setSetterVisaDetail(setterVisaDetail);
            // The name and id come from the first detail entry, and the id string is parsed as an
            // int.
            visaName = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaName();

            visaId = Integer.parseInt(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaId());
            if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() > 0) {
                normalProcessingTime = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getNormalProcessTime();
                // With a single rate, only the matching amount field is set; the other keeps its
                // earlier value.
                if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size() == 1) {
                    if (VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getProcessingTypeName().equalsIgnoreCase("Normal")) {
                        finalVisaAmount = Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate());
                    } else {
                        finalVisaExpressAmount = Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate());
                    }
                } else {
                    // Any type name other than normal fills the express amount, and a later rate
                    // of the same type overwrites an earlier one.
                    for (int i = 0; i < VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size(); i++) {
                        VisaRate visaRate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(i);
                        if (visaRate.getProcessingTypeName().equalsIgnoreCase("normal")) {
                            finalVisaAmount = Double.parseDouble(visaRate.getFinalVisaRate());
                        } else {
                            finalVisaExpressAmount = Double.parseDouble(visaRate.getFinalVisaRate());
                        }
                    }
                }
            }
            setData();
            visaDetailLoaded = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in edit mode until the visa detail has loaded once, so returning from another
        // screen keeps the user's edits.
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT && !visaDetailLoaded) {
            getVisaDetail();
        }

    }

    /**
     * super finishes the screen first. The shared mode is then reset from edit to normal, the same
     * as with the toolbar back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (VisaModel.getInstance().getCurrentMode() == VisaModel.EDIT) {
            VisaModel.getInstance().setCurrentMode(VisaModel.NORMAL);
        }
    }

    /**
     * First step of an edit save: asks for the nationality and living lists of the current visa
     * country and passes the reply to HandlerNationalityAndLiving.
     */
    private void getVisaNationalityAndCountry() {
        SetterVisaPayload visaPayload = new SetterVisaPayload();
        visaPayload.setApiname("VisaListCountryWise");
        visaPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setCountryId("" + VisaModel.getInstance().getCurrentVisaCountry().getCountryId());
        visaPayload.setPayload(payload);
        String json = new Gson().toJson(visaPayload);
        String URL = getResources().getString(R.string.urlVisaDetailMB);
        Log.d("test", "test:" + URL);
        new com.valrilio.goa.raynab2b.network.WebServicePOST(this, new VisaTravellerDetailActivity.HandlerNationalityAndLiving(), URL, json).execute();
    }

    /**
     * Runs setDataUpdateVisa off the main thread, then calls saveVisaToShoppingCart in
     * onPostExecute on the main thread, where it can touch views. This order makes the save wait
     * until the current living and nationality are resolved.
     */
    class ASyncDateUpdateVisa extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            setDataUpdateVisa();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            saveVisaToShoppingCart();
        }
    }

    /**
     * Orders nationalities by trimmed upper-case name, so names that differ only in case or
     * surrounding spaces sort next to each other. The duplicate pass in
     * HandlerNationalityAndLiving depends on this.
     */
    public Comparator<LstNationlity> NationalityNameComparator = new Comparator<LstNationlity>() {

        public int compare(LstNationlity nationality1, LstNationlity nationality2) {
            String ObjName1 = nationality1.getNationality().trim().toUpperCase();
            String ObjName2 = nationality2.getNationality().trim().toUpperCase();

            return ObjName1.compareTo(ObjName2);
        }
    };

    /**
     * Orders living entries the same way, by trimmed upper-case name.
     */
    public Comparator<LstLiving> LivingCamparator = new Comparator<LstLiving>() {

        public int compare(LstLiving living1, LstLiving living2) {
            String ObjName1 = living1.getLivingName().trim().toUpperCase();
            String ObjName2 = living2.getLivingName().trim().toUpperCase();

            return ObjName1.compareTo(ObjName2);
        }
    };

    /**
     * Parses both lists with Gson, sorts them, marks duplicate nationality names and fixes their
     * capitalisation. It then stores both lists on the current visa country and starts
     * ASyncDateUpdateVisa. A null reply, or one that parses to null, leaves the progress bar
     * hidden so Next works again, and nothing is saved.
     */
    private class HandlerNationalityAndLiving extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // Hidden first, and shown again below only when the save chain goes on.
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                SetterVisaNationality setterVisaNationality = new Gson().fromJson(response, SetterVisaNationality.class);
                if (setterVisaNationality != null) {
                    List<LstNationlity> countriesList = setterVisaNationality.getLstNationlity();
                    List<LstLiving> livingList = setterVisaNationality.getLstLiving();
                    Collections.sort(countriesList, NationalityNameComparator);
                    Collections.sort(livingList, LivingCamparator);
                    // Duplicate nationality names get their country name appended
                    String nextOriginal = null;
                    // Compares each pair of neighbours. Entry i+1 may already be renamed, so
                    // nextOriginal keeps its name from before renaming for the next step. For
                    // three entries named A from countries X, Y and Z, step 0 renames the first
                    // two, and step 1 compares the saved A with the third and renames entries 1
                    // and 2 from that name. The result is "A ( X )", "A ( Y )", "A ( Z )", with no
                    // double suffix. Lists of size 0 or 1 skip the loop.
                    for (int i = 0; i < countriesList.size() - 1; i++) {
                        String name = i > 0 ? nextOriginal : countriesList.get(i).getNationality();
                        String name2 = countriesList.get(i + 1).getNationality();
                        nextOriginal = name2;
                        if (name.equalsIgnoreCase(name2)) {
                            countriesList.get(i).setNationality(name + " ( " + countriesList.get(i).getCountryName() + " )");
                        }
                        if (name.equalsIgnoreCase(name2)) {
                            countriesList.get(i + 1).setNationality(name2 + " ( " + countriesList.get(i + 1).getCountryName() + " )");
                        }
                    }
                    for (int i = 0; i < countriesList.size(); i++) {
                        // Lower-cases each name and then capitalises each word, so "SOUTH AFRICAN"
                        // becomes "South African".
                        String name = WordUtils.capitalize(countriesList.get(i).getNationality().trim().toLowerCase());
                        countriesList.get(i).setNationality(name);
                    }
                    for (int i = 0; i < livingList.size(); i++) {
                        String name = WordUtils.capitalize(livingList.get(i).getLivingName().trim().toLowerCase());
                        livingList.get(i).setLivingName(name);
                    }
                    // Stored on the current visa country, where setDataUpdateVisa reads them.
                    VisaModel.getInstance().getCurrentVisaCountry().setLstNationlity(countriesList);
                    VisaModel.getInstance().getCurrentVisaCountry().setLstLiving(livingList);
                    progressBar.setVisibility(View.VISIBLE);
                    new ASyncDateUpdateVisa().execute("");
                }
            }
        }
    }

    /**
     * Replaces the model's current living and nationality with entries from the freshly loaded
     * lists, then resolves the three names kept for saveVisaToShoppingCart. It runs on the
     * AsyncTask's background thread.
     */
    private void setDataUpdateVisa() {
        if (VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().size() > 0) {
            for (int i = 0; i < VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().size(); i++) {
                // Living entries match by id, ignoring case, and the first match becomes current.
                if (VisaModel.getInstance().getCurrentLiving().getLivingId().equalsIgnoreCase(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(i).getLivingId())) {
                    VisaModel.getInstance().setCurrentLiving(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving().get(i));
                    break;
                }
            }
        }

        if (VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().size() > 0) {
            for (int i = 0; i < VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().size(); i++) {
                // A nationality entry matches when its country id equals the visa country's id as
                // a string. setUpdateNationality below may replace this choice.
                if (String.valueOf(VisaModel.getInstance().getCurrentVisaCountry().getCountryId()).equalsIgnoreCase(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(i).getCountryId())) {
                    VisaModel.getInstance().setCurrentNationality(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity().get(i));
                    break;

                }
            }
        }
        // setUpdateNationality must run before setUpdateCountry, because it fills
        // nationalityEntries, which setUpdateCountry searches.
        nationlityName = setUpdateNationality();
        livingName = setUpdateLiving();
        countryName = setUpdateCountry();
    }

    /**
     * Each setUpdate call appends the model's lists to these, and searches stop at the first
     * match, so earlier entries take precedence.
     */
    private List<LstLiving> livingEntries = new ArrayList();
    private List<LstNationlity> nationalityEntries = new ArrayList();

    /**
     * Finds the nationality whose id equals the model's update nationality id, ignoring case,
     * makes it current and returns its name. It returns an empty string when nothing matches.
     */
    private String setUpdateNationality() {
        nationalityEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstNationlity());
        for (LstNationlity obj : nationalityEntries) {
            if (obj.getNationalityId().equalsIgnoreCase(VisaModel.getInstance().getUpdateNationlity())) {
                int index = nationalityEntries.indexOf(obj);
                String name = String.valueOf(nationalityEntries.get(index).getNationality());
                VisaModel.getInstance().setCurrentNationality(nationalityEntries.get(index));
                Log.d("test", "Nationality : " + VisaModel.getInstance().getCurrentNationality().getNationality());
                return VisaModel.getInstance().getCurrentNationality().getNationality();
            }
        }
        return "";
    }

    /**
     * Finds the living entry with the current living's id, makes that entry current and returns
     * its name, or an empty string when nothing matches.
     */
    private String setUpdateLiving() {
        livingEntries.addAll(VisaModel.getInstance().getCurrentVisaCountry().getLstLiving());
        for (LstLiving obj : livingEntries) {
            if (obj.getLivingId().equalsIgnoreCase(VisaModel.getInstance().getCurrentLiving().getLivingId() + "")) {
                int index = livingEntries.indexOf(obj);
                String name = String.valueOf(livingEntries.get(index).getLivingName());
                VisaModel.getInstance().setCurrentLiving(livingEntries.get(index));
                Log.d("test", "Living : " + VisaModel.getInstance().getCurrentLiving().getLivingName());
                return VisaModel.getInstance().getCurrentLiving().getLivingName();
            }
        }
        return "";
    }


    /**
     * Returns the country name of the first nationality entry whose nationality id equals the visa
     * country's id as a string, or an empty string when none does.
     */
    private String setUpdateCountry() {
        for (LstNationlity obj : nationalityEntries) {
            if (obj.getNationalityId().equalsIgnoreCase(VisaModel.getInstance().getCurrentVisaCountry().getCountryId() + "")) {
                int index = nationalityEntries.indexOf(obj);
                String name = String.valueOf(nationalityEntries.get(index).getCountryName());
                Log.d("test", "Country : " + VisaModel.getInstance().getCurrentNationality().getNationality());
                return name;
            }
        }
        return "";
    }
}
