/*
 * On start the form asks for the device's public IP and the country list at once. Choosing a
 * country fills the dialing code and asks for that country's cities; choosing a city sets cityId.
 * Register checks connectivity, validates every field, then posts a Gson-written SetterPayload
 * wrapping a Payload, and a reply with Status 0 opens the success dialog. Spinner rows come from
 * the ModelCountryList and ModelCityList singletons, offset by one for the hint row at the top.
 * The forSubAgent hook switches the title, the visible fields, the checks and the payload.
 */
package com.valrilio.goa.raynab2b.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.FragmentMyProfile;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.citylist.ModelCityList;
import com.valrilio.goa.raynab2b.utils.citylist.ParserCityList;
import com.valrilio.goa.raynab2b.utils.countrylist.ModelCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.ParserCountryList;
import com.valrilio.goa.raynab2b.utils.ipaddress.ParserIpAddress;
import com.valrilio.goa.raynab2b.utils.ipaddress.SetterIpAddress;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new travel agency ("AgentUserSignUp"): company, contact, address with country and
 * city, phones and the login to create. ActivitySubAgentRegister uses the same form for a
 * sub-agent of the signed-in agent, with its markup and booking rights.
 */
public class ActivityRegister extends AppCompatActivity implements View.OnClickListener {

    private TextView toolbarTitleTV;
    private EditText edTxt_companyName, edTxt_name, edTxt_email, edTxt_address, edTxt_country, edTxt_city, edTxt_zipCode;
    private EditText txt_mobile_countryCode, edTxt_mobile_number, edTxt_telephone_number;
    private EditText edTxt_userName, edTxt_password, edTxt_confirmPassword, edTxt_markup;
    private LinearLayout linLay_subAgent;
    private TextView txt_privileges;
    private CheckBox cb_can_book, cb_can_voucher, cb_can_book_cDeadline;
    private TextView btn_register;
    private Spinner spinner_country, spinner_city;
    private ArrayList<String> countriesList = new ArrayList<>();
    private ArrayList<String> citiesList = new ArrayList<>();
    /**
     * Zero means nothing chosen yet, and isValid rejects either id at 0. So 0 can never stand for
     * a real country or city.
     */
    private int countryId = 0, cityId = 0;
    /**
     * Stays empty until the IP answer arrives. A registration sent before then, or after a failed
     * lookup, carries an empty HostIp.
     */
    private String ipAddress = "";

