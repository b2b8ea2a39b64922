/*
 * Shows the activity_online_booking_options layout under a toolbar whose back arrow leaves the
 * screen. onCreate inflates the layout, wires the toolbar, looks up the text views and finally
 * hands every view to Fonts. The lookups must run after setContentView and before setTypeFace,
 * which reads the fields they fill.
 */
package com.valrilio.goa.raynab2b.onlinebookingoptions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

/**
 * Implements View.OnClickListener itself so that the back arrow can be given this activity as its
 * listener.
 */
public class ActivityOnlineBookingOptions extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView arrowBack;

    /**
     * Assigned only inside initToolbar, so it stays null when the layout has no toolbar_raynab2b
     * view.
     */
    private TextView toolbarTitleTV;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;
    private TextView text7_tv;
    private TextView text8_tv;

    private TextView hotel_tv;
    private TextView tour_tv;
    private TextView transfer_tv;
    private TextView holidays_tv;
    private TextView my_booking_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call, because those calls search the view tree that
        // this inflates.
        setContentView(R.layout.activity_online_booking_options);

        initToolbar();
        initView();
        // Runs last because it reads every text view field; toolbarTitleTV already got ARIAL in
        // initToolbar, so the MUSEO_1 call made here is the final font call on it.
        setTypeFace();
    }

    private void setTypeFace() {
        // The five header views get MUSEO_1 and the eight numbered texts get MUSEO, each with
        // false as the last argument.
        Fonts.getInstance().setTextViewFont(hotel_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(tour_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(transfer_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holidays_tv, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(my_booking_tv, Fonts.MUSEO_1, false);


        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text6_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text7_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text8_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
    }

    private void initView() {
        text1_tv = findViewById(R.id.text1_tv);
        text2_tv = findViewById(R.id.text2_tv);
        text3_tv = findViewById(R.id.text3_tv);
        text4_tv = findViewById(R.id.text4_tv);
        text5_tv = findViewById(R.id.text5_tv);
        text6_tv = findViewById(R.id.text6_tv);
        text7_tv = findViewById(R.id.text7_tv);
        text8_tv = findViewById(R.id.text8_tv);

        hotel_tv = findViewById(R.id.hotel_tv);
        tour_tv = findViewById(R.id.tour_tv);
        transfer_tv = findViewById(R.id.transfer_tv);
        holidays_tv = findViewById(R.id.holidays_tv);
        my_booking_tv = findViewById(R.id.my_booking_tv);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            // Looked up within the toolbar, so these ids resolve to the toolbar's own children.
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Online Booking Options");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any other id does nothing; onBackPressed
        // by default finishes the activity.
        if (v.getId() == R.id.arrow_back) {
            onBackPressed();
        }
    }


}
