/*
 * Builds the input controls for one tour's booking fields and pre-fills them from values entered
 * earlier. AddViews picks its data source: either the combo tour at `position` or the main detail
 * object. It walks that source's cart index items and sends each item's control type id,
 * capitalized field name and option texts to selecteControls. selecteControls hands off to one
 * builder per control type. Each builder inflates a row into one of the five caller-supplied
 * layouts and registers the row's input views in stringListHashMap under the field name. AddViews
 * then gives that map back to the same source, so the entered values can be read from the live
 * views.
 */
package com.valrilio.goa.passengerdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;
import com.valrilio.goa.shoppingcart.setters.CartIndexControl;
import com.valrilio.goa.shoppingcart.setters.CartIndexItem;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.text.WordUtils;

/**
 * One instance serves one tour and one cart id; AddViews is its only public entry and is meant to
 * run once, because it adds views to the layouts each time.
 */
public class TourIndexing {

    /**
     * Used to inflate layouts and read strings and drawables; the date field also casts it to
     * AppCompatActivity to reach the fragment manager.
     */
    private Context mContext;

    /**
     * Each builder replaces this with a new list instead of clearing it, because the previous list
     * object is already stored as a value in stringListHashMap and clearing it would empty that
     * field's entry.
     */
    private List<View> addViewList;
    private SetterMainDetail setterMainDetail;
    /**
     * Earlier answers keyed by field name, each holding one or more strings; set in AddViews and
     * may stay null, so every builder checks for null and empty before matching.
     */
    private HashMap<String, List<String>> storedValueHasMap;
    /**
     * Index into the source's combo tour list; read only when isCombo is true.
     */
    private int position = 0;
    /**
     * Key under which tourStringHasMap stores this instance's field map.
     */
    private int CartId;

    private LinearLayout spinnerLayout;
    private LinearLayout calendarLayout;
    private LinearLayout checkboxLayout;
    private LinearLayout editTextLayout;
    private LinearLayout radioLayout;

    /**
     * Field name to the input views that hold its value; only the first registration of a name is
     * kept because every builder checks containsKey before putting.
     */
    private HashMap<String, List<View>> stringListHashMap = new HashMap<>();
    /**
     * Every builder puts the same stringListHashMap instance under CartId, so this holds a single
     * entry that always reflects the latest registrations.
     */
    private SparseArray<HashMap<String, List<View>>> tourStringHasMap = new SparseArray<>();

    /**
     * Set to true when any item has a type id outside 1 to 5, including the fallback call for an
     * empty item list; nothing in this class sets it back to false.
     */
    public boolean NoView;
    private boolean isCombo;

