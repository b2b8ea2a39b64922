/*
 * Shows a dashboard that greets the logged-in agent and fetches booking counts for four statuses
 * from the server. Tapping a status tile opens the booking list filtered by that status code.
 * onCreateView checks connectivity first, and only when connected does it bind views, fonts, the
 * greeting and the click listeners, then send the request. WebServicePOST posts the JSON body and
 * passes the response string to HandlerDashboardResponse, which parses it and fills the four
 * counters. The login details singleton must already be populated, since the greeting and the
 * payload read from it.
 */
package com.valrilio.goa.raynab2b.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.dashboard.parser.ParserGetAgentDashboardDtl;
import com.valrilio.goa.raynab2b.dashboard.setter.SetterGetAgentDashboardDtl;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.mybooking.FragmentMyBooking;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentDashboard extends Fragment implements View.OnClickListener {

    /**
     * Also used as the back-stack entry name when opening a booking list.
     */
    private final String TAG = "FragmentDashboard";

    private View view;
    private TextView titleTV, descTV, desc1TV, infoTV, confirmedTV, voucheredTV, completedTV, cancelledTV;
    private TextView confirmedValueTV, voucheredValueTV, completedValueTV, cancelledValueTV;
    private TextView confirmedDetailsTV, voucheredDetailsTV, completedDetailsTV, cancelledDetailsTV, viewDetailsBtn;
    private LinearLayout lay_confirmed, lay_vouchered, lay_completed, lay_cancelled;

    /**
     * Rebuilt on each tile tap; it carries only the status code.
     */
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_dashboard, container, false);

        // When offline no views are bound and no listeners are set, so the inflated layout is
        // returned as is.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {

            initView();
            setTypeFace();
            // Produces text like "Welcome <user name>, <agent code>".
            descTV.setText("Welcome " + ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName() + ", " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            lay_confirmed.setOnClickListener(this);
            lay_vouchered.setOnClickListener(this);
            lay_completed.setOnClickListener(this);
            lay_cancelled.setOnClickListener(this);
            // Runs after initView because the response handler writes into the value text views
            // bound there.
            callServer();
        }
        return view;
    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(titleTV, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextViewFont(descTV, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(desc1TV, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(infoTV, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(confirmedTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(voucheredTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(completedTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(cancelledTV, Fonts.MUSEO_1, false);

        Fonts.getInstance().setTextViewFont(confirmedDetailsTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(voucheredDetailsTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(completedDetailsTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(cancelledDetailsTV, Fonts.MUSEO_1, false);

        Fonts.getInstance().setTextViewFont(confirmedValueTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(voucheredValueTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(completedValueTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(cancelledValueTV, Fonts.MUSEO_1, false);

    }

    private void initView() {

        titleTV = (TextView) view.findViewById(R.id.title_tv);
        descTV = (TextView) view.findViewById(R.id.desc_tv);
        desc1TV = (TextView) view.findViewById(R.id.desc1_tv);
        infoTV = (TextView) view.findViewById(R.id.info_tv);
        confirmedTV = (TextView) view.findViewById(R.id.confirmed_tv);
        voucheredTV = (TextView) view.findViewById(R.id.vouchered_tv);
        completedTV = (TextView) view.findViewById(R.id.completed_tv);
        cancelledTV = (TextView) view.findViewById(R.id.cancelled_tv);
        confirmedValueTV = (TextView) view.findViewById(R.id.confirmed_value_tv);
        voucheredValueTV = (TextView) view.findViewById(R.id.vouchered_value_tv);
        completedValueTV = (TextView) view.findViewById(R.id.completed_value_tv);
        cancelledValueTV = (TextView) view.findViewById(R.id.cancelled_value_tv);
        confirmedDetailsTV = (TextView) view.findViewById(R.id.confirmed_details_tv);
        voucheredDetailsTV = (TextView) view.findViewById(R.id.vouchered_details_tv);
        completedDetailsTV = (TextView) view.findViewById(R.id.completed_details_tv);
        cancelledDetailsTV = (TextView) view.findViewById(R.id.cancelled_details_tv);

        lay_confirmed = (LinearLayout) view.findViewById(R.id.lay_confirmed);
        lay_vouchered = (LinearLayout) view.findViewById(R.id.lay_vouchered);
        lay_completed = (LinearLayout) view.findViewById(R.id.lay_completed);
        lay_cancelled = (LinearLayout) view.findViewById(R.id.lay_cancelled);

    }

    /**
     * Wraps an inner payload that identifies the agent in an envelope holding the stored token and
     * the API name, then posts it as JSON.
     */
    private void callServer() {

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetAgentDashboardDtl");

        Payload payload = new Payload();
        // A sub-user queries under its parent's id and its own sub-user id; a main agent sends its
        // own id with "-1" as the sub-user id.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            payload.setAgentId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payload.setSubUserId("-1");
        }

        payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
        setterPayload.setPayload(payload);

        Gson gson = new Gson();
        String payloadInString = gson.toJson(setterPayload);

        // The handler was created on the thread running onCreateView, the main thread, so
        // handleMessage runs there and may update the text views.
        new WebServicePOST(getActivity(), new HandlerDashboardResponse(), "https://xmlapi.booking-partner.example/api/Common/GetCommonAPIDetails", payloadInString).execute();

    }

    @Override
    public void onClick(View view) {

        // Each tile maps to a status code passed as the "status" argument: confirmed 3, vouchered
        // 2, completed 4, cancelled 5.
        Fragment fragment = null;

        switch (view.getId()) {
            case R.id.lay_confirmed:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 3);
                fragment.setArguments(bundle);
                break;

            case R.id.lay_vouchered:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 2);
                fragment.setArguments(bundle);
                break;

            case R.id.lay_completed:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 4);
                fragment.setArguments(bundle);

                break;

            case R.id.lay_cancelled:
                fragment = new FragmentMyBooking();
                bundle = new Bundle();
                bundle.putInt("status", 5);
                fragment.setArguments(bundle);
                break;
        }
        // The fragment stays null for unknown ids, so nothing is opened.
        if (fragment != null) {
            // The booking list replaces the container content and is added to the back stack, so
            // Back returns to the dashboard.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.fragment_container, fragment).addToBackStack(TAG).commit();
        }
    }

    private class HandlerDashboardResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is expected to be a String; a null response leaves the counters untouched.
            String response = (String) msg.obj;

            if (response != null) {
                try {
                    // Parsing through JSONArray first means a response that is not a JSON array
                    // throws JSONException, which is caught and printed, leaving the counters
                    // unchanged.
                    ArrayList<SetterGetAgentDashboardDtl> list = ParserGetAgentDashboardDtl.getListAgentDashboardDetail(new JSONArray(response).toString());
                    // An empty result leaves the counters as they were.
                    if (list.isEmpty()) {
                        return;
                    }
                    // Only the first element is used. Locale.ENGLISH keeps ASCII digits whatever
                    // the device locale, e.g. 12 is shown as "12".
                    cancelledValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getCancelled()));
                    completedValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getCompleted()));
                    confirmedValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getConfirmed()));
                    voucheredValueTV.setText(String.format(Locale.ENGLISH, "%d", list.get(0).getVouchered()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
