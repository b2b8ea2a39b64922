/*
 * Loads one sub-agent from the shared profile holder, fills the form with its phones, markup and
 * three booking rights, and sends the edited form to the server on save. On create it also asks a
 * web service for the device's public IP, which is parsed into ipAddress and sent with the update.
 * Saving first checks connectivity, then validates every field, then posts the update. A reply
 * with Status 0 sets FragmentMyProfile's reload flag and closes the screen.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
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
import com.valrilio.goa.raynab2b.myprofile.setter.SubAgentList;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.ipaddress.ParserIpAddress;
import com.valrilio.goa.raynab2b.utils.ipaddress.SetterIpAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one sub-agent of the signed-in agent (extra "position" indexes the sub-agent list of the
 * stored profile): its phones, markup and booking rights, sent as "UpdateAgentProfile".
 */
public class ActivitySubagentEditProfile extends AppCompatActivity implements View.OnClickListener {
    private TextView toolbarTitleTV;
    private TextView txt_agentName, txt_privileges, btn_save;
    private TextInputEditText edTxt_mobile_number, edTxt_telephone_number, edTxt_markup;
    private CheckBox cb_can_book, cb_can_voucher, cb_can_book_cDeadline;
    /**
     * Taken from the shared profile holder and only read here; the edited values are sent to the
     * server but are not written back into this object.
     */
    private SubAgentList subAgent;
    /**
     * Starts empty and is replaced only when the IP reply arrives and parses, so a save made
     * before then sends an empty host IP.
     */
    private String ipAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subagent_edit_profile);
        // With no "position" extra the first sub-agent, index 0, is edited.
        int position = getIntent().getIntExtra("position", 0);
        // With no stored profile the screen closes before any view is built, so initView never
        // reads a missing sub-agent.
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() == null) {
            finish();
            return;
        }
        // The first reply element holds the sub-agent list; position must lie inside that list.
        subAgent = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList().get(0).getSubAgentList().get(position);
        // The IP lookup runs only when a network is present, but the form is built either way.
        if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(this);
        } else {
            new WebServiceGET(this, new HandlerGetPublicIPAddress(), "https://ifconfig.co/json").execute();
        }
        // Toolbar and views must be set up before setTypeFace, which reads the fields they assign.
        initToolbar();
        initView();
        setTypeFace();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_raynab2b);
        // With no toolbar in the layout, toolbarTitleTV stays null and no back arrow is wired.
        if (toolbar != null) {
            ImageView arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText(getString(R.string.edit_profile));
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    private void initView() {
        txt_agentName = findViewById(R.id.txt_agentName);
        edTxt_mobile_number = findViewById(R.id.edTxt_mobile_number);
        edTxt_telephone_number = findViewById(R.id.edTxt_telephone_number);
        edTxt_markup = findViewById(R.id.edTxt_markup);
        txt_privileges = findViewById(R.id.txt_privileges);
        cb_can_book = findViewById(R.id.cb_can_book);
        cb_can_voucher = findViewById(R.id.cb_can_voucher);
        cb_can_book_cDeadline = findViewById(R.id.cb_can_book_cDeadline);
        btn_save = findViewById(R.id.btn_save);

        // The header reads as agent code, a dash, then the name, for example "AG12 - Sam Travel".
        txt_agentName.setText(subAgent.getAgentCode() + " - " + subAgent.getAgentName());
        edTxt_mobile_number.setText(subAgent.getMobileNo());
        edTxt_telephone_number.setText(subAgent.getPhoneNo());
        edTxt_markup.setText(subAgent.getMarkUp());
        cb_can_book.setChecked(subAgent.getCanBook());
        cb_can_voucher.setChecked(subAgent.getCanVoucher());
        cb_can_book_cDeadline.setChecked(subAgent.getCanBookWithinCancellationDeadlIne());
        btn_save.setOnClickListener(this);
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_agentName, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_mobile_number, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_telephone_number, Fonts.MUSEO, false);
        Fonts.getInstance().setTextInputEditTextFont(edTxt_markup, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_privileges, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_voucher, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_can_book_cDeadline, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_save, Fonts.MUSEO, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                // Connectivity is checked before validation, so while offline the fields get no
                // error marks.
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
     * All four checks run and each sets or clears its own error before the result is read, so one
     * tap marks every bad field at once. For example, an empty markup with only "can book" ticked
     * leaves the markup flagged and returns false, and the toast is shown.
     */
    private boolean isValid() {
        edTxt_mobile_number.setError(edTxt_mobile_number.getText().length() == 0 ? getString(R.string.error_mobileNumber) : null);
        edTxt_telephone_number.setError(edTxt_telephone_number.getText().length() == 0 ? getString(R.string.error_telephoneNumber) : null);
        edTxt_markup.setError(edTxt_markup.getText().length() == 0 ? getString(R.string.error_markup) : null);
        // At least one of the three rights must be ticked.
        txt_privileges.setError(!cb_can_book.isChecked() && !cb_can_voucher.isChecked() && !cb_can_book_cDeadline.isChecked()
                ? getString(R.string.error_privileges) : null);
        return edTxt_mobile_number.getError() == null && edTxt_telephone_number.getError() == null
                && edTxt_markup.getError() == null && txt_privileges.getError() == null;
    }

    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());
        setterPayload.setApiName("UpdateAgentProfile");
        Payload payload = new Payload();
        // The sub-agent is the agent updated; the signed-in agent is its parent.
        payload.setAgentId(String.valueOf(subAgent.getAgentID()));
        payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.setUpdateBy(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        // These flags tell the server that the updated account is a sub-agent, not a sub-user.
        payload.setIsSubUser("false");
        payload.setIsSubAgent("true");
        payload.setISD_MobileCode("-");
        payload.setMobileNo(edTxt_mobile_number.getText().toString());
        payload.setSTD_TelephoneNumber("-");
        payload.setTelephoneNo(edTxt_telephone_number.getText().toString());
        payload.setMarkUp(edTxt_markup.getText().toString());
        // String.valueOf on a boolean gives "true" or "false", the form the payload carries.
        payload.setCanBook(String.valueOf(cb_can_book.isChecked()));
        payload.setCanVoucher(String.valueOf(cb_can_voucher.isChecked()));
        payload.setCanBookWithinCancellationDeadlIne(String.valueOf(cb_can_book_cDeadline.isChecked()));
        payload.setHostIp(ipAddress);
        payload.setUrl("www.agentportal.example");
        setterPayload.setPayload(payload);
        // The post runs off the UI thread, and its reply reaches HandlerUpdateResponse as a String
        // in msg.obj, or null on failure.
        new WebServicePOST(this, new HandlerUpdateResponse(),
                "https://xmlapi.agentportal.example/api/Common/GetCommonAPIDetails", new Gson().toJson(setterPayload)).execute();
    }

    private class HandlerGetPublicIPAddress extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // A null reply leaves ipAddress as it was.
            if (response != null) {
                SetterIpAddress setterIpAddress = ParserIpAddress.getPublicIpAddress(response);
                ipAddress = setterIpAddress.getIp();
            }
        }
    }

    private class HandlerUpdateResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(ActivitySubagentEditProfile.this, jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                    // optInt gives -1 when Status is absent, so only an explicit 0 closes the
                    // screen; any other status shows the server message and keeps the form open
                    // for another try.
                    if (jsonObject.optInt("Status", -1) == 0) {
                        // The profile pager reloads the sub-agents when it is shown again.
                        FragmentMyProfile.initiateCallServer = true;
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivitySubagentEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null reply keeps the screen open so the user can save again.
                Toast.makeText(ActivitySubagentEditProfile.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
