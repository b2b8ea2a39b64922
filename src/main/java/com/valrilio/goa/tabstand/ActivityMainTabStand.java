/*
 * The tab-stand home screen, with two buttons. One opens the feedback screen and the other opens
 * the tour city selection screen; onClick tells them apart by view id.
 */
package com.valrilio.goa.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;

public class ActivityMainTabStand extends AppCompatActivity implements View.OnClickListener {
    Button btnFeedback, btnBookTour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab_stand);
        initview();
    }

    public void initview() {
        btnFeedback = (Button) findViewById(R.id.btn_activity_main__feedBack);
        btnBookTour = (Button) findViewById(R.id.btn_activity_main__booktour);
        // Both buttons share this activity as their listener, so onClick has to branch on the view
        // id.
        btnFeedback.setOnClickListener(this);
        btnBookTour.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // The ids are compared one after another, and a click from any other view falls through
        // and does nothing.
        if (v.getId() == R.id.btn_activity_main__feedBack) {
            startActivity(new Intent(ActivityMainTabStand.this, ActivityFeedbackTab.class));
        } else if (v.getId() == R.id.btn_activity_main__booktour) {
            startActivity(new Intent(ActivityMainTabStand.this, ActivitySelectTourCity.class));
        }

    }
}
