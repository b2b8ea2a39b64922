/*
 * Shows the tours of the current tour detail in a travel-date list and sets every tour's date to
 * tomorrow. The Next button then opens ActivityTourOptions. Both the data and the current-tour
 * index live in the TourModel singleton.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.tourmodule.adapters.AdapterTravelDate;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivitySelectTravelDate extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ListView listView;
    private AdapterTravelDate adapterTravelDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_travel_date);
        init();
    }

    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listViewTravellDate);
        titleTextView.setText("Select Travel Date");
        setSupportActionBar(toolbar);

        findViewById(R.id.btnSelectTravellerNext).setOnClickListener(this);
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        // When getTours() is null, no adapter is set and no dates are written, but the Next button
        // still works.
        if (setterTourDetail.getTours() != null) {
            adapterTravelDate = new AdapterTravelDate(this, setterTourDetail.getTours());
            listView.setAdapter(adapterTravelDate);

            Calendar current = Calendar.getInstance();
            // Adding 1 to DAY_OF_WEEK moves the calendar forward one day and rolls over month and
            // year. For example, 31 Dec becomes 1 Jan of the next year.
            current.add(Calendar.DAY_OF_WEEK, 1);

            long lCurrent = current.getTimeInMillis();

            // The text and the Date below come from the same Calendar, so both name the same day.
            // The pattern gives weekday, two-digit day, short month and four-digit year in English,
            // as ActivityTourOptions parses it back.
            String currentDatw = new SimpleDateFormat("EEE dd MMM yyyy", java.util.Locale.ENGLISH).format(current.getTime());
            if (adapterTravelDate != null) {
                // Every tour gets the same text date and the same Date value.
                for (int i = 0; i < setterTourDetail.getTours().size(); i++) {
                    setterTourDetail.getTours().get(i).setTravellDate(currentDatw);
                    setterTourDetail.getTours().get(i).setDateForTravellDate(current.getTime());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnSelectTravellerNext){
            // Resets the current tour index to 0 before opening the options screen, so that screen
            // starts with the first tour.
            TourModel.getInstance().setCurrentTour(0);
            startActivity(new Intent(this, ActivityTourOptions.class));
        }
    }
}
