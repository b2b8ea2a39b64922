/*
 * Builds the profit report filter screen from the shared all-reports layout and turns the user's
 * choices into a report request. setSpinnerData fills the agent spinner from the login and
 * sub-agent singletons and the service spinner from the white-label flags. Picking a from-date
 * sets dateSet, fills the to-date 30 days later and becomes the earliest to-date allowed. On View
 * Report, onClick validates the choices, setterProfitReportPayload stores a
 * SetterAllReportsPayLoad on ModelAllReportsPayload, and ActivityAllReportsDetails starts with
 * reportName "profit". subUserStartingPosition, recorded while the agent list is built, is what
 * maps a spinner position back to a sub-agent or sub-user entry.
 */
package com.valrilio.goa.raynab2b.myreport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.valrilio.goa.raynab2b.myreport.model.ModelAllReportsPayload;
import com.valrilio.goa.raynab2b.myreport.model.ModelSubAgentList;
import com.valrilio.goa.raynab2b.myreport.setter.SetterAllReportsPayLoad;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentProfitReport extends Fragment implements View.OnClickListener {
    private View view;
    private Spinner serviceTypeSpinner;
    private Spinner agentDetailsSpinner;
    private TextView fromDateTV, toDateTV;
    private EditText bookingRefNoET;
    private TextView viewReportTV;
    private TextView headingTV;

    /**
     * List variables
     */
    private String[] serviceName = {"Service", "All"};


    /**
     * Variables for date
     */
    private boolean dateSet = false;
    /**
     * The two selection calendars hold the last picked dates, so a reopened dialog starts on them.
     * calToDateMinLimit holds the from-date and becomes the to-date dialog's minimum.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * Both strings hold dd-MMM-yyyy text for the payload. An empty string means no date was
     * picked, which the View Report check in onClick relies on.
     */
    private String fromDate = "";
    private String toDate = "";


    /**
     * Rows of the agent spinner: header rows at 0, 2 and 4 and at subUserStartingPosition, with
     * selectable rows between them.
     */
    private ArrayList<String> agentDetails;
    /**
     * Index of the "SubUser" header in agentDetails. Sub-user rows start one after it.
     */
    private int subUserStartingPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before setTypeFace and setSpinnerData, because both use the views it
        // looks up.
        view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);
        initView();
        setTypeFace();
        setSpinnerData();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(headingTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setEditTextFont(bookingRefNoET, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewReportTV, Fonts.MUSEO_1, false);
    }

    private void setSpinnerData() {
        // Fixed layout: 0 prompt, 1 "All", 2 "Agent" header, 3 the logged-in agent, 4 "SubAgent"
        // header, then each sub-agent from 5 on. setterProfitReportPayload depends on these
        // positions.
        agentDetails = new ArrayList<>();
        agentDetails.add("Agent & SubAgent Details");
        agentDetails.add("All");

        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " " +
                ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName());

        agentDetails.add("SubAgent");
        ArrayList<String> subAgentName = new ArrayList<>();
        // A null sub-agent list leaves the SubAgent section empty, so "SubUser" follows straight
        // after index 4.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
                subAgentName.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }
        agentDetails.addAll(subAgentName);
        // The size is read before "SubUser" is added, so it equals that header's index. With two
        // sub-agents at 5 and 6 the size is 7, so "SubUser" sits at 7 and sub-users start at 8.
        subUserStartingPosition = agentDetails.size();

        agentDetails.add("SubUser");
        ArrayList<String> subUserName = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
                subUserName.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }
        agentDetails.addAll(subUserName);

        // Returning false for the prompt and the three headers keeps them from being picked in the
        // drop-down.
        ArrayAdapter<String> agentDetailsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails) {
            public boolean isEnabled(int position) {
                if (position == 0 || position == 2 || position == 4 || position == subUserStartingPosition) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                // Greys out the same positions that isEnabled blocks, so the headers look
                // unselectable.
                if (position == 0 || position == 2 || position == 4 || position == subUserStartingPosition) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
        };

        agentDetailsSpinner.setAdapter(agentDetailsAdapter);
        agentDetailsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before service
        // names are appended.
        List<String> serviceTypeList = new ArrayList<>(Arrays.asList(serviceName));
        // A sub-user only sees a service when the white-label home entry enables it and the login
        // also grants that right. The order here is Holidays, Activities, Hotel.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
                serviceTypeList.add("Holidays");
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                serviceTypeList.add("Activities");
            }


            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                serviceTypeList.add("Hotel");
            }
        } else {
            // Other user types need only the white-label flag, and the order becomes Activities,
            // Hotel, Holidays.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                serviceTypeList.add("Activities");
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                serviceTypeList.add("Hotel");
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                serviceTypeList.add("Holidays");
            }
        }
        // Position 0 ("Service") is a prompt. It is disabled here and greyed in the drop-down, and
        // onClick rejects it as a selection.
        ArrayAdapter<String> serviceTypeNameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceTypeList) {
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
        };
        serviceTypeSpinner.setAdapter(serviceTypeNameAdapter);
        serviceTypeNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void initView() {
        headingTV = (TextView) view.findViewById(R.id.heading_voucher_tv);
        fromDateTV = (TextView) view.findViewById(R.id.from_date_tv);
        toDateTV = (TextView) view.findViewById(R.id.to_date_tv);
        bookingRefNoET = (EditText) view.findViewById(R.id.booking_ref_no_et);
        viewReportTV = (TextView) view.findViewById(R.id.view_report_tv);
        serviceTypeSpinner = (Spinner) view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = (Spinner) view.findViewById(R.id.agent_details_spinner);

        headingTV.setText(getResources().getString(R.string.heading_customer_report));
        // Only Agent users choose an agent. For everyone else the agent is derived from the login
        // in setterProfitReportPayload.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
            agentDetailsSpinner.setVisibility(View.VISIBLE);
        } else {
            agentDetailsSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.from_date_tv:{
                // Today's calendar is passed as cMin, but showDateDialog only applies a minimum to
                // the to-date dialog, so the from-date is unrestricted.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;
            }

            case R.id.to_date_tv:{
                // The to-date dialog needs calToDateMinLimit, which is only set once a from-date
                // has been picked.
                if (dateSet){
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                }else{
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case R.id.view_report_tv:{
                // The agent check only applies to Agent users, because only they see the agent
                // spinner. The spinner starts on the disabled prompt at 0.
                if (  (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) && (agentDetailsSpinner.getSelectedItemPosition() == 0) ) {
                    Toast.makeText(getActivity(), "Please Select Agent or SubAgent", Toast.LENGTH_SHORT).show();
                } else if(serviceTypeSpinner.getSelectedItemPosition() == 0){
                    Toast.makeText(getActivity(), "Please Select Service Type", Toast.LENGTH_SHORT).show();
                }else if(bookingRefNoET.getText().toString().isEmpty() && fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.", Toast.LENGTH_SHORT).show();
                } else {
                    // The payload is stored on the shared singleton before the next screen is
                    // started.
                    setterProfitReportPayload();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName", "profit");
                    startActivity(intent);
                }
                break;
            }
        }
    }

    private void setterProfitReportPayload() {
        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")){
            // Position 1 ("All") and position 3 (the logged-in agent) both send the login's own
            // agent id, with "-1" as the sub-user id.
            if ((agentDetailsSpinner.getSelectedItemPosition() == 3) || (agentDetailsSpinner.getSelectedItemPosition() == 1)) {
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId("-1");
            } else if (agentDetailsSpinner.getSelectedItemPosition() > subUserStartingPosition){
                setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                setterAllReportsPayLoad.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - (subUserStartingPosition+1)).getSubUserID()));
            } else {
                // The remaining selectable positions are sub-agents starting at 5, so position 6
                // maps to sub-agent index 1.
                setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - 5).getAgentID()));
                setterAllReportsPayLoad.setSubUserId("-1");
            }
        }else if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")){
            setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterAllReportsPayLoad.setSubUserId("-1");
        } else{
            // Reached for any user type other than Agent or SubAgent: the report is scoped to the
            // parent id and this login's sub-user id.
            setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }
        setterAllReportsPayLoad.setBookingRefNo(bookingRefNoET.getText().toString());
        // The displayed service name (for example "Hotel" or "All") is sent as the service type
        // text.
        setterAllReportsPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());

        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);
        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }

    private void showDateDialog(Calendar cMin, Calendar cSelection, final TextView textView) {
        // Locale.US keeps the MMM month abbreviation in English whatever the device locale is.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                // getInstance starts at the current moment. set changes only the year, month and
                // day, and the format prints only those.
                Calendar c = Calendar.getInstance();
                c.set(i, j, k);
                textView.setText(simpleDateFormat.format(c.getTime()));
                switch (textView.getId()) {
                    case R.id.from_date_tv:
                        // The from-date becomes the to-date's lower limit and the starting point
                        // for the next from-date dialog.
                        calToDateMinLimit.set(i, j, k);
                        calFromDateSelection.set(i, j, k);
                        fromDate = simpleDateFormat.format(c.getTime());
                        // Adding 30 days rolls across month and year ends, so a from-date late in
                        // one month gives a to-date in the next.
                        c.add(Calendar.DAY_OF_MONTH, 30);
                        toDateTV.setText(simpleDateFormat.format(c.getTime()));
                        toDate = simpleDateFormat.format(c.getTime());
                        dateSet = true;
                        break;
                    case R.id.to_date_tv:
                        calToDateSelection.set(i, j, k);
                        toDate = simpleDateFormat.format(c.getTime());
                        break;
                }
            }
        }, cSelection.get(Calendar.YEAR), cSelection.get(Calendar.MONTH), cSelection.get(Calendar.DAY_OF_MONTH));

        // Only the to-date dialog is bounded below, by the from-date held in cMin.
        if (textView.getId() == R.id.to_date_tv) {
            datePickerDialog.getDatePicker().setMinDate(cMin.getTimeInMillis());
        }
        datePickerDialog.show();
    }

}