    /**
     * Assigned the current date when the date field is tapped.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    public TourIndexing(Context context, SetterMainDetail mainDetail, int pos,
                        LinearLayout spinnerLayout,
                        LinearLayout calendarLayout,
                        LinearLayout checkboxLayout,
                        LinearLayout editTextLayout,
                        LinearLayout radioLayout,
                        boolean isComboObject, String cartIdValue) {
        mContext = context;
        setterMainDetail = mainDetail;
        position = pos;

        this.spinnerLayout = spinnerLayout;
        this.calendarLayout = calendarLayout;
        this.checkboxLayout = checkboxLayout;
        this.editTextLayout = editTextLayout;
        this.radioLayout = radioLayout;

        isCombo = isComboObject;
        // Integer.parseInt throws NumberFormatException if cartIdValue is not a plain decimal
        // integer, so construction fails rather than leaving a bad key.
        CartId = Integer.parseInt(cartIdValue);
    }

    /**
     * Must run after construction and before the caller reads the view map back from the source;
     * it reads items and stored values from the same source that receives the map at the end.
     */
    public void AddViews() {

        // In combo mode stored values are taken only when present and non-empty, otherwise the
        // field keeps its earlier value; in single mode they are taken as-is, possibly null or
        // empty, which the builders treat as "no stored values".
        if (isCombo) {
            if (setterMainDetail.getListComboTours().get(position).getStringListHashMap() != null &&
                    !setterMainDetail.getListComboTours().get(position).getStringListHashMap().isEmpty()) {
                storedValueHasMap = setterMainDetail.getListComboTours().get(position).getStringListHashMap();
            }
        } else {
            storedValueHasMap = setterMainDetail.getStringListHashMap();
        }

        // Items are processed in list order, so rows appear in each layout in that order and the
        // first item with a given field name wins the map registration.
        if (isCombo) {
            if (setterMainDetail.getListComboTours().get(position).getCartIndexItemList() != null && setterMainDetail.getListComboTours().get(position).getCartIndexItemList().size() != 0) {
                for (int i = 0; i < setterMainDetail.getListComboTours().get(position).getCartIndexItemList().size(); i++) {

                    Integer typeId = setterMainDetail.getListComboTours().get(position).getCartIndexItemList().get(i).getControlTypeId();
                    String fieldName = setterMainDetail.getListComboTours().get(position).getCartIndexItemList().get(i).getFieldName().toLowerCase().trim();
                    // Lowercasing and trimming before WordUtils.capitalize normalizes the label,
                    // for example " PICKUP location " becomes "Pickup Location"; stored values are
                    // later matched to this label ignoring case.
                    fieldName = WordUtils.capitalize(fieldName);

                    // A null control list leaves this empty. The spinner then shows an UnDefined
                    // placeholder, while the checkbox and radio builders add nothing and register
                    // nothing.
                    ArrayList<String> controlOptionName = new ArrayList<>();

                    if (setterMainDetail.getListComboTours().get(position).getCartIndexItemList().get(i).getCartIndexControlList() != null) {
                        for (int j = 0; j < setterMainDetail.getListComboTours().get(position).getCartIndexItemList().get(i).getCartIndexControlList().size(); j++) {
                            controlOptionName.add(setterMainDetail.getListComboTours().get(position).getCartIndexItemList().get(i).getCartIndexControlList().get(j).getFieldOptionName());
                        }
                    }
                    selecteControls(typeId, fieldName, controlOptionName);
                }
            } else {
                // With no items, type 0 falls to the default branch, which only sets NoView, so
                // the null option list is never read.
                selecteControls(0, "", null);
            }
        } else {
            if (setterMainDetail.getCartIndexItemList() != null && setterMainDetail.getCartIndexItemList().size() != 0) {
                for (int i = 0; i < setterMainDetail.getCartIndexItemList().size(); i++) {

                    // Same per-item handling as the combo branch, reading from the main detail
                    // object instead of the combo tour.
                    Integer typeId = setterMainDetail.getCartIndexItemList().get(i).getControlTypeId();
                    String fieldName = setterMainDetail.getCartIndexItemList().get(i).getFieldName().toLowerCase().trim();
                    fieldName = WordUtils.capitalize(fieldName);

                    ArrayList<String> controlOptionName = new ArrayList<>();

                    if (setterMainDetail.getCartIndexItemList().get(i).getCartIndexControlList() != null) {
                        for (int j = 0; j < setterMainDetail.getCartIndexItemList().get(i).getCartIndexControlList().size(); j++) {
                            controlOptionName.add(setterMainDetail.getCartIndexItemList().get(i).getCartIndexControlList().get(j).getFieldOptionName());
                        }
                    }
                    selecteControls(typeId, fieldName, controlOptionName);
                }
            } else {
                // Same empty-list fallback as in combo mode.
                selecteControls(0, "", null);
            }
        }

        // Returns the map to the object the items came from, so each tour's views stay with their
        // own source.
        if (isCombo) {
            setterMainDetail.getListComboTours().get(position).setStringViewListHashMap(stringListHashMap);
        } else {
            setterMainDetail.setStringViewListHashMap(stringListHashMap);
        }
    }

