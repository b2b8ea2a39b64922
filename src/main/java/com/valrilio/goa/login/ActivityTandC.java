/*
 * Activity that shows the terms and conditions layout under a custom toolbar, with the title set
 * in code in the app's font.
 */
package com.valrilio.goa.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class ActivityTandC extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_and_c);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        // The toolbar's drawer icon view is reused as a back arrow: it is made visible, and a tap
        // closes this activity and returns to the previous screen.
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("General Terms And Conditions");

        // The toolbar becomes the action bar only after its title and back button are set up.
        setSupportActionBar(toolbar);
    }
}
