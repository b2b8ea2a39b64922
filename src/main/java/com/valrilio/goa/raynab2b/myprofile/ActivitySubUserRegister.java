/*
 * Registers a sub-user under the logged-in agent. On start it requests the device's public IP, if
 * the network is up; the reply arrives asynchronously in HandlerGetPublicIPAddress, which stores
 * it in ipAddress for later use as the host IP. Which privilege and service check boxes appear
 * depends on two singletons: the white-label settings and the agent's own login privileges.
 * Pressing create checks connectivity, runs isValid to mark every invalid field, and then
 * callServer posts an "AgentUserSignUp" request. HandlerAgentRegisterResponse opens a success
 * dialog on status 0; pressing OK closes the screen after a delay and sets a flag on
 * FragmentMyProfile.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.ipaddress.ParserIpAddress;
import com.valrilio.goa.raynab2b.utils.ipaddress.SetterIpAddress;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back arrow and create button, and as the checked-change
 * listener for all seven check boxes, so both callbacks dispatch on the view id.
 */
public class ActivitySubUserRegister extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView txt_toolbarTitle;

    private EditText edTxt_mobile_number;
    private EditText edTxt_telephone_number;
    private EditText edTxt_userName;
    private EditText edTxt_password;
    private EditText edTxt_confirmPassword;
    private TextView btn_createSubuser;
    private TextView txt_privileges;
    private TextView txt_services;

    private CheckBox cb_can_book;
    private CheckBox cb_can_voucher;
    private CheckBox cb_can_book_cDeadline;
    private CheckBox cb_hotel;
    private CheckBox cb_tariff;
    private CheckBox cb_holiday;
    private CheckBox cb_tour;

    /**
     * Stays empty until the IP reply is parsed. If the device was offline at creation, or the
     * reply has not arrived yet, callServer sends this empty string as the host IP.
     */
    private String ipAddress = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subuser_register);

        // When offline, only the failure notice is shown and no IP request is made; nothing else
        // in this class retries it.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            getPublicIPAddress();
        }
        // The views are set up whether or not the device is connected, so the form is always
        // usable.
        initToolbar();
        initView();
        setTypeFace();
    }

    private void getPublicIPAddress() {
        // Runs in the background and hands the response string to HandlerGetPublicIPAddress on the
        // main thread.
        new WebServiceGET(this, new HandlerGetPublicIPAddress(), "http://ifconfig.co/json").execute();
    }

    /*initiate Toolbar and set onclick on Arrow icon*/
    private void initToolbar() {
        // Guarded because the toolbar lookup can return null; in that case neither the title nor
        // the back arrow listener is set.
        toolbar = (Toolbar) findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            txt_toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            txt_toolbarTitle.setText("SUBUSER REGISTRATION");

            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(ActivitySubUserRegister.this);
        }
    }

    private void initView() {
        edTxt_mobile_number = (EditText) findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = (EditText) findViewById(R.id.edTxt_telephone_number);
        edTxt_userName = (EditText) findViewById(R.id.edTxt_userName);
        edTxt_password = (EditText) findViewById(R.id.edTxt_password);
        edTxt_confirmPassword = (EditText) findViewById(R.id.edTxt_confirmPassword);
        btn_createSubuser = (TextView) findViewById(R.id.btn_createSubuser);
        txt_privileges = (TextView) findViewById(R.id.txt_privileges);
        cb_can_book = (CheckBox) findViewById(R.id.cb_can_book);
        cb_can_voucher = (CheckBox) findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline = (CheckBox) findViewById(R.id.cb_can_book_cDeadline);
        txt_services = (TextView) findViewById(R.id.txt_services);
        cb_hotel = (CheckBox) findViewById(R.id.cb_hotel);
        cb_holiday = (CheckBox) findViewById(R.id.cb_holiday);
        cb_tour = (CheckBox) findViewById(R.id.cb_tour);
        cb_tariff = (CheckBox) findViewById(R.id.cb_tariff);

        // Service boxes follow the first entry of the white-label home list, so that list must not
        // be empty. The tariff box has no such check and keeps its layout visibility.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
            cb_hotel.setVisibility(View.VISIBLE);
        } else {
            cb_hotel.setVisibility(View.GONE);
        }

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
            cb_holiday.setVisibility(View.VISIBLE);
        } else {
            cb_holiday.setVisibility(View.GONE);
        }

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
            cb_tour.setVisibility(View.VISIBLE);
        } else {
            cb_tour.setVisibility(View.GONE);
        }

        // Privilege boxes are shown only for privileges the logged-in agent holds itself. A
        // sub-user is therefore offered nothing beyond the agent's own rights.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()) {
            cb_can_book.setVisibility(View.VISIBLE);
        } else {
            cb_can_book.setVisibility(View.GONE);
        }

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            cb_can_voucher.setVisibility(View.VISIBLE);
        } else {
            cb_can_voucher.setVisibility(View.GONE);
        }

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()) {
            cb_can_book_cDeadline.setVisibility(View.VISIBLE);
        } else {
            cb_can_book_cDeadline.setVisibility(View.GONE);
        }

        // These listeners only clear a group error as soon as a box in that group is ticked; they
        // never set one.
        cb_can_book.setOnCheckedChangeListener(this);
        cb_can_voucher.setOnCheckedChangeListener(this);
        cb_can_book_cDeadline.setOnCheckedChangeListener(this);
        cb_hotel.setOnCheckedChangeListener(this);
        cb_holiday.setOnCheckedChangeListener(this);
        cb_tour.setOnCheckedChangeListener(this);
        cb_tariff.setOnCheckedChangeListener(this);

        btn_createSubuser.setOnClickListener(this);
    }

    private void setTypeFace() {
        Fonts.getInstance().setEditTextFont(edTxt_mobile_number, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_telephone_number, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_userName, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_password, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_confirmPassword, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_createSubuser, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_toolbarTitle, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_services, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_voucher, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book_cDeadline, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_holiday, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_hotel, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_tariff, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_tour, Fonts.MUSEO, false);

    }

    @Override
    public void onClick(View v) {
        // The back arrow and the create button share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;

            case R.id.btn_createSubuser:
                /*    AgentUserSignUp.*/
                Log.d("test", "mobile: " + edTxt_mobile_number.getText().toString());
                Log.d("test", "telephone: " + edTxt_telephone_number.getText().toString());
                Log.d("test", "username: " + edTxt_userName.getText().toString());
                Log.d("test", "ipAddress: " + ipAddress);
                Log.d("test", "canBook: " + cb_can_book.isChecked());
                Log.d("test", "canVoucher: " + cb_can_voucher.isChecked());
                Log.d("test", "canBookWDeadline: " + cb_can_book_cDeadline.isChecked());
                Log.d("test", "cb_hotel: " + cb_hotel.isChecked());
                Log.d("test", "cb_tariff: " + cb_tariff.isChecked());
                Log.d("test", "cb_holiday: " + cb_holiday.isChecked());
                Log.d("test", "cb_tour: " + cb_tour.isChecked());
                // Connectivity is checked again at submit time because it may have changed since
                // the screen opened.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else {

                    // isValid marks every field before it returns, so the user sees all problems
                    // at once instead of one at a time.
                    if (isValid()) {
                        callServer();
                    } else {
                        Toast.makeText(this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void callServer() {
        // The outer object carries the saved token and the API name; the form fields go into the
        // nested Payload, and the whole is serialized to JSON by Gson.
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("AgentUserSignUp");

        Payload payload = new Payload();
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        // The ISD and STD codes are always sent as a fixed "-".
        payload.setISD_MobileCode("-");
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber("-");
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setUserName(edTxt_userName.getText().toString());
        // The password comes from the confirm field, which isValid has already required to equal
        // the password field.
        payload.setPassword(edTxt_confirmPassword.getText().toString());
        payload.setHostIp(ipAddress);
        // Flags travel as strings: a checked box gives "true" through String.valueOf, and an
        // unchecked one gives "false".
        payload.setIsSubUser("true");
        payload.setIsSubAgent("false");
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        // Hidden check boxes still report their checked state here, so their current value is sent
        // as well.
        payload.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
        payload.setCanBook(String.valueOf(cb_can_book.isChecked()));
        payload.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));
        payload.setHotel(String.valueOf(cb_hotel.isChecked()));
        payload.setTour(String.valueOf(cb_tour.isChecked()));
        payload.setHolidays(String.valueOf(cb_holiday.isChecked()));
        payload.setTariff(String.valueOf(cb_tariff.isChecked()));
        payload.setUrl("www.agentportal.example");
        setterPayload.setPayload(payload);

        Gson gson = new Gson();

        // The JSON is posted to the common API endpoint, and the raw reply goes to
        // HandlerAgentRegisterResponse.
        new WebServicePOST(this, new HandlerAgentRegisterResponse(), "https://xmlapi.travelservice.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    private boolean isValid() {
        // Each check either sets an error or clears it. The return value then reads those errors
        // back, so a field fixed since the last attempt is not left marked.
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

        if (edTxt_userName.getText().length() == 0) {
            edTxt_userName.setError(getString(R.string.error_userName));
        } else {
            edTxt_userName.setError(null);
        }

        if (edTxt_password.getText().length() == 0) {
            edTxt_password.setError(getString(R.string.error_password));
        } else {
            edTxt_password.setError(null);
        }

        // Passes only if the confirm field is non-empty and matches exactly. For example, "abc"
        // against "abd" fails, and two empty fields also fail.
        if (edTxt_confirmPassword.getText().toString().equals(edTxt_password.getText().toString()) && edTxt_confirmPassword.getText().length() != 0) {
            edTxt_confirmPassword.setError(null);
        } else {
            edTxt_confirmPassword.setError(getString(R.string.error_confirmPassword));
        }

        // At least one of the three privilege boxes must be ticked.
        if (!cb_can_book.isChecked() && !cb_can_voucher.isChecked() && !cb_can_book_cDeadline.isChecked()) {
            txt_privileges.setError(getString(R.string.error_privileges));
        } else {
            txt_privileges.setError(null);
        }

        // At least one of the four service boxes must be ticked. The tariff box is not hidden by
        // initView, so this can be met through it.
        if (!cb_tour.isChecked() && !cb_holiday.isChecked() && !cb_tariff.isChecked() && !cb_hotel.isChecked()) {
            txt_services.setError(getString(R.string.error_services));
        } else {
            txt_services.setError(null);
        }


        // The form is valid only when none of the seven views still carries an error set above.
        return edTxt_mobile_number.getError() == null && edTxt_telephone_number.getError() == null && edTxt_userName.getError() == null &&
                edTxt_password.getError() == null && edTxt_confirmPassword.getError() == null && txt_privileges.getError() == null &&
                txt_services.getError() == null;
    }

    private void openDialog() {
        // The success layout is inflated with no parent, because the dialog supplies its own
        // container.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_register_successfully, null, false);

        // The dialog is cancelable, so dismissing it with back or an outside touch closes only the
        // dialog. Only the OK button finishes the activity.
        new AlertDialog.Builder(this).setView(view).setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Waits 2000 ms after OK, then finishes this screen and raises the static
                // FragmentMyProfile.initiateCallServer flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        FragmentMyProfile.initiateCallServer = true;
                    }
                }, 2000);
            }
        }).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking a box does nothing here; an emptied group is flagged again only on the next
        // isValid.
        switch (buttonView.getId()) {
            case R.id.cb_can_book:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;

            // The three privilege boxes share clearPrivilegesError, so ticking any one of them
            // clears the group's error.
            case R.id.cb_can_book_cDeadline:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;

            case R.id.cb_can_voucher:
                if (isChecked) {
                    clearPrivilegesError();
                }
                break;

            // The four service boxes likewise share clearServicesError.
            case R.id.cb_holiday:
                if (isChecked) {
                    clearServicesError();
                }
                break;

            case R.id.cb_hotel:
                if (isChecked) {
                    clearServicesError();
                }
                break;

            case R.id.cb_tariff:
                if (isChecked) {
                    clearServicesError();
                }
                break;

            case R.id.cb_tour:
                if (isChecked) {
                    clearServicesError();
                }
                break;
        }
    }

    private void clearPrivilegesError() {
        // Clears the error only when one is present, so ticks made before any submit have no
        // effect.
        if (txt_privileges.getError() != null) {
            txt_privileges.setError(null);
        }
    }

    private void clearServicesError() {
        if (txt_services.getError() != null) {
            txt_services.setError(null);
        }
    }

    /**
     * Receives the sign-up reply as a string in msg.obj; a null value means no usable response
     * arrived.
     */
    private class HandlerAgentRegisterResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A "Status" that is missing or not a number reads as -1, so such a reply
                    // does not open the success dialog.
                    if(jsonObject.optInt("Status", -1) ==0){
                        openDialog();
                    }
                    Toast.makeText(ActivitySubUserRegister.this, jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivitySubUserRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A null result gets the generic retry message and leaves the form as it is, ready
                // to submit again.
                Toast.makeText(ActivitySubUserRegister.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives the IP lookup reply and stores the parsed address in ipAddress for later use by
     * callServer.
     */
    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "IP Address: " + response);
            // The raw JSON is parsed into a holder object, and only its IP field is kept. Because
            // of this overwrite, a reply that arrives after submit affects only later submits.
            SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(response);
            ipAddress = setterIpAddress.getIp();
        }
    }
}