    /**
     * True when the form registers a sub-agent of the signed-in agent.
     */
    protected boolean forSubAgent() {
        // initToolbar and initView call this inside this class's onCreate, which a subclass
        // reaches through super.onCreate before its own code runs. An override must therefore not
        // depend on fields the subclass sets in its own onCreate.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolbar();
        initView();
        setTypeFace();
        // Until the server answers, each spinner holds only its disabled hint row. Nothing can be
        // chosen yet, and the fields show "Country" and "City".
        countriesList.add("Country");
        citiesList.add("City");
        setSpinner(spinner_country, countriesList, edTxt_country);
        setSpinner(spinner_city, citiesList, edTxt_city);

        // Offline, neither request is sent and both lists keep only the hint; nothing in this
        // screen requests them again.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            // The two requests run independently, and each handler writes its own state, so the
            // order of the answers does not matter.
            new WebServiceGET(this, new HandlerGetPublicIPAddress(), "http://ifconfig.co/json").execute();
            new WebServiceGET(this, new HandlerGetCountryResponse(), "http://webapi.agentportal.example/api/Common/GetAllCountry").execute();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        // Without a toolbar in the layout, toolbarTitleTV stays null and no back arrow is wired.
        if (toolbar != null) {
            ImageView arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(forSubAgent() ? "SUBAGENT REGISTRATION" : "AGENT REGISTRATION");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initView() {
        edTxt_companyName = findViewById(R.id.edTxt_companyName);
        edTxt_name = findViewById(R.id.edTxt_name);
        edTxt_email = findViewById(R.id.edTxt_email);
        edTxt_address = findViewById(R.id.edTxt_address);
        edTxt_country = findViewById(R.id.edTxt_country);
        edTxt_city = findViewById(R.id.edTxt_city);
        edTxt_zipCode = findViewById(R.id.edTxt_zipCode);
        txt_mobile_countryCode = findViewById(R.id.txt_mobile_countryCode);
        edTxt_mobile_number = findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = findViewById(R.id.edTxt_telephone_number);
        edTxt_userName = findViewById(R.id.edTxt_userName);
        edTxt_password = findViewById(R.id.edTxt_password);
        edTxt_confirmPassword = findViewById(R.id.edTxt_confirmPassword);
        edTxt_markup = findViewById(R.id.edTxt_markup);
        linLay_subAgent = findViewById(R.id.linLay_subAgent);
        txt_privileges = findViewById(R.id.txt_privileges);
        cb_can_book = findViewById(R.id.cb_can_book);
        cb_can_voucher = findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline = findViewById(R.id.cb_can_book_cDeadline);
        btn_register = findViewById(R.id.btn_register);
        spinner_country = findViewById(R.id.spinner_country);
        spinner_city = findViewById(R.id.spinner_city);

        // The markup and booking-rights group appears only on the sub-agent form.
        linLay_subAgent.setVisibility(forSubAgent() ? View.VISIBLE : View.GONE);
        // The country and city fields only open their lists.
        edTxt_country.setKeyListener(null);
        edTxt_city.setKeyListener(null);
        // The dialing code cannot be typed; it is filled only from the chosen country.
        txt_mobile_countryCode.setKeyListener(null);
        edTxt_country.setOnClickListener(this);
        edTxt_city.setOnClickListener(this);
        // These three views and the back arrow are the only click sources that onClick handles.
        btn_register.setOnClickListener(this);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(btn_register, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.MUSEO, false);
        for (EditText editText : new EditText[]{edTxt_companyName, edTxt_name, edTxt_email, edTxt_address, edTxt_country,
                edTxt_city, edTxt_zipCode, txt_mobile_countryCode, edTxt_mobile_number, edTxt_telephone_number,
                edTxt_userName, edTxt_password, edTxt_confirmPassword, edTxt_markup}) {
            Fonts.getInstance().setEditTextFont(editText, Fonts.MUSEO, false);
        }
    }

    /**
     * A spinner whose first row is a disabled grey hint; a picked row is copied into its field.
     */
    private void setSpinner(Spinner spinner, ArrayList<String> rows, final EditText field) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, rows) {
            @Override
            public boolean isEnabled(int position) {
                // Row 0 is the hint, so it cannot be chosen from the dropdown and is drawn grey.
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                tv.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
                return tv;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Each call writes row 0 into the field, so loading a new city list also resets the city
        // text to "City". If a new adapter reports row 0 as selected, the position checks in the
        // listeners ignore it.
        field.setText(rows.get(0));
    }

    private void setCountrySpinnerData() {
        // Rebuilt in place with the hint first, then one row per country in the model's order. The
        // position - 1 lookup below depends on that order.
        countriesList.clear();
        countriesList.add("Country");
        for (int i = 0; i < ModelCountryList.getInstance().getSetterCountryListArrayList().size(); i++) {
            countriesList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getGroupValue());
        }
        setSpinner(spinner_country, countriesList, edTxt_country);
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // The hint is only in the spinner's rows, so row n is country n-1.
                    countryId = ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getId();
                    edTxt_country.setText(countriesList.get(position));
                    edTxt_country.setError(null);
                    // The dialing code comes from the same country entry as the id, so the two
                    // change together.
                    txt_mobile_countryCode.setText(ModelCountryList.getInstance().getSetterCountryListArrayList().get(position - 1).getISDCode());
                    // Clearing cityId makes the previous country's city fail validation until a
                    // city of the new country is chosen.
                    cityId = 0;
                    // Every country choice sends its own city request, and the handler replaces
                    // the city list when the answer arrives.
                    new WebServiceGET(ActivityRegister.this, new HandlerGetCityResponse(),
                            "http://stagingwebapi.agentportal.example/api/common/GetCityCountryWise?countryid=" + countryId).execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setCitySpinnerData() {
        citiesList.clear();
        citiesList.add("City");
        // Rebuilt in place with the hint first, then one row per city in the model's order.
        for (int i = 0; i < ModelCityList.getInstance().getSetterCityLists().size(); i++) {
            citiesList.add(ModelCityList.getInstance().getSetterCityLists().get(i).getCityName());
        }
        setSpinner(spinner_city, citiesList, edTxt_city);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Same offset as the countries: with rows ["City", A, B], choosing position 2
                    // reads entry 1, which is city B.
                    cityId = ModelCityList.getInstance().getSetterCityLists().get(position - 1).getCityid();
                    edTxt_city.setText(citiesList.get(position));
                    edTxt_city.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.edTxt_country:
                // performClick opens the spinner's dropdown in place of typing into the locked
                // field.
                spinner_country.performClick();
                break;
            case R.id.edTxt_city:
                spinner_city.performClick();
                break;
            case R.id.btn_register:
                // Connectivity is checked first, so offline the form is not validated and no field
                // is marked.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else if (isValid()) {
                    callServer();
                } else {
                    Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Marks every missing or wrong field at once; valid when no field has an error.
     */
    private boolean isValid() {
        // Every setError runs, with no early return, so all wrong fields show their errors
        // together. Passing null clears an error left from a previous attempt.
        edTxt_companyName.setError(edTxt_companyName.getText().length() == 0 ? getString(R.string.error_companyName) : null);
        edTxt_name.setError(edTxt_name.getText().length() == 0 ? getString(R.string.error_firstName) : null);
        // An empty address also fails the pattern, so an email is required.
        edTxt_email.setError(Patterns.EMAIL_ADDRESS.matcher(edTxt_email.getText()).matches() ? null : getString(R.string.error_email));
        edTxt_address.setError(edTxt_address.getText().length() == 0 ? getString(R.string.error_address) : null);
        // Country and city are checked by id rather than text, because their fields hold the
        // non-empty hint "Country" or "City" until a choice is made.
        edTxt_country.setError(countryId == 0 ? getString(R.string.error_countryName) : null);
        edTxt_city.setError(cityId == 0 ? getString(R.string.error_cityName) : null);
        edTxt_mobile_number.setError(edTxt_mobile_number.getText().length() == 0 ? getString(R.string.error_mobileNumber) : null);
        edTxt_userName.setError(edTxt_userName.getText().length() == 0 ? getString(R.string.error_userName) : null);
        edTxt_password.setError(edTxt_password.getText().length() == 0 ? getString(R.string.error_password) : null);
        // Confirm fails when it is empty or differs from the password by even one character, for
        // example "abc1" against "abc2".
        edTxt_confirmPassword.setError(edTxt_confirmPassword.getText().length() != 0
                && edTxt_confirmPassword.getText().toString().equals(edTxt_password.getText().toString()) ? null : getString(R.string.error_confirmPassword));
        // The result is read back from the errors just set or cleared, so each field's condition
        // is written only once, above.
        boolean valid = edTxt_companyName.getError() == null && edTxt_name.getError() == null && edTxt_email.getError() == null
                && edTxt_address.getError() == null && edTxt_country.getError() == null && edTxt_city.getError() == null
                && edTxt_mobile_number.getError() == null && edTxt_userName.getError() == null
                && edTxt_password.getError() == null && edTxt_confirmPassword.getError() == null;
        // A sub-agent also needs a markup and at least one of the three booking rights.
        if (forSubAgent()) {
            edTxt_markup.setError(edTxt_markup.getText().length() == 0 ? getString(R.string.error_markup) : null);
            txt_privileges.setError(!cb_can_book.isChecked() && !cb_can_voucher.isChecked() && !cb_can_book_cDeadline.isChecked()
                    ? getString(R.string.error_privileges) : null);
            valid = valid && edTxt_markup.getError() == null && txt_privileges.getError() == null;
        }
        return valid;
    }

    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        // The token is taken from Pref and sent as stored; the api name tells the common endpoint
        // which operation this request is.
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("AgentUserSignUp");

        Payload payload = new Payload();
        payload.setCompanyName(edTxt_companyName.getText().toString());
        payload.setAgentName(edTxt_name.getText().toString());
        payload.setEmailID(edTxt_email.getText().toString());
        payload.setAddress(edTxt_address.getText().toString());
        // Ids are sent as strings; for example, countryId 5 becomes "5".
        payload.setCountryID(String.valueOf(countryId));
        payload.setCityID(String.valueOf(cityId));
        // Zip code and telephone are not validated and are sent as typed, empty text included.
        payload.setPinCode(edTxt_zipCode.getText().toString());
        payload.setISD_MobileCode(txt_mobile_countryCode.getText().toString());
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setUserName(edTxt_userName.getText().toString());
        payload.setPassword(edTxt_password.getText().toString());
        payload.setHostIp(ipAddress);
        // These flags go as the strings "true" and "false", not JSON booleans.
        payload.setIsSubUser("false");
        payload.setUrl("www.agentportal.example");
        if (forSubAgent()) {
            // The new agency is created under the signed-in agent.
            payload.setIsSubAgent("true");
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            payload.setMarkUp(edTxt_markup.getText().toString());
            // String.valueOf turns each checkbox state into "true" or "false".
            payload.setCanBook(String.valueOf(cb_can_book.isChecked()));
            payload.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
            payload.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));
        } else {
            payload.setIsSubAgent("false");
        }
        setterPayload.setPayload(payload);

        // The reply is delivered to HandlerRegisterResponse.
        new WebServicePOST(this, new HandlerRegisterResponse(),
                "https://xmlapi.travelservice.example/api/Common/GetCommonAPIDetails", new Gson().toJson(setterPayload)).execute();
    }

