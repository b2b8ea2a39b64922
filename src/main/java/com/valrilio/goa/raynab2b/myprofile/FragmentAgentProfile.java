/*
 * Shows the logged-in agent's credit limit, available and used credit, and profile details. The
 * data reach setParsedData by one of two paths. For a parent account that is not a subuser,
 * onCreateView reads the list already cached in the ModelGetAgentProfileResponse singleton. For
 * every other account, onResume posts a GetAgentProfileDtl request, and HandlerMyProfileResponse
 * parses the reply, stores it in that singleton and then fills the views. The static
 * initiateCallServer flag decides whether a resume fetches, and initView has to run before
 * setTypeFace and setParsedData because both use the view fields it assigns.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.parser.ParserMyProfile;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself as the click listener, so taps on the edit button arrive in onClick.
 */
public class FragmentAgentProfile extends Fragment implements View.OnClickListener {
    private View view;

    private TextView txt_creditDetails;
    private TextView txt_creditLimit;
    private TextView txt_creditLimit_value;
    private TextView txt_creditAvailable;
    private TextView txt_creditAvailable_value;
    private TextView txt_creditUsed;
    private TextView txt_creditUsed_value;
    private TextView txt_profileDetails;
    private TextView btn_editProfile;
    private TextView txt_agentCode;
    private TextView txt_agentCode_value;
    private TextView txt_travelAgencyName;
    private TextView txt_travelAgencyName_value;
    private TextView txt_streetAddress;
    private TextView txt_streetAddress_value;
    private TextView txt_country;
    private TextView txt_country_value;
    private TextView txt_city;
    private TextView txt_city_value;
    private TextView txt_zipcode;
    private TextView txt_zipcode_value;
    private TextView txt_telephoneNo;
    private TextView txt_telephoneNo_value;
    private TextView txt_mobileNo;
    private TextView txt_mobileNo_value;
    private TextView txt_userName;
    private TextView txt_userName_value;
    private TextView txt_emailId;
    private TextView txt_emailId_value;

    /**
     * Static, so one value is shared by every instance and can be set from other classes; true
     * means the next onResume may post a fetch, and onResume sets it back to false.
     */
    public static boolean initiateCallServer = false;

    /**
     * Filled only on the cached path in onCreateView; lists that come from the network go straight
     * to setParsedData and are not kept here.
     */
    ArrayList<SetterGetAgentProfileResponse> setterProfileList;

