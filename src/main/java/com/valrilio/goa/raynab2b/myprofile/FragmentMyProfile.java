/*
 * Hosts the profile screen as three tabs: agent profile, subagents and subusers. Creating the view
 * arms the static initiateCallServer flag, and the next onResume then posts a GetAgentProfileDtl
 * request when the device is online. The reply handler parses the response into the
 * ModelGetAgentProfileResponse singleton before initViewPager attaches the tabs, so the tab
 * fragments are only set up after that cache is filled. Child fragments can ask for a new fetch
 * through callParentMethodFromChild.
 */
package com.valrilio.goa.raynab2b.myprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myprofile.adapter.AdapterMyProfile;
import com.valrilio.goa.raynab2b.myprofile.model.ModelGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.myprofile.parser.ParserMyProfile;
import com.valrilio.goa.raynab2b.myprofile.setter.SetterGetAgentProfileResponse;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentMyProfile extends Fragment implements ParentFragmentCommunicator {
    private View view;
    private TextView txt_title;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    private FragmentAgentProfile fragmentAgentProfile;
    private FragmentSubAgentProfile fragmentSubAgentProfile;
    private FragmentSubUserProfile fragmentSubUserProfile;

    private final String TAG = "FragmentMyProfile";
    /**
     * Separate from FragmentAgentProfile's field of the same name; this one only gates the fetch
     * in this class's onResume.
     */
    public static boolean initiateCallServer = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_my_profile, container, false);
        initiateCallServer = true;
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO_1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initiateCallServer) {
            if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                Utils.connectionFailed(getActivity());
            } else
                callServer();
        }
        // Cleared whether or not a request went out, so after an offline resume nothing is fetched
        // until the view is created again or a child asks.
        initiateCallServer = false;
    }

    public void callServer() {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("GetAgentProfileDtl");
        Payload innerPayload = new Payload();
        innerPayload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.setPayload(innerPayload);

        Gson gson = new Gson();
        String jsonString = gson.toJson(payload);
        // Same request as in FragmentAgentProfile; the reply goes to this class's handler, which
        // rebuilds the tabs.
        new WebServicePOST(getActivity(), new HandlerMyProfileResponse(), "https://api.travel-agency.example/api/Common/GetCommonAPIDetails", jsonString).execute();
    }

    /**
     * The three child fragments are created once per view creation and reused by every
     * initViewPager call.
     */
    private void initView() {
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        fragmentAgentProfile = new FragmentAgentProfile();
        fragmentSubAgentProfile = new FragmentSubAgentProfile();
        fragmentSubUserProfile = new FragmentSubUserProfile();
    }

    private void initViewPager() {
        // Each successful reply rebuilds the tabs, so old tabs are removed first.
        if(tabLayout.getTabCount() > 0)
            tabLayout.removeAllTabs();

        ArrayList<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(fragmentAgentProfile);
        list_fragment.add(fragmentSubAgentProfile);
        list_fragment.add(fragmentSubUserProfile);

        // Titles are matched to fragments by position, so both lists must keep the same order and
        // length.
        ArrayList<String> list_tabTitle = new ArrayList<>();
        list_tabTitle.add("Profile Details");
        list_tabTitle.add("Subagent") ;
        list_tabTitle.add("Subuser");

        AdapterMyProfile adapter = new AdapterMyProfile(getChildFragmentManager(), list_fragment, list_tabTitle);
        viewpager.setAdapter(adapter);
        // Passing true keeps the tabs in step when the adapter's data changes.
        tabLayout.setupWithViewPager(viewpager, true);
    }

    @Override
    public void callParentMethodFromChild() {
        // Unlike onResume, this skips the connectivity check and the flag.
        callServer();
    }

    private class HandlerMyProfileResponse extends Handler {
        public HandlerMyProfileResponse() {

        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the fragment is detached is dropped, since initViewPager
            // needs the child fragment manager.
            if (getActivity() == null)
                return;

            String response = (String) msg.obj;

            if (response != null) {
                try {
                        response = new JSONArray(response).toString();

                        ArrayList<SetterGetAgentProfileResponse> myProfileArraayList = ParserMyProfile.getListAgentProfileDtl(response);
                        ModelGetAgentProfileResponse.getInstance().setSetterGetAgentProfileResponseArrayList(myProfileArraayList);
                        initViewPager();
                } catch (JSONException e) {
                    // On a parse failure the current tabs are left as they are, and the flag is
                    // not re-armed.
                    e.printStackTrace();
                }
            }

        }
    }
}
