/*
 * Builds the invoice-report filter form and turns the user's choices into a request for the report
 * screen. onCreateView inflates the layout, binds and styles the views, fills the agent and
 * service spinners from the login, white-label and sub-agent singletons, and sends clicks to
 * onClick. The date pickers write the fromDate/toDate strings and the Calendar fields that seed
 * later pickers. Picking a from date also fills the to date and unlocks the to-date picker. On a
 * valid submit, setterInvoicesPayLoad stores a SetterAllReportsPayLoad in ModelAllReportsPayload,
 * and then ActivityAllReportsDetails is started with only the report name in its intent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubAgentList;
import com.valrilio.goa.raynab2b.mybooking.setter.SetterSubUserList;
import com.valrilio.goa.raynab2b.myreport.activity.ActivityAllReportsDetails;
import com.valrilio.goa.raynab2b.myreport.model.ModelAllReportsPayload;
import com.valrilio.goa.raynab2b.myreport.model.ModelSubAgentList;
import com.valrilio.goa.raynab2b.myreport.setter.SetterAllReportsPayLoad;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.Home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentInvoices extends Fragment implements View.OnClickListener {

    private View view;

    private TextView headingTV;
    private TextView fromDateTV;
    private TextView toDateTV;
    private TextView viewReportTV;
    private EditText bookingRefNoET;
    private Spinner serviceTypeSpinner;
    private Spinner agentDetailsSpinner;

    /**
     * The first entry is a disabled prompt and "All" is always offered; setSpinnerData copies both
     * into a mutable list and appends the services this login may see.
     */
    private String serviceName[] = {"Service","All"};
    private ArrayList<String> agentDetails;

    /**
     * Set once a from date is picked; until then onClick refuses to open the to-date picker, whose
     * lower bound comes from the from date.
     */
    private boolean dateSet = false;
    /**
     * Index of the "SubUser" header in agentDetails, which depends on how many sub agents were
     * added before it; it is used both to disable that header and to map a selected row back to a
     * sub-user list index.
     */
    private int subUserStartingPosition;

    /**
     * Last picked from date; it seeds the from-date picker's initial day so that reopening the
     * picker starts where the user left off.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    /**
     * Last picked to date, used the same way for the to-date picker; it is not moved when a from
     * date fills the to date automatically.
     */
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Lower bound for the to-date picker, set to the chosen from date.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();

    /**
     * Dates are sent in the payload as dd-MMM-yyyy text; an empty string means not chosen, which
     * the submit check relies on.
     */
    private String fromDate = "";
    private String toDate = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fragment_all_reports,container,false);

        // initView must run first, because the font and spinner setup use the views it looks up.
        initView();
        setTypeFace();
        setSpinnerData();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);

        return view;
    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(headingTV,Fonts.MUSEO_1,false);
        Fonts.getInstance().setEditTextFont(bookingRefNoET,Fonts.MUSEO,false);

        Fonts.getInstance().setTextViewFont(fromDateTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(toDateTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(viewReportTV,Fonts.MUSEO_1,false);
    }

    private void setSpinnerData() {

        // Rows are addressed only by position, so their order here must match the disabled
        // positions in the adapter and the index arithmetic in setterInvoicesPayLoad.
        agentDetails = new ArrayList<>();

        agentDetails.add("Agent & SubAgent Details");
        agentDetails.add("All");
        agentDetails.add("Agent");
        // Row 3 is the logged-in agent itself; rows 0, 2 and 4 are headers.
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());

        //Create Sub Agent List
        agentDetails.add("SubAgent");
        ArrayList<String> subAgentNames = new ArrayList<>();
        // The list is null until FragmentMyReport's sub-agent request succeeds, so at first the
        // spinner may hold only the headers and the agent's own rows.
        if(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
            for(int i=0;i<ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size();i++) {
                subAgentNames.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }
        agentDetails.addAll(subAgentNames);

        //Create Sub User List
        subUserStartingPosition = agentDetails.size();
        // The header lands at subUserStartingPosition, which is taken just before this add. With
        // two sub agents at rows 5 and 6 it is 7, and sub users start at 8.
        agentDetails.add("SubUser");
        ArrayList<String> subUserNames = new ArrayList<>();
        if(ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
            for(int i = 0; i< ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
                subUserNames.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }
        agentDetails.addAll(subUserNames);

        ArrayAdapter<String> agentDetailsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails) {
            @Override
            public boolean isEnabled(int position) {
                // Header rows 0, 2, 4 and subUserStartingPosition cannot be picked.
                // getDropDownView greys the same positions, so the two checks must be kept in
                // step.
                if(position == 0 || position == 2 || position == 4 || position == (subUserStartingPosition)) {
                    return false;
                }
                else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                // The cast relies on the dropdown row layout, set below to
                // android.R.layout.simple_spinner_dropdown_item, having a TextView as its root.
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                if(position == 0 || position == 2 || position == 4 || position == (subUserStartingPosition)) {
                    mTextView.setTextColor(Color.GRAY);
                }
                else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView,ViewGroup parent) {

                TextView mTextView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(mTextView,Fonts.MUSEO,false);

                return mTextView;
            }
        };
        agentDetailsSpinner.setAdapter(agentDetailsAdapter);
        agentDetailsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // services are appended.
        List<String> list = new ArrayList<>(Arrays.asList(serviceName));
        // A sub user sees a service only if the white-label home entry enables it and the login
        // grants that right; other users need only the white-label flag. The branches add services
        // in different orders, which shifts spinner positions but not the payload, because the
        // selected text is what gets sent.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")){
            // Only the first Home entry of the white-label details is consulted.
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()
                    && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
                list.add("Holidays");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()
                    && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                list.add("Activities");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()
                    && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                list.add("Hotel");
            }
        }
        else {
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                list.add("Activities");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                list.add("Hotel");
            }
            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
                list.add("Holidays");
            }
        }

        ArrayAdapter<String> serviceAdapter = new ArrayAdapter<String>(getActivity(),R.layout.layout_spinner_item,list) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView,Fonts.MUSEO,false);
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView,ViewGroup parent) {

                TextView mTextView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(mTextView,Fonts.MUSEO,false);

                return mTextView;
            }

            @Override
            public boolean isEnabled(int position) {
                // Row 0 is the "Service" prompt; onClick also treats position 0 as no choice made.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        serviceTypeSpinner.setAdapter(serviceAdapter);
        serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void initView() {

        headingTV = view.findViewById(R.id.heading_voucher_tv);
        fromDateTV = view.findViewById(R.id.from_date_tv);
        toDateTV = view.findViewById(R.id.to_date_tv);
        bookingRefNoET = view.findViewById(R.id.booking_ref_no_et);
        viewReportTV = view.findViewById(R.id.view_report_tv);
        serviceTypeSpinner = view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = view.findViewById(R.id.agent_details_spinner);

        headingTV.setText(getResources().getString(R.string.heading_invoices));

        // Only agents choose among the agent, sub agents and sub users. For other user types the
        // spinner is hidden and setterInvoicesPayLoad takes the ids from the login instead.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")){
            agentDetailsSpinner.setVisibility(View.VISIBLE);
        }
        else {
            agentDetailsSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_date_tv:
                // Today is passed as minDate, but showDateDialog applies minDate only to the
                // to-date view, so any from date can be picked.
                showDateDialog(Calendar.getInstance(),calFromDateSelection,fromDateTV);
                break;
            case R.id.to_date_tv:
                if(dateSet) {
                    showDateDialog(calToDateMinLimit,calToDateSelection,toDateTV);
                }
                else {
                    Toast.makeText(getActivity(),"Please Set From Date",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.view_report_tv:
                // The checks run in order and stop at the first failure: the agent row (agents
                // only), then the service, then a booking reference or a date range. The date test
                // passes once a from date is chosen, because choosing it also fills toDate.
                if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")
                    && agentDetailsSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(),"Please Select Agent or SubAgent",Toast.LENGTH_SHORT).show();
                }
                else if(serviceTypeSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(),"Please Select Service Type",Toast.LENGTH_SHORT).show();
                }
                else if(bookingRefNoET.getText().toString().isEmpty() && (fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase(""))) {
                    Toast.makeText(getActivity(),"Please Enter Booking Ref. No. or From date/To date.",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The payload must be stored before the activity starts, since the intent
                    // carries only the report name and the filter values travel through
                    // ModelAllReportsPayload.
                    setterInvoicesPayLoad();
                    Intent invoiceDetailsIntent = new Intent(getActivity(),ActivityAllReportsDetails.class);
                    invoiceDetailsIntent.putExtra("reportName","invoice");
                    startActivity(invoiceDetailsIntent);
                }
                break;
        }
    }

    private void setterInvoicesPayLoad() {

        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();

        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {

            // Positions 1 (All) and 3 (the agent) both send the agent's own id with sub user -1.
            // Headers 2 and 4 are disabled and position 0 is rejected in onClick, so default only
            // receives sub-agent or sub-user rows.
            switch (agentDetailsSpinner.getSelectedItemPosition()) {

                case 3:
                case 1:
                    setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                    setterAllReportsPayLoad.setSubUserId("-1");
                    break;
                default:
                    // Rows after the SubUser header are sub users. For example, with
                    // subUserStartingPosition 7, row 9 maps to sub-user index 9 - 8 = 1, and the
                    // request stays under the agent's own id.
                    if(agentDetailsSpinner.getSelectedItemPosition() > subUserStartingPosition) {
                        setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                        setterAllReportsPayLoad.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - (subUserStartingPosition + 1)).getSubUserID()));
                    }
                    else {
                        // Sub-agent rows start at 5, so row 6 is index 1 of the sub-agent list.
                        // The sub agent's id replaces the agent's, and no sub user is set.
                        setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - 5).getAgentID()));
                        setterAllReportsPayLoad.setSubUserId("-1");
                    }

            }
        }
        else if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterAllReportsPayLoad.setSubUserId("-1");
        }
        else {  //if User Type is sub user
            // A sub user's report is requested under its parent agent's id together with its own
            // sub-user id.
            setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }

        setterAllReportsPayLoad.setBookingRefNo(bookingRefNoET.getText().toString());
        // The visible service label itself is sent, such as "All" or "Hotel", not a position.
        setterAllReportsPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);

        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }

    private void showDateDialog(Calendar minDate, final Calendar selectionDate, final TextView textView) {

        // Locale.US keeps the month abbreviation in English whatever the device language, so the
        // text sent in the payload does not vary by device.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                // Only the date fields are set; the time of day stays from getInstance and does
                // not affect the formatted text.
                calendar.set(year, month, dayOfMonth);

                textView.setText(simpleDateFormat.format(calendar.getTime()));

                // One listener serves both fields, and the TextView's id decides which state is
                // updated.
                switch (textView.getId()) {

                    case R.id.from_date_tv:
                        calToDateMinLimit.set(year, month, dayOfMonth);
                        calFromDateSelection.set(year, month, dayOfMonth);
                        fromDate = simpleDateFormat.format(calendar.getTime());
                        // The to date defaults to 30 days after the from date and rolls over
                        // months: the 5th of a 31-day month gives the 4th of the next. toDate is
                        // replaced with this value even if a to date was picked before.
                        calendar.add(Calendar.DAY_OF_MONTH, 30);
                        toDateTV.setText(simpleDateFormat.format(calendar.getTime()));
                        toDate = simpleDateFormat.format(calendar.getTime());
                        dateSet = true;
                        break;
                    case R.id.to_date_tv:
                        calToDateSelection.set(year, month, dayOfMonth);
                        toDate = simpleDateFormat.format(calendar.getTime());
                        break;

                }
            }
        }, selectionDate.get(Calendar.YEAR), selectionDate.get(Calendar.MONTH), selectionDate.get(Calendar.DAY_OF_MONTH));

        // The minimum is applied only to the to-date picker, so it cannot go before the chosen
        // from date; the initial day shown comes from selectionDate.
        if(textView.getId() == R.id.to_date_tv) {
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        datePickerDialog.show();
    }

}
