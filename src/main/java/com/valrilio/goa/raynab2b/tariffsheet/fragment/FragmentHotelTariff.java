/*
 * Shows a search form for hotel tariff sheets, loads its choices from one tariff endpoint, and
 * opens the result screen once a tariff comes back. When the view is made, the hotel names are
 * requested. Picking a hotel in the autocomplete field looks up its id and requests that hotel's
 * regions, which refill the region spinner. On search, the form is checked, copied into the
 * ModelHotelTariffOptions singleton and then read back to build the tariff request. The tariff
 * response is parsed into the ModelHotelTariffResult singleton, its price and policy rows are
 * filled from the raw JSON, and then ActivityHotelTariffResult is started.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityHotelTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelList;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelRegion;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.parser.ParserTariffSheet;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelListResponse;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelRegionResponse;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterHotelTariffResult;
import com.valrilio.goa.raynab2b.utils.Utils;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment handles the clicks on the form fields and the search button itself, and also the
 * pick of a hotel suggestion.
 */
public class FragmentHotelTariff extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View view;
    /**
     * Holds the hotel name as typed or picked. Only a name picked from its suggestions sets
     * raynahotelName, which isValid compares against.
     */
    private AutoCompleteTextView hotelNameACTV;
    /**
     * Both fields open their spinner when tapped and show the spinner's current entry as text.
     */
    private EditText regionET, markupET;
    private Spinner regionSpinner, markupSpinner;
    /**
     * Built in setSpinnerData as the hint at index 0 followed by "0 %" to "50 %", so 52 entries in
     * all.
     */
    private List<String> markupList;
    private TextView fromDateTV, toDateTV, searchTV, text1;
    /**
     * Each date field has a selection, which the picker opens on, and a minimum limit, which is
     * the earliest day the picker allows. initView sets all four again from today.
     */
    private Calendar calFromDateSelection, calToDateSelection, calToDateMinLimit, calFromDateMinLimit;
    private boolean dateSet;
    private CheckBox cb_ratesOnly, cb_roomOccupancy, cb_hotelDescription, cb_cancellationPolicy, cb_offersAndPromo, cb_blackoutDates;

    /**
     * The hotel name from the last picked suggestion. It stays null until one is picked, so
     * isValid fails until then.
     */
    private String raynahotelName;
    /**
     * raynaId is the id looked up for the picked hotel and sent in the region and tariff requests.
     * markup is the whole percentage picked from the markup spinner, 0 until one is picked.
     */
    private int raynaId, markup;
    /**
     * Kept as a field so setSpinnerData and setHotelRegion fill the same list. Index 0 is always
     * the "Region" hint.
     */
    private List<String> regionList;

    /**
     * Sets start values only. initView gives every calendar its real value when the view is made.
     */
    public FragmentHotelTariff() {
        markupList = new ArrayList<>();
        calFromDateSelection = Calendar.getInstance();
        calToDateSelection = Calendar.getInstance();
        calToDateMinLimit = Calendar.getInstance();
        calFromDateMinLimit = Calendar.getInstance();
        dateSet = false;
        regionList = new ArrayList<>();
        markup = 0;
    }

    /**
     * Without a connection, only the failure message is shown and the inflated layout comes back
     * with no views looked up and no listeners set.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_tariff, container, false);

        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            // initView must come first, because the font, spinner and listener steps all use the
            // views it looks up.
            initView();
            setTypeFace();
            setSpinnerData();

            regionET.setOnClickListener(this);
            markupET.setOnClickListener(this);
            fromDateTV.setOnClickListener(this);
            toDateTV.setOnClickListener(this);
            searchTV.setOnClickListener(this);

            // Starts the first request of the chain: hotel list, then regions on a hotel pick,
            // then the tariff on search.
            getHotelList();
        }
        return view;
    }

    /**
     * Asks for the hotel names for the autocomplete field. The answer arrives in
     * HandlerHotelListResponse, which stores it and fills the field.
     */
    private void getHotelList() {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("GetHotelForTariff");

        Payload payload1 = new Payload();
        payload1.setPrefix("");
        payload.setPayload(payload1);

        Gson gson = new Gson();
        Log.d("test", "payload:" + gson.toJson(payload1));
        // All three requests in this class post to the same address. The API name set on the outer
        // payload picks the operation, and the handler passed here receives the answer.
        new WebServicePOST(getActivity(), new HandlerHotelListResponse(), "https://xmlapi.tariff.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    private void setTypeFace() {
        Fonts.getInstance().setAutoCompleteTextViewFont(hotelNameACTV, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(regionET, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(markupET, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(searchTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO, false);

        Fonts.getInstance().setCheckBoxFont(cb_ratesOnly, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_roomOccupancy, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_hotelDescription, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_cancellationPolicy, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_offersAndPromo, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_blackoutDates, Fonts.MUSEO, false);
    }

    /**
     * Sets up both spinners with a greyed, unselectable hint at position 0 and copies each pick
     * into the field shown over the spinner.
     */
    private void setSpinnerData() {
        // Index 0 is a hint entry. It is disabled and grey in the dropdown, and isValid compares
        // against it. A view made again keeps the regions loaded for the hotel its field still shows.
        if (regionList.isEmpty())
            regionList.add(0, "Region");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, regionList) {
            @Override
            public boolean isEnabled(int position) {
                // Keeps the hint from being picked in the dropdown.
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The dropdown row is expected to be a TextView, so the cast holds only for the
                // dropdown layout set below.
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO, false);
                return textView;
            }
        };
        regionSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Position 0 copies the hint text into the field, which isValid treats as no region
        // chosen. Any real pick also clears an error shown earlier.
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                regionET.setText(regionSpinner.getSelectedItem().toString());
                if (regionET.getError() != null)
                    regionET.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cleared first so a view made again does not add the entries a second time.
        markupList.clear();
        for (int i = 0; i < 51; i++) {
            markupList.add(String.valueOf(i) + " %");
        }
        // Inserting the hint at index 0 moves each value up by one. For example, "4 %" ends up at
        // position 5.
        markupList.add(0, "Markup %");

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupList) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO, false);
                return textView;
            }
        };
        markupSpinner.setAdapter(adapter1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        markupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field shows the entry text, including the hint at position 0.
                markupET.setText(markupSpinner.getSelectedItem().toString());
                // position 0 is the hint, so the markup value is one less than the position
                if (position != 0)
                    markup = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Both checks always run so that both errors can show at once. The result is read back from
     * the errors the checks leave.
     */
    private boolean isValid() {
        // The field still shows the hint, for example before any region is picked, or after
        // setHotelRegion rebuilt the list.
        if (regionET.getText().toString().equalsIgnoreCase(regionList.get(0))) {
            regionET.setError(getString(R.string.error_region));
        } else {
            regionET.setError(null);
        }

        // The hotel text must match the last picked suggestion, ignoring case. With no pick yet,
        // raynahotelName is null and the comparison is false, so the error is set.
        if (!hotelNameACTV.getText().toString().equalsIgnoreCase(raynahotelName)) {
            hotelNameACTV.setError(getString(R.string.error_hotel));
        } else {
            hotelNameACTV.setError(null);
        }

        return regionET.getError() == null && hotelNameACTV.getError() == null;
    }

    /**
     * Looks up every view, ticks all six options by default and fills the two date fields.
     */
    private void initView() {
        hotelNameACTV = (AutoCompleteTextView) view.findViewById(R.id.hotel_name_actv);

        regionET = (EditText) view.findViewById(R.id.region_et);
        markupET = (EditText) view.findViewById(R.id.markup_et);

        regionSpinner = (Spinner) view.findViewById(R.id.spinner_region);
        markupSpinner = (Spinner) view.findViewById(R.id.spinner_markup);

        fromDateTV = (TextView) view.findViewById(R.id.txt_fromDate);
        toDateTV = (TextView) view.findViewById(R.id.txt_toDate);
        searchTV = (TextView) view.findViewById(R.id.search_tv);
        text1 = (TextView) view.findViewById(R.id.text1);

        cb_ratesOnly = (CheckBox) view.findViewById(R.id.cb_ratesOnly);
        cb_roomOccupancy = (CheckBox) view.findViewById(R.id.cb_roomOccupancy);
        cb_hotelDescription = (CheckBox) view.findViewById(R.id.cb_hotelDescription);
        cb_cancellationPolicy = (CheckBox) view.findViewById(R.id.cb_cancellationPolicy);
        cb_offersAndPromo = (CheckBox) view.findViewById(R.id.cb_offersAndPromo);
        cb_blackoutDates = (CheckBox) view.findViewById(R.id.cb_blackoutDates);

        cb_ratesOnly.setChecked(true);
        cb_roomOccupancy.setChecked(true);
        cb_hotelDescription.setChecked(true);
        cb_cancellationPolicy.setChecked(true);
        cb_offersAndPromo.setChecked(true);
        cb_blackoutDates.setChecked(true);

        // The from-date and both minimum limits start at tomorrow, and the to-date starts the day
        // after. For example, opening on the 10th shows the 11th and the 12th. A view made again
        // for this fragment counts from today again.
        calFromDateSelection = Calendar.getInstance();
        calToDateSelection = Calendar.getInstance();
        calToDateMinLimit = Calendar.getInstance();
        calFromDateMinLimit = Calendar.getInstance();
        calFromDateSelection.add(Calendar.DATE, 1);
        calFromDateMinLimit.add(Calendar.DATE, 1);
        calToDateMinLimit.add(Calendar.DATE, 1);
        // Dates are shown as day/month/year with two-digit day and month. saveHotelTariffOptions
        // sends this text as it is.
        fromDateTV.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calFromDateSelection.getTime()));
        calToDateSelection.add(Calendar.DATE, 2);
        toDateTV.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calToDateSelection.getTime()));
    }

    /**
     * The region and markup fields only open their spinners. The spinner listeners then write the
     * picked value back into the field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.region_et:
                regionSpinner.performClick();
                break;
            case R.id.markup_et:
                markupSpinner.performClick();
                break;
            // The options must be saved before callServer, because callServer reads every request
            // value back from the singleton.
            case R.id.search_tv:
                if (isValid()) {
                    saveHotelTariffOptions();
                    // The connection is checked again here because it may have been lost since the
                    // view was made.
                    if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                        Utils.connectionFailed(getActivity());
                    } else {
                        callServer();
                    }
                }
                break;
            case R.id.txt_fromDate:
                // Each date field passes its own limit and selection, so the dialog opens on the
                // current pick and blocks earlier days.
                showDateDialog(calFromDateMinLimit, calFromDateSelection, fromDateTV);
                break;
            case R.id.txt_toDate:
                showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                break;
        }

    }

    /**
     * All request values are read back from the ModelHotelTariffOptions singleton, so
     * saveHotelTariffOptions() must run before this call.
     */
    private void callServer() {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("gethoteltariffdata");

        Payload payload1 = new Payload();
        payload1.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        // raynaId is stored as text in the options and turned back into a number here. It is 0 if
        // no hotel matched the picked name.
        payload1.setRaynaId(Integer.parseInt(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRaynaId()));
        payload1.setFromDate(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getFromDate());
        payload1.setToDate(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getToDate());
        payload1.setRegion(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRegion());
        payload1.setRateonly(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getRateonly());
        payload1.setHoteldesc(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getHoteldesc());
        payload1.setOffers(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getOffers());
        payload1.setOccupancy(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getOccupancy());
        payload1.setStopsales(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getStopsales());
        payload1.setCancelpolicy(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getCancelpolicy());
        // The markup goes out as text, for example "4" for the "4 %" entry.
        payload1.setExtramarkup(String.valueOf(ModelHotelTariffOptions.getInstance().getSetterHotelTariffOptions().getExtramarkup()));
        // The rate category comes from a separate singleton, not from the form.
        payload1.setRateCategoryId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()));
        payload.setPayload(payload1);

        Gson gson = new Gson();
        Log.d("test", "payload: " + gson.toJson(payload1));
        new WebServicePOST(getActivity(), new HandlerHotelTariffResponse(), "https://xmlapi.tariff.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    /**
     * Makes a new options object on every search, so nothing from an earlier search carries over.
     * An unticked box leaves its option unset rather than setting it to some other value.
     */
    private void saveHotelTariffOptions() {
        SetterHotelTariffOptions setterHotelTariffOptions = new SetterHotelTariffOptions();
        setterHotelTariffOptions.setRaynaId(String.valueOf(raynaId));
        setterHotelTariffOptions.setRegion(regionET.getText().toString());
        setterHotelTariffOptions.setFromDate(fromDateTV.getText().toString());
        setterHotelTariffOptions.setToDate(toDateTV.getText().toString());
        setterHotelTariffOptions.setExtramarkup(markup);
        Log.d("test", "markup:" + markup);
        // Each ticked box is sent as "1".
        if (cb_ratesOnly.isChecked()) {
            setterHotelTariffOptions.setRateonly("1");
        }
        if (cb_roomOccupancy.isChecked()) {
            setterHotelTariffOptions.setOccupancy("1");
        }
        if (cb_hotelDescription.isChecked()) {
            setterHotelTariffOptions.setHoteldesc("1");
        }
        if (cb_cancellationPolicy.isChecked()) {
            setterHotelTariffOptions.setCancelpolicy("1");
        }
        if (cb_offersAndPromo.isChecked()) {
            setterHotelTariffOptions.setOffers("1");
        }
        if (cb_blackoutDates.isChecked()) {
            setterHotelTariffOptions.setStopsales("1");
        }
        // Replaces whatever options the singleton held before, and callServer reads from it next.
        ModelHotelTariffOptions.getInstance().setSetterHotelTariffOptions(setterHotelTariffOptions);
    }


    /**
     * The selection calendar only gives the dialog's starting day. The listener writes back into
     * the fields directly.
     */
    private void showDateDialog(final Calendar calDateLimit, Calendar calDateSlect, final TextView textView) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // set keeps the current time of day and changes only year, month and day.
                calendar.set(year, month, dayOfMonth);
                textView.setText(simpleDateFormat.format(calendar.getTime()));

                // The same listener serves both date fields, so the field's id decides which
                // calendars to update.
                switch (textView.getId()) {
                    case R.id.txt_fromDate:
                        // a new from-date moves the to-date to the following day
                        calToDateMinLimit.set(year, month, dayOfMonth);
                        calFromDateSelection.set(year, month, dayOfMonth);
                        calendar.add(Calendar.DATE, 1);
                        toDateTV.setText(simpleDateFormat.format(calendar.getTime()));
                        break;
                    case R.id.txt_toDate:
                        calToDateSelection.set(year, month, dayOfMonth);
                        break;
                }
            }
        }, calDateSlect.get(Calendar.YEAR), calDateSlect.get(Calendar.MONTH), calDateSlect.get(Calendar.DAY_OF_MONTH));
        // Both date fields take their lower bound from the limit passed in.
        switch (textView.getId()) {
            case R.id.txt_fromDate:
                datePickerDialog.getDatePicker().setMinDate(calDateLimit.getTimeInMillis());
                break;
            case R.id.txt_toDate:
                datePickerDialog.getDatePicker().setMinDate(calDateLimit.getTimeInMillis());
                break;
        }
        datePickerDialog.show();
    }

    /**
     * Fills the autocomplete suggestions with the hotel names in response order.
     */
    private void setHotelName(ArrayList<SetterHotelListResponse> setterList) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < setterList.size(); i++) {
            nameList.add(setterList.get(i).getRaynaHotelName());
        }

        ArrayAdapter hotelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, nameList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO, false);
                return textView;
            }
        };

        // Suggestions appear after one typed character.
        hotelNameACTV.setThreshold(1);
        hotelNameACTV.setAdapter(hotelAdapter);
        hotelNameACTV.setOnItemClickListener(this);
    }

    /**
     * Runs when a hotel suggestion is picked. It records the name, finds its id and requests that
     * hotel's regions.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        raynahotelName = String.valueOf(parent.getItemAtPosition(position));
        Log.d("test", "raynahotelName :" + raynahotelName);

        // Scans the whole stored list. With duplicate names, ignoring case, the last match wins.
        // With no match, raynaId keeps its earlier value.
        for (int i = 0; i < ModelHotelList.getInstance().getSetterHotelListResponse().size(); i++) {
            if (ModelHotelList.getInstance().getSetterHotelListResponse().get(i).getRaynaHotelName().equalsIgnoreCase(raynahotelName)) {
                raynaId = ModelHotelList.getInstance().getSetterHotelListResponse().get(i).getRaynaId();
            }
        }
        Log.d("test", "raynaId :" + raynaId);
        // The region answer arrives in HandlerHotelRegionResponse, which rebuilds the region
        // spinner.
        getHotelRegion(raynaId);
    }

    /**
     * Receives the hotel list answer from WebServicePOST as a string in msg.obj.
     */
    private class HandlerHotelListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Responses that arrive after the fragment has left its activity are dropped, because
            // getActivity is needed for the adapters and toasts.
            if (getActivity() == null)
                return;
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // A reply that is not a JSON array throws JSONException. The exception is
                    // printed and the field gets no suggestions.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONArray jsonArray1 = null;
                    // optJSONArray gives null for an element that is not an array, so after the
                    // loop the variable holds the last element only if that element is an array.
                    // For example, [[a],[b]] keeps [b].
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray1 = jsonArray.optJSONArray(i);
                    }
                    // When no inner array was found, the parser gets an empty array text.
                    ArrayList<SetterHotelListResponse> arrayList = ParserTariffSheet.getHotelList(jsonArray1 != null ? jsonArray1.toString() : "[]");
                    ModelHotelList.getInstance().setSetterHotelListResponse(arrayList);
                    setHotelName(arrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests the regions for one hotel id. The id comes from onItemClick.
     */
    private void getHotelRegion(int raynaId) {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("GetHotelRegionForTariff");
        Payload payload1 = new Payload();
        payload1.setRaynaId(raynaId);
        payload.setPayload(payload1);
        Gson gson = new Gson();
        Log.d("test", "payload:" + gson.toJson(payload1));
        new WebServicePOST(getActivity(), new HandlerHotelRegionResponse(), "https://xmlapi.tariff.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    /**
     * Same response handling as the hotel list. The last top-level element is used if it is an
     * array, and the result feeds the region spinner.
     */
    private class HandlerHotelRegionResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null)
                return;
            String response = (String) msg.obj;
            if (response != null) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    JSONArray jsonArray1 = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray1 = jsonArray.optJSONArray(i);
                    }
                    ArrayList<SetterHotelRegionResponse> arrayList = ParserTariffSheet.getHotelRegion(jsonArray1 != null ? jsonArray1.toString() : "[]");
                    ModelHotelRegion.getInstance().setSetterHotelRegionResponses(arrayList);
                    setHotelRegion(arrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the region choices with the picked hotel's regions. A new adapter resets the
     * spinner to the hint, so a region picked for an earlier hotel no longer counts.
     */
    private void setHotelRegion(ArrayList<SetterHotelRegionResponse> setterList) {
        regionList.clear();
        for (int i = 0; i < setterList.size(); i++) {
            regionList.add(setterList.get(i).getRegionName());
        }

        // The hint goes back in at index 0 after the real names, so isValid can still compare
        // against index 0.
        regionList.add(0, "Region");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, regionList) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                Fonts.getInstance().setTextViewFont(mTextView, Fonts.MUSEO, false);
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO, false);
                return textView;
            }
        };
        // The adapter is replaced, not updated, so the listener below is set again together with
        // it.
        regionSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                regionET.setText(regionSpinner.getSelectedItem().toString());
                if (regionET.getError() != null)
                    regionET.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Counts of price columns per row. They are kept between responses, so a section missing from
     * a later response leaves the count from an earlier one.
     */
    private int roomRateSlabSize, mealRateSlabSize, cancelPolicySlabSize;

    /**
     * Turns the tariff answer into the result singleton and opens the result screen, or shows a
     * toast when the answer has no tariff list.
     */
    private class HandlerHotelTariffResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null)
                return;
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-object "TariffList" means no result and leads to the toast
                    // below.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("TariffList");
                    if (jsonObject1 != null) {
                        // The parser gets the whole answer text. The loops below then add the
                        // numbered price columns to the rows it built.
                        SetterHotelTariffResult setterHotelTariffResult = ParserTariffSheet.getHotelTariffResult(jsonObject.toString());
                        ModelHotelTariffResult.getInstance().setSetterHotelTariffResult(setterHotelTariffResult);

                        // One room price column per slab and board basis pair. For example, 3
                        // slabs and 2 board bases give 6 columns, Price1 to Price6.
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs() != null) {
                            roomRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelBoardBasis().size();
                        }
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting() != null) {
                            for (int i = 0; i < ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().size(); i++) {

                                // Each pass checks the first setting. When it is marked slab-wise,
                                // the meal columns are slabs times meal types. Otherwise there is
                                // one column per meal type.
                                if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelSetting().get(0).getSlabWise().equalsIgnoreCase("SlabWise")) {
                                    if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs() != null)
                                        mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateSlabs().size() * ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                                } else {
                                    mealRateSlabSize = ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealType().size();
                                }
                            }
                        }
                        // One policy text column per cancellation slab.
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getCancellationSlabe() != null) {
                            cancelPolicySlabSize = setterHotelTariffResult.getTariffList().getCancellationSlabe().size();
                        }

                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek() != null) {
                            // The raw rows are read again by key and written into the parsed row
                            // with the same index. This assumes the parsed list and the raw array
                            // line up. A missing key throws JSONException, which skips the rest
                            // and does not open the result screen.
                            JSONArray jsonArray = jsonObject1.getJSONArray("HotelRate_Week");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<String> roomRateArrayList = new ArrayList<>();
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                // optString gives an empty string for a missing price key, so each
                                // row still gets exactly roomRateSlabSize entries.
                                for (int j = 0; j < roomRateSlabSize; j++) {
                                    roomRateArrayList.add(jsonObject2.optString("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeek().get(i).setRoomRateArrayList(roomRateArrayList);
                            }
                        }

                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend() != null) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("HotelRate_Weekend");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<String> roomRateWeekendArrayList = new ArrayList<>();
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                for (int j = 0; j < roomRateSlabSize; j++) {
                                    roomRateWeekendArrayList.add(jsonObject2.optString("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelRateWeekend().get(i).setRoomRateWeekendArrayList(roomRateWeekendArrayList);
                            }
                        }

                        // Meal prices are read as numbers. optDouble gives NaN for a missing or
                        // non-numeric key.
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek() != null) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("HotelMealRate_Week");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<Double> mealRateArrayList = new ArrayList<>();
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                for (int j = 0; j < mealRateSlabSize; j++) {
                                    mealRateArrayList.add(jsonObject2.optDouble("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeek().get(i).setMealRateArrayList(mealRateArrayList);
                            }
                        }

                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend() != null) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("HotelMealRate_Weekend");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<Double> mealRateWeekendArrayList = new ArrayList<>();
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                for (int j = 0; j < mealRateSlabSize; j++) {
                                    mealRateWeekendArrayList.add(jsonObject2.optDouble("Price" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelMealRateWeekend().get(i).setMealRateWeekendArrayList(mealRateWeekendArrayList);
                            }
                        }

                        // Cancellation rows are built the same way as the price rows.
                        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getCancellationRate() != null) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("CancellationRate");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ArrayList<String> cancelPolicyArrayList = new ArrayList<>();
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                for (int j = 0; j < cancelPolicySlabSize; j++) {
                                    // getString throws for a missing PolicyText key, which ends
                                    // the handling without starting the result screen.
                                    cancelPolicyArrayList.add(jsonObject2.getString("PolicyText" + (j + 1)));
                                }
                                ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getCancellationRate().get(i).setCancelPolicyList(cancelPolicyArrayList);
                            }
                        }

                        // Starts only after every section is filled, because the result screen
                        // reads from the singleton.
                        startActivity(new Intent(getActivity(), ActivityHotelTariffResult.class));
                    } else {
                        // Shown when the answer has no tariff list object.
                        Toast.makeText(getActivity(), "No Records Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
