/*
 * Builds the customer report filter screen and hands the chosen filters to the report details
 * screen. onCreateView inflates the layout, and initView must run first because setTypeFace and
 * setSpinnerData use the widgets it finds. The agent spinner is filled from the login and
 * sub-agent singletons, and the service spinner from the white-label home flags. The date dialogs
 * write the fromDate/toDate strings and the calendars that later dialogs read. On a valid "view
 * report" click, setterCustomerReportPayload maps the spinner positions and dates into a payload
 * singleton, and the details activity is started with reportName "customer".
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

/**
 * Handles clicks for the from-date, to-date and view-report views through the single onClick
 * switch.
 */
public class FragmentCustomerReport extends Fragment implements View.OnClickListener {

    private View view;
    private TextView headingTV,fromDateTV,toDateTV, viewReportTV;

    private EditText bookingRefNoET;
    private Spinner agentDetailsSpinner;
    private Spinner serviceTypeSpinner;
    /**
     * Index 0 is a hint that the service adapter disables; the array is copied at setSpinnerData
     * before items are appended.
     */
    private String serviceName[] = {"Service", "All"};
    private ArrayList<String> agentDetails;

    /**
     * Becomes true only after a from date is picked; until then the to-date click shows a toast
     * instead of a dialog.
     */
    private boolean dateSet=false;
    /**
     * The picker dialogs open on these calendars; they hold the last date picked for each field,
     * or today before any pick.
     */
    private Calendar calFromDateSelection=Calendar.getInstance();
    private Calendar calToDateSelection=Calendar.getInstance();
    /**
     * Holds the picked from date and is applied as the minimum date of the to-date picker.
     */
    private Calendar calToDateMinLimit=Calendar.getInstance();

