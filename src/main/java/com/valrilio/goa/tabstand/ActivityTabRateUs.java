/*
 * A rating form with two rows of five image choices, one row for staff and one for overall, plus
 * two text fields and a submit button. onClick checks the clicked id against each choice in turn.
 * A choice only shows a short toast naming it, and submit opens the final screen with an intent
 * that carries no extras.
 */
package com.valrilio.goa.tabstand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;

public class ActivityTabRateUs extends AppCompatActivity implements View.OnClickListener {

    Button btnSubmit;
    /**
     * The staff row and the overall row each hold five images, ordered from excellent to very
     * poor, and all ten use this activity as their click listener.
     */
    ImageView imgStaffExcellent, imgStaffgood, imgStaffaverage, imgStaffpoor, imgStaffveryPoor,
            imgOverAllExcellent, imgOverAllgood, imgOverAllaverage, imgOverAllpoor, imgOverAllveryPoor
           ;

    EditText edFeedback,edReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_rate_us);
        initview();
    }

    public void initview() {
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        imgStaffExcellent = (ImageView) findViewById(R.id.img_rateus_staff_excellent);
        imgStaffgood = (ImageView) findViewById(R.id.img_rateus_staff_good);
        imgStaffaverage = (ImageView) findViewById(R.id.img_rateus_staff_average);
        imgStaffpoor = (ImageView) findViewById(R.id.img_rateus_staff_poor);
        imgStaffveryPoor = (ImageView) findViewById(R.id.img_rateus_staff_veryPoor);

        imgOverAllExcellent = (ImageView) findViewById(R.id.img_rateus_overall_excellent);
        imgOverAllgood = (ImageView) findViewById(R.id.img_rateus_overall_good);
        imgOverAllaverage = (ImageView) findViewById(R.id.img_rateus_overall_average);
        imgOverAllpoor = (ImageView) findViewById(R.id.img_rateus_overall_poor);
        imgOverAllveryPoor = (ImageView) findViewById(R.id.img_rateus_overall_veryPoor);

        edFeedback=(EditText)findViewById(R.id.edText_rateus_feedback);
        edReference=(EditText)findViewById(R.id.edText_reference_number);

        // loadData runs only after every view has been found, because it calls setOnClickListener
        // on each field and a null field would throw.
        loadData();
    }

    public void loadData() {

        btnSubmit.setOnClickListener(this);
        imgStaffExcellent.setOnClickListener(this);
        imgStaffgood.setOnClickListener(this);
        imgStaffaverage.setOnClickListener(this);
        imgStaffpoor.setOnClickListener(this);
        imgStaffveryPoor.setOnClickListener(this);

        imgOverAllExcellent.setOnClickListener(this);
        imgOverAllgood.setOnClickListener(this);
        imgOverAllaverage.setOnClickListener(this);
        imgOverAllpoor.setOnClickListener(this);
        imgOverAllveryPoor.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // These are independent if blocks, not else-if. The ids are distinct, so one click runs at
        // most one branch, and an id not listed here does nothing.
        if (v.getId() == R.id.btnSubmit) {
            // Opens the final screen with a plain intent and does not finish this activity.
            startActivity(new Intent(ActivityTabRateUs.this, ActivityTabFinal.class));

        }
        // In the staff row, each image shows its own rating word as a short toast.
        if(v.getId() == R.id.img_rateus_staff_excellent){
            Toast.makeText(this, "excellent", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_staff_good){
            Toast.makeText(this, "Good", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_staff_average){
            Toast.makeText(this, "Average", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_staff_poor){
            Toast.makeText(this, "Poor", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_staff_veryPoor){
            Toast.makeText(this, "Very Bad", Toast.LENGTH_SHORT).show();
        }

        // The overall row repeats the staff row with its own ids, so a similar rating word appears
        // whichever row was tapped.
        if(v.getId() == R.id.img_rateus_overall_excellent){
            Toast.makeText(this, "excellent", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_overall_good){
            Toast.makeText(this, "Good", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_overall_average){
            Toast.makeText(this, "Average", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_overall_poor){
            Toast.makeText(this, "Poor", Toast.LENGTH_SHORT).show();
        }
        if(v.getId() == R.id.img_rateus_overall_veryPoor){
            Toast.makeText(this, "very Poor", Toast.LENGTH_SHORT).show();
        }


    }
}
