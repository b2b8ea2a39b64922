/*
 * Lets a signed-in user change their password. onCreateView inflates the layout, binds the fields
 * and buttons, and sets their fonts. Tapping update first checks connectivity and then isValid.
 * callServer then builds a ChangePassMail request from the three password fields plus login and
 * company details read from ModelLoginDetails and ModelWhiteLableAPIDetails, and posts it as JSON
 * through WebServicePOST. HandlerChangePasswordResponse receives the reply and toasts the server's
 * Message text. The desktop-shortcut button is registered too, but onClick takes no action for it.
 */
package com.valrilio.goa.raynab2b.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSetting extends Fragment implements View.OnClickListener {
    /**
     * This is the inflated root. It is assigned in onCreateView before initView, which looks up
     * every child through it.
     */
    private View view;
    private final String TAG = "FragmentSetting";
    private TextView txt_title;
    private TextView txt_description;
    private TextView btn_updatePassword;
    private TextView btn_createDesktopShortcut;
    private EditText edTxt_oldPassword;
    private EditText edTxt_newPassword;
    private EditText edTxt_confirmNewPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_setting, container, false);
        initView();
        setTypeFace();
        return view;
    }


    /**
     * This method needs ModelLoginDetails to hold login details and the white-label home list to
     * have at least one entry, because get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("ChangePassMail");
        Payload payload = new Payload();
        payload.setEmailId(ModelLoginDetails.getInstance().getSetterLoginDetails().getEmailId());
        payload.setOldPassword(edTxt_oldPassword.getText().toString());
        payload.setUserName(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName());
        payload.setConfirmPassword(edTxt_confirmNewPassword.getText().toString());
        payload.setNewPassword(edTxt_newPassword.getText().toString());
        // This fixed URL is a field inside the payload. The request itself goes to the endpoint
        // passed to WebServicePOST below.
        payload.setUrl("www.agentportal.example");
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload.setCompanyId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getCompanyId());
        payload.setCompanyName(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getCompanyName());
        payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
        // The token and API name sit on the outer SetterPayload, while the form and account data
        // sit on the inner Payload, which Gson serializes nested inside the outer object.
        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        // The payload carries the token and passwords, so it is not logged.
        Log.d(TAG, "payload: api=ChangePassMail");
        // The Handler is built with no arguments inside a click callback, so it binds to the main
        // thread's Looper; handleMessage therefore runs on the UI thread, where showing a Toast is
        // allowed.
        new WebServicePOST(getActivity(), new HandlerChangePasswordResponse(),
                "https://api.tourportal.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload)).execute();
    }

    private void setTypeFace() {
        // The title, description and update button get MUSEO_1 with true. The three inputs get
        // MUSEO with false. The shortcut button gets no font here.
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextViewFont(txt_description, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextViewFont(btn_updatePassword, Fonts.MUSEO_1, true);

        Fonts.getInstance().setEditTextFont(edTxt_oldPassword, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_newPassword, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_confirmNewPassword, Fonts.MUSEO, false);

    }

    private void initView() {
        txt_title = view.findViewById(R.id.txt_title);
        txt_description = view.findViewById(R.id.txt_description);
        btn_updatePassword = view.findViewById(R.id.btn_updatePassword);
        btn_createDesktopShortcut = view.findViewById(R.id.btn_createDesktopShortcut);
        edTxt_oldPassword = view.findViewById(R.id.edTxt_oldPassword);
        edTxt_newPassword = view.findViewById(R.id.edTxt_newPassword);
        edTxt_confirmNewPassword = view.findViewById(R.id.edTxt_confirmNewPassword);

        // Both buttons share onClick, which only acts on btn_updatePassword.
        btn_createDesktopShortcut.setOnClickListener(this);
        btn_updatePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_updatePassword) {
            // When offline, Utils.connectionFailed is called, and neither validation nor the
            // request runs.
            if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                Utils.connectionFailed(getActivity());
            } else if (isValid()) {
                callServer();
            }
        }

    }

    /**
     * Both checks always run, so both errors can show at once. For example, an empty old password
     * with new fields "abc" and "abd" sets two errors and returns false. The new password is only
     * compared, not checked for length, so two empty new fields pass.
     */
    private boolean isValid() {
        if (edTxt_oldPassword.getText().length() == 0) {
            edTxt_oldPassword.setError(this.getString(R.string.error_password));
        } else {
            edTxt_oldPassword.setError(null);
        }

        if (!(edTxt_confirmNewPassword.getText().toString()).equals(edTxt_newPassword.getText().toString())) {
            edTxt_confirmNewPassword.setError(this.getString(R.string.error_confirmPassword));
        } else {
            edTxt_confirmNewPassword.setError(null);
        }
        // The result is read back from getError, so clearing an error with null on success is what
        // lets a field that failed before pass now.
        if (edTxt_oldPassword.getError() == null &&
                edTxt_confirmNewPassword.getError() == null) {
            return true;
        } else return false;
    }

    private class HandlerChangePasswordResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply text arrives in msg.obj. When it is null, nothing is shown.
            String server_response = (String) msg.obj;
            if (server_response != null) {
                try {
                    JSONObject jsonObjectResponse = new JSONObject(server_response);
                    jsonObjectResponse.optString("status");
                    // optString returns an empty string when "Message" is absent, and the toast
                    // shows this text whatever the status is.
                    String message = jsonObjectResponse.optString("Message");
                    // getActivity is null once the fragment is detached, so a reply that arrives
                    // after the user leaves is dropped without a toast.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed to the log, and the user sees no feedback.
                    e.printStackTrace();
                }
            }
        }
    }
}
