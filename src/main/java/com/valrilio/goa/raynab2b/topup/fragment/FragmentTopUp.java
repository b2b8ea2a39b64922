/*
 * Runs the top-up screen, which has two separate flows. In the first, the user types a deposit
 * amount, a read-only field shows it converted at the current exchange value, and pay stores the
 * amount plus a 3.5% charge in preferences before opening the payment info screen. In the second,
 * the user picks a from date, which fills the to date 30 days later, can then change the to date
 * no earlier than the from date, and on search the agent type and both date strings go to the
 * shared ModelTopUpPayload instance before the details screen opens. The date strings, the
 * calendars and the dateSet flag are shared between the click handler and the date dialog
 * callbacks.
 */
package com.valrilio.goa.raynab2b.topup.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.sharedpreference.RaynaB2BPreferences;
import com.valrilio.goa.raynab2b.topup.activity.ActivityTopUpDetails;
import com.valrilio.goa.raynab2b.topup.activity.ActivityTopUpPaymentInfo;
import com.valrilio.goa.raynab2b.topup.model.ModelTopUpPayload;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpPayload;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class FragmentTopUp extends Fragment implements View.OnClickListener {
    private final String TAG = "FragmentTopUp";

    private View view;
    private TextView txt_title, btn_payNow, txt_noteCreditCardPayment, txt_advancedSearch, txt_fromDate, txt_toDate, btn_search, text1TV;
    private EditText edTxt_depositAmount, edTxt_depositAmountIn;
    private Spinner spinner_agentType;

    private RaynaB2BPreferences raynaB2BPreferences;

    /**
     * Sets the day the from-date dialog opens on; it is updated each time a from date is chosen.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Earliest day the to-date dialog allows; it follows the chosen from date.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * Blocks the to-date dialog until a from date has been chosen.
     */
    private boolean dateSet = false;

    /**
     * Empty until a date is picked; the search button checks these strings, not the text fields.
     */
    private String fromDate = "", toDate = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_top_up, container, false);

        // Must run before setTypeFace and before the watcher is attached, because it assigns the
        // view fields both of those use.
        initView();

        setTypeFace();

        // With no key listener, the converted-amount field cannot be typed into and is only set by
        // the watcher below.
        edTxt_depositAmountIn.setKeyListener(null);

        edTxt_depositAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Builds the prefix for the converted amount; every branch gives the current
                // currency code followed by a space.
                String s = "";

                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                    s = RaynaCurrencyManager.currentCurrency + " ";
                } else if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                    s = "AED ";
                } else if (RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                    s = "SAR ";
                }

                // Emptying the amount field also empties the converted field, so no stale value is
                // left showing.
                if (edTxt_depositAmount.getText().length() == 0)
                    edTxt_depositAmountIn.getText().clear();
                else {
                    double d;
                    try {
                        // Text that is not a number, such as a lone ".", clears the converted
                        // field and leaves without showing a value.
                        d = Double.parseDouble(edTxt_depositAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        edTxt_depositAmountIn.getText().clear();
                        return;
                    }

                    // Non-AED amounts are divided by the exchange value; with a value of 2, typing
                    // 100 shows the prefix followed by the formatted 50, while AED amounts pass
                    // through unchanged.
                    if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                        d = d / RaynaCurrencyManager.currentCurrencyExchangeValue;
                    }
                    edTxt_depositAmountIn.setText(s + RaynaUtils.displayCurrency(d));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextViewFont(btn_payNow, Fonts.MUSEO, true);
        Fonts.getInstance().setTextViewFont(text1TV, Fonts.MUSEO, true);

        Fonts.getInstance().setTextViewFont(txt_noteCreditCardPayment, Fonts.MUSEO, false);

        Fonts.getInstance().setTextViewFont(txt_advancedSearch, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_fromDate, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_toDate, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(btn_search, Fonts.MUSEO, true);

        Fonts.getInstance().setEditTextFont(edTxt_depositAmount, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(edTxt_depositAmountIn, Fonts.MUSEO, false);
    }

    private void initView() {

        raynaB2BPreferences = new RaynaB2BPreferences(getActivity());

        txt_title = view.findViewById(R.id.txt_title);
        btn_payNow = view.findViewById(R.id.btn_payNow);
        txt_noteCreditCardPayment = view.findViewById(R.id.txt_noteCreditCardPayment);
        txt_advancedSearch = view.findViewById(R.id.txt_advancedSearch);
        txt_fromDate = view.findViewById(R.id.txt_fromDate);
        txt_toDate = view.findViewById(R.id.txt_toDate);
        btn_search = view.findViewById(R.id.btn_search);
        edTxt_depositAmount = view.findViewById(R.id.edTxt_depositAmount);
        edTxt_depositAmountIn = view.findViewById(R.id.edTxt_depositAmountIn);
        spinner_agentType = view.findViewById(R.id.spinner_agentType);

        text1TV = view.findViewById(R.id.text1_tv);

        btn_payNow.setOnClickListener(this);
        txt_fromDate.setOnClickListener(this);
        txt_toDate.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        // Entry 0 acts as a hint: it cannot be picked from the dropdown and is drawn gray, while
        // the real choice starts at position 1.
        String[] item = new String[]{"Agent Type", "Authorized"};
        ArrayList<String> spinnerItems = new ArrayList<>(Arrays.asList(item));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, spinnerItems) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The closed spinner uses the same font as the dropdown rows but keeps the
                // layout's text color.
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);

                return view;
            }
        };

        spinner_agentType.setAdapter(adapter);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_payNow:

                if (isValid()) {
                    // isValid has already parsed this text, so this parse does not throw here.
                    double d = Double.parseDouble(edTxt_depositAmount.getText().toString());
                    double d1 = d;
                    // Adds a 3.5% charge: 1000 becomes 1000 + 35 = 1035 before it is formatted and
                    // stored.
                    d = (d / 100) * 3.5;
                    d = d1 + d;
                    raynaB2BPreferences.setTopUpAmount(Utils.displayCurrency(d));
                    startActivity(new Intent(getActivity(), ActivityTopUpPaymentInfo.class));
                }
                break;

            case R.id.txt_fromDate:
                // The first argument is ignored for the from field, since only the to-date dialog
                // gets a minimum, so any from date can be picked.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, txt_fromDate);
                break;

            case R.id.txt_toDate:

                // The to date is only reachable after a from date, because that is what sets
                // calToDateMinLimit.
                if (dateSet)
                    showDateDialog(calToDateMinLimit, calToDateSelection, txt_toDate);
                else
                    Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();

                break;

            case R.id.btn_search:
                // Search is refused only when both strings are empty; choosing a from date fills
                // toDate as well, so after any from pick both are set.
                if (fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase("")) {

                    Toast.makeText(getActivity(), "Please Enter From date and To date.", Toast.LENGTH_SHORT).show();
                } else {

                    saveTopUpSearch();
                    startActivity(new Intent(getActivity(), ActivityTopUpDetails.class));
                }

                break;
        }
    }

    /**
     * The field's error state decides the result: a successful parse clears the error, and a
     * failed one sets the deposit error message.
     */
    private boolean isValid() {
        // The pay handler parses the amount, so empty text and text that is not a number, such as
        // a lone ".", are refused here.
        try {
            Double.parseDouble(edTxt_depositAmount.getText().toString());
            edTxt_depositAmount.setError(null);
        } catch (NumberFormatException e) {
            edTxt_depositAmount.setError(getString(R.string.error_deposit_amount));
        }

        if (edTxt_depositAmount.getError() == null)
            return true;
        else return false;
    }


    private void showDateDialog(Calendar calMinLimit, Calendar calSelectionDate, final TextView tv) {

        // Both the labels and the stored fromDate and toDate strings use this day/month/year
        // format with US locale digits.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int varYear, int monthOfYear, int dayOfMonth) {

                Calendar calSelectedDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so the values are passed
                // through without adjustment.
                calSelectedDate.set(varYear, monthOfYear, dayOfMonth);
                tv.setText(simpleDateFormat.format(calSelectedDate.getTime()));

                switch (tv.getId()) {

                    case R.id.txt_fromDate:
                        //set min limit for cal
                        calToDateMinLimit.set(varYear, monthOfYear, dayOfMonth);
                        calFromDateSelection.set(varYear, monthOfYear, dayOfMonth);

                        fromDate = simpleDateFormat.format(calSelectedDate.getTime());

                        // Calendar.add rolls over month and year ends, so the default to date is
                        // always 30 days after the chosen from date.
                        calSelectedDate.add(Calendar.DATE, 30);

                        // Picking a from date overwrites any to date chosen earlier, both the
                        // label and the toDate string.
                        txt_toDate.setText(simpleDateFormat.format(calSelectedDate.getTime()));
                        toDate = simpleDateFormat.format(calSelectedDate.getTime());
                        dateSet = true;
                        break;

                    case R.id.txt_toDate:
                        calToDateSelection.set(varYear, monthOfYear, dayOfMonth);

                        toDate = simpleDateFormat.format(calSelectedDate.getTime());
                        break;
                }
            }
        }, calSelectionDate.get(Calendar.YEAR), calSelectionDate.get(Calendar.MONTH), calSelectionDate.get(Calendar.DAY_OF_MONTH));


        //set min limit for cal
        if (tv == txt_toDate) {
            // Dates before the chosen from date are disabled in the to-date dialog.
            datePickerDialog.getDatePicker().setMinDate(calMinLimit.getTimeInMillis());
        }

        datePickerDialog.show();
    }


    private void saveTopUpSearch() {

        SetterTopUpPayload payload = new SetterTopUpPayload();
        // If the user never chooses an entry, the spinner stays on position 0 and the hint text
        // "Agent Type" is what gets stored.
        payload.setAgentType(spinner_agentType.getSelectedItem().toString());
        payload.setFromDate(fromDate);
        payload.setToDate(toDate);

        // The payload goes on the shared instance, and onClick calls this before starting
        // ActivityTopUpDetails.
        ModelTopUpPayload.getInstance().setSetterTopUpPayload(payload);
    }
}
