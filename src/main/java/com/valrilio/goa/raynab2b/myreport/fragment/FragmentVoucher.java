/*
 * Builds the voucher report search form, collecting an agent, sub-agent or sub-user choice, a
 * service type, an optional booking reference and a from/to date range. onCreateView binds the
 * views and fills both spinners from the login, sub-agent and white-label singletons. The date
 * dialogs write the chosen dates into shared fields, and selecting a from date also fills the to
 * date. When "view report" passes validation, those choices are packed into a
 * SetterAllReportsPayLoad, stored in the ModelAllReportsPayload singleton, and
 * ActivityAllReportsDetails is started with reportName "voucher" to read it.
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
import com.valrilio.goa.splashsetter.Home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnClickListener itself, so the from-date, to-date and view-report clicks all go
 * through onClick and are told apart by view id.
 */
public class FragmentVoucher extends Fragment implements View.OnClickListener
{
    private View view;
    private TextView headingTV;
    private TextView fromDateTV;
    private TextView toDateTV;
    private EditText bookingRefNoET;
    private TextView viewReportTV;
    private Spinner serviceTypeSpinner;
    private Spinner agentDetailsSpinner;
    /**
     * Display rows for the agent spinner; the payload code maps selected positions back to agent
     * or sub-user ids using the fixed layout built in setSpinnerData.
     */
    private ArrayList<String> agentDetails;
    /**
     * Index of the "SubUser" header row in agentDetails; rows after it are sub-users, rows between
     * 5 and it are sub-agents.
     */
    private int subUserStartingPosition;

    /**
     * Index 0 is a hint that the adapter disables; "All" is always offered at index 1.
     */
    private String[] serviceName = {"Service", "All"};

