/*
 * Lets an agent edit the stored profile and send it back to the server. onCreate fills the text
 * fields from the first profile record held by ModelGetAgentProfileResponse and installs hint-only
 * spinners. It then starts a strictly chained series of requests: public IP, then currency list,
 * then country list, and each country selection starts a city list request. Each response reaches
 * a Handler subclass that parses the JSON, stores it in the matching singleton model, rebuilds a
 * spinner and preselects the entry that matches the saved profile. Saving runs isValid, builds a
 * Payload from the fields and the login singleton, and posts it; a success status closes the
 * screen and sets the initiateCallServer flags of the two profile fragments.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.adapter.AdapterCurrencyList;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.citylist.ModelCityList;
import com.valrilio.goa.raynab2b.utils.citylist.ParserCityList;
import com.valrilio.goa.raynab2b.utils.citylist.SetterCityList;
import com.valrilio.goa.raynab2b.utils.countrylist.ModelCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.ParserCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.SetterCountryList;
import com.valrilio.goa.raynab2b.utils.currencylist.ModelCurrencyList;
import com.valrilio.goa.raynab2b.utils.currencylist.ParserCurrencyList;
import com.valrilio.goa.raynab2b.utils.currencylist.SetterCurrencyList;
import com.valrilio.goa.raynab2b.utils.ipaddress.ParserIpAddress;
import com.valrilio.goa.raynab2b.utils.ipaddress.SetterIpAddress;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller and also the single click listener for the back arrow, the save button and the
 * read-only fields, all routed through onClick by view id.
 */