    public FragmentAgentProfile() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_agent_profile, container, false);
        // Arms a single fetch for the next onResume. A resume that happens without a new view
        // refetches only after a saved edit in ActivityEditProfile or an unreadable reply, both of
        // which set the flag again.
        initiateCallServer = true;
        Log.d("test","onCreateView");
        initView();
        setTypeFace();

        // Parent agents show the cached profile; others load it in onResume
        if (ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList() != null) {
            // Both conditions must hold; when nothing has been cached yet the null check skips
            // this, and since onResume does not fetch for this kind of account, the values stay
            // empty.
            if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
                if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                    setterProfileList = ModelGetAgentProfileResponse.getInstance().getSetterGetAgentProfileResponseArrayList();
                    setParsedData(setterProfileList);
                }
            }
        }
        return view;
    }

    private void initView() {
        // The same account test as in onCreateView: a parent that is not a subuser gets no title
        // bar, and every other account sees the title set in MUSEO.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()&&!ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            View txt_title_shadow = view.findViewById(R.id.txt_title_shadow);
            txt_title.setVisibility(View.GONE);
            txt_title_shadow.setVisibility(View.GONE);
        }else {
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            View txt_title_shadow = view.findViewById(R.id.txt_title_shadow);
            txt_title.setVisibility(View.VISIBLE);
            txt_title_shadow.setVisibility(View.VISIBLE);
            Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO, true);
        }

        txt_creditDetails = (TextView) view.findViewById(R.id.txt_creditDetails);

        txt_creditLimit = (TextView) view.findViewById(R.id.txt_creditLimit);
        txt_creditLimit_value = (TextView) view.findViewById(R.id.txt_creditLimit_value);
        txt_creditAvailable = (TextView) view.findViewById(R.id.txt_creditAvailable);
        txt_creditAvailable_value = (TextView) view.findViewById(R.id.txt_creditAvailable_value);
        txt_creditUsed = (TextView) view.findViewById(R.id.txt_creditUsed);
        txt_creditUsed_value = (TextView) view.findViewById(R.id.txt_creditUsed_value);

        txt_profileDetails = (TextView) view.findViewById(R.id.txt_profileDetails);
        btn_editProfile = (TextView) view.findViewById(R.id.btn_editProfile);
        txt_agentCode = (TextView) view.findViewById(R.id.txt_agentCode);
        txt_agentCode_value = (TextView) view.findViewById(R.id.txt_agentCode_value);
        txt_travelAgencyName = (TextView) view.findViewById(R.id.txt_travelAgencyName);
        txt_travelAgencyName_value = (TextView) view.findViewById(R.id.txt_travelAgencyName_value);
        txt_streetAddress = (TextView) view.findViewById(R.id.txt_streetAddress);
        txt_streetAddress_value = (TextView) view.findViewById(R.id.txt_streetAddress_value);
        txt_country = (TextView) view.findViewById(R.id.txt_country);
        txt_country_value = (TextView) view.findViewById(R.id.txt_country_value);
        txt_city = (TextView) view.findViewById(R.id.txt_city);
        txt_city_value = (TextView) view.findViewById(R.id.txt_city_value);
        txt_zipcode = (TextView) view.findViewById(R.id.txt_zipcode);
        txt_zipcode_value = (TextView) view.findViewById(R.id.txt_zipcode_value);
        txt_telephoneNo = (TextView) view.findViewById(R.id.txt_telephoneNo);
        txt_telephoneNo_value = (TextView) view.findViewById(R.id.txt_telephoneNo_value);
        txt_mobileNo = (TextView) view.findViewById(R.id.txt_mobileNo);
        txt_mobileNo_value = (TextView) view.findViewById(R.id.txt_mobileNo_value);
        txt_userName = (TextView) view.findViewById(R.id.txt_userName);
        txt_userName_value = (TextView) view.findViewById(R.id.txt_userName_value);
        txt_emailId = (TextView) view.findViewById(R.id.txt_emailId);
        txt_emailId_value = (TextView) view.findViewById(R.id.txt_emailId_value);

        // Subusers lose the edit button; the listener is still attached below, but a GONE view
        // receives no taps.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()){
            btn_editProfile.setVisibility(View.GONE);
        }

        // A TextView only runs a marquee while selected, so these calls let long values scroll
        // when the layout gives them marquee ellipsizing.
        txt_agentCode_value.setSelected(true);
        txt_travelAgencyName_value.setSelected(true);
        txt_streetAddress_value.setSelected(true);
        txt_country_value.setSelected(true);
        txt_city_value.setSelected(true);
        txt_zipcode_value.setSelected(true);
        txt_telephoneNo_value.setSelected(true);
        txt_mobileNo_value.setSelected(true);
        txt_userName_value.setSelected(true);
        txt_emailId_value.setSelected(true);
        btn_editProfile.setOnClickListener(this);
    }

    /**
     * Only the three credit rows pass true as the third argument; section headers, the edit button
     * and the profile rows pass false.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_creditDetails, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_creditLimit, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_creditLimit_value, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_creditAvailable, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_creditAvailable_value, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_creditUsed, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_creditUsed_value, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(txt_profileDetails, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_editProfile, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_agentCode, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_agentCode_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_travelAgencyName, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_travelAgencyName_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_streetAddress, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_streetAddress_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_country, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_country_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_city, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_city_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_zipcode, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_zipcode_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_telephoneNo, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_telephoneNo_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_mobileNo, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_mobileNo_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_userName, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_userName_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_emailId, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_emailId_value, Fonts.MUSEO, false);

    }

    /**
     * Reads only the first element of the list, and within it only the first credit entry and the
     * first profile entry, so each of those lists must be non-empty or get(0) throws
     * IndexOutOfBoundsException. The view fields must already be assigned by initView.
     */
    public void setParsedData(ArrayList<SetterGetAgentProfileResponse> listGetAgentProfile) {
        String currency;

        // The prefix is the current currency code followed by one space, e.g. "AED " or "USD ".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currency = "AED ";
            } else {
                currency = "SAR ";
            }
        } else {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        }

        // The three amounts arrive as strings in the first credit entry and are read separately,
        // with no check that used plus available equals the limit.
        String availableCredit = listGetAgentProfile.get(0).getCreditLimit().get(0).getAvailableLimit();
        String creditlimit = listGetAgentProfile.get(0).getCreditLimit().get(0).getCreditLimit();
        String utilizedCredit = listGetAgentProfile.get(0).getCreditLimit().get(0).getUtilizeLimit();

        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null, and the network handler that calls this catches only
        // JSONException.
        double availableAmount = Double.parseDouble(availableCredit);
        double limitAmount = Double.parseDouble(creditlimit);
        double utilizedAmount = Double.parseDouble(utilizedCredit);
        // Amounts arrive in AED; convert them to the selected currency
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // The exchange value is the number of AED per unit of the chosen currency: with
            // 3.6725, an available AED 3672.50 becomes 1000.00. Double division by zero gives
            // Infinity instead of throwing.
            availableAmount = availableAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            limitAmount = limitAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
            utilizedAmount = utilizedAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }

        // Each label is the prefix from above joined to the amount as Utils.displayCurrency
        // formats it.
        txt_creditAvailable_value.setText(currency + Utils.displayCurrency(availableAmount));
        txt_creditLimit_value.setText(currency + Utils.displayCurrency(limitAmount));
        txt_creditUsed_value.setText(currency + Utils.displayCurrency(utilizedAmount));


        // The profile rows show the raw strings from the first profile entry, with no conversion.
        txt_agentCode_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getAgentCode());
        txt_travelAgencyName_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getCompanyName());
        txt_streetAddress_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getAddress());
        txt_country_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getCountryName());
        txt_city_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getCityName());
        txt_zipcode_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getPostalCode());
        txt_telephoneNo_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getPhoneNo());
        txt_mobileNo_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getMobileNo());
        txt_userName_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getUserName());
        txt_emailId_value.setText(listGetAgentProfile.get(0).getProfileDetails().get(0).getEmailID1());

    }

    @Override
    public void onClick(View v) {
        // Only the edit button is matched; taps on any other view id fall through with no action.
        switch (v.getId()) {
            // A saved edit sets initiateCallServer, so returning from the edit screen loads the
            // profile again.
            case R.id.btn_editProfile:
                // The edit screen is started from the host activity rather than through a fragment
                // transaction, so this fragment stays in place and gets onResume when the user
                // comes back.
                getActivity().startActivity(new Intent(getActivity(), ActivityEditProfile.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("test","onResume");
        // The account test is the opposite of the one in onCreateView, so a parent non-subuser
        // never fetches here and every other account does. When offline, Utils.connectionFailed
        // runs and no request goes out.
        if (initiateCallServer) {
            if(!ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()||ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(getActivity());
                } else
                    callServer();
            }
        }
        // Cleared on every path; an unreadable reply sets it again so a later resume retries.
        initiateCallServer = false;
    }

    /**
     * Builds a SetterPayload carrying the stored token from Pref, the API name and an inner
     * Payload with the logged-in agent id. It then serializes it with Gson and hands the JSON to
     * WebServicePOST, which delivers its reply to a new HandlerMyProfileResponse. It calls
     * getActivity, so the fragment must be attached.
     */
    public void callServer() {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("GetAgentProfileDtl");
        Payload innerPayload = new Payload();
        innerPayload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.setPayload(innerPayload);

        Gson gson = new Gson();
        String jsonString = gson.toJson(payload);
        new WebServicePOST(getActivity(), new HandlerMyProfileResponse(), "https://api.travel-agency.example/api/Common/GetCommonAPIDetails", jsonString).execute();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it;
     * callServer is called from onResume, so replies run on the main thread and may update views.
     */
    private class HandlerMyProfileResponse extends Handler {
        public HandlerMyProfileResponse() {

        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is cast to String; a null reply is dropped with no message to the user and
            // the flag stays false.
            String response = (String) msg.obj;

            if (response != null) {
                try {
                        // Parsing into a JSONArray checks that the reply is a well-formed JSON
                        // array; anything else throws JSONException and goes to the catch block.
                        response = new JSONArray(response).toString();

                        ArrayList<SetterGetAgentProfileResponse> myProfileArraayList = ParserMyProfile.getListAgentProfileDtl(response);
                        // Storing the list replaces the singleton's cache, which onCreateView
                        // reads for parent accounts.
                        ModelGetAgentProfileResponse.getInstance().setSetterGetAgentProfileResponseArrayList(myProfileArraayList);

                        setParsedData(myProfileArraayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    initiateCallServer = true;
                    if (getActivity() != null) {
                        // The toast is skipped once the fragment is detached, since getActivity
                        // then returns null.
                        Toast.makeText(getActivity(), "Unable to load profile. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }
}
