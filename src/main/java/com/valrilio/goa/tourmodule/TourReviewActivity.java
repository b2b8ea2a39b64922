/*
 * Shows the reviews of the tour or combo currently selected in the TourModel singleton as a list,
 * and offers a button onward to choosing traveller counts. onCreate picks tabletMode or mobileMode
 * by Utility.isTablet. Both inflate the same layout and wire the toolbar back icon and the
 * book-now button to onClick. Both then fill the list from TourModel and only afterwards copy the
 * launching Intent's extras into fields. The screen closes through the back icon or through the
 * onClearListener callback.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaConstants;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.tourmodule.adapters.TourReviewAdapter;
import com.valrilio.goa.tourmodule.setters.TourReview;

import java.util.ArrayList;

import shopping.ClearPreviousActivities;

public class TourReviewActivity extends AppCompatActivity implements View.OnClickListener,ClearPreviousActivities
{
    private final String TAG = "TourReviewActivity";
    private Toolbar toolbar;
    private TextView titleTxt;
    private ListView reviewListView;
    private Button bookNowBtn;

    /**
     * These fields are filled only by getDataFromActivity; without extras they keep the Java
     * defaults of 0, 0.0 or null.
     */
    private int tourId;
    private String tourName;
    private String tourType;
    private String startTime;
    private String duration;
    private String imagePath;
    private double shareAdultRate;
    private double shareChildrate;
    private double privateAdultRate;
    private double privateChildRate;
    private String reportingTime;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Tablets build the screen in both portrait and landscape orientation
        if(Utility.isTablet(this))
        {
            tabletMode();
        }
        else{
            mobileMode();
        }
    }

    /**
     * Runs the same steps as mobileMode, so a change to the screen setup made here is not seen on
     * phones unless it is repeated there.
     */
    private void tabletMode()
    {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.tour_review_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The sliding_drawer view is given the back-arrow drawable and routed to onClick, which
        // finishes the activity when this id is clicked.
        ImageView imgHamburger = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Reviews");
        imgHamburger.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        imgHamburger.setVisibility(View.VISIBLE);
        imgHamburger.setOnClickListener(this);


        setSupportActionBar(toolbar);

        reviewListView = (ListView)findViewById(R.id.tours_review_listview);
        bookNowBtn = (Button)findViewById(R.id.review_book_now);

        bookNowBtn.setOnClickListener(this);

        ArrayList<TourReview> listReviews = new ArrayList<>();


        Log.d("test", "selected tour Type:" + TourModel.getInstance().getSelectedTourType());

        // TOUR selections read the first entry of getTours(), and any other type reads the entry
        // at getCurrentComboPosition(). For example, a combo at position 2 shows
        // getTours().get(2). get throws IndexOutOfBoundsException when the list is shorter than
        // that index, so TourModel must already hold the tour detail before this screen opens.
        if(TourModel.getInstance().getSelectedTourType()==TourModel.TOUR){
            listReviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourReviews());
        }
        else{
            int position = TourModel.getInstance().getCurrentComboPosition();
            listReviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(position).getTourReviews());
        }

        // addAll copies the review references into a fresh list, so the adapter holds its own list
        // object rather than the model's.
        reviewListView.setAdapter(new TourReviewAdapter(this,listReviews));

        // Extras are read only after the list is built, so they play no part in which reviews
        // appear.
        getDataFromActivity();
    }

    /**
     * Used when Utility.isTablet returns false; it inflates the same layout and performs the same
     * steps as tabletMode.
     */
    private void mobileMode()
    {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.tour_review_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ImageView imgHamburger = (ImageView) toolbar.findViewById(R.id.sliding_drawer);

        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Reviews");
        imgHamburger.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        imgHamburger.setVisibility(View.VISIBLE);
        imgHamburger.setOnClickListener(this);


        setSupportActionBar(toolbar);

        reviewListView = (ListView)findViewById(R.id.tours_review_listview);
        bookNowBtn = (Button)findViewById(R.id.review_book_now);

        bookNowBtn.setOnClickListener(this);

        ArrayList<TourReview> listReviews = new ArrayList<>();


        Log.d("test", "selected tour Type:" + TourModel.getInstance().getSelectedTourType());

        if(TourModel.getInstance().getSelectedTourType()==TourModel.TOUR){
            listReviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourReviews());
        }
        else{
            int position = TourModel.getInstance().getCurrentComboPosition();
            listReviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(position).getTourReviews());
        }

        reviewListView.setAdapter(new TourReviewAdapter(this,listReviews));

        getDataFromActivity();
    }

    @Override
    public void onClick(View view) {

        // Both checks run on every click, but a view has one id, so at most one branch fires.
        if(view.getId()==R.id.sliding_drawer){
            finish();
        }

        if(view.getId()==R.id.review_book_now){
            // Starts ActivitySelectNoOfTraveller without extras and leaves this activity on the
            // back stack.
            startActivity(new Intent(TourReviewActivity.this,ActivitySelectNoOfTraveller.class));
        }

    }

    private void getDataFromActivity()
    {
        // getExtras returns null when the Intent carries no extras; in that case every field keeps
        // its default value.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        {
            // Missing numeric keys fall back to 0, and the string keys that are given a default
            // fall back to an empty string.
            shareAdultRate = bundle.getDouble("TOTAL_SHARE_ADULT",0);
            shareChildrate = bundle.getDouble("TOTAL_SHARE_CHILDREN",0);
            privateAdultRate = bundle.getDouble("TOTAL_PRIVATE_ADULT",0);
            privateChildRate = bundle.getDouble("TOTAL_PRIVATE_CHILDREN",0);
            tourId = bundle.getInt("TOUR_DETAIL_ID",0);
            tourName = bundle.getString("TOUR_NAME","");
            tourType = bundle.getString("TOUR_TYPE","");
            startTime = bundle.getString("TOUR_START_TIME","");
            duration = bundle.getString("TOUR_DURATION","");
            // TOUR_IMAGE and the reporting-time key have no default, so these fields become null
            // when the key is absent.
            imagePath = bundle.getString("TOUR_IMAGE");

            reportingTime = bundle.getString(RaynaConstants.REPORTING_TIME);
        }
    }

    /**
     * Callback required by ClearPreviousActivities; it only finishes this activity.
     */
    @Override
    public void onClearListener()
    {
        finish();
    }

}