    // 1 spinner, 2 checkboxes, 3 radio group, 4 date field, 5 text field; anything else sets NoView
    private void selecteControls(Integer typeId, String fieldName, ArrayList<String> controlOptionName) {
        switch (typeId) {

            case 1:
                addSpinnerLayout(spinnerLayout, fieldName, controlOptionName);
                break;

            case 2:
                addLayoutCheckBox(checkboxLayout, fieldName, controlOptionName);
                break;

            case 3:
                addRadioLayout(radioLayout, fieldName, controlOptionName);
                break;

            // The date and text builders take no option list, so any options an item carries for
            // these types are ignored.
            case 4:
                addCalenderLayout(calendarLayout, fieldName);
                break;

            case 5:
                addLayoutEditText(editTextLayout, fieldName);
                break;

            default:
                NoView = true;
                break;
        }
    }

    /**
     * Inflates the shared control row, reveals its spinner and fills it from controlOptionName,
     * which it may change by adding a placeholder.
     */
    private void addSpinnerLayout(LinearLayout spinnerLayout, final String fieldName, ArrayList<String> controlOptionName) {

        addViewList = new ArrayList<>();

        View linearlayout = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView fieldNameTextView = (TextView) linearlayout.findViewById(R.id.Tour_Index_Field_TextView);
        fieldNameTextView.setText(fieldName);
        Fonts.getInstance().setTextViewFont(fieldNameTextView, Fonts.MUSEO_1);

        Spinner spinner = (Spinner) linearlayout.findViewById(R.id.Tour_Index_Spinner);
        spinner.setVisibility(View.VISIBLE);

        ArrayAdapter<String> arrayAdapterSpinner;

        // With no options, the UnDefined string is inserted into the caller's list itself. The
        // list size becomes 1, so the size check further down passes and the field is still shown
        // and registered. The placeholder is drawn red in both the closed and the dropdown view.
        if (controlOptionName.size() == 0) {
            controlOptionName.add(0, mContext.getResources().getString(R.string.UnDefined));
            arrayAdapterSpinner = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, controlOptionName) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont((TextView) v, Fonts.MUSEO);
                    ((TextView) v).setTextColor(Color.RED);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont((TextView) v, Fonts.MUSEO);
                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.RED);
                    return v;
                }
            };
        } else {
            // Normal options keep the default text color when closed and are drawn gray on white
            // in the dropdown.
            arrayAdapterSpinner = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, controlOptionName) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont((TextView) v, Fonts.MUSEO);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont((TextView) v, Fonts.MUSEO);
                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.GRAY);
                    return v;
                }
            };
        }

        // The platform dropdown item layout is used for rows, but the getDropDownView override
        // still restyles each row's font and colors.
        arrayAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapterSpinner);

        // Only the first stored key that matches the field name, ignoring case, is used, because
        // of the break. Each option equal to any stored value is selected in turn, so the last
        // match wins. With options [A, B, C] and stored [c, a], index 0 is selected first and then
        // index 2, leaving C.
        if (storedValueHasMap != null && !storedValueHasMap.isEmpty()) {
            Set<Map.Entry<String, List<String>>> entries = storedValueHasMap.entrySet();
            for (Map.Entry<String, List<String>> entry : entries) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (key.equalsIgnoreCase(fieldName)) {
                    for (int i = 0; i < controlOptionName.size(); i++) {
                        for (int j = 0; j < value.size(); j++) {
                            if (controlOptionName.get(i).equalsIgnoreCase(value.get(j))) {
                                spinner.setSelection(i);
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Always true at this point, because an empty list received the placeholder above.
        if (controlOptionName.size() > 0) {
            spinnerLayout.addView(linearlayout);

            // Only the spinner is registered, so its selected item is the field's value.
            addViewList.add(spinner);

            // A later field with the same name is still shown but not registered, so its value
            // cannot be read back through the map.
            if (!stringListHashMap.containsKey(fieldName)) {
                stringListHashMap.put(fieldName, addViewList);
            }

            if (stringListHashMap != null) {
                tourStringHasMap.put(CartId, stringListHashMap);
            }
        }
    }

    /**
     * Inflates the shared control row, reveals its checkbox container and adds one inflated
     * checkbox row per option.
     */
    private void addLayoutCheckBox(LinearLayout layoutCheckBox, final String fieldName, ArrayList<String> controlOptionName) {

        addViewList = new ArrayList<>();

        View linearlayoutCheckBox_Radio_Header = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView fieldNameTextView = (TextView) linearlayoutCheckBox_Radio_Header.findViewById(R.id.Tour_Index_Field_TextView);
        fieldNameTextView.setText(fieldName);
        fieldNameTextView.setPadding(0, 10, 0, 0);
        Fonts.getInstance().setTextViewFont(fieldNameTextView, Fonts.MUSEO_1);

        LinearLayout linearlayoutCheckBox = (LinearLayout) linearlayoutCheckBox_Radio_Header.findViewById(R.id.linLay_CheckBox_Radio);
        linearlayoutCheckBox.setVisibility(View.VISIBLE);

        for (int m = 0; m < controlOptionName.size(); m++) {

            View checkBoxRow = View.inflate(mContext, R.layout.tour_index_checkbox, null);
            CheckBox checkBox = (CheckBox) checkBoxRow.findViewById(R.id.Tour_Index_CheckBox_linLay);
            checkBox.setVisibility(View.VISIBLE);

            if (controlOptionName.size() == 0) {
                checkBox.setText(mContext.getResources().getString(R.string.UnDefined));
                checkBox.setTextColor(Color.RED);
            } else {
                checkBox.setText(controlOptionName.get(m));
            }
            Fonts.getInstance().setCheckBoxFont(checkBox, Fonts.MUSEO);

            // The id equals the option's index in controlOptionName, so these ids restart at 0 for
            // every checkbox field.
            checkBox.setId(m);
            checkBox.setSelected(true);

            // With a non-empty stored map, every box whose text matches any stored value for this
            // field is checked, so several can be checked; if the map has no entry for the field,
            // none are checked. With a null or empty map only the first option is checked. For
            // example, options [Veg, Vegan] with stored {"Meal": ["veg"]} checks only Veg.
            if (storedValueHasMap != null) {
                if (!storedValueHasMap.isEmpty()) {
                    Set<Map.Entry<String, List<String>>> entries = storedValueHasMap.entrySet();
                    for (Map.Entry<String, List<String>> entry : entries) {
                        String key = entry.getKey();
                        List<String> value = entry.getValue();
                        if (key.equalsIgnoreCase(fieldName)) {
                            for (int j = 0; j < value.size(); j++) {
                                if (checkBox.getText().toString().equalsIgnoreCase(value.get(j))) {
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    }
                } else if (m == 0) {
                    checkBox.setChecked(true);
                }
            } else if (m == 0) {
                checkBox.setChecked(true);
            }

            linearlayoutCheckBox.addView(checkBoxRow);

            // All boxes are registered in option order, so the caller reads the field's value from
            // whichever boxes are checked.
            addViewList.add(checkBox);
        }

        // With no options the header is not added and the field is left out of the map.
        if (controlOptionName.size() > 0) {
            layoutCheckBox.addView(linearlayoutCheckBox_Radio_Header);

            if (!stringListHashMap.containsKey(fieldName)) {
                stringListHashMap.put(fieldName, addViewList);
            }

            if (stringListHashMap != null) {
                tourStringHasMap.put(CartId, stringListHashMap);
            }
        }
    }

    /**
     * Inflates the shared control row, reveals its RadioGroup and adds one radio button per
     * option.
     */
    private void addRadioLayout(LinearLayout layoutRadio, final String fieldName, ArrayList<String> controlOptionName) {

        addViewList = new ArrayList<>();
        View linearlayoutCheckBox_Radio_Header_View = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView fieldNameTextView = (TextView) linearlayoutCheckBox_Radio_Header_View.findViewById(R.id.Tour_Index_Field_TextView);
        fieldNameTextView.setText(fieldName);
        fieldNameTextView.setPadding(0, 10, 0, 0);
        Fonts.getInstance().setTextViewFont(fieldNameTextView, Fonts.MUSEO_1);

        final RadioGroup radioGroup = (RadioGroup) linearlayoutCheckBox_Radio_Header_View.findViewById(R.id.Tour_Index_RadioGroup);
        radioGroup.setVisibility(View.VISIBLE);

        for (int k = 0; k < controlOptionName.size(); k++) {
            RadioButton radioButton = (RadioButton) View.inflate(mContext, R.layout.tour_index_radiobutton, null)
                    .findViewById(R.id.Tour_Index_RadioButton_linLay);
            radioButton.setVisibility(View.VISIBLE);
            Fonts.getInstance().setRadioButtonFont(radioButton, Fonts.MUSEO);
            // The button id is the option index; RadioGroup tracks its checked child by id, so
            // getCheckedRadioButtonId yields the index of the chosen option.
            radioButton.setId(k);

            if (controlOptionName.size() == 0) {
                radioButton.setText(mContext.getResources().getString(R.string.UnDefined));
                radioButton.setTextColor(Color.RED);
            } else {
                radioButton.setText(controlOptionName.get(k));
            }
            radioButton.setSelected(true);

            // The button is added to the group before it may be checked, which lets the group keep
            // at most one button checked.
            radioGroup.addView(radioButton);

            // The first stored value matching this button's text checks it, and the labeled break
            // leaves the entry loop; the plain break stops after the field's entry even with no
            // match. Because only one button stays checked, the last matching option wins: options
            // [a, b] with stored ["a", "b"] end with b checked. With a null or empty map, the
            // first button is checked.
            if (storedValueHasMap != null) {
                if (!storedValueHasMap.isEmpty()) {
                    Set<Map.Entry<String, List<String>>> entries = storedValueHasMap.entrySet();
                    l1:
                    for (Map.Entry<String, List<String>> entry : entries) {
                        String key = entry.getKey();
                        List<String> value = entry.getValue();
                        if (key.equalsIgnoreCase(fieldName)) {
                            for (int j = 0; j < value.size(); j++) {
                                if (radioButton.getText().toString().equalsIgnoreCase(value.get(j))) {
                                    radioButton.setChecked(true);
                                    break l1;
                                }
                            }
                            break;
                        }
                    }
                } else if (k == 0) {
                    radioButton.setChecked(true);
                }
            } else if (k == 0) {
                radioButton.setChecked(true);
            }
        }

        if (controlOptionName.size() > 0) {
            layoutRadio.addView(linearlayoutCheckBox_Radio_Header_View);

            // The group, not the buttons, is registered, so the field's value comes from the
            // group's checked id.
            addViewList.add(radioGroup);

            if (!stringListHashMap.containsKey(fieldName)) {
                stringListHashMap.put(fieldName, addViewList);
            }

            if (stringListHashMap != null) {
                tourStringHasMap.put(CartId, stringListHashMap);
            }
        }
    }

    /**
     * Inflates the shared control row, reveals a read-only text field and fills it through a date
     * picker dialog.
     */
    private void addCalenderLayout(LinearLayout linearLayoutCalender, final String fieldName) {

        addViewList = new ArrayList<>();

        View linearlayout = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView fieldNameTextView = (TextView) linearlayout.findViewById(R.id.Tour_Index_Field_TextView);
        fieldNameTextView.setText(fieldName);
        Fonts.getInstance().setTextViewFont(fieldNameTextView, Fonts.MUSEO_1);

        final EditText editTextView = (EditText) linearlayout.findViewById(R.id.Tour_Index_EditText_Calender);
        editTextView.setVisibility(View.VISIBLE);
        // With focus turned off, a tap fires the click listener instead of opening the keyboard,
        // so the text changes only through the picker or the stored value.
        editTextView.setFocusable(false);
        editTextView.setFocusableInTouchMode(false);
        Fonts.getInstance().setEditTextFont(editTextView, Fonts.MUSEO);
        // Context.getDrawable needs API level 21 or higher.
        editTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_date_range_black_24dp), null);

        editTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                final Calendar calendar = Calendar.getInstance();
                final Date todayDate = new Date(calendar.getTimeInMillis());
                final DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        // set(year, month, day) keeps the current time of day and uses the
                        // zero-based month the picker supplies. The English pattern gives a
                        // three-letter weekday, a two-digit day, a three-letter month and a
                        // four-digit year.
                        Calendar calendar = Calendar.getInstance();

                        calendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
                        editTextView.setText(sdf.format(calendar.getTimeInMillis()));
                    }
                };

                // The picker opens on today's date each time, not on the date already in the
                // field.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(callBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DialogTheme);
                // The context must be an AppCompatActivity; any other context throws
                // ClassCastException when the field is tapped.
                datePickerDialog.show(((androidx.appcompat.app.AppCompatActivity) mContext).getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        // All stored strings for the field are joined with no separator, so ["ab", "cd"] shows
        // "abcd"; a single stored value appears unchanged.
        if (storedValueHasMap != null && !storedValueHasMap.isEmpty()) {
            Set<Map.Entry<String, List<String>>> entries = storedValueHasMap.entrySet();
            for (Map.Entry<String, List<String>> entry : entries) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (key.equalsIgnoreCase(fieldName)) {
                    String listString = "";
                    for (int j = 0; j < value.size(); j++) {
                        listString = listString + value.get(j);
                    }
                    editTextView.setText(listString);
                    break;
                }
            }
        }

        // Unlike the option-based controls, date and text fields are always added and registered,
        // with no empty check.
        linearLayoutCalender.addView(linearlayout);

        addViewList.add(editTextView);

        if (!stringListHashMap.containsKey(fieldName)) {
            stringListHashMap.put(fieldName, addViewList);
        }

        if (stringListHashMap != null) {
            tourStringHasMap.put(CartId, stringListHashMap);
        }
    }

    /**
     * Inflates the shared control row and reveals its editable text field, which has a different
     * view id from the date field's.
     */
    private void addLayoutEditText(LinearLayout layoutEditText, final String fieldName) {

        addViewList = new ArrayList<>();

        View linearlayout = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView fieldNameTextView = (TextView) linearlayout.findViewById(R.id.Tour_Index_Field_TextView);
        fieldNameTextView.setText(fieldName);
        Fonts.getInstance().setTextViewFont(fieldNameTextView, Fonts.MUSEO_1);

        EditText editTextView = (EditText) linearlayout.findViewById(R.id.Tour_Index_EditText);
        editTextView.setVisibility(View.VISIBLE);
        Fonts.getInstance().setEditTextFont(editTextView, Fonts.MUSEO);

        // Restores the field the same way as the date field: the strings of the first
        // case-insensitive name match are joined with no separator.
        if (storedValueHasMap != null && !storedValueHasMap.isEmpty()) {
            Set<Map.Entry<String, List<String>>> entries = storedValueHasMap.entrySet();
            for (Map.Entry<String, List<String>> entry : entries) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (key.equalsIgnoreCase(fieldName)) {
                    String listString = "";
                    for (int j = 0; j < value.size(); j++) {
                        listString = listString + value.get(j);
                    }
                    editTextView.setText(listString);
                    break;
                }
            }
        }

        layoutEditText.addView(linearlayout);

        // The EditText itself is registered, so whatever the user types later is read from it
        // directly.
        addViewList.add(editTextView);

        if (!stringListHashMap.containsKey(fieldName)) {
            stringListHashMap.put(fieldName, addViewList);
        }

        if (stringListHashMap != null) {
            tourStringHasMap.put(CartId, stringListHashMap);
        }
    }
}
