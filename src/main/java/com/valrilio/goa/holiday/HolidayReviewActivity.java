/*
 * Shows a reviews screen with a list filled by HolidayReviewAdapter, a toolbar titled Reviews with
 * a back arrow, and the layout's book button relabelled Back. The button and the arrow both close
 * the activity through the shared onClick.
 */
package com.valrilio.goa.holiday;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.adapter.HolidayReviewAdapter;

public class HolidayReviewActivity extends Activity implements View.OnClickListener {

    private Button btnBack;
    private Toolbar toolbar;
    private TextView titleTxt;
    private ListView reviewListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_review_activity);
        initviews();
    }

    private void initviews(){
        // The layout's book-now button is reused as a Back button, so its id is the one onClick
        // checks.
        btnBack =(Button)findViewById(R.id.review_book_now);
        btnBack.setText("Back");
        Fonts.getInstance().setButtonFont(btnBack, Fonts.ARIAL);
        btnBack.setOnClickListener(this);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        ImageView actionBarBackButton  = (ImageView)toolbar.findViewById(R.id.sliding_drawer);
        titleTxt =(TextView)toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Reviews");
        actionBarBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);

        reviewListView = (ListView) findViewById(R.id.tours_review_listview);
        HolidayReviewAdapter reviewAdapter = new HolidayReviewAdapter(HolidayReviewActivity.this);
        reviewListView.setAdapter(reviewAdapter);
    }

    @Override
    public void onClick(View v) {

        // Both ids lead to finish(); a click from any other view does nothing.
        switch (v.getId()){
            case R.id.review_book_now:
                finish();
                break;

            case R.id.sliding_drawer:
                finish();
                break;
        }

    }
}
