/*
 * Renders one editable form row per passenger and writes each field the user edits straight back
 * into the matching SetterItem of the list given to the constructor. The constructor derives a
 * default passport expiry from the first item's visa date, and that same instant seeds the date
 * picker's starting day (mDate) and earliest allowed day (minDate). getView builds or reuses a row
 * through a view holder, attaches listeners that store the prefix, names, passport number, contact
 * details and remarks, then fills the widgets from the item. Tapping the expiry text opens a date
 * picker whose choice is saved on the item, followed by notifyDataSetChanged so the rows redraw
 * with the new date.
 */
package com.valrilio.goa.passengerdetail.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * The adapter keeps the caller's list reference and edits its items in place, so the caller reads
 * the entered data from that same list; the row count always follows the list's size.
 */
public class AdapterVisaPassengerDetail extends BaseAdapter {

    private Context context;
    /**
     * Titles offered in the spinner; an item's stored prefix is matched against these exact
     * strings with indexOf, so a value such as "Mr" without the dot selects nothing.
     */
    private String[] prefix = new String[]{"Mr.", "Mrs.", "Ms."};
    private ArrayAdapter<String> arrayAdapter;
    private ArrayList<SetterItem> listSetterItems;
    /**
     * Epoch milliseconds the picker opens on, shared by all rows; setDefaultDate sets it first,
     * and every date picked in any row then overwrites it.
     */
    private long mDate;
    /**
     * Earliest day the picker accepts, set once from the first item's visa date plus six months
     * and never changed by the code shown.
     */
    private long minDate;
    /**
     * Formatted expiry text shown, and stored, for any row whose item has no expiry yet.
     */
    private String defaultDate;