    /**
     * An empty string means no date chosen; the view-report check compares against "" to require
     * either dates or a booking reference.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * Index of the "SubUser" heading in agentDetails, used by the adapter to disable it and by the
     * payload mapping to locate sub-user rows.
     */
    private int subUserStartingPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shared all-reports layout is reused; initView overwrites its heading with the
        // customer report title.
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
        Fonts.getInstance().setTextViewFont(headingTV, Fonts.MUSEO_1,false);
        Fonts.getInstance().setEditTextFont(bookingRefNoET,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(fromDateTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(toDateTV,Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(viewReportTV,Fonts.MUSEO_1,false);
    }

    /**
     * Rows are laid out as: 0 hint, 1 "All", 2 "Agent" heading, 3 the logged-in agent, 4
     * "SubAgent" heading, then sub-agents, the "SubUser" heading and sub-users;
     * setterCustomerReportPayload depends on this fixed order.
     */
    private void setSpinnerData() {
        agentDetails = new ArrayList<>();
        agentDetails.add("Agent & SubAgent Details");
        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()+" "+ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());
        agentDetails.add("SubAgent");
        ArrayList<String> subAgentList = new ArrayList<>();
        // A null sub-agent list adds no rows, but the headings are still added, so the fixed
        // positions keep their meaning.
        if(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList()!=null){
            for (int i=0; i<ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size();i++){
                subAgentList.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode()+" "+ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }
        agentDetails.addAll(subAgentList);
        // Read before the heading is added, so it equals the heading's index. With two sub-agents
        // the size is 7, "SubUser" sits at 7 and sub-users start at 8.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        ArrayList<String> subUserList = new ArrayList<>();
        if(ModelSubAgentList.getInstance().getSetterSubUserListArrayList()!=null){
            for (int i=0; i<ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size();i++){
                subUserList.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode()+" "+ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }
        agentDetails.addAll(subUserList);
        ArrayAdapter<String> agentDetailsAdapter = new  ArrayAdapter<String>(getActivity(),R.layout.layout_spinner_item,agentDetails){
            @Override
            public boolean isEnabled(int position){
                // Disable the hint item and the group heading items
                if(position == 0||position==2||position==4||position==subUserStartingPosition)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                // Uses the same positions as isEnabled so the disabled rows are drawn grey.
                if(position == 0||position==2||position==4||position==subUserStartingPosition){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO,false);
                return tv;
            }
        };
        agentDetailsSpinner.setAdapter(agentDetailsAdapter);
        agentDetailsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
        // add calls below.
        List<String> service = new ArrayList<String>(Arrays.asList(serviceName));
        // A sub-user sees a service only when the white-label flag on the first home entry and the
        // user's own right are both set; other user types need only the flag. The order differs
        // between branches, but the payload sends the item text, not its position.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")){
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()&&ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight())
                service.add("Holidays");
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()&&ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight())
                service.add("Activities");
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()&&ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight())
                service.add("Hotel");
        }
        else {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour())
                service.add("Activities");
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel())
                service.add("Hotel");
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays())
                service.add("Holidays");
        }
        // Position 0 is the "Service" hint and is disabled, which the view-report check relies on.
        ArrayAdapter<String> serviceAdapter = new  ArrayAdapter<String>(getActivity(),R.layout.layout_spinner_item,service){
            @Override
            public boolean isEnabled(int position){
                // Disable the first item from Spinner
                // First item will be use for hint
                if(position == 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv,Fonts.MUSEO,false);
                if(position == 0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO,false);
                return tv;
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
        headingTV.setText(getResources().getString(R.string.heading_customer_report));
        // Only Agent users see the agent spinner; both the validation and the payload mapping read
        // it only for that user type.
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent"))
            agentDetailsSpinner.setVisibility(View.VISIBLE);
        else
            agentDetailsSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.from_date_tv:
                // The minimum limit passed here has no effect, because showDateDialog applies a
                // minimum only for the to-date view, so any from date can be picked.
                showDateDialog(Calendar.getInstance(),calFromDateSelection, fromDateTV);
                break;

            case R.id.to_date_tv:
                // The to-date picker's minimum is the from date, so a from date is required first.
                if(dateSet)
                    showDateDialog(calToDateMinLimit,calToDateSelection, toDateTV);
                else
                    Toast.makeText(getActivity(), "Please Set From Date",Toast.LENGTH_LONG).show();

                break;
            case R.id.view_report_tv:
                // Checks run in order: agent selection (Agents only), then service type, then at
                // least a booking reference or dates. Picking a from date also fills toDate, so
                // both dates are set together.
                if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")&&agentDetailsSpinner.getSelectedItemPosition()==0){
                    Toast.makeText(getActivity(), "Please Select Agent or SubAgent",Toast.LENGTH_SHORT).show();
                }
                else if(serviceTypeSpinner.getSelectedItemPosition()==0)
                    Toast.makeText(getActivity(), "Please Select Service Type",Toast.LENGTH_SHORT).show();
                else if(bookingRefNoET.getText().toString().isEmpty()&&fromDate.equalsIgnoreCase("")&&toDate.equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.",Toast.LENGTH_SHORT).show();
                else{
                    // The payload goes into a singleton rather than the intent; only the report
                    // name travels as an extra.
                    setterCustomerReportPayload();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName","customer");
                    startActivity(intent);
                }
                break;
        }

    }

    private void setterCustomerReportPayload() {
        SetterAllReportsPayLoad payLoad = new SetterAllReportsPayLoad();
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")){
            // "All" (1) and the logged-in agent's own row (3) both map to the agent's id with
            // sub-user id "-1".
            if (agentDetailsSpinner.getSelectedItemPosition()==3||agentDetailsSpinner.getSelectedItemPosition()==1){
                payLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                payLoad.setSubUserId("-1");
            }
            else if(agentDetailsSpinner.getSelectedItemPosition()>subUserStartingPosition){
                payLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
                payLoad.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(agentDetailsSpinner.getSelectedItemPosition()-(subUserStartingPosition+1)).getSubUserID()));
            }
            else {
                // The remaining selectable rows are sub-agents, which follow five fixed rows;
                // position 6 gives sub-agent index 1.
                payLoad.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - 5).getAgentID()));
                payLoad.setSubUserId("-1");
            }
        }
        else if(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")){
            payLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payLoad.setSubUserId("-1");
        }
        else {
            // Any other user type is treated as a sub-user: the parent's id is the agent and the
            // user's own sub-user id is sent.
            payLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            payLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        }
        payLoad.setBookingRefNo(bookingRefNoET.getText().toString());
        // Sends the selected label itself, for example "Hotel", not its position.
        payLoad.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
        payLoad.setFromDate(fromDate);
        payLoad.setToDate(toDate);
        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(payLoad);
    }

    /**
     * Opens a picker preset to calDateSelection; the chosen date is written to textView, and the
     * shared state is updated according to which view it is.
     */
    private void showDateDialog(Calendar calMinLimit, Calendar calDateSelection, TextView textView) {
        // Locale.US keeps the short month names in English whatever the device locale is, so the
        // strings shown and sent stay in one form.
        final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based, matching Calendar, so they are passed through
                // unchanged.
                calendar.set(year,month,date);
                textView.setText(format.format(calendar.getTime()));
                switch (textView.getId()){
                    case R.id.from_date_tv:
                        // A new from date also becomes the to-date minimum, and the to date is
                        // filled in 30 days later.
                        calToDateMinLimit.set(year,month,date);
                        calFromDateSelection.set(year,month,date);
                        fromDate=format.format(calendar.getTime());
                        // Runs after fromDate is formatted, so fromDate keeps the picked day;
                        // Calendar.add rolls over month and year ends.
                        calendar.add(Calendar.DATE,30);
                        toDateTV.setText(format.format(calendar.getTime()));
                        toDate = format.format(calendar.getTime());
                        dateSet=true;
                        break;

                    case R.id.to_date_tv:
                        calToDateSelection.set(year,month,date);
                        // Only the to date changes; the from date and the minimum limit stay as
                        // set.
                        toDate = format.format(calendar.getTime());
                        break;
                }
            }
        }, calDateSelection.get(Calendar.YEAR),calDateSelection.get(Calendar.MONTH),calDateSelection.get(Calendar.DAY_OF_MONTH));
        if(textView.getId()==R.id.to_date_tv)
            dialog.getDatePicker().setMinDate(calMinLimit.getTimeInMillis());
        dialog.show();

    }
}
