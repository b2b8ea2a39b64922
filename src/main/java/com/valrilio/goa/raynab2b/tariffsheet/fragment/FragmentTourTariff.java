package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.raynab2b.network.WebServiceGET;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.raynab2b.network.payload.Payload;
import com.valrilio.goa.raynab2b.network.payload.SetterPayload;
import com.valrilio.goa.raynab2b.network.payload.Tourtype;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityTariffTables;
import com.valrilio.goa.raynab2b.tariffsheet.activity.ActivityTourTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourSearchItemsResponse;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelTourTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.parser.ParserTariffSheet;
import com.valrilio.goa.raynab2b.tariffsheet.setter.City;
import com.valrilio.goa.raynab2b.tariffsheet.setter.Country;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourSearchItemsResponse;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourTariffOptions;
import com.valrilio.goa.raynab2b.tariffsheet.setter.SetterTourTariffResult;
import com.valrilio.goa.raynab2b.tariffsheet.setter.TourType;
import com.valrilio.goa.raynab2b.tariffsheet.setter.TransferType;
import com.valrilio.goa.raynab2b.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and for both dialogs' buttons, and as the
 * checked-change listener for every checkbox, so the ids in onClick and onCheckedChanged decide
 * which control fired.
 */
public class FragmentTourTariff extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Input fields that show the current selection; all but the date views get a null key listener
     * in initView, so tapping them opens a spinner or dialog instead of a keyboard.
     */
    private EditText transferTypeET, markupET, countryET, cityET, tourTypeET, tariff_type_et;
    private TextView fromDateTV, toDateTV, searchTV, text1;
    // transfer type
    private TextView txt_fromPax_plus, txt_fromPax_value, txt_fromPax_minus, txt_toPax_plus, txt_toPax_value, txt_toPax_minus;
    /**
     * Row holding the passenger range controls; shown only while the private transfer box is
     * checked.
     */
    private LinearLayout linLay_pax;
    private CheckBox cb_withoutTransfer, cb_sharingTransfer, cb_privateTransfer;
    private TextView btn_ok, btn_cancel;
    // tour tariff
    private CheckBox cb_pickupTime, cb_description, cb_duration, cb_inclusions, cb_all;
    // tariff type dialog
    private CheckBox cb_superSaverTariff, cb_discountDealTariff, cb_tourtariff;
    private TextView btn_ok1, btn_cancel1;

    private View view;
    private Spinner markupSpinner, countrySpinner, citySpinner, tourTypeSpinner;
    private List<String> markupList = new ArrayList<>();
    private List<String> currencyList = new ArrayList<>();
    /**
     * Date the from field shows; starts one day after today and is replaced by the day the user
     * picks.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    /**
     * Date the to field shows; starts two days after today.
     */
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Earliest day the to picker allows; starts at tomorrow and is moved to each from date the
     * user picks.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    /**
     * Earliest day the from picker allows; stays at tomorrow.
     */
    private Calendar calFromDateMinLimit = Calendar.getInstance();
    /**
     * Both dialogs are rebuilt on every open; onClick reads them to dismiss, so the OK and cancel
     * cases can only run once the matching dialog exists.
     */
    private Dialog dialog, dialog1;
    private List<String> countryList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> tourTypeList = new ArrayList<>();
    /**
     * Transfer ids, as strings, for the checked transfer boxes; updated live as boxes toggle,
     * rebuilt from the committed options on cancel, cleared when the all box is checked, and sent
     * as-is in callServer.
     */
    private List<String> transfersList = new ArrayList<>();
    // api
    private String countryId, cityId, cityTourTypeId, countryName, cityName, tourType;
    /**
     * Parsed search items reply; null until HandlerSearchItemsResponse runs, and read by every
     * cascade step and by the transfer dialog.
     */
    private SetterTourSearchItemsResponse setterTourSearchItemsResponse;
    // options
    private SetterTourTariffOptions setterTourTariffOptions;

    /**
     * With no connection it only reports the failure and returns the bare layout, so no views are
     * bound and no listeners are set; otherwise the order matters, since setTypeFace and
     * initSpinnerData use the views initView finds, and the search items request runs last so its
     * reply finds the spinners ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_tour_tariff, container, false);
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            initView();
            setTypeFace();
            initSpinnerData();
            getTourTariffSearchItems();
        }
        return view;
    }

    /**
     * Applies the same typeface to every field and to the five detail checkboxes on the main
     * layout; dialog views are not covered here.
     */
    private void setTypeFace() {
        Fonts.getInstance().setEditTextFont(transferTypeET, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(markupET, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(countryET, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(cityET, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(tourTypeET, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(tariff_type_et, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(fromDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toDateTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(searchTV, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_pickupTime, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_description, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_duration, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_inclusions, Fonts.MUSEO, false);
        Fonts.getInstance().setCheckBoxFont(cb_all, Fonts.MUSEO, false);
    }

    /**
     * Posts only a token and the api name; the tariff search in callServer uses the same endpoint
     * and is told apart only by its api name. The reply is handled by HandlerSearchItemsResponse
     * on the thread that owns that handler.
     */
    private void getTourTariffSearchItems () {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("gettariffserchitems");
        Gson gson = new Gson();
        new WebServicePOST(getActivity(), new HandlerSearchItemsResponse(), "https://xmlapi.tour-service.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    /**
     * Binds views, copies the layout's initial checkbox states into a fresh options object, then
     * attaches listeners; reading the states before the listeners are attached means those
     * defaults reach the options without running onCheckedChanged and its cross-unchecking.
     */
    private void initView() {
        setterTourTariffOptions = new SetterTourTariffOptions();
        fromDateTV = (TextView) view.findViewById(R.id.txt_fromDate);
        toDateTV = (TextView) view.findViewById(R.id.txt_toDate);
        searchTV = (TextView) view.findViewById(R.id.search_tv);
        text1 = (TextView) view.findViewById(R.id.text1);
        transferTypeET = (EditText) view.findViewById(R.id.transfer_type_et);
        markupET = (EditText) view.findViewById(R.id.markup_et);
        countryET = (EditText) view.findViewById(R.id.country_et);
        cityET = (EditText) view.findViewById(R.id.city_et);
        tourTypeET = (EditText) view.findViewById(R.id.tour_type_et);
        tariff_type_et = (EditText) view.findViewById(R.id.tariff_type_et);
        markupSpinner = (Spinner) view.findViewById(R.id.spinner_markup);
        countrySpinner = (Spinner) view.findViewById(R.id.spinner_country);
        citySpinner = (Spinner) view.findViewById(R.id.spinner_city);
        tourTypeSpinner = (Spinner) view.findViewById(R.id.spinner_tour_type);
        // checkboxes
        cb_pickupTime = (CheckBox) view.findViewById(R.id.cb_pickupTime);
        cb_description = (CheckBox) view.findViewById(R.id.cb_description);
        cb_duration = (CheckBox) view.findViewById(R.id.cb_duration);
        cb_inclusions = (CheckBox) view.findViewById(R.id.cb_inclusions);
        cb_all = (CheckBox) view.findViewById(R.id.cb_all);
        // options defaults
        if (cb_pickupTime.isChecked())
            setterTourTariffOptions.setPickupTime(true);
        if (cb_description.isChecked())
            setterTourTariffOptions.setDescription(true);
        if (cb_duration.isChecked())
            setterTourTariffOptions.setDuration(true);
        if (cb_inclusions.isChecked())
            setterTourTariffOptions.setInclusions(true);
        if (cb_all.isChecked())
            setterTourTariffOptions.setAll(true);
        // listeners
        cb_pickupTime.setOnCheckedChangeListener(this);
        cb_description.setOnCheckedChangeListener(this);
        cb_duration.setOnCheckedChangeListener(this);
        cb_inclusions.setOnCheckedChangeListener(this);
        cb_all.setOnCheckedChangeListener(this);
        // on click listeners
        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
        markupET.setOnClickListener(this);
        countryET.setOnClickListener(this);
        cityET.setOnClickListener(this);
        tourTypeET.setOnClickListener(this);
        transferTypeET.setOnClickListener(this);
        searchTV.setOnClickListener(this);
        tariff_type_et.setOnClickListener(this);
        // no keyboard
        tariff_type_et.setKeyListener(null);
        countryET.setKeyListener(null);
        cityET.setKeyListener(null);
        tourTypeET.setKeyListener(null);
        transferTypeET.setKeyListener(null);
        markupET.setKeyListener(null);
        // dates, counted from today again when the view is made again
        calFromDateSelection = Calendar.getInstance();
        // Each calendar is created anew here, so the date defaults are counted from the moment the
        // view is made, not from when the fragment object was created.
        calToDateSelection = Calendar.getInstance();
        calToDateMinLimit = Calendar.getInstance();
        calFromDateMinLimit = Calendar.getInstance();
        calFromDateSelection.add(Calendar.DAY_OF_MONTH, 1); // from date defaults to tomorrow
        calFromDateMinLimit.add(Calendar.DAY_OF_MONTH, 1); // earliest selectable from date
        calToDateMinLimit.add(Calendar.DAY_OF_MONTH, 1); // earliest selectable to date
        // Dates are shown and later sent as day/month/year text in a fixed US locale, so digits
        // are formatted the same on every device.
        fromDateTV.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calFromDateSelection.getTime()));
        // The to date is two days after today, one day after the default from date, so the
        // defaults already pass the to-not-before-from check in isValid.
        calToDateSelection.add(Calendar.DAY_OF_MONTH, 2);
        toDateTV.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calToDateSelection.getTime()));
    }

    /**
     * Installs placeholder-only adapters for country, city and tour type and a full markup list,
     * so every spinner exists before the search items arrive; the placeholder text is also copied
     * into each field, which isValid later compares against row 0.
     */
    private void initSpinnerData() {
        // country
        countryList.clear();
        // Row 0 of every list is a placeholder; the adapters disable it and gray it out, and all
        // index maths below subtracts one to skip it.
        countryList.add(0, "Country");
        // The adapter wraps countryList itself, so any later clear or add on that list changes
        // what this adapter shows until a new adapter replaces it.
        final ArrayAdapter<String> countrySpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, countryList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                // Only the dropdown rows are colored; the closed spinner view keeps the layout's
                // color.
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                // A disabled row 0 cannot be picked from the dropdown, though the spinner still
                // starts on it.
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };
        countrySpinner.setAdapter(countrySpinnerArrayAdapter);
        countrySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // "-1" marks a country not yet chosen; it stays until a real row is picked in the country
        // listener.
        countryId = "-1";
        countryName = countryList.get(0);
        countryET.setText(countryName);

        // city
        cityList.clear();
        cityList.add(0, "City");
        ArrayAdapter<String> citySpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, cityList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };

        citySpinner.setAdapter(citySpinnerArrayAdapter);
        citySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityId = "-1";
        cityName = cityList.get(0);
        cityET.setText(cityName);

        // tour type
        tourTypeList.clear();
        tourTypeList.add(0, "Tour Type");
        final ArrayAdapter<String> tourTypeSpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, tourTypeList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };
        tourTypeSpinner.setAdapter(tourTypeSpinnerArrayAdapter);
        tourTypeSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityTourTypeId = "-1";
        tourType = tourTypeList.get(0);
        tourTypeET.setText(tourType);

        // markup
        markupList.clear();
        // Builds "0 %" through "50 %", 51 rows, before the placeholder is put in front.
        for (int i = 0; i <= 50; i++) {
            markupList.add(String.valueOf(i) + " %");
        }
        // Inserting at index 0 shifts every percentage one row down, so row n shows (n - 1) %.
        markupList.add(0, "Markup %");
        ArrayAdapter<String> markupSpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item1, markupList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };
        markupSpinner.setAdapter(markupSpinnerArrayAdapter);
        markupSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Placeholder selections are ignored, so the field keeps whatever text it had.
        markupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    markupET.setText(markupSpinner.getSelectedItem().toString());
                    if (markupET.getError() != null)
                        markupET.setError(null);
                    // Turns the row back into a percentage: row 1 is "0 %" and gives markup 0, row
                    // 11 is "10 %" and gives 10.
                    setterTourTariffOptions.setMarkup(position - 1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the country list from the search items, in reply order, behind the placeholder, and
     * attaches a new adapter and listener; runs once per search items reply.
     */
    private void setCountrySpinnerData() {
        countryList.clear();
        // Names are added in the same order as getCountries(), which is what lets the listener map
        // row n to country n - 1.
        for(int i = 0; i < setterTourSearchItemsResponse.getCountries().size(); i++) {
            countryList.add(setterTourSearchItemsResponse.getCountries().get(i).getCountryName());
        }
        countryList.add(0, "Country");
        final ArrayAdapter<String> countrySpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, countryList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };
        countrySpinner.setAdapter(countrySpinnerArrayAdapter);
        countrySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Picking a real row rebuilds the city list for that country; picking the placeholder
        // keeps the old city list and the old countryId.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The city list is filtered with the position before countryId is updated, which
                // works because setCitySpinnerData looks the country up from the position, not
                // from countryId.
                if (position != 0) {
                    setCitySpinnerData(position);
                    countryId = setterTourSearchItemsResponse.getCountries().get(position - 1).getCountryId();
                }
                if (countryET.getError() != null) {
                    countryET.setError(null);
                }
                // Runs for the placeholder too, so countryName and the options can hold the
                // placeholder text; isValid catches that by comparing the field with row 0.
                countryName = countryList.get(position);
                countryET.setText(countryName);
                setterTourTariffOptions.setCountryName(countryName);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Filters cities to the country at position - 1 of the reply, then attaches a new adapter and
     * listener; the tour type spinner is left as it was until a city is picked.
     */
    private void setCitySpinnerData (int position) {
        cityList.clear();
        for (int i = 0; i < setterTourSearchItemsResponse.getCities().size(); i++) {
            // The country id arrives as a string and is turned into an Integer so equals can match
            // the city's numeric country id; a non-numeric id would throw here. Example: position
            // 2 selects getCountries().get(1), and only cities whose country id equals that value
            // are listed.
            if (setterTourSearchItemsResponse.getCities().get(i).getCountryId().equals(Integer.valueOf(setterTourSearchItemsResponse.getCountries().get(position - 1).getCountryId()))) {
                cityList.add(setterTourSearchItemsResponse.getCities().get(i).getCityName());
            }
        }
        // The placeholder goes in after filtering, so a country with no cities still gives a
        // one-row list.
        cityList.add(0, "City");
        final ArrayAdapter<String> citySpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, cityList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };
        citySpinner.setAdapter(citySpinnerArrayAdapter);
        citySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field and cityName follow every selection, the placeholder included, while
                // cityId, the tour types and the options change only for a real row.
                cityName = cityList.get(position);
                cityET.setText(cityName);
                if (position != 0) {
                    // Looks the city id up by name, ignoring case, across all cities in the reply,
                    // not only the filtered ones; if two cities share a name, each match rebuilds
                    // the tour type list and the last one's id is kept.
                    for (int i = 0; i < setterTourSearchItemsResponse.getCities().size(); i++) {
                        if (cityList.get(position).equalsIgnoreCase(setterTourSearchItemsResponse.getCities().get(i).getCityName())) {
                            cityId = setterTourSearchItemsResponse.getCities().get(i).getCityId();
                            setTourTypeSpinnerData(cityId);
                        }
                    }
                    if (cityET.getError() != null) {
                        cityET.setError(null);
                    }
                    // Unlike the country, only a real city name is copied into the options.
                    setterTourTariffOptions.setCityName(cityName);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Filters the reply's tour types by city id and keeps the matching objects in a local list
     * that runs parallel to tourTypeList shifted by one, so row n maps to tourTypeArrayList
     * element n - 1.
     */
    private void setTourTypeSpinnerData (String cityId) {
        final ArrayList<TourType> tourTypeArrayList = new ArrayList<>();
        tourTypeList.clear();
        for (int i = 0; i < setterTourSearchItemsResponse.getTourTypes().size(); i++) {
            // Same string-to-Integer comparison as for cities; cityId must be numeric.
            if (setterTourSearchItemsResponse.getTourTypes().get(i).getCityId().equals(Integer.valueOf(cityId))) {
                tourTypeList.add(setterTourSearchItemsResponse.getTourTypes().get(i).getTourType());
                tourTypeArrayList.add(setterTourSearchItemsResponse.getTourTypes().get(i));
            }
        }
        // The placeholder is added after the loop, which keeps the offset of exactly one between
        // the two lists.
        tourTypeList.add(0, "Tour Type");
        final ArrayAdapter<String> tourTypeSpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, tourTypeList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                if (position == 0)
                    tv.setTextColor(Color.GRAY);
                else
                    tv.setTextColor(Color.BLACK);
                return view;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, Fonts.MUSEO, false);
                return tv;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0)
                    return false;
                else
                    return true;
            }
        };
        tourTypeSpinner.setAdapter(tourTypeSpinnerArrayAdapter);
        tourTypeSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tourTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tourType = tourTypeList.get(position);
                tourTypeET.setText(tourType);
                if (position != 0) {
                    // Example: with two matching tour types, picking row 2 takes
                    // tourTypeArrayList.get(1) and stores its id as a string for the request.
                    cityTourTypeId = String.valueOf(tourTypeArrayList.get(position - 1).getCityTourTypeId());
                    if (tourTypeET.getError() != null) {
                        tourTypeET.setError(null);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Handles the main screen fields, both dialogs' buttons, the pax steppers and search; the
     * field taps only open the matching spinner or dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.markup_et:
                markupSpinner.performClick();
                break;
            case R.id.country_et:
                countrySpinner.performClick();
                break;
            case R.id.city_et:
                citySpinner.performClick();
                break;
            case R.id.tour_type_et:
                tourTypeSpinner.performClick();
                break;
            case R.id.transfer_type_et:
                // The transfer dialog needs the search items reply for its labels, so taps before
                // it arrives do nothing.
                if (setterTourSearchItemsResponse != null)
                    showTransferTypeDialog(setterTourSearchItemsResponse);
                break;
            case R.id.tariff_type_et :
                showTariffTypeDialog();
                break;
            case R.id.txt_fromDate:
                // Each date field opens a picker bounded by its own minimum and starting on its
                // own current date.
                showDateDialog(calFromDateMinLimit, calFromDateSelection, fromDateTV);
                break;
            case R.id.txt_toDate:
                showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                break;
            case R.id.btn_ok:
                // Commits the dialog's boxes and pax values to the options; until this point the
                // options still hold what was confirmed last time.
                setterTourTariffOptions.setWithoutTransfer(cb_withoutTransfer.isChecked());
                setterTourTariffOptions.setSharingTransfer(cb_sharingTransfer.isChecked());
                setterTourTariffOptions.setPrivateTransfer(cb_privateTransfer.isChecked());
                setterTourTariffOptions.setFromPax(Integer.parseInt(txt_fromPax_value.getText().toString()));
                setterTourTariffOptions.setToPax(Integer.parseInt(txt_toPax_value.getText().toString()));
                // The pax values are parsed from the dialog text even when the pax row is hidden.
                if (dialog.isShowing())
                    dialog.dismiss();
                // Any confirmed transfer unchecks the all box, and that box's listener then sets
                // the all option to false.
                if (cb_privateTransfer.isChecked() || cb_sharingTransfer.isChecked() || cb_withoutTransfer.isChecked()) {
                    cb_all.setChecked(false);
                    if (transferTypeET.getError() != null) {
                        transferTypeET.setError(null);
                    }
                }
                break;
            case R.id.btn_cancel:
                // Cancel undoes live id changes by rebuilding transfersList from the options,
                // which still hold the last confirmed choice.
                restoreTransfersList();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_ok1:
                // Commits the tariff type choice; since the boxes exclude each other, at most one
                // of the three flags ends up true.
                setterTourTariffOptions.setSuperSaverTariff(cb_superSaverTariff.isChecked());
                setterTourTariffOptions.setDiscountDealTariff(cb_discountDealTariff.isChecked());
                setterTourTariffOptions.setTourtariff(cb_tourtariff.isChecked());
                if (dialog1.isShowing())
                    dialog1.dismiss();
                // Clears an earlier validation error once any tariff type is confirmed.
                if (cb_superSaverTariff.isChecked() || cb_discountDealTariff.isChecked() || cb_tourtariff.isChecked()) {
                    if (tariff_type_et.getError() != null) {
                        tariff_type_et.setError(null);
                    }
                }
                break;
            case R.id.btn_cancel1:
                // Cancel leaves the options untouched, so the dialog shows the last confirmed
                // choice when reopened.
                if (dialog1.isShowing()) {
                    dialog1.dismiss();
                }
                break;
            case R.id.search_tv:
                
                // Logs every collected value before validation, using the tag "test".
                Log.d("test", "countryId: " + countryId);
                Log.d("test", "countryName: " + countryName);
                Log.d("test", "cityId: " + cityId);
                Log.d("test", "cityName: " + cityName);
                Log.d("test", "cityTourTypeId: " + cityTourTypeId);
                Log.d("test", "tourType: " + tourType);
                Log.d("test", "FromDate: " + fromDateTV.getText());
                Log.d("test", "ToDate: " + toDateTV.getText());
                Log.d("test", "markup: " + markupET.getText());
                Log.d("test", "pickupTime: " + cb_pickupTime.isChecked());
                Log.d("test", "duration: " + cb_duration.isChecked());
                Log.d("test", "description: " + cb_description.isChecked());
                Log.d("test", "inclusions: " + cb_inclusions.isChecked());
                Log.d("test", "withouttransfer: " + setterTourTariffOptions.isWithoutTransfer());
                Log.d("test", "sharingTransfer: " + setterTourTariffOptions.isSharingTransfer());
                Log.d("test", "privateTransfer: " + setterTourTariffOptions.isPrivateTransfer());
                Log.d("test", "SuperSaverTariff: " + setterTourTariffOptions.isSuperSaverTariff());
                Log.d("test", "DiscountDealTariff: " + setterTourTariffOptions.isDiscountDealTariff());
                Log.d("test", "TourTariff: " + setterTourTariffOptions.isTourtariff());
                Log.d("test", "fromPax: " + setterTourTariffOptions.getFromPax());
                Log.d("test", "toPax: " + setterTourTariffOptions.getToPax());
                Log.d("test", "currency: " + setterTourTariffOptions.getCurrencyCode());
                Log.d("test", "all: " + cb_all.isChecked());

                // Only a valid form is published to the singleton; the result screens read the
                // options from there.
                if (isValid()) {
                    // The singleton holds the same object this fragment keeps editing, so later
                    // changes on this screen show up there too.
                    ModelTourTariffOptions.getInstance().setSetterTourTariffOptions(setterTourTariffOptions);
                    Log.d("test", "markup perc: "+ModelTourTariffOptions.getInstance().getSetterTourTariffOptions().getMarkup());
                    // The exchange rate request goes first; callServer is reached only through its
                    // handler.
                    if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
                        Utils.connectionFailed(getActivity());
                    } else {
                        getExchangeRate();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Provide All Information (Correctly).", Toast.LENGTH_LONG).show();
                }
                break;
            // The plus and minus steppers move the from and to values together, keeping to equal
            // to from plus 5 when sharing or without transfer is checked and from plus 9
            // otherwise. Example: private only with from at 1 gives to 10; plus makes from 2 and
            // to 11. With sharing also checked it makes from 2 and to 7.
            case R.id.txt_fromPax_plus:
                String paxString = txt_fromPax_value.getText().toString().trim();
                // An empty field counts as 0, so the first plus makes from 1.
                int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);
                int toPax = 0;
                if (cb_withoutTransfer.isChecked() || cb_sharingTransfer.isChecked()) {
                    toPax = nPax + 5;
                } else {
                    toPax = nPax + 9;
                }
                // From stops rising at 45, so the largest pair is 45 with 50 or 45 with 54.
                if (nPax < 45) {
                    nPax = nPax + 1;
                    txt_fromPax_value.setText("" + nPax);
                    toPax = toPax + 1;
                    txt_toPax_value.setText("" + toPax);
                }
                break;
            // Minus only steps down while from is above 1, so from never goes below 1. Example:
            // private only with from at 3 gives from 2 and to 11.
            case R.id.txt_fromPax_minus:
                String fromPaxString = txt_fromPax_value.getText().toString().trim();
                int nFromPax = Integer.parseInt(fromPaxString.equals("") ? "0" : fromPaxString);

                int toPax1 = 0;
                if (cb_sharingTransfer.isChecked() || cb_withoutTransfer.isChecked()) {
                    toPax1 = nFromPax + 5;
                } else {
                    toPax1 = nFromPax + 9;
                }

                if (nFromPax > 1) {
                    nFromPax = nFromPax - 1;
                    txt_fromPax_value.setText("" + nFromPax);
                    toPax1 = toPax1 - 1;
                    txt_toPax_value.setText("" + toPax1);
                }
                break;
            // The to steppers read the from value too and move both values the same way the from
            // steppers do.
            case R.id.txt_toPax_plus:
                String toPaxString = txt_fromPax_value.getText().toString().trim();
                int nToPax = Integer.parseInt(toPaxString.equals("") ? "0" : toPaxString);
                int paxNo = 0;
                if (cb_withoutTransfer.isChecked() || cb_sharingTransfer.isChecked()) {
                    paxNo = nToPax + 5;
                } else {
                    paxNo = nToPax + 9;
                }
                // Same 45 cap as the from plus button; writes from + 1 and offset + 1.
                if (nToPax < 45) {
                    txt_fromPax_value.setText("" + (nToPax + 1));
                    txt_toPax_value.setText("" + (paxNo + 1));
                }
                break;
            // Same rules as the from minus button: from never drops below 1 and to keeps its fixed
            // offset.
            case R.id.txt_toPax_minus:
                String fromPaxStringTo = txt_fromPax_value.getText().toString().trim();
                int nFromPaxTo = Integer.parseInt(fromPaxStringTo.equals("") ? "0" : fromPaxStringTo);
                int toPaxNo1 = 0;
                if (cb_sharingTransfer.isChecked() || cb_withoutTransfer.isChecked()) {
                    toPaxNo1 = nFromPaxTo + 5;
                } else {
                    toPaxNo1 = nFromPaxTo + 9;
                }
                if (nFromPaxTo > 1) {
                    nFromPaxTo = nFromPaxTo - 1;
                    txt_fromPax_value.setText("" + nFromPaxTo);
                    toPaxNo1 = toPaxNo1 - 1;
                    txt_toPax_value.setText("" + toPaxNo1);
                }
                break;
        }
    }

    /**
     * Asks for the rate of the currency named in the published options, built into the query
     * string; the reply is handled by HandlerExchangeRate.
     */
    private void getExchangeRate() {
        new WebServiceGET(getActivity(), new HandlerExchangeRate(), "https://xmlapi.tour-service.example/api/Common/GetCurrency?CurrencyId=" +
                ModelTourTariffOptions.getInstance().getSetterTourTariffOptions().getCurrencyShortName()).execute();
    }

    /**
     * Runs every check before deciding, so all failing fields show their errors at once; the
     * outcome is read back from the error states of the seven fields.
     */
    private boolean isValid() {
        if (countryET.getText().toString().equalsIgnoreCase(countryList.get(0)))
            countryET.setError(getString(R.string.error_countryName));
        else
            countryET.setError(null);
        if (cityET.getText().toString().equalsIgnoreCase(cityList.get(0)))
            cityET.setError(getString(R.string.error_cityName));
        else
            cityET.setError(null);
        // Compares full timestamps, so a to date on the same day as the from date can still count
        // as earlier when its time of day is earlier.
        if (calToDateSelection.getTimeInMillis() < calFromDateSelection.getTimeInMillis())
            toDateTV.setError(getString(R.string.error_toDate));
        else
            toDateTV.setError(null);
        if (tourTypeET.getText().toString().equalsIgnoreCase(tourTypeList.get(0)))
            tourTypeET.setError(getString(R.string.error_tourType));
        else
            tourTypeET.setError(null);
        if (markupET.getText().toString().equalsIgnoreCase(markupList.get(0)))
            markupET.setError(getString(R.string.error_markup));
        else
            markupET.setError(null);
        // Passes if the all box is checked or any transfer is confirmed in the options; boxes
        // ticked in an open but unconfirmed dialog do not count.
        if (!cb_all.isChecked() && !setterTourTariffOptions.isWithoutTransfer() && !setterTourTariffOptions.isSharingTransfer() && !setterTourTariffOptions.isPrivateTransfer())
            transferTypeET.setError(getString(R.string.error_transferType));
        else
            transferTypeET.setError(null);
        // Needs a confirmed tariff type; ticking a box without pressing OK leaves this failing.
        if (!setterTourTariffOptions.isSuperSaverTariff() && !setterTourTariffOptions.isDiscountDealTariff() && !setterTourTariffOptions.isTourtariff())
            tariff_type_et.setError(getString(R.string.error_tariffType));
        else
            tariff_type_et.setError(null);
        // A field with a non-null error means a failed check; a field that passed has just had its
        // error cleared above.
        if (countryET.getError() != null || cityET.getError() != null || toDateTV.getError() != null || tourTypeET.getError() != null ||
                markupET.getError() != null || transferTypeET.getError() != null || tariff_type_et.getError() != null)
            return false;
        return true;
    }

    /**
     * Builds a new full-screen, untitled dialog on each call and restores the confirmed tariff
     * type before any listener is attached, so restoring the boxes runs no exclusion logic.
     */
    private void showTariffTypeDialog() {
        dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.layout_dialog_tour_tariff_type);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView txtTitleCustomePoupSpiner = (TextView) dialog1.findViewById(R.id.txtTitleCustomePoupSpiner);
        cb_superSaverTariff = (CheckBox) dialog1.findViewById(R.id.cb_superSaverTariff);
        cb_discountDealTariff = (CheckBox) dialog1.findViewById(R.id.cb_discountDealTariff);
        cb_tourtariff = (CheckBox) dialog1.findViewById(R.id.cb_tourtariff);
        btn_ok1 = (TextView) dialog1.findViewById(R.id.btn_ok1);
        btn_cancel1 = (TextView) dialog1.findViewById(R.id.btn_cancel1);
        // options
        if(setterTourTariffOptions.isSuperSaverTariff())
            cb_superSaverTariff.setChecked(true);
        // Only true flags are applied; the boxes of a new dialog start from the layout's defaults
        // otherwise.
        if(setterTourTariffOptions.isDiscountDealTariff())
            cb_discountDealTariff.setChecked(true);
        if(setterTourTariffOptions.isTourtariff())
            cb_tourtariff.setChecked(true);
        // listeners
        cb_superSaverTariff.setOnCheckedChangeListener(this);
        // Listeners go on after the boxes are restored, for the reason given on the method.
        cb_discountDealTariff.setOnCheckedChangeListener(this);
        cb_tourtariff.setOnCheckedChangeListener(this);
        btn_ok1.setOnClickListener(this);
        btn_cancel1.setOnClickListener(this);
        // The dialog is modal only in look; nothing is saved until btn_ok1 runs.
        dialog1.show();
    }

    /**
     * Builds a new full-screen dialog for transfer types, labels its boxes from the reply,
     * restores the confirmed choice, then attaches listeners so that restoring runs no checkbox
     * handler.
     */
    private void showTransferTypeDialog(SetterTourSearchItemsResponse setterTourSearchItemsResponse) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_transfer_type);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView txtTitleCustomePoupSpiner = (TextView) dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        cb_withoutTransfer = (CheckBox) dialog.findViewById(R.id.cb_withoutTransfer);
        cb_sharingTransfer = (CheckBox) dialog.findViewById(R.id.cb_sharingTransfer);
        cb_privateTransfer = (CheckBox) dialog.findViewById(R.id.cb_privateTransfer);
        linLay_pax = (LinearLayout) dialog.findViewById(R.id.linLay_pax);
        // The pax row starts hidden and is shown only if private transfer is confirmed or later
        // checked.
        linLay_pax.setVisibility(View.GONE);
        txt_fromPax_plus = (TextView) dialog.findViewById(R.id.txt_fromPax_plus);
        txt_fromPax_value = (TextView) dialog.findViewById(R.id.txt_fromPax_value);
        txt_fromPax_minus = (TextView) dialog.findViewById(R.id.txt_fromPax_minus);
        txt_toPax_plus = (TextView) dialog.findViewById(R.id.txt_toPax_plus);
        txt_toPax_value = (TextView) dialog.findViewById(R.id.txt_toPax_value);
        txt_toPax_minus = (TextView) dialog.findViewById(R.id.txt_toPax_minus);
        btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        // transfer Type
        for (int i = 0; i < setterTourSearchItemsResponse.getTransferTypes().size(); i++) {
            // Each box is paired with one fixed transfer id; entries with other ids are skipped,
            // and a box whose id is missing keeps its layout text.
            if (setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferId() == 41865) {
                cb_withoutTransfer.setText(setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferType());
            }
            if (setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferId() == 41843) {
                cb_sharingTransfer.setText(setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferType());
            }
            if (setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferId() == 41844) {
                cb_privateTransfer.setText(setterTourSearchItemsResponse.getTransferTypes().get(i).getTransferType());
            }
        }
        // options
        if (setterTourTariffOptions.isPrivateTransfer()) {
            // Restores the confirmed pax values along with the box; if the listener were already
            // attached, checking the box here would reset them to 1 and 6 or 10.
            cb_privateTransfer.setChecked(true);
            linLay_pax.setVisibility(View.VISIBLE);
            txt_fromPax_value.setText(String.valueOf(setterTourTariffOptions.getFromPax()));
            txt_toPax_value.setText(String.valueOf(setterTourTariffOptions.getToPax()));
        }
        if (setterTourTariffOptions.isSharingTransfer()) {
            cb_sharingTransfer.setChecked(true);
        }
        if (setterTourTariffOptions.isWithoutTransfer()) {
            cb_withoutTransfer.setChecked(true);
        }
        // listeners
        cb_withoutTransfer.setOnCheckedChangeListener(this);
        // Listeners are attached last so that restoring checked states leaves transfersList and
        // the pax values untouched.
        cb_sharingTransfer.setOnCheckedChangeListener(this);
        cb_privateTransfer.setOnCheckedChangeListener(this);

        txt_fromPax_plus.setOnClickListener(this);
        txt_fromPax_minus.setOnClickListener(this);
        txt_toPax_plus.setOnClickListener(this);
        txt_toPax_minus.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Confirmed options change only in btn_ok; cancel rebuilds transfersList from them.
        dialog.show();
    }

    /**
     * Opens a picker on calSelection's date with minLimit as its lower bound; only the callback
     * changes the calendars, chosen by which text view is being set.
     */
    private void showDateDialog(final Calendar minLimit, Calendar calSelection, final TextView textView) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfyear, int dayOfMonth) {
                // A new Calendar keeps the current time of day, with only the date set;
                // monthOfyear is zero-based, as Calendar expects.
                Calendar selection = Calendar.getInstance();
                selection.set(year, monthOfyear, dayOfMonth);
                textView.setText(simpleDateFormat.format(selection.getTime()));
                switch (textView.getId()) {
                    case R.id.txt_fromDate:
                        // Picking a from date also moves the to date's lower bound to that day but
                        // leaves the to date itself alone, so a to date before the new from date
                        // is caught by isValid, not by the picker.
                        calToDateMinLimit.set(year, monthOfyear, dayOfMonth);
                        calFromDateSelection.set(year, monthOfyear, dayOfMonth);
                        break;
                    case R.id.txt_toDate:
                        calToDateSelection.set(year, monthOfyear, dayOfMonth);
                        break;
                }
            }
        }, calSelection.get(Calendar.YEAR), calSelection.get(Calendar.MONTH), calSelection.get(Calendar.DAY_OF_MONTH));
        // Both cases set the same bound, so the switch only limits the bound to these two text
        // views.
        switch (textView.getId()) {
            case R.id.txt_fromDate:
                datePickerDialog.getDatePicker().setMinDate(minLimit.getTimeInMillis());
                break;
            case R.id.txt_toDate:
                datePickerDialog.getDatePicker().setMinDate(minLimit.getTimeInMillis());
                break;
        }
        // The callback runs only if the user confirms a date; dismissing leaves every calendar as
        // it was.
        datePickerDialog.show();
    }

    /**
     * Builds the tariff request from the fields, the options and the logged-in agent, and posts it
     * to the same endpoint as the search items request; booleans are sent as "1" or "0" strings.
     */
    private void callServer () {
        SetterPayload payload = new SetterPayload();
        payload.setToken(Pref.getInstance(getActivity()).getToken());
        payload.setApiName("gettourtariffdata");

        Payload payloadData = new Payload();
        // A parent agent sends parent id "0" and sub-agent "false"; any other agent sends its own
        // parent id and "true".
        if(ModelLoginDetails.getInstance().getSetterLoginDetails().isParent()) {
            payloadData.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payloadData.setIsSubAgent("false");
            payloadData.setParentId("0");
        } else {
            payloadData.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payloadData.setIsSubAgent("true");
            payloadData.setParentId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
        }
        // The all flag is sent alongside the transfer list; checking all empties that list.
        if (setterTourTariffOptions.isAll())
            payloadData.setAll("1");
        else
            payloadData.setAll("0");
        // The live list is sent, which matches the confirmed options when the dialog was closed
        // with OK or cancel.
        payloadData.setTransfers(transfersList);
        if (setterTourTariffOptions.isPickupTime())
            payloadData.setPickup("1");
        else
            payloadData.setPickup("0");
        if (setterTourTariffOptions.isDescription())
            payloadData.setDescription("1");
        else
            payloadData.setDescription("0");
        if (setterTourTariffOptions.isInclusions())
            payloadData.setInclusion("1");
        else
            payloadData.setInclusion("0");
        if (setterTourTariffOptions.isDuration())
            payloadData.setDuration("1");
        else
            payloadData.setDuration("0");
        // Dates go out as the dd/MM/yyyy text shown in the fields, not as the calendar values.
        payloadData.setFromDate(fromDateTV.getText().toString());
        payloadData.setToDate(toDateTV.getText().toString());
        payloadData.setCityId(cityId);
        payloadData.setCountryId(countryId);
        payloadData.setTourTypeId(cityTourTypeId);
        payloadData.setFromPax(String.valueOf(setterTourTariffOptions.getFromPax()));
        payloadData.setToPax(String.valueOf(setterTourTariffOptions.getToPax()));
        // The rate category comes from the login details, not from anything chosen on this screen.
        payloadData.setRateCategoryId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getMapCategoryId()));

        // The three tariff type flags are sent as booleans inside a nested object, unlike the
        // "1"/"0" strings above.
        Tourtype tourType = new Tourtype();
        tourType.setDiscountDealTariff(setterTourTariffOptions.isDiscountDealTariff());
        tourType.setSupperSaverTariff(setterTourTariffOptions.isSuperSaverTariff());
        tourType.setTourTariff(setterTourTariffOptions.isTourtariff());
        payloadData.setTourtype(tourType);
        payloadData.setUrl("www.b2b-portal.example");
        payload.setPayload(payloadData);
        Gson gson = new Gson();
        // The reply is handled by HandlerTourTariffResponse.
        new WebServicePOST(getActivity(), new HandlerTourTariffResponse(), "https://xmlapi.tour-service.example/api/Tariff/GetTariffAPIDetails", gson.toJson(payload)).execute();
    }

    /**
     * Keeps checkbox groups consistent: detail boxes and the all box exclude each other, transfer
     * boxes keep transfersList and the pax offsets in step, and the three tariff type boxes act as
     * a single choice. Calls to setChecked below fire this method again for the changed box, so
     * each case must stay harmless when it runs for a box being unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Checking any detail box unchecks the all box; the nested call for the all box then
            // sets the all option to false.
            case R.id.cb_pickupTime:
                if (isChecked)
                    resetCheckBoxAll();
                setterTourTariffOptions.setPickupTime(isChecked);
                break;
            case R.id.cb_description:
                if (isChecked)
                    resetCheckBoxAll();
                setterTourTariffOptions.setDescription(isChecked);
                break;
            case R.id.cb_duration:
                if (isChecked)
                    resetCheckBoxAll();
                setterTourTariffOptions.setDuration(isChecked);
                break;
            case R.id.cb_inclusions:
                if (isChecked)
                    resetCheckBoxAll();
                setterTourTariffOptions.setInclusions(isChecked);
                break;
            // Checking all unchecks the four detail boxes; their nested calls arrive with
            // isChecked false, so they set their options false without touching the all box again.
            case R.id.cb_all:
                if(isChecked) {
                    cb_description.setChecked(false);
                    cb_duration.setChecked(false);
                    cb_inclusions.setChecked(false);
                    cb_pickupTime.setChecked(false);
                    // transfer types
                    setterTourTariffOptions.setSharingTransfer(false);
                    // Clears the confirmed transfers and their ids directly, since the transfer
                    // dialog may not be open.
                    setterTourTariffOptions.setWithoutTransfer(false);
                    setterTourTariffOptions.setPrivateTransfer(false);
                    transfersList.clear();
                    if (transferTypeET.getError() != null)
                        transferTypeET.setError(null);
                }
                setterTourTariffOptions.setAll(isChecked);
                break;
            // The transfer boxes add or remove their id, skipping duplicates, then recompute to
            // from the unchanged from value.
            case R.id.cb_withoutTransfer:
                if (isChecked) {
                    if (!transfersList.contains("41865"))
                        transfersList.add("41865");
                } else {
                    if (transfersList.contains("41865"))
                        transfersList.remove("41865");
                }
                // When private ends up checked with without or sharing, to becomes from plus 5;
                // otherwise from plus 9. Example: from 3 with private checked, checking without
                // sets to 8; unchecking it again with only private left sets to 12.
                if (isChecked && cb_privateTransfer.isChecked()) {
                    // without, private
                    String paxString = txt_fromPax_value.getText().toString().trim();
                    int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);

                    int toPax = nPax + 5;
                    if (nPax < 45) {
                        txt_fromPax_value.setText("" + nPax);
                        txt_toPax_value.setText("" + toPax);
                    }
                } else if (cb_privateTransfer.isChecked() && cb_sharingTransfer.isChecked()) {
                    // sharing, private
                    String paxString = txt_fromPax_value.getText().toString().trim();
                    // The from value is written back unchanged; only to moves, and nothing changes
                    // when from is 45 or more.
                    int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);

                    int toPax = nPax + 5;
                    if (nPax < 45) {
                        txt_fromPax_value.setText("" + nPax);
                        txt_toPax_value.setText("" + toPax);
                    }
                } else {
                    // Also taken when private is not checked, so the hidden pax row is kept at the
                    // plus 9 offset.
                    String paxString = txt_fromPax_value.getText().toString().trim();
                    int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);
                    int toPax = nPax + 9;
                    if (nPax < 45) {
                        txt_fromPax_value.setText("" + nPax);
                        txt_toPax_value.setText("" + toPax);
                    }
                }
                break;
            // Mirrors the without-transfer case with its own id; the plus 5 offset applies when
            // private is checked alongside either other transfer.
            case R.id.cb_sharingTransfer:
                if (isChecked) {
                    if (!transfersList.contains("41843"))
                        transfersList.add("41843");
                } else {
                    if (transfersList.contains("41843"))
                        transfersList.remove("41843");
                }
                // Example: from 4 with private checked, checking sharing sets to 9.
                if (isChecked && cb_privateTransfer.isChecked()) {
                    // sharing, private
                    String paxString = txt_fromPax_value.getText().toString().trim();
                    int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);

                    int toPax = nPax + 5;
                    if (nPax < 45) {
                        txt_fromPax_value.setText("" + nPax);
                        txt_toPax_value.setText("" + toPax);
                    }
                } else if (cb_privateTransfer.isChecked() && cb_withoutTransfer.isChecked()) {
                    // without, private
                    String paxString = txt_fromPax_value.getText().toString().trim();
                    int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);
                    int toPax = nPax + 5;
                    if (nPax < 45) {
                        txt_fromPax_value.setText("" + nPax);
                        txt_toPax_value.setText("" + toPax);
                    }
                } else {
                    String paxString = txt_fromPax_value.getText().toString().trim();
                    int nPax = Integer.parseInt(paxString.equals("") ? "0" : paxString);
                    int toPax = nPax + 9;
                    if (nPax < 45) {
                        txt_fromPax_value.setText("" + nPax);
                        txt_toPax_value.setText("" + toPax);
                    }
                }
                break;
            // Checking private always resets the pax range to start at 1, ending at 6 if another
            // transfer is checked or 10 if not, which matches the plus 5 and plus 9 offsets.
            case R.id.cb_privateTransfer:
                if (isChecked) {
                    linLay_pax.setVisibility(View.VISIBLE);
                    // Only the pax values are reset; transfersList still gets the id added below.
                    if (cb_sharingTransfer.isChecked() || cb_withoutTransfer.isChecked()) {
                        txt_fromPax_value.setText("1");
                        txt_toPax_value.setText("6");
                    } else {
                        txt_fromPax_value.setText("1");
                        txt_toPax_value.setText("10");
                    }
                    if (!transfersList.contains("41844"))
                        transfersList.add("41844");
                } else {
                    if (transfersList.contains("41844"))
                        transfersList.remove("41844");
                    // Unchecking private hides the pax row but leaves its values, which btn_ok
                    // still parses into the options.
                    linLay_pax.setVisibility(View.GONE);
                }
                break;

            // Checking one tariff type unchecks the other two; the nested calls for those arrive
            // with isChecked false and do nothing, so the group never holds more than one checked
            // box.
            case R.id.cb_superSaverTariff:
                if (isChecked){
                    if (cb_discountDealTariff.isChecked()) {
                        cb_discountDealTariff.setChecked(false);
                    }
                    if (cb_tourtariff.isChecked()) {
                        cb_tourtariff.setChecked(false);
                    }
                }
                break;
            // Same exclusion rule as the first tariff type case.
            case R.id.cb_discountDealTariff:
                if (isChecked) {
                    if (cb_superSaverTariff.isChecked())
                        cb_superSaverTariff.setChecked(false);
                    if (cb_tourtariff.isChecked())
                        cb_tourtariff.setChecked(false);
                }
                break;
            case R.id.cb_tourtariff:
                if (isChecked) {
                    if (cb_discountDealTariff.isChecked())
                        cb_discountDealTariff.setChecked(false);
                    if (cb_superSaverTariff.isChecked())
                        cb_superSaverTariff.setChecked(false);
                }
                break;
        }
    }

    /**
     * Only unchecks when needed, which avoids a nested listener call when the all box is already
     * off.
     */
    private void resetCheckBoxAll() {
        if (cb_all.isChecked())
            cb_all.setChecked(false);
    }

    /**
     * Rebuilds the id list in a fixed order from the confirmed options, so it holds at most these
     * three ids, with no duplicates.
     */
    private void restoreTransfersList() {
        transfersList.clear();
        if (setterTourTariffOptions.isWithoutTransfer())
            transfersList.add("41865");
        if (setterTourTariffOptions.isSharingTransfer())
            transfersList.add("41843");
        if (setterTourTariffOptions.isPrivateTransfer())
            transfersList.add("41844");
    }

    /**
     * Handles the tariff reply; a null reply is ignored with no message.
     */
    private class HandlerTourTariffResponse extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early once the fragment is detached, since starting an activity or showing a
            // toast needs an activity.
            if (getActivity() == null)
                return;
            String response = (String) msg.obj;
            if (response != null) {
                SetterTourTariffResult setterTourTariffResult = ParserTariffSheet.getTourTariffResult(response);
                // Stored before any branch, so the result activities can read it from the
                // singleton; a null result is stored too.
                ModelTourTariffResult.getInstance().setSetterTourTariffResult(setterTourTariffResult);
                if (setterTourTariffResult != null) {
                    // One table opens the single-result screen at position 0 unless its tariff
                    // sheet is empty; more than one opens the table list; none shows the no-data
                    // toast.
                    if (setterTourTariffResult.getList().size() == 1) {
                        if (setterTourTariffResult.getList().get(0).getTariffSheet().size() == 0) {
                            Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("test", "tour tariff No. of table: 1");
                            Intent i = new Intent(getActivity(), ActivityTourTariffResult.class);
                            i.putExtra("position", 0);
                            startActivity(i);
                        }
                    } else if (setterTourTariffResult.getList().size() > 1) {
                        Log.d("test", "tour tariff No. of table: " + setterTourTariffResult.getList().size());
                        startActivity(new Intent(getActivity(), ActivityTariffTables.class));
                    } else {
                        Log.d("test", "tour tariff No. of table: " + 0);
                        Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Parses the search items reply and fills the country spinner; a null reply leaves the
     * placeholder spinners in place.
     */
    private class HandlerSearchItemsResponse extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null)
                return;
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // The reply is first parsed as a JSON object so that malformed text ends in
                    // the catch with a toast; its string form is then handed to the parser.
                    JSONObject jsonObject = new JSONObject(response);
                    setterTourSearchItemsResponse = ParserTariffSheet.getTourSearchItems(jsonObject.toString());
                    ModelTourSearchItemsResponse.getInstance().setSetterTourSearchItemsResponse(setterTourSearchItemsResponse);
                    // Runs only after the field is set, since building the country list and every
                    // later cascade step read it.
                    setCountrySpinnerData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Unable to load search items. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reads the exchange rate and, only when that succeeds, starts the tariff request.
     */
    private class HandlerExchangeRate extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null)
                return;
            String response = (String) msg.obj;
            if (response != null) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                    // first entry holds the exchange rate
                    JSONObject exchResObj = jsonArray.getJSONObject(0);
                    // Only the first array element is read, and it must hold "AmtToExch" as a
                    // number; an empty array or a missing key ends in the catch, so no tariff
                    // request is sent.
                    RaynaCurrencyManager.currentCurrencyExchangeValueTariff = exchResObj.getDouble("AmtToExch");
                    // callServer runs only after the rate is stored, so anything reading that
                    // static value afterwards sees the rate for this search.
                    callServer();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Unable to get exchange rate. Please try again.", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
