/*
 * Shows one row per tour with its name and travel date text, and lets the user pick a new travel
 * date for that tour. Tapping a row opens a dialog with a single-selection calendar. The calendar
 * starts on the tour's stored date, or on tomorrow when that date is missing or earlier. A pick
 * writes both the Date and an English text form back into the same Tour object of the given list,
 * then redraws the rows. showTravellDateDilog sets up a DatePickerDialog the same way, with a
 * minimum date taken from the tour's rate options.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.setters.SetterRate;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterTravelDate extends BaseAdapter {

    private Context context;
    /**
     * Only the reference is stored, so date picks change the Tour objects the caller holds, and
     * getCount follows the caller's list size.
     */
    private List<Tour> list;

    DatePickerDialog picker;
    EditText eText;

    public AdapterTravelDate(Context context, List<Tour> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        HolderTravelDate holder;

        // A recycled row already carries its holder in its tag, so the view lookups run once per
        // inflated row.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_traveldate, null);
            holder = new HolderTravelDate();

            holder.txtTourName = convertView.findViewById(R.id.txtTravelDateTourName);
            holder.txtDate = convertView.findViewById(R.id.txtTravelDate);

            convertView.setTag(holder);

        } else {
            holder = (HolderTravelDate) convertView.getTag();
        }

        holder.txtTourName.setText(list.get(position).getTourName());
        Fonts.getInstance().setTextViewFont(holder.txtTourName, Fonts.MUSEO_1);

        holder.txtDate.setText(list.get(position).getTravellDate());
        Fonts.getInstance().setTextViewFont(holder.txtDate, Fonts.MUSEO);

        // The listener is set on every bind because a recycled row may now stand for another
        // position; each new listener captures the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTravelDateCalendar(list.get(position), position);

            }
        });

        return convertView;
    }


    private class HolderTravelDate {
        TextView txtTourName, txtDate;
    }

    /**
     * Position is the index whose Tour receives the picked day; tour only decides which day the
     * calendar opens on.
     */
    private void showTravelDateCalendar(final Tour tour, final int position) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.layout_dialog_datepicker);
        WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        // Copying the window's current attributes first keeps its other settings while only the
        // size changes, so the dialog spans the full screen width.
        layoutparams.copyFrom(window.getAttributes());
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutparams);

        Calendar calendar = Calendar.getInstance();
        // Adding one to DAY_OF_WEEK moves the calendar one day ahead, giving tomorrow at the
        // current time of day.
        calendar.add(Calendar.DAY_OF_WEEK, 1);

        Date date = new Date(calendar.getTimeInMillis());
        Log.d("test", "date" + date.toString());

        final MaterialCalendarView calendarView = (MaterialCalendarView) alertDialog.findViewById(R.id.calendarView);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);

        if (tour.getDateForTravellDate() != null) {
            Log.d("test", "date" + tour.getDateForTravellDate());
            // The comparison is against the exact instant one day from now. At 10:00, a stored
            // date of tomorrow 09:00 is earlier and is replaced by tomorrow 10:00, which still
            // shows the same day.
            if (tour.getDateForTravellDate().getTime() >= date.getTime()) {
                calendarView.setCurrentDate(tour.getDateForTravellDate());
                calendarView.setSelectedDate(tour.getDateForTravellDate());
            } else {
                calendarView.setCurrentDate(date);
                calendarView.setSelectedDate(date);
            }

        } else {
            calendarView.setCurrentDate(date);
            calendarView.setSelectedDate(date);
        }

        // The listener's date parameter hides the local tomorrow date, so only the picked
        // CalendarDay is used inside.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                list.get(position).setDateForTravellDate(date.getCalendar().getTime());
                // English names, as ActivityTourOptions parses this text back. The pattern gives
                // weekday abbreviation, two-digit day, month abbreviation and four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
                String newFormat = sdf.format(Long.valueOf(date.getCalendar().getTimeInMillis()));
                list.get(position).setTravellDate(newFormat);
                list.get(position).setDateForTravellDate(date.getCalendar().getTime());
                // The redraw puts the new text into the row, and dismissing after the first pick
                // means each dialog sets at most one date.
                notifyDataSetChanged();
                alertDialog.dismiss();

            }
        });

        alertDialog.show();

    }


    /**
     * Finds the earliest allowed day and the starting day, then builds a DatePickerDialog whose
     * listener writes the picked day into the Tour at position, as the calendar dialog does.
     */
    public void showTravellDateDilog(final Tour tour, final int position) {

        Calendar calendarmin = Calendar.getInstance();

        // Rate options are checked in order, and the first one that decides ends the loop. The
        // minimum stays now if the option's first sharing, private or without-transfer rate allows
        // today's booking ("1", any case). Otherwise a non-empty date flag count moves it that
        // many days ahead. For example, a first option without today's booking and a count of "2"
        // gives a minimum two days from now.
        for (int i = 0; i < tour.getTourRateOptions().size(); i++) {
            TourRateOption tourRateOption = tour.getTourRateOptions().get(i);
            if ((tourRateOption.getSharingRate().size() > 0 && tourRateOption.getSharingRate().get(0).getAllowTodaysBooking().equalsIgnoreCase("1"))
                    || (tourRateOption.getPrivateRate().size() > 0 && tourRateOption.getPrivateRate().get(0).getAllowTodaysBooking().equalsIgnoreCase("1"))
                    || (tourRateOption.getWithoutTransfer().size() > 0 && tourRateOption.getWithoutTransfer().get(0).getAllowTodaysBooking().equalsIgnoreCase("1"))) {
                break;
            } else {
                if (!Strings.isNullOrEmpty(tour.getTourRateOptions().get(i).getDateFlagCount())) {
                    // Integer.parseInt throws NumberFormatException when the count is not a whole
                    // number.
                    calendarmin.add(Calendar.DAY_OF_WEEK, Integer.parseInt(tour.getTourRateOptions().get(i).getDateFlagCount()));
                    break;
                }
            }
        }

        Calendar calendar = Calendar.getInstance();
        Date date = new Date(calendar.getTimeInMillis());

        // The picker opens on the stored date only if it is not before this exact moment;
        // otherwise it opens on today.
        if (tour.getDateForTravellDate() != null) {
            if (tour.getDateForTravellDate().getTime() >= date.getTime()) {
                calendar.setTime(tour.getDateForTravellDate());
            }
        }

        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();

                // set keeps the time of day the Calendar was created with. monthOfYear uses the
                // same zero-based months as the Calendar.MONTH value passed in as the start.
                calendar.set(year, monthOfYear, dayOfMonth);

                list.get(position).setDateForTravellDate(calendar.getTime());
                SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
                String newFormat = sdf.format(Long.valueOf(calendar.getTimeInMillis()));
                list.get(position).setTravellDate(newFormat);
                list.get(position).setDateForTravellDate(calendar.getTime());
                notifyDataSetChanged();

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).setMinDate(calendarmin);

    }

}