    /**
     * Reads element 0 at once, so the list must not be empty when the adapter is created.
     */
    public AdapterVisaPassengerDetail(Context context, ArrayList<SetterItem> listSetterItems) {
        this.context = context;
        this.listSetterItems = listSetterItems;

        // Default passport expiry is six months after the visa date of the first item
        defaultDate = setDefaultDate(RaynaUtils.displayDate(listSetterItems.get(0).getVisaDate()));

        // One spinner adapter shared by every row; only the dropdown entries get the Museo font,
        // while the closed spinner keeps the plain simple_list_item_1 look.
        arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, prefix) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView decoTextView = (TextView) super.getDropDownView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(decoTextView, Fonts.MUSEO_1);
                return decoTextView;
            }
        };
    }

    public int getCount() {
        return listSetterItems.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HolderVisaPassengerDetail holderVisaPassengerDetail;

        // A fresh row is inflated and its views are looked up once; a recycled row returns its
        // holder from the tag and skips the lookups.
        if (convertView == null) {

            holderVisaPassengerDetail = new HolderVisaPassengerDetail();

            convertView = View.inflate(context, R.layout.item_passengerdetail_visa, null);

            holderVisaPassengerDetail.txtItemVisaPassengerDetailVisaName = (TextView) convertView.findViewById(R.id.txtItemVisaPassengerDetailVisaName);
            holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName = (EditText) convertView.findViewById(R.id.edtItemVisaPassengerDetailFirstName);
            holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName = (EditText) convertView.findViewById(R.id.edtItemVisaPassengerDetailLastName);
            holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo = (EditText) convertView.findViewById(R.id.edtItemVisaPassengerDetailPassportNo);
            holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate = (TextView) convertView.findViewById(R.id.selected_date_textview);
            holderVisaPassengerDetail.checkoutEmailEdittext = (EditText) convertView.findViewById(R.id.checkout_email_edittext);
            holderVisaPassengerDetail.checkoutMobileEdittext = (EditText) convertView.findViewById(R.id.checkout_mobile_edittext);
            holderVisaPassengerDetail.checkoutRemarksEdittext = (EditText) convertView.findViewById(R.id.checkout_remarks_edittext);
            holderVisaPassengerDetail.checkoutRemarksMoreEdittext = (EditText) convertView.findViewById(R.id.checkout_remarks_more_edittext);

            holderVisaPassengerDetail.spinnerPrefix = (Spinner) convertView.findViewById(R.id.spinnerPreffix);
            holderVisaPassengerDetail.txtPrefix = (TextView) convertView.findViewById(R.id.txtSpinnerPrefix);
            holderVisaPassengerDetail.imgCalender = (ImageView) convertView.findViewById(R.id.visa_calender_image);


            // Storing the holder as the tag is what lets the else branch recover it when the list
            // hands this view back for reuse.
            convertView.setTag(holderVisaPassengerDetail);
        } else {
            holderVisaPassengerDetail = (HolderVisaPassengerDetail) convertView.getTag();
        }


        // The adapter is set before setSelection because the index chosen next refers to its
        // entries.
        holderVisaPassengerDetail.spinnerPrefix.setAdapter(arrayAdapter);
        // Example: a stored prefix of "Mrs." gives index 1, which is selected; null or any text
        // not in the array gives -1, and the selection is left to the spinner.
        int prefixIndex = Arrays.asList(prefix).indexOf(listSetterItems.get(position).getPrefix());
        if (prefixIndex >= 0) {
            holderVisaPassengerDetail.spinnerPrefix.setSelection(prefixIndex);
        }
        // The chosen title is copied to the label and to the item at the captured position, so the
        // listener always belongs to the row being bound now.
        holderVisaPassengerDetail.spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                holderVisaPassengerDetail.txtPrefix.setText(prefix[arg2]);
                listSetterItems.get(position).setPrefix(prefix[arg2]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Header with passenger number and visa name
        holderVisaPassengerDetail.txtItemVisaPassengerDetailVisaName.setText("Passenger " + (position + 1) + " Detail : " + listSetterItems.get(position).getItemName() + " (" + listSetterItems.get(position).getVisaoptionaName() + ")");
        // The row index is kept as the view id, and the watcher reads getId() when the text
        // changes rather than the captured position, to find the item to update.
        holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.setId(position);
        holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored immediately, so the item holds the current text without
                // any separate save step.
                listSetterItems.get(holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.getId()).setFirstName(s.toString());
            }
        });


        holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.setId(position);
        holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the first name: the id set just above picks the item that
                // receives the last name.
                listSetterItems.get(holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.getId()).setLastname(s.toString());
            }
        });

        holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.setId(position);
        holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The passport number is stored as typed, with no trimming or format check here.
                listSetterItems.get(holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.getId()).setPassportNumber(s.toString());
            }
        });

        holderVisaPassengerDetail.checkoutEmailEdittext.setId(position);
        holderVisaPassengerDetail.checkoutEmailEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The email is stored untrimmed as typed; trimming happens only when the field is
                // filled from the item below.
                listSetterItems.get(holderVisaPassengerDetail.checkoutEmailEdittext.getId()).setEmail(s.toString());
            }
        });


        holderVisaPassengerDetail.checkoutMobileEdittext.setId(position);
        holderVisaPassengerDetail.checkoutMobileEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the widget's text rather than s; both hold the same content once the
                // change has been applied.
                listSetterItems.get(holderVisaPassengerDetail.checkoutMobileEdittext.getId()).setMobileNumber(holderVisaPassengerDetail.checkoutMobileEdittext.getText().toString());
            }
        });

        holderVisaPassengerDetail.checkoutRemarksEdittext.setId(position);
        holderVisaPassengerDetail.checkoutRemarksEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first remarks field maps to setRemark, the second one to setRemarkMore.
                listSetterItems.get(holderVisaPassengerDetail.checkoutRemarksEdittext.getId()).setRemark(s.toString());
            }
        });

        holderVisaPassengerDetail.checkoutRemarksMoreEdittext.setId(position);
        holderVisaPassengerDetail.checkoutRemarksMoreEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listSetterItems.get(holderVisaPassengerDetail.checkoutRemarksMoreEdittext.getId()).setRemarkMore(holderVisaPassengerDetail.checkoutRemarksMoreEdittext.getText().toString());

            }
        });

        // The expiry field takes no typed input; tapping it opens the picker starting at mDate
        // with days before minDate disabled.
        holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("test", "Onclick");
                showDatePickerDialog(position, minDate, mDate);
            }
        });


        // Every bind pushes the item's values into the widgets, so a reused row shows this
        // passenger's data and not that of the row it last displayed.
        if (listSetterItems.get(position).getFirstName() != null) {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.setText(listSetterItems.get(position).getFirstName());
        } else {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailFirstName.setText("");
        }

        if (listSetterItems.get(position).getLastname() != null) {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.setText(listSetterItems.get(position).getLastname());
        } else {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailLastName.setText("");
        }

        if (listSetterItems.get(position).getPassportNumber() != null) {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.setText(listSetterItems.get(position).getPassportNumber());
        } else {
            holderVisaPassengerDetail.edtItemVisaPassengerDetailPassportNo.setText("");
        }

        // A missing expiry is filled with the default and also stored on the item, so the item
        // carries a date even if the user never opens the picker.
        if (listSetterItems.get(position).getPassportExpiryDate() != null) {
            Log.d("test", "pos:" + position + "date:" + listSetterItems.get(position).getPassportExpiryDate());
            holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate.setText(listSetterItems.get(position).getPassportExpiryDate());
        } else {
            holderVisaPassengerDetail.edtItemPassengerDetailExpiryDate.setText(defaultDate);
            listSetterItems.get(position).setPassportExpiryDate(defaultDate);
        }

        Log.d("test", "position of adapert:" + position);
        if (listSetterItems.get(position).getMobileNumber() != null) {
            holderVisaPassengerDetail.checkoutMobileEdittext.setText(listSetterItems.get(position).getMobileNumber());
        } else {
            holderVisaPassengerDetail.checkoutMobileEdittext.setText("");
        }

        if (listSetterItems.get(position).getEmail() != null) {
            // Because the watcher fires on setText, the trimmed email shown here is also written
            // back to the item.
            holderVisaPassengerDetail.checkoutEmailEdittext.setText(listSetterItems.get(position).getEmail().trim());
        } else {
            holderVisaPassengerDetail.checkoutEmailEdittext.setText("");
        }


        if (listSetterItems.get(position).getRemark() != null) {
            holderVisaPassengerDetail.checkoutRemarksEdittext.setText(listSetterItems.get(position).getRemark());
        } else {
            holderVisaPassengerDetail.checkoutRemarksEdittext.setText("");
        }


        if (listSetterItems.get(position).getRemarkMore() != null) {
            holderVisaPassengerDetail.checkoutRemarksMoreEdittext.setText(listSetterItems.get(position).getRemarkMore());
        } else {
            holderVisaPassengerDetail.checkoutRemarksMoreEdittext.setText("");
        }

        // The label is set from the item on each bind, while the spinner listener above replaces
        // it whenever a selection event fires.
        if (listSetterItems.get(position).getPrefix() != null) {
            holderVisaPassengerDetail.txtPrefix.setText(listSetterItems.get(position).getPrefix());
        } else {
            holderVisaPassengerDetail.txtPrefix.setText("");
        }

        return convertView;
    }

    /**
     * Parses visaDate with the "EEE MMM dd yyyy" pattern in the default locale, adds six calendar
     * months, stores the result in mDate and minDate, and returns it reformatted as "EEE dd MMM
     * yyyy", with the day moved ahead of the month.
     */
    private String setDefaultDate(String visaDate) {


        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy");
        try {
            // If parsing fails, the exception is only printed and date stays null when it reaches
            // setTime.
            date = sdf.parse(visaDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add rolls the year over and clamps the day, so a visa date in October lands in
        // April of the next year, and day 31 of a month whose target month is shorter becomes that
        // month's last day.
        c.add(Calendar.MONTH, 6);

        Date mReturnDate = c.getTime();
        // Both bounds start at the same instant, so the picker first opens on its earliest allowed
        // day.
        mDate = c.getTimeInMillis();
        minDate = mDate;


        SimpleDateFormat sdfDate = new SimpleDateFormat("EEE dd MMM yyyy");
        return sdfDate.format(mReturnDate);
    }

    /**
     * Opens the picker on the day held in mDate with earlier days than mDateMin disabled; the
     * chosen day is formatted and stored as this row's expiry, and the shared mDate moves to it,
     * so the next picker opened from any row starts there. The context must be an
     * AppCompatActivity, since the cast to reach its support fragment manager throws
     * ClassCastException otherwise.
     */
    private void showDatePickerDialog(final int position, long mDateMin, long mDate) {

        final Calendar calendarMin = Calendar.getInstance();
        // Bound to a final local so the minimum handed to setMinDate comes from the value passed
        // in, not from the field at a later time.
        calendarMin.setTimeInMillis(mDateMin);

        Calendar calendarSet = Calendar.getInstance();
        calendarSet.setTimeInMillis(mDate);

        DatePickerDialog datepickerdialog = DatePickerDialog.newInstance(new
                         DatePickerDialog.OnDateSetListener() {

                             @Override
                             public void onDateSet(
                                     DatePickerDialog view,
                                     int year,
                                     int monthOfYear,
                                     int dayOfMonth) {
                                 // Calendar.getInstance starts at the current moment and set
                                 // changes only year, month and day, so the stored millis keep the
                                 // current time of day; monthOfYear is zero-based like
                                 // Calendar.MONTH.
                                 Calendar calendarSelected = Calendar.getInstance();
                                 calendarSelected.set(year,
                                         monthOfYear,
                                         dayOfMonth);
                                 AdapterVisaPassengerDetail.this.mDate = calendarSelected.getTimeInMillis();
                                 SimpleDateFormat sdfDate = new SimpleDateFormat("EEE dd MMM yyyy");
                                 // Uses the same "EEE dd MMM yyyy" pattern as the default date, so
                                 // picked and default expiries look alike in the row.
                                 String date = sdfDate.format(calendarSelected.getTimeInMillis());

                                 Log.d("test", "postion:" + position);
                                 // The row index captured when the dialog opened decides which
                                 // item gets the date, whatever rows are visible by the time the
                                 // user confirms.
                                 listSetterItems.get(position).setPassportExpiryDate(date);
                                 // Redrawing makes getView push the new expiry text into the
                                 // tapped row's field, which the listener alone does not update.
                                 notifyDataSetChanged();


                             }
                         },
                calendarSet.get(Calendar.YEAR),
                calendarSet.get(Calendar.MONTH),
                calendarSet.get(Calendar.DAY_OF_MONTH));

        // Days before the minimum are shown as disabled and cannot be picked.
        datepickerdialog.setMinDate(calendarMin);
        datepickerdialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DialogTheme);
        // The "DatePickerDialog" fragment tag is what the fragment manager uses to identify the
        // shown dialog.
        datepickerdialog.show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), "DatePickerDialog");

    }

    /**
     * Caches one row's views so findViewById runs only when a row is first inflated.
     */
    public class HolderVisaPassengerDetail {

        private TextView txtItemVisaPassengerDetailVisaName;
        /**
         * Though declared as a TextView, it shows the formatted expiry and serves as the tap
         * target that opens the picker.
         */
        private TextView edtItemPassengerDetailExpiryDate;
        private EditText edtItemVisaPassengerDetailFirstName;
        private EditText edtItemVisaPassengerDetailLastName;
        private EditText edtItemVisaPassengerDetailPassportNo;
        private EditText checkoutEmailEdittext;
        private EditText checkoutMobileEdittext;
        private EditText checkoutRemarksEdittext;
        private EditText checkoutRemarksMoreEdittext;
        private Spinner spinnerPrefix;
        private TextView txtPrefix;
        private ImageView imgCalender;
    }

}
