/*
 * Collects a name, email, mobile number, remarks and a travel date, checks them, and sends them as
 * either a general enquiry or a visa enquiry, depending on how the activity was started. onCreate
 * reads the intent extras and builds the sorted country list before the views and the dial-code
 * lookup, which depend on it. Sending fills a SetterVisaEnquiry with a Payload, turns it into JSON
 * with Gson and hands it to ThreadLoadHotelFromSearch together with a HandlerEnquiryResponse. The
 * handler hides the progress bar and, when the status is "0", opens ActivityToast with the
 * returned enquiry id. The visa branch takes its option, rate and country details from the
 * VisaModel singleton.
 */
package com.valrilio.goa;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.Adapters.InquireNowAdapter;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadLoadHotelFromSearch;
import com.valrilio.goa.toast.ActivityToast;
import com.valrilio.goa.toast.ToastConstant;
import com.valrilio.goa.visamodule.VisaModel;
import com.valrilio.goa.visamodule.visaobject.visainquiry.Payload;
import com.valrilio.goa.visamodule.visaobject.visainquiry.SetterVisaEnquiry;
import com.valrilio.goa.visamodule.visasetter.VisaDatum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EnquireNowActivity is activity used to send a general enquiry or a visa enquiry
 */
public class EnquireNowActivity extends AppCompatActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * countryCodeEDT shows "+" followed by the dial code; the general enquiry puts its text in
     * front of the mobile number.
     */
    private EditText firstName, lastName, email, mobileNumber, remarks, countryCodeEDT;
    private Toolbar toolbar;
    private TextView txtSpinnerInquiryNow;
    private RelativeLayout spinner_layout, lay_date;
    /**
     * Written by onItemSelected from the txtNationality text of the row that was picked.
     */
    private String nationality;
    private InquireNowAdapter mInquireNowAdapter;
    /**
     * countries holds display names in the same sorted order as mappings; each entry in mappings
     * maps a display name to "dialCode|ISO".
     */
    private ArrayList<String> countries;
    private Set<Map.Entry<String, String>> mappings;
    /**
     * Last dial code found by getCodeFromCountry; it keeps its old value when no name matches.
     */
    String codeCountry;
    DatePickerDialog picker;
    private boolean isFromHome;
    /**
     * Read from the intent only when the ISFROMHOME extra is absent, and default to 0.
     */
    private int visaID, countryID;
    /**
     * sdf gives the MM/dd/yyyy date sent in the visa payload, and sdf2 gives the dd/MM/yyyy text
     * shown in the date box.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    private SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Starts at the current time and is overwritten by either date listener; the visa payload
     * formats it with sdf.
     */
    private long dateSelection = Calendar.getInstance().getTimeInMillis();
    private TextView txt_date;
    EditText dateEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquire_now);

        // The app-wide uncaught exception handler is installed only when
        // RaynaController.isHandleException is set.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        // The presence of ISFROMHOME selects the general-enquiry mode; without it isFromHome stays
        // false and the visa ids are read instead.
        if (getIntent().hasExtra("ISFROMHOME")) {
            isFromHome = getIntent().getBooleanExtra("ISFROMHOME", false);
        } else {
            visaID = getIntent().getIntExtra("VisaId", 0);
            countryID = getIntent().getIntExtra("CountryId", 0);
        }
        // Must run before getCodeFromCountry, because mappings stays null until getCountries fills
        // it.
        getCountries();
        initToolbar();
        initView();
        // initView has already found txtSpinnerInquiryNow and countryCodeEDT, so the dial code for
        // the label's starting text can be written into the field.
        getCodeFromCountry(txtSpinnerInquiryNow.getText().toString());
        // Called after initView, because inquireNowHeaderText and buttonSend are only assigned
        // there.
        setTypeFace();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(inquireNowHeaderText, Fonts.MUSEO_1);
        Fonts.getInstance().setEditTextFont(firstName, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(lastName, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(countryCodeEDT, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(email, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(mobileNumber, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(remarks, Fonts.MUSEO);
        Fonts.getInstance().setButtonFont(buttonSend, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_date, Fonts.MUSEO);
    }

    /**
     * Set up the toolbar with its title and back arrow
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The back arrow reuses the sliding_drawer id, and onClick finishes the activity for that
        // id.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        mTitle.setText("Send Inquiry");
    }

    private ImageView backArrowImage;

    /**
     * Initialise all view from layout
     */
    private void initView() {
        // Keeps the keyboard hidden when the form opens.
        getWindow().setSoftInputMode(WindowManager.
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressBar = (ProgressBar) findViewById(R.id.progressInquireNow);

        inquireNowHeaderText = (TextView) findViewById(R.id.inquire_now_header_text);
        txtSpinnerInquiryNow = (TextView) findViewById(R.id.txtSpinnerInquiryNow);

        buttonSend = (Button) findViewById(R.id.inquire_now_send__button);
        firstName = (EditText) findViewById(R.id.inquire_now_first_name);
        lastName = (EditText) findViewById(R.id.inquire_now_last_name);
        email = (EditText) findViewById(R.id.inquire_now_email);
        countryCodeEDT = (EditText) findViewById(R.id.edt_country_code);
        mobileNumber = (EditText) findViewById(R.id.inquire_now_mobile);
        remarks = (EditText) findViewById(R.id.inquire_now_remarks);
        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);
        txt_date = (TextView) findViewById(R.id.txt_date);
        lay_date = (RelativeLayout) findViewById(R.id.lay_date);
        // txt_date and dateEditText are found by the same id, so both fields point to one view. A date
        // picked through either dialog lands in the same box.
        dateEditText = (EditText) findViewById(R.id.txt_date);

        // TYPE_NULL stops the keyboard from opening, so a tap only opens the date picker.
        dateEditText.setInputType(InputType.TYPE_NULL);

        dateEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);

                // The picker opens on today's date and writes the chosen date in the device
                // locale's dd/MM/yyyy form, also updating dateSelection.
                picker = new DatePickerDialog(EnquireNowActivity.this,R.style.DialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Only year, month and day are replaced, so the stored millis keep
                                // the current time of day.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR,year);
                                c.set(Calendar.MONTH,monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                                dateSelection = c.getTimeInMillis();
                                SimpleDateFormat sdf =new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                dateEditText.setText(sdf.format(c.getTime()));
                            }
                        }, year, month, day);
                picker.show();
            }
        });
        // The country selector is shown and clickable only in general-enquiry mode.
        if (isFromHome) {
            spinner_layout.setVisibility(View.VISIBLE);
            spinner_layout.setOnClickListener(this);
        } else {
            spinner_layout.setVisibility(View.GONE);
        }
        // Fills the date box with today's date before the user picks one.
        txt_date.setText(sdf2.format(Calendar.getInstance().getTime()));
        buttonSend.setOnClickListener(this);
        // A null key listener keeps typed input out of the date box.
        txt_date.setKeyListener(null);
        // A tap on the surrounding layout goes through onClick to showDateDialog.
        lay_date.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Click listener of view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inquire_now_send__button: {
                // When validation fails nothing is sent; isValidate has already marked the first
                // bad field.
                if (isValidate()) {
                    if (isFromHome) {
                        final SetterVisaEnquiry setterVisaEnquiry = new SetterVisaEnquiry();
                        setterVisaEnquiry.setApiname("generalenquiry");
                        setterVisaEnquiry.setToken(Pref.getInstance(this).getToken());
                        Payload payload = new Payload();
                        payload.setFirstName(firstName.getText().toString());
                        payload.setLastName(lastName.getText().toString());
                        payload.setEmail(email.getText().toString());
                        // The number is the country-code field text followed by the typed number,
                        // e.g. "+91" and "9876543210" give "+919876543210".
                        payload.setMobile(countryCodeEDT.getText().toString() + mobileNumber.getText().toString());
                        // The country is the selector label's text, which showSpinnerDialog sets.
                        payload.setCountryName(txtSpinnerInquiryNow.getText().toString());
                        payload.setMessage(remarks.getText().toString());
                        // The travel date is the date box text, in dd/MM/yyyy form.
                        payload.setTravelDate(txt_date.getText().toString());
                        setterVisaEnquiry.setPayload(payload);
                        // The general enquiry is posted to urlCommonAPIWeb here, while the visa
                        // enquiry goes through setVisaEnquiry to urlVisaDetailMB.
                        progressBar.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        String url = getString(R.string.urlCommonAPIWeb);
                        new ThreadLoadHotelFromSearch(EnquireNowActivity.this,
                                new HandlerEnquiryResponse(), url, gson.toJson(setterVisaEnquiry)).execute();
                    } else {
                        final SetterVisaEnquiry setterVisaEnquiry = new SetterVisaEnquiry();
                        setterVisaEnquiry.setApiname("sendvisainquiry");
                        setterVisaEnquiry.setToken(Pref.getInstance(this).getToken());
                        Payload payload = new Payload();
                        payload.setFirstName(firstName.getText().toString());
                        payload.setLastName(lastName.getText().toString());
                        // The visa payload carries the typed number without the dial code.
                        payload.setMobileNo(mobileNumber.getText().toString());
                        payload.setEmail(email.getText().toString());
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(dateSelection);
                        // dateSelection is formatted month first, e.g. day 5 of month 3 becomes
                        // "03/05/yyyy", while the box shows "05/03/yyyy".
                        payload.setDate(sdf.format(cal.getTimeInMillis()));
                        // Expects VisaModel to already hold the current nationality, visa country,
                        // visa option and visa detail.
                        payload.setNationality(VisaModel.getInstance().getCurrentNationality().getNationality());
                        payload.setMessage(remarks.getText().toString());
                        payload.setLocalCurrencySymbol(RaynaCurrencyManager.currentCurrency);
                        payload.setLocalCurrencyFactor(RaynaCurrencyManager.currentCurrencyExchangeValue);
                        payload.setCountryId(VisaModel.getInstance().getCurrentVisaCountry().getCountryId().toString());
                        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

                        // Exactly one VisaDatum is sent, with NoOfVisa "1", built from the first
                        // entries of the visa rates and details lists; if either list is empty,
                        // get(0) throws.
                        ArrayList<VisaDatum> lstVistaDatum = new ArrayList<>();
                        VisaDatum visaDatum = new VisaDatum();
                        visaDatum.setNoOfVisa("1");
                        visaDatum.setOptionName(VisaModel.getInstance().getCurrentSetterVisaOption().getVisaOptionName());
                        visaDatum.setProcessingTime(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getNormalProcessTime());
                        visaDatum.setVisaId(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaId());
                        // FinalVisaRate is parsed as a double before RaynaUtils.displayCurrency
                        // formats it, so a non-numeric rate throws NumberFormatException.
                        visaDatum.setVisaRate(RaynaUtils.displayCurrency(Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate())));
                        visaDatum.setVisaName(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaName());
                        lstVistaDatum.add(visaDatum);
                        payload.setVisaData(lstVistaDatum);
                        setterVisaEnquiry.setPayload(payload);
                        setVisaEnquiry(setterVisaEnquiry);
                    }
                }
            }
            break;

            case R.id.lay_date: {
                showDateDialog(dateSelection);
            }
            break;

            case R.id.sliding_drawer: {
                finish();
            }
            break;

            case R.id.spinner_layout: {
                showSpinnerDialog();
            }
        }

    }

    /**
     * The calendar starts on selectedTime; a chosen date updates dateSelection and writes sdf2
     * text into txt_date.
     */
    private void showDateDialog(long selectedTime) {

        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(selectedTime);

        // The dialog is configured but never shown
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog =
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // set(year, month, day) leaves the current time of day in place.
                        c.set(year, monthOfYear, dayOfMonth);
                        dateSelection = c.getTimeInMillis();
                        txt_date.setText(sdf2.format(c.getTime()));
                    }
                }, minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        // Today is the minimum date, so earlier days cannot be picked.
        datePickerDialog.setMinDate(Calendar.getInstance());
        datePickerDialog.setStyle(com.wdullaer.materialdatetimepicker.date.DatePickerDialog.STYLE_NORMAL, R.style.DialogTheme);
    }

    /**
     * Method to validate all form field.
     * <p/>
     * Return true if all field is valid otherwise return false
     */
    private boolean isValidate() {
        // Checks run in the order first name, last name, email, mobile, remarks, and stop at the
        // first failure, so only that field gets an error.
        if (firstName.getText().length() > 0) {
            if (lastName.getText().length() > 0) {
                if (email.getText().length() > 0 && isValidEmail(email.getText().toString())) {
                    // The mobile number needs at least 10 characters, not counting the dial code,
                    // which is in a separate field; 9 characters fail.
                    if (mobileNumber.getText().length() >= 10) {
                        if (remarks.getText().length() > 0) {
                            return true;
                        } else {
                            remarks.setError("please enter remark");
                        }
                    } else {
                        mobileNumber.setError("please enter minimum 10-digit mobile number");
                    }

                } else if (email.getText().length() == 0) {
                    email.setError("please enter email id");
                } else {
                    email.setError("please enter valid email id");
                }
            } else {
                lastName.setError("please enter last name");
            }
        } else {
            firstName.setError("please enter first name");
        }
        return false;
    }

    /**
     * Show dialog with a search field to pick a country from the list
     */
    private void showSpinnerDialog() {
        final Dialog dialog = new Dialog(EnquireNowActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog fills the screen on a transparent background.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final ListView listViewSpinner = (ListView) dialog.findViewById(R.id.listViewSpinner);
        final TextView txtTitleCustomePoupSpiner = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        String[] nationalityArray = getResources().getStringArray(R.array.nationality);
        // The list is a copy of countries, so filtering never changes the field.
        final ArrayList<String> listNationality = new ArrayList<>(countries);
        // A new adapter is made each time the dialog opens and stored in the field the text
        // watcher updates.
        mInquireNowAdapter = new InquireNowAdapter(EnquireNowActivity.this, listNationality);
        EditText edtSearch = (EditText) dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setTextViewFont(txtTitleCustomePoupSpiner, Fonts.MUSEO_1);
        Fonts.getInstance().setEditTextFont(edtSearch, Fonts.MUSEO_1);
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filtering is a case-insensitive substring match, so an empty query keeps every
                // name, and "ind" keeps both "India" and "Indonesia".
                ArrayList<String> filteredCountries = new ArrayList<>();
                for (int i = 0; i < listNationality.size(); i++) {
                    if (listNationality.get(i).toString().toLowerCase()
                            .contains(s.toString().toLowerCase())) {
                        filteredCountries.add(listNationality.get(i));
                    }

                }
                mInquireNowAdapter.notifyData(filteredCountries);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listViewSpinner.setAdapter(mInquireNowAdapter);
        listViewSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second setText replaces the first, so the label ends up with the adapter's
                // item at that position, which follows the filtered list rather than countries.
                txtSpinnerInquiryNow.setText(countries.get(position));
                txtSpinnerInquiryNow.setText(parent.getItemAtPosition(position).toString());
                // Updates the dial-code field for the new country before the dialog closes.
                getCodeFromCountry(txtSpinnerInquiryNow.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A linear, case-insensitive scan over mappings; the part before "|" is the dial code, e.g.
     * "91|IN" gives "91".
     */
    public void getCodeFromCountry(String countryName) {
        for (Map.Entry<String, String> entry : mappings) {
            if (countryName.equalsIgnoreCase(entry.getKey())) {
                codeCountry = entry.getValue().split("\\|")[0];
                break;
            }
        }
        // Runs even when nothing matched, so the field shows the previous codeCountry.
        setCodeToView(codeCountry);
    }

    private void setCodeToView(String code) {
        countryCodeEDT.setText("+" + code);
    }

    /**
     * Load all countries that have a dialling code, sorted by display name
     */
    public void getCountries() {
        // Each ISO code gets a display name in the default locale, and is kept only if the
        // CountryCodes array has a "dialCode,ISO" entry for it.
        final String[] arrCountries = Locale.getISOCountries();
        Map<String, String> map = new HashMap();
        String[] arrayCode = getResources().getStringArray(R.array.CountryCodes);
        for (String s : arrCountries) {
            String displayCountry = new Locale("", s).getDisplayCountry();
            for (int j = 0; j < arrayCode.length; j++) {
                // Index 1 of each "dialCode,ISO" entry is compared with the ISO code, ignoring
                // case.
                String[] countryCode = arrayCode[j].split(",");
                if (countryCode[1].equalsIgnoreCase(s)) {
                    // s becomes "dialCode|ISO", e.g. "91|IN"; codes with no match keep no "|" and
                    // are left out of the map.
                    s = countryCode[0] + "|" + s;
                    break;
                }
            }
            if (s.contains("|"))
                map.put(displayCountry, s);
        }
        // The TreeMap sorts by display name; if two ISO codes share a display name, the later put
        // into the HashMap wins.
        mappings = new TreeMap<String, String>(map).entrySet();
        countries = new ArrayList<>();
        // countries is filled in mappings' sorted order, so its indexes follow the same order.
        for (Map.Entry<String, String> entry : mappings) {
            countries.add(entry.getKey());
        }
    }

    /**
     * Validate given string is email or not
     *
     * @param emailStr
     */
    private boolean isValidEmail(String emailStr) {
        Pattern emailPattern = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        return emailPattern.matcher(emailStr).matches();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the txtNationality view inside the row view passed by the AdapterView.
        nationality = ((TextView) view.findViewById(R.id.txtNationality)).getText().toString();

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    private Button buttonSend;
    private TextView inquireNowHeaderText;
    private ProgressBar progressBar;

    /**
     * Api call for sending enquiry data for visa
     *
     * @param payload
     */
    public void setVisaEnquiry(SetterVisaEnquiry payload) {
        // Shows progress, then posts the JSON to urlVisaDetailMB; HandlerEnquiryResponse hides the
        // progress again.
        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        String url = getString(R.string.urlVisaDetailMB);
        new ThreadLoadHotelFromSearch(EnquireNowActivity.this, new HandlerEnquiryResponse(), url, gson.toJson(payload)).execute();
    }

    /**
     * Handler for the enquiry api response
     */
    public class HandlerEnquiryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress bar is hidden for every message, including one with a null body.
            progressBar.setVisibility(View.GONE);
            String strResponse = (String) msg.obj;
            // A null response ends here with no message to the user.
            if (strResponse != null) {
                try {
                    JSONObject response = new JSONObject(strResponse);
                    // Only status "0" counts as success. A missing "status" or "EnquiryId" key
                    // throws JSONException, which shows the same retry message as a failed status.
                    if (response.getString("status").equalsIgnoreCase("0")) {
                        final String enquiryId = response.getString("EnquiryId");
                        Intent intent = new Intent(EnquireNowActivity.this, ActivityToast.class);
                        // The toast screen type follows the mode the form was opened in.
                        if (isFromHome)
                            intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_ENQUIRY);
                        else
                            intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_VISA_ENQUIRY);
                        // The first name and the server's enquiry id are passed on for the
                        // confirmation screen; this activity stays on the back stack.
                        intent.putExtra(ToastConstant.TOAST_USER_NAME, firstName.getText().toString());
                        intent.putExtra(ToastConstant.TOAST_RT_NUMBER, enquiryId);
                        startActivity(intent);
                    } else
                        Toast.makeText(EnquireNowActivity.this,
                                "There is some problem ,please try again later",
                                Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // Unreadable JSON is logged, and the user gets the same retry message as a
                    // failed status.
                    e.printStackTrace();
                    Toast.makeText(EnquireNowActivity.this,
                            "There is some problem ,please try again later",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
