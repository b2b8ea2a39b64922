/*
 * Hosts the report tabs in a ViewPager and, for agents, loads the sub-agent and sub-user lists
 * that FragmentInvoices reads from the ModelSubAgentList singleton. If the device is offline,
 * onCreateView shows a connection error and builds nothing else. Otherwise it starts the sub-agent
 * request, clears the shared lists and builds the pager at once. The response reaches
 * HandlerSubAgentListResponse, which stores the parsed lists and builds the pager again with new
 * tab fragments.
 */
package com.valrilio.goa.raynab2b.myreport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.valrilio.goa.raynab2b.mybooking.parser.ParserMyBooking;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentListResponse;
import com.valrilio.goa.raynab2b.myreport.adapter.AdapterViewPagerMyReport;
import com.valrilio.goa.raynab2b.myreport.model.ModelSubAgentList;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentMyReport extends Fragment{

    private View view;

    private ViewPager reportViewPager;
    private TabLayout reportTabLayout;
    private TextView titleTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_my_report,container,false);

        if(Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        }
        else {
            // The request is only started here. Its Handler is created on the main thread and
            // bound to that looper, so the response is handled after onCreateView returns, and
            // therefore after the lists below are cleared.
            if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
                getSubAgentList();
            }
            initView();
            setTypeFace();

            // Clears lists left from an earlier visit, so the first pager shows no sub agents
            // until the new response arrives; for non-agents the lists stay empty.
            ModelSubAgentList.getInstance().setSetterSubAgentListArrayList(null);
            ModelSubAgentList.getInstance().setSetterSubUserListArrayList(null);
            reportViewPager = view.findViewById(R.id.report_view_pager);
            setupViewPager(reportViewPager);
            reportTabLayout = view.findViewById(R.id.report_tabs);
            reportTabLayout.setupWithViewPager(reportViewPager);
        }

        return view;
    }


    private void initView() {
        titleTV = view.findViewById(R.id.title_tv);
    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(titleTV,Fonts.MUSEO_1,true);
    }

    private void getSubAgentList() {

        SetterPayload setterPayload = new SetterPayload();
        // The wrapper carries the saved token and the API name, the inner payload carries the
        // agent id, and Gson serializes the whole request to JSON.
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetSubAgentList");

        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());

        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        String payloadJson = gson.toJson(setterPayload);

        new WebServicePOST(getActivity(), new HandlerSubAgentListResponse(), "https://xmlapi.example/api/Common/GetCommonAPIDetails",payloadJson).execute();
    }

    private class HandlerSubAgentListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the user has left the reports the fragment is detached, and there is no pager to build.
            if(getActivity() == null)
                return;

            // A null body skips the rebuild, leaving the pager built in onCreateView.
            String jsonResponse = (String)msg.obj;
            if(jsonResponse != null) {
                try {
                    // Parsing into a JSONArray first rejects a body that is not an array. The
                    // JSONException is only logged, and the pager stays as first built.
                    ArrayList<SetterSubAgentListResponse> arrayListSubAgentListResponses = ParserMyBooking.getSubAgentListResponses(new JSONArray(jsonResponse).toString());
                    // Each entry overwrites the shared lists, so only the last entry's lists
                    // remain.
                    for(int i=0;i<arrayListSubAgentListResponses.size();i++) {
                        ModelSubAgentList.getInstance().setSetterSubAgentListArrayList(arrayListSubAgentListResponses.get(i).getSubAgentList());
                        ModelSubAgentList.getInstance().setSetterSubUserListArrayList(arrayListSubAgentListResponses.get(i).getSubUserList());
                    }

                    // Sets a new adapter whose tab fragments are created after the lists were
                    // stored, so their spinners can include the sub agents and sub users.
                    reportViewPager = view.findViewById(R.id.report_view_pager);
                    setupViewPager(reportViewPager);
                    reportTabLayout = view.findViewById(R.id.report_tabs);
                    reportTabLayout.setupWithViewPager(reportViewPager);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        Log.d("test","setupViewPager");

        AdapterViewPagerMyReport adapterViewPager = new AdapterViewPagerMyReport(getChildFragmentManager());
        // Tab order is voucher, receipts (agents only), invoices, customer report, then profit
        // report (agents only); the titles are padded with spaces for display.
        adapterViewPager.addFragment(new FragmentVoucher(),"   voucher   ");

        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            adapterViewPager.addFragment(new FragmentReceipts(), "   receipts   ");
        }
        adapterViewPager.addFragment(new FragmentInvoices(),"   invoices   ");
        adapterViewPager.addFragment(new FragmentCustomerReport(),"   customer report   ");
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            adapterViewPager.addFragment(new FragmentProfitReport(),"   profit report   ");
        }
        viewPager.setAdapter(adapterViewPager);
    }
}
