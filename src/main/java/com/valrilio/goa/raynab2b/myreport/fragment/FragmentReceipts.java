/*
 * Builds the receipts filter screen on the shared all-reports layout, showing only the date
 * fields. A from-date pick sets dateSet, fills the to-date 30 days later and becomes the to-date's
 * minimum. On View Report, onClick checks that dates exist, and setterReceiptsPayload stores the
 * agent scope and dates on ModelAllReportsPayload. ActivityAllReportsDetails then starts with
 * reportName "receipt".
 */
package com.valrilio.goa.raynab2b.myreport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrilio.goa.raynab2b.myreport.setter.SetterAllReportsPayLoad;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FragmentReceipts extends Fragment implements View.OnClickListener {
    private View view;
    private Spinner serviceTypeSpinner;
    private Spinner agentDetailsSpinner;
    private TextView fromDateTV, toDateTV;
    private EditText bookingRefNoET;
    private TextView viewReportTV;
    private TextView headingReceiptsTV;

    /**
     * Variables for date
     */
    private boolean dateSet = false;
    /**
     * Same roles as in the profit report: the last picked dates, plus the from-date reused as the
     * to-date minimum.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * Empty until a from-date is picked, since that pick sets both strings at once.
     */
    private String fromDate = "";
    private String toDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_all_reports,container, false);

        // initView finds the views that setTypeFace and the click listeners below use, so it has
        // to run first.
        initView();
        setTypeFace();
        viewReportTV.setOnClickListener(this);
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(viewReportTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(headingReceiptsTV, Fonts.MUSEO_1, false);
    }

    private void initView() {
        fromDateTV = (TextView) view.findViewById(R.id.from_date_tv);
        toDateTV = (TextView) view.findViewById(R.id.to_date_tv);
        viewReportTV = (TextView) view.findViewById(R.id.view_report_tv);
        bookingRefNoET = (EditText) view.findViewById(R.id.booking_ref_no_et);
        serviceTypeSpinner = (Spinner) view.findViewById(R.id.service_type_spinner);
        agentDetailsSpinner = (Spinner) view.findViewById(R.id.agent_details_spinner);
        headingReceiptsTV = (TextView) view.findViewById(R.id.heading_voucher_tv);
        // Receipts filter by date only, so the booking reference and both spinners are hidden.
        bookingRefNoET.setVisibility(View.GONE);
        serviceTypeSpinner.setVisibility(View.GONE);
        agentDetailsSpinner.setVisibility(View.GONE);
        headingReceiptsTV.setText(getResources().getString(R.string.heading_receipts));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.from_date_tv:{
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;
            }

            case R.id.to_date_tv:{
                // Blocks the to-date dialog until a from-date has set calToDateMinLimit.
                if (dateSet){
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                }else{
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case R.id.view_report_tv:{
                // Because a from-date pick also fills toDate, this only fails when no from-date
                // was ever chosen.
                if(fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase("")){
                    Toast.makeText(getActivity(), "Please Enter From date and To date.", Toast.LENGTH_SHORT).show();
                } else {
                    setterReceiptsPayload();
                    Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
                    intent.putExtra("reportName", "receipt");
                    startActivity(intent);
                }
                break;
            }
        }
    }

    private void setterReceiptsPayload() {
        SetterAllReportsPayLoad setterAllReportsPayLoad = new SetterAllReportsPayLoad();
        // A sub-user is reported under its parent id with its own sub-user id. Any other login
        // uses its agent id with "-1".
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            setterAllReportsPayLoad.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            setterAllReportsPayLoad.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            setterAllReportsPayLoad.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            setterAllReportsPayLoad.setSubUserId("-1");
        }
        // Only the agent scope and dates are set, so booking reference and service type stay at
        // SetterAllReportsPayLoad's defaults.
        setterAllReportsPayLoad.setFromDate(fromDate);
        setterAllReportsPayLoad.setToDate(toDate);
        ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(setterAllReportsPayLoad);
    }

    private void showDateDialog(Calendar cMin, Calendar cSelection, final TextView textView) {
        // Locale.US keeps the month abbreviation in English for the dd-MMM-yyyy text sent in the
        // payload.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                Calendar c = Calendar.getInstance();
                c.set(i, j, k);
                textView.setText(simpleDateFormat.format(c.getTime()));
                switch (textView.getId()) {
                    case R.id.from_date_tv:
                        // Stores the from-date as the to-date minimum, then adds 30 days to c to
                        // pre-fill toDate and the to-date field.
                        calToDateMinLimit.set(i, j, k);
                        calFromDateSelection.set(i, j, k);
                        fromDate = simpleDateFormat.format(c.getTime());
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

        // The from-date dialog has no lower bound. The to-date dialog cannot go before the chosen
        // from-date.
        if (textView.getId() == R.id.to_date_tv) {
            datePickerDialog.getDatePicker().setMinDate(cMin.getTimeInMillis());
        }
        datePickerDialog.show();
    }
}