    // variable declared for date dialog
    private boolean dateSet = false;
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Lower bound for the to-date picker; it is set to the chosen from date, so the range cannot
     * end before it starts.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    // setter Variables
    private String fromDate = "";
    /**
     * Both hold dd-MMM-yyyy strings, or empty while no date has been picked; empty values count as
     * "no date range" during validation.
     */
    private String toDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);
        // initView must run first, because setTypeFace, setSpinnerData and the listener calls
        // below use the view fields it assigns.
        initView();
        setTypeFace();
        setSpinnerData();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace()
    {
        Fonts.getInstance().setTextViewFont(headingTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setEditTextFont(bookingRefNoET, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewReportTV, Fonts.MUSEO_1, false);
    }

    /**
     * Fills both spinners. The agent list always has a hint at 0, "All" at 1, the "Agent" header
     * at 2, the logged-in agent at 3 and the "SubAgent" header at 4, followed by the sub-agents,
     * the "SubUser" header and the sub-users.
     */
    private void setSpinnerData()
    {
        agentDetails = new ArrayList<>();
        agentDetails.add("Agent & SubAgent Details");
        // agent list
        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()+" "+ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
        // subAgent list
        agentDetails.add("SubAgent");
        ArrayList<String> subAgentList = new ArrayList<>();
        // A null sub-agent or sub-user list just leaves that section empty, and only its header
        // row is added.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null)
        {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++)
            {
                subAgentList.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }
        agentDetails.addAll(subAgentList);
        // Recorded before the header is added, so it equals the header's index. Example: with two
        // sub-agents at 5 and 6 the size is 7, "SubUser" lands at 7 and sub-users start at 8.
        subUserStartingPosition = agentDetails.size();
        // subUser list
        agentDetails.add("SubUser");
        ArrayList<String> subUserList = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null)
        {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++)
            {
                subUserList.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }
        agentDetails.addAll(subUserList);

        ArrayAdapter<String> agentAdapterData = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentDetails)
        {
            @Override
            public boolean isEnabled(int position)
            {
                // Header and hint rows cannot be picked, so a selection is always a real entry or
                // position 0, which onClick rejects.
                return position != 0 && position != 2 && position != 4 && position != subUserStartingPosition;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                // Uses the same positions as isEnabled, so disabled rows are drawn gray and
                // selectable rows black.
                if (position == 0 || position == 2 || position == 4 || position == subUserStartingPosition)
                {
                    mTextView.setTextColor(Color.GRAY);
                }
                else
                {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                return mView;
            }
        };
        // setting adapter to agent details spinner
        agentDetailsSpinner.setAdapter(agentAdapterData);
        agentAdapterData.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        List<String> serviceTypeList = new ArrayList<>(Arrays.asList(serviceName));
        // Sub-users only see a service if the white-label home config enables it and their own
        // login right allows it. Other users need only the config flag, and the two branches add
        // the services in a different order.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser"))
        {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight())
            {
                serviceTypeList.add("Holidays");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
            {
                serviceTypeList.add("Activities");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
            {
                serviceTypeList.add("Hotel");
            }
        }
        else
        {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour())
            {
                serviceTypeList.add("Activities");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel())
            {
                serviceTypeList.add("Hotel");
            }
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays())
            {
                serviceTypeList.add("Holidays");
            }
        }

        ArrayAdapter<String> serviceTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceTypeList)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                // Position 0 is the "Service" hint; onClick blocks a report while it is still
                // selected.
                if (position == 0)
                {
                    // Set the hint text color gray
                    mTextView.setTextColor(Color.GRAY);
                }
                else
                {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                return mView;
            }

            @Override
            public boolean isEnabled(int position)
            {
                // First item is the hint and can't be selected
                if (position == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        };
        // setting adapter to service type spinner
        serviceTypeSpinner.setAdapter(serviceTypeAdapter);
        serviceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void initView()
    {
        headingTV = (TextView) view.findViewById(R.id.heading_voucher_tv);
        fromDateTV = (TextView) view.findViewById(R.id.from_date_tv);
        toDateTV = (TextView) view.findViewById(R.id.to_date_tv);
        bookingRefNoET = (EditText) view.findViewById(R.id.booking_ref_no_et);
        viewReportTV = (TextView) view.findViewById(R.id.view_report_tv);
        serviceTypeSpinner = (Spinner) view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = (Spinner) view.findViewById(R.id.agent_details_spinner);
        headingTV.setText(getResources().getString(R.string.heading_voucher));

        // Only agents choose whose vouchers to see. Other user types never see this spinner, and
        // their payload ids come from the login details instead.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
        {
            agentDetailsSpinner.setVisibility(View.VISIBLE);
        }
        else
        {
            agentDetailsSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.from_date_tv:
                // The current time passed as the minimum is not applied, because showDateDialog
                // sets a minimum only for the to-date view, so any from date can be chosen.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;
            case R.id.to_date_tv:
                // The to-date dialog needs calToDateMinLimit, which is only meaningful once a from
                // date has been set.
                if (dateSet)
                {
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                }
                else
                {
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.view_report_tv:

                // The agent check comes first and applies only to agents, since for other users
                // the spinner is hidden and stays at position 0.
                if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent") && agentDetailsSpinner.getSelectedItemPosition() == 0)
                {
                    Toast.makeText(getActivity(), "Please Select Agent or SubAgent", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (serviceTypeSpinner.getSelectedItemPosition() == 0)
                    {
                        Toast.makeText(getActivity(), "Please Select Service Type", Toast.LENGTH_SHORT).show();
                    }
                    else if (bookingRefNoET.getText().toString().isEmpty() && fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase(""))
                    {
                        Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The payload must be stored in the singleton before the activity starts,
                        // because the details screen reads it from there, not from the intent.
                        setterVoucherPayLoad();
                        Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                        intent.putExtra("reportName", "voucher");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Picks agent and sub-user ids by user type, then adds the booking reference, the service
     * type's display text and the date strings. A sub-user id of "-1" marks rows that are not for
     * a specific sub-user.
     */
    private void setterVoucherPayLoad()
    {
        SetterAllReportsPayLoad setterVoucherPayLoad = new SetterAllReportsPayLoad();

        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
        {
            int selectedListItem = agentDetailsSpinner.getSelectedItemPosition();
            switch (selectedListItem)
            {
                // "All" and the logged-in agent's own row both send the agent's own id with no
                // sub-user.
                case 1:  // position of All
                case 3: // position of Agent
                    setterVoucherPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                    setterVoucherPayLoad.setSubUserId("-1");
                    break;
                default:
                    // Rows after the "SubUser" header are sub-users of this agent. Example: with
                    // the header at 7, position 9 maps to sub-user index 9 - 8 = 1.
                    if (selectedListItem > subUserStartingPosition)
                    {
                        setterVoucherPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                        setterVoucherPayLoad.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(selectedListItem - (subUserStartingPosition + 1)).getSubUserID()));
                    }
                    else
                    {
                        // 5 is position of first subAgent
                        setterVoucherPayLoad.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(selectedListItem - 5).getAgentID()));
                        setterVoucherPayLoad.setSubUserId("-1");
                    }
                    break;
            }
        }
        else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent"))
        {
            setterVoucherPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterVoucherPayLoad.setSubUserId("-1");
        }
        else
        {
            // Any type other than Agent or SubAgent is treated as a sub-user, reported under its
            // parent id with its own sub-user id.
            setterVoucherPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterVoucherPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }
        setterVoucherPayLoad.setBookingRefNo(bookingRefNoET.getText().toString());
        setterVoucherPayLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        setterVoucherPayLoad.setFromDate(fromDate);
        setterVoucherPayLoad.setToDate(toDate);

        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterVoucherPayLoad);
    }

    private void showDateDialog(Calendar minLimitCalendar, Calendar calendarSelection, final TextView selectedDateEditText)
    {
        // Locale.US keeps the month abbreviation in English whatever the device language is, so
        // the same text goes to the screen and to the payload.
        final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day)
            {
                Calendar newDate = Calendar.getInstance();
                // Calendar.set(year, month, day) keeps the current time of day; only the formatted
                // date is used, so that part has no effect.
                newDate.set(year, month, day);
                selectedDateEditText.setText(format.format(newDate.getTime()));
                // The listener finds which field it serves from the target view's id, so one
                // dialog routine handles both dates.
                switch (selectedDateEditText.getId())
                {
                    case R.id.from_date_tv:
                        // Picking a from date moves the to-date minimum and the from dialog's next
                        // starting date, but not calToDateSelection, so the to dialog still opens
                        // on its last date.
                        calToDateMinLimit.set(year, month, day);
                        calFromDateSelection.set(year, month, day);
                        fromDate = format.format(newDate.getTime());
                        // Suggests a 30-day range by filling the to date automatically. Example: a
                        // from date on the 10th of a 31-day month gives a to date on the 9th of
                        // the next month.
                        newDate.add(Calendar.DATE, 30);
                        toDateTV.setText(format.format(newDate.getTime()));
                        toDate = format.format(newDate.getTime());
                        // Allows the to-date dialog to open from now on.
                        dateSet = true;
                        break;
                    case R.id.to_date_tv:
                        calToDateSelection.set(year, month, day);
                        toDate = format.format(newDate.getTime());
                        break;
                }
            }
        }, calendarSelection.get(Calendar.YEAR), calendarSelection.get(Calendar.MONTH), calendarSelection.get(Calendar.DAY_OF_MONTH));

        if (selectedDateEditText.getId() == R.id.to_date_tv)
        {
            // Only the to-date picker is limited, to no earlier than the chosen from date.
            datePickerDialog.getDatePicker().setMinDate(minLimitCalendar.getTimeInMillis());
        }

        datePickerDialog.show();
    }
}