public class ActivityEditProfile extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = "ActivityEditProfile";

    /**
     * Profile response records taken from the shared model; every reader uses only index 0 and its
     * first profile detail, so both must be non-empty before this activity starts.
     */
    private ArrayList<SetterGetAgentProfileResponse> list;
    /**
     * Country names shown in the country spinner; index 0 is always the "Country" hint, so spinner
     * position p maps to country model entry p - 1.
     */
    private ArrayList<String> countriesList = new ArrayList<>();
    /**
     * Filled once from the designation string array; its first entry acts as the hint, is disabled
     * in the drop-down and is rejected by isValid.
     */
    private ArrayList<String> designationList = new ArrayList<>();
    /**
     * City names for the city spinner, laid out like countriesList: hint "City" at 0 and model
     * entry p - 1 at position p. isValid compares the city text against the hint held here.
     */
    private ArrayList<String> citiesList = new ArrayList<>();
    /**
     * Placeholder currency rows shown before the server list arrives; cleared once the adapter is
     * switched to the list held by ModelCurrencyList.
     */
    private ArrayList<SetterCurrencyList> currenciesList = new ArrayList<>();

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;

    private TextInputEditText edTxt_companyName;
    private TextInputEditText edTxt_name;
    private TextInputEditText edTxt_designation;
    private TextInputEditText edTxt_address;
    private TextInputEditText edTxt_country;
    private TextInputEditText edTxt_city;
    private TextInputEditText edTxt_zipCode;
    private TextInputEditText edTxt_currency;
    private TextInputEditText edTxt_website;
    private TextInputEditText edTxt_mobile_number;
    private TextInputEditText edTxt_telephone_number;
    private TextInputEditText edTxt_email;
    private TextInputEditText edTxt_skypeId;
    private TextInputEditText edTxt_whatsappNo;
    private EditText txt_mobile_countryCode;
    private EditText txt_telephone_countryCode;

    private CheckBox cb_hotel;
    private CheckBox cb_tour;
    private CheckBox cb_holiday;
    private CheckBox cb_tariff;
    private CheckBox cb_can_book;
    private CheckBox cb_can_voucher;
    private CheckBox cb_can_book_cDeadline;

    private TextInputEditText edTxt_markup;

    private LinearLayout linLay_privileges;
    private LinearLayout linLay_services;
    private  TextView txt_privileges;
    private  TextView txt_services;

    private TextView btn_save;

    /**
     * Each spinner sits behind a read-only text field; the field shows the chosen value and any
     * validation error, while the spinner holds the actual selection.
     */
    private Spinner spinner_country;
    private Spinner spinner_designation;
    private Spinner spinner_city;
    private Spinner spinner_currency;
    /**
     * Copied from the chosen ModelCurrencyList entry by the currency spinner listener; currencyId
     * is what the save payload sends, and it stays null if no currency is ever selected.
     */
    private String currencyId;
    private String currencyShortName;
    private String currencyFullName;
    private String currencySymbol;

    /**
     * Set by the country spinner listener; until a country is picked countryId stays 0, which is
     * the value the payload would carry.
     */
    private int countryId;
    private String countryName;
    private String countryISDCode;

    /**
     * Starts as the saved profile's city, is reset to -1 whenever a new city list arrives, and is
     * set again by the city listener or by isValid matching the city text.
     */
    private int cityId;
    private String cityName;

    /**
     * Filled by the public IP lookup and sent as the host IP; it stays empty if that lookup never
     * completes.
     */
    private String ipAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Reads the profile already loaded by other screens; initView and the spinner setup index
        // into it directly without checks.
        list = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();

        // Must run before initSpinnerData, which builds the designation adapter over this list and
        // preselects the saved designation from it.
        Collections.addAll(designationList, getResources().getStringArray(R.array.designation));

        initToolbar();
        initView();
        // Runs after initToolbar and initView because it styles the views they look up, including
        // toolbarTitleTV.
        setTypeFace();

        // Installs hint-only adapters so the spinners can be shown before any network data
        // arrives.
        initSpinnerData();

        /*
         * Getting Public IP Address
         * */
        if(Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED){
            // Offline: nothing is fetched, so the currency, country and city spinners keep only
            // their hints and ipAddress stays empty.
            Utils.connectionFailed(this);
        }else {
            // Starts the request chain; each handler starts the next request, so the order IP,
            // currency, country, city is fixed.
            getPublicIPAddress();
        }
    }

    private void getPublicIPAddress() {
        // Sends a GET to a public service that returns the caller's IP as JSON; the reply is
        // delivered to HandlerGetPublicIPAddress.
        new WebServiceGET(this, new HandlerGetPublicIPAddress(), "http://ifconfig.co/json").execute();
    }

    /**
     * Receives the IP lookup body as a String in msg.obj. The no-argument Handler constructor
     * binds to the looper of the creating thread, here the main thread, so the handlers in this
     * class can update views directly.
     */
    private class HandlerGetPublicIPAddress extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonResponse = (String) msg.obj;
            Log.d("test", "IP Address: "+jsonResponse);
            SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(jsonResponse);
            // The parsed IP is kept only for the save payload.
            ipAddress = setterIpAddress.getIp();

            // Currency loading is started only from here, after the IP response has been handled.
            getCurrencyList();
        }
    }

    /**
     * Shows the back arrow and title inside the custom toolbar; when the layout has no toolbar,
     * arrowBack and toolbarTitleTV stay null.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.edit_profile));
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    /**
     * Looks up every view, hides the sections this screen does not edit, copies the saved profile
     * values into the text fields and wires the read-only fields to onClick.
     */
    private void initView() {
        edTxt_companyName = findViewById(R.id.edTxt_companyName);
        edTxt_name = findViewById(R.id.edTxt_name);
        edTxt_designation = findViewById(R.id.edTxt_designation);
        edTxt_address = findViewById(R.id.edTxt_address);
        edTxt_website = findViewById(R.id.edTxt_website);
        edTxt_country = findViewById(R.id.edTxt_country);
        edTxt_city = findViewById(R.id.edTxt_city);
        edTxt_zipCode = findViewById(R.id.edTxt_zipCode);
        edTxt_currency = findViewById(R.id.edTxt_currency);

        edTxt_mobile_number = findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = findViewById(R.id.edTxt_telephone_number);
        edTxt_email = findViewById(R.id.edTxt_email);
        edTxt_skypeId = findViewById(R.id.edTxt_skypeId);
        edTxt_whatsappNo = findViewById(R.id.edTxt_whatsappNo);
        txt_mobile_countryCode = findViewById(R.id.txt_mobile_countryCode);
        txt_telephone_countryCode = findViewById(R.id.txt_telephone_countryCode);

        btn_save = findViewById(R.id.btn_save);

        /*
        * Spinner
        * */
        spinner_country = findViewById(R.id.spinner_country);
        spinner_designation = findViewById(R.id.spinner_designation);
        spinner_city = findViewById(R.id.spinner_city);
        spinner_currency = findViewById(R.id.spinner_currency);

        /*
        * Gone views
        * */
        edTxt_markup = findViewById(R.id.edTxt_markup);
        // Markup, privileges and services are not edited on this screen, so their views are
        // hidden.
        edTxt_markup.setVisibility(View.GONE);

        linLay_privileges = findViewById(R.id.linLay_privileges);
        linLay_privileges.setVisibility(View.GONE);

        linLay_services = findViewById(R.id.linLay_services);
        linLay_services.setVisibility(View.GONE);

        // All values come from the first detail of the first profile record; an empty list at
        // either level throws IndexOutOfBoundsException here.
        edTxt_companyName.setText(list.get(0).getProfileDetails().get(0).getCompanyName());
        edTxt_name.setText(list.get(0).getProfileDetails().get(0).getAgentName());
        edTxt_address.setText(list.get(0).getProfileDetails().get(0).getAddress());
        edTxt_website.setText(list.get(0).getProfileDetails().get(0).getWebsite());
        edTxt_zipCode.setText(list.get(0).getProfileDetails().get(0).getPostalCode());
        edTxt_mobile_number.setText(list.get(0).getProfileDetails().get(0).getMobileNo());
        edTxt_telephone_number.setText(list.get(0).getProfileDetails().get(0).getPhoneNo());
        edTxt_email.setText(list.get(0).getProfileDetails().get(0).getEmailID1());
        edTxt_skypeId.setText(list.get(0).getProfileDetails().get(0).getSkypeId());
        edTxt_whatsappNo.setText(list.get(0).getProfileDetails().get(0).getWhatsUpId());

        // Seeds cityId with the saved city; it is overwritten once a city list has been loaded.
        cityId = list.get(0).getProfileDetails().get(0).getCityID();

        btn_save.setOnClickListener(this);
        // A null key listener blocks keyboard input while the field still receives clicks, so
        // email, currency, country, city and designation are read-only; onClick shows a notice for
        // email and opens the matching spinner for the others.
        edTxt_email.setKeyListener(null);
        edTxt_email.setOnClickListener(this);
        edTxt_currency.setKeyListener(null);
        edTxt_currency.setOnClickListener(this);
        edTxt_country.setKeyListener(null);
        edTxt_country.setOnClickListener(this);
        edTxt_city.setKeyListener(null);
        edTxt_city.setOnClickListener(this);
        edTxt_designation.setKeyListener(null);
        edTxt_designation.setOnClickListener(this);

    }

    private void setTypeFace() {
        Fonts.getInstance().setTextInputEditTextFont(edTxt_companyName, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_name, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_designation, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_address, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_website, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_country, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_city, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_zipCode, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_currency, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_mobile_number, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_telephone_number, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_email, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_skypeId, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_whatsappNo, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(txt_mobile_countryCode, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(txt_telephone_countryCode, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_save, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }

    /**
     * Builds first adapters for the four spinners before server data exists. Country and city
     * start with only their hint entries, designation gets the full string array plus its listener
     * and saved selection, and currency gets a single placeholder row.
     */
    private void initSpinnerData() {
        // Index 0 holds the hint text; the field above the spinner shows it until a real country
        // is chosen.
        countriesList.add(0, "Country");
        edTxt_country.setText(countriesList.get(0));
        // The anonymous adapter makes position 0 unselectable in the drop-down and greys it, so
        // the hint can never be picked as a value; the same pattern repeats for every string
        // spinner in this class.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, countriesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_country.setAdapter(countryAdapter);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Same hint setup as the country spinner; edTxt_city shows "City", which isValid treats as
        // no city chosen.
        citiesList.add(0, "City");
        edTxt_city.setText(citiesList.get(0));
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_city.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Designation has no inserted hint; the first entry of the string array plays that role.
        ArrayAdapter<String> designationAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, designationList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_designation.setAdapter(designationAdapter);
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edTxt_designation.setText(spinner_designation.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        designationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Copies the picked designation into the read-only field and clears any error isValid left
        // there; position indexes designationList directly because the adapter is built on that
        // list.
        spinner_designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edTxt_designation.setText(designationList.get(position));
                if(edTxt_designation.getError() != null){
                    edTxt_designation.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the saved designation by case-insensitive match; the loop does not stop at a
        // match, so with duplicates the last one wins. A changed selection is reported to the
        // listener above, which fills the field.
        for (int i = 0; i < designationList.size(); i++) {
            if (designationList.get(i).equalsIgnoreCase(list.get(0).getProfileDetails().get(0).getDesignation())) {
                spinner_designation.setSelection(i, true);
            }
        }

        // Placeholder row with id "-1" and name "Currency", shown until the real list arrives.
        currenciesList.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
        AdapterCurrencyList currencyAdapter = new AdapterCurrencyList(this, currenciesList);
        spinner_currency.setAdapter(currencyAdapter);
    }

    /**
     * Posts a token-authenticated request naming the currency list API; the Gson-serialised
     * SetterPayload is the request body and HandlerGetCurrencyResponse gets the reply.
     */
    private  void getCurrencyList(){
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("getcurrencylist");

        Gson gson = new Gson();

        new WebServicePOST(this, new HandlerGetCurrencyResponse(),
                "https://xmlapi.agentportal.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Plain GET for all countries; no token is sent with it.
     */
    private void getCountryList(){
        new WebServiceGET(this, new HandlerGetCountryResponse(),
                "http://webapi.agentportal.example/api/Common/GetAllCountry").execute();
    }

    /**
     * On success stores the parsed countries in ModelCountryList and rebuilds the country spinner,
     * whose preselection in turn starts the city request.
     */
    private class HandlerGetCountryResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonString = (String) msg.obj;
            if(jsonString != null){
                try {
                    // Wrapping the body in JSONArray first makes a non-array body throw
                    // JSONException, which is caught and only printed, leaving the country spinner
                    // with its hint.
                    ArrayList<SetterCountryList> countryLists = ParserCountryList.getCountryList(new JSONArray(jsonString).toString());
                    ModelCountryList.getInstance().setSetterCountryListArrayList(countryLists);
                    setCountrySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // No body: the user is asked to retry and no city list is requested.
                Toast.makeText(ActivityEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parses currencies, decodes their symbols, prepends the hint row, stores the list in
     * ModelCurrencyList and rebuilds the currency spinner, then continues to the country request.
     */
    private class HandlerGetCurrencyResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonResponse = (String) msg.obj;
            if(jsonResponse != null){
                try {
                    ArrayList<SetterCurrencyList> currencyLists = ParserCurrencyList.getCurrencyList(new JSONArray(jsonResponse).toString());
                    for (int i = 0; i < currencyLists.size(); i++) {
                        // Symbols arrive as HTML text; Html.fromHtml turns entities such as
                        // "&amp;" into "&". API 24 and later take the mode argument, older
                        // versions only offer the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            currencyLists.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(currencyLists.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY )));
                        } else {
                            currencyLists.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(currencyLists.get(i).getCurrencySymbol())));
                        }
                    }
                    // The hint row lives inside the model list itself, so currency spinner
                    // positions equal model indices with no offset, unlike countries and cities.
                    currencyLists.add(0, new SetterCurrencyList("-1", "Currency", "", ""));
                    ModelCurrencyList.getInstance().setSetterCurrencyListArrayList(currencyLists);
                    setCurrencySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs whether the currency reply was null, malformed or fine, so the country list
            // still loads in every case.
            getCountryList();
        }
    }

    /**
     * Swaps the placeholder adapter for one over ModelCurrencyList, listens for picks and
     * preselects the profile's preferred currency.
     */
    private void setCurrencySpinnerData() {
        // The placeholder list is emptied; from here on the adapter reads the model list directly.
        currenciesList.clear();
        final AdapterCurrencyList currencyAdapter = new AdapterCurrencyList(this, ModelCurrencyList.getInstance().getSetterCurrencyListArrayList());
        spinner_currency.setAdapter(currencyAdapter);
        spinner_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row and is ignored, so picking it leaves the previous
                // currency values in place.
                if (position != 0) {
                    // The field text is built from the shown row's own TextViews, joined with tabs
                    // as full name, symbol, short name, for example "Euro\t€\tEUR".
                    RelativeLayout currencyLayout = (RelativeLayout) spinner_currency.getSelectedView();
                    TextView currencyFullname = currencyLayout.findViewById(R.id.txt_currencyFullName);
                    TextView currencySymbolTV = currencyLayout.findViewById(R.id.txt_currencySymbol);
                    TextView currencyShortname = currencyLayout.findViewById(R.id.txt_currencyShortName);
                    String currency = currencyFullname.getText().toString() + "\t" + currencySymbolTV.getText().toString() + "\t" + currencyShortname.getText().toString();
                    edTxt_currency.setText(currency);
                    if(edTxt_currency.getError() != null){
                        edTxt_currency.setError(null);
                    }
                    // Model index equals spinner position here because the hint row is part of the
                    // model list.
                    currencyId = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyCode();
                    currencyShortName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyShortname();
                    currencyFullName = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencyFullName();
                    currencySymbol = ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(position).getCurrencySymbol();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The preferred currency id is compared as a String with each currency code; for example
        // id 12 becomes "12" and matches the entry whose code is "12". Every entry is checked, so
        // the last match is the one selected.
        for (int i = 0; i < ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().size(); i++) {
            if (String.valueOf(list.get(0).getProfileDetails().get(0).getPreferredCurrencyID()).equals(ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(i).getCurrencyCode())) {
                spinner_currency.setSelection(i, true);
            }
        }
    }

    /**
     * Rebuilds the country names from ModelCountryList with the hint at 0, sets the listener that
     * loads cities, and selects the profile's saved country.
     */
    private void setCountrySpinnerData() {
        countriesList.clear();
        // A null model list leaves the spinner with only the hint entry.
        if (ModelCountryList.getInstance().getSetterCountryListArrayList() != null) {
            for (int i = 0; i < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); i++) {
                countriesList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getGroupValue());
            }
        }
        countriesList.add(0, "Country");
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, countriesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_country.setAdapter(countryAdapter);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position != 0){
                    // Spinner position is one past the model index because of the hint; for
                    // example position 3 reads model entry 2.
                    countryId = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position-1).getId();
                    countryName = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position-1).getGroupValue();
                    countryISDCode = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position-1).getISDCode();

                    edTxt_country.setText(countryName);
                    if(edTxt_country.getError() != null){
                        edTxt_country.setError(null);
                    }
                    // Both dialling-code fields follow the chosen country, overwriting whatever
                    // they held before.
                    txt_mobile_countryCode.setText(countryISDCode);
                    txt_telephone_countryCode.setText(countryISDCode);

                    Log.d("test", "countryId: "+countryId);
                    Log.d("test", "countryName: "+countryName);
                    Log.d("test", "countryISD: "+countryISDCode);

                    // Each country choice, including the automatic preselection below, issues a
                    // fresh city request when online.
                    if(Utils.getConnectivityStatus(ActivityEditProfile.this) == Utils.TYPE_NOT_CONNECTED){
                        Utils.connectionFailed(ActivityEditProfile.this);
                    }else {
                        getCity(countryId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selection uses i + 1 to step over the hint; the changed selection reaches the listener
        // above, which fetches the cities of the saved country.
        for (int i = 0; i < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); i++) {
            if (list.get(0).getProfileDetails().get(0).getCountryID() == ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getId()) {
                spinner_country.setSelection(i + 1, true);
            }
        }
    }

    /**
     * Requests cities for the given country id, appended as a query parameter; the reply goes to
     * HandlerGetCityResponse.
     */
    private void getCity(int countryId) {
        new WebServiceGET(this, new HandlerGetCityResponse(),
                "http://stagingwebapi.agentportal.example/api/common/GetCityCountryWise?countryid="+countryId).execute();
    }

    /**
     * Replaces ModelCityList with the new cities and rebuilds the city spinner. A null body or
     * non-array JSON leaves the previous city list and cityId as they were.
     */
    private class HandlerGetCityResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonString = (String) msg.obj;
            if(jsonString != null){
                try {
                    ArrayList<SetterCityList> cityLists = ParserCityList.getCityList(new JSONArray(jsonString).toString());
                    ModelCityList.getInstance().setSetterCityLists(cityLists);
                    setCitySpinnerData();

                    // Drops the old city id because it may belong to the previous country; a fresh
                    // id is set when the city spinner reports a selection or when isValid matches
                    // the city text.
                    cityId = -1;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same hint layout as countries: names from ModelCityList after "City" at index 0, then the
     * profile's city is preselected.
     */
    private void setCitySpinnerData() {
        citiesList.clear();
        for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++) {
            citiesList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
        }
        citiesList.add(0, "City");
        // Same disabled, greyed hint row as the other string adapters.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, citiesList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinner_city.setAdapter(cityAdapter);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the hint, so the field goes back to "City", which isValid rejects.
                if(position > 0){
                    // Position minus one skips the hint; for example position 1 reads the first
                    // city in the model.
                    cityId = ModelCityList.getInstance().getSetterCityLists().get(position-1).getCityid();
                    cityName = ModelCityList.getInstance().getSetterCityLists().get(position-1).getCityName();
                    edTxt_city.setText(cityName);
                    if(edTxt_city.getError() != null){
                        edTxt_city.setError(null);
                    }
                }else{
                    edTxt_city.setText(citiesList.get(0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Matches by numeric id and selects i + 1 to skip the hint; when no id in this country's
        // list matches, no selection is made here.
        for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++) {
            if (list.get(0).getProfileDetails().get(0).getCityID() == ModelCityList.getInstance().getSetterCityLists().get(i).getCityid()) {
                spinner_city.setSelection(i + 1, true);
            }
        }
    }

    /**
     * Builds the UpdateAgentProfile request: common fields come from the inputs and chosen ids,
     * role fields from the login singleton, and the whole SetterPayload is posted as JSON to the
     * same endpoint as the currency list.
     */
    private void callServerSaveProfile() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("UpdateAgentProfile");

        Payload payload = new Payload();
        payload.setCompanyName(edTxt_companyName.getText().toString());
        payload.setAddress(edTxt_address.getText().toString());
        payload.setWebSite(edTxt_website.getText().toString());
        // Ids are sent as strings; countryId and cityId hold whatever the spinner listeners and
        // isValid last set.
        payload.setCountryID(String.valueOf(countryId));
        payload.setCityID(String.valueOf(cityId));
        payload.setPinCode(edTxt_zipCode.getText().toString());
        payload.setAgentName(edTxt_name.getText().toString());
        payload.setISD_MobileCode(txt_mobile_countryCode.getText().toString());
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber(txt_telephone_countryCode.getText().toString());
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setEmailID(edTxt_email.getText().toString());
        // currencyId comes only from the currency listener, never from the field text.
        payload.setPreferedCurrencyID(currencyId);
        payload.setSkypeId(edTxt_skypeId.getText().toString());
        // Designation is read from the spinner selection, not from the read-only field.
        payload.setDesignation(spinner_designation.getSelectedItem().toString());
        payload.setWhatsAPPNo(edTxt_whatsappNo.getText().toString());
        payload.setHostIp(ipAddress);
        payload.setUrl("www.agentportal.example");

        // Three login cases: a parent that is not a sub-user is sent as neither sub-user nor
        // sub-agent with parent id "0"; a non-parent is sent as a sub-agent with the parent
        // markup; a parent that is also a sub-user gets none of these role fields.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                payload.setIsSubUser("false");
                payload.setIsSubAgent("false");
                payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                payload.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
                payload.setParentId("0");
                payload.setCanBook(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()));
                payload.setCanVoucher(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()));
                payload.setCanBookWithinCancellationDeadlIne(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()));
            }
        } else {
            payload.setIsSubUser("false");
            payload.setIsSubAgent("true");
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payload.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            // Only the sub-agent branch sends a markup value.
            payload.setMarkUp(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentMarkup()));
            payload.setCanBook(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()));
            payload.setCanVoucher(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()));
            payload.setCanBookWithinCancellationDeadlIne(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()));
        }

        setterPayload.setPayload(payload);

        Gson gson = new Gson();

        new WebServicePOST(this, new HandlerSaveProfileResponse(),
                "https://xmlapi.agentportal.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    /**
     * Reads Status and Message from the save reply. A null reply does nothing; a reply lacking
     * either key throws JSONException and shows the retry toast.
     */
    private class HandlerSaveProfileResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("Status");
                    String message = jsonObject.getString("Message");

                    // A status of 0 means the update succeeded. The activity closes after 2000 ms
                    // and then sets FragmentMyProfile's and FragmentAgentProfile's initiateCallServer.
                    // Any other status only shows the server message and keeps the screen open.
                    if (status == 0) {
                        Toast.makeText(ActivityEditProfile.this, message, Toast.LENGTH_LONG).show();
                        // Created while handling a message on the main thread, so the delayed task
                        // also runs on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                FragmentMyProfile.initiateCallServer = true;
                                FragmentAgentProfile.initiateCallServer = true;
                            }
                        }, 2000);
                    } else {
                        Toast.makeText(ActivityEditProfile.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.btn_save:

                // Logs every value that the save path uses before validation runs.
                Log.d("test", "companyName: "+edTxt_companyName.getText().toString());
                Log.d("test", "firstName: "+edTxt_name.getText().toString());
                Log.d("test", "designation: "+spinner_designation.getSelectedItem().toString());
                Log.d("test", "address: "+edTxt_address.getText().toString());
                Log.d("test", "website: "+edTxt_website.getText().toString());

                Log.d("test", "countryId: "+countryId);
                Log.d("test", "countryName: "+countryName);
                Log.d("test", "countryISD: "+countryISDCode);

                Log.d("test", "cityId: "+cityId);
                Log.d("test", "cityName: "+cityName);
                Log.d("test", "zipcode: "+edTxt_zipCode.getText().toString());

                Log.d("test", "currency: "+edTxt_currency.getText());
                Log.d("test", "currencyID: "+currencyId);

                Log.d("test", "mobile: "+edTxt_mobile_number.getText().toString());
                Log.d("test", "telephone: "+edTxt_telephone_number.getText().toString());
                Log.d("test", "skype: "+edTxt_skypeId.getText().toString());
                Log.d("test", "whatsapp: "+edTxt_whatsappNo.getText().toString());
                Log.d("test", "email: "+edTxt_email.getText().toString());

                Log.d("test", "ipAddress: "+ipAddress);

                // Validation runs only when online, so an offline tap shows the connection message
                // without marking any field.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else {
                    // isValid also rewrites cityId from the city text, so it must run before the
                    // payload is built.
                    if (isValid()) {
                        callServerSaveProfile();
                    } else {
                        Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.edTxt_email:
                // Email cannot be changed on this screen; taps only show a notice.
                Toast.makeText(this, getString(R.string.not_editable), Toast.LENGTH_SHORT).show();
                break;
            case R.id.edTxt_country:
                // Tapping a read-only field opens its spinner; the spinner's listener then writes
                // the choice back into the field.
                spinner_country.performClick();
                break;
            case R.id.edTxt_city:
                spinner_city.performClick();
                break;
            case R.id.edTxt_designation:
                spinner_designation.performClick();
                break;
            case R.id.edTxt_currency:
                spinner_currency.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Marks each invalid field with an error and clears it on valid ones, then derives the result
     * from those errors. Every check runs, so all problems are shown at once, not only the first
     * one.
     */
    private boolean isValid() {

        // Empty means zero characters; text made only of spaces passes this check.
        if (edTxt_companyName.getText().length() == 0) {
            edTxt_companyName.setError(getString(R.string.error_companyName));
        } else {
            edTxt_companyName.setError(null);
        }

        if (edTxt_name.getText().length() == 0) {
            edTxt_name.setError(getString(R.string.error_firstName));
        } else {
            edTxt_name.setError(null);
        }

        if (edTxt_address.getText().length() == 0) {
            edTxt_address.setError(getString(R.string.error_address));
        } else {
            edTxt_address.setError(null);
        }

        if (edTxt_zipCode.getText().length() == 0) {
            edTxt_zipCode.setError(getString(R.string.error_zipCode));
        } else {
            edTxt_zipCode.setError(null);
        }

        // Reads the text of the row the currency spinner shows and compares it with the full name
        // of model entry 0, the "Currency" hint row.
        RelativeLayout currencyLayout = (RelativeLayout) spinner_currency.getSelectedView();
        TextView currencyFullname = currencyLayout.findViewById(R.id.txt_currencyFullName);

        if (currencyFullname.getText().equals(ModelCurrencyList.getInstance().getSetterCurrencyListArrayList().get(0).getCurrencyFullName())) {
            edTxt_currency.setError(getString(R.string.error_currency));
        } else {
            edTxt_currency.setError(null);
        }

        // Designation and country compare the spinner item with the hint at index 0 of the backing
        // list.
        if (spinner_designation.getSelectedItem().equals(designationList.get(0))) {
            edTxt_designation.setError(getString(R.string.error_designation));
        } else {
            edTxt_designation.setError(null);
        }

        if (spinner_country.getSelectedItem().equals(countriesList.get(0))) {
            edTxt_country.setError(getString(R.string.error_countryName));
        } else {
            edTxt_country.setError(null);
        }

        // City is checked by the field text. Besides rejecting the hint, the text must equal a
        // name in the current city list, and the first match supplies cityId. Example: the list
        // holds ids 7 and 9 named "A" and "B" and the field says "B", so cityId becomes 9. A city
        // name not in the current list fails with "Please Update City".
        if (edTxt_city.getText().toString().equals(citiesList.get(0))) {
            edTxt_city.setError(getString(R.string.error_cityName));
        } else {
            ArrayList<String> cityNamesInList = new ArrayList<>();
            for(int i=0; i<ModelCityList.getInstance().getSetterCityLists().size(); i++){
                cityNamesInList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
            }

            if(cityNamesInList.contains(edTxt_city.getText().toString())){
                for(int i=0; i<ModelCityList.getInstance().getSetterCityLists().size(); i++){
                    String cityName = ModelCityList.getInstance().getSetterCityLists().get(i).getCityName();
                    if(edTxt_city.getText().toString().equals(cityName)){
                        cityId = ModelCityList.getInstance().getSetterCityLists().get(i).getCityid();
                        break;
                    }
                }
                edTxt_city.setError(null);
            }else{
                edTxt_city.setError("Please Update City");
                Toast.makeText(this, "Please Update City", Toast.LENGTH_LONG).show();
            }

        }

        if (edTxt_mobile_number.getText().length() == 0) {
            edTxt_mobile_number.setError(getString(R.string.error_mobileNumber));
        } else {
            edTxt_mobile_number.setError(null);
        }

        if (edTxt_telephone_number.getText().length() == 0) {
            edTxt_telephone_number.setError(getString(R.string.error_telephoneNumber));
        } else {
            edTxt_telephone_number.setError(null);
        }

        // Email must match the platform's email pattern, even though the field cannot be edited
        // here.
        if (!Patterns.EMAIL_ADDRESS.matcher(edTxt_email.getText()).matches()) {
            edTxt_email.setError(getString(R.string.error_email));
        } else {
            edTxt_email.setError(null);
        }

        // The result is read back from the errors just set, so any new check must also be added to
        // this condition to take effect.
        if (edTxt_companyName.getError() == null &&
                edTxt_name.getError() == null &&
                edTxt_designation.getError() == null &&
                edTxt_address.getError() == null &&
                edTxt_country.getError() == null &&
                edTxt_city.getError() == null &&
                edTxt_zipCode.getError() == null &&
                edTxt_currency.getError() == null &&
                edTxt_mobile_number.getError() == null &&
                edTxt_telephone_number.getError() == null &&
                edTxt_email.getError() == null) {
            return true;
        } else {
            return false;
        }
    }
}
