/*
 * Shows the duration, departure point and time, reporting time, language and meals of the
 * CityTourTime held in TourModel. The activity's single onClick handles both the toolbar back
 * button, which finishes the screen, and the Next button, which opens ActivitySelectNoOfTraveller.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.tourmodule.setters.CityTourTime;

public class ActivityTourSchedule extends AppCompatActivity implements View.OnClickListener {

    private TextView txtScheduleDuration;
    private TextView txtScheduleDeparturePoint ;
    private TextView txtScheduleDepartureTime ;
    private TextView txtScheduleReportingTime ;
    private TextView txtScheduleTourLang ;
    private TextView txtScheduleMeal ;
    private Toolbar toolbar;
    private TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyaout_activity_schedule);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView btnBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Schedule");
        btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        btnBack.setVisibility(View.VISIBLE);
        // The back button has no handler of its own; onClick tells it apart by its id,
        // R.id.sliding_drawer.
        btnBack.setOnClickListener(this);
        setSupportActionBar(toolbar);

        initViews();
        // Set after initViews so that the Next button is wired even when there is no schedule
        // data.
        findViewById(R.id.btnScheduleNext).setOnClickListener(this);
    }

    private void initViews() {
        txtScheduleDuration              = (TextView) findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint        = (TextView) findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime         = (TextView) findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime         = (TextView) findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang              = (TextView) findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal                  = (TextView) findViewById(R.id.txtScheduleMeal);
        CityTourTime timeSchedule = TourModel.getInstance().getCityTourTime();
        // When TourModel has no schedule, the text views keep their layout defaults.
        if(timeSchedule != null) {
            txtScheduleDuration.setText(timeSchedule.getDuration());
            txtScheduleDeparturePoint.setText(timeSchedule.getDeparturePoint());
            txtScheduleDepartureTime.setText(timeSchedule.getDepartureTime());
            txtScheduleReportingTime.setText(timeSchedule.getReportingTime());
            txtScheduleTourLang.setText(timeSchedule.getTourLanguage());
            // Meals that are blank after trimming, such as "  ", hide the meal text, its title and
            // the view_06 view, so no empty row is shown.
            if(timeSchedule.getMeals().toString().trim().equalsIgnoreCase("")){
                txtScheduleMeal.setVisibility(View.GONE);
                findViewById(R.id.txtScheduleMealTitle).setVisibility(View.GONE);
                findViewById(R.id.view_06).setVisibility(View.GONE);
            } else {
                txtScheduleMeal.setText(timeSchedule.getMeals());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are separate ifs, but since the ids differ, at most one of them runs per
        // click.
        if(view.getId() == R.id.sliding_drawer){
            finish();
        }
        if(view.getId() == R.id.btnScheduleNext){
            startActivity(new Intent(this, ActivitySelectNoOfTraveller.class));
        }
    }
}
