/*
 * Runs the guest sign-up page. On creation it registers with RaynaLoginManager for sign-up
 * callbacks and, when online, fetches the country list, which is stored in the ModelCountryList
 * singleton and shown in a spinner behind a disabled Select Country hint. Submit runs isValid,
 * then requires a chosen country and the terms checkbox before signUp posts a Gson-serialized
 * GuestUserSignUp request. HandlerSignUpResponse saves the login details to AppPreference and
 * finishes the host activity on Status 0; the manager callbacks give a second success and failure
 * path.
 */
package com.valrilio.goa.login;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.raynab2b.utils.countrylist.ModelCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.ParserCountryList;
import com.valrilio.goa.raynab2b.utils.countrylist.SetterCountryList;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment implements View.OnClickListener, SignUpResponseListener {
    private final String TAG = SignUpFragment.class.getSimpleName();
    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextPassword;
    private EditText editTextConfirmPassword;
    private Button signupBtn;
    private ProgressBar progressBar;
    private View rootView;
    private ScrollView raynaScrollView;
    private CheckBox tcCheckbox;
    private TextView tcTextView;
    private AppPreference appPreference;
    int spinnerPostion;
    private Spinner country_spinner;
    /**
     * Spinner labels: index 0 holds the hint and index i holds the country at index i-1 of the
     * ModelCountryList list, which is why signUp subtracts one.
     */
    private List<String> countryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.signup_fragment_layout, container, false);
        appPreference = new AppPreference(getActivity());
        if(RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View v) {

        editTextName = (EditText)v.findViewById(R.id.editTextName);
        editTextEmail = (EditText)v.findViewById(R.id.editTextEmail);
        editTextPassword = (EditText)v.findViewById(R.id.editTextPassword);
        editTextConfirmPassword = (EditText)v.findViewById(R.id.editTextConfirmPassword);
        raynaScrollView = (ScrollView) v.findViewById(R.id.rayna_login_scrollview);
        progressBar = (ProgressBar) v.findViewById(R.id.signup_progress_bar);
        signupBtn = (Button)v.findViewById(R.id.btn_signUp_submit);
        tcCheckbox = (CheckBox) v.findViewById(R.id.tcCheckbox);
        tcTextView = (TextView) v.findViewById(R.id.tcTextView);
        // OR-ing keeps the existing paint flags and adds underlining.
        tcTextView.setPaintFlags(tcTextView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        tcTextView.setOnClickListener(this);
        country_spinner = (Spinner)v.findViewById(R.id.country_spinner);
        signupBtn.setOnClickListener(this);
        // Registered so RaynaLoginManager can deliver onSignUpResponseReceived and
        // onSignUpResponseFailed to this fragment.
        RaynaLoginManager.getInstance().registerSignUPListener(this);


        // When offline, the country list is never requested and the spinner gets no adapter.
        if(Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED)
            Utils.connectionFailed(getActivity());
        else
            getCountryList();

    }


    private void getCountryList()
    {
        new WebServiceGET(getActivity(), new HandlerCountryListResponse(), "http://webapi.travelagency.example/api/Common/GetAllCountry").execute();
    }

    /**
     * Shows the progress bar tinted light grey through a MULTIPLY colour filter, or hides it with
     * GONE so it takes no layout space.
     */
    private void toggleProgress(boolean on){
        if(on){
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * False for null; otherwise the whole text must match Patterns.EMAIL_ADDRESS.
     */
    public boolean isValidEmail(CharSequence target) {
        return target != null && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_signUp_submit:
                // Checks run in order: field errors appear on the fields themselves, then an
                // unselected country (position 0, the hint) or an unticked terms box stops
                // submission with a toast.
                if(isValid())
                {
                    if(country_spinner.getSelectedItemPosition() != 0)
                    {
                        if(tcCheckbox.isChecked())
                        {
                            signUp();
                        }else {
                            Toast.makeText(getActivity(), "You must agree Terms and Conditions to utilize our Services", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "Please select country", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tcTextView:
                startActivity(new Intent(getActivity(),ActivityTandC.class));
                break;
        }
    }

    /**
     * Builds the request: the outer CommonPayload carries the API name and the stored token, and
     * the inner Payload carries the agent id and company name of the first white-label Home entry
     * plus the typed name, email, country id and password. Gson turns it into JSON, which
     * WebServicePOST sends to the urlCommonAPIWeb string resource for HandlerSignUpResponse to
     * handle.
     */
    private void signUp() {

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GuestUserSignUp");
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());



        Payload payload = new Payload();
        payload.setUserId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()));
        payload.setFirstName(editTextName.getText().toString());
        payload.setEmailId(editTextEmail.getText().toString());
        // spinner position 0 is the "Select Country" hint
        payload.setCountry(String.valueOf(ModelCountryList.getInstance().getSetterCountryListArrayList().
                get(country_spinner.getSelectedItemPosition()-1).getId()));
        // The confirm field is sent as the password; isValid has already required it to equal
        // editTextPassword.
        payload.setPassword(editTextConfirmPassword.getText().toString());
        payload.setCompanyName(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getCompanyName());



        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String payloadJSON = gson.toJson(commonPayload);

        new WebServicePOST(getActivity(), new HandlerSignUpResponse(), getResources().getString(R.string.urlCommonAPIWeb), payloadJSON).execute();


    }

    private void showToast(String msg){
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The manager-driven success path stores the login flag, login type 0 and the user id from obj
     * when one is given, then shows the success toast and closes the host activity even when obj
     * is null.
     */
    @Override
    public void onSignUpResponseReceived(SignUpResponseObject obj) {
        toggleProgress(false);

        if(obj!=null)
        {
            AppPreference appPreference = new AppPreference(getActivity());
            appPreference.setLoginFlag(true);
            appPreference.setLogintype(0);
            appPreference.setUserId(obj.getId());
        }
        showToast("Registered Successfully.");
        getActivity().finish();
    }

    /**
     * Every call sets or clears each field's error so all problems show at once, and the result is
     * true only if none of the four fields is left with an error.
     */
    private boolean isValid() {
        if (editTextName.getText().length() == 0)
            editTextName.setError("Please enter first name");
        else
            editTextName.setError(null);
        if (editTextEmail.getText().length() == 0)
            editTextEmail.setError("Please enter email id");
        else
            if(isValidEmail(editTextEmail.getText().toString()))
                editTextEmail.setError(null);
            else
                editTextEmail.setError("Please enter valid email id");

        if (editTextPassword.getText().length() == 0)
            editTextPassword.setError("Please enter password");
        else
            editTextPassword.setError(null);
        if (editTextConfirmPassword.getText().length() == 0)
            editTextConfirmPassword.setError("Please enter confirm password");
        else
            editTextConfirmPassword.setError(null);

        // This check overwrites the confirm field's earlier error: password abc with an empty
        // confirm shows Please enter same password, while two empty fields match and clear it,
        // failing only through the password error.
        if(!editTextPassword.getText().toString().equals(editTextConfirmPassword.getText().toString()))
            editTextConfirmPassword.setError("Please enter same password");
        else
            editTextConfirmPassword.setError(null);

        return editTextName.getError() == null
                && editTextEmail.getError() == null
                && editTextPassword.getError() == null
                && editTextConfirmPassword.getError() == null;
    }

    /**
     * Shows the manager's signupErrorDescription when it has text; a null or empty description
     * falls back to the No Internet Connection message.
     */
    @Override
    public void onSignUpResponseFailed() {
        toggleProgress(false);
        String msg = RaynaLoginManager.getInstance().signupErrorDescription;
        if(msg != null && !msg.isEmpty())
            showToast(msg);
        else
            showToast("No Internet Connection");
    }

    /**
     * Rebuilds countryList from the group values in ModelCountryList with the hint in front, so
     * countries A and B become Select Country, A, B. Position 0 is disabled so the hint cannot be
     * picked from the dropdown, and both the closed view and each row get the MUSEO font, 16sp
     * text and light grey colour.
     */
    private void setSpinnerData()
    {
        countryList.clear();
        for(int i=0;i<ModelCountryList.getInstance().getSetterCountryListArrayList().size();i++)
        {
            countryList.add(ModelCountryList.getInstance().getSetterCountryListArrayList().get(i).getGroupValue());
        }
        countryList.add(0, "Select Country");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),  R.layout.layout_spinner_item, countryList) {

            @Override
            public boolean isEnabled(int position){
                if(position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.light_grey));
                return view;
            }
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;


                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.light_grey));
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return v;
            }
        };

        country_spinner.setAdapter(adapter);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }


    private void TrackUserAttributes()
    {
        AppPreference appPreference = new AppPreference(getActivity());
    }


    /**
     * Ignores a null body; otherwise the body must parse as a JSON array, which ParserCountryList
     * reads from its string form before the result replaces the model list and refreshes the
     * spinner. A JSONException is only printed, leaving the spinner as it was.
     */
    private class HandlerCountryListResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strResponseCountry = (String)msg.obj;
            Log.d("test","country" + strResponseCountry);
            if(strResponseCountry != null)
            {
                try {
                    JSONArray jsonArray = new JSONArray(strResponseCountry);
                    ArrayList<SetterCountryList> countryList = ParserCountryList.getCountryList(jsonArray.toString());
                    ModelCountryList.getInstance().setSetterCountryListArrayList(countryList);
                    setSpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Does nothing if the fragment has no activity or the body is null. optInt reads a missing or
     * non-numeric Status as 0, the same as success; on 0 the message is toasted, the login data
     * saved and the activity finished, while any other status only toasts the message.
     */
    public class HandlerSignUpResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(getActivity() == null)
                return;

            String SignUpResponse = (String)msg.obj;

            if(SignUpResponse != null)
            {
                try {
                    JSONObject objSignUpResponse = new JSONObject(SignUpResponse);
                    if(objSignUpResponse.optInt("Status") == 0)
                    {
                        AppPreference appPreference = new AppPreference(getActivity());
                        Toast.makeText(getActivity(),objSignUpResponse.optString("Message"),Toast.LENGTH_SHORT).show();
                        appPreference.setLoginFlag(true);
                        appPreference.setLogintype(0);
                        // optInt reads a missing GuestId as 0, which is stored as the string 0.
                        appPreference.setUserId(String.valueOf(objSignUpResponse.optInt("GuestId")));
                        appPreference.setUserName(editTextName.getText().toString());
                        appPreference.setEmail(editTextEmail.getText().toString());

                        track_BetaOut_SignUp(String.valueOf(objSignUpResponse.optInt("GuestId")));
                        getActivity().finish();
                    }else {
                        Toast.makeText(getActivity(),objSignUpResponse.optString("Message"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Collects the typed email, the typed name and the spinner label into a local Hashtable
         * under the keys Email_id, Cust_Name and Cust_Country.
         */
        private void track_BetaOut_SignUp(String userId)
        {
            Hashtable<String,String> HashTableSignUp = new Hashtable<>();
            HashTableSignUp.put("Email_id",editTextEmail.getText().toString());
            HashTableSignUp.put("Cust_Name",editTextName.getText().toString());
            // This is the displayed country name, whereas signUp sends the country's id.
            HashTableSignUp.put("Cust_Country",country_spinner.getSelectedItem().toString());
        }
    }
}