    /**
     * Confirms the registration; OK closes the form (a sub-agent list reloads on return).
     */
    private void openDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_register_successfully, null, false);
        // The dialog cannot be cancelled, so OK is the only way out of it.
        new AlertDialog.Builder(this).setView(view).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (forSubAgent()) {
                    // Set before finish, so the flag is already true when the previous screen
                    // resumes.
                    FragmentMyProfile.initiateCallServer = true;
                }
                finish();
            }
        }).show();
    }

    /**
     * Each handler is created on the main thread, so handleMessage runs there and may touch views.
     * msg.obj carries the reply body, and null is treated as a failed request.
     */
    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // A failed lookup shows nothing and leaves ipAddress empty.
            if (response != null) {
                SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(response);
                ipAddress = setterIpAddress.getIp();
            }
        }
    }

    private class HandlerGetCountryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // Parsing into a JSONArray checks that the body is an array; any other body
                    // throws and shows the retry toast. The array is turned back into text for
                    // ParserCountryList.
                    JSONArray jsonArray = new JSONArray(response);
                    ModelCountryList.getInstance().setSetterCountryListArrayList(ParserCountryList.getCountryList(jsonArray.toString()));
                    // Runs after the model is replaced, because both the spinner rows and the id
                    // lookup read from it.
                    setCountrySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class HandlerGetCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // A null or malformed city answer shows no message and leaves the city list as it was.
            if (response != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    ModelCityList.getInstance().setSetterCityLists(ParserCityList.getCityList(jsonArray.toString()));
                    setCitySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class HandlerRegisterResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 0 means success; a missing Status reads as -1 and counts as failure.
                    if (jsonObject.optInt("Status", -1) == 0) {
                        openDialog();
                    }
                    // The server's Message is shown whether or not the registration succeeded;
                    // optString gives an empty string when it is missing.
                    Toast.makeText(ActivityRegister.this, jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivityRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
