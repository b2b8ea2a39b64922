/*
 * Lets the user request a password-reset email. onCreate binds the toolbar and the views before
 * applying fonts, then routes clicks on both the back arrow and the submit button to onClick.
 * Submit sends nothing while offline. Otherwise it validates the email and calls callServer, which
 * nests an inner Payload (email, site address, company name) inside a SetterPayload (token, API
 * name). callServer then serialises the result with Gson and posts it through WebServicePOST.
 * HandlerForgotPasswordResponse shows the server's message, or a failure notice, as a toast.
 */
package com.valrilio.goa.raynab2b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgotPassword extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitleTV;
    private ImageView arrowBack;

    private TextView descTV, desc1TV, btnSubmit;
    private EditText emailET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // initToolbar and initView must run before setTypeFace, because setTypeFace uses the views
        // they assign.
        initToolbar();
        initView();
        setTypeFace();

        btnSubmit.setOnClickListener(this);
    }

    private void initView() {

        descTV = findViewById(R.id.desc_tv);
        desc1TV = findViewById(R.id.desc1_tv);
        btnSubmit = findViewById(R.id.btn_submit);
        emailET = findViewById(R.id.email_et);
    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(descTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(desc1TV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(btnSubmit, Fonts.MUSEO_1, false);
        Fonts.getInstance().setEditTextFont(emailET, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }

    private void initToolbar() {

        toolbar = findViewById(R.id.toolbar_raynab2b);
        // The arrow and the title are bound only if the layout has this toolbar.
        if (toolbar!=null) {

            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitleTV.setText("FORGOT PASSWORD");
            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.arrow_back:
                onBackPressed();
                break;

            case R.id.btn_submit:
                // When there is no connection, control goes to Utils.connectionFailed and no
                // request is built.
                if (Utils.getConnectivityStatus(ActivityForgotPassword.this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(ActivityForgotPassword.this);
                } else {
                    if (isValid()) {
                        callServer(emailET.getText().toString());
                    }
                }
                break;
        }

    }

    private boolean isValid() {
        // A value such as "user@" fails this pattern and puts the error text on the field.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailET.getText()).matches()) {
            emailET.setError(getString(R.string.error_email));
        } else {
            // The error must be cleared here, because isValid reads it back; otherwise an earlier
            // error would keep the field invalid forever.
            emailET.setError(null);
        }

        // Validity comes from the field's error state rather than from a separate flag.
        return emailET.getError() == null;
    }

    private void callServer(String emailAddress) {

        String url = "https://xmlapi.tourservice.example/api/Common/GetCommonAPIDetails";

        SetterPayload payload = new SetterPayload();

        payload.setToken(Pref.getInstance(this).getToken());
        // The endpoint is shared, so this API name tells the server which request is meant.
        payload.setApiName("ForgetPassMail");

        Payload payloadData = new Payload();

        payloadData.setEmailId(emailAddress);
        payloadData.setUrl("www.tourportal.example");
        // This needs the white-label details to be loaded and to have at least one home entry; the
        // first entry's company name is the one sent.
        payloadData.setCompanyName(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getCompanyName());

        // The inner Payload is serialised as a nested object under the outer payload.
        payload.setPayload(payloadData);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(payload);

        // The handler is built on the main thread, so its toasts are shown from that thread.
        new WebServicePOST(this, new HandlerForgotPasswordResponse(), url, jsonPayload).execute();
    }

    private class HandlerForgotPasswordResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String responseString = (String) msg.obj;

            // If the reply is null, nothing is shown, so the user gets no feedback.
            if (responseString != null) {

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    jsonObject.optInt("Status");
                    // The Message field is shown for success and failure alike, and optString
                    // yields an empty string when the key is absent.
                    Toast.makeText(ActivityForgotPassword.this, jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    // A reply that is not JSON is logged and the user is told the request failed.
                    e.printStackTrace();
                    Toast.makeText(ActivityForgotPassword.this, "Unable to process the reply. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
