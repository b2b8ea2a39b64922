/*
 * Lets the logged-in agent edit one sub user's mobile number, telephone number, booking privileges
 * and service access, then send the changes to the server. onCreate reads the list position from
 * the intent and starts a background lookup of the device's public IP address. It then fills the
 * form from the shared agent-profile model. On save, the form is validated and its values are
 * packed into a payload, serialized with Gson and posted. Two Handler subclasses receive the
 * replies. The first stores the IP address for the payload. The second shows the server message
 * and, on success, closes the screen.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.ipaddress.ParserIpAddress;
import com.valrilio.goa.raynab2b.utils.ipaddress.SetterIpAddress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySubuserEditProfile extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;
    private TextInputEditText edTxt_mobile_number, edTxt_telephone_number;
    private TextView btn_save;
    private TextView txt_privileges, txt_services;
    private CheckBox cb_can_book, cb_can_voucher, cb_can_book_cDeadline;
    private CheckBox cb_hotel, cb_tariff, cb_holiday, cb_tour;
    /**
     * Filled in only when the IP lookup reply arrives; if save is tapped first, the payload
     * carries this initial value as hostIp.
     */
    private String ipAddress = "";
    /**
     * Taken from the ModelGetAgentProfileResponse singleton; only element 0 is read, and its
     * sub-user list is indexed by position.
     */
    private ArrayList<SetterGetAgentProfileResponse> list;
    /**
     * Index of the sub user being edited within list.get(0).getSubUserList(); it defaults to 0
     * when the intent carries no "position" extra.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subuser_edit_profile);
        position = getIntent().getIntExtra("position", 0);
        //check conectivity status  of internet if Conected then call server else show message no internet access
        if (Utils.getConnectivityStatus(ActivitySubuserEditProfile.this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(ActivitySubuserEditProfile.this);
        } else {
            //get the IP Address
            getPublicIPAddress();
        }
        // This must be assigned before initView, which reads the sub user's current values from
        // this list.
        list = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
        initToolbar();
        initView();
        // Runs after initToolbar and initView because it styles the views they look up; before
        // those calls the view fields are still null.
        setTypeFace();
    }

    private void getPublicIPAddress() {
        new WebServiceGET(ActivitySubuserEditProfile.this,
                new HandlerGetPublicIPAddress(),
                "https://ifconfig.co/json")
                .execute();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            // The back arrow and title are looked up inside the toolbar, so both stay null when
            // the layout has no toolbar.
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.edit_profile));
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(ActivitySubuserEditProfile.this);
        }
    }

    private void initView() {
        edTxt_mobile_number = findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = findViewById(R.id.edTxt_telephone_number);
        btn_save = findViewById(R.id.btn_save);
        txt_privileges = findViewById(R.id.txt_privileges);
        //privileges checkbox
        cb_can_book = findViewById(R.id.cb_can_book);
        cb_can_voucher = findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline = findViewById(R.id.cb_can_book_cDeadline);
        //services checkboxes
        txt_services = findViewById(R.id.txt_services);
        cb_hotel = findViewById(R.id.cb_hotel);
        cb_holiday = findViewById(R.id.cb_holiday);
        cb_tour = findViewById(R.id.cb_tour);
        cb_tariff = findViewById(R.id.cb_tariff);

        //fill in the current values of the selected sub user
        edTxt_mobile_number.setText(list.get(0).getSubUserList().get(position).getMobileNo());
        edTxt_telephone_number.setText(list.get(0).getSubUserList().get(position).getPhoneNo());
        //you sub user can see this views only if superior user have privileges
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBook()) {
            cb_can_book.setVisibility(View.VISIBLE);
            if (list.get(0).getSubUserList().get(position).getCanBook()) {
                cb_can_book.setChecked(true);
            }
        } else {
            cb_can_book.setVisibility(View.GONE);
        }
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            cb_can_voucher.setVisibility(View.VISIBLE);
            if (list.get(0).getSubUserList().get(position).getCanVoucher()) {
                cb_can_voucher.setChecked(true);
            }
        } else {
            cb_can_voucher.setVisibility(View.GONE);
        }
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne()) {
            cb_can_book_cDeadline.setVisibility(View.VISIBLE);
            if (list.get(0).getSubUserList().get(position).getCanBookWithinCancellationDeadlIne()) {
                cb_can_book_cDeadline.setChecked(true);
            }
        } else {
            cb_can_book_cDeadline.setVisibility(View.GONE);
        }
        //services
        if (list.get(0).getSubUserList().get(position).getHolidays()) {
            cb_holiday.setChecked(true);
        }
        if (list.get(0).getSubUserList().get(position).getHotel()) {
            cb_hotel.setChecked(true);
        }
        if (list.get(0).getSubUserList().get(position).getTariff()) {
            cb_tariff.setChecked(true);
        }
        if (list.get(0).getSubUserList().get(position).getTour()) {
            cb_tour.setChecked(true);
        }
        // Listeners are attached after the boxes are pre-checked, so filling the form does not
        // fire onCheckedChanged.
        btn_save.setOnClickListener(ActivitySubuserEditProfile.this);
        cb_can_book.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
        cb_can_voucher.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
        cb_can_book_cDeadline.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
        cb_hotel.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
        cb_holiday.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
        cb_tour.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
        cb_tariff.setOnCheckedChangeListener(ActivitySubuserEditProfile.this);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextInputEditTextFont(edTxt_mobile_number, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_telephone_number, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_save, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_services, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_voucher, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book_cDeadline, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_hotel, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_holiday, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_tour, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_tariff, Fonts.MUSEO, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                // Debug output of every value that callServer will send, written under the tag
                // "test".
                Log.d("test", "mobile: " + edTxt_mobile_number.getText().toString());
                Log.d("test", "telephone: " + edTxt_telephone_number.getText().toString());
                Log.d("test", "ipAddress: " + ipAddress);
                Log.d("test", "canBook: " + cb_can_book.isChecked());
                Log.d("test", "canVoucher: " + cb_can_voucher.isChecked());
                Log.d("test", "canBookWDeadline: " + cb_can_book_cDeadline.isChecked());
                Log.d("test", "cb_hotel: " + cb_hotel.isChecked());
                Log.d("test", "cb_tariff: " + cb_tariff.isChecked());
                Log.d("test", "cb_holiday: " + cb_holiday.isChecked());
                Log.d("test", "cb_tour: " + cb_tour.isChecked());

                // Connectivity is checked first. Validation runs only when a connection is
                // available, and the request is sent only if validation passes.
                if (Utils.getConnectivityStatus(ActivitySubuserEditProfile.this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(ActivitySubuserEditProfile.this);
                } else if (isValid()) {
                    callServer();
                } else {
                    Toast.makeText(ActivitySubuserEditProfile.this, "Please provide required informations (Correctly).", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    private void callServer() {
        //create webMethod & payLoad than pass it to WebService to send on server
        SetterPayload setterPayload = new SetterPayload();
        // The stored session token and the API name "UpdateSubUser" go in the outer wrapper, while
        // the field values go in the nested Payload.
        setterPayload.setToken(Pref.getInstance(ActivitySubuserEditProfile.this).getToken());
        setterPayload.setApiName("UpdateSubUser");
        Payload payload = new Payload();
        // The ISD and STD code fields have no inputs on this screen and are always sent as "-".
        payload.setISD_MobileCode("-");
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber("-");
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setHostIp(ipAddress);
        payload.setIsSubUser("true");
        payload.setIsSubAgent("false");
        // The sub user's numeric ID is converted to a string; the endpoint takes every value as a
        // string.
        payload.setAgentId(String.valueOf(list.get(0).getSubUserList().get(position).getSubUserID()));
        payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        // String.valueOf on a boolean gives "true" or "false", so each checkbox state is sent as
        // one of those two strings.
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
        // The Gson-serialized wrapper is posted, and the reply is delivered to
        // HandlerUpdateSubUserResponse.
        new WebServicePOST(ActivitySubuserEditProfile.this,
                new HandlerUpdateSubUserResponse(),
                "https://xmlapi.travelapi.example/api/Common/GetCommonAPIDetails",
                gson.toJson(setterPayload)).execute();
    }

    private boolean isValid() {
        // All four checks run every time, without stopping at the first failure, so every problem
        // is flagged in one pass. Each check sets or clears an error on its view, and the result
        // is read back from those errors. Example: mobile filled, telephone empty, hotel checked,
        // no privilege checked gives errors on telephone and privileges, and the method returns
        // false.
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
        // At least one of the three privilege boxes must be checked. A box hidden in initView
        // counts as unchecked here.
        if (!cb_can_book.isChecked() && !cb_can_voucher.isChecked() && !cb_can_book_cDeadline.isChecked()) {
            txt_privileges.setError(getString(R.string.error_privileges));
        } else {//one checkbox is checked so no need to show an error
            txt_privileges.setError(null);
        }
        if (!cb_tour.isChecked() && !cb_holiday.isChecked() && !cb_tariff.isChecked() && !cb_hotel.isChecked()) {
            txt_services.setError(getString(R.string.error_services));
        } else {// one or more checkbox is checked so no need to show an error
            txt_services.setError(null);
        }
        // The return value depends only on the error states just set above, because each branch
        // either sets an error or clears it.
        return edTxt_mobile_number.getError() == null &&
                edTxt_telephone_number.getError() == null &&
                txt_privileges.getError() == null &&
                txt_services.getError() == null;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking any box clears the error on its group right away. Unchecking never sets an
        // error; the group is checked again only on the next save through isValid.
        switch (buttonView.getId()) {
            case R.id.cb_can_book:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearPrivilegesError();
                break;
            case R.id.cb_can_voucher:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearPrivilegesError();
                break;
            case R.id.cb_can_book_cDeadline:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearPrivilegesError();
                break;
            case R.id.cb_hotel:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearServicesError();
                break;
            case R.id.cb_holiday:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearServicesError();
                break;
            case R.id.cb_tour:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearServicesError();
                break;
            case R.id.cb_tariff:
                //if the check box is checked the no need to show an error because atleast one ckeckbox is checked.
                if (isChecked) clearServicesError();
                break;
            default:
        }
    }

    private void clearPrivilegesError() {
        // The null check skips calling setError when no error is shown.
        if (txt_privileges.getError() != null) {
            txt_privileges.setError(null);
        }
    }

    private void clearServicesError() {
        if (txt_services.getError() != null) {
            txt_services.setError(null);
        }
    }

    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // WebServiceGET delivers the raw response body as a String in msg.obj.
            String response = (String) msg.obj;
            Log.d("test", "IP Address: " + response);
            // ParserIpAddress turns the JSON body into a SetterIpAddress, and its ip value becomes
            // the hostIp used by callServer.
            SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(response);
            // The handler was created in onCreate on the main thread, so this write happens on the
            // same thread that later reads ipAddress when save is tapped.
            ipAddress = setterIpAddress.getIp();
        }
    }

    private class HandlerUpdateSubUserResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = (String) msg.obj;
            // A null body is treated like a failed request and only shows the retry toast.
            if (str != null) {
                try {
                    JSONObject j = new JSONObject(str);
                    // A "Status" that is missing or not a number reads as -1, so such a reply
                    // does not take the success path.
                    final int status = j.optInt("Status", -1);
                    // The server's Message text is shown whatever the status, so the user sees its
                    // wording on both success and failure.
                    Toast.makeText(ActivitySubuserEditProfile.this, j.optString("Message"), Toast.LENGTH_SHORT).show();
                    // Only status 0 is handled as success. The 2000 ms delay leaves the toast on
                    // screen before the activity closes.
                    if (status == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After finishing, the static flag initiateCallServer on
                                // FragmentMyProfile is set to true. Any code that reads this flag
                                // sees it only after the delay has passed.
                                ActivitySubuserEditProfile.this.finish();
                                FragmentMyProfile.initiateCallServer = true;
                            }
                        }, 2000);
                    }
                } catch (JSONException e) {
                    // Any body that is not valid JSON ends here with the same retry toast as a
                    // null body.
                    e.printStackTrace();
                    Toast.makeText(ActivitySubuserEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivitySubuserEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
