/*
 * Lets the user pick a visa date on a CalendarView and hands it back to the calling activity.
 * onCreate wires the OK button and the day listener, and updateCalenderData preselects the day
 * after today. Each tap on the calendar rewrites selectedDate as d/M/yyyy. When OK is pressed,
 * onClick normalises selectedDate to dd/MM/yyyy and rejects today or any earlier day with a toast.
 * Otherwise it finishes with result code 2 and the date under the MESSAGE extra. fillMonthData
 * separately derives selectedMonth and selectedYear from the current month.
 */
package com.valrilio.goa.visamodule;

import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VisaCalender extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Calendar calendar;
    private String textMonth;
    private String yearValue;
    private String dayValue;
    /**
     * selectedDate rewritten as zero-padded dd/MM/yyyy; this is the string returned to the caller.
     */
    private String finalSelectedDate;
    /**
     * Date text, possibly without zero padding, that onClick parses; written by updateCalenderData
     * and by the calendar listener.
     */
    private String selectedDate;
    private CalendarView calendarView;
    private TextView monthTextView;
    private Toolbar toolbar;
    private ImageView shareImageView;
    private String dateSelected;
    /**
     * selectedMonth and selectedYear are filled by fillMonthData as two-digit month and four-digit
     * year strings.
     */
    private String selectedMonth;
    private String spinnerMonthSelected;
    private String selectedYear;
    private static final int REQUEST_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_calender);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        final TextView dateSelectedTextview = (TextView) findViewById(R.id.no_date_selected_text);
        Button baction_ok = (Button) findViewById(R.id.tour_type_ok_btn);
        baction_ok.setOnClickListener(this);
        calenderbackgroundColor();
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        monthTextView = (TextView) findViewById(R.id.month_text);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/M/yyyy");
        Date currentDate = new Date();
        // The label starts on today, while the value returned on OK comes from selectedDate, which
        // the next call sets to the following day.
        dateSelectedTextview.setText(sdf.format(currentDate));
        // Must run after calendarView is looked up above, because it calls setDate on that view.
        updateCalenderData();
        // getSupportActionBar on the next line relies on this toolbar having been installed as the
        // action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTextView.setText("Pick your date");
        fillMonthData();

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dayValue = String.valueOf(dayOfMonth);
                // CalendarView reports months as 0 to 11, hence the +1. Nothing is zero padded:
                // day 5 with month index 2 becomes 5/3/ followed by the year.
                textMonth = String.valueOf(month + 1);
                yearValue = String.valueOf(year);
                selectedDate = dayValue + "/"+ textMonth + "/" + yearValue;
                dateSelectedTextview.setText(selectedDate);
            }
        });

        Drawable    drawable_down = this.getResources().getDrawable(R.drawable.ic_arrow_down);
        int colorUnAccentedlight = this.getResources().getColor(R.color.orange);

        // LightingColorFilter multiplies by and then adds the same orange, tinting the arrow
        // drawable orange.
        drawable_down.setColorFilter(new LightingColorFilter(colorUnAccentedlight, colorUnAccentedlight));
    }

    private void calenderbackgroundColor(){
    }

    private void updateCalenderData(){
        Date currentDate = Calendar.getInstance().getTime();
        // Formats the current time as month and year, then splits on the space to read both back
        // as numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("MM yyyy");
        selectedDate = sdf.format(currentDate);
        updateMonthText();
        String[] arrSelectedAllData = selectedDate.split(" ");
        Calendar mCalendar = Calendar.getInstance();
        // Subtracting 1 converts the two-digit month back to Calendar's zero-based MONTH.
        int month = Integer.parseInt(arrSelectedAllData[0]) - 1;
        int year = Integer.parseInt(arrSelectedAllData[1]);
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        // Moves the preselection one day ahead; add() rolls month and year over, so the last day
        // of a month becomes the first of the next.
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);

        calendarView.setDate(mCalendar.getTimeInMillis());
        // Stored as d/M/yyyy so OK works without any tap; being tomorrow, it passes the
        // future-date check in onClick.
        selectedDate = mCalendar.get(Calendar.DATE) + "/" + ((mCalendar.get(Calendar.MONTH)+1)) + "/" + mCalendar.get(Calendar.YEAR);
    }

    /**
     * Builds a month adapter styled for the spinner; it is not attached to any view.
     */
    private void spinner() {
        ArrayAdapter<String> spinnerCountArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, RaynaConstants.CalenderView_Months) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The closed spinner shows its item in white at 16sp, while the dropdown rows
                // below use a black background with centred text.
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColorStateList(R.color.white));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundResource(R.color.black);
                TextView textView = (TextView) view;
                textView.setGravity(Gravity.CENTER);
                return view;
            }
        };
    }

    private void updateMonthText(){
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void fillMonthData() {
        Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH);
        spinnerMonthSelected = RaynaConstants.Months[mMonth];// 0-11
        // The chosen entry is parsed as a full month name followed by a year, so it must have that
        // shape. On a ParseException the trace is only printed and dateSelected keeps its previous
        // value.
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
        try {
            Date date = format.parse(spinnerMonthSelected);
            SimpleDateFormat sdf = new SimpleDateFormat("MM yyyy");
            dateSelected = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Splitting the month-year text puts the two-digit month at index 0 and the year at index
        // 1.
        String[] arrSelectedAllData = dateSelected.split(" ");
        selectedMonth = arrSelectedAllData[0];
        selectedYear = arrSelectedAllData[1];

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tour_type_ok_btn) {
            if(selectedDate == null || selectedDate.isEmpty()){
                Toast.makeText(VisaCalender.this, "Please select future date.", Toast.LENGTH_SHORT).show();
            } else {
                // Today is formatted to dd/MM/yyyy and later parsed back, which drops the time of
                // day so both sides compare at midnight.
                Date currentDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String currentDateTime = sdf.format(currentDate);
                sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Log.d("test","selected date:"+selectedDate);
                    // Parsing ignores the pattern's digit counts, so 5/3 reads the same as 05/03,
                    // and re-formatting then zero-pads the result.
                    Date date = sdf.parse(selectedDate);
                    sdf = new SimpleDateFormat("dd/MM/yyyy");
                    finalSelectedDate = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date enteredDate = null;
                try {
                    Log.d("test1","final selecteds date:"+finalSelectedDate);
                   // Parsing the normalised text gives midnight of the chosen day for the
                   // comparison.
                   enteredDate = sdf.parse(finalSelectedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date todayDate =null;
                try {
                    todayDate = sdf.parse(currentDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal1.setTime(enteredDate);
                cal2.setTime(todayDate);

                // Both calendars sit at midnight, so equals holds exactly for today; today or any
                // earlier day shows the toast and keeps the screen open.
                if (cal1.before(cal2) || cal1.equals(cal2)) {
                    Toast.makeText(VisaCalender.this, "Please select future date.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent mIntent = new Intent();
                    String dates = String.valueOf(finalSelectedDate);
                    mIntent.putExtra("MESSAGE", finalSelectedDate);
                    // The caller receives result code 2 and reads the dd/MM/yyyy string from the
                    // MESSAGE extra.
                    setResult(2, mIntent);
                    finish();
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like Back and closes the screen without setting a result.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
